/*
 * Shows its stored text as a short toast on the current activity; modifyStoryboard runs it through
 * runOnUiThread.
 */
package com.fentedex.yijianchengpian.manage;

import android.widget.Toast;

import app.init.AppInitializer;

public final class ToastRunnable implements Runnable {
    
    private final String text;
    
    public ToastRunnable(final String p3) {
        this.text = p3;
    }
    
    public final void run() {
        Toast.makeText(AppInitializer.getCurrentActivity(), this.text, Toast.LENGTH_SHORT).show();
    }
}
