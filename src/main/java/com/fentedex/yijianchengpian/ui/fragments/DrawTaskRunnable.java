/*
 * Runnable with two jobs, chosen by kind. Kind 0 runs the AI drawing screen's response to a
 * draw-task submission. On success it either records the task in the local picture database and
 * hands it to the presenter, stores a text-violation entry, or reports and toasts the error,
 * depending on the task status. Other results lead to a network reminder, a permission check or a
 * toast. Kind 1 builds a multipart upload of a local image for a change-board task and sends it
 * asynchronously, with UploadCallback receiving the response. The DAO session is a static shared
 * with the other runnables and is opened on first use.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import app.model.ResultCode;
import app.model.VideoTab;
import com.fentedex.baselib.entities.AiDrawTaskBean;
import com.fentedex.baselib.entities.AiPicDbDataEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.baselib.utils.RequestParamsUtil;

import viewmodel.AiChangeBoardViewModel;
import changeboard.UploadCallback;
import app.event.UiTask;
import common.DaoSessionFactory;
import app.init.AppInitializer;
import json.JsonParser;

import java.io.File;
import java.io.Serializable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.greendao.AbstractDao;

public final class DrawTaskRunnable implements Runnable {

    /**
     * 0 selects the draw-result branch and 1 selects the upload branch. Each constructor fixes it,
     * so run() reads the shared fields according to this value.
     */
    public final int kind;
    public final Object target;
    /**
     * Holds the result code for kind 0 and the change-board id for kind 1.
     */
    public final int code;
    /**
     * Holds an AiDrawTaskBean for kind 0 and a String task id for kind 1. run() casts it to match
     * the kind.
     */
    public final Serializable payload;
    /**
     * Holds the server result message for kind 0 and the local image path for kind 1.
     */
    public final String text;

    // for AI drawing
    public DrawTaskRunnable(AiDrawFragment fragment, int resultCode, AiDrawTaskBean tempTask, String resultMsg) {
        this.kind = 0;
        this.target = fragment;
        this.code = resultCode;
        this.payload = tempTask;
        this.text = resultMsg;
    }

    /**
     * The fields are filled in a different order than in the drawing constructor. The image path
     * goes into text, the id into code and the task string into payload.
     */
    public DrawTaskRunnable(AiChangeBoardViewModel viewModel, String imagePath, int aiChangeBoardId, String baseStr) {
        this.kind = 1;
        this.target = viewModel;
        this.text = imagePath;
        this.code = aiChangeBoardId;
        this.payload = baseStr;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                final AiDrawFragment fragment = (AiDrawFragment) target;
                final int resultCode = code;
                final AiDrawTaskBean tempTask = (AiDrawTaskBean) payload;
                final String resultMsg = text;
                ((AiDrawFragment) target).hideLoading();
                if (resultCode == ResultCode.Success.code) {
                    ((EditText) fragment.binding.inputView).setText("");

                    // Status 1 means the task was accepted. Status 50 leads to the text-violation
                    // entry. Any other status is reported as an error.
                    if (tempTask.getStatus() == 1) {
                        int pictureWidth = UserManage.getUserBean().pictureSizeEntity.width;
                        // Opens the shared DAO session lazily from the application context. Every
                        // later reader of DbMigrationHelper.daoSession then reuses it.
                        if (DbMigrationHelper.daoSession == null) {
                            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                                    DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
                        }
                        AbstractDao picDao = DbMigrationHelper.daoSession.aiPicDbDataEntityDao;
                        // Looks up an existing picture row using the task's prompt id as the key,
                        // so a resubmission can reuse its row.
                        AiPicDbDataEntity existing = (AiPicDbDataEntity) picDao.load(tempTask.getPromptId());
                        // A matching row of dataType 2 is only reset to picBornState -1 and
                        // updated, and no new history row or UI insert happens. Otherwise a fresh
                        // dataType 2 row is built.
                        if (existing != null && existing.getDataType() == 2) {
                            existing.picBornState = -1;
                            picDao.update(existing);
                        } else {
                            // save upload record
                            final AiPicDbDataEntity history = new AiPicDbDataEntity();
                            history.talkId = fragment.talkId;
                            history.dataType = 2;
                            history.picPikPrompt = tempTask.getCnPrompts();
                            history.picPikEnPrompt = tempTask.getPrompts();
                            try {
                                // The image size is split on ':' into width and height. For
                                // example, "16:9" gives pictureWidth 16 and pictureHeight 9, and
                                // the raw string is also kept as sizeRatio.
                                String[] sizeArray = tempTask.getImgSize().split(":");
                                history.pictureWidth = Integer.parseInt(sizeArray[0]);
                                history.pictureHeight = Integer.parseInt(sizeArray[1]);
                            } catch (Exception e) {
                                // A size that does not split into two integers aborts the whole
                                // run with an unchecked exception before the row is inserted.
                                throw new RuntimeException(e);
                            }

                            history.pictureModelCode = tempTask.getImgStyle();
                            history.sizeRatio = tempTask.getImgSize();
                            history.promptId = tempTask.getPromptId();
                            history.picBornState = -1;
                            history.imgType = tempTask.getType();
                            history.taskId = tempTask.getTaskId();
                            // insert returns the new row key, which replaces the task's prompt id.
                            // Later tracking through addTask then refers to this row.
                            tempTask.setPromptId(picDao.insert(history));
                            // The new row is handed to the UI thread, because this runnable is not
                            // assumed to be on it.
                            fragment.fragmentActivity.runOnUiThread(new UiTask(fragment, 11, history));
                            // The picture type is recorded only when the task type is 2 and the
                            // stored preference RECORD_LAST_CREATE_PICTURE_TYPE is 1. A missing
                            // preference reads as 0 and skips it.
                            if (tempTask.getType() == 2
                                    && PrefsHelper.getPrefs().getInt("RECORD_LAST_CREATE_PICTURE_TYPE", 0) == 1) {
                                fragment.presenter.recordPictureType(2, String.valueOf(tempTask.getImgType()));
                            }
                        }
                        fragment.hideLoading();
                        // The start time is stamped just before addTask, for both the reused-row
                        // path and the new-row path.
                        tempTask.setStartTime(System.currentTimeMillis());
                        fragment.presenter.addTask(tempTask);

                    } else if (tempTask.getStatus() == 50) {
                        fragment.hideLoading();
                        if (DbMigrationHelper.daoSession == null) {
                            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                                    DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
                        }
                        AbstractDao picDao = DbMigrationHelper.daoSession.aiPicDbDataEntityDao;
                        AiPicDbDataEntity history = new AiPicDbDataEntity();
                        // A dataType 3 row carries the fixed violation text and the Chinese prompt
                        // only, with no size, style or task id.
                        history.illegalAnswer = "文字违规";
                        history.talkId = fragment.talkId;
                        history.dataType = 3;
                        history.picPikPrompt = tempTask.getCnPrompts();
                        picDao.insert(history);
                        // The violation row is passed to the UI thread for display after it has
                        // been saved.
                        fragment.fragmentActivity.runOnUiThread(new androidx.appcompat.app.ResultCaseRunnable(fragment, 12, history));

                        // The event parameters are built as a query-style string, for example
                        // "&taskId=…&status=50".
                        UserManage.logEventWithParam(
                                AppInitializer.getCurrentActivity(),
                                "onSendDrawTaskResult",
                                "&taskId=" + tempTask.taskId + "&status=" + tempTask.getStatus());
                    } else {
                        // The task is serialized to JSON and URL-encoded for the error report. A
                        // failure while reporting is only printed, so the toast below still shows.
                        try{
                            UserManage.reportRequestErrorDetail(
                                    "onSendDrawTaskResult",
                                    tempTask.msg,
                                    "&p=" + CommonUtils.urlEncode(JsonParser.toJson(tempTask)));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Without a server message, the generic toast appends the status in
                        // parentheses, for example "(7)" for status 7.
                        if(TextUtils.isEmpty(tempTask.msg)){
                            Toast.makeText(fragment.fragmentActivity, "服务器异常，请稍候重试(" + tempTask.getStatus() + ")", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(fragment.fragmentActivity, tempTask.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (resultCode == ResultCode.NetworkError.code) {
                    // A network error code and an offline device both lead to the same reminder.
                    // The connectivity check covers failures that arrive with another code.
                    fragment.showNetworkRemind();
                } else if (!CommonUtils.isNetworkAvailable(fragment.fragmentActivity)) {
                    fragment.showNetworkRemind();
                } else if (!TextUtils.isEmpty(resultMsg)) {
                    // These two quota messages are matched exactly and by substring. They clear
                    // the input and run the AI drawing permission check instead of showing a
                    // toast.
                    if (resultMsg.equals("您不是VIP，免费次数已经用完，请购买VIP！") || resultMsg.contains("点数不足")) {
                        ((EditText) fragment.binding.inputView).setText("");
                        FuncPermUtil.checkFuncPermission(VideoTab.AI_DRAWING.id);
                    } else {
                        // Any other non-empty message is reported under start_draw before it is
                        // shown.
                        UserManage.reportRequestError("start_draw", resultMsg);
                        Toast.makeText(fragment.fragmentActivity, resultMsg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An empty message with no network problem falls back to a fixed generic
                    // toast.
                    Toast.makeText(fragment.fragmentActivity, "服务器异常，请稍候重试。", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                // Upload branch: text, code and payload are read back as path, board id and task
                // id, as set by the second constructor.
                final AiChangeBoardViewModel viewModel = (AiChangeBoardViewModel) target;
                final String imagePath = text;
                final int aiChangeBoardId = code;
                final String baseStr = (String) payload;
                try {
                    // The encrypted acs parameters are built once per run and sent as the acsparam
                    // form field.
                    String acsparam = RequestParamsUtil.buildEncryptedAcsParams();

                    // build multipart form request
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    // The file is attached under the form field "file" using its own name. The
                    // change-board id goes in as sort and the task string as taskId.
                    File file = new File(imagePath);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                    builder.addFormDataPart("file", file.getName(), requestBody);
                    builder.addFormDataPart("appCode", "YOUR_APP_CODE");
                    builder.addFormDataPart("acsparam", acsparam);
                    builder.addFormDataPart("sort", String.valueOf(aiChangeBoardId));
                    builder.addFormDataPart("taskId", baseStr);
                    MultipartBody multipartBody = builder.build();
                    Request request;
                    // The request is posted to a fixed upload endpoint and enqueued on the shared
                    // OkHttp client, so run() returns without waiting for the response.
                    request = new Request.Builder()
                            .url("https://service.example/papp/ai_video/modify_local/upload_commit")
                            .post(multipartBody)
                            .build();

                    // send asynchronously
                    DataService.getOkHttpClient().newCall(request).enqueue(new UploadCallback(viewModel));
                } catch (Exception e) {
                    // Any exception while building the request is printed, and nothing is sent or
                    // reported to the view model.
                    e.printStackTrace();
                }
                break;
        }
    }
}
