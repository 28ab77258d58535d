/*
 * Handles the result of the crop screen for the three-image layout. For each of the left, middle
 * and right slots, it reads a crop record id from the result Intent and loads that record through
 * the shared static database session on DbMigrationHelper. It then stores the record's path on the
 * owning fragment and shows it in that slot's image view. A missing Intent ends the callback. An
 * id of zero or less skips only that slot, so the three slots update independently.
 */
package pelletor;

import android.content.Intent;
import android.support.v4.media.DaoSessionOpener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.ImageLoadUtils;

import com.fentedex.baselib.entities.CropImageEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.ui.CropImageActivity;
import com.fentedex.baselib.utils.ViewSizeUtils;

import common.DaoSessionFactory;

/** Handles crop results — sets the cropped images. */
public final class CropResultHandler implements ActivityResultCallback {
    public final PelleTorFragment owner;

    public CropResultHandler(PelleTorFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        Intent data = result.getData();
        if (data == null) return;
        int defaultIndex = CropImageActivity.DEFAULT_INDEX;
        // The extras are passed to the DAO's load as record ids. getLongExtra returns 0 when a key
        // is absent, and the "> 0" checks below treat that as "slot not cropped".
        long leftPath = data.getLongExtra("crop_left_img_path", 0L);
        long middlePath = data.getLongExtra("crop_middle_img_path", 0L);
        long rightPath = data.getLongExtra("crop_right_img_path", 0L);

        if (leftPath > 0) {
            // The static session may not exist yet, so it is built from the application context on
            // first use and reused by the later branches.
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
            }
            CropImageEntity cropLeftImageEntity = DbMigrationHelper.daoSession.cropImageEntityDao.load(leftPath);
            // The resolved path is kept in thirdLeftImgPath, which RightPhotoPickHandler later
            // reads to find crop records to save under a new id.
            owner.thirdLeftImgPath = PelleTorFragment.getCropOrSourcePath(cropLeftImageEntity);
            // Passes 94dp converted to pixels and the fragment's load width as the target size of
            // the preview.
            ImageLoadUtils.loadSizedImage(owner.fragmentActivity, owner.binding.thirdLeftImgChooseLocal,
                    owner.thirdLeftImgPath, ViewSizeUtils.dpToPx(94), owner.getImageLoadWidth());
        }

        // Same steps as the left slot, using the middle id, field and view.
        if (middlePath > 0) {
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
            }
            CropImageEntity cropMiddleImageEntity = DbMigrationHelper.daoSession.cropImageEntityDao.load(middlePath);
            owner.thirdMiddleImgPath = PelleTorFragment.getCropOrSourcePath(cropMiddleImageEntity);
            ImageLoadUtils.loadSizedImage(owner.fragmentActivity, owner.binding.thirdMiddleImgChooseLocal,
                    owner.thirdMiddleImgPath, ViewSizeUtils.dpToPx(94), owner.getImageLoadWidth());
        }

        // Same steps again for the right slot.
        if (rightPath > 0) {
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
            }
            CropImageEntity cropRightImageEntity = DbMigrationHelper.daoSession.cropImageEntityDao.load(rightPath);
            owner.thirdRightImgPath = PelleTorFragment.getCropOrSourcePath(cropRightImageEntity);
            ImageLoadUtils.loadSizedImage(owner.fragmentActivity, owner.binding.thirdRightImgChooseLocal,
                    owner.thirdRightImgPath, ViewSizeUtils.dpToPx(94), owner.getImageLoadWidth());
        }
    }
}
