/*
 * Drives storyboard image changes against a remote service. modifyStoryboard and
 * regenerateStoryboardImage post a modify request. A successful modifyStoryboard reply starts
 * queryModifySchedule, which polls the task's progress every 3 seconds through a main-looper
 * Handler for as long as the first returned image reports isBorn. The callback and modifyType are
 * static and shared by all calls, so the most recent caller's callback receives every update, and
 * each delayed poll reads these fields again. getBornFrame and saveBornFrame keep one in-progress
 * storyboard frame as JSON in the user bean and persist it with saveUserBean.
 */
package com.fentedex.yijianchengpian.manage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.AppLogger;

import json.JsonParser;
import json.JsonWrapper;
import text.TextBuilder;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.baselib.entities.QueryModifyScheduleResult;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.net.RequestCallback;
import com.fentedex.baselib.utils.RequestParamsUtil;

import okhttp3.FormBody;

public final class StoryboardPictureManageV2 {

    /**
     * Main-thread handler that carries the polling loop. A delayed message with the poll code and
     * the task id as obj triggers another queryModifySchedule, using the last stored modifyType
     * and callback.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 7031519) {
                String task_id = msg.obj + "";
                queryModifySchedule(task_id, modifyType, callback);
            }
        }
    };

    /**
     * These hold the last modify type and callback passed in. The handler reads them on each
     * delayed poll, so a newer call changes where already scheduled polls report.
     */
    public static int modifyType;
    public static StoryboardCallback callback;

    /**
     * 查询分镜修改进度
     *
     * @param taskId    任务Id
     * @param modifyType 修改类型：1：文生图、2、图生图
     */
    public static void queryModifySchedule(String taskId, int modifyType, StoryboardCallback callback) {
        AppLogger.logDebug("dbg 开始查询进度=" + taskId);
        StoryboardPictureManageV2.callback = callback;
        StoryboardPictureManageV2.modifyType = modifyType;
        String url = "https://api.videoservice.example/papp/ai_video/query_modify_schedule".concat(
                "?taskId=" + taskId + "&modifyType=" + modifyType);
        // Each reply decides the next step. A null parse schedules a retry in 3000 ms. A missing
        // or empty image list schedules no further poll. Otherwise the first image is reported,
        // and polling continues only while it reports isBorn.
        DataService.getEnqueue(url, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                HttpResult response = (HttpResult) new JsonParser().fromJson(result, new ModifyScheduleResultTypeToken().getType());
                if (response == null) {
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = 7031519;
                        msg.obj = taskId;
                        handler.sendMessageDelayed(msg, 3000L);
                    }
                    // The raw body is reported as an error even though a retry has already been
                    // queued.
                    UserManage.reportRequestError("query_modify_schedule_v2", result);
                    return;
                }

                QueryModifyScheduleResult model = (QueryModifyScheduleResult) response.result;
                if (model == null || model.imgList == null || model.imgList.isEmpty()) {
                    UserManage.reportRequestError("query_modify_schedule_v2", result);
                    return;
                }
                // Only the first image is inspected and passed on. For example, a reply whose
                // first image has isBorn true goes to onImageUpdated and is polled again 3 seconds
                // later, and one with isBorn false ends the loop.
                QueryModifyScheduleResult.ImgItemBean imgItemBean = model.imgList.get(0);
                boolean isBorn = imgItemBean.getIsBorn();
                StoryboardPictureManageV2.callback.onImageUpdated(imgItemBean, model.modifyType);
                if (isBorn) {
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = 7031519;
                        msg.obj = taskId;
                        handler.sendMessageDelayed(msg, 3000L);
                    }
                } else {
                    if (handler != null) {
                        // Removing with a null token drops every pending message on this shared
                        // handler, including polls queued for any other task id.
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // A transport failure stops polling outright instead of retrying.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                UserManage.reportRequestError("query_modify_schedule_v2", errorMsg);
            }
        });
    }

    /**
     * 生成分镜图/修改分镜提示词
     */
    public static void modifyStoryboard(String taskId, String retryTaskId, int sortIndex, String imgUrl,
                                        String description, StoryboardCallback callback) {
        StoryboardPictureManageV2.callback = callback;
        String acsParam = RequestParamsUtil.buildEncryptedAcsParams();
        String finalUrl = "https://api.videoservice.example/papp/ai_video/modify_storyboard";
        // modifyType 2 with imgUrl and description requests an image-to-image change of the
        // storyboard entry at sortIndex. taskId and retryTaskId go through String.valueOf, so a
        // null becomes the text "null".
        FormBody postBody = new FormBody.Builder()
                .add("acsparam", acsParam)
                .add("appCode", "YOUR_APP_CODE")
                .add("modifyType", String.valueOf(2))
                .add("description", description)
                .add("imgUrl", imgUrl)
                .add("sort", String.valueOf(sortIndex))
                .add("taskId", String.valueOf(taskId))
                .add("retryTaskId", String.valueOf(retryTaskId))
                .add("type", String.valueOf(1)).build();

        DataService.postEnqueue(postBody, finalUrl, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                JsonWrapper json = JsonParser.parseObject(result);
                Integer code = json.getInteger("code");
                String msg = json.getString("msg");
                // The callback hears the outcome before any polling starts. Code 1 means success,
                // and the server msg is passed through in both cases.
                StoryboardPictureManageV2.callback.onModifyResult(code==1,msg);
                if (code==1){
                    JsonWrapper taskJson = json.getObject("result");
                    String task_id = taskJson.getString("taskId");
                    // The new task id read from result.taskId is polled with modifyType 2, so
                    // progress of this change flows into onImageUpdated.
                    StoryboardPictureManageV2.queryModifySchedule(task_id, 2, StoryboardPictureManageV2.callback);
                }else {
                    // Failures are reported under the dynamicImage key, with the original taskId,
                    // sort and server message joined as a query-style string.
                    UserManage.reportRequestError("dynamicImage",
                            TextBuilder.of("&taskId=").append(taskId).append("&sort=").append(sortIndex).append("&msg=").append(msg).toString());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                StoryboardPictureManageV2.callback.onModifyResult(false,errorMsg);
                UserManage.reportRequestError("dynamicImage",
                        "&taskId=" + taskId + "&sort=" + sortIndex + "&msg=" + errorMsg);
            }
        });
    }


    /**
     * 重新生成分镜图
     */
    public static void regenerateStoryboardImage(String taskId, String retryTaskId, int sort, String description, StoryboardCallback callback) {
        StoryboardPictureManageV2.callback = callback;
        String acsParam = RequestParamsUtil.buildEncryptedAcsParams();
        String finalUrl = "https://api.videoservice.example/papp/ai_video/modify_storyboard";
        // modifyType 1 with imgNum 1 and no imgUrl requests one new image generated from the
        // description. The reply goes to StoryboardTaskCallback instead of the inline handler that
        // modifyStoryboard uses.
        FormBody postBody = new FormBody.Builder()
                .add("acsparam", acsParam)
                .add("appCode", "YOUR_APP_CODE")
                .add("modifyType", String.valueOf(1))
                .add("imgNum", String.valueOf(1))
                .add("sort", String.valueOf(sort))
                .add("taskId", String.valueOf(taskId))
                .add("retryTaskId", String.valueOf(retryTaskId))
                .add("type", String.valueOf(1))
                .add("description", description).build();

        DataService.postEnqueue(postBody, finalUrl, new StoryboardTaskCallback());
    }


    /**
     * Reads back the in-progress frame that saveBornFrame stored in the user bean's bornFrameJson.
     */
    public static AiStoryBoardEntity getBornFrame() {
        String bornFrameJson = UserManage.getUserBean().bornFrameJson;
        AiStoryBoardEntity aiStoryBoardEntity = (AiStoryBoardEntity) UserManage.gson.fromJson(bornFrameJson, new TypeToken<AiStoryBoardEntity>() {
        }.getType());
        return aiStoryBoardEntity;
    }


    /**
     * Keeps at most one in-progress frame. With nothing stored, a non-null frame is saved and
     * persisted. With a frame already stored, it is overwritten only when its videoTaskId equals
     * pre_video_id; otherwise the call changes nothing.
     */
    public static void saveBornFrame(AiStoryBoardEntity frame, String pre_video_id) {
        String bornFrameJson = UserManage.getUserBean().bornFrameJson;
        AiStoryBoardEntity aiStoryBoardEntity = (AiStoryBoardEntity) UserManage.gson.fromJson(bornFrameJson, new TypeToken<AiStoryBoardEntity>() {
        }.getType());
        if (aiStoryBoardEntity == null) {
            if (frame != null) {
                String s = UserManage.gson.toJson(frame);
                AppLogger.logError("生成中存储 - 执行存储生成中分镜的数据 = " + s);
                UserManage.getUserBean().bornFrameJson = s;
                UserManage.saveUserBean();//生成数据的存储
            }
        } else {
            AppLogger.logError("生成中存储 - ！！！已有正在生成中的分型 = " + "执行存储生成中分镜的数据 = " + aiStoryBoardEntity);
            if (aiStoryBoardEntity.videoTaskId.equals(pre_video_id)) {
                String s = UserManage.gson.toJson(frame);
                UserManage.getUserBean().bornFrameJson = s;
                UserManage.saveUserBean();
            }
        }
    }

    /**
     * 分镜修改回调接口
     */
    public interface StoryboardCallback {
        void onProgress(int taskId, boolean isSuccess);

        /**
         * Receives the first image of each progress reply, together with the modifyType echoed in
         * that reply.
         */
        void onImageUpdated(QueryModifyScheduleResult.ImgItemBean res, int type);

        /**
         * Receives true only when the server code is 1, together with the server message, or false
         * with the transport error text.
         */
        void onModifyResult(boolean isSuccess, String errorMsg);
    }


}
