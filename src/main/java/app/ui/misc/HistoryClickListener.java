/*
 * Click handler for one history entry's icon pair. If showView is still visible and the adapter
 * has a listener, it reports openBoardChange with code 1 and an empty tag, then shows hideView
 * with the like drawable and hides showView with the unlike drawable.
 */
package app.ui.misc;

import android.view.View;
import android.widget.ImageView;

import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;

/**
 * 历史记录图标点击事件
 */
public final class HistoryClickListener implements View.OnClickListener {

    public final VideoHistoryAdapter owner;

    public final ImageView showView;

    public final VideoDetailEntity entity;

    public final ImageView hideView;

    public HistoryClickListener(
            ImageView showView,
            ImageView hideView,
            VideoDetailEntity entity,
            VideoHistoryAdapter owner) {
        this.owner = owner;
        this.showView = showView;
        this.entity = entity;
        this.hideView = hideView;
    }

    @Override
    public void onClick(View view) {
        // Once showView is GONE, later clicks on the same bound views do nothing, so the report is
        // sent at most once per icon state.
        if (showView.getVisibility() == View.GONE) return;
        VideoHistoryAdapter.VideoHistoryListener listener = owner.listener;
        if (listener == null) return;
        ((AiVideoHistoryActivity) listener).openBoardChange(1, entity, "");
        hideView.setImageDrawable(owner.context.getDrawable(R.drawable.exchange_like_01_ic));
        hideView.setVisibility(View.VISIBLE);
        showView.setImageDrawable(owner.context.getDrawable(R.drawable.exchange_un_like_01_ic));
        showView.setVisibility(View.GONE);
    }
}
