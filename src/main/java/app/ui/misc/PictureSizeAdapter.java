/*
 * Lists picture aspect ratios. Each row has an icon whose size, top margin and image follow the
 * entity's ratio, and a background that marks selectedPosition. Taps are bound through
 * bindPositionClick with the entity and its position.
 */
package app.ui.misc;

import android.app.Activity;
import android.content.Context;
import android.support.v4.media.StringLogHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.entities.PictureSizeEntity;
import com.fentedex.yijianchengpian.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

public final class PictureSizeAdapter extends BaseRecyclerAdapter {
    public final Context context;
    /**
     * Starts at 0, so the first size shows as selected before any choice is made.
     */
    public int selectedPosition = 0;

    public PictureSizeAdapter(Activity activity) {
        super(activity);
        this.context = (Context) StringLogHelper.checkNotNull(activity);
    }

    @Override
    public final void onBindItem(ItemViewHolder itemViewHolder, Object obj, int i) {
        PictureSizeEntity pictureSizeEntity = (PictureSizeEntity) obj;
        View itemBackground = itemViewHolder.getView(R.id.size_item_bg);
        ImageView imageView = (ImageView) itemViewHolder.getView(R.id.size_item_image);
        TextView textView = (TextView) itemViewHolder.getView(R.id.tv_size_name);
        // Icon size, offset and image depend on portrait, landscape or square ratio
        float ratio = pictureSizeEntity.getRatio();
        int widthRes = R.dimen.dp_30;
        int heightRes = R.dimen.dp_27;
        int marginTopRes;
        int imageRes;
        // A ratio below 1 gets a dp_27 by dp_37 icon with a dp_7 top margin. A ratio above 1 gets
        // dp_36 by dp_27 with dp_12. Exactly 1 gets dp_30 by dp_30 with dp_11. Example: ratio 0.75
        // takes the first branch and the 3v4 image.
        if (ratio < 1.0f) {
            marginTopRes = R.dimen.dp_7;
            imageRes = R.mipmap.images_size_3v4;
            heightRes = R.dimen.dp_37;
            widthRes = R.dimen.dp_27;
        } else if (ratio > 1.0f) {
            widthRes = R.dimen.dp_36;
            marginTopRes = R.dimen.dp_12;
            imageRes = R.mipmap.images_size_4v3;
        } else {
            marginTopRes = R.dimen.dp_11;
            imageRes = R.mipmap.images_size_1v1;
            heightRes = R.dimen.dp_30;
        }
        // The existing params are changed in place and then set back, so the new margin and size
        // take effect.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        marginLayoutParams.setMargins(0, getDimensionPixels(marginTopRes), 0, 0);
        marginLayoutParams.width = getDimensionPixels(widthRes);
        marginLayoutParams.height = getDimensionPixels(heightRes);
        imageView.setLayoutParams(marginLayoutParams);
        textView.setText(pictureSizeEntity.getSizeRatio());
        imageView.setImageResource(imageRes);
        // The background is chosen on each bind, so a change to selectedPosition only shows after
        // the rows are rebound.
        if (this.selectedPosition == i) {
            itemBackground.setBackgroundResource(R.drawable.draw_size_item_selected_bg);
        } else {
            itemBackground.setBackgroundResource(R.drawable.shape_corner_stroke_black_12dp);
        }
        bindPositionClick(itemViewHolder, pictureSizeEntity, i);
    }

    @Override
    public final int getDimensionPixels(int i) {
        // getDimension returns pixels as a float and the cast truncates, so 40.5 px becomes 40.
        return (int) this.context.getResources().getDimension(i);
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.item_picture_size;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }
}
