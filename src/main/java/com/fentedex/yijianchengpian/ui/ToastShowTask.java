/*
 * Runnable that, when run, shows a short toast of the stored message over the activity
 * AppInitializer reports as current.
 */
package com.fentedex.yijianchengpian.ui;

import android.widget.Toast;

import app.init.AppInitializer;

public final class ToastShowTask implements Runnable {
    public final String message;

    public ToastShowTask(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(AppInitializer.getCurrentActivity(), this.message, Toast.LENGTH_SHORT).show();
    }
}
