/*
 * Takes the image picked for single-image mode: it resolves the returned Uri to a file path,
 * stores it on the fragment with state 1, and shows a sized preview. As an Observer, it turns each
 * observed Boolean into showing or hiding the fragment's loading indicator.
 */
package pelletor;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.ImageLoadUtils;
import androidx.lifecycle.Observer;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.ViewSizeUtils;

/** Handles single-photo picker results and loading visibility. */
public final class SinglePhotoPickHandler implements Observer, ActivityResultCallback {
    public final PelleTorFragment owner;

    public SinglePhotoPickHandler(PelleTorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object object) {
        ActivityResult o = (ActivityResult) object;
        AppLogger.logDebug("dev to_single_photo_launcher");
        Intent data = o.getData();
        // A null Intent or Uri ends the callback and keeps the previously chosen image.
        if (data == null) return;
        Uri uri = data.getData();
        if (uri == null) return;

        String filePath = FileUtils.getPathFromUri(owner.fragmentActivity, uri);
        AppLogger.logDebug("dev filePath=" + filePath);
        // A path that cannot be resolved gets a toast instead of overwriting singleImgPath with an
        // empty value.
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(owner.fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }

        owner.singleImgPath = filePath;
        // The state is set before the preview loads, so the fragment's state already reflects the
        // new path when the image appears.
        owner.setSingleImageState(1);
        ImageLoadUtils.loadSizedImage(owner.fragmentActivity, owner.binding.imgSingleChooseLocal, filePath, ViewSizeUtils.dpToPx(94), owner.getImageLoadWidth());
    }

    @Override
    public void onChanged(Object object) {
        // The observed value is unboxed as a Boolean: true shows loading and false hides it.
        if ((Boolean) object) {
            owner.showLoading();
        } else {
            owner.hideLoading();
        }
    }
}
