package prompt;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/** A prompt shown as a dialog fragment; close() dismisses it. */
public class PromptFragment extends DialogFragment {
    public Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void close() {
        dismissAllowingStateLoss();
    }
}
