/*
 * Drives AI video generation tasks stored as VideoListEntity rows: it asks the server to composite
 * a video, polls the task's progress, animates the shown percentage between server answers,
 * records failure or success, and downloads the finished file. Polling runs through pollHandler on
 * the main looper: querySchedule either ends the loop or stores new progress and queues a
 * one-second tick, and each tick either advances the local percentage and queues another tick or
 * queries the server again once updateTime has passed. The methods share the static pendingQuery
 * flag, pollHandler and the greenDAO session in DbMigrationHelper, which each writer creates on
 * first use.
 */
package com.fentedex.yijianchengpian.manage;

import static androidx.lifecycle.AppLogger.logDebug;
import static com.fentedex.baselib.mgr.UserManage.findVideoListByTaskId;
import static com.fentedex.baselib.mgr.UserManage.logEventWithParam;
import static com.fentedex.baselib.mgr.UserManage.reportRequestError;
import static com.fentedex.baselib.mgr.UserManage.reportRequestErrorDetail;
import static com.fentedex.baselib.net.DataService.postEnqueue;
import static com.fentedex.baselib.utils.CommonUtils.toBigDecimal;
import static com.fentedex.baselib.utils.CommonUtils.toInt;
import static com.fentedex.baselib.utils.CommonUtils.toLong;
import static com.fentedex.baselib.utils.CommonUtils.urlEncode;
import static com.fentedex.baselib.utils.RequestParamsUtil.buildEncryptedAcsParams;
import static app.init.AppInitializer.application;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentedex.baselib.db.greendao.DaoMaster;
import com.fentedex.baselib.entities.FileDownParam;
import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.entities.VideoScheduleBean;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UpgradeOpenHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.mgr.VideoUrlChecker;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.LogRequestCallback;
import com.fentedex.baselib.utils.CommentFilter;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;
import com.fentedex.yijianchengpian.ui.AiVideoProgressRunnable;

import app.init.AppInitializer;
import json.JsonParser;
import json.JsonWrapper;
import app.model.ResultCode;
import app.model.VideoTab;
import app.threading.ThreadRunner;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.greendao.AbstractDao;

public final class VideoTaskManager {
    
    /**
     * Lets querySchedule post a ScheduleProgressPoller once; posting clears the flag and
     * restartPolling sets it again, while the terminal-status branches set it and post right away.
     */
    public static boolean pendingQuery = true;
    public static int retryCount;
    public static boolean polling;
    /**
     * Must be an AiVideoHistoryActivity, because notifyItemChanged casts it to that class.
     */
    public static HistoryView historyView;
    /**
     * Bound to the main looper, so each tick, including its database update, runs on the UI
     * thread; only messages carrying the poll code from sendPollMessage are handled, with the task
     * id in msg.obj.
     */
    public static Handler pollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 6211619) {
                String taskId = msg.obj.toString();
                // If the row for the task is gone, no new message is queued and that task's loop
                // ends.
                VideoListEntity entity = findVideoListByTaskId(taskId);
                if (entity != null) {
                    // Advances the shown percentage by one tick's worth of speed, ticks being one
                    // second apart, and clamps it to targetSchedule. For example schedule 40,
                    // speed 2.500 and target 50.000 give 42.500; at schedule 49 the sum 51.500
                    // exceeds the target, so 50.000 is stored.
                    BigDecimal bigDecimal = toBigDecimal(entity.schedule).add(toBigDecimal(entity.speed).multiply(toBigDecimal(1L)));
                    if (bigDecimal.compareTo(toBigDecimal(entity.targetSchedule)) > 0) {
                        entity.schedule = entity.targetSchedule;
                    } else {
                        entity.schedule = bigDecimal.toString();
                    }
                    // The locally animated value is capped at 99.9, so the animation alone never
                    // shows 100.
                    if (toBigDecimal(entity.schedule).compareTo(toBigDecimal("99.9")) >= 0) {
                        entity.schedule = "99.9";
                    }

                    // Lazily opens the writable database and caches one session in the shared
                    // DbMigrationHelper field; the same check is repeated before every write in
                    // this class.
                    if (DbMigrationHelper.daoSession == null) {
                        DbMigrationHelper.daoSession = new DaoMaster(new UpgradeOpenHelper(AppContextHolder.getInstance().appContext).getWritableDatabase()).newSession();
                    }
                    AbstractDao videoListEntityDao = DbMigrationHelper.daoSession.videoListEntityDao;
                    videoListEntityDao.update(entity);

                    // While updateTime, which updateSchedule sets to now plus the server's
                    // interval, still lies ahead, keep animating locally; once it has passed or is
                    // not positive, ask the server again.
                    if (toLong(entity.updateTime) > 0 && System.currentTimeMillis() < toLong(entity.updateTime)) {
                        sendPollMessage(taskId);
                    } else {
                        querySchedule(entity);
                    }
                }
            }
        }
    };

    /**
     * 将数值乘以倍数后取整
     */
    public static int scaleValue(String value) {
        // Multiplies by UserManage.pageSize, the progress scale, and truncates toward zero. For
        // example, "2.5" with a factor of 3 gives 7.5, which becomes 7.
        return toBigDecimal(value).multiply(toBigDecimal(Integer.valueOf(UserManage.pageSize))).intValue();
    }

    /**
     * Asks the server to build the final video for taskId with the chosen music, voice and speech
     * settings, reporting failures through compositeVideoCallBack, which may be null. On success
     * it stores a new row keyed by the returned task id and then asks the server to stop the old
     * taskId.
     */
    public static void requestCompositeVideo(String taskId, int bgmId, int timbreId, String emotion, String pitch, String speed, Contact.CompositeVideoCallBack compositeVideoCallBack) {
        String ep = buildEncryptedAcsParams();
        FormBody body = new FormBody.Builder()
                .add("acsparam", ep)
                .add("appCode", "yjcp")
                .add("backgroundSoundId", bgmId + "")
                .add("speechEmotion", emotion)
                .add("speechPitch", pitch)
                .add("speechSpeed", speed)
                .add("taskId", taskId)
                .add("timbreId", String.valueOf(timbreId))
                .build();
        postEnqueue(body, "https://app.videomaker.example/papp/ai_video/composite_video", new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                logDebug("wdc composite_video_onFailure=" + e.getMessage());
                // A transport failure reports ResultCode.NetworkError, unlike server refusals and
                // parse errors, which report Failure.
                if (compositeVideoCallBack != null) {
                    compositeVideoCallBack.onFailure(ResultCode.NetworkError.code);
                }
                reportRequestError("composite_video", e.getMessage());
            }

            @Override
            public final void onResponse(Call call, Response response) {
                try {
                    // A null body or malformed JSON throws here and ends in the catch block, which
                    // reports Failure.
                    String json = response.body().string();
                    logDebug("wdc 开始请求视频_composite_video_json=" + json);
                    JsonWrapper object = JsonParser.parseObject(json);
                    Integer code = object.getInteger("code");
                    // code is unboxed, so a response without a code field also lands in the catch
                    // block.
                    if (code == 1) {
                        // resultStr is the new task id; the old taskId is used only to copy header
                        // fields and to stop that task.
                        String resultStr = object.getJsonObject("result").getString("taskId");

                        // Read before the insert so the new row can inherit keywords, video type,
                        // add time and drama content from the task being composited; a missing old
                        // row leaves them unset.
                        VideoListEntity curVideoEntity = UserManage.findVideoListByTaskId(taskId);
                        
                        VideoListEntity entity = new VideoListEntity();
                        entity.videoTaskId = resultStr;
                        // Progress starts at 0 so polling of the new task animates from the
                        // beginning.
                        entity.setSchedule("0");
                        // 生成入库
                        if (DbMigrationHelper.daoSession == null) {
                            Application app = AppContextHolder.getInstance().appContext;
                            SQLiteDatabase writableDatabase = new UpgradeOpenHelper(app).getWritableDatabase();
                            DbMigrationHelper.daoSession = new DaoMaster(writableDatabase).newSession();
                        }
                        AbstractDao videoListEntityDao = DbMigrationHelper.daoSession.videoListEntityDao;
                        // 复制之前的抬头
                        if (curVideoEntity != null) {
                            entity.scriptMainKeywords = curVideoEntity.scriptMainKeywords;
                            entity.setVideoTypeId(curVideoEntity.videoTypeId);
                            entity.setScriptMainKeywords(curVideoEntity.getScriptMainKeywords());
                            entity.addTime = curVideoEntity.addTime;
                            entity.dramaContent = curVideoEntity.dramaContent;
                            entity.setVideoTypeId(curVideoEntity.videoTypeId);
                        }
                        videoListEntityDao.insert(entity);

                        // compositeVideoCallBack is not called on this success path; it is handed
                        // to VideoStatusCallback together with both task ids.
                        DataService.postEnqueue(new FormBody.Builder().add("taskId", taskId).build(),
                                "https://app.videomaker.example/papp/ai_video/stop", new VideoStatusCallback(compositeVideoCallBack, taskId, resultStr));

                        logEventWithParam(application, "makeVideo", "&start=1&method=composite_video");
                    } else {
                        // A refusal shows the server's msg, if any, through MessageDisplayRunnable
                        // on the UI thread, then reports Failure to the caller.
                        String msg = object.getString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            AppInitializer.getCurrentActivity().runOnUiThread(new MessageDisplayRunnable(msg));
                        }
                        reportRequestErrorDetail("composite_video", json, "&code=" + code + "&method=composite_video");
                        if (compositeVideoCallBack != null) {
                            compositeVideoCallBack.onFailure(ResultCode.Failure.code);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors and unexpected nulls are reported and reach the caller as
                    // Failure, never NetworkError.
                    e.printStackTrace();
                    reportRequestError("composite_video", e.getMessage());
                    if (compositeVideoCallBack != null) {
                        compositeVideoCallBack.onFailure(ResultCode.Failure.code);
                    }
                }
            }
        });
    }

    /**
     * 将视频详情保存到本地数据库
     */
    public static void cacheVideoDetail(VideoDetailEntity detailEntity) {
        VideoListEntity entity = new VideoListEntity();
        entity.status = detailEntity.status;
        entity.taskStatus = detailEntity.taskStatus;
        entity.failReason = detailEntity.failReason;
        entity.canRetry = detailEntity.canRetry;
        entity.addTime = detailEntity.addTime;

        entity.title = detailEntity.title;
        // The title also fills scriptMainKeywords, the field requestCompositeVideo copies as the
        // header of a new task.
        entity.scriptMainKeywords = detailEntity.title;
        entity.serviceVideoUrl = detailEntity.videoUrl;
        entity.scheduleImgUrl = detailEntity.videoCover;
        entity.videoTaskId = detailEntity.taskId;
        boolean location = detailEntity.isLocation;
        // When isLocation is set the value is divided by 1000 with truncation, so 65400 becomes
        // 65; otherwise the toInt result is stored unchanged.
        int d = toInt(detailEntity.duration);
        entity.duration = String.valueOf(location ? d / 1000 : d);

        // 生成入库
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = new DaoMaster(new UpgradeOpenHelper(AppContextHolder.getInstance().appContext).getWritableDatabase()).newSession();
        }
        AbstractDao videoListEntityDao = DbMigrationHelper.daoSession.videoListEntityDao;
        videoListEntityDao.insert(entity);
    }

    /**
     * Marks a task as failed: copies status, reason and retry flag from the schedule response,
     * sets boardFail, saves the row, and toasts promptMessage on the UI thread when it is
     * non-empty. The row for taskId must exist, because it is dereferenced without a check.
     */
    public static void onBoardFail(String taskId, VideoScheduleBean scheduleBean, String promptMessage) {
        logEventWithParam(application, "boardFail", "&taskID=" + taskId);
        // 更新数据库状态
        VideoListEntity entity = findVideoListByTaskId(taskId);
        entity.status = toInt(scheduleBean.status);
        entity.taskStatus = scheduleBean.taskStatus;
        entity.failReason = scheduleBean.failReason;
        entity.canRetry = scheduleBean.canRetry;
        entity.boardFail = true;
        // 生成入库
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = new DaoMaster(new UpgradeOpenHelper(AppContextHolder.getInstance().appContext).getWritableDatabase()).newSession();
        }
        AbstractDao videoListEntityDao = DbMigrationHelper.daoSession.videoListEntityDao;
        videoListEntityDao.update(entity);
        // 提示错误
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (!TextUtils.isEmpty(promptMessage)) {
                    Toast.makeText(AppInitializer.getCurrentActivity(), promptMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Records one use of the AI video feature locally, in the funnel reporter and on the server,
     * then copies the finished result into the task's row, which must exist, and starts a download
     * unless a usable local file is already recorded.
     */
    public static void handleVideoSuccess(String taskId, VideoScheduleBean scheduleBean) {
        int id = VideoTab.AI_VIDEO.id;
        UserManage.recordFuncUse(id);
        FunnelEventReporter.getInstance(application).reportAiUsage(id);
        // Runs asynchronously; LogRequestCallback receives the response and nothing here waits for
        // it.
        ThreadRunner.runAsync("https://app.videomaker.example/papp/reportaiboxusecount",
                "appCode=yjcp&param=" + RequestParamsUtil.buildEncryptedParam(application) + "&reportType=" + id,
                new LogRequestCallback());
        // 更新数据库状态
        VideoListEntity videoListEntity = findVideoListByTaskId(taskId);
        videoListEntity.status = toInt(scheduleBean.status);
        videoListEntity.taskStatus = scheduleBean.taskStatus;
        videoListEntity.failReason = scheduleBean.failReason;
        videoListEntity.canRetry = scheduleBean.canRetry;
        videoListEntity.serviceVideoUrl = scheduleBean.getVideoUrl();
        videoListEntity.duration = scheduleBean.getDuration();
        videoListEntity.setScheduleImgUrl(scheduleBean.getScheduleImgUrl());
        // The storyboard list is kept in the row as a JSON string.
        videoListEntity.storyboardImgListResps = JsonParser.toJsonString(scheduleBean.getStoryboardImgListResps());
        videoListEntity.isOver = scheduleBean.isOver;

        // 生成入库
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = new DaoMaster(new UpgradeOpenHelper(AppContextHolder.getInstance().appContext).getWritableDatabase()).newSession();
        }
        AbstractDao videoListEntityDao = DbMigrationHelper.daoSession.videoListEntityDao;
        videoListEntityDao.update(videoListEntity);
        // 本地已有可用视频文件则不再下载
        if (!TextUtils.isEmpty(videoListEntity.inVideoPath) && CommentFilter.isEligible(videoListEntity.inVideoPath)) {
            return;
        }
        // VideoScheduleErrorReporter receives 1 once the row holds the new path, or -1 when the
        // download fails or the row has vanished.
        downloadVideo(videoListEntity, scheduleBean.getVideoUrl(), new VideoScheduleErrorReporter(scheduleBean));
    }

    /**
     * Decides whether the task's downloaded file can be reused: it must exist, its
     * FileUtils.getFileSize value must be at least UserManage.maxFileSizeKb, and it must play for
     * more than the expected duration minus 3000 milliseconds, the unit of METADATA_KEY_DURATION.
     * Returns false when no row exists for taskId.
     */
    public static boolean isLocalVideoComplete(String taskId, String duration) {
        VideoListEntity entity = findVideoListByTaskId(taskId);
        if (entity == null) {
            logDebug("wdc 确定有无同步数据");
            return false;
        }
        boolean localVideoIsComplete;
        if (FileUtils.fileExists(entity.inVideoPath)) {
            // 本地文件过小，视为不完整
            long fileSize = FileUtils.getFileSize(entity.inVideoPath);
            if (fileSize >= UserManage.maxFileSizeKb) {
                // 根据本地文件，获取本地视频时长
                VideoUrlChecker.getInstance();
                String inVideoPath = entity.inVideoPath;
                long videoDurationFromPath;
                // Checks the path again with File.exists; a missing file gives a duration of 0 and
                // so counts as incomplete.
                if (!new File(inVideoPath).exists()) {
                    videoDurationFromPath = 0L;
                } else {
                    // If setDataSource or parseLong throws, the finally block still releases the
                    // retriever, swallowing any release error, and the exception reaches the
                    // caller.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(inVideoPath);
                        String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // A missing duration key reads as 0, which the check below treats as
                        // incomplete.
                        videoDurationFromPath = Long.parseLong(durationText == null ? String.valueOf(0) : durationText);
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception ignored) {
                        }
                    }
                }
                long duration1 = toLong(duration);
                if (videoDurationFromPath > 0) {
                    // Allows up to three seconds of shortfall: with an expected 60000, a file of
                    // 57500 is complete and one of 57000 or less is not.
                    if (videoDurationFromPath > (duration1 - 3000)) {
                        logDebug("wdc 本地文件完整_videoDurationFromPath=" + videoDurationFromPath + ",duration="+ duration1);
                        localVideoIsComplete = true;
                        UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "saveVideoToPhone", "&isLoadVideo=1&videoDurationFromPath=" + videoDurationFromPath + "&duration=" + duration1 + "&fileLength=" + fileSize);
                    } else {
                        localVideoIsComplete = false;
                        UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "saveVideoToPhone", "&isLoadVideo=0&videoDurationFromPath=" + videoDurationFromPath + "&duration=" + duration1 + "&fileLength=" + fileSize);
                        logDebug("wdc 本地文件不完整_videoDurationFromPath=" + videoDurationFromPath + ",duration="+ duration1);
                    }
                } else {
                    localVideoIsComplete = false;
                    UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "saveVideoToPhone", "&isLoadVideo=0&videoDurationFromPath=" + videoDurationFromPath + "&duration=" + duration1 + "&fileLength=" + fileSize);
                    logDebug("wdc 本地文件不完整_videoDurationFromPath=" + videoDurationFromPath + ",duration="+ duration1);
                }
            } else {
                localVideoIsComplete = false;
            }
        } else {
            localVideoIsComplete = false;
            logDebug("wdc 需要重新下载");
        }
        return localVideoIsComplete;
    }

    /**
     * Asks the server for the task's progress, sending the current local percentage, and picks the
     * next step: status 1 leads to onBoardFail, status 2 to handleVideoSuccess, and any other
     * status stores the new progress through updateSchedule and keeps polling. Network errors,
     * non-1 codes, null results and exceptions all queue another poll one second later, so polling
     * goes on until status 1 or 2 or until the row disappears.
     */
    public static void querySchedule(VideoListEntity entity) {
        DataService.querySchedule(toBigDecimal(entity.schedule).toString(), entity.videoTaskId, new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                logDebug("wdc querySchedule_onFailure");
                // A network failure queues another tick a second later instead of ending the loop.
                sendPollMessage(entity.videoTaskId);
                reportRequestError("query_schedule", e.getMessage());
            }

            @Override
            public final void onResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    JsonWrapper jsonWrapper = JsonParser.parseObject(string);
                    Integer code = jsonWrapper.getInteger("code");
                    if (code == 1) {
                        // result holds a JSON string that is parsed a second time into
                        // VideoScheduleBean; a null bean takes the retry branch below.
                        String resultString = jsonWrapper.getString("result");
                        VideoScheduleBean scheduleBean = new JsonParser().fromJson(VideoScheduleBean.class, resultString);
                        if (scheduleBean != null) {
                            // status is parsed with toInt; values other than 1 and 2 are handled
                            // as progress updates.
                            if (toInt(scheduleBean.status) == 1) {
                                // 抱板失败
                                logEventWithParam(application, "querySchedule", "&status=fail&taskId=" + entity.videoTaskId + "&param=" + urlEncode(string));

                                String p = scheduleBean.getPromptContent();
                                onBoardFail(entity.videoTaskId, scheduleBean, p);
                                if (pollHandler != null) {
                                    // Clears every queued tick and posted runnable so no stale
                                    // poll for this task fires after the failure.
                                    pollHandler.removeCallbacksAndMessages(null);
                                }
                                // The flag is set and then consumed at once, so a
                                // ScheduleProgressPoller is always posted here 100 ms later,
                                // whatever its earlier value.
                                pendingQuery = true;
                                if (pendingQuery) {
                                    String taskId = entity.videoTaskId;
                                    pendingQuery = false;
                                    pollHandler.postDelayed(new ScheduleProgressPoller(taskId), 100);
                                }
                            } else if (toInt(scheduleBean.status) == 2) {
                                logEventWithParam(application, "querySchedule", "&status=success&taskId=" + entity.videoTaskId + "&param=" + urlEncode(scheduleBean.videoUrl));
                                // 视频生成成功，更新数据库
                                handleVideoSuccess(entity.videoTaskId, scheduleBean);
                                if (pollHandler != null) {
                                    pollHandler.removeCallbacksAndMessages(null);
                                }
                                // The row is read again after handleVideoSuccess saved it; a
                                // download starts here only when no local path is recorded, and
                                // SaveFailCallback logs any failure.
                                VideoListEntity videoListEntity = findVideoListByTaskId(entity.videoTaskId);
                                if (TextUtils.isEmpty(videoListEntity.inVideoPath)) {
                                    downloadVideo(videoListEntity, scheduleBean.getVideoUrl(), new SaveFailCallback(scheduleBean));
                                }

                                pendingQuery = true;
                                if (pendingQuery) {
                                    String taskId = entity.videoTaskId;
                                    pendingQuery = false;
                                    pollHandler.postDelayed(new ScheduleProgressPoller(taskId), 100);
                                }
                            } else {
                                // Stores the new progress and animation target before the next
                                // tick reads them.
                                updateSchedule(entity.videoTaskId, scheduleBean);
                                // 1秒后继续轮询
                                sendPollMessage(entity.videoTaskId);
                                // Unlike the terminal branches, this one does not set the flag
                                // first, so only the first progress response after restartPolling
                                // posts a ScheduleProgressPoller.
                                if (pendingQuery) {
                                    String taskId = entity.videoTaskId;
                                    pendingQuery = false;
                                    pollHandler.postDelayed(new ScheduleProgressPoller(taskId), 100);
                                }
                            }
                        } else {
                            // A null result still keeps the loop alive.
                            sendPollMessage(entity.videoTaskId);
                        }
                    } else {
                        // 1秒后继续轮询
                        sendPollMessage(entity.videoTaskId);
                        reportRequestErrorDetail("query_schedule", string, "&code=0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sendPollMessage(entity.videoTaskId);
                    reportRequestError("query_schedule", e.getMessage());
                }
            }
        });
    }

    public interface HistoryView {
        void refreshList();
    }

    /**
     * 通知视频历史页刷新制作中的任务
     */
    public static void notifyItemChanged(int taskId) {
        // Does nothing when no history screen is registered or when its making entry is absent or
        // not in progress; otherwise an AiVideoProgressRunnable for taskId is posted to the UI
        // thread.
        if (historyView != null) {
            AiVideoHistoryActivity activity = (AiVideoHistoryActivity) historyView;
            VideoDetailEntity selectedEntity = activity.makingEntity;
            if (selectedEntity != null && selectedEntity.isMaking()) {
                AppInitializer.getCurrentActivity().runOnUiThread(new AiVideoProgressRunnable(activity, taskId));
            }
        }
    }

    /**
     * Downloads url to a new file under the app's external video directory and, on success,
     * records the path on the entity's row. The callback gets 1 after the row is updated, -1 with
     * an empty message if the row no longer exists, or -1 with the downloader's message on
     * failure.
     */
    public static void downloadVideo(VideoListEntity entity, String url, ResultCallback callback) {
        // The entity id plus the current time in milliseconds keeps file names distinct across
        // repeated downloads, giving names like video_12_<millis>.mp4.
        String outPath = FileUtils.getExternalQuatetorDir(AppInitializer.application, "video") + "/video_" + entity.id + "_" + System.currentTimeMillis() + ".mp4";
        FileDownParam param = new FileDownParam();
        param.setOutPath(outPath);
        param.setUrl(url);
        param.setOnFileWriteCallback(new FileUtils.DownloadCallback() {
            @Override
            public final void onSuccess(String path) {
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = new DaoMaster(new UpgradeOpenHelper(AppContextHolder.getInstance().appContext).getWritableDatabase()).newSession();
                }
                AbstractDao videoListEntityDao = DbMigrationHelper.daoSession.videoListEntityDao;
                // Reloads the row by the entity's primary key rather than writing the captured
                // entity; a row that has been deleted yields -1.
                VideoListEntity videoListEntity = (VideoListEntity) videoListEntityDao.load(entity.id);
                if (videoListEntity != null) {
                    videoListEntity.inVideoPath = path;
                    videoListEntity.serviceVideoIsLoad = true;
                    videoListEntityDao.update(videoListEntity);
                    callback.onResult(1, "");
                } else {
                    callback.onResult(-1, "");
                }
            }

            @Override
            public final void onFailure(String msg, FileDownParam param) {
                callback.onResult(-1, msg);
            }
        });
        // Each call creates a new cached thread pool and runs ScreenCaseRunnable with param there,
        // so the caller returns before the download finishes.
        Executors.newCachedThreadPool().execute(new androidx.activity.ScreenCaseRunnable(13, param));
    }

    /**
     * Queues one poll tick for taskId a second later; the handler recognises it by its what code
     * and reads the id from obj. Calls are not deduplicated, so each call adds its own tick.
     */
    public static void sendPollMessage(String taskId) {
        if (pollHandler != null) {
            Message message = new Message();
            // 1秒后继续轮询
            message.what = 6211619;// 循环轮询
            message.obj = taskId;
            pollHandler.sendMessageDelayed(message, 1000L);
        }
    }

    public interface ActionListener {
    }

    /**
     * Resumes polling for an entity: it sets pendingQuery again, returns without doing anything
     * else if a tick is already queued, so a running loop is not doubled, and otherwise clears the
     * handler and queries the server at once.
     */
    public static void restartPolling(VideoListEntity entity) {
        pendingQuery = true;
        if (pollHandler.hasMessages(6211619)) {
            logDebug("wdc hasMsg");
            return;
        }
        if (pollHandler != null) {
            // Drops any stale poller runnable before the immediate query.
            pollHandler.removeCallbacksAndMessages(null);
        }

        querySchedule(entity);
    }

    public interface TaskObserver {

    }

    /**
     * Copies a progress response into the task's row, which must exist, and derives the speed and
     * target that the handler tick animates toward.
     */
    public static void updateSchedule(String taskId, VideoScheduleBean scheduleBean) {
        VideoListEntity entity = findVideoListByTaskId(taskId);
        entity.status = toInt(scheduleBean.getStatus());
        entity.taskStatus = scheduleBean.taskStatus;
        entity.failReason = scheduleBean.failReason;
        entity.canRetry = scheduleBean.canRetry;
        entity.schedule = scheduleBean.schedule;
        // With a positive waitTime, speed is moveDistance divided by waitTime at three decimals,
        // rounded half-down, and the target is the new schedule plus speed times
        // entity.intervalTime, which still holds the previous response's value because it is
        // replaced below. For example moveDistance 5, waitTime 2, schedule 40 and a stored
        // interval of 4 give speed 2.500 and target 50.000; with no positive waitTime the target
        // equals schedule and speed keeps its old value.
        if (toBigDecimal(scheduleBean.waitTime).compareTo(toBigDecimal(0)) > 0) {
            entity.speed = toBigDecimal(scheduleBean.moveDistance).divide(toBigDecimal(scheduleBean.waitTime), 3, RoundingMode.HALF_DOWN).toString();
            entity.targetSchedule = toBigDecimal(scheduleBean.schedule).add(toBigDecimal(entity.speed).multiply(toBigDecimal(entity.intervalTime)))
                    .toString();
        } else {
            entity.targetSchedule = entity.schedule;
        }
        logDebug("wdc schedule=" + entity.schedule + ",targetSchedule=" + entity.targetSchedule);
        entity.scheduleImgUrl = scheduleBean.scheduleImgUrl;
        entity.intervalTime = scheduleBean.intervalTime;
        // intervalTime counts seconds: an interval of 4 makes the next server query due 4000 ms
        // from now.
        entity.updateTime = String.valueOf(System.currentTimeMillis() + toLong(scheduleBean.intervalTime) * 1000L);
        entity.storyboardImgListResps = JsonParser.toJsonString(scheduleBean.getStoryboardImgListResps());
        entity.isOver = scheduleBean.isOver;
        entity.slowDecimalPoint = scheduleBean.slowDecimalPoint;
        // 重试异常
        if (entity.retryNum != scheduleBean.retryNum) {
            entity.retryNum = scheduleBean.retryNum;
            AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    androidx.activity.ContextToastHelper.showToast("视频生成异常，正在重试", 0);
                }
            });
        }
        // 生成入库
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = new DaoMaster(new UpgradeOpenHelper(AppContextHolder.getInstance().appContext).getWritableDatabase()).newSession();
        }
        AbstractDao videoListEntityDao = DbMigrationHelper.daoSession.videoListEntityDao;
        videoListEntityDao.update(entity);
    }

    /**
     * Result of downloadVideo: code 1 on success and -1 otherwise, with msg empty except when the
     * downloader itself fails.
     */
    public interface ResultCallback {
        void onResult(int code, String msg);
    }
}
