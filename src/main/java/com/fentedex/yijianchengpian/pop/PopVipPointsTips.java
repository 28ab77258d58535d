/*
 * A simple tips popup that inflates the VIP points layout and tints the area behind it with a grey
 * color; it wires no views or listeners.
 */
package com.fentedex.yijianchengpian.pop;

import android.content.Context;
import android.view.View;

import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

public class PopVipPointsTips extends BasePopupWindow {

    public PopVipPointsTips(Context context) {
        super(context);
        setContentView(q());
        setBackgroundColor(context.getColor(R.color.color_585858));
    }

    public final View q() {
        return createPopupById(R.layout.pop_vip_points_tips);
    }
}
