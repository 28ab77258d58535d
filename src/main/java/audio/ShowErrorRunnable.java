package audio;

import android.widget.Toast;

import com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment;

/**
 * Posted on the UI thread by the video exchange page; action 13 shows the text of a submit that
 * failed on the network.
 */
public final class ShowErrorRunnable implements Runnable {
    public final ExchangeVideoFragment fragment;
    public final int action;
    public final String text;

    public ShowErrorRunnable(ExchangeVideoFragment fragment, int action, String text) {
        this.fragment = fragment;
        this.action = action;
        this.text = text;
    }

    @Override
    public void run() {
        if (action == 13) {
            Toast.makeText(fragment.fragmentActivity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
