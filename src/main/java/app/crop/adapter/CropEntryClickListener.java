/*
 * Handles a tap on one crop entry in CropTypeAdapter's list. When the adapter's listener exists,
 * it is cast to CropImageActivity, the current crop is saved and the selection moves to the tapped
 * position. The entry's source image then loads into the crop view. With no saved crop path a
 * CropSizeLoader is posted; with a saved crop the crop container is first sized to the screen and
 * a CropRectApplier carrying the entry is posted.
 */
package app.crop.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.init.AppInitializer;
import app.ui.listeners.CropRectApplier;
import app.ui.listeners.CropSizeLoader;

import com.fentedex.baselib.entities.CropImageEntity;
import com.fentedex.baselib.ui.CropImageActivity;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.baselib.utils.ViewSizeUtils;

import java.io.File;

public final class CropEntryClickListener implements View.OnClickListener {
    public final CropTypeAdapter holder;
    public final CropImageEntity entry;
    public final int position;

    public CropEntryClickListener(CropTypeAdapter holder, int position, CropImageEntity entry) {
        this.holder = holder;
        this.position = position;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // Tapping the position that is already selected returns here, so nothing is saved or
        // reloaded.
        if (position==this.holder.selectedIndex) {
            return;
        }
        CropTypeAdapter.CropTypeListener listener=this.holder.listener;
        if (listener!=null) {
            CropImageActivity activity=(CropImageActivity) listener;
            // The outgoing entry's crop is saved before selectedIndex moves to the new position.
            activity.saveCurrentCrop();
            activity.adapter.selectedIndex=position;
            activity.adapter.notifyDataSetChanged();
            if (TextUtils.isEmpty(entry.cropImgPath)) {
                // no saved crop yet: show the source image
                activity.binding.cropImageView.setImageUriAsync(Uri.fromFile(new File(entry.sourceImgPath)));
                // post queues the follow-up on the view's message queue, so it runs after this
                // click handler returns.
                activity.binding.cropImageView.post(new CropSizeLoader(activity));
            } else {
                int sw = CommonUtils.getScreenWidth(AppInitializer.getCurrentActivity());
                int sh = CommonUtils.getScreenHeight(AppInitializer.getCurrentActivity());
                ViewGroup.LayoutParams layoutParams = activity.binding.cCropManage.getLayoutParams();
                // The container height is the screen height minus the status bar and 212dp, and
                // its width is the screen width minus 40dp. For example, a 1080x2340 screen with a
                // 60px status bar at density 3 gives 2340-60-636=1644 high and 1080-120=960 wide.
                int viewHeight = sh - StatusBarUtils.getStatusBarHeight(AppInitializer.getCurrentActivity()) - ViewSizeUtils.dpToPx(212);
                int viewWidth = sw - ViewSizeUtils.dpToPx(40);
                layoutParams.height = viewHeight;
                layoutParams.width = viewWidth;
                activity.binding.cCropManage.setLayoutParams(layoutParams);
                activity.binding.cropImageView.setImageUriAsync(Uri.fromFile(new File(entry.sourceImgPath)));
                activity.binding.cropImageView.post(new CropRectApplier(activity, entry));
            }
        }
    }
}
