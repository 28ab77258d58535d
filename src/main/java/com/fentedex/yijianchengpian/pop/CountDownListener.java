/*
 * Bridges a CountdownHelper countdown to a PopPaySubscribeVip popup: each tick writes the four
 * time parts into the popup's countdown text through a string resource, and the end of the
 * countdown dismisses the popup.
 */
package com.fentedex.yijianchengpian.pop;

import com.fentedex.yijianchengpian.R;
import android.app.Activity;

import com.fentedex.baselib.utils.CountdownHelper;

public final class CountDownListener implements CountdownHelper.CountdownListener {
    public final PopPaySubscribeVip popup;
    public final Activity activity;

    public CountDownListener(PopPaySubscribeVip popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override // com.fentedex.baselib.utils.CountdownHelper.CountdownListener
    public final void onTick(String hour, String minute, String second, String millisecond) {
        // The four parts are passed to vip_count_down_format as format arguments in hour, minute,
        // second, millisecond order.
        this.popup.tvCountDown.setText(this.activity.getString(R.string.vip_count_down_format, hour, minute, second, millisecond));
    }

    @Override // com.fentedex.baselib.utils.CountdownHelper.CountdownListener
    public final void onFinish() {
        this.popup.dismiss();
    }
}
