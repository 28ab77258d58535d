/*
 * Switches AiChangeBoardListActivityV2 from its loading layout to its failure layout, wires the
 * retry button to the activity's own click handler and toasts the given message.
 */
package app.belsano.callback;

import android.view.View;
import android.widget.Toast;

import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2;

public final class ToastRefreshRunnable implements Runnable {
    public final AiChangeBoardListActivityV2 activity;
    public final String message;
    public final int code;
    public ToastRefreshRunnable(AiChangeBoardListActivityV2 activity, String message, int code) {
        this.activity = activity;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        AiChangeBoardListActivityV2 activity = this.activity;
        String message = this.message;
        int code = this.code;
        activity.binding.loadingLayout.setVisibility(View.GONE);
        activity.binding.failLayout.setVisibility(View.VISIBLE);
        activity.binding.retryButton.setOnClickListener(activity);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // Code 0 also calls clearBornAndFinish on the activity; any other code leaves the failure
        // layout up for a retry.
        if (code == 0)
            activity.clearBornAndFinish();
    }
}
