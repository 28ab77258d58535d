/*
 * Lists voice timbres using the same row layout and view ids as the background-sound list, and
 * shows the selected row as a playing Lottie animation. setSelectedPosition stores the index and
 * requests a refresh. onBindItem then animates the selected row and restores the icon on all the
 * others. Clicks on the icon and the animation go to the base adapter's holder click handler.
 */
package app.ui.misc;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.entities.AiVideoAudioInfo.TimbreListBean;
import com.fentedex.yijianchengpian.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

public final class TimbreAdapter extends BaseRecyclerAdapter {
    public int lastPosition = -1;
    public TimbreListBean timbre;
    /**
     * This and the next two view fields hold the views of the most recently bound row, since each
     * bind overwrites them.
     */
    public TextView titleView;
    public ImageView iconView;
    public LottieAnimationView animationView;
    /**
     * -1 means no row is selected, so every row shows its icon until setSelectedPosition is
     * called.
     */
    public int selectedPosition = -1;

    public TimbreAdapter(Activity context) {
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
        final TimbreListBean bean = (TimbreListBean) item;
        titleView = (TextView) holder.getView(R.id.item_media_desc);
        iconView = (ImageView) holder.getView(R.id.item_media_audio);
        animationView = (LottieAnimationView) holder.getView(R.id.item_animation_view);

        titleView.setText(bean.getDescription());

        bindHolderClick(holder, iconView, bean, position);
        bindHolderClick(holder, animationView, bean, position);

        if (position == selectedPosition) {
            // Starting only from the hidden state keeps a rebind of the selected row from
            // restarting its animation, and INVISIBLE keeps the icon's space.
            if (animationView.getVisibility() == View.GONE) {
                iconView.setVisibility(View.INVISIBLE);
                animationView.setVisibility(View.VISIBLE);
                animationView.playAnimation();
            }
        } else {
            // Unlike the background-sound list, the icon is shown on every unselected row, with no
            // check on any URL.
            iconView.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
            animationView.cancelAnimation();
        }
    }

}
