package countdown;

import com.fentedex.baselib.pop.PopKFTeach;

/**
 * One second of PopKFTeach's watch-the-video countdown: shows the remaining seconds and posts
 * the next step.
 */
public final class CountdownRunnable implements Runnable {
    public final PopKFTeach teach;
    public final int seconds;

    public CountdownRunnable(PopKFTeach teach, int seconds) {
        this.teach = teach;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        PopKFTeach.updateCountdown(teach, seconds);
    }
}
