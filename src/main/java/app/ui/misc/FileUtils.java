package app.ui.misc;

import android.widget.TextView;

/**
 * Posted on a row's download-fail message: selects it so the long message scrolls (marquee); the
 * other row states unselect it.
 */
public final class FileUtils implements Runnable {
    public final TextView textView;

    public FileUtils(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void run() {
        textView.setSelected(true);
    }
}
