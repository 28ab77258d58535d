/*
 * Recycler adapter that runs in one of two modes fixed at construction: viewType 0 lists picture
 * ratios from PictureSizeEntity items, any other value lists themes from VideoSize items. The
 * stored mode, not the per-position view type the list passes in, picks the layout, the margins
 * and the binding branch. selectedPosition marks the highlighted item, and setSelectedPosition
 * refreshes the whole list so both the old and the new item rebind. Taps go through the base
 * class's bindPositionClick with the item and its position.
 */
package app.ui.misc;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;
import app.subtitle.VideoSize;

import com.fentedex.baselib.entities.PictureSizeEntity;
import com.fentedex.yijianchengpian.R;

/**
 * 画面比例与主题选择适配器
 */
public final class ChoiceAdapter extends BaseRecyclerAdapter {

    /**
     * Index of the highlighted item; as an int field it starts at 0, so the first item is
     * highlighted until a position is set.
     */
    public int selectedPosition;

    /**
     * 0 means ratio mode; every other value means theme mode.
     */
    public final int viewType;

    public final Context context;

    public ChoiceAdapter(Context context, int viewType) {
        super(context);
        this.viewType = viewType;
        // Kept so binding can resolve color resources.
        this.context = (Context) ContextToastHelper.checkNotNull(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        int layoutId;
        // Switches on the constructor's mode, so every row of one adapter gets the same layout
        // whatever viewType argument arrives.
        switch (this.viewType) {
            case 0:
                layoutId = R.layout.item_exchange_ratio_layout;
                break;
            default:
                layoutId = R.layout.item_exchange_in_out_theme_layout;
                break;
        }
        return layoutId;
    }

    @Override
    public int[] getItemMargins() {
        int[] margins;
        switch (this.viewType) {
            case 0:
                // Three values read by the base class: ratio mode puts dp_12 in the middle slot,
                // theme mode puts dp_7 in the last.
                margins = new int[]{0, getDimensionPixels(R.dimen.dp_12), 0};
                break;
            default:
                margins = new int[]{0, 0, getDimensionPixels(R.dimen.dp_7)};
                break;
        }
        return margins;
    }

    /**
     * Rebinding every row is what removes the highlight from the previous item and draws it on the
     * new one.
     */
    public void setSelectedPosition(int selectedPosition) {
        switch (viewType) {
            case 0:
                this.selectedPosition = selectedPosition;
                notifyDataSetChangedOnMain();
                break;
            default:
                this.selectedPosition = selectedPosition;
                notifyDataSetChangedOnMain();
                break;
        }
    }

    @Override
    public void onBindItem(final ItemViewHolder holder, Object bean, final int position) {
        switch (viewType) {
            case 0:
                PictureSizeEntity entity = (PictureSizeEntity) bean;
                View ratioLayout = holder.findView(R.id.ratioLayout);
                View ratioNormalLayout = holder.findView(R.id.ratioNormalLayout);
                ImageView ratioImageView = (ImageView) holder.findView(R.id.ratioImageView);
                TextView sizeTextView = (TextView) holder.findView(R.id.sizeTextView);
                int highlightResId;
                int normalResId;
                // The ratio is compared exactly with the float quotients of four proportions, e.g.
                // an entity returning 0.75f matches 3f/4f and gets the 3:4 icons. A ratio matching
                // none of them, 1.0 included, falls through to the 1:1 icons.
                float ratio = entity.getRatio();
                if (ratio == 3f / 4f) { // 3:4
                    highlightResId = R.drawable.exchange_ratio_34_highlight_ic_selector;
                    normalResId = R.drawable.exchange_ratio_34_normal_ic_selector;
                } else if (ratio == 4f / 3f) { // 4:3
                    highlightResId = R.drawable.exchange_ratio_43_highlight_ic_selector;
                    normalResId = R.drawable.exchange_ratio_43_normal_ic_selector;
                } else if (ratio == 9f / 16f) { // 9:16
                    highlightResId = R.drawable.exchange_ratio_916_highlight_ic_selector;
                    normalResId = R.drawable.exchange_ratio_916_normal_ic_selector;
                } else if (ratio == 16f / 9f) { // 16:9
                    highlightResId = R.drawable.exchange_ratio_169_highlight_ic_selector;
                    normalResId = R.drawable.exchange_ratio_169_normal_ic_selector;
                } else {
                    highlightResId = R.drawable.exchange_ratio_11_highlight_ic_selector;
                    normalResId = R.drawable.exchange_ratio_11_normal_ic_selector;
                }
                sizeTextView.setText(entity.getSizeRatio(false));
                // The selected item shows the highlight icon, drops the outer layout's tint and
                // uses the selected text color; other items show the normal icon and tint both
                // layouts.
                if (selectedPosition == position) {
                    ratioImageView.setImageResource(highlightResId);
                    ratioLayout.setBackgroundTintList(null);
                    ratioNormalLayout.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.color_ffffffff)));
                    sizeTextView.setTextColor(context.getColor(R.color.color_ffbd00));
                } else {
                    ratioImageView.setImageResource(normalResId);
                    ratioLayout.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.color_ffffffff)));
                    ratioNormalLayout.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.color_ff151c29)));
                    sizeTextView.setTextColor(context.getColor(R.color.color_ffe5e7eb));
                }
                bindPositionClick(holder, entity, position);
                break;
            default:
                // Theme mode shows the theme's name and image resource; selection changes only the
                // inner layout's tint.
                VideoSize videoSize = (VideoSize) bean;
                View customLayout = holder.findView(R.id.ratioNormalLayout);
                ImageView logoImageView = (ImageView) holder.findView(R.id.ratioImageView);
                TextView textView = (TextView) holder.findView(R.id.sizeTextView);
                textView.setText(videoSize.name);
                int logoId = videoSize.imgRes;
                logoImageView.setImageResource(logoId);
                if (selectedPosition == position) {
                    customLayout.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.color_fff6ba)));
                } else {
                    customLayout.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.color_ffffff)));
                }
                bindPositionClick(holder, videoSize, position);
                break;
        }
    }
}
