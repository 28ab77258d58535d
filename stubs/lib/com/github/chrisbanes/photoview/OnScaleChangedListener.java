// Stand-in for PhotoView 2.x OnScaleChangedListener (not served): only the members the app calls.
package com.github.chrisbanes.photoview;

/** Told when the user pinches the image. */
public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
