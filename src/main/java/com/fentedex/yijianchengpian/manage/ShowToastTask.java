/*
 * Runnable that shows its message as a short toast on whichever activity is current when it runs;
 * callers post it to the UI thread.
 */
package com.fentedex.yijianchengpian.manage;

import android.widget.Toast;

import app.init.AppInitializer;

public final class ShowToastTask implements Runnable {
    public final String message;

    public ShowToastTask(String message) {
        super();
        this.message = message;
    }

    @Override
    public final void run() {
        // The activity is looked up when the task runs, not when it is created.
        Toast.makeText(AppInitializer.getCurrentActivity(), this.message, Toast.LENGTH_SHORT).show();
    }
}
