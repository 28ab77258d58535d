// Stand-in for eightbitlab.com.blurview.BlurViewFacade (BlurView library, not served).
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

/** Settings of a BlurView after setupWith. */
public interface BlurViewFacade {

    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);
}
