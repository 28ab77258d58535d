/*
 * Lists background-sound choices, each with a description, an audio icon and a Lottie animation,
 * and marks one row as selected. setSelectedPosition stores the index and asks the base adapter to
 * refresh. onBindItem then swaps the icon for a playing animation on that row. Other rows show the
 * icon again, or hide it when they have no audio URL. Clicks on the icon, the animation and the
 * row go to the base adapter's click helpers.
 */
package app.ui.misc;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.entities.AiVideoAudioInfo.BackgroundSoundListBean;
import com.fentedex.yijianchengpian.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

public final class BackgroundSoundAdapter extends BaseRecyclerAdapter {
    /**
     * -1 means no row is selected, so every row binds in its unselected form until
     * setSelectedPosition is called.
     */
    public int selectedPosition = -1;
    /**
     * This and the next two fields hold the views of the most recently bound row, since each bind
     * overwrites them.
     */
    public TextView descView;
    public ImageView audioIcon;
    public LottieAnimationView animationView;

    public BackgroundSoundAdapter(Activity context) {
        super(context);
        Context ownerContext = (Context) android.support.v4.media.StringLogHelper.checkNotNull(context);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChangedOnMain();
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_background_sound;
    }

    @Override
    public void onBindItem(ItemViewHolder holder, Object item, final int position) {
        final BackgroundSoundListBean bean = (BackgroundSoundListBean) item;
        descView = (TextView) holder.getView(R.id.item_media_desc);
        audioIcon = (ImageView) holder.getView(R.id.item_media_audio);
        animationView = (LottieAnimationView) holder.getView(R.id.item_animation_view);

        descView.setText(bean.getDescription());

        bindViewClick(holder, audioIcon, bean, position);
        bindViewClick(holder, animationView, bean, position);
        bindPositionClick(holder, bean, position);

        // A row with no audio URL has nothing to preview, so its icon is removed from the layout;
        // the selected branch below may still turn it INVISIBLE.
        if (TextUtils.isEmpty(bean.getAudioUrl())) {
            audioIcon.setVisibility(View.GONE);
        }

        // 选中状态
        if (position == selectedPosition) {
            // The animation starts only when it is hidden, so rebinding a row that is already
            // animating leaves it running instead of restarting it. INVISIBLE keeps the icon's
            // space so the row does not shift.
            if (animationView.getVisibility() == View.GONE) {
                audioIcon.setVisibility(View.INVISIBLE);
                animationView.setVisibility(View.VISIBLE);
                animationView.playAnimation();
            }
        } else {
            // Unselected rows restore the icon to match the URL and stop any animation left from
            // an earlier selection of this reused holder.
            if (TextUtils.isEmpty(bean.getAudioUrl())) {
                audioIcon.setVisibility(View.GONE);
            } else {
                audioIcon.setVisibility(View.VISIBLE);
            }
            animationView.setVisibility(View.GONE);
            animationView.cancelAnimation();
        }
    }

}
