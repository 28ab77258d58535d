/*
 * Tracks storyboard modification tasks and their generated pictures in a local greenDAO database,
 * and polls a server for their progress. modifyStoryboard posts a modification request, stores the
 * returned task as the valid task for its video task id and sort, and starts queryProgress.
 * queryProgress saves the returned picture states and then either finishes or schedules itself
 * again through mainHandler, 3000 ms later. All state is static and shared: the last registered
 * callback, the pending handler messages and DbMigrationHelper.daoSession, which each method opens
 * lazily if it is null. getTaskStatus turns the stored valid and adopted flags into a display
 * state.
 */
package com.fentedex.yijianchengpian.manage;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.DaoSessionOpener;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.MainThreadCaseRunnable;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.db.greendao.DaoMaster;
import com.fentedex.baselib.entities.QueryModifyScheduleResult;
import com.fentedex.baselib.entities.StoryboardModifyTaskEntity;
import com.fentedex.baselib.entities.StoryboardPictureEntity;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UpgradeOpenHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.RequestParamsUtil;

import common.DaoSessionFactory;
import app.init.AppInitializer;
import json.JsonWrapper;
import app.model.GenerationState;
import app.model.ResultCode;
import json.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

import org.greenrobot.greendao.AbstractDao;

public final class StoryboardModifyManager {
    
    /**
     * Shared listener. Each modifyStoryboard or queryProgress call replaces it, and the polling
     * loop passes the current value along, so progress for any task goes to whichever listener was
     * registered last.
     */
    public static Contact.GenerateImgCallBack callback;
    
    /**
     * Queues the next poll. mainHandler receives the message on the main thread 3000 ms later and
     * calls queryProgress with the same task id. Nothing is queued if mainHandler is null.
     */
    public static void scheduleProgressQuery(final String taskId) {
        if(mainHandler != null) {
            Message message = new Message();
            // This what code must match the one tested in mainHandler.handleMessage, or the poll
            // is never run.
            message.what = 7031519;
            message.obj = taskId;
            mainHandler.sendMessageDelayed(message, 3000);
        }
    }
    
    /**
     * Scans every stored task row and returns the first one that is adopted and has the given
     * video task id and sort. Returns null when none match. Rows with an empty videoTaskId are
     * skipped before equals is called.
     */
    public static StoryboardModifyTaskEntity findAdoptedTask(final int paramSort, final String paramVideoTaskId) {
        // Opens the session on first use. The other finders repeat this check so they can run
        // before anything else has opened it.
        if(DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
        }
        List<StoryboardModifyTaskEntity> entityList = DbMigrationHelper.daoSession.storyboardModifyTaskEntityDao.loadAll();
        for(StoryboardModifyTaskEntity taskEntity : entityList) {
            if(taskEntity.isAdopt && !TextUtils.isEmpty(taskEntity.videoTaskId) && taskEntity.videoTaskId.equals(paramVideoTaskId)
                    && taskEntity.storyboardSort == paramSort)
                return taskEntity;
        }
        return null;
    }
    
    /**
     * Returns the first valid task of any video, in loadAll order, or null if no task is valid.
     */
    public static StoryboardModifyTaskEntity findAnyValidTask() {
        if(DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
        }
        List<StoryboardModifyTaskEntity> entityList = DbMigrationHelper.daoSession.storyboardModifyTaskEntityDao.loadAll();
        for(StoryboardModifyTaskEntity taskEntity : entityList) {
            if(taskEntity.isValid)
                return taskEntity;
        }
        return null;
    }
    
    /**
     * An adopted task takes precedence over a valid one, and Default is returned when neither
     * exists. Example: an adopted task with modifyType 2, for a sort not listed in the video's
     * changeSorts, gives KL_Adjusted; the same task with modifyType 1 gives Adjusted.
     */
    public static int getTaskStatus(final int sortId, final String videoTaskId) {
        StoryboardModifyTaskEntity adoptedTask = findAdoptedTask(sortId, videoTaskId);
        if(adoptedTask != null) {
            AppLogger.logDebug("dbg taskId=" + videoTaskId + ",sort=" + sortId + ",已调整");
            if(adoptedTask.modifyType == 1) {
                return GenerationState.Adjusted.id;
            }
            // A sort listed in the video's changeSorts counts as Adjusted even when the adopted
            // task is not modifyType 1.
            if(isSortChanged(sortId, videoTaskId)) {
                return GenerationState.Adjusted.id;
            }
            return GenerationState.KL_Adjusted.id;
        }
        StoryboardModifyTaskEntity validTask = findValidTask(sortId, videoTaskId);
        if(validTask != null) {
            AppLogger.logDebug("dbg taskId=" + videoTaskId + ",sort=" + sortId + ",生成中");
            if(validTask.modifyType == 1) {
                // pictures are ready to choose once none of them is still in status 1
                boolean noneGenerating = true;
                // getPictureList returns a raw ArrayList of the picture rows stored for this task.
                // When it is empty the loop does not run, so a task with no stored pictures yet
                // also yields ChoosePic.
                for(StoryboardPictureEntity pictureEntity : (ArrayList<StoryboardPictureEntity>) getPictureList(validTask.taskId)) {
                    if(pictureEntity.status == 1) {
                        noneGenerating = false;
                        break;
                    }
                }
                if(noneGenerating) {
                    return GenerationState.ChoosePic.id;
                }
                return GenerationState.Generating.id;
            }
            return GenerationState.KL_Generating.id;
        }
        AppLogger.logDebug("dbg taskId=" + videoTaskId + ",sort=" + sortId + ",默认");
        return GenerationState.Default.id;
    }
    
    /**
     * Reads the video's changeSorts text and tests whether it contains the sort number as text. An
     * empty or null changeSorts means no sort has changed.
     */
    public static boolean isSortChanged(final int i, final String str) {
        final VideoListEntity findVideoListByTaskId = UserManage.findVideoListByTaskId(str);
        if(TextUtils.isEmpty(findVideoListByTaskId.changeSorts))
            return false;
        return findVideoListByTaskId.changeSorts.contains(i + "");
    }
    
    /**
     * Withdraws the valid task for this sort by clearing isValid. If the task recorded a
     * backTaskId (set by modifyStoryboard to the task it replaced), that earlier task is marked
     * adopted again. getTaskStatus then reports that earlier result.
     */
    public static void invalidateTask(final int storyboardSort, final String videoTaskId) {
        StoryboardModifyTaskEntity findValidTask = findValidTask(storyboardSort, videoTaskId);
        if(findValidTask != null) {
            findValidTask.isValid = false;
            DbMigrationHelper.getDaoSession().storyboardModifyTaskEntityDao.update(findValidTask);
            if(!TextUtils.isEmpty(findValidTask.backTaskId)) {
                findValidTask = findTaskById(findValidTask.backTaskId);
                if(findValidTask != null) {
                    findValidTask.isAdopt = true;
                    DbMigrationHelper.getDaoSession().storyboardModifyTaskEntityDao.update(findValidTask);
                }
            }
        }
    }
    
    /**
     * Linear scan over all task rows. Returns the first row whose taskId equals strS, or null.
     */
    public static StoryboardModifyTaskEntity findTaskById(final String strS) {
        if(DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
        }
        List<StoryboardModifyTaskEntity> entityList = DbMigrationHelper.daoSession.storyboardModifyTaskEntityDao.loadAll();
        for(StoryboardModifyTaskEntity taskEntity : entityList) {
            if(taskEntity.taskId.equals(strS))
                return taskEntity;
        }
        return null;
    }
    
    /**
     * Looks up a picture by imgId across the pictures of all tasks. Returns the first match, or
     * null.
     */
    public static StoryboardPictureEntity findPictureById(final int n) {
        if(DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
        }
        List<StoryboardPictureEntity> pictureEntityList = DbMigrationHelper.daoSession.storyboardPictureEntityDao.loadAll();
        for(StoryboardPictureEntity pictureEntity : pictureEntityList) {
            if(pictureEntity.imgId == n)
                return pictureEntity;
        }
        return null;
    }
    
    /**
     * Runs one poll round for a task. If the task row no longer exists, every pending handler
     * message is removed, which stops polling for all tasks, and nothing is reported. Each failure
     * path (network error, code other than 1, null result, or an exception) schedules another poll
     * before it reports the failure. Polling therefore continues until the server reports status 4
     * or the task row is gone.
     */
    public static void queryProgress(final String taskId, Contact.GenerateImgCallBack back) {
        AppLogger.logDebug("dbg 开始查询进度=" + taskId);
        callback = back;
        final StoryboardModifyTaskEntity task = findTaskById(taskId);
        if(task == null) {
            if(mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            return;
        }
        // Used only as the identifier passed to onFailure.
        String path = "/papp/ai_video/query_modify_schedule";
        
        // The query carries the task id and the modifyType stored on the local task row.
        DataService.getEnqueue("https://app.videotool.example/papp/ai_video/query_modify_schedule".concat(androidx.activity.result.TextAppender.builderOf("?taskId=", taskId, "&modifyType=").append(task.modifyType).toString()), new okhttp3.Callback() {
            public final void onFailure(Call call, IOException e) {
                Log.e("dbg", "查询进度: error：" + e);
                
                UserManage.reportRequestError("query_modify_schedule", e.getMessage());
                scheduleProgressQuery(taskId);
                if(callback != null) {
                    callback.onFailure(ResultCode.NetworkError.code, path);
                }
            }
            
            public final void onResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    AppLogger.logDebug("dbg query_modify_schedule=" + string);
                    JsonWrapper jsonWrapper = JsonParser.parse(string);
                    // A code of 1 is the success case. Any other value goes to the else branch,
                    // which retries.
                    if(jsonWrapper.getInteger("code").intValue() == 1) {
                        String result = jsonWrapper.getString("result");
                        QueryModifyScheduleResult res = new JsonParser().fromJson(QueryModifyScheduleResult.class, result);
                        // A result that cannot be mapped is treated like a failed request and
                        // retried.
                        if(res == null) {
                            scheduleProgressQuery(taskId);
                            UserManage.reportRequestError("query_modify_schedule", string);
                            if(callback != null) {
                                callback.onFailure(ResultCode.Failure.code, path);
                            }
                            return;
                        }
                        List<StoryboardPictureEntity> pList = getPictureList(taskId);
                        List<QueryModifyScheduleResult.ImgItemBean> imgList = res.getImgList();
                        // On the first successful response for a task, one picture row is inserted
                        // per server image, linked by storyboardTaskId. Later responses only
                        // update existing rows matched by imgId. Server images with no matching
                        // row are not added, and rows with no matching image keep their old
                        // values.
                        if(pList.size() == 0) {
                            for(QueryModifyScheduleResult.ImgItemBean imgItemBeanS : imgList) {
                                StoryboardPictureEntity pictureEntity = new StoryboardPictureEntity();
                                pictureEntity.storyboardTaskId = taskId;
                                pictureEntity.imgId = imgItemBeanS.id;
                                pictureEntity.imgUrl = imgItemBeanS.imgUrl;
                                pictureEntity.status = imgItemBeanS.status;
                                pictureEntity.description = imgItemBeanS.description;
                                pictureEntity.modifyType = res.modifyType;
                                // In the response callback the session is opened through
                                // UpgradeOpenHelper, not DaoSessionFactory as in the finders.
                                if(DbMigrationHelper.daoSession == null) {
                                    Application application = AppContextHolder.getInstance().appContext;
                                    SQLiteDatabase sQLiteDatabase = new UpgradeOpenHelper(application).getWritableDatabase();
                                    DaoMaster daoMaster = new DaoMaster(sQLiteDatabase);
                                    DbMigrationHelper.daoSession = daoMaster.newSession();
                                }
                                DbMigrationHelper.daoSession.storyboardPictureEntityDao.insert(pictureEntity);
                            }
                        } else {
                            for(StoryboardPictureEntity pictureEntity : pList) {
                                int imgId = pictureEntity.imgId;
                                QueryModifyScheduleResult.ImgItemBean imgItemBean = null;
                                for(QueryModifyScheduleResult.ImgItemBean imgItemBeanS : res.imgList){
                                    if(imgId == imgItemBeanS.id) {
                                        imgItemBean = imgItemBeanS;
                                        break;
                                    }
                                }
                                if(imgItemBean != null) {
                                    pictureEntity.imgUrl = imgItemBean.imgUrl;
                                    pictureEntity.status = imgItemBean.status;
                                    pictureEntity.description = imgItemBean.description;
                                    pictureEntity.modifyType = res.modifyType;
                                    if(DbMigrationHelper.daoSession == null) {
                                        Application application = AppContextHolder.getInstance().appContext;
                                        SQLiteDatabase sQLiteDatabase = new UpgradeOpenHelper(application).getWritableDatabase();
                                        DaoMaster daoMaster = new DaoMaster(sQLiteDatabase);
                                        DbMigrationHelper.daoSession = daoMaster.newSession();
                                    }
                                    DbMigrationHelper.daoSession.storyboardPictureEntityDao.update(pictureEntity);
                                }
                            }
                        }
                        // Status 4 ends polling. All pending handler messages are removed,
                        // including polls queued for other tasks, before the final results are
                        // applied.
                        if(res.status == 4) {
                            if(mainHandler != null) {
                                mainHandler.removeCallbacksAndMessages(null);
                            }
                            // For modifyType 2, the status of the first returned image decides the
                            // task's outcome. Status 2 or 3 leaves the task neither valid nor
                            // adopted. Status 4 leaves it not valid but adopted. Any other status
                            // leaves the row unchanged.
                            if(res.modifyType == 2) {
                                if((res.imgList.get(0)).status == 2
                                        || (res.imgList.get(0)).status == 3) {
                                    StoryboardModifyTaskEntity videoEntity = findTaskById(taskId);
                                    if(videoEntity != null) {
                                        videoEntity.isValid = false;
                                        videoEntity.isAdopt = false;
                                        if(DbMigrationHelper.daoSession == null) {
                                            Application application2 = AppContextHolder.getInstance().appContext;
                                            SQLiteDatabase sQLiteDatabase2 = new UpgradeOpenHelper(application2).getWritableDatabase();
                                            DaoMaster daoMaster2 = new DaoMaster(sQLiteDatabase2);
                                            DbMigrationHelper.daoSession = daoMaster2.newSession();
                                        }
                                        DbMigrationHelper.daoSession.storyboardModifyTaskEntityDao.update(videoEntity);
                                        // Posted through mainHandler, so the runnable runs on the
                                        // main thread, not on the network callback thread.
                                        mainHandler.post(new MainThreadCaseRunnable(11, res));
                                    }
                                }
                                if((res.imgList.get(0)).status == 4) {
                                    StoryboardModifyTaskEntity videoEntity2 = findTaskById(taskId);
                                    if(videoEntity2 != null) {
                                        videoEntity2.isValid = false;
                                        videoEntity2.isAdopt = true;
                                        if(DbMigrationHelper.daoSession == null) {
                                            Application application2 = AppContextHolder.getInstance().appContext;
                                            SQLiteDatabase sQLiteDatabase2 = new UpgradeOpenHelper(application2).getWritableDatabase();
                                            DaoMaster daoMaster2 = new DaoMaster(sQLiteDatabase2);
                                            DbMigrationHelper.daoSession = daoMaster2.newSession();
                                        }
                                        DbMigrationHelper.daoSession.storyboardModifyTaskEntityDao.update(videoEntity2);
                                    }
                                }
                            }
                            AppLogger.logDebug("dbg 生成完毕=" + callback);
                            if(callback != null) {
                                // true reports a finished task. task is the row read at the start
                                // of this round, and imgList holds the server's image data.
                                callback.onQueryProgressSuccess(true, task, imgList);
                            }
                        } else {
                            // Still running: the next poll is queued first, then the intermediate
                            // images are reported with false.
                            AppLogger.logDebug("dbg 再次查询进度=" + callback);
                            scheduleProgressQuery(taskId);
                            if(callback != null) {
                                callback.onQueryProgressSuccess(false, task, imgList);
                            }
                        }
                    } else {
                        // Code other than 1: the round is retried and reported as a failure.
                        scheduleProgressQuery(taskId);
                        UserManage.reportRequestErrorDetail("query_modify_schedule", string, "&code=0");
                        if(callback != null) {
                            callback.onFailure(ResultCode.Failure.code, path);
                        }
                    }
                } catch(Exception e) {
                    // Any exception from reading the body, parsing or database work ends up here
                    // and is retried like a failed response.
                    UserManage.reportRequestError("query_modify_schedule", e.getMessage());
                    scheduleProgressQuery(taskId);
                    if(callback != null) {
                        callback.onFailure(ResultCode.Failure.code, path);
                    }
                }
            }
        });
    }
    
    /**
     * Same scan as findAdoptedTask, but it matches on isValid. Returns the first valid task for
     * this video task id and sort, or null.
     */
    public static StoryboardModifyTaskEntity findValidTask(final int paramSort, final String paramVideoTaskId) {
        if(DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
        }
        List<StoryboardModifyTaskEntity> entityList = DbMigrationHelper.daoSession.storyboardModifyTaskEntityDao.loadAll();
        for(StoryboardModifyTaskEntity taskEntity : entityList) {
            if(taskEntity.isValid && !TextUtils.isEmpty(taskEntity.videoTaskId) && taskEntity.videoTaskId.equals(paramVideoTaskId)
                    && taskEntity.storyboardSort == paramSort)
                return taskEntity;
        }
        return null;
    }
    
    /**
     * Returns the picture rows whose storyboardTaskId equals the task's id. If no task row has
     * that id, it returns an empty list even when picture rows with that id exist.
     */
    public static ArrayList getPictureList(String taskId) {
        ArrayList result = new ArrayList<StoryboardPictureEntity>();
        StoryboardModifyTaskEntity task = findTaskById(taskId);
        if(task == null) {
            AppLogger.logDebug("dbg pList0=" + result.size());
            return result;
        }
        if(DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
        }
        List<StoryboardPictureEntity> pictureEntityList = DbMigrationHelper.daoSession.storyboardPictureEntityDao.loadAll();
        for(StoryboardPictureEntity pictureEntity : pictureEntityList) {
            if(pictureEntity.storyboardTaskId.equals(task.taskId)) {
                result.add(pictureEntity);
            }
        }
        AppLogger.logDebug("dbg pList1=" + result.size());
        return result;
    }
    
    /**
     * Returns the sort of the first valid task of this video, or 0 when the video has no tasks or
     * none is valid. A caller cannot tell that 0 from a real sort numbered 0.
     */
    public static int getGeneratingSortId(final String videoTaskId) {
        if(DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
        }
        List<StoryboardModifyTaskEntity> entityList = DbMigrationHelper.daoSession.storyboardModifyTaskEntityDao.loadAll();
        List<StoryboardModifyTaskEntity> videoTaskList = new ArrayList<StoryboardModifyTaskEntity>();
        for(StoryboardModifyTaskEntity storyboardModifyTaskEntity :
                entityList) {
            if(!TextUtils.isEmpty(storyboardModifyTaskEntity.videoTaskId) && storyboardModifyTaskEntity.videoTaskId.equals(videoTaskId)) {
                videoTaskList.add(storyboardModifyTaskEntity);
            }
        }
        // No task at all for this video.
        if(videoTaskList.size() == 0) {
            AppLogger.logDebug("trace 空集合没有正在生成的 sortId = 0");
            return 0;
        }
        for(StoryboardModifyTaskEntity task : videoTaskList) {
            if(task.isValid) {
                AppLogger.logDebug("trace 有正在生成的 sortId = " + task.storyboardSort);
                return task.storyboardSort;
            }
        }
        AppLogger.logDebug("trace 没有正在生成的 sortId = 0");
        return 0;
    }
    
    /**
     * Requests a new modification (modifyType 1) of one sort of a video. If the video is not
     * stored locally, it fails at once through the callback without a request. On success the task
     * rows are updated, the callback is told, and polling starts.
     */
    public static void modifyStoryboard(final String videoTaskId, final int sortId, final int requestType, final String sceneDes
            , Contact.GenerateImgCallBack back) {
        callback = back;
        VideoListEntity videoEntity = UserManage.findVideoListByTaskId(videoTaskId);
        if(videoEntity == null) {
            UserManage.reportRequestError("modify_storyboard", "本地不存在");
            if(callback != null) {
                callback.onFailure(ResultCode.Failure.code, "/papp/ai_video/modify_storyboard");
            }
            return;
        }
        final String params = RequestParamsUtil.buildEncryptedAcsParams();
        String SERVER_URL = "https://app.videotool.example/papp/ai_video/modify_storyboard";
        // modifyType is fixed at 1 here, and taskId is the video's own task id, not a modification
        // task id.
        FormBody body = new FormBody.Builder()
                .add("acsparam", params)
                .add("appCode", "YOUR_APP_CODE")
                .add("modifyType", String.valueOf(1))
                .add("sort", sortId + "")
                .add("taskId", videoEntity.videoTaskId + "")
                .add("type", requestType + "")
                .add("description", sceneDes)
                .build();
        DataService.postEnqueue(body, SERVER_URL, new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                UserManage.reportRequestError("modify_storyboard", e.getMessage());
                if(callback != null) {
                    callback.onFailure(ResultCode.NetworkError.code, "/papp/ai_video/modify_storyboard");
                }
            }
            
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try {
                    String responseStr = response.body().string();
                    AppLogger.logDebug("dbg modify_storyboard=" + responseStr);
                    JsonWrapper parser = JsonParser.parse(responseStr);
                    // The taskId in the result identifies the new modification task, and it
                    // becomes a new local row.
                    if(parser.getInteger("code").intValue() == 1) {
                        JsonWrapper wrapper = parser.getJson("result");
                        String taskId = wrapper.getString("taskId");
                        if(DbMigrationHelper.daoSession == null) {
                            Application application = AppContextHolder.getInstance().appContext;
                            SQLiteDatabase sQLiteDatabase = new UpgradeOpenHelper(application).getWritableDatabase();
                            DbMigrationHelper.daoSession = new DaoMaster(sQLiteDatabase).newSession();
                        }
                        AbstractDao taskDao = DbMigrationHelper.daoSession.storyboardModifyTaskEntityDao;
                        // The previous valid task for this sort is demoted before the new row is
                        // inserted. findValidTask returns the first match, so it then finds only
                        // the new task.
                        StoryboardModifyTaskEntity original = findValidTask(sortId, videoTaskId);
                        if(original != null && original.isValid) {
                            original.isValid = false;
                            taskDao.update(original);
                        }
                        // The currently adopted task is stored as the new task's backTaskId and
                        // stops being adopted, so the sort shows as generating. invalidateTask can
                        // later make it adopted again.
                        StoryboardModifyTaskEntity finalAdopted = findAdoptedTask(sortId, videoTaskId);
                        StoryboardModifyTaskEntity e = new StoryboardModifyTaskEntity();
                        e.taskId = taskId;
                        e.storyboardSort = sortId;
                        e.isValid = true;
                        e.videoId = 0L;
                        e.videoTaskId = videoTaskId;
                        e.requestType = requestType;
                        e.modifyType = 1;
                        if(finalAdopted != null) {
                            e.backTaskId = finalAdopted.taskId;
                            finalAdopted.isAdopt = false;
                            taskDao.update(finalAdopted);
                        }
                        taskDao.insert(e);
                        if(callback != null) {
                            // onGenerateSuccess fires before the first progress query is sent.
                            callback.onGenerateSuccess(sortId, e.modifyType);
                        }
                        // The first poll is sent at once; only later polls wait 3000 ms.
                        queryProgress(taskId, callback);
                    } else {
                        // A non-empty server message is shown as a toast on the current activity's
                        // UI thread, because this callback does not run on the main thread.
                        String toastMsg = parser.getString("msg");
                        if(!TextUtils.isEmpty(toastMsg)) {
                            AppInitializer.getCurrentActivity().runOnUiThread(new ToastRunnable(toastMsg));
                        }
                        UserManage.reportRequestErrorDetail("modify_storyboard", responseStr, "&code=0");
                        if(callback != null) {
                            callback.onFailure(ResultCode.Failure.code, "/papp/ai_video/modify_storyboard");
                        }
                    }
                } catch(Exception e) {
                    UserManage.reportRequestError("modify_storyboard", e.getMessage());
                    if(callback != null) {
                        callback.onFailure(ResultCode.Failure.code, "/papp/ai_video/modify_storyboard");
                    }
                }
            }
        });
    }
    
    /**
     * Handler on the main looper that runs the polling loop. A message with the poll code makes it
     * query progress for the task id in message.obj, using the current shared callback.
     * queryProgress clears all of its messages when a task ends or disappears.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            if(what == 7031519) {
                // message.obj holds the task id given to scheduleProgressQuery. Concatenating it
                // with "" turns it into a String.
                queryProgress("" + message.obj, callback);
            }
        }
    };
}
