/*
 * Builds and shows PopReminder dialogs. One shows a plain message whose confirm uses
 * OpenSettingsClickListener. The other is a storage-permission prompt whose confirm opens app
 * settings and whose cancel runs the caller's listener.
 */
package com.fentedex.baselib.utils;

import android.content.Context;
import android.view.View;

import com.fentedex.baselib.pop.PopReminder;

public final class PopReminderUtils {
    public static void showMessagePop (Context context, String message) {
        PopReminder popup = new PopReminder(context);
        popup.setMessage(message, new OpenSettingsClickListener(popup, context));
        popup.showPopupWindow();
    }

    public static void showStoragePermissionPop (Context context, View.OnClickListener listener) {
        PopReminder popup = new PopReminder(context);
        popup.setMessageAndCancel("请开启手机存储权限，为您提供上传图片功能",
                new PermissionSettingsClickListener(popup, context), listener);

        popup.showPopupWindow();
    }
    /**
     * Both storage permission names, for callers that request or check them together.
     */
    public static final String[] storagePermissions = new String[] {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
}
