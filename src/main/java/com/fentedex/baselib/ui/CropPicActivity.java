/*
 * Shows a picture from a file path passed in the launch intent inside a zoomable PhotoView, sizes
 * the crop frame to a target aspect ratio, and on confirm saves what the crop area draws as a JPEG
 * whose path becomes the activity result. inflateContentView builds the binding that every later
 * method reads. initView reads the "param_key", "width_key", "height_key" and "fun_key" extras and
 * branches on funType. AI_VIDEO takes the ratio from the width and height extras, while
 * AI_IMG_VIDEO picks a PicOrientation from the bitmap's shape. The sure button passes through
 * FuncPermUtil before showLoading and saveCroppedImage, and the worker's callback hides loading
 * and finishes on the UI thread.
 */
package com.fentedex.baselib.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crop.adapter.SizeAdapter;
import bindings.CropPicBinding;
import app.init.AppInitializer;
import app.ui.listeners.CropPicZoomLogger;
import app.model.PicOrientation;
import app.model.VideoTab;
import app.audio.sink.MultiTaskRunnable;
import views.ViewFinder;
import com.github.chrisbanes.photoview.OnScaleChangedListener;

import com.github.chrisbanes.photoview.PhotoView;
import com.fentedex.baselib.R;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.pop.PopFuncUsePerm;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.ContextSingleton;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.baselib.utils.ViewSizeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

public class CropPicActivity extends BaseBindActivity<BasePresenter> implements SizeAdapter.SizeListener {

    /**
     * Null until inflateContentView runs; initView, saveCroppedImage and onClick all dereference
     * it.
     */
    public CropPicBinding binding;
    /**
     * Gets this activity as its SizeListener, but it is only given items in the AI_IMG_VIDEO
     * branch.
     */
    public SizeAdapter adapter;
    /**
     * Compared against VideoTab ids; any other value skips both sizing branches, so the crop frame
     * keeps its layout size and no image is set.
     */
    public int funType;
    /**
     * Decoded directly with BitmapFactory.decodeFile, so it must be a file system path rather than
     * a content URI.
     */
    public String filePath;

    /**
     * Fallback for the int extras when the intent lacks them.
     */
    public static final int DEFAULT_INT = 0;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View inflateContentView() {
        // Inflated without a parent because the root itself is returned as the content view.
        View view = getLayoutInflater().inflate(R.layout.activity_crop_pic, null, false);
        // id always holds the last id looked up, so the exception below names the first view that
        // is missing.
        int id = R.id.c_choose_img_size;
        ConstraintLayout chooseSizeLayout = (ConstraintLayout) ViewFinder.findChildView(id, view);
        if (chooseSizeLayout != null) {
            id = R.id.c_crop_view;
            ConstraintLayout cropViewLayout = (ConstraintLayout) ViewFinder.findChildView(id, view);
            if (cropViewLayout != null) {
                id = R.id.c_edit_view;
                // This view and the title, size text, interval and top background views are only
                // checked for presence and are not kept in the binding.
                if ((ConstraintLayout) ViewFinder.findChildView(id, view) != null) {
                    id = R.id.c_top_title;
                    if ((ConstraintLayout) ViewFinder.findChildView(id, view) != null) {
                        id = R.id.crop_frame;
                        FrameLayout cropFrame = (FrameLayout) ViewFinder.findChildView(id, view);
                        if (cropFrame != null) {
                            id = R.id.img_close;
                            ImageView closeImage = (ImageView) ViewFinder.findChildView(id, view);
                            if (closeImage != null) {
                                id = R.id.photo_view;
                                PhotoView photoView = (PhotoView) ViewFinder.findChildView(id, view);
                                if (photoView != null) {
                                    id = R.id.rv_choose_size;
                                    RecyclerView sizeRecyclerView = (RecyclerView) ViewFinder.findChildView(id, view);
                                    if (sizeRecyclerView != null) {
                                        id = R.id.tv_c_size;
                                        if ((TextView) ViewFinder.findChildView(id, view) != null) {
                                            id = R.id.tv_sure_btn;
                                            TextView sureButton = (TextView) ViewFinder.findChildView(id, view);
                                            if (sureButton != null) {
                                                id = R.id.v_interval;
                                                if (ViewFinder.findChildView(id, view) != null) {
                                                    id = R.id.view_top_bg;
                                                    if (ViewFinder.findChildView(id, view) != null) {
                                                        // The cast requires the layout's root element to be
                                                        // a ConstraintLayout.
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        binding = new CropPicBinding(root, chooseSizeLayout, cropViewLayout,
                                                                cropFrame, closeImage, photoView, sizeRecyclerView, sureButton);
                                                        return root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initView() {
        StatusBarUtils.setStatusBarStyle(this, Color.BLACK, false);
        filePath = getIntent().getStringExtra("param_key");
        int width = getIntent().getIntExtra("width_key", DEFAULT_INT);
        int height = getIntent().getIntExtra("height_key", DEFAULT_INT);
        funType = getIntent().getIntExtra("fun_key", DEFAULT_INT);
        adapter = new SizeAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.sizeRecyclerView.setLayoutManager(layoutManager);
        binding.sizeRecyclerView.setAdapter(adapter);
        // The frame's existing params object is changed in place and then reapplied with
        // setLayoutParams so the new size takes effect.
        ViewGroup.LayoutParams params = binding.cropFrame.getLayoutParams();
        int screenWidth = CommonUtils.getScreenWidth(this);
        int screenHeight = CommonUtils.getScreenHeight(this);
        // AI_VIDEO hides the size picker and fits the frame to the width:height ratio from the
        // intent extras.
        if (funType == VideoTab.AI_VIDEO.id) {
            binding.chooseSizeLayout.setVisibility(View.GONE);
            //先适配高
            int screenNeedHeight = screenHeight - ViewSizeUtils.dpToPx(104);
            if (screenNeedHeight > 1920) {
                screenNeedHeight = 1920;
            }
            if (screenWidth > 1920) {
                screenWidth = 1920;
            }
            // Multiplying before dividing keeps integer precision. For example, a 1080 px width
            // with 720x1280 gives 1080*1280/720 = 1920. If the usable height is 1800, the if
            // branch runs and the width becomes 1800*720/1280 = 1012, so the frame is 1012x1800.
            int needHeight = screenWidth * height / width;
            if (needHeight > screenNeedHeight) {
                AppLogger.logDebug("wdc " + "所需高度大于分配高度");
                int needWidth = screenNeedHeight * width / height;
                params.height = screenNeedHeight;
                params.width = needWidth;
            } else {
                int needWidth = screenWidth;
                params.height = needHeight;
                params.width = needWidth;
            }
            binding.cropFrame.setLayoutParams(params);

            Bitmap bitmap = BitmapFactory.decodeFile(filePath);

            // Replaces the attacher's scale listener. This one only passes scaleFactor and the
            // focus point to AppLogger.r.
            binding.photoView.getAttacher().setOnScaleChangeListener(new OnScaleChangedListener() {
                @Override
                public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                    AppLogger.logDebug("wdc " + "scaleFactor=" + scaleFactor);
                    AppLogger.logDebug("wdc " + "focusX=" + focusX);
                    AppLogger.logDebug("wdc " + "focusY=" + focusY);
                }
            });
            binding.photoView.setImageBitmap(bitmap);

        } else if (funType == VideoTab.AI_IMG_VIDEO.id) {
            // AI_IMG_VIDEO shows the picker filled with every PicOrientation value, in declaration
            // order.
            binding.chooseSizeLayout.setVisibility(View.VISIBLE);
            adapter.items = new ArrayList<>(Arrays.asList(PicOrientation.values()));
            adapter.notifyDataSetChangedOnMain();
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            PicOrientation item;
            // When decoding fails, the frame keeps its layout size and neither the image nor the
            // zoom listener is set.
            if (bitmap != null) {
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();

                // This copy follows the adapter's order, so selectedIndex 0 or 1 marks the same
                // entry as item. Landscape and square bitmaps take entry 0, and portrait bitmaps
                // take entry 1.
                List<PicOrientation> items = new ArrayList<>(Arrays.asList(PicOrientation.values()));
                if (bitmapWidth >= bitmapHeight) {
                    item = items.get(0);
                    adapter.selectedIndex = 0;
                    adapter.notifyDataSetChangedOnMain();
                } else {
                    item = items.get(1);
                    adapter.selectedIndex = 1;
                    adapter.notifyDataSetChangedOnMain();
                }

                ViewGroup.LayoutParams params1 = binding.cropFrame.getLayoutParams();
                int screenWidth1 = CommonUtils.getScreenWidth(this);
                int screenHeight1 = CommonUtils.getScreenHeight(this);
                int statusBarHeight = StatusBarUtils.getStatusBarHeight(AppInitializer.getCurrentActivity());
                // This branch leaves 174dp plus the status bar height for the controls and has no
                // 1920 px cap.
                int screenNeedHeight1 = screenHeight1 - ViewSizeUtils.dpToPx(174) - statusBarHeight;
                int ratioH = item.height;
                int ratioW = item.width;
                //先适配高
                int needHeight1 = screenWidth1 * ratioH / ratioW;
                if (needHeight1 > screenNeedHeight1) {
                    int needWidth = screenNeedHeight1 * ratioW / ratioH;
                    params1.height = screenNeedHeight1;
                    params1.width = needWidth;
                } else {
                    int needWidth = screenWidth1;
                    params1.height = needHeight1;
                    params1.width = needWidth;
                }
                AppLogger.logDebug("wdc needHeight=" + params1.height + ",needWidth=" + params1.width);
                binding.cropFrame.setLayoutParams(params1);
                binding.photoView.getAttacher().setOnScaleChangeListener(new CropPicZoomLogger(this));
                binding.photoView.setImageBitmap(bitmap);
            }
        }

        // Both clicks are routed to onClick below.
        binding.closeImage.setOnClickListener(this);
        binding.sureButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initListener() {

    }

    /**
     * Renders cropViewLayout at its current pixel size, so the image at its current zoom and pan
     * is captured rather than the source file. This must run after layout, because
     * Bitmap.createBitmap throws on a zero width or height.
     */
    public final void saveCroppedImage() {
        Bitmap croppedBitmap = Bitmap.createBitmap(binding.cropViewLayout.getWidth(), binding.cropViewLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedBitmap);
        binding.cropViewLayout.draw(canvas);
        ContextSingleton.getInstance(this);
        long currentTimeMillis = System.currentTimeMillis();
        new SimpleDateFormat("yyyyMMdd-HH-mm-ss").format(new Date(currentTimeMillis));
        String cropDir = FileUtils.getExternalQuatetorDir(this, "crop");
        // The file name is the current time in milliseconds plus ".jpg", inside the "crop"
        // directory that FileUtils resolves.
        String savedImagePath = new File(cropDir, String.valueOf(System.currentTimeMillis()).concat(".").concat("jpg")).getPath();
        // The worker reports the saved path, and an empty string signals failure.
        FileUtils.FileCallback fileCallback = new FileUtils.FileCallback() {

            @Override
            public void onResult(String s) {
                // onResult arrives off the main thread, so the view work and finish are posted to
                // the UI thread; hideLoading matches the showLoading that onClick calls before
                // saving.
                AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (!s.isEmpty()) {
                            AppLogger.logError("保存成功");
                            Intent intent = new Intent();
                            intent.putExtra("filePath", s);
                            // The path reaches whatever launcher started this page, such as
                            // cropLauncher in SelectPictureActivity.
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // No setResult call is made here, so the caller receives Android's
                            // default RESULT_CANCELED.
                            AppLogger.logError("保存失败");
                            Toast.makeText(AppInitializer.getCurrentActivity(), "截取失败，请重试", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }
                });


            }
        };
        // Writes the bitmap to the file on a worker thread and reports the path back
        Executors.newCachedThreadPool().submit(new MultiTaskRunnable(savedImagePath, croppedBitmap, fileCallback, 2));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Closing sets no result, so the caller sees a cancellation.
        if (v == binding.closeImage) {
            finish();
        } else if (v == binding.sureButton) {
            // When this returns true, the save runs only from onConfirm; when it returns false,
            // the save runs at once below. Both paths show loading before saving.
            boolean showFuncUsePerm = FuncPermUtil.showFuncUsePerm(new PopFuncUsePerm.ConfirmListener() {
                @Override
                public void onConfirm() {
                    showLoading();
                    saveCroppedImage();
                }
            });
            if (!showFuncUsePerm) {
                showLoading();
                saveCroppedImage();
            }

        }
    }
}
