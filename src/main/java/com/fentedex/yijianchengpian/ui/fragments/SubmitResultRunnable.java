/*
 * Shows and reports the result of a video-draw submission on the UI thread. Code 0 shows the
 * message as a toast, and any other code shows a fixed generic retry toast. Either way, it reports
 * a submitVideoDraw error with the code appended to the message. For example, code 3 with message
 * "busy" reports "busy&code=3".
 */
package com.fentedex.yijianchengpian.ui.fragments;

import android.widget.Toast;

import com.fentedex.baselib.mgr.UserManage;

public final class SubmitResultRunnable implements Runnable {

    public final ExchangeVideoFragment fragment;
    public final int code;
    public final String message;

    public SubmitResultRunnable(ExchangeVideoFragment fragment, int code, String message) {
        this.fragment = fragment;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        ExchangeVideoFragment fragment = this.fragment;
        int code = this.code;
        String message = this.message;
        if(code == 0){
            Toast.makeText(fragment.fragmentActivity, message, Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(fragment.fragmentActivity, "服务器异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
        UserManage.reportRequestError("submitVideoDraw", message + "&code=" + code);
    }
}
