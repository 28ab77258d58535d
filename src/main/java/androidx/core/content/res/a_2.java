package androidx.core.content.res;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentedex.baselib.utils.CommonUtils;

import app.media.video.ActivityToastCallback;
import app.media.video.SaveVideoCallback;

/**
 * Runs one of several posted actions: {@code b} selects the action, {@code a} is the object it
 * works on and {@code c} its argument.
 */
public final class a_2 implements Runnable {
    public final Object a;
    public final int b;
    public final Object c;

    public a_2(Object a, int b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (b) {
            case 7: {
                // start_task answered with a code other than 1: its message is shown.
                com.fentedex.yijianchengpian.ui.StartTaskCallback callback = (com.fentedex.yijianchengpian.ui.StartTaskCallback) a;
                callback.activity.hideLoading();
                android.widget.Toast.makeText(callback.activity, (String) c, android.widget.Toast.LENGTH_SHORT).show();
                break;
            }
            case 10:
                // GuideAiStartActivity: the first printer starts typing after the opening pause.
                ((com.fentedex.baselib.widgets.QuateTorPrinterEditText) c).startPrinting();
                break;
            case 5: {
                // A failed request: its message is shown on the activity.
                String msg = (String) c;
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText((Activity) a, msg, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 12: {
                // The video download for saving ended: the file goes to the album, and the
                // callback hides the loading and tells the outcome (an empty path fails).
                ActivityToastCallback callback = (ActivityToastCallback) a;
                CommonUtils.saveVideoToGallery(callback.activity, (String) c,
                        new SaveVideoCallback(callback.holder, callback.activity));
                break;
            }
            default:
                break;
        }
    }
}
