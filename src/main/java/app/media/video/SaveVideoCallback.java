/*
 * Reports the result of saving a video to the gallery. It first posts the loading-popup runnable
 * if a popup exists, then shows a success or failure toast on the stored activity, and logs
 * failures as an analytics event.
 */
package app.media.video;

import android.app.Activity;
import android.widget.Toast;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.utils.CommonUtils;

import app.init.AppInitializer;

public final class SaveVideoCallback implements Contact.SaveVideoToLocationCallBack {
    public final LoadingHolder holder;
    public final Activity activity;

    public SaveVideoCallback(LoadingHolder holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void onSaveResult(int code, String desc) {
        LoadingHolder loadingHolder = holder;
        // The popup runnable goes to whichever activity is current, while the toasts use the
        // activity captured at construction.
        if(loadingHolder.loadingView != null) {
            AppInitializer.getCurrentActivity().runOnUiThread(new androidx.core.widget.UiStateCaseRunnable(22, loadingHolder));
        }
        // Only code 1 counts as success; any other code, e.g. 0 or -1, takes the failure path.
        if(code == 1) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(activity, "视频已保存至相册", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(activity, "视频保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
        // Builds a query-style string such as "&code=3&msg=" followed by the URL-encoded
        // description.
        UserManage.logEventWithParam(AppInitializer.application, "saveFail", (new StringBuilder()).append("&code=").append(code).append("&msg=").append(CommonUtils.urlEncode(desc)).toString());
    }
}
