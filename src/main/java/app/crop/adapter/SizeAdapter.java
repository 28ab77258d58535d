/*
 * Lists PicOrientation choices as rows showing each option's name and leading icon. The row at
 * selectedIndex gets a different rounded background. Each bind attaches a SizeClickListener, which
 * performs the selection change and the crop-frame resize through the activity behind listener.
 */
package app.crop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;
import app.init.AppInitializer;
import app.model.PicOrientation;

import com.fentedex.baselib.R;

public final class SizeAdapter extends BaseRecyclerAdapter {
    public int selectedIndex;
    /**
     * SizeClickListener casts this to CropPicActivity, so when it is set it must be that activity.
     */
    public SizeListener listener;
    public SizeAdapter(Context context,SizeListener listener) {
        super(context);
        this.listener=listener;
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_crop_pic_choose_size;
    }
    @Override
    public int[] getItemMargins() {
        return new int[0];
    }
    @Override
    public void onBindItem(ItemViewHolder holder, Object data, int position) {
        PicOrientation picSize=(PicOrientation) data;
        View v_bg=holder.findView(R.id.v_bg);
        TextView tv_size_name=(TextView) holder.findView(R.id.tv_size_name);
        tv_size_name.setText(picSize.name);
        // The icon goes on the start side; the zeros leave the other three sides without
        // drawables.
        tv_size_name.setCompoundDrawablesRelativeWithIntrinsicBounds(picSize.icon,0,0,0);
        if (selectedIndex==position) {
            // Drawables are fetched from AppInitializer's current activity rather than from the
            // adapter's context.
            v_bg.setBackground(AppInitializer.getCurrentActivity().getDrawable(R.drawable.shape_corner_solid_1c294c_12dp));
        } else {
            v_bg.setBackground(AppInitializer.getCurrentActivity().getDrawable(R.drawable.shape_corner_solid_1d1d1d_12dp));
        }
        v_bg.setOnClickListener(new SizeClickListener(this,position,picSize));
    }

    public interface SizeListener{

    }
}
