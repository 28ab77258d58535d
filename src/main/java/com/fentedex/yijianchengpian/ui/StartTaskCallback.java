/*
 * OkHttp callback for the start-task request made from the script answer screen for one task id.
 * On a network failure it logs the error, shows a network toast on the current activity, reports
 * the error and posts a follow-up runnable to the script activity. On a response it reads the JSON
 * code. A code other than 1 hands the server message to the activity and logs a makeVideo event.
 * Code 1 stores the chosen bgm and voice and a new VideoListEntity in the local database, opens
 * the history screen, restarts polling for that record and closes the script activity. Read or
 * parse errors are reported and post another runnable.
 */
package com.fentedex.yijianchengpian.ui;

import android.text.TextUtils;

import text.TextBuilder;
import app.init.AppInitializer;
import app.model.ScriptSource;
import com.fentedex.baselib.db.greendao.DaoSession;
import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.baselib.entities.IncantationBean;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.yijianchengpian.manage.VideoTaskManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONObject;

public final class StartTaskCallback implements Callback {
    public final AiScriptAnswerActivity activity;
    /**
     * Task id this request started; it is written into the local record and into the makeVideo
     * success event.
     */
    public final String taskId;

    public StartTaskCallback(AiScriptAnswerActivity activity, String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        androidx.lifecycle.AppLogger.logDebug(TextBuilder.of("wdc startTask_onFailure=").append(e.getMessage()).toString());
        // The toast runs on whatever activity AppInitializer reports as current, while the
        // follow-up below runs on the script activity.
        AppInitializer.getCurrentActivity().runOnUiThread(new NetworkErrorToastTask());
        UserManage.reportRequestError("start_task", e.getMessage());
        activity.runOnUiThread(new androidx.activity.UiCaseRunnable(18, this));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // body().string() reads the whole body once; any read or JSON error from here on falls
            // to the catch at the end.
            String resultJson = response.body().string();
            androidx.lifecycle.AppLogger.logDebug("wdc 开始请求视频_startTask_json=" + resultJson);
            JSONObject resultObj = new JSONObject(resultJson);
            int code = resultObj.getInt("code");
            // Any code other than 1 counts as a rejected start: the message goes to the activity
            // and no local record is written.
            if (code != 1) {
                String msg = resultObj.getString("msg");
                activity.runOnUiThread(new androidx.core.content.res.ResultArgCaseRunnable(this, 7, msg));
                UserManage.logEventWithParam(AppInitializer.application, "makeVideo", "&msg=" + msg + "&code=" + code);
                return;
            }
            UserManage.logEventWithParam(AppInitializer.application, "makeVideo", "&start=1&taskId=" + taskId);
            // OkHttp calls back on a background thread, so the database writes and the navigation
            // are posted to the current activity's UI thread.
            AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AbstractDao bgmVoiceDao;
                    DaoSession daoSession = DbMigrationHelper.getDaoSession();
                    bgmVoiceDao = DbMigrationHelper.getDaoSession().bgmVoiceEntityDao;
                    BgmVoiceEntity bgmVoiceEntity = activity.bgmEntity;
                    long bgmId;
                    long voiceId;
                    String scriptContent;
                    // The bgm and voice selections are stored in the same table and told apart by
                    // their type value.
                    bgmVoiceEntity.type = "bgm";
                    BgmVoiceEntity bgmVoiceEntity2 = activity.voiceEntity;
                    bgmVoiceEntity2.type = "voice";
                    // Clearing _id makes each insert create a new row with a new key; insert
                    // returns that row id, which the video record links to.
                    bgmVoiceEntity._id = null;
                    bgmVoiceEntity2._id = null;
                    bgmId = bgmVoiceDao.insert(bgmVoiceEntity);
                    voiceId = bgmVoiceDao.insert(activity.voiceEntity);
                    //插入本地缓存(任务开始)
                    scriptContent = activity.getScriptContent();
                    // The incantation fetched here supplies the format template used for
                    // scriptMainKeywords below.
                    IncantationBean incantation = UserManage.getIncantation(2);
                    VideoListEntity video = new VideoListEntity();
                    video.addTime = CommonUtils.getCurrentTimeString();
                    video.bgmEntityId = Long.valueOf(bgmId);
                    video.voiceEntityId = Long.valueOf(voiceId);
                    video.dramaContent = scriptContent;
                    // The title stays empty for any source type other than the three handled
                    // below.
                    video.title = "";
                    if (activity.fromType == ScriptSource.Auto.id) {
                        video.title = activity.fromAIParam.getTitle();
                    } else if (activity.fromType == ScriptSource.Custom.id) {
                        //自定义剧本
                        String code = activity.getScriptContent();
                        if (!TextUtils.isEmpty(code)) {
                            // Titles are cut to 20 characters; for example, a 35-character script
                            // keeps only its first 20.
                            if (code.length() > 20) {
                                code = code.substring(0, 20);
                            }
                            video.title = code;
                        }
                    } else if (activity.fromType == ScriptSource.History.id) {
                        //历史任务
                        String code = activity.getScriptContent();
                        if (activity.historyTaskDetail != null) {
                            // For history sources the saved task's script replaces the current
                            // script content when the task detail is present.
                            code = activity.historyTaskDetail.script;
                        }
                        if (!TextUtils.isEmpty(code)) {
                            if (code.length() > 20) {
                                code = code.substring(0, 20);
                            }
                            video.title = code;
                        }
                    }
                    video.videoTaskId = taskId;
                    video.videoSize = activity.videoSize.id;
                    // A new record starts with schedule "0".
                    video.schedule = "0";
                    Object[] arguments = new Object[1];
                    String titleTemp = video.title;
                    String value;
                    // The keyword argument is the title cut to 20 characters with newlines then
                    // removed, so "ab\ncd" becomes "abcd" and can end up shorter than 20; an empty
                    // title gives "".
                    if (!TextUtils.isEmpty(titleTemp)) {
                        if (titleTemp.length() > 20) {
                            value = titleTemp.substring(0, 20);
                        } else {
                            value = titleTemp;
                        }
                        value = value.replaceAll("\n", "");
                    } else {
                        value = "";
                    }
                    arguments[0] = value;
                    // The one-element array fills the template's first placeholder with the
                    // cleaned title.
                    video.scriptMainKeywords = String.format(incantation.getIncantation(), arguments);
                    video.scriptType = activity.getScriptType();
                    // hideAdjustTime starts equal to addTime.
                    video.hideAdjustTime = video.addTime;
                    // The record is saved before the history screen opens and before polling
                    // restarts with it; the script activity closes last.
                    daoSession.videoListEntityDao.insert(video);
                    AiVideoHistoryActivity.start(activity);
                    VideoTaskManager.restartPolling(video);
                    activity.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            UserManage.reportRequestError("start_task", e.getMessage());
            activity.runOnUiThread(new androidx.activity.ScreenCaseRunnable(20, this));
        }
    }
}
