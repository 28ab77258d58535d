/*
 * Turns a permission-result map of names to grant flags into action: when storage access is
 * granted it replays the click on the album picker that asked for it, chosen by modeIndex and the
 * pending slot for the double or triple mode. On Android 13 and later only READ_MEDIA_IMAGES
 * decides; earlier versions need READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE both granted. A
 * refusal is recorded with PrefsHelper.markStoragePermissionDenied.
 */
package pelletor;

import android.Manifest;
import android.os.Build;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.utils.PrefsHelper;

import java.util.Map;
import java.util.Set;

/**
 * 权限请求结果回调。
 * 根据请求的权限列表判断是否全部授予：
 *   - Android 13+: 检查 READ_MEDIA_IMAGES 是否授予
 *   - Android 12-: 检查 READ_EXTERNAL_STORAGE + WRITE_EXTERNAL_STORAGE 是否授予
 *   - 授予后根据模式触发对应的选择按钮点击
 *   - 未授予则标记存储权限拒绝
 */
public final class PermissionResultCallback implements ActivityResultCallback {

    public final PelleTorFragment fragment;

    public PermissionResultCallback(PelleTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object o) {
        // Unchecked cast; the result must be a Map of permission name to Boolean.
        Map<String, Boolean> maps = (Map) o;
        Set<String> per = maps.keySet();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // If READ_MEDIA_IMAGES is not in the map, neither a click nor a denial follows.
            for (String key : per) {
                if (key.equals(Manifest.permission.READ_MEDIA_IMAGES)) {
                    Boolean granted = maps.get(key);
                    // A null flag counts as denied.
                    if (granted != null && granted) {
                        AppLogger.logDebug("wdc 权限获取成功0");
                        // A modeIndex outside 0 to 2 clicks nothing but still returns.
                        if (fragment.modeIndex == 0) {
                            fragment.binding.singleImgUploadView.performClick();
                        } else if (fragment.modeIndex == 1) {
                            // pendingDoubleSlot 0 picks left; any other value picks right.
                            if (fragment.pendingDoubleSlot == 0) {
                                fragment.binding.selectDoubleLeftAlbumBtn.performClick();
                            } else {
                                fragment.binding.selectDoubleRightAlbumBtn.performClick();
                            }
                        } else if (fragment.modeIndex == 2) {
                            // pendingThirdSlot 0 is left, 1 middle, anything else right.
                            if (fragment.pendingThirdSlot == 0) {
                                fragment.binding.selectThirdLeftAlbumBtn.performClick();
                            } else if (fragment.pendingThirdSlot == 1) {
                                fragment.binding.selectThirdMiddleAlbumBtn.performClick();
                            } else {
                                fragment.binding.selectThirdRightAlbumBtn.performClick();
                            }
                        }
                        // Stops the loop once the grant is handled.
                        return;
                    } else {
                        PrefsHelper.markStoragePermissionDenied();
                    }
                }
            }
        } else {
            // Counts granted storage permissions, e.g. read granted and write refused gives 1,
            // which is a denial.
            int size = 0;
            for (String key : per) {
                Boolean granted = maps.get(key);
                // Other keys in the map are ignored.
                if (key.equals(Manifest.permission.READ_EXTERNAL_STORAGE) || key.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (granted != null && granted) {
                        ++size;
                    }
                }
            }
            // Map keys are unique, so 2 means both permissions were present and granted.
            if (size == 2) {
                AppLogger.logDebug("wdc 权限获取成功1");
                // Same picker dispatch as the Android 13 branch.
                if (fragment.modeIndex == 0) {
                    fragment.binding.singleImgUploadView.performClick();
                } else if (fragment.modeIndex == 1) {
                    if (fragment.pendingDoubleSlot == 0) {
                        fragment.binding.selectDoubleLeftAlbumBtn.performClick();
                    } else {
                        fragment.binding.selectDoubleRightAlbumBtn.performClick();
                    }
                } else if (fragment.modeIndex == 2) {
                    if (fragment.pendingThirdSlot == 0) {
                        fragment.binding.selectThirdLeftAlbumBtn.performClick();
                    } else if (fragment.pendingThirdSlot == 1) {
                        fragment.binding.selectThirdMiddleAlbumBtn.performClick();
                    } else {
                        fragment.binding.selectThirdRightAlbumBtn.performClick();
                    }
                }
            } else {
                PrefsHelper.markStoragePermissionDenied();
            }
        }
    }
}
