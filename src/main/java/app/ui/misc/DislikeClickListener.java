/*
 * Handles clicks on the dislike control of one AI picture item, using the entity and position
 * captured when the listener is created.
 */
package app.ui.misc;

import android.view.View;

import com.fentedex.baselib.entities.AiPicDbDataEntity;
import com.fentedex.yijianchengpian.ui.fragments.AiDrawFragment;

public final class DislikeClickListener implements View.OnClickListener {
    public final AiPicAdapter adapter;
    public final AiPicDbDataEntity entity;
    public final int position;

    public DislikeClickListener(AiPicAdapter adapter, AiPicDbDataEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }
    @Override
    public final void onClick(View v) {
        // A likeType of 2 makes the click do nothing. Otherwise the adapter's listener, when set,
        // gets false for dislike. Nothing is changed or saved here, unlike the like handler.
        if (entity.likeType != 2) {
            AiPicAdapter.SelectionListener listener = adapter.listener;
            if (listener != null) {
                listener.onFeedback(false, position, entity);
            }
        }
    }

}
