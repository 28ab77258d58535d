/*
 * A voice selection popup that inflates its layout in the constructor and, in onViewCreated, binds
 * the close and done views to this click listener. In onClick, only the close button acts, and it
 * goes back through the base class's back handling. The checkbox lookup in onItemChildClick
 * compares the tapped view against the holder's item icon.
 */
package com.fentedex.yijianchengpian.pop;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.yijianchengpian.R;

import app.adapter.ItemViewHolder;

import razerdp.basepopup.BasePopupWindow;

public class PopVoiceSelector extends BasePopupWindow
        implements View.OnClickListener, ItemViewHolder.OnItemChildClickListener {

    @SuppressWarnings("unused")
    public ImageView closeButton;
    @SuppressWarnings("unused")
    public TextView confirmText;

    @Override
    public final void onViewCreated(View contentView) {
        closeButton = contentView.findViewById(R.id.btn_close);
        confirmText = contentView.findViewById(R.id.tv_done);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_voice);
        Group placeholderGroup = contentView.findViewById(R.id.group_placeholder);
        Group emptyGroup = contentView.findViewById(R.id.group_empty);
        Group contentGroup = contentView.findViewById(R.id.group_content);
        // Both views report to onClick, but onClick reacts only to closeButton.
        closeButton.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    @Override
    public final void onItemChildClick(ItemViewHolder holder, View target, Object data, int position) {
        BgmVoiceEntity voice = (BgmVoiceEntity) data;
        CheckBox radioButton = (CheckBox) holder.getView(R.id.item_icon_yes);
        if (target == radioButton) {
            throw new NullPointerException();
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Delegates straight to the base class without extra handling.
        return super.onBackPressed();
    }

    @Override
    public final void onClick(View view) {
        if (view == closeButton) {
            // Calls the base back handling directly, so it behaves like a back press on the popup.
            super.onBackPressed();
        }
    }

    public final View q() {
        return createPopupById(R.layout.pop_voice_selector);
    }

    /**
     * Passes the context to the base constructor.
     */
    protected PopVoiceSelector(Context context) {
        super(context);
        // The content view is set here so onViewCreated can find the close and done views in this
        // layout.
        setContentView(q());
    }
}
