package com.fentedex.yijianchengpian.pop;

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

    /**
     * Protected, so instances come only from subclasses or code in this package.
     */
    protected PopChangeVoiceSelector() {
        super((Context) null);
        setContentView(u());
    }

    public final View u() {
        return createPopupById(2131558714);
    }

    @Override
    public final void onViewCreated(View contentView) {
        // The three buttons send clicks to onClick, which tells them apart by reference, so these
        // fields must be assigned before any click arrives.
        closeButton = (ImageView) contentView.findViewById(2131362476);
        confirmButton = (TextView) contentView.findViewById(2131363495);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(2131362861);
        retryButton = (TextView) contentView.findViewById(2131363166);
        loadingGroup = (Group) contentView.findViewById(2131362335);
        contentGroup = (Group) contentView.findViewById(2131362331);
        errorGroup = (Group) contentView.findViewById(2131362343);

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
        // The confirm button matches no branch, so its clicks do nothing here.
        if (v == closeButton) {
            super.onOutSideTouch(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0f, 0f, 0), true, true);
        } else if (v != confirmButton) {
            if (v == retryButton) {
                // Disabled before the fast-click check; if the check reports a fast click, the
                // button is re-enabled below, so a quick repeat tap leaves it usable.
                retryButton.setEnabled(false);
                if (!androidx.appcompat.app.t_2.p(retryButton)) {
                    AudioRecordUtils audioRecordUtils = AudioRecordUtils.getInstance(null);
                    // Playback is stopped before the groups switch, so audio does not keep playing
                    // behind the loading state.
                    if (audioRecordUtils.getIsAudioPlay()) {
                        audioRecordUtils.stopAudioPlay();
                    }
                    contentGroup.setVisibility(View.GONE);
                    errorGroup.setVisibility(View.GONE);
                    loadingGroup.setVisibility(View.VISIBLE);
                    ActivityStack.getTopActivity();
                    androidx.activity.n_2.e("重新合成请求已发起", 0);
                    throw null;
                }
                retryButton.setEnabled(true);
            }
        }
    }

    @Override
    public final void onItemViewClick(int position, View view, BaseViewHolder holder, BgmVoiceEntity entity) {
        if (view == (CheckBox) holder.getView(2131362024)) {
            throw null;
        }
    }
}
