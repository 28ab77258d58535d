/*
 * Lists local pictures in a four-column grid and hands the chosen one on in one of three ways,
 * depending on funType and the JSON parameters. It may return the picture as the activity result,
 * pass it to the static callback, or open CropPicActivity through cropLauncher. onResume checks
 * the storage permission, which is READ_MEDIA_IMAGES on API 33 and up and WRITE_EXTERNAL_STORAGE
 * below. With permission and no request made, it calls loadPictures, which runs a worker on
 * ContextSingleton. That worker posts message 1 to this handler, which fills the adapter. A radio
 * tap only marks a picture and enables the confirm button, while tapping the item itself confirms
 * at once.
 */
package com.fentedex.baselib.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.appcompat.widget.TargetCaseRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.ExternalStorageClickListener;
import actions.MediaStorageClickListener;
import app.crop.adapter.LocalPictureAdapter;
import bindings.SelectPictureBinding;
import app.callback.PictureChoiceCallback;
import ui.contract.MultiplePermissionsContract;
import ui.contract.StartIntentForResultContract;
import app.init.AppInitializer;
import json.JsonParser;
import views.ViewFinder;
import app.ui.listeners.PermissionResultCallback;
import app.ui.listeners.SelectPictureResultCallback;
import app.model.ColumnLayout;
import app.model.VideoTab;
import app.adapter.ItemViewHolder;
import text.TextBuilder;

import com.fentedex.baselib.R;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.baselib.entities.ImgVideoSelectPicParam;
import com.fentedex.baselib.entities.LocalPictureResult;
import com.fentedex.baselib.mgr.PermissionRequestCallback2;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.ContextSingleton;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.PopReminderUtils;
import com.fentedex.baselib.utils.ProtocolPopUtils;
import com.fentedex.baselib.utils.StatusBarUtils;

import java.util.List;
import java.util.concurrent.Executors;

public class SelectPictureActivity extends BaseBindActivity<BasePresenter> implements ItemViewHolder.ItemClickCallback, ItemViewHolder.OnItemChildClickListener {

    public SelectPictureBinding binding;
    public LocalPictureAdapter adapter;
    /**
     * Assigned by reference from ContextSingleton.pictures, so loadPictures' clear() empties it
     * too.
     */
    public List<LocalPictureResult> pictureList;
    /**
     * Null until an item or its radio child is tapped; confirmSelection passes it on as is.
     */
    public LocalPictureResult selectedPicture;
    /**
     * Each message hides the loading view. Message 1 means ContextSingleton.pictures has been
     * filled: the list goes to the adapter and the grid scrolls to the last entry. Any exception
     * is caught and printed, leaving the grid unchanged.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            if (msg.what == 1) {
                try {
                    ContextSingleton instance = ContextSingleton.getInstance(SelectPictureActivity.this);
                    pictureList = instance.pictures;
                    AppLogger.logDebug("devmeng pic list size = > " + pictureList.size());
                    adapter.replaceItems(pictureList);
                    binding.pictureRecyclerView.scrollToPosition(pictureList.size() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Alias for the binding's select text; it stays disabled until a radio child is tapped.
     */
    public TextView confirmButton;
    public androidx.activity.result.ActivityResultLauncher cropLauncher;
    public String paramJson;
    public int funType;
    /**
     * Static so that start can hand the callback across to the new activity; every call to start
     * overwrites it for all instances.
     */
    public static PictureChoiceCallback callback;

    /**
     * Set when the authorization dialog is shown, and nothing in this class sets it back to false,
     * so onResume itself will not load pictures afterwards.
     */
    public boolean permissionRequested;

    public androidx.activity.result.ActivityResultLauncher permissionLauncher;

    /**
     * The intent is started with startActivity and carries the JSON under "param_key" and the mode
     * under "fun_key".
     */
    public static void start(Activity activity, String paramJson, int funType, PictureChoiceCallback callback) {
        SelectPictureActivity.callback = callback;
        Intent intent = new Intent(activity, SelectPictureActivity.class);
        intent.putExtra("param_key", paramJson);
        intent.putExtra("fun_key", funType);
        activity.startActivity(intent);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View inflateContentView() {
        // Uses the same lookup-and-throw pattern as CropPicActivity, where id names the first
        // missing view.
        View view = getLayoutInflater().inflate(R.layout.activity_select_picture, null, false);
        int id = R.id.img_page_close;
        ImageView closeImage = (ImageView) ViewFinder.findChildView(id, view);
        if (closeImage != null) {
            id = R.id.recycler_view_picture;
            RecyclerView pictureRecyclerView = (RecyclerView) ViewFinder.findChildView(id, view);
            if (pictureRecyclerView != null) {
                id = R.id.tv_correct_select;
                TextView correctSelectText = (TextView) ViewFinder.findChildView(id, view);
                if (correctSelectText != null) {
                    id = R.id.view_bottom_bg;
                    View bottomBgView = ViewFinder.findChildView(id, view);
                    if (bottomBgView != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new SelectPictureBinding(root, closeImage, pictureRecyclerView, correctSelectText, bottomBgView, 0);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initView() {
        StatusBarUtils.setStatusBarStyle(this, Color.BLACK, false);
        paramJson = getIntent().getStringExtra("param_key");
        funType = getIntent().getIntExtra("fun_key", 0);
        adapter = new LocalPictureAdapter(this);
        binding.pictureRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.pictureRecyclerView.setAdapter(adapter);
        // Item taps reach onItemClick and radio taps reach onItemChildClick.
        adapter.itemClickCallback = this;
        adapter.itemLongClickCallback = this;
        binding.closeImage.setOnClickListener(this);
        confirmButton = binding.correctSelectText;
        confirmButton.setEnabled(false);
        binding.bottomBgView.setOnClickListener(this);

        StartIntentForResultContract startIntentForResultContract = new StartIntentForResultContract();
        SelectPictureResultCallback selectPictureResultCallback = new SelectPictureResultCallback(this);
        // The Activity Result API requires launchers to be registered before the activity reaches
        // STARTED, so this must stay in setup code rather than in click handlers.
        cropLauncher = registerForActivityResult(startIntentForResultContract, selectPictureResultCallback);

        MultiplePermissionsContract contract = new MultiplePermissionsContract();
        PermissionResultCallback permissionResultCallback = new PermissionResultCallback(this);
        permissionLauncher = registerForActivityResult(contract, permissionResultCallback);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initListener() {

    }

    public final void loadPictures() {
        // Paired with the hideLoading call in handler.handleMessage.
        showLoading();
        ContextSingleton instance = ContextSingleton.getInstance(this);
        // Points the singleton at this handler so the worker's message reaches this activity;
        // onDestroy undoes it.
        instance.handler = this.handler;
        instance.pictures.clear();
        Executors.newCachedThreadPool().execute(new TargetCaseRunnable(11, instance));
    }


    /**
     * AI_VIDEO parses AiStoryBoardEntity and passes its width and height as the crop ratio.
     * AI_IMG_VIDEO passes only the path and funType, and launches only when isCrop is set and
     * pelleTorTypeId equals ColumnLayout.Single.id; otherwise nothing opens and this page stays.
     */
    public final void launchCropPage(Activity activity, LocalPictureResult localPictureResult) {
        if (funType == VideoTab.AI_VIDEO.id) {
            JsonParser jsonConverter = new JsonParser();
            AiStoryBoardEntity aiStoryBoardEntity = jsonConverter.parse(AiStoryBoardEntity.class, paramJson);
            Intent startIntent = new Intent(activity, CropPicActivity.class);
            // The content URI is turned into a file path because CropPicActivity decodes with
            // BitmapFactory.decodeFile.
            startIntent.putExtra("param_key", FileUtils.getPathFromUri(AppInitializer.getCurrentActivity(), localPictureResult.imgUri));
            startIntent.putExtra("width_key", aiStoryBoardEntity.width);
            startIntent.putExtra("height_key", aiStoryBoardEntity.height);
            startIntent.putExtra("fun_key", funType);
            cropLauncher.launch(startIntent);

        }
        if (funType == VideoTab.AI_IMG_VIDEO.id) {
            JsonParser jsonConverter = new JsonParser();
            ImgVideoSelectPicParam paramEntity = jsonConverter.parse(ImgVideoSelectPicParam.class, paramJson);
            if (paramEntity.isCrop && paramEntity.pelleTorTypeId == ColumnLayout.Single.id) {
                Intent startIntent = new Intent(activity, CropPicActivity.class);
                startIntent.putExtra("param_key", FileUtils.getPathFromUri(AppInitializer.getCurrentActivity(), localPictureResult.imgUri));
                startIntent.putExtra("fun_key", funType);
                cropLauncher.launch(startIntent);
            }
        }
    }

    public final void confirmSelection() {
        if (funType == VideoTab.AI_IMG_VIDEO.id) {
            JsonParser jsonConverter = new JsonParser();
            ImgVideoSelectPicParam paramEntity = jsonConverter.parse(ImgVideoSelectPicParam.class, paramJson);
            // When parsing yields null, nothing happens and the page stays open.
            if (paramEntity != null) {
                if (paramEntity.isCrop) {
                    launchCropPage(this, selectedPicture);
                } else {
                    // 执行回调
                    if (callback != null) {
                        callback.onPictureChosen(selectedPicture, paramJson);
                    }
                    finish();
                }
            }
        } else if (funType == VideoTab.AI_VIDEO.id) {
            launchCropPage(this, selectedPicture);
        } else {
            // Any other mode returns the picture under "KEY_BUNDLE_DATA" as the activity result.
            Intent data = new Intent();
            data.putExtra("KEY_BUNDLE_DATA", selectedPicture);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public final void onItemClick(ItemViewHolder viewHolder, Object item, int position) {
        // An item tap confirms at once and skips the network check that the confirm button
        // applies.
        selectedPicture = (LocalPictureResult) item;
        confirmSelection();
    }

    @Override
    public final void onItemChildClick(ItemViewHolder viewHolder, View childView, Object item, int childViewType) {
        LocalPictureResult localPictureResult = (LocalPictureResult) item;
        // Only the radio child selects; other child views are ignored.
        if (childView == viewHolder.getView(R.id.rb_select_picture)) {
            confirmButton.setText(R.string.string_tjyc_correct_select);
            confirmButton.setEnabled(true);
            confirmButton.setOnClickListener(this);
            selectedPicture = localPictureResult;
            Toast.makeText(this, TextBuilder.of("文件名：").append(localPictureResult.fileName).toString(), Toast.LENGTH_SHORT).show();
            AppLogger.logDebug("devmeng 选中文件路径：" + localPictureResult.imgFilePath);
            AppLogger.logDebug("devmeng 选中文件大小：" + Formatter.formatFileSize(this, localPictureResult.size));
            LocalPictureAdapter pictureAdapter = adapter;
            // The previously marked row is refreshed before the index changes and the new row
            // after, so one row loses its mark and the other gains it. childViewType is used as
            // the adapter position.
            pictureAdapter.refreshItemAt(pictureAdapter.selectedIndex);
            pictureAdapter.selectedIndex = childViewType;
            pictureAdapter.refreshItemAt(childViewType);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        AppLogger.logDebug("正常执行");
        // When ImageLoadUtils.isFastClick(v) is true, the click is dropped before any branch runs.
        if (ImageLoadUtils.isFastClick(v)) {
            AppLogger.logDebug("点的太快了!!");
            return;
        }
        if (v == confirmButton) {
            // Only the confirm button requires a network connection.
            if (!CommonUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, "无法连接到网络", Toast.LENGTH_SHORT).show();
                return;
            }
            confirmSelection();
        } else if (v == binding.closeImage) {
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppLogger.logError("选中照片 onResume");
        boolean fetchList = false;
        // On API 33 and up only READ_MEDIA_IMAGES is checked. Below that, WRITE_EXTERNAL_STORAGE
        // is checked, but both read and write are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // With only granted and denied as possible results, "not denied" means granted.
            if (AppInitializer.getCurrentActivity().checkSelfPermission(android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_DENIED) {
                fetchList = true;
            } else {
                // After an earlier refusal, a reminder pop with MediaStorageClickListener is shown
                // instead of asking again.
                if (PrefsHelper.isStoragePermissionDenied()) {
                    PopReminderUtils.showStoragePermissionPop(this, new MediaStorageClickListener(3, this));
                    fetchList = false;
                } else {
                    // The dialog receives permissionLauncher and the permission array through
                    // PermissionRequestCallback2.
                    permissionRequested = true;
                    Activity activity = AppInitializer.getCurrentActivity();
                    String message = getString(R.string.string_request_album_read_permission);
                    String[] permissions = {android.Manifest.permission.READ_MEDIA_IMAGES};
                    ProtocolPopUtils.showAuthorizationDialog((Activity) android.support.v4.media.StringLogHelper.checkNotNull(activity),
                            message, new PermissionRequestCallback2(permissionLauncher, permissions));
                    fetchList = false;
                }
            }
        } else {
            if (AppInitializer.getCurrentActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                fetchList = true;
            } else {
                if (PrefsHelper.isStoragePermissionDenied()) {
                    PopReminderUtils.showStoragePermissionPop(this, new ExternalStorageClickListener(1, this));
                    fetchList = false;
                } else {
                    permissionRequested = true;
                    Activity activity = AppInitializer.getCurrentActivity();
                    String message = getString(R.string.string_request_album_read_permission);
                    String[] permissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ProtocolPopUtils.showAuthorizationDialog((Activity) android.support.v4.media.StringLogHelper.checkNotNull(activity),
                            message, new PermissionRequestCallback2(permissionLauncher, permissions));
                    fetchList = false;
                }
            }
        }

        if (!fetchList) {
            return;
        }


        AppLogger.logError(TextBuilder.of("是否获取照片列表 = ").append(!permissionRequested).toString());
        // Pictures load only when permission is held and no request has been made in this
        // instance.
        if (!permissionRequested) {
            loadPictures();
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending messages so handleMessage cannot touch this destroyed activity's adapter
        // or views.
        handler.removeCallbacksAndMessages(null);
        ContextSingleton instance = ContextSingleton.getInstance(this);
        // The singleton's handler is replaced only if it is still this one, so a newer instance's
        // handler is left alone. A plain Handler ignores messages, so later worker posts do
        // nothing.
        if (instance.handler == handler) {
            instance.handler = new Handler(Looper.getMainLooper());
        }
        super.onDestroy();
    }
}
