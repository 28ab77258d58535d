/*
 * Popup inflated from pop_video_fail_reason over a color_000000cc background; onViewCreated keeps
 * a reference to its tv_reason view.
 */
package com.fentedex.yijianchengpian.pop;

import android.app.Activity;
import android.view.View;

import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

public class PopVideoFailReason extends BasePopupWindow implements View.OnClickListener {
    public View reasonView;

    public PopVideoFailReason(Activity activity) {
        super(activity);
        setContentView(q());
        setBackgroundColor(activity.getColor(R.color.color_000000cc));
    }

    @Override
    public final void onViewCreated(View contentView) {
        // The lookup goes through the popup's own findViewById rather than through contentView.
        reasonView = findViewById(R.id.tv_reason);
    }

    public final View q() {
        return createPopupById(R.layout.pop_video_fail_reason);
    }

    @Override
    public final void onClick(View v) {

    }
}
