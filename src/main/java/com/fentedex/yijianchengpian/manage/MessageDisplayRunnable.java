/*
 * Displays a server message on the current activity and must run on the UI thread: a message that
 * begins with the fixed prefix about a task already in progress opens a PopBoardVideoBornReminder
 * popup, and any other message shows a short toast.
 */
package com.fentedex.yijianchengpian.manage;

import android.app.Activity;
import android.widget.Toast;

import app.init.AppInitializer;

import com.fentedex.yijianchengpian.pop.PopBoardVideoBornReminder;

public final class MessageDisplayRunnable implements Runnable {
    public final String message;

    public MessageDisplayRunnable(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        if (message.startsWith("当前存在进行中的任务")) {
            ReminderPopupManager.getInstance();
            Activity activity = AppInitializer.getCurrentActivity();
            new PopBoardVideoBornReminder(activity).showPopupWindow();
        } else {
            Toast.makeText(AppInitializer.getCurrentActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
