/*
 * A popup for choosing a voice, built from one layout when it is constructed, with the views bound
 * in onViewCreated once the content view exists. Clicks from the close, confirm and retry controls
 * all go to one onClick, which tells them apart by the fields set during binding. Closing goes
 * through the base class's outside-touch handling. Retrying stops any audio preview, shows only
 * the loading group and shows a toast.
 */
package com.fentedex.yijianchengpian.pop;

import com.fentedex.yijianchengpian.R;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.baselib.utils.AudioRecordUtils;

import adapter.BaseViewHolder;
import com.fentedex.baselib.utils.ActivityStack;

import razerdp.basepopup.BasePopupWindow;

/**
 * 声音选择器
 */
public class PopChangeVoiceSelector extends BasePopupWindow implements View.OnClickListener,
        BaseViewHolder.OnItemViewClickListener<BgmVoiceEntity> {

    public ImageView closeButton;
    public TextView confirmButton;
    public TextView retryButton;
    public Group loadingGroup;
    public Group contentGroup;
    public Group errorGroup;

    protected PopChangeVoiceSelector() {
        super((Context) null);
        // The content view must be set here, because onViewCreated receives that view and fills
        // every control field that onClick compares against.
        setContentView(u());
    }

    public final View u() {
        return createPopupById(R.layout.pop_change_voice_selector);
    }

    @Override
    public final void onViewCreated(View contentView) {
        // The field references taken here are what onClick compares against by identity, so a
        // control that is not stored in its field can never be matched.
        closeButton = (ImageView) contentView.findViewById(R.id.img_icon);
        confirmButton = (TextView) contentView.findViewById(R.id.tv_remind_correct);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_change_voice);
        retryButton = (TextView) contentView.findViewById(R.id.third_middle_show_local_view);
        loadingGroup = (Group) contentView.findViewById(R.id.group_voice_loading);
        contentGroup = (Group) contentView.findViewById(R.id.group_voice_content);
        errorGroup = (Group) contentView.findViewById(R.id.group_voice_error);

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    @Override
    public final boolean onOutSideTouch(MotionEvent event, boolean touchInBackground, boolean isPressed) {
        return super.onOutSideTouch(event, touchInBackground, isPressed);
    }

    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            // A synthetic ACTION_UP event, flagged as both a background touch and a press, sends
            // the close button through the same base handling as a tap outside the popup.
            super.onOutSideTouch(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0f, 0f, 0), true, true);
        } else if (v != confirmButton) {
            if (v == retryButton) {
                // The button is disabled first so that a second tap cannot start the request again
                // while the guard below is being checked.
                retryButton.setEnabled(false);
                if (!androidx.appcompat.app.ImageLoadUtils.isFastClick(retryButton)) {
                    AudioRecordUtils audioRecordUtils = AudioRecordUtils.getInstance(null);
                    // Any voice preview that is still playing is stopped before new content is
                    // requested, so that old audio does not play over the loading state.
                    if (audioRecordUtils.getIsAudioPlay()) {
                        audioRecordUtils.stopAudioPlay();
                    }
                    // Only the loading group is left visible, which replaces both the voice list
                    // and the error view.
                    contentGroup.setVisibility(View.GONE);
                    errorGroup.setVisibility(View.GONE);
                    loadingGroup.setVisibility(View.VISIBLE);
                    ActivityStack.getTopActivity();
                    androidx.activity.ContextToastHelper.showToast("重新合成请求已发起", 0);
                    throw null;
                }
                // This line is reached only when the tap counts as a fast repeat, so the button is
                // made usable again.
                retryButton.setEnabled(true);
            }
        }
    }

    @Override
    public final void onItemViewClick(int position, View view, BaseViewHolder holder, BgmVoiceEntity entity) {
        if (view == (CheckBox) holder.getView(R.id.card_progress)) {
            throw null;
        }
    }
}
