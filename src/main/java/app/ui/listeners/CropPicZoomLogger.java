/*
 * Writes the scale factor and focus point of every PhotoView scale change to the debug log as
 * three separate lines, exactly as CropPicScaleLogger does. Float concatenation keeps a decimal,
 * so a focus X of 200 appears as "dbg focusX=200.0".
 */
package app.ui.listeners;

import androidx.lifecycle.AppLogger;

import com.github.chrisbanes.photoview.OnScaleChangedListener;

import com.fentedex.baselib.ui.CropPicActivity;

public final class CropPicZoomLogger implements OnScaleChangedListener {
    public final CropPicActivity activity;

    public CropPicZoomLogger(CropPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScaleChange(float scaleFactor, float focusX, float focusY) {
        CropPicActivity cropPicActivity = activity;
        int i = CropPicActivity.DEFAULT_INT;
        cropPicActivity.getClass();
        AppLogger.logDebug("dbg scaleFactor=" + scaleFactor);
        AppLogger.logDebug("dbg focusX=" + focusX);
        AppLogger.logDebug("dbg focusY=" + focusY);
    }
}
