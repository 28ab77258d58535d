/*
 * A notice that a video is ready, with a button leading to the AI video history. The constructor
 * is protected, so instances come from subclasses or this package. The layout's two views are
 * bound in onViewCreated, and onClick dismisses before any navigation.
 */
package com.fentedex.baselib.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.R;
import com.fentedex.baselib.utils.AppServiceManager;
import com.fentedex.yijianchengpian.IApplication;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;

import app.init.AppInitializer;
import razerdp.basepopup.BasePopupWindow;

/**
 * Notice with a check button and a close image. Both call dismiss(); the check button also opens
 * AiVideoHistoryActivity.
 */
public class PopVideoBornRemind extends BasePopupWindow implements View.OnClickListener {
    public TextView checkButton;
    public ImageView closeImage;

    public final View q() {
        return createPopupById(R.layout.pop_video_born_remind);
    }

    @Override
    public final void onViewCreated(View contentView) {
        checkButton = contentView.findViewById(R.id.tv_click_check);
        closeImage = contentView.findViewById(R.id.img_pop_close);

        checkButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        dismiss();
        if (view == checkButton) {
            IApplication appInstance = (IApplication) AppServiceManager.getInstance().host;
            Intent intent = new Intent();
            // History opens on the activity returned by AppInitializer.getCurrentActivity(), not
            // on the popup's own context.
            AiVideoHistoryActivity.start(AppInitializer.getCurrentActivity());
        }
    }

    /**
     * Passes the context to the superclass.
     */
    protected PopVideoBornRemind(Context context) {
        super(context);
        // The layout from q() is set right after the base constructor runs.
        setContentView(q());
    }
}
