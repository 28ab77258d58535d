package app.view;

import android.view.View;

import com.fentedex.baselib.entities.PictureExampleResultBean;

import app.player.FeedbackPlaybackCallback;
import app.ui.misc.AiPicAdapter;
import app.ui.misc.PictureExampleAdapter;

/** Tap on a text example row: hands its example to the picture list's selection listener. */
public final class MultiClickListener implements View.OnClickListener {
    public final PictureExampleAdapter adapter;
    public final int kind;
    public final PictureExampleResultBean bean;

    public MultiClickListener(PictureExampleAdapter adapter, int kind, PictureExampleResultBean bean) {
        this.adapter = adapter;
        this.kind = kind;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The example adapter's listener was built with the AiPicAdapter as its owner.
        AiPicAdapter picAdapter = (AiPicAdapter) ((FeedbackPlaybackCallback) adapter.listener).owner;
        if (picAdapter.listener != null) {
            picAdapter.listener.onExampleSelected(bean);
        }
    }
}
