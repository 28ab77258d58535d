/*
 * Handles a submit from the feedback popup for one history entry. Only when isClearCache is true
 * does it swap the two icons, hiding the first with the unlike drawable and showing the second
 * with the like drawable, then report openBoardChange with code 2, the entity and the submitted
 * tag. A false flag leaves everything unchanged.
 */
package app.ui.misc;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.pop.PopFeedbackWindow;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;

public final class FeedbackListener implements PopFeedbackWindow.FeedbackListener {

    public final VideoHistoryAdapter owner;

    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final VideoDetailEntity entity;

    public FeedbackListener(
            ImageView firstIcon,
            ImageView secondIcon,
            VideoDetailEntity entity,
            VideoHistoryAdapter owner) {
        this.owner = owner;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.entity = entity;
    }

    @Override
    public void onSubmit(String tag, boolean isClearCache) {
        if (isClearCache) {
            firstIcon.setImageDrawable(owner.context.getDrawable(R.drawable.exchange_un_like_ic));
            firstIcon.setVisibility(View.GONE);
            secondIcon.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.exchange_like_ic));
            secondIcon.setVisibility(View.VISIBLE);
            ((AiVideoHistoryActivity) owner.listener).openBoardChange(2, entity, tag);
        }
    }
}
