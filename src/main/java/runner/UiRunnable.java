package runner;

import android.widget.Toast;

import pelletor.PelleTorFragment;

/**
 * UI-thread steps of the image-to-video page, chosen by code. 4: the check for a video still in
 * progress failed, so nothing is made and the user is told.
 */
public final class UiRunnable implements Runnable {
    public final int code;
    public final PelleTorFragment fragment;

    public UiRunnable(int code, PelleTorFragment fragment) {
        this.code = code;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (code == 4) {
            fragment.hideLoading();
            Toast.makeText(fragment.fragmentActivity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
