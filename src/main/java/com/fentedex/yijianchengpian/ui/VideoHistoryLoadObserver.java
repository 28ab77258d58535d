/*
 * Takes one page of the video history response, which arrives through LiveData as JSON, and
 * updates the history activity's adapter. A page with code 1 is parsed with Gson. When the server
 * reports no next page, the code appends local database records that are more than seven days old,
 * are missing from the server list and still have a large enough input file. It then copies
 * changed task states into the local cache, takes the first in-progress task out of the page,
 * restarts polling for it and hands it to its own runnable. Finally it either replaces the adapter
 * list on a refresh or appends the page. Failure codes toast and report the server message.
 */
package com.fentedex.yijianchengpian.ui;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ui.misc.VideoHistoryAdapter;
import common.DaoSessionFactory;
import com.fentedex.baselib.db.greendao.DaoMaster;
import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UpgradeOpenHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.yijianchengpian.manage.VideoTaskManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

//LiveData 监听结果
public final class VideoHistoryLoadObserver implements androidx.lifecycle.Observer {
    public final AiVideoHistoryActivity activity;

    public VideoHistoryLoadObserver(AiVideoHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        String data = (String) it;
        // This is cleared before any return, so even an empty response ends the loading state.
        activity.isLoadingNextPage = false;
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(activity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        com.alibaba.fastjson.JSONObject root = com.alibaba.fastjson.JSON.parseObject(data);
        com.alibaba.fastjson.JSONObject param = root.getJSONObject("param");
        // When is_refresh is 1 the page replaces the list; any other value appends it.
        Integer isRefresh = root.getInteger("is_refresh");
        Integer code = param.getInteger("code");
        if (code == 1) {
            com.alibaba.fastjson.JSONObject result = param.getJSONObject("result");
            String str = result.getString("videoInfoList");
            Object isNext = result.get("isNext");
            // A missing isNext counts as false, which also starts the local-record merge below.
            activity.hasNextPage = (isNext != null) ? com.alibaba.fastjson.util.TypeUtils.castToBoolean(isNext) : false;
            List<VideoDetailEntity> entityList = (List<VideoDetailEntity>) new com.google.gson.Gson().fromJson(str, new VideoHistoryListTypeToken().getType());
            if (!activity.hasNextPage) {
                //没有下一页了，获取本地数据
                String lastAddTime = "";
                // lastAddTime is the cutoff for local records: the addTime of this page's last
                // item, or of the adapter's last item if the page is empty, or empty when there
                // are neither.
                if (entityList.size() > 0) {
                    lastAddTime = entityList.get(entityList.size() - 1).addTime;
                } else {
                    if (activity.adapter.items.size() > 0) {
                        lastAddTime = ((VideoDetailEntity) activity.adapter.items.get(activity.adapter.items.size() - 1)).addTime;
                    }
                }
                List<VideoDetailEntity> localVideos = null;
                try {
                    // Collects the task ids already in the adapter or in this page; local records
                    // with these ids are skipped so a task does not appear twice.
                    List<String> serverVideoTaskIdList = new ArrayList();
                    for (Object entity : activity.adapter.items) {
                        serverVideoTaskIdList.add(((VideoDetailEntity) entity).taskId);
                    }
                    for (VideoDetailEntity entity : entityList) {
                        serverVideoTaskIdList.add(entity.taskId);
                    }
                    localVideos = new ArrayList();
                    // Opens the greenDAO session here, on the upgrade helper's writable database,
                    // when none exists yet.
                    if (DbMigrationHelper.daoSession == null) {
                        Application app = AppContextHolder.getInstance().appContext;
                        UpgradeOpenHelper helper = new UpgradeOpenHelper(app);
                        SQLiteDatabase db = helper.getWritableDatabase();
                        DaoMaster daoMaster = new DaoMaster(db);
                        DbMigrationHelper.daoSession = daoMaster.newSession();
                    }
                    List<VideoListEntity> videoListEntities = DbMigrationHelper.daoSession.videoListEntityDao.loadAll();
                    List<VideoListEntity> historyVideoList = new ArrayList();
                    if (videoListEntities.size() == 0) {
                        Log.d("wdc", "getLocationVideoData_0");
                    } else {
                        for (VideoListEntity item : videoListEntities) {
                            if (!TextUtils.isEmpty(item.addTime)) {
                                long timeInterval = System.currentTimeMillis() - CommonUtils.parseDateTime(item.addTime);
                                // 1000*60*60*24*7 = 604,800,000 ms, which is 7 days and still fits
                                // in an int; a record added 8 days ago qualifies and one from
                                // yesterday does not.
                                if (timeInterval > 1000 * 60 * 60 * 24 * 7) {
                                    if (!serverVideoTaskIdList.contains(item.videoTaskId)) {
                                        historyVideoList.add(item);
                                    }
                                }
                            }
                        }
                        // Local candidates are sorted newest first before either branch below
                        // picks from them.
                        Collections.sort(historyVideoList, new RecentFirstComparator());
                        // With an empty cutoff every qualifying record is used; otherwise only
                        // records strictly older than the cutoff are.
                        if (TextUtils.isEmpty(lastAddTime)) {
                            //滑到底的本地视频
                            Collections.sort(historyVideoList, new RecentFirstTieComparator());
                            for (VideoListEntity item : historyVideoList) {
                                //判断输入视频是否存在，且文件大小不小于maxFileSizeKb
                                if (item.inVideoPath != null && FileUtils.fileExists(item.inVideoPath) && FileUtils.getFileSize(item.inVideoPath) >= UserManage.maxFileSizeKb) {
                                    // A record is used only if its input path is set, the file
                                    // exists, its size is at least UserManage.maxFileSizeKb and a
                                    // cached entry exists for its task id; records without a
                                    // cached entry are skipped silently.
                                    VideoListEntity videoListEntity = UserManage.findVideoListByTaskId(item.videoTaskId);
                                    if (videoListEntity == null) {
                                        continue;
                                    }
                                    VideoDetailEntity videoDetailEntity = new VideoDetailEntity();
                                    // Local entries get fixed status 2 and taskStatus 100 and are
                                    // marked isLocation, and their cover comes from the cached
                                    // entry's scheduleImgUrl.
                                    videoDetailEntity.status = 2;
                                    videoDetailEntity.taskStatus = 100;
                                    videoDetailEntity.videoCover = videoListEntity.scheduleImgUrl;
                                    videoDetailEntity.taskId = item.videoTaskId;
                                    videoDetailEntity.addTime = item.addTime;
                                    videoDetailEntity.duration = item.duration;
                                    videoDetailEntity.title = item.title;
                                    videoDetailEntity.isLocation = true;
                                    localVideos.add(videoDetailEntity);
                                }
                            }
                        } else {
                            //正常滑动分页的本地视频
                            for (VideoListEntity item : historyVideoList) {
                                // Times are compared after parsing, so against a cutoff of 11:00
                                // the same day a record from 10:00 is kept and one from exactly
                                // 11:00 is not.
                                if (!TextUtils.isEmpty(item.addTime) && CommonUtils.parseDateTime(item.addTime) < CommonUtils.parseDateTime(lastAddTime)) {
                                    //判断输入视频是否存在，且文件大小不小于maxFileSizeKb
                                    if (item.inVideoPath != null && FileUtils.fileExists(item.inVideoPath) && FileUtils.getFileSize(item.inVideoPath) >= UserManage.maxFileSizeKb) {
                                        VideoListEntity videoListEntity = UserManage.findVideoListByTaskId(item.videoTaskId);
                                        if (videoListEntity == null) {
                                            continue;
                                        }
                                        VideoDetailEntity videoDetailEntity = new VideoDetailEntity();
                                        videoDetailEntity.status = 2;
                                        videoDetailEntity.taskStatus = 100;
                                        videoDetailEntity.videoCover = videoListEntity.scheduleImgUrl;
                                        videoDetailEntity.taskId = item.videoTaskId;
                                        videoDetailEntity.addTime = item.addTime;
                                        videoDetailEntity.duration = item.duration;
                                        videoDetailEntity.title = item.title;
                                        videoDetailEntity.isLocation = true;
                                        localVideos.add(videoDetailEntity);
                                    }
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the local merge drops all local entries for this page, but
                    // the server entries are still shown.
                    localVideos = new ArrayList();
                }
                //服务器数据+本地数据
                entityList.addAll(localVideos);
            }

            // The empty-state text appears only when the page is empty and either this is a
            // refresh or the adapter has no items; an empty later page leaves the existing items
            // on screen.
            if (entityList.size() == 0) {
                if (isRefresh == 1 || activity.adapter.items.size() == 0) {
                    activity.binding.textView.setVisibility(View.VISIBLE);
                }
            } else {
                activity.binding.textView.setVisibility(View.GONE);
            }
            // Only the first entry whose isMaking() is true is taken; if none is, makingEntity
            // keeps its previous value.
            Iterator<VideoDetailEntity> makingIterator = entityList.iterator();
            while (makingIterator.hasNext()) {
                VideoDetailEntity candidate = makingIterator.next();
                if (candidate.isMaking()) {
                    activity.makingEntity = candidate;
                    break;
                }
            }

            for (VideoDetailEntity entity : entityList) {
                // When taskStatus differs, status, taskStatus, failReason and canRetry are copied
                // into the cached record and saved; entries without a cached record are left
                // alone.
                VideoListEntity cacheEntity = UserManage.findVideoListByTaskId(entity.taskId);
                if (cacheEntity != null && cacheEntity.taskStatus != entity.taskStatus) {
                    cacheEntity.status = entity.status;
                    cacheEntity.taskStatus = entity.taskStatus;
                    cacheEntity.failReason = entity.failReason;
                    cacheEntity.canRetry = entity.canRetry;
                    // If no session exists at this point, one is created through
                    // DaoSessionFactory.
                    if (DbMigrationHelper.daoSession == null) {
                        Application app = AppContextHolder.getInstance().appContext;
                        DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(DaoSessionFactory.create(app));
                    }
                    DbMigrationHelper.daoSession.videoListEntityDao.update(cacheEntity);
                }
            }
            //如果是制作中，马上重启轮询
            if (activity.makingEntity != null && activity.makingEntity.isMaking()) {
                VideoListEntity videoListEntity = UserManage.findVideoListByTaskId(activity.makingEntity.taskId);
                // An in-progress task with no local record is cached first, and restartPolling
                // then receives the newly cached record.
                if (videoListEntity == null) {
                    AiVideoHistoryActivity.cacheEntity(activity.makingEntity);
                    videoListEntity = UserManage.findVideoListByTaskId(activity.makingEntity.taskId);
                    VideoTaskManager.restartPolling(videoListEntity);
                } else {
                    VideoTaskManager.restartPolling(videoListEntity);
                }
                VideoDetailEntity entity = activity.makingEntity;
                VideoListEntity videoListEntity1 = videoListEntity;
                // The in-progress item goes to RefreshHistoryItemRunnable on the UI thread and is
                // then removed from the page list, so the adapter does not receive it as well.
                activity.runOnUiThread(new RefreshHistoryItemRunnable(activity, entity, videoListEntity1));
                VideoTaskManager.historyView = activity;
                entityList.remove(activity.makingEntity);
            }
            if (isRefresh == 1) {
                // On a refresh, the adapter takes this page's list object itself as its items.
                activity.adapter.items = entityList;
                activity.adapter.notifyDataSetChanged();
            } else {
                VideoHistoryAdapter historyAdapter = activity.adapter;
                historyAdapter.items.addAll(entityList);
                historyAdapter.notifyDataSetChanged();
            }
        } else {
            // Non-1 codes leave the adapter unchanged; the message is toasted when present and is
            // always reported with the code.
            String msg = param.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
            UserManage.reportRequestErrorDetail("videohistory", msg, "&code=" + code);
        }

    }
}
