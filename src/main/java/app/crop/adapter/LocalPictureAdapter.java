/*
 * Shows local pictures as image cells, each with a radio button that is checked when its position
 * equals selectedIndex. Click wiring is handed to the base class's bindHolderClick. Each picture's
 * Uri is loaded through Glide with a center crop and resource disk caching.
 */
package app.crop.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentedex.baselib.R;
import com.fentedex.baselib.entities.LocalPictureResult;
import com.fentedex.baselib.utils.CommonUtils;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;


public final class LocalPictureAdapter extends BaseRecyclerAdapter {
    /**
     * -1 means nothing is selected, so no radio button starts checked.
     */
    public int selectedIndex=-1;
    public LocalPictureAdapter(Context context) {
        super(context, 0);
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_picture;
    }
    @Override
    public int[] getItemMargins() {
        return new int[0];
    }
    @Override
    public void onBindItem(ItemViewHolder holder, Object data, int position) {
        LocalPictureResult entry=(LocalPictureResult)data;
        ImageView img_local_picture=(ImageView) holder.findView(R.id.img_local_picture);
        RadioButton rb_select_picture=(RadioButton) holder.findView(R.id.rb_select_picture);
        // The checked state is set on every bind because a recycled view otherwise keeps its
        // previous state.
        rb_select_picture.setChecked(selectedIndex==position);
        bindHolderClick(holder,rb_select_picture,entry,position);
        //加载图片
        Context context=this.context;
        Uri imgUri = entry.imgUri;
        // Glide is skipped when the context is an Activity that CommonUtils reports as closed; a
        // context that is not an Activity always loads.
        if (!(context instanceof Activity) || !CommonUtils.isActivityClosed((Activity) context)) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(imgUri)
                    .centerCrop()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img_local_picture);
        }
        System.gc();
    }
}
