/*
 * Reminder popup whose confirm button opens AiVideoHistoryActivity; both of its buttons dismiss it
 * first.
 */
package com.fentedex.yijianchengpian.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;

import razerdp.basepopup.BasePopupWindow;

public class PopVideoBornRemind extends BasePopupWindow implements View.OnClickListener {
    public TextView confirmButton;
    public ImageView closeButton;

    protected PopVideoBornRemind(Context context) {
        super(context);
        setContentView(q());
    }

    @Override
    public final void onViewCreated(View contentView) {
        confirmButton = contentView.findViewById(R.id.tv_image_mode_result);
        closeButton = contentView.findViewById(R.id.ic_delete);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public final View q() {
        return createPopupById(R.layout.pop_video_born_remind);
    }

    @Override
    public final void onClick(View v) {
        // dismiss() runs before the confirm check, so close only dismisses, while confirm
        // dismisses and then starts the history screen with the popup's context.
        dismiss();
        if (v == confirmButton) {
            AiVideoHistoryActivity.start(getContext());
        }
    }
}
