/*
 * Static tips popup that inflates pop_video_born_tips in its constructor and attaches no
 * listeners.
 */
package com.fentedex.yijianchengpian.pop;

import android.content.Context;
import android.view.View;

import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

public class PopVideoBornTips extends BasePopupWindow {


    public PopVideoBornTips(Context context) {
        super(context);
        setContentView(q());
    }

    public final View q() {
        return createPopupById(R.layout.pop_video_born_tips);
    }
}
