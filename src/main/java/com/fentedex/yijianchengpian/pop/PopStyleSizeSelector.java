package com.fentedex.yijianchengpian.pop;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemViewHolder;
import app.ui.misc.PictureSizeAdapter;
import app.ui.misc.VideoStyleAdapter;
import com.fentedex.baselib.entities.PictureSizeEntity;
import com.fentedex.baselib.entities.VideoStyleEnum;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.R;

import animator.PopAnimatorBuilder;
import animstyle.AnimStyle;

import razerdp.basepopup.BasePopupWindow;

/**
 * 图片成片-风格、尺寸选择
 */
public class PopStyleSizeSelector extends BasePopupWindow implements ItemViewHolder.ItemClickCallback,
        ItemViewHolder.ItemCheckCallback<PictureSizeEntity>, View.OnClickListener {
    public RecyclerView styleList;
    public RecyclerView sizeList;
    public TextView confirmButton;
    public VideoStyleAdapter styleAdapter;
    public PictureSizeAdapter sizeAdapter;
    public VideoStyleEnum selectedStyle;
    public PictureSizeEntity selectedSize;

    protected PopStyleSizeSelector() {
        super(null);
    }

    @Override
    public final void B(View contentView) {
        styleList = contentView.findViewById(R.id.style_list);
        RelativeLayout relativeLayout = contentView.findViewById(R.id.loading_animation);
        sizeList = contentView.findViewById(R.id.size_list);
        confirmButton = contentView.findViewById(R.id.tv_select_done);
        styleAdapter = new VideoStyleAdapter(d);
        sizeAdapter = new PictureSizeAdapter(d);
        styleList.setAdapter(styleAdapter);
        sizeList.setAdapter(sizeAdapter);
        styleList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL));
        // Three columns laid out vertically.
        sizeList.setLayoutManager(new GridLayoutManager(3, LinearLayoutManager.VERTICAL));
        confirmButton.setOnClickListener(this);
        styleAdapter.itemClickCallback = this;
        sizeAdapter.itemCheckCallback = this;
    }

    @Override
    public final View q() {
        return j(R.layout.pop_style_size_selector);
    }

    @Override
    public final void onItemClick(ItemViewHolder viewHolder, Object item, int position) {
        VideoStyleEnum style = (VideoStyleEnum) item;
        styleAdapter.selectedPosition = position;
        styleAdapter.notifyDataSetChangedOnMain();
        this.selectedStyle = style;
    }

    @Override
    public final void onItemCheck(Object item, int pos) {
        PictureSizeEntity size = (PictureSizeEntity) item;
        sizeAdapter.selectedPosition = pos;
        sizeAdapter.notifyDataSetChangedOnMain();
        this.selectedSize = size;
    }

    @Override
    public final void onClick(View v) {
        if (v == confirmButton) {
            int selectedStyleIndex = styleAdapter.selectedPosition;
            int selectedSizeIndex = sizeAdapter.selectedPosition;
            // If no style was ever tapped, selectedStyle is still null when it is saved.
            UserManage.setPictureOldModel(selectedStyle);
            // With no size tapped, this falls back to the adapter's selectedPosition. That needs a
            // non-empty list and an in-range position, or get() throws.
            if (selectedSize == null) {
                PictureSizeAdapter adapter = sizeAdapter;
                selectedSize = adapter.items.get(adapter.selectedPosition);
            }
            UserManage.setPictureSize(selectedSize);
            k();
        }
    }

    @Override
    public final Animator v() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.setAnimStyle(AnimStyle.SHOW);
        return builder.buildShowAnimator();
    }

    @Override
    public final Animator y() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.setAnimStyle(AnimStyle.HIDE);
        return builder.buildDismissAnimator();
    }
}
