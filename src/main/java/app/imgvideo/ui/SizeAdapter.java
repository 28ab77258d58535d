/*
 * Lists size options, each with a name and an icon, and highlights the row at selectedPosition. A
 * tap runs SizeClickListener, which stores the new position on the PopThreeChooseSize's adapter
 * and refreshes it, so onBindItem redraws the highlight.
 */
package app.imgvideo.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmevel.libimgvideo.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;
import app.init.AppInitializer;
import app.model.SizeOption;

public final class SizeAdapter extends BaseRecyclerAdapter {
    /**
     * The click handler casts a non-null listener to PopThreeChooseSize; a null listener makes
     * taps do nothing.
     */
    public SizeListener listener;

    /**
     * Starts at 0, so the first option is highlighted until another one is tapped.
     */
    public int selectedPosition;

    public interface SizeListener {
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    public SizeAdapter(Activity activity, SizeListener sizeListener) {
        super(activity);
        this.listener = sizeListener;
    }

    @Override
    public final void onBindItem(ItemViewHolder itemViewHolder, Object obj, int i) {
        SizeOption sizeOption = (SizeOption) obj;
        View background = itemViewHolder.getView(R.id.v_bg);
        TextView nameText = (TextView) itemViewHolder.getView(R.id.tv_name);
        ImageView icon = (ImageView) itemViewHolder.getView(R.id.img_icon);
        nameText.setText(sizeOption.name);
        icon.setBackgroundResource(sizeOption.res);
        if (this.selectedPosition == i) {
            // Drawables are read through AppInitializer's current activity, not through an
            // activity stored in this adapter.
            background.setBackground(AppInitializer.getCurrentActivity().getDrawable(com.fentedex.baselib.R.drawable.shape_1c294c_round14));
        } else {
            background.setBackground(AppInitializer.getCurrentActivity().getDrawable(com.fentedex.baselib.R.drawable.shape_1d1d1d_round14));
        }
        // The listener keeps this row's position, which the click compares with selectedPosition.
        background.setOnClickListener(new SizeClickListener(this, i, sizeOption));
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.item_img_video_size;
    }
}
