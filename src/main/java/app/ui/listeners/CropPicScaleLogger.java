package app.ui.listeners;

import androidx.lifecycle.f0_2;

import com.github.chrisbanes.photoview.OnScaleChangedListener;

import com.fentedex.baselib.ui.CropPicActivity;

/**
 * Scale listener that only logs the gesture values; it changes neither the view nor the activity.
 */
public final class CropPicScaleLogger implements OnScaleChangedListener {
    public final CropPicActivity activity;

    public CropPicScaleLogger(CropPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScaleChange(float scaleFactor, float focusX, float focusY) {
        CropPicActivity cropPicActivity = activity;
        int i = CropPicActivity.DEFAULT_INT;
        // The getClass() result is unused; the call only dereferences activity, so a null activity
        // throws here.
        cropPicActivity.getClass();
        f0_2.r("dbg scaleFactor=" + scaleFactor);
        f0_2.r("dbg focusX=" + focusX);
        f0_2.r("dbg focusY=" + focusY);
    }
}
