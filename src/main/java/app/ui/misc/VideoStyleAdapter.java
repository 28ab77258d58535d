/*
 * Shows video styles as cards, each with an image loaded from the style's icon URL and a label.
 * The card at selectedPosition gets the gradient background. onBindItem only reads that field, so
 * setSelectedPosition is the way to move the highlight.
 */
package app.ui.misc;

import com.fentedex.yijianchengpian.R;
import android.app.Activity;
import android.content.Context;
import android.support.v4.media.StringLogHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.entities.VideoStyleEnum;

import androidx.appcompat.app.ImageLoadUtils;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

public final class VideoStyleAdapter extends BaseRecyclerAdapter {
    public final Context context;
    /**
     * Starts at 0, so the first style is highlighted until another one is chosen.
     */
    public int selectedPosition = 0;

    public VideoStyleAdapter(Activity activity) {
        super(activity);
        this.context = (Context) StringLogHelper.checkNotNull(activity);
    }

    @Override
    public final void onBindItem(ItemViewHolder itemViewHolder, Object obj, int i) {
        VideoStyleEnum videoStyleEnum = (VideoStyleEnum) obj;
        View itemBackground = itemViewHolder.getView(R.id.view_bg);
        ImageView imageView = (ImageView) itemViewHolder.getView(R.id.iv_video_style);
        TextView textView = (TextView) itemViewHolder.getView(R.id.tv_video_style);
        ImageLoadUtils.loadUrlImage(this.context, imageView, videoStyleEnum.icon, true);
        textView.setText(videoStyleEnum.videoStyleStr);
        // The background is reset on every bind. A row tap goes to itemDragCallback, which
        // changes selectedPosition.
        bindViewClick(itemViewHolder, itemViewHolder.itemView, videoStyleEnum, i);
        // One card is highlighted while selectedPosition is a valid position; an out-of-range
        // value highlights none.
        if (this.selectedPosition == i) {
            itemBackground.setBackgroundResource(R.drawable.shape_corner_gradient_20dp);
        } else {
            itemBackground.setBackgroundResource(R.drawable.bg_video_style_normal);
        }
    }

    /** Selects one style and rebinds the rows so only it shows the selected background. */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChangedOnMain();
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.item_video_style;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }
}
