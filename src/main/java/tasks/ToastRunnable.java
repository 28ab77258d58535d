package tasks;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a short toast with the given message; meant for Activity.runOnUiThread. kind only names
 * the call site (10: a network error while amending frames).
 */
public final class ToastRunnable implements Runnable {
    public final Activity activity;
    public final int kind;
    public final String message;

    public ToastRunnable(Activity activity, int kind, String message) {
        this.activity = activity;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
