/*
 * Binds StoryboardPictureEntity rows as covers with an overlay chosen by status: a spinning loader
 * for status 1, one of two status texts for 2 and 3, and nothing otherwise. In selection mode
 * (selected true) every row shows a selection layer. The row at selectedPosition, which
 * StoryboardSelectListener sets on a cover tap, is marked once any item in the list reaches status
 * 4.
 */
package app.ui.misc;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

import com.fentedex.baselib.entities.StoryboardPictureEntity;
import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.yijianchengpian.R;

public final class StoryboardPictureAdapter extends BaseRecyclerAdapter {
    public final Context context;
    /**
     * These view fields are overwritten on every bind, so they refer only to the most recently
     * bound row.
     */
    public ImageView coverView, loadingView;
    /**
     * Boxed Boolean that is unboxed in each check, so it must not be set to null.
     */
    public Boolean selected = false;
    public int selectedPosition = 0;
    public ImageView selectIcon;
    public RelativeLayout selectLayout;
    public TextView statusTextA, statusTextB;
    /**
     * Fixed at construction; getLayoutId ignores its argument and uses this value, so all rows
     * share the wide, tall or square layout.
     */
    public int viewType;

    public StoryboardPictureAdapter(Context context, int viewType) {
        super(context);
        this.context = (Context) androidx.activity.ContextToastHelper.checkNotNull(context);
        this.viewType = viewType;
    }

    @Override
    public final int getLayoutId(int viewType) {
        if (this.viewType == 1) {
            return R.layout.item_storyboard_picture_wide;
        } else if (this.viewType == 2) {
            return R.layout.item_storyboard_picture_tall;
        } else {
            return R.layout.item_storyboard_picture_square;
        }
    }

    @Override
    public final void onBindItem(ItemViewHolder holder, Object item, int position) {
        StoryboardPictureEntity pictureEntity = (StoryboardPictureEntity) item;
        coverView = (ImageView) holder.getView(R.id.iv_cover);
        loadingView = (ImageView) holder.getView(R.id.iv_loading);
        statusTextA = (TextView) holder.getView(R.id.tv_status_a);
        statusTextB = (TextView) holder.getView(R.id.tv_status_b);
        selectLayout = (RelativeLayout) holder.getView(R.id.rl_storyboard_select);
        selectIcon = (ImageView) holder.getView(R.id.iv_storyboard_select);
        androidx.appcompat.app.ImageLoadUtils.loadUrlImage(this.context, coverView, pictureEntity.imgUrl, true);
        // The spin an earlier bind of this holder started stops before the row is bound again.
        if (loadingView.getTag() instanceof Animator) ((Animator) loadingView.getTag()).cancel();
        if (pictureEntity.getStatus() == 1) {
            loadingView.setVisibility(View.VISIBLE);
            AnimatorHelper animatorHelper = new AnimatorHelper();
            animatorHelper.init(this.context);
            animatorHelper.targetView = loadingView;
            animatorHelper.repeatCount = ObjectAnimator.INFINITE;
            animatorHelper.addRotationAnimator(0.0F, 360.0F);
            animatorHelper.interpolator = new LinearInterpolator();
            loadingView.setTag(animatorHelper.playAnimatorsWithDuration(0));
            statusTextB.setVisibility(View.GONE);
            statusTextA.setVisibility(View.GONE);
        } else if (pictureEntity.getStatus() == 2) {
            loadingView.setVisibility(View.GONE);
            statusTextA.setVisibility(View.GONE);
            statusTextB.setVisibility(View.VISIBLE);
        } else if (pictureEntity.getStatus() == 3) {
            loadingView.setVisibility(View.GONE);
            statusTextB.setVisibility(View.GONE);
            statusTextA.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
            statusTextB.setVisibility(View.GONE);
            statusTextA.setVisibility(View.GONE);
        }
        // Scans the whole list on each bind: one status-4 item anywhere enables the mark, and none
        // disables it for every row.
        boolean success = false;
        for (int i = 0; i < items.size(); i++) {
            if (((StoryboardPictureEntity) items.get(i)).getStatus() == 4) {
                success = true;
                break;
            }
        }
        // With statuses 4, 1 and 2, selected true and selectedPosition 0, row 0 shows the icon on
        // color_1AFFFFFF while rows 1 and 2 show the layer on color_66000000. With no status-4
        // item, every row gets color_66000000 and no icon.
        selectIcon.setVisibility(success && selected && selectedPosition == position ? View.VISIBLE : View.GONE);
        selectLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
        selectLayout.setBackgroundColor(context.getColor(success && selected && selectedPosition == position ? R.color.color_1AFFFFFF : R.color.color_66000000));
        // A new listener on each bind captures this row's position.
        coverView.setOnClickListener(new StoryboardSelectListener(this, position));
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }
}
