/*
 * Live-data observer that toasts each failure message posted by the page's view model, using the
 * owning fragment's activity as context.
 */
package pelletor;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

/**
 * Shows a failure message posted by the page's view model.
 */
public final class FailResultHandler implements Observer<String> {
    public final PelleTorFragment owner;

    public FailResultHandler(PelleTorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(String message) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(owner.fragmentActivity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
