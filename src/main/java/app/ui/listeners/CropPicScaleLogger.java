/*
 * Logs each PhotoView scale change on the crop-picture screen as three debug lines, one per value.
 * For example, factor 1.5 at focus (120, 80) logs "dbg scaleFactor=1.5", "dbg focusX=120.0" and
 * "dbg focusY=80.0".
 */
package app.ui.listeners;

import androidx.lifecycle.AppLogger;

import com.github.chrisbanes.photoview.OnScaleChangedListener;

import com.fentedex.baselib.ui.CropPicActivity;

public final class CropPicScaleLogger implements OnScaleChangedListener {
    public final CropPicActivity activity;

    public CropPicScaleLogger(CropPicActivity activity) {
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
