/*
 * Shows caption styles as icon tiles and highlights the one at selectedIndex. Each bind picks the
 * background tint from the selection state. It shows the style name only for the no-caption entry
 * and sets the style image on every tile.
 */
package app.ui.misc;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.yijianchengpian.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;
import app.subtitle.CaptionStyle;

public final class CaptionStyleAdapter extends BaseRecyclerAdapter {
    public final Context appContext;
    /**
     * Starts at 1, so the second style is highlighted until the field changes; a new value only
     * shows once the rows are bound again.
     */
    public int selectedIndex = 1;

    public CaptionStyleAdapter(Activity context) {
        super(context);
        appContext = (Context) android.support.v4.media.StringLogHelper.checkNotNull(context);
    }

    @Override
    public int[] getItemMargins() {
        return new int[]{0, getDimensionPixels(R.dimen.dp_16), getDimensionPixels(R.dimen.dp_8)};
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cap_styl;
    }

    @Override
    public void onBindItem(ItemViewHolder holder, Object item, final int position) {
        CaptionStyle entity = (CaptionStyle) item;

        ConstraintLayout layout = (ConstraintLayout) holder.getView(R.id.item_style_cl);
        ImageView iconView = (ImageView) holder.getView(R.id.item_style_iv);
        TextView textView = (TextView) holder.getView(R.id.item_style_tv);

        // The selected tile drops the tint so its background drawable shows as is, while every
        // other tile is tinted with captionColor.
        if (selectedIndex == position) {
            layout.setBackgroundTintList(null);
        } else {
            layout.setBackgroundTintList(ColorStateList.valueOf(appContext.getColor(R.color.captionColor)));
        }

        String styleName = entity.styleName;
        // Only CaptionStyle.NO_CAPTION, compared by identity, shows a text label; other styles
        // rely on their icon alone, though their name is still set on the hidden view.
        if (entity == CaptionStyle.NO_CAPTION) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        textView.setText(styleName);
        iconView.setImageResource(entity.styleRes);
    }


}
