package actions;

import android.view.animation.AlphaAnimation;

import com.fentedex.yijianchengpian.ui.VipPayActivity;

/**
 * Posted step of the VIP pay screen, chosen by code. Code 6 fades the scaled view out with the
 * given animation.
 */
public final class ActionRunnable implements Runnable {
    public final VipPayActivity activity;
    public final int code;
    public final Object argument;

    public ActionRunnable(VipPayActivity activity, int code, Object argument) {
        this.activity = activity;
        this.code = code;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (code == 6) {
            activity.binding.animView.startAnimation((AlphaAnimation) argument);
        }
    }
}
