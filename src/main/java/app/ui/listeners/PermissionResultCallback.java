/*
 * Handles the result map of a multiple-permission request for picture selection, where each key is
 * a permission name and each value says whether it was granted. When enough is granted, the
 * activity loads its pictures. Otherwise the denial is recorded in preferences and the activity
 * closes.
 */
package app.ui.listeners;

import android.os.Build;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.ui.SelectPictureActivity;
import com.fentedex.baselib.utils.PrefsHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.callback.PictureChoiceCallback;

public final class PermissionResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final SelectPictureActivity activity;

    public PermissionResultCallback(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Map map = (Map) obj;
        Set keySet = map.keySet();
        // From Android 13 (API 33) on, only the media-images permission decides the outcome and
        // other keys are skipped. If that key is absent, the method returns without loading or
        // closing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Iterator it = keySet.iterator();
            while(it.hasNext()) {
                String str = (String) it.next();
                if(str.equals("android.permission.READ_MEDIA_IMAGES")) {
                    Boolean granted = (Boolean) map.get(str);
                    // A missing value is treated as denied.
                    if(granted == null || !granted) {
                        PrefsHelper.markStoragePermissionDenied();
                        activity.finish();
                    } else {
                        AppLogger.logDebug("dbg 权限获取成功0");
                        SelectPictureActivity activity = this.activity;
                        PictureChoiceCallback pictureChoiceCallback = SelectPictureActivity.callback;
                        activity.loadPictures();
                        return;
                    }
                }
            }
            return;
        }
        Iterator it2 = keySet.iterator();
        int i = 0;
        // Below API 33 both storage permissions must be granted. i counts grants among the read
        // and write keys, and since map keys are unique it ranges from 0 to 2.
        while(it2.hasNext()) {
            String str2 = (String) it2.next();
            Boolean granted2 = (Boolean) map.get(str2);
            if(str2.equals("android.permission.READ_EXTERNAL_STORAGE") || str2.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                if(granted2 != null && granted2) {
                    i++;
                }
            }
        }
        // Example: read granted and write denied gives i = 1, so the denial is recorded and the
        // screen closes.
        if(i == 2) {
            AppLogger.logDebug("dbg 权限获取成功1");
            SelectPictureActivity activity2 = this.activity;
            PictureChoiceCallback pictureChoiceCallback2 = SelectPictureActivity.callback;
            activity2.loadPictures();
        } else {
            PrefsHelper.markStoragePermissionDenied();
            activity.finish();
        }
    }
}
