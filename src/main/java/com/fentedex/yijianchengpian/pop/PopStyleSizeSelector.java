/*
 * Lets the user pick a video style from a horizontal list and a picture size from a three-column
 * grid, then stores both through UserManage on confirm. A tap on either list updates that
 * adapter's selectedPosition and the matching selected field. If one list was never tapped,
 * confirm falls back to the item at that adapter's current selectedPosition. The popup dismisses
 * only after both values are stored.
 */
package com.fentedex.yijianchengpian.pop;

import android.content.Context;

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
import animstyle.AnimationStyle;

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
        super((Context) null);
        setContentView(q());
    }

    @Override
    public final void onViewCreated(View contentView) {
        styleList = contentView.findViewById(R.id.style_list);
        RelativeLayout relativeLayout = contentView.findViewById(R.id.loading_animation);
        sizeList = contentView.findViewById(R.id.size_list);
        confirmButton = contentView.findViewById(R.id.tv_select_done);
        styleAdapter = new VideoStyleAdapter(getContext());
        sizeAdapter = new PictureSizeAdapter(getContext());
        styleList.setAdapter(styleAdapter);
        sizeList.setAdapter(sizeAdapter);
        styleList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Sizes are laid out three per row, so six sizes fill two rows.
        sizeList.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
        confirmButton.setOnClickListener(this);
        // The popup is the style adapter's click callback and the size adapter's check callback,
        // which land in onItemClick and onItemCheck.
        styleAdapter.itemClickCallback = this;
        sizeAdapter.itemCheckCallback = this;
    }

    public final View q() {
        return createPopupById(R.layout.pop_style_size_selector);
    }

    @Override
    public final void onItemClick(ItemViewHolder viewHolder, Object item, int position) {
        // The item must be a VideoStyleEnum, or the cast throws ClassCastException.
        VideoStyleEnum style = (VideoStyleEnum) item;
        styleAdapter.selectedPosition = position;
        styleAdapter.notifyDataSetChangedOnMain();
        this.selectedStyle = style;
    }

    @Override
    public final void onItemCheck(PictureSizeEntity item, int pos) {
        PictureSizeEntity size = item;
        sizeAdapter.selectedPosition = pos;
        sizeAdapter.notifyDataSetChangedOnMain();
        this.selectedSize = size;
    }

    @Override
    public final void onClick(View v) {
        if (v == confirmButton) {
            int selectedStyleIndex = styleAdapter.selectedPosition;
            int selectedSizeIndex = sizeAdapter.selectedPosition;
            // If no style was ever tapped, fall back to the adapter's selectedPosition.
            if (selectedStyle == null) {
                selectedStyle = (VideoStyleEnum) styleAdapter.items.get(styleAdapter.selectedPosition);
            }
            // The style is saved before the size is resolved, so a failure in the size fallback
            // still leaves the new style stored.
            UserManage.setPictureOldModel(selectedStyle);
            if (selectedSize == null) {
                PictureSizeAdapter adapter = sizeAdapter;
                // Same fallback for size: with selectedPosition 2, the third item of the adapter
                // list is saved.
                selectedSize = (PictureSizeEntity) adapter.items.get(adapter.selectedPosition);
            }
            UserManage.setPictureSize(selectedSize);
            dismiss();
        }
    }

    @Override
    protected final Animator onCreateShowAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.setAnimStyle(AnimationStyle.SHOW);
        return builder.buildShowAnimator();
    }

    @Override
    protected final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.setAnimStyle(AnimationStyle.HIDE);
        return builder.buildDismissAnimator();
    }
}
