package actions;

import android.view.View;

import com.fentedex.baselib.ui.SelectPictureActivity;

/** Cancel on the storage-permission reminder: without the permission no picture can be chosen, so the picker closes. */
public final class MediaStorageClickListener implements View.OnClickListener {
    public final int kind;
    public final SelectPictureActivity activity;

    public MediaStorageClickListener(int kind, SelectPictureActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
