package app.ui.listeners;

import androidx.activity.n_2;

/**
 * Posted to the UI thread by SelectPictureResultCallback when no picture was selected.
 */
public final class RetryImageToastRunnable implements Runnable {
    @Override
    public final void run() {
        n_2.e("请更换图片后重试", 0);
    }
}
