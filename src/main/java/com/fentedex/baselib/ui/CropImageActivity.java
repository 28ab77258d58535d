/*
 * Screen for adjusting the crops of up to three images, one per column position (left, middle,
 * right), whose paths arrive as intent extras. initData looks each path up in CropImageCache,
 * keeps copies of the entities it finds, lists them in a horizontal CropTypeAdapter and loads the
 * selected one into the CropImageView. The confirm button writes the current crop to a JPEG,
 * stores each cropped entity through greenDAO and returns their row ids in the result intent.
 * Close and Back instead copy the snapshots back onto the listed entities and finish without
 * setting a result.
 */
package com.fentedex.baselib.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.DaoSessionFactory;
import text.TextBuilder;

import app.crop.adapter.CropTypeAdapter;
import app.init.AppInitializer;
import app.model.ColumnLayout;
import app.ui.listeners.CropSizeLoader;

import com.fentedex.baselib.R;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.CropImageEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.CropImageCache;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.baselib.utils.ViewSizeUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import views.ViewFinder;

import databinding.CropImageBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class CropImageActivity extends BaseBindActivity<BasePresenter> implements
        CropTypeAdapter.CropTypeListener {

    /**
     * Filled in inflateContentView; every other method dereferences it, so they all rely on
     * inflation having succeeded.
     */
    public CropImageBinding binding;

    public static final int DEFAULT_INDEX = 0;
    public CropTypeAdapter adapter;
    /**
     * Created in initView and used by adjustImageSize to delay sizing the crop view, so initView
     * must run first.
     */
    public Handler handler;

    @Override
    public final View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_crop_image, null, false);
        //逐个查找必需的控件，缺少时抛出异常
        int id = R.id.c_crop_m;
        // Each required child is checked in turn. id always holds the last id tried, so a failed
        // lookup throws a message naming the first missing view. Some views are only checked for
        // presence and are not kept in the binding.
        if (ViewFinder.findChildView(id, view) != null) {
            id = R.id.c_crop_manage;
            ConstraintLayout cCropManage = (ConstraintLayout) ViewFinder.findChildView(id, view);
            if (cCropManage != null) {
                id = R.id.c_top_title;
                if (ViewFinder.findChildView(id, view) != null) {
                    id = R.id.cropImageView;
                    CropImageView cropImageView = (CropImageView) ViewFinder.findChildView(id, view);
                    if (cropImageView != null) {
                        id = R.id.img_close;
                        ImageView imgClose = (ImageView) ViewFinder.findChildView(id, view);
                        if (imgClose != null) {
                            id = R.id.rv_crop_list;
                            RecyclerView rvCropList = (RecyclerView) ViewFinder.findChildView(id, view);
                            if (rvCropList != null) {
                                id = R.id.tv_sure_btn;
                                TextView tvSureBtn = (TextView) ViewFinder.findChildView(id, view);
                                if (tvSureBtn != null) {
                                    id = R.id.view_top_bg;
                                    if (ViewFinder.findChildView(id, view) != null) {
                                        // The layout root must be a ConstraintLayout; any other
                                        // root type fails this cast with ClassCastException.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new CropImageBinding(root, cCropManage, cropImageView, imgClose, rvCropList, tvSureBtn);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initListener() {

    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void initView() {
        StatusBarUtils.setStatusBarStyle(this, Color.BLACK, false);

        handler = new Handler();

        // Both buttons route to onClick, which tells them apart by comparing the view with the
        // binding fields.
        binding.imgClose.setOnClickListener(this);
        binding.tvSureBtn.setOnClickListener(this);

        // The activity serves as both context and CropTypeListener for the adapter; the adapter's
        // items are filled later in initData.
        adapter = new CropTypeAdapter(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvCropList.setLayoutManager(linearLayoutManager);
        binding.rvCropList.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        // A missing string extra yields null. pelleTorTypeId defaults to 0 and chooses which side
        // is shown first.
        String cropLeftImgPath = getIntent().getStringExtra("crop_left_img_path");
        String cropMiddleImgPath = getIntent().getStringExtra("crop_middle_img_path");
        String cropRightImgPath = getIntent().getStringExtra("crop_right_img_path");
        int pelleTorTypeId = getIntent().getIntExtra("pelleTorTypeId", 0);

        CropImageCache cropImageCache = CropImageCache.getInstance();
        // Each side is looked up on its own, so any of them may be null. The list then holds 0 to
        // 3 entries in left, middle, right order.
        CropImageEntity cropLeftImageEntity = cropImageCache.findCropImage(ColumnLayout.ThirdLeft.id, cropLeftImgPath);
        CropImageEntity cropMiddleImageEntity = cropImageCache.findCropImage(ColumnLayout.ThirdMiddle.id, cropMiddleImgPath);
        CropImageEntity cropRightImageEntity = cropImageCache.findCropImage(ColumnLayout.ThirdRight.id, cropRightImgPath);

        List<CropImageEntity> items = new ArrayList<>();
        if (cropLeftImageEntity != null) {
            items.add(cropLeftImageEntity);

            // leftEntity is a separate copy of the found entity's fields, not a reference.
            // applyCropsAndFinish copies these values back to undo edits that saveCurrentCrop
            // makes in place, and only the fields assigned here take part in that restore.
            leftEntity = new CropImageEntity();
            leftEntity.cropImgPath = cropLeftImageEntity.cropImgPath;
            leftEntity.crop_left = cropLeftImageEntity.crop_left;
            leftEntity.crop_right = cropLeftImageEntity.crop_right;
            leftEntity.crop_bottom = cropLeftImageEntity.crop_bottom;
            leftEntity.crop_top = cropLeftImageEntity.crop_top;
            leftEntity.sourceImgPath = cropLeftImageEntity.sourceImgPath;
            leftEntity.pelleTorTypeId = cropLeftImageEntity.pelleTorTypeId;
        }
        if (cropMiddleImageEntity != null) {
            items.add(cropMiddleImageEntity);

            // middleEntity stays null when no middle entity was found.
            middleEntity = new CropImageEntity();
            middleEntity.cropImgPath = cropMiddleImageEntity.cropImgPath;
            middleEntity.crop_left = cropMiddleImageEntity.crop_left;
            middleEntity.crop_right = cropMiddleImageEntity.crop_right;
            middleEntity.crop_bottom = cropMiddleImageEntity.crop_bottom;
            middleEntity.crop_top = cropMiddleImageEntity.crop_top;
            middleEntity.sourceImgPath = cropMiddleImageEntity.sourceImgPath;
            middleEntity.pelleTorTypeId = cropMiddleImageEntity.pelleTorTypeId;
        }
        if (cropRightImageEntity != null) {
            items.add(cropRightImageEntity);

            rightEntity = new CropImageEntity();
            rightEntity.cropImgPath = cropRightImageEntity.cropImgPath;
            rightEntity.crop_left = cropRightImageEntity.crop_left;
            rightEntity.crop_right = cropRightImageEntity.crop_right;
            rightEntity.crop_bottom = cropRightImageEntity.crop_bottom;
            rightEntity.crop_top = cropRightImageEntity.crop_top;
            rightEntity.sourceImgPath = cropRightImageEntity.sourceImgPath;
            rightEntity.pelleTorTypeId = cropRightImageEntity.pelleTorTypeId;
        }

        // With no entity found there is nothing to crop. The user is told to change the image, and
        // the screen closes before the adapter is touched.
        if (items.size() == 0) {
            Toast.makeText(AppInitializer.getCurrentActivity(), "请更换图片后重试", Toast.LENGTH_SHORT).show();
            CropImageActivity.this.finish();
            return;
        }

        // The adapter holds the same entity objects that saveCurrentCrop later edits and onClick
        // persists.
        adapter.items = items;
        adapter.notifyDataSetChangedOnMain();

        // Left or middle is chosen only when both the requested type and that entity exist, and
        // any type matching neither id falls through to right. If the chosen side's entity is
        // missing, no image is loaded and no selection is made.
        if (pelleTorTypeId == ColumnLayout.ThirdLeft.id) {
            if (cropLeftImageEntity != null) {
                Uri uri = Uri.fromFile(new File(cropLeftImageEntity.sourceImgPath));
                binding.cropImageView.setImageUriAsync(uri);
                adapter.selectEntityType(ColumnLayout.ThirdLeft.id);
            }
        } else if (pelleTorTypeId == ColumnLayout.ThirdMiddle.id) {
            if (cropMiddleImageEntity != null) {
                Uri uri = Uri.fromFile(new File(cropMiddleImageEntity.sourceImgPath));
                binding.cropImageView.setImageUriAsync(uri);
                adapter.selectEntityType(ColumnLayout.ThirdMiddle.id);
            }
        } else if (cropRightImageEntity != null) {
            Uri uri = Uri.fromFile(new File(cropRightImageEntity.sourceImgPath));
            binding.cropImageView.setImageUriAsync(uri);
            adapter.selectEntityType(ColumnLayout.ThirdRight.id);
        }

        // A never-cropped item gets CropSizeLoader queued through View.post, so it runs later on
        // the UI thread. An item that already has a crop gets its saved rectangle restored
        // directly.
        CropImageEntity item = (CropImageEntity) adapter.items.get(adapter.selectedIndex);
        if (TextUtils.isEmpty(item.cropImgPath)) {
            binding.cropImageView.post(new CropSizeLoader(this));
        } else {
            // Rect takes left, top, right, bottom, in the same order as the crop_ fields written
            // by saveCurrentCrop.
            Rect rect = new Rect(item.crop_left, item.crop_top, item.crop_right, item.crop_bottom);
            binding.cropImageView.setCropRect(rect);
        }
    }

    /**
     * Snapshots taken in initData for applyCropsAndFinish; each is null when its side had no
     * entity.
     */
    public CropImageEntity leftEntity;
    public CropImageEntity middleEntity;
    public CropImageEntity rightEntity;
    /**
     * Reset to false at the start of every saveCurrentCrop call.
     */
    private boolean cropWriteFailed;

    /**
     * Used by the close button and by Back. Each listed entity of type left, middle or right has
     * its crop path and rectangle overwritten from the matching snapshot, then the screen
     * finishes. Because saveCurrentCrop changes these entities in place, this discards crops made
     * during this visit; sourceImgPath and pelleTorTypeId are not restored.
     */
    public final void applyCropsAndFinish() {

        List<CropImageEntity> items = adapter.items;

        for (CropImageEntity entity : items) {
            if (entity.pelleTorTypeId == ColumnLayout.ThirdLeft.id) {
                entity.cropImgPath = leftEntity.cropImgPath;
                entity.crop_top = leftEntity.crop_top;
                entity.crop_bottom = leftEntity.crop_bottom;
                entity.crop_left = leftEntity.crop_left;
                entity.crop_right = leftEntity.crop_right;
            }

            if (entity.pelleTorTypeId == ColumnLayout.ThirdMiddle.id) {
                entity.cropImgPath = middleEntity.cropImgPath;
                entity.crop_top = middleEntity.crop_top;
                entity.crop_bottom = middleEntity.crop_bottom;
                entity.crop_left = middleEntity.crop_left;
                entity.crop_right = middleEntity.crop_right;
            }

            if (entity.pelleTorTypeId == ColumnLayout.ThirdRight.id) {
                entity.cropImgPath = rightEntity.cropImgPath;
                entity.crop_top = rightEntity.crop_top;
                entity.crop_bottom = rightEntity.crop_bottom;
                entity.crop_left = rightEntity.crop_left;
                entity.crop_right = rightEntity.crop_right;
            }
        }
        CropImageActivity.this.finish();
    }

    /**
     * Fits the image, keeping its aspect ratio, inside a box that is the screen width minus 40 dp
     * wide and the screen height minus the status bar and 212 dp high. The container is sized to
     * the result at once, and the crop view is sized to it 50 ms later.
     */
    public void adjustImageSize(final int imageWidth, final int imageHeight) {
        //先适配屏幕宽度，使图片可以全部显示
        int screenWidth = CommonUtils.getScreenWidth(AppInitializer.getCurrentActivity());
        int screenHeight = CommonUtils.getScreenHeight(AppInitializer.getCurrentActivity());

        ViewGroup.LayoutParams layoutParams = binding.cCropManage.getLayoutParams();
        //状态栏高度
        int statusHeight = StatusBarUtils.getStatusBarHeight(AppInitializer.getCurrentActivity());
        screenHeight = screenHeight - statusHeight - ViewSizeUtils.dpToPx(212);
        screenWidth = screenWidth - ViewSizeUtils.dpToPx(40);

        int containerH = screenHeight;
        int containW = screenWidth;

        //按容器宽度等比缩放，超出容器高度时改按高度缩放
        int thisH = imageHeight;
        int thisW = imageWidth;

        int finalW = 0;
        int finalH = 0;
        // Example with a 960 x 1632 px box: a 4000 x 3000 image gives 960 * 3000 / 4000 = 720,
        // which fits, so the result is 960 x 720. A 1000 x 3000 image gives 2880, which is too
        // tall, so the height becomes 1632 and the width 1632 * 1000 / 3000 = 544. Integer
        // division truncates, and an imageWidth of zero throws ArithmeticException.
        finalH = containW * thisH / thisW;
        if (finalH > containerH) {
            finalH = containerH;
            finalW = finalH * thisW / thisH;
        } else {
            finalW = containW;
        }

        AppLogger.logDebug("wdc w=" + finalW + ",h=" + finalH);
        layoutParams.height = finalH;
        layoutParams.width = finalW;
        binding.cCropManage.setLayoutParams(layoutParams);

        final int finalH1 = finalH;
        final int finalW1 = finalW;
        // The values are copied into final locals for the anonymous Runnable, which applies the
        // same size to the crop view after the delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = binding.cropImageView.getLayoutParams();
                layoutParams.height = finalH1;
                layoutParams.width = finalW1;
                binding.cropImageView.setLayoutParams(layoutParams);
            }
        }, 50);
    }

    /**
     * Saves the crop of the selected item. It reads the visible crop rectangle, writes the cropped
     * bitmap as a quality-100 JPEG named with the current time in milliseconds, and stores the
     * path and rectangle in the item. If getCroppedImage returns null, nothing changes and
     * cropWriteFailed stays false, so onClick still saves and finishes.
     */
    public final void saveCurrentCrop() {
        cropWriteFailed = false;
        CropImageEntity item = (CropImageEntity) adapter.items.get(adapter.selectedIndex);
        //保存裁剪坐标到图片实体
        //和裁剪的图片路径
        Rect rect = binding.cropImageView.getCropRect();
        Bitmap croppedImage = binding.cropImageView.getCroppedImage();
        String croppedImagePath = "";
        if (croppedImage != null) {
            String srcDir = FileUtils.getExternalQuatetorDir(AppInitializer.getCurrentActivity(), "ai_img_video");
            String fn = TextBuilder.of("cropped_").append(System.currentTimeMillis()).append(".jpg").toString();
            File file = new File(srcDir, fn);
            try (FileOutputStream fout = new FileOutputStream(file)) {
                croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.flush();
                fout.close();
                croppedImagePath = file.getPath();
            } catch (IOException e) {
                e.printStackTrace();
                cropWriteFailed = true;
                Toast.makeText(this, "裁剪图片保存失败，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            // On a write error the method returns above, so the item keeps its previous crop and
            // onClick leaves the screen open.
            item.cropImgPath = croppedImagePath;
            item.crop_left = rect.left;
            item.crop_right = rect.right;
            item.crop_top = rect.top;
            item.crop_bottom = rect.bottom;

            AppLogger.logDebug(TextBuilder.of("wdc crop_left=").append(rect.left).toString());
            AppLogger.logDebug("wdc crop_right=" + rect.right);
            AppLogger.logDebug("wdc crop_top=" + rect.top);
            AppLogger.logDebug("wdc crop_bottom=" + rect.bottom);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Close discards this visit's edits. Confirm saves the current crop, persists each side
        // that has a cropped image and returns their row ids.
        if (v == binding.imgClose) {
            applyCropsAndFinish();
        } else if (v == binding.tvSureBtn) {
            //保存裁剪框坐标和路径
            saveCurrentCrop();
            if (cropWriteFailed) {
                return;
            }

            // The greenDAO session is opened here if none exists yet, and it is kept in the static
            // DbMigrationHelper field for later calls.
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
            }

            AbstractDao<CropImageEntity, Long> cropImageDao = DbMigrationHelper.daoSession.cropImageEntityDao;
            // The result reuses the launching intent, so extras are overwritten per side, and
            // sides skipped below keep whatever value came in.
            Intent intent = getIntent();
            CropImageEntity cropLeftImageEntity = adapter.findEntityByType(ColumnLayout.ThirdLeft.id);
            // Only entities with a cropped path are written. A null id means the entity has never
            // been stored: insert returns the new row id, which is reported. Otherwise the row is
            // updated and its existing id is reported.
            if (cropLeftImageEntity != null && !TextUtils.isEmpty(cropLeftImageEntity.cropImgPath)) {
                if (cropLeftImageEntity.id == null) {
                    long cropLeft = cropImageDao.insert(cropLeftImageEntity);
                    AppLogger.logDebug("wdc cropLeftImageEntity_insert_" + cropLeft);
                    intent.putExtra("crop_left_img_path", cropLeft);
                } else {
                    cropImageDao.update(cropLeftImageEntity);
                    AppLogger.logDebug("wdc cropLeftImageEntity_update_" + cropLeftImageEntity.id);
                    intent.putExtra("crop_left_img_path", cropLeftImageEntity.id);
                }
            }

            CropImageEntity cropMiddleImageEntity = adapter.findEntityByType(ColumnLayout.ThirdMiddle.id);
            // Same insert-or-update rule as the left side.
            if (cropMiddleImageEntity != null && !TextUtils.isEmpty(cropMiddleImageEntity.cropImgPath)) {
                if (cropMiddleImageEntity.id == null) {
                    long cropMiddle = cropImageDao.insert(cropMiddleImageEntity);
                    AppLogger.logDebug("wdc cropMiddleImageEntity_insert_" + cropMiddle);
                    intent.putExtra("crop_middle_img_path", cropMiddle);
                } else {
                    cropImageDao.update(cropMiddleImageEntity);
                    AppLogger.logDebug("wdc cropMiddleImageEntity_update_" + cropMiddleImageEntity.id);
                    intent.putExtra("crop_middle_img_path", cropMiddleImageEntity.id);
                }

            }

            CropImageEntity cropRightImageEntity = adapter.findEntityByType(ColumnLayout.ThirdRight.id);
            if (cropRightImageEntity != null && !TextUtils.isEmpty(cropRightImageEntity.cropImgPath)) {
                if (cropRightImageEntity.id == null) {
                    long cropRight = cropImageDao.insert(cropRightImageEntity);
                    AppLogger.logDebug("wdc cropRightImageEntity_insert_" + cropRight);
                    intent.putExtra("crop_right_img_path", cropRight);
                } else {
                    cropImageDao.update(cropRightImageEntity);
                    AppLogger.logDebug("wdc cropRightImageEntity_update_" + cropRightImageEntity.id);
                    intent.putExtra("crop_right_img_path", cropRightImageEntity.id);
                }

            }

            // RESULT_OK is set only on this path.
            setResult(RESULT_OK, intent);
            CropImageActivity.this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled like the close button, and the event is still passed to the superclass
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            applyCropsAndFinish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
