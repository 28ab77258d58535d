/*
 * Report form popup with a reason field, three image slots and a submit button that is enabled
 * only while the reason field is non-empty. A tap on a slot checks the media permission on the
 * current activity. It then either shows an authorization dialog or launches an image picker with
 * request code 1001 and records the slot. M takes the picker's result Intent, resolves the file
 * path through the content resolver, and passes it to BgmPlayer.a with an UploadCallback that
 * toasts on failure. Submit dismisses and sends the question, answer, reason, images as JSON,
 * itemId and user code through TextAuditPresenter.
 */
package com.fentedex.baselib.pop;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.media.StringLogHelper;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AppLogger;

import app.adapter.BaseView;
import app.callback.UploadListener;
import app.device.DeviceInfoHelper;
import app.init.AppInitializer;
import app.init.NoOpTextWatcher;

import com.fentedex.baselib.R;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.mgr.PermissionRequestCallback;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.presenters.EmptyCallback;
import com.fentedex.baselib.presenters.TextAuditPresenter;
import com.fentedex.baselib.utils.BgmPlayer;
import com.fentedex.baselib.utils.ProtocolPopUtils;

import json.JsonParser;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements BaseView because the presenter is constructed with this popup as its view.
 */
public class PopIllegalReport extends BasePopupWindow implements View.OnClickListener, BaseView {

    public final TextAuditPresenter presenter;
    public final Context hostContext;
    public String questionText;
    public int itemId;
    public String answerText;
    public TextView submitBtn;
    public ImageView closeBtn;
    public EditText contentInput;
    public ImageView uploadFirstImg;
    public ImageView uploadSecondImg;
    public ImageView uploadThirdImg;

    /**
     * Holds the three slot views in order 0, 1, 2, matching the slot numbers that onClick passes
     * to L.
     */
    public ArrayList imageViews;
    /**
     * Set by the caller before showing; it is JSON-encoded at submit only when non-null and
     * non-empty.
     */
    public ArrayList imagePaths;
    /**
     * Slot index 0 to 2 of the most recent picker launch; it is written only when the permission
     * is already held.
     */
    public int pickSlot;


    /**
     * IllegalReportPop
     * 构造函数。
     *
     * @param context 上下文
     */
    public PopIllegalReport(Context context) {
        super(context);
        setContentView(q());
        hostContext = (Context) ContextToastHelper.checkNotNull(context);
        presenter = new TextAuditPresenter(this);
        // Back press and outside taps are ignored, so the close button or submit must end the
        // form.
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    public final View q() {
        return createPopupById(R.layout.pop_video_illegal_report);
    }

    @Override
    public final void onViewCreated(View contentView) {
        contentInput = (EditText) contentView.findViewById(R.id.et_input_report);
        uploadFirstImg = (ImageView) contentView.findViewById(R.id.img_upload_first);
        uploadSecondImg = (ImageView) contentView.findViewById(R.id.img_upload_second);
        uploadThirdImg = (ImageView) contentView.findViewById(R.id.img_upload_third);
        submitBtn = (TextView) contentView.findViewById(R.id.tv_report_submit);
        closeBtn = (ImageView) contentView.findViewById(R.id.img_pop_close);

        uploadFirstImg.setOnClickListener(this);
        uploadSecondImg.setOnClickListener(this);
        uploadThirdImg.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);

        imageViews = new ArrayList<>();
        imageViews.add(uploadFirstImg);
        imageViews.add(uploadSecondImg);
        imageViews.add(uploadThirdImg);

        contentInput.addTextChangedListener(new NoOpTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString();
                // The text is not trimmed, so a reason made only of spaces still enables submit.
                submitBtn.setEnabled(trim.length() > 0);
            }
        });
    }

    @Override
    public final void onClick(View v) {
        if (v == closeBtn) {
            // 关闭弹框
            dismiss();

        } else if (v == submitBtn) {
            // 提交举报
            dismiss();
            TextAuditPresenter textPresenter = this.presenter;
            String question = questionText;
            String answer = answerText;
            String content = contentInput.getText().toString();
            String itemIdStr = String.valueOf(itemId);
            ArrayList images = imagePaths;
            // imgs stays "" for a null or empty list; a list of two paths becomes a JSON array
            // string.
            String imgs = "";
            if (images != null && images.size() > 0) {
                imgs = JsonParser.toJson(images);
            }
            String userCode = UserManage.getUserCode("resultIllegalReport");
            com.fentedex.baselib.net.ApiService dataService = DataService.getInstance();
            // The presenter subscribes to the report request and hands its result to an
            // EmptyCallback.
            textPresenter.subscribe(dataService.reportIllegalResult(question, answer, content, imgs, itemIdStr, userCode), new EmptyCallback(textPresenter.view5));
            DeviceInfoHelper.showToast(hostContext, "提交成功");

        } else if (v == uploadFirstImg) {
            // 图片1
            L(0);
        } else if (v == uploadSecondImg) {
            // 图片2
            L(1);

        } else if (v == uploadThirdImg) {
            // 图片3
            L(2);
        }

    }


    public final void L(int slot) {
        // 申请权限
        boolean result;
        // On API 33 and above, READ_MEDIA_IMAGES is checked. Below that, WRITE_EXTERNAL_STORAGE is
        // checked and both read and write storage permissions are requested.
        if (Build.VERSION.SDK_INT >= 33) {
            // Anything other than PERMISSION_DENIED counts as granted.
            if (AppInitializer.getCurrentActivity().checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_DENIED) {
                result = true;
            } else {
                Activity context = AppInitializer.getCurrentActivity();
                String mesg = hostContext.getString(R.string.string_request_album_read_permission);
                String[] permissions = {Manifest.permission.READ_MEDIA_IMAGES};
                Activity activity = (Activity) StringLogHelper.checkNotNull(context);
                // Only the dialog is shown here; the picker does not open, so the user taps the
                // slot again after granting.
                ProtocolPopUtils.showAuthorizationDialog(activity, mesg, new PermissionRequestCallback(activity, permissions));
                result = false;
            }
        } else {
            if (AppInitializer.getCurrentActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                result = true;
            } else {
                Activity context = AppInitializer.getCurrentActivity();
                String mesg = hostContext.getString(R.string.string_request_album_read_permission);
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Activity activity = (Activity) StringLogHelper.checkNotNull(context);
                ProtocolPopUtils.showAuthorizationDialog(activity, mesg, new PermissionRequestCallback(activity, permissions));
                result = false;
            }
        }


        if (result) {
            //若 > -1 证明已经有该权限了，可进行后续操作
            pickSlot = slot;
            // ACTION_PICK over external images; the result is delivered to the host activity's
            // onActivityResult under request code 1001, and M takes the returned Intent.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            getContext().startActivityForResult(intent, 1001);
        }
    }


    public final void M(Intent data) {
        Uri dataNdroid = data.getData();
        Context context = this.hostContext;
        Uri uri = dataNdroid;
        // "_data" is the same column that MediaStore.Images.Media.DATA names below.
        String[] strArr = {"_data"};

        ContentResolver contentResolver = context.getContentResolver();
        Cursor query = contentResolver.query(uri, strArr, null, null, null);
        String str = "";
        // A null cursor or an empty result leaves the path as "", and the upload is still started
        // with it.
        if (query != null) {
            try {
                boolean isQuery = query.moveToFirst();
                if (isQuery) {
                    int columnIndex = query.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    str = query.getString(columnIndex);
                }
            } finally {
                // finally closes the cursor even when getColumnIndexOrThrow throws.
                query.close();
            }
        }
        String imgPath = str;
        final Context context2 = hostContext;
        // The anonymous subclass supplies onFailure; it logs, then toasts.
        BgmPlayer.a(imgPath, new UploadCallback(this, uri) {
            public void onFailure() {
                AppLogger.logDebug("wdc uploadImgV2_onFailure");

                // The toast is posted through the main executor, so it shows on the main thread
                // whichever thread reports the failure.
                ContextCompat.getMainExecutor(context2).execute(new Runnable() {
                    @Override
                    public void run() {
                        String str = "上传失败，请稍后重试";
                        DeviceInfoHelper.showToast(context2, str);
                    }
                });

            }

        });
    }


    /** Upload listener of one picked picture; the upload task reaches this popup through outer. */
    public abstract static class UploadCallback implements UploadListener {
        public final PopIllegalReport outer;
        /**
         * Uri of the picked image, held with the callback for the upload task.
         */
        public final Uri capturedUri;

        public UploadCallback(PopIllegalReport outer, Uri capturedUri) {
            this.outer = outer;
            this.capturedUri = capturedUri;
        }
    }
}
