package task;

import com.fentedex.yijianchengpian.pop.PopAdjustPicDescribe;
import com.fentedex.yijianchengpian.ui.PicDescribeCallback;

/**
 * UI-thread runnable chosen by a code, built as new UiTask(target, code, argument).
 */
public final class UiTask implements Runnable {
    public final Object target;
    public final int code;
    public final Object argument;

    public UiTask(Object target, int code, Object argument) {
        this.target = target;
        this.code = code;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (code) {
            case 8: {
                // The changed description passed the text audit: it is taken like an unchanged one.
                PopAdjustPicDescribe popup = (PopAdjustPicDescribe) target;
                popup.dismiss();
                if (popup.listener != null) {
                    ((PicDescribeCallback) popup.listener).onDescriptionChanged((String) argument);
                }
                break;
            }
            default:
                break;
        }
    }
}
