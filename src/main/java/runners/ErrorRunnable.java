package runners;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.entities.VideoStyleEnum;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.widgets.QuateTorPicStyleConfigWidget;

import java.io.IOException;

/**
 * Main-thread handling of a failed request, chosen by a code.
 */
public final class ErrorRunnable implements Runnable {
    public final Object target;
    public final int code;
    public final IOException error;

    public ErrorRunnable(Object target, int code, IOException error) {
        this.target = target;
        this.code = code;
        this.error = error;
    }

    @Override
    public void run() {
        switch (code) {
            case 14: {
                // The drawing-style list could not be fetched: it is reported and the built-in
                // list is shown instead.
                QuateTorPicStyleConfigWidget widget = (QuateTorPicStyleConfigWidget) target;
                AppLogger.logDebug("dev  query_video_style error = " + error);
                UserManage.reportRequestError("query_video_style_v2", error.getMessage());
                widget.styleAdapter.replaceItems(VideoStyleEnum.getVideoStyleList());
                break;
            }
            default:
                break;
        }
    }
}
