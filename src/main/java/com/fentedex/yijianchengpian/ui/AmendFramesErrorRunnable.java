/*
 * Reports a failed amend-frames request after hiding the loading indicator. A network error shows
 * the received message through ToastRunnable on the UI thread. A general failure shows a fixed
 * system-error toast. Any other result code only hides the loading indicator.
 */
package com.fentedex.yijianchengpian.ui;

import app.model.ResultCode;
import app.device.DeviceInfoHelper;
import tasks.ToastRunnable;

public final class AmendFramesErrorRunnable implements Runnable {
    public final AmendFramesActivity activity;
    public final int resultCode;
    public final String message;

    public AmendFramesErrorRunnable(AmendFramesActivity activity, int resultCode, String message) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.message = message;
    }

    @Override
    public final void run() {
        AmendFramesActivity activity = this.activity;
        int resultCode = this.resultCode;
        String message = this.message;
        activity.hideLoading();
        if (resultCode == ResultCode.NetworkError.code) {
            activity.runOnUiThread(new ToastRunnable(activity, 10, message));
        } else if (resultCode == ResultCode.Failure.code) {
            DeviceInfoHelper.showToast(activity, "\u5f53\u524d\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }
}
