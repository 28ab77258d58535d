package com.fentedex.yijianchengpian.pop;

import android.content.Context;
import android.view.View;

import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Passes color_585858 to E in the constructor; its content comes from pop_vip_points_tips.
 */
public class PopVipPointsTips extends BasePopupWindow {

    public PopVipPointsTips(Context context) {
        super(context);
        E(context.getColor(R.color.color_585858));
    }

    @Override
    public final View q() {
        return j(R.layout.pop_vip_points_tips);
    }
}
