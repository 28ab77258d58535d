package com.fentedex.baselib.utils;

import android.widget.Toast;

import java.util.TimerTask;

/** Ends a toast when the timer fires. */
public class ToastCancelTask extends TimerTask {
    public final Toast toast;

    public ToastCancelTask(Toast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.cancel();
    }
}
