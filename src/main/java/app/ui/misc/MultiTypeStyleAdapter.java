/*
 * Drives one adapter in two modes chosen at construction. Mode 0 lists storyboard scenes as
 * generated thumbnails with loading, failed and rejected states. Any other mode lists
 * VideoStyleEnum styles as icon-and-name chips. The mode fixes the layout, the item type cast in
 * onBindItem and the margins. selectedPosition marks the checked or highlighted row, and
 * setSelectedPosition rebinds every row to move that mark. The two finder methods scan the
 * storyboard items in order and return the first match, so they are only meaningful in mode 0.
 */
package app.ui.misc;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.baselib.entities.VideoStyleEnum;
import com.fentedex.baselib.widgets.QuateTorCircleBallLoadWidget;
import com.fentedex.yijianchengpian.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

import java.util.Locale;

public final class MultiTypeStyleAdapter extends BaseRecyclerAdapter {

    public final Context context;
    public final int mode;
    /**
     * Mode 1 starts with the second item selected. The constructor resets this to 0 for every
     * other mode.
     */
    public int selectedPosition = 1;

    public MultiTypeStyleAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
        if (mode != 1) {
            selectedPosition = 0;
        }
        this.context = (Context) androidx.activity.ContextToastHelper.checkNotNull(context);
    }

    /**
     * Returns the first storyboard item whose born flag is set, or null when none is or the list
     * is empty. A non-storyboard item in the list makes the cast throw.
     */
    public final AiStoryBoardEntity findBornEntity() {
        for (int i = 0; i < items.size(); i++) {
            AiStoryBoardEntity storyBoardEntity = (AiStoryBoardEntity) items.get(i);
            if (storyBoardEntity.getIsBorn()) {
                return storyBoardEntity;
            }
        }
        return null;
    }

    /** Returns the first item still being converted (modifyType2 set and in generation), or null. */
    public final AiStoryBoardEntity getModifyingItem() {
        for (int i = 0; i < items.size(); i++) {
            AiStoryBoardEntity storyBoardEntity = (AiStoryBoardEntity) items.get(i);
            if (storyBoardEntity.modifyType2 > 0 && storyBoardEntity.getIsBorn()) {
                return storyBoardEntity;
            }
        }
        return null;
    }

    /**
     * Every mode stores the new index and calls notifyDataSetChanged, so both the old and the new
     * selection are redrawn.
     */
    public final void setSelectedPosition(int nSelectedPosition) {
        switch (mode) {
            default:
                selectedPosition = nSelectedPosition;
                notifyDataSetChanged();
                return;
            case 0:
                selectedPosition = nSelectedPosition;
                notifyDataSetChanged();
                return;
        }
    }


    @Override
    public final int getLayoutId(int viewType) {
        switch (mode) {
            default:
                return R.layout.item_select_style;
            case 0:
                return R.layout.item_multi_generate;
        }
    }

    @Override
    public final void onBindItem(final ItemViewHolder itemHolder, Object item, final int position) {

        switch (mode) {
            case 0:
                AiStoryBoardEntity storyBoardEntity = (AiStoryBoardEntity) item;
                CheckBox cbChose = (CheckBox) itemHolder.findView(R.id.cb_chose);
                ImageView ivMultiPic = (ImageView) itemHolder.findView(R.id.iv_multi_pic);
                TextView tvMultiText = (TextView) itemHolder.findView(R.id.tv_multi_text);
                QuateTorCircleBallLoadWidget circleBallWidget = (QuateTorCircleBallLoadWidget) itemHolder.findView(R.id.boxCircleWidget);
                ImageView ivMultiError = (ImageView) itemHolder.findView(R.id.iv_multi_error);
                LottieAnimationView lavBorn = (LottieAnimationView) itemHolder.findView(R.id.lv_born);
                View clItemMulti = itemHolder.findView(R.id.cl_item_multi);

                cbChose.setChecked(selectedPosition == position);
                // Labels the scene with its sort value; Locale.CHINA fixes the formatting
                // regardless of the device locale.
                tvMultiText.setText(String.format(Locale.CHINA, "第%s幕", storyBoardEntity.sort));
                // The whole item container, not just the checkbox, is passed as the tap target for
                // this scene.
                bindHolderClick(itemHolder, clItemMulti, storyBoardEntity, position);

                boolean isBorn = storyBoardEntity.getIsBorn();
                boolean isFailed = storyBoardEntity.getIsFailed();
                boolean isIllegal = storyBoardEntity.getIsIllegal();

                // Every state view is reset first because holders are recycled. Without this, a
                // reused row could show both a spinner and an error.
                circleBallWidget.setVisibility(View.GONE);
                ivMultiError.setVisibility(View.GONE);
                lavBorn.setVisibility(View.GONE);
                ivMultiPic.setVisibility(View.VISIBLE);
                // Only one state wins, in this order: born shows the loading widget, then failed
                // shows the Lottie view, then illegal shows the error icon. A scene with none of
                // the flags loads imgUrl into the picture.
                if (isBorn) {
                    circleBallWidget.setVisibility(View.VISIBLE);
                    ivMultiPic.setVisibility(View.GONE);
                } else if (isFailed) {
                    lavBorn.setVisibility(View.VISIBLE);
                    ivMultiPic.setVisibility(View.GONE);
                } else if (isIllegal) {
                    ivMultiError.setVisibility(View.VISIBLE);
                    ivMultiPic.setVisibility(View.GONE);
                } else {
                    androidx.appcompat.app.ImageLoadUtils.loadUrlImage(context, ivMultiPic, storyBoardEntity.imgUrl, true);
                }
                break;
            default:
                // Non-zero modes expect VideoStyleEnum items. A storyboard entity here would fail
                // the cast.
                VideoStyleEnum videoStyleEnum = (VideoStyleEnum) item;

                View clStyle = itemHolder.findView(R.id.cl_style);
                ImageView ivStyleIcon = (ImageView) itemHolder.findView(R.id.iv_style_icon);
                TextView tvStyleName = (TextView) itemHolder.findView(R.id.tv_style_name);

                androidx.appcompat.app.ImageLoadUtils.loadUrlImage(context, ivStyleIcon, videoStyleEnum.icon, false);
                tvStyleName.setText(videoStyleEnum.videoStyleStr);
                // The selected chip drops its background tint and gets green text, while the
                // others get a light grey tint and grey text. Both branches set both properties so
                // that recycled chips never keep the old look.
                if (selectedPosition == position) {
                    clStyle.setBackgroundTintList(null);
                    tvStyleName.setTextColor(context.getColor(R.color.c_ff00D2A3));
                } else {
                    clStyle.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.c_FFF8F8F8)));
                    tvStyleName.setTextColor(context.getColor(R.color.c_9c9c9c));
                }
                break;
        }
    }

    @Override
    public final int[] getItemMargins() {
        switch (mode) {
            default:
                // Both modes return three values. Mode 0 uses 14dp and 4dp dimensions, and other
                // modes use 12dp for the middle value only.
                return new int[]{0, getDimensionPixels(R.dimen.dp_12), 0};
            case 0:
                return new int[] {0, getDimensionPixels(R.dimen.dp_14), getDimensionPixels(R.dimen.dp_4)};
        }
    }

}
