/*
 * Shows the finished AI pictures stored in the local database in a swipeable pager and acts on the
 * picture whose row id is held in bornPicId: close, a more-tools popup, regenerate, open, save to
 * the gallery and show its prompt. inflateContentView builds the binding, and readIntentExtras
 * reads the ids and calls loadPictures, which fills the pager, so the binding must exist before
 * the extras are read. onClick compares the clicked view against the button fields to pick an
 * action. Saving goes through saveToGallery, which below Android Q may first request storage
 * permission and is retried from the request code 1002 handlers. Regeneration inserts two database
 * rows, replaces bornPicId with the new picture row and sends a draw task through
 * DrawingPresenter, whose results, like the picture callbacks, are posted to the UI thread.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.baselib.mgr.AppContextHolder;
import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.AiDrawTaskBean;
import com.fentedex.baselib.entities.AiPicDbDataEntity;
import com.fentedex.baselib.entities.IncantationBean;
import com.fentedex.baselib.entities.MessagePictureEvent;
import com.fentedex.baselib.entities.PictureExampleResultBean;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.presenters.DrawingPresenter;
import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FileOpenUtils;
import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.baselib.utils.PopReminderUtils;
import com.fentedex.baselib.utils.ScanCompletedListener;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.manage.PopDetailPrompt;
import com.fentedex.yijianchengpian.pop.PopDetailMoreTools;
import com.fentedex.yijianchengpian.pop.PopPermissionTipWindow;
import com.fentedex.yijianchengpian.ui.fragments.ZoomImageFragment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.misc.AiPicPagerAdapter;
import app.model.VideoTab;
import app.ui.binding.MainPageBinding;
import common.DaoSessionFactory;
import com.fentedex.baselib.mgr.UserBean;
import views.ViewFinder;

/**
 * Serves as the click listener for every button and receives both the single-picture generation
 * callbacks and the drawing task results.
 */
public class AiPicDetailActivity extends BaseBindActivity<BasePresenter> implements
        Contact.PicBornSinglePicCallBack, Contact.DrawingProductionView {

    /**
     * initView reads the binding's fields by role: footer is cast to the ViewPager2, contentFrame
     * to the bottom bar, overlayImage and imageView are the back and more icons, and panel,
     * buttonRight, tabLayout and buttonLeft are the regenerate, download, save and prompt buttons.
     */
    public MainPageBinding binding;

    /**
     * Passed as the style argument to StatusBarUtils in initView.
     */
    public static final int DEFAULT_VALUE = 0;

    public ImageView backButton;
    public ImageView moreButton;

    public LinearLayout regenerateButton;
    public LinearLayout downloadButton;
    public LinearLayout saveButton;
    public LinearLayout promptButton;
    /**
     * Only picture rows (dataType 2) whose generation has finished, in the order loadAll returns
     * them; the pager adapter shares this same list.
     */
    public ArrayList<AiPicDbDataEntity> picEntities;
    public AiPicPagerAdapter pagerAdapter;
    public AiPicDetailPageCallback pageChangeListener;
    public ConstraintLayout bottomLayout;

    /**
     * Index of bornPicId in picEntities, used as the starting page; it stays 0 when no row
     * matches.
     */
    public int currentPosition;

    /**
     * Row id of the picture every action targets; it starts as the intent extra and regeneration
     * replaces it with the id of the new picture row.
     */
    public long bornPicId;

    public PopDetailPrompt promptPopup;

    /**
     * Row loaded in onResume to decide whether this activity registers as the single-picture
     * callback.
     */
    public long lastBornPicId;

    /**
     * Created in initView and separate from the BasePresenter returned by createPresenter; it
     * sends regeneration draw tasks.
     */
    public DrawingPresenter drawingPresenter;
    /**
     * Created on the first tap of the more button and reused afterwards; onActivityResult forwards
     * request 1001 results to its report popup.
     */
    public PopDetailMoreTools moreToolsPopup;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View inflateContentView() {
        // Lets the screen follow the sensor orientation; when the activity starts in landscape,
        // the current configuration is applied to the resources again before the layout is
        // inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        Configuration currentConfig = getResources().getConfiguration();
        int currentOrientation = currentConfig.orientation;
        androidx.lifecycle.AppLogger.logDebug("屏幕方向 = " + currentOrientation);
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            getResources().updateConfiguration(currentConfig, getResources().getDisplayMetrics());
        }

        View root = getLayoutInflater().inflate(R.layout.activity_ai_pic_detail, null, false);
        // Every child view is required; the id of the first missing one goes into the exception
        int missingId = R.id.container_bottom_tools;
        // Before each lookup, missingId is moved to the id about to be searched. For example, if
        // the bottom bar and group are found but detail_more_image is not, the chain stops with
        // missingId holding that id and the exception names its resource.
        ConstraintLayout bottomBar = (ConstraintLayout) ViewFinder.findChildViewById(R.id.container_bottom_tools, root);
        if (bottomBar != null) {
            missingId = R.id.detail_group;
            Group group = (Group) ViewFinder.findChildViewById(R.id.detail_group, root);
            if (group != null) {
                missingId = R.id.detail_more_image;
                ImageView moreImage = (ImageView) ViewFinder.findChildViewById(R.id.detail_more_image, root);
                if (moreImage != null) {
                    missingId = R.id.img_page_close;
                    ImageView backImage = (ImageView) ViewFinder.findChildViewById(R.id.img_page_close, root);
                    if (backImage != null) {
                        missingId = R.id.detail_regenerate_layout;
                        LinearLayout regenerateLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.detail_regenerate_layout, root);
                        if (regenerateLayout != null) {
                            missingId = R.id.detail_save_layout;
                            LinearLayout saveLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.detail_save_layout, root);
                            if (saveLayout != null) {
                                missingId = R.id.linear_prompt;
                                LinearLayout promptLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.linear_prompt, root);
                                if (promptLayout != null) {
                                    missingId = R.id.linear_share;
                                    LinearLayout downloadLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.linear_share, root);
                                    if (downloadLayout != null) {
                                        missingId = R.id.detail_view_pager;
                                        ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(R.id.detail_view_pager, root);
                                        if (viewPager != null) {
                                            missingId = R.id.view_top_bg;
                                            View dividerView = ViewFinder.findChildViewById(R.id.view_top_bg, root);
                                            if (dividerView != null) {
                                                // Reached only when all ten child views were found;
                                                // the layout root itself must be a ConstraintLayout
                                                // for this cast to succeed.
                                                binding = new MainPageBinding((ConstraintLayout) root, bottomBar, group,
                                                        moreImage, backImage, regenerateLayout, saveLayout, promptLayout,
                                                        downloadLayout, viewPager, dividerView);
                                                return binding.getRoot();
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
        // Only reached when one lookup returned null, so missingId names the first view that was
        // missing.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void readIntentExtras() {
        Intent intent = getIntent();
        // Both ids default to 0 when the extra is absent; an id that matches no loaded picture
        // leaves the pager on its first page.
        bornPicId = intent.getLongExtra("KEY_BORN_PIC_ID", 0);
        lastBornPicId = intent.getLongExtra("KEY_LAST_BORN_PIC_ID", 0);
        // loadPictures uses binding.footer, so this depends on inflateContentView having already
        // run.
        loadPictures();
    }

    /**
     * Removes the callback that loadPictures registered on the pager.
     */
    @Override
    public final void releaseResources() {
        ((ViewPager2) binding.footer).unregisterOnPageChangeCallback(pageChangeListener);
    }

    @Override
    public final void initView() {
        int appBackColor = R.color.color_main_white;
        boolean isWhite = false;
        // Applies the status bar style and then a white navigation bar colour.
        StatusBarUtils.setStatusBarStyle(this, DEFAULT_VALUE, isWhite);
        getWindow().setNavigationBarColor(getColor(appBackColor));
        Handler handler = new Handler(Looper.getMainLooper());
        // First EventBus registration; onStart checks isRegistered before registering again, and
        // onStop unregisters.
        EventBus.getDefault().register(this);
        drawingPresenter = new DrawingPresenter(this);

        backButton = binding.overlayImage;
        moreButton = binding.imageView;
        bottomLayout = (ConstraintLayout) binding.contentFrame;
        regenerateButton = (LinearLayout) binding.panel;
        downloadButton = (LinearLayout) binding.buttonRight;
        saveButton = (LinearLayout) binding.tabLayout;
        promptButton = (LinearLayout) binding.buttonLeft;

        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        regenerateButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        promptButton.setOnClickListener(this);

        // The audit check below runs last, so it decides the visibility of download and save: both
        // are shown when it passes and both are hidden otherwise, whatever this VIP check did.
        if (UserManage.isVip()) {
            binding.buttonRight.setVisibility(View.VISIBLE);
        }

        if (UserManage.canShowAuditFeature()) {
            binding.buttonRight.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.VISIBLE);
        } else {
            binding.buttonRight.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the pager from the database. It keeps the finished picture rows, finds the page of
     * bornPicId, creates one zoom fragment per picture, then attaches the adapter and jumps to
     * that page.
     */
    public final void loadPictures() {
        // The database session is created lazily on first use
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                    DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
        }
        // Loads every row and filters in memory, so prompt rows and unfinished pictures are read
        // and then skipped.
        List<AiPicDbDataEntity> all = DbMigrationHelper.daoSession.aiPicDbDataEntityDao.loadAll();
        picEntities = new ArrayList<>();

        for (int i = 0; i < all.size(); i++) {
            AiPicDbDataEntity en = all.get(i);
            // dataType 2 marks a picture row, as the regenerate branch of onClick shows; a row
            // still being generated is left out until its finished flag is set.
            if (en.getDataType() == 2 && en.getIsPicBornFinished()) {
                picEntities.add(en);
            }
        }

        // The loop does not stop at the first match, so if several rows shared an id the last one
        // would win.
        for (int i = 0; i < picEntities.size(); i++) {
            AiPicDbDataEntity entity = picEntities.get(i);
            if (bornPicId == entity.get_id()) {
                currentPosition = i;
            }
        }

        // Fragment index i is built from picEntities index i, so adapter positions and
        // currentPosition refer to the same picture. Each fragment receives its row id under the
        // same key the intent uses.
        pagerAdapter = new AiPicPagerAdapter(this);
        pagerAdapter.picEntities = picEntities;
        for (int i = 0; i < picEntities.size(); i++) {
            AiPicDbDataEntity entity = picEntities.get(i);
            Fragment fragment = new ZoomImageFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("KEY_BORN_PIC_ID", entity.get_id());
            fragment.setArguments(bundle);
            pagerAdapter.fragments.add(fragment);
        }
        ((ViewPager2) binding.footer).setSaveEnabled(false);
        ((ViewPager2) binding.footer).setAdapter(pagerAdapter);
        // The callback is registered before setCurrentItem, so it is already attached when the
        // pager jumps to the starting page.
        pageChangeListener = new AiPicDetailPageCallback(this);
        androidx.lifecycle.AppLogger.logInfo("trace 当前需要选中的 Fragment Position = " + currentPosition);
        ((ViewPager2) binding.footer).registerOnPageChangeCallback(pageChangeListener);
        ((ViewPager2) binding.footer).setCurrentItem(currentPosition, false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 with a successful result hands the returned data to the report popup, if
        // that popup exists.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            if (moreToolsPopup.illegalReportPop != null) {
                moreToolsPopup.illegalReportPop.M(data);
            }
        }
        // 1002 is the code used for the storage permission request; if write access is granted
        // when this runs, the save for the current picture is repeated.
        if (requestCode == 1002 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            this.saveToGallery(bornPicId);
        }
    }

    /**
     * Copies the picture file of row picId into the shared gallery. Below Android Q it copies the
     * file directly into DCIM after a permission check; on Q and later it inserts the image
     * through MediaStore. It shows a toast for the result either way.
     */
    public final void saveToGallery(long picId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Read and write access are both required; if either is denied, the method prompts or
            // informs the user and returns without copying.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_DENIED
                    || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_DENIED) {
                // This flag is set by onRequestPermissionsResult after a refusal; once it is set,
                // no further system request is made and only a message asking the user to enable
                // storage access is shown.
                boolean rejected = PrefsHelper.isStoragePermissionDenied();
                if (!rejected) {
                    // The tip popup is shown alongside the system dialog and is dismissed in
                    // onRequestPermissionsResult.
                    permissionTipWindow = new PopPermissionTipWindow(this,
                            "【申请手机存储权限，用于保存图片到手机】");
                    permissionTipWindow.showPopupWindow();
                    ActivityCompat.requestPermissions(this, PopReminderUtils.storagePermissions, 1002);
                } else {
                    PopReminderUtils.showMessagePop(this, "请开启手机存储权限，为您提供下载图片功能");
                }
                return;
            }

            boolean success = false;
            String filePath = DbMigrationHelper.loadAiPicDbDataEntity(picId).getPicFilePath();
            // A row without a file path stops here with the same text that a failed copy shows.
            if (filePath == null) {
                Toast.makeText(AiPicDetailActivity.this, "图片已失效，请重新生成", Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList pendingList = CommonUtils.pendingList;
            FileInputStream inputStream = null;
            BufferedOutputStream bis = null;
            // The target is DCIM/<package name>/<original file name>, and the folder is created
            // when it is missing.
            File albumStorage = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM);
            File file = new File(filePath);
            if (!new File(albumStorage, getPackageName() + File.separator).exists()) {
                new File(albumStorage, getPackageName() + File.separator).mkdirs();
            }
            File outFile = new File(albumStorage, getPackageName() + File.separator + file.getName());
            try {
                inputStream = new FileInputStream(file);
                bis = new BufferedOutputStream(new FileOutputStream(outFile));
                int bytes;
                // Copies the file in 1024-byte chunks; read returns -1 at end of file, which ends
                // the loop.
                byte[] buffer = new byte[1024];
                while ((bytes = inputStream.read(buffer)) > 0) {
                    bis.write(buffer, 0, bytes);
                }

                // Asks the media scanner to index the new file so it shows up in the gallery.
                MediaScannerConnection.scanFile(this, new String[]{outFile.getAbsolutePath()}
                        , new String[]{"image/*"}, new ScanCompletedListener());
                // Set only after the whole copy and the scan request succeed; any exception leaves
                // it false and the failure toast is shown.
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed here; an error while closing is printed but does not
                // change the result already recorded.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Toast.makeText(AiPicDetailActivity.this, success ? "图片已保存至相册" : "图片已失效，请重新生成", Toast.LENGTH_SHORT).show();
        } else {
            // On Android Q and later no permission check is made; the image goes through
            // MediaStore instead of a direct file path.
            boolean success = false;
            String filePath = DbMigrationHelper.loadAiPicDbDataEntity(picId).getPicFilePath();
            try {
                ContentResolver resolver = getContentResolver();
                File file = new File(filePath);
                ContentValues values = CommonUtils.buildImageValues(this, file,
                        System.currentTimeMillis());
                // The insert returns the content Uri of the new gallery entry, and the file bytes
                // are then copied into that Uri.
                Uri insertedUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                CommonUtils.copyFileToUri(this, resolver, file, insertedUri);
                // Clearing the values first means the update below changes only IS_PENDING;
                // setting it to 0 after the copy makes the finished item visible in the media
                // store.
                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                getContentResolver().update(insertedUri, values, null, null);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertedUri));
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(AiPicDetailActivity.this, success ? "图片已保存至相册"
                    : "图片已失效，请重新生成", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A repeated fast tap on the same view is ignored.
        if (androidx.appcompat.app.ImageLoadUtils.isFastClick(v)) {
            return;
        }
        if (v == backButton) {
            finish();
        } else if (v == moreButton) {
            //more tools
            if (moreToolsPopup == null) {
                moreToolsPopup = new PopDetailMoreTools(this);
            }
            // The popup is reused, so its image id is refreshed on every tap to follow the current
            // picture.
            moreToolsPopup.imageId = bornPicId;
            moreToolsPopup.showPopupWindow(moreButton);
        } else if (v == regenerateButton) {
            UserBean userData = UserManage.getUserBean();
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                        DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
            }
            // Regeneration is refused while any picture row is still loading, so only one
            // generation runs at a time.
            List<AiPicDbDataEntity> all = DbMigrationHelper.daoSession.aiPicDbDataEntityDao.loadAll();
            boolean isGenerating = false;
            if (!all.isEmpty()) {
                for (int i = 0; i < all.size(); i++) {
                    AiPicDbDataEntity en = all.get(i);
                    if (en.getIsPicBornLoading() && en.dataType == 2) {
                        isGenerating = true;
                        break;
                    }
                }
            }
            if (isGenerating) {
                Toast.makeText(this, "图片正在生成中，请稍候", Toast.LENGTH_SHORT).show();
            } else {
                Context context = new WeakReference<Context>(this).get();
                PrefsHelper.getInstance();
                // Regeneration goes ahead only when the AI drawing function is not usage-limited.
                if (!FuncPermUtil.isFuncUseLimited(VideoTab.AI_DRAWING.id)) {
                    showLoading();
                    // This one timestamp becomes the talkId of both new rows, which ties the
                    // prompt row to its picture row.
                    long currentTimeMillis = System.currentTimeMillis();
                    // The new rows copy their prompts and size settings from the picture currently
                    // targeted by bornPicId.
                    AiPicDbDataEntity sourceEntity = DbMigrationHelper.loadAiPicDbDataEntity(bornPicId);

                    // Prompt record of the new generation
                    AiPicDbDataEntity promptEntity = new AiPicDbDataEntity();
                    promptEntity.talkId = String.valueOf(currentTimeMillis);
                    promptEntity.dataType = 1;
                    promptEntity.picPikPrompt = sourceEntity.picPikPrompt;
                    promptEntity.picPikEnPrompt = sourceEntity.picPikEnPrompt;
                    // insert returns the id of the new row, which the picture row stores as its
                    // promptId.
                    long promptId = DbMigrationHelper.getAiPicDbDataEntityDao().insert(promptEntity);
                    androidx.lifecycle.AppLogger.logDebug("trace newAiPicDbPromptEntity.picPikPrompt = " + sourceEntity.picPikPrompt);

                    // Picture record linked to the prompt record
                    AiPicDbDataEntity picEntity = new AiPicDbDataEntity();
                    picEntity.talkId = String.valueOf(currentTimeMillis);
                    picEntity.promptId = promptId;
                    picEntity.dataType = 2;
                    picEntity.picPikPrompt = sourceEntity.picPikPrompt;
                    picEntity.picPikEnPrompt = sourceEntity.picPikEnPrompt;
                    picEntity.pictureWidth = sourceEntity.pictureWidth;
                    picEntity.pictureHeight = sourceEntity.pictureHeight;
                    picEntity.sizeRatio = sourceEntity.sizeRatio;
                    picEntity.imgType = sourceEntity.imgType;
                    // From here on, every action targets the new picture. For example, if the
                    // current picture is row 12 and the inserts return 40 and 41, bornPicId goes
                    // from 12 to 41.
                    bornPicId = DbMigrationHelper.getAiPicDbDataEntityDao().insert(picEntity);
                    androidx.lifecycle.AppLogger.logDebug("trace newAiPicDbPicEntity.picPikPrompt = " + sourceEntity.picPikPrompt);

                    String videoStyle = UserManage.getPictureOldModel().getVideoStyle().toString();
                    // The draw task carries the new row id, both prompts, the size ratio and the
                    // style of the user's picture model; its result comes back through
                    // onSendDrawTaskResult.
                    drawingPresenter.sendDrawTask(this, bornPicId, sourceEntity.picPikEnPrompt, 0,
                            sourceEntity.picPikPrompt, sourceEntity.sizeRatio, videoStyle, 1, 0, "");
                }
            }
        } else if (v == downloadButton) {
            // Opens the stored file in another app as an image; nothing happens if the row no
            // longer exists.
            AiPicDbDataEntity aiPicDbDataEntity = DbMigrationHelper.loadAiPicDbDataEntity(bornPicId);
            if (aiPicDbDataEntity != null) {
                FileOpenUtils.openFile(this, aiPicDbDataEntity.getPicFilePath(), "image/");
            }

        } else if (v == saveButton) {
            // Saving to the gallery is offered only to VIP users; others are sent to the payment
            // page.
            if (UserManage.isVip()) {
                saveToGallery(bornPicId);
            } else {
                FuncPermUtil.showVipPayPage(UserManage.funcTagD);
            }
        } else if (v == promptButton) {
            AnimatorHelper animatorHelper = new AnimatorHelper();
            animatorHelper.init(this);
            animatorHelper.targetView = bottomLayout;
            // Moves the bottom bar down by its measured height so it gets out of the way of the
            // prompt popup.
            animatorHelper.addTranslationYAnimator(300, 0, bottomLayout.getMeasuredHeight());
            animatorHelper.playAnimatorsWithDuration(0);
            // The popup and its dismiss listener are created only once, then reused.
            if (promptPopup == null) {
                promptPopup = new PopDetailPrompt(this);
                promptPopup.setOnDismissListener(new AiPicDetailPopDismissListener(this));
            }
            // The prompt text is reloaded on every tap, so it follows bornPicId after swiping or
            // regenerating.
            AiPicDbDataEntity promptEntity = DbMigrationHelper.loadAiPicDbDataEntity(bornPicId);
            String picPikPrompt = promptEntity.picPikPrompt;
            android.support.v4.media.StringLogHelper.appendAndLog(new StringBuilder("trace initData picPikPrompt = "),
                    promptEntity.picPikPrompt);
            promptPopup.promptText.setText(picPikPrompt);
            promptPopup.showPopupWindow();
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        androidx.lifecycle.AppLogger.logDebug("trace 屏幕方向更新 orientation = " + orientation);
        // A landscape rotation is logged as an event, and any open prompt or report popup is
        // dismissed on every configuration change.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            UserManage.logEventWithParam(this, "screen_orientation", "&orientation=land");
        }

        if (promptPopup != null) {
            promptPopup.dismiss();
        }
        if (moreToolsPopup != null) {
            if (moreToolsPopup.illegalReportPop != null) {
                moreToolsPopup.illegalReportPop.dismiss();
            }
        }

    }

    // Called when a MessagePictureEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessagePictureEvent picEvent) {
        androidx.lifecycle.AppLogger.logDebug("evt onEvent=" + picEvent.getMessageCode());
        // This message code toggles the title group and the bottom bar together, using the bar's
        // current visibility as the state.
        if (picEvent.getMessageCode() == 7011448) {
            //显示和隐藏底部导航检测
            if (binding.contentFrame.getVisibility() == View.VISIBLE) {
                binding.group.setVisibility(View.GONE);
                binding.contentFrame.setVisibility(View.GONE);
            } else {
                binding.group.setVisibility(View.VISIBLE);
                binding.contentFrame.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tip popup shown with the request is dismissed whatever request code arrives.
        if (permissionTipWindow != null) {
            permissionTipWindow.dismiss();
        }
        if (requestCode == 1002) {
            // A denial is recorded when either read or write is not granted. Otherwise the
            // save is retried, and saveToGallery checks both permissions again itself.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Recording the refusal makes later saves show a message instead of asking the
                // system again.
                PrefsHelper.markStoragePermissionDenied();
            } else {
                saveToGallery(bornPicId);
            }
        }
    }

    /**
     * Checks the row of lastBornPicId each time the page resumes and, when its state is above -1,
     * puts this activity into the static single-picture callback slot in UserManage.
     */
    @Override
    public final void onResume() {
        super.onResume();
        androidx.lifecycle.AppLogger.logDebug("trace 图片详情页 onResume");
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                    DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
        }
        AiPicDbDataEntity lastPicDbDataEntity =
                DbMigrationHelper.daoSession.aiPicDbDataEntityDao.load(lastBornPicId);
        if (lastPicDbDataEntity.getPicBornState() > -1) {
            UserManage.picBornSinglePicCallBack = this;
        }

        // Download is shown only when both the VIP and the audit checks pass; nothing here hides
        // it again.
        if (UserManage.isVip() && UserManage.canShowAuditFeature()) {
            downloadButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, and on the first start initView
        // has already registered it, so registration happens here only after an onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Undoes the registration made in initViews or onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void picBornImgLoadFinish(long bornId, String answer, String finalPrompt, String finalNegativePrompt) {
        // The picture callbacks can arrive off the main thread, so each one posts its handling to
        // the UI thread.
        runOnUiThread(new androidx.appcompat.widget.TargetCaseRunnable(16, this));
    }

    @Override
    public final void picBornError(long bornId, String answer) {
        runOnUiThread(new androidx.activity.ScreenCaseRunnable(18, this));
    }

    @Override
    public final void picBornIllegal(long bornId, String content) {
        runOnUiThread(new androidx.activity.UiCaseRunnable(16, this));
    }

    @Override
    public final void onSendDrawTaskResult(int code, String msg, AiDrawTaskBean aiDrawTaskBean) {
        // The result code, task bean and message are handed to a runnable that runs on the UI
        // thread.
        runOnUiThread(new AiDrawResultRunnable(this, code, aiDrawTaskBean, msg));
    }

    /**
     * Required by DrawingProductionView; this screen ignores these results, as it does the two
     * below.
     */
    @Override
    public final void onRandomInsResult(int code, String msg, List<IncantationBean> dataList) {
    }

    @Override
    public final void onPreWordsResult(int code, int height, String msg, List<PictureExampleResultBean> dataList) {
    }

    @Override
    public final void onProductionResult(int code, int height, String msg, List<PictureExampleResultBean> dataList) {
    }

    /**
     * Set by saveToGallery when it requests storage access and dismissed in
     * onRequestPermissionsResult.
     */
    public PopPermissionTipWindow permissionTipWindow;
}
