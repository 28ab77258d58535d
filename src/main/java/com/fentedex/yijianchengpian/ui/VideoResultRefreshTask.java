/*
 * Runnable that switches the AI video result screen to one of four states from a cached video list
 * entry: failed, expired, finished or still making. Status 1 always shows the failure view.
 * Otherwise, an entry that UserManage does not report as ready is aged from its addTime. Once
 * authValidHours have passed, the expired view takes priority over the status. Status 2 then shows
 * the cover and the like/dislike state from activity.taskDetail, which AiVideoResultObserver sets
 * before posting this task. Any other status shows progress and posts a delayed message on
 * mainHandler for the next poll.
 */
package com.fentedex.yijianchengpian.ui;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fentedex.baselib.entities.StoryBoardImgBean;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.yijianchengpian.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import json.JsonParser;
import razerdp.basepopup.BasePopupWindow;

public final class VideoResultRefreshTask implements Runnable {
    public final AiVideoMakeResultActivity activity;
    public final VideoListEntity entity;

    public VideoResultRefreshTask(AiVideoMakeResultActivity activity, VideoListEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public final void run() {
        boolean urlExpired = false;
        // Failure is decided before expiry, so a failed entry never shows the expired view.
        if (this.entity.status == 1) {
            this.activity.viewBinding.failedLayout.setVisibility(View.VISIBLE);
            this.activity.viewBinding.expiredLayout.setVisibility(View.GONE);
            this.activity.viewBinding.makingLayout.setVisibility(View.GONE);
            this.activity.viewBinding.statusText.setVisibility(View.VISIBLE);
            this.activity.viewBinding.statusText.setText("视频生成失败，请重试");
            this.activity.viewBinding.resultLayout.setVisibility(View.GONE);
            this.activity.showContent();
            return;
        }
        if (!UserManage.isVideoReady(this.entity)) {
            long currentTime = System.currentTimeMillis();
            String videoCreateTimeStr = this.entity.addTime;
            ArrayList arrayList2 = CommonUtils.pendingList;
            Date tempDate2 = null;
            try {
                tempDate2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(videoCreateTimeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // An addTime that fails to parse gives 0, so the age becomes the whole current epoch
            // time and the entry counts as expired. Example: with authValidHours 24, a video added
            // 25 hours ago has an age of 90,000,000 ms, which is at least 86,400,000 ms, so it is
            // expired.
            long videoCreateTime = tempDate2 == null ? 0L : tempDate2.getTime();

            // Server-side files stay valid for authValidHours hours after creation
            if (currentTime - videoCreateTime >= UserManage.authValidHours * 60L * 60L * 1000L) {

                androidx.lifecycle.AppLogger.logDebug("jdoe 服务器文件已失效");
                urlExpired = true;
            }
        }
        if (urlExpired) {
            this.activity.viewBinding.failedLayout.setVisibility(View.GONE);
            this.activity.viewBinding.expiredLayout.setVisibility(View.VISIBLE);
            this.activity.viewBinding.makingLayout.setVisibility(View.GONE);
            this.activity.viewBinding.statusText.setVisibility(View.VISIBLE);
            this.activity.viewBinding.statusText.setText("视频已过期，请重新生成");
            this.activity.viewBinding.resultLayout.setVisibility(View.GONE);
            this.activity.showContent();
        } else {
            // Status 2 is treated as finished: the progress area is swapped for the cover and all
            // status layouts are hidden.
            if (this.entity.status == 2) {
                AiVideoMakeResultActivity activity = this.activity;
                activity.viewBinding.resultLayout.setVisibility(View.VISIBLE);
                activity.viewBinding.progressLayout.setVisibility(View.GONE);
                activity.viewBinding.coverLayout.setVisibility(View.VISIBLE);
                activity.viewBinding.failedLayout.setVisibility(View.GONE);
                activity.viewBinding.expiredLayout.setVisibility(View.GONE);
                activity.viewBinding.makingLayout.setVisibility(View.GONE);
                String imgUrl = this.entity.scheduleImgUrl;
                androidx.lifecycle.AppLogger.logInfo("asmith 封面图片 - " + imgUrl);

                androidx.appcompat.app.ImageLoadUtils.loadUrlImage(activity, activity.viewBinding.coverImage, imgUrl, true);

                // scriptLikeOrDislike 0 shows both neutral icons. A value of 1 shows only the
                // selected dislike and 2 only the selected like. Any other value leaves both
                // buttons as they were.
                int i2 = activity.taskDetail.scriptLikeOrDislike;
                if (i2 == 0) {
                    activity.viewBinding.likeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.create_img_zan));
                    activity.viewBinding.dislikeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.create_img_cai));
                    activity.viewBinding.likeButton.setVisibility(View.VISIBLE);
                    activity.viewBinding.dislikeButton.setVisibility(View.VISIBLE);
                } else if (i2 == 1) {
                    activity.viewBinding.likeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.create_img_zan));
                    activity.viewBinding.likeButton.setVisibility(View.GONE);
                    activity.viewBinding.dislikeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.create_img_cai_select));
                    activity.viewBinding.dislikeButton.setVisibility(View.VISIBLE);
                } else if (i2 == 2) {
                    activity.viewBinding.likeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.create_img_zan_select));
                    activity.viewBinding.dislikeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.create_img_cai));
                    activity.viewBinding.dislikeButton.setVisibility(View.GONE);
                    activity.viewBinding.likeButton.setVisibility(View.VISIBLE);
                }
                // A failure reason takes priority over the adjust panel. When isOpenAdjust is 1,
                // the adjust panel replaces the action layout and showContent is not called from
                // this branch.
                if (!TextUtils.isEmpty(activity.videoEntity.failReason)) {
                    activity.showContent();
                } else if (activity.taskDetail.isOpenAdjust == 1) {
                    activity.viewBinding.adjustLayout.setVisibility(View.VISIBLE);
                    activity.viewBinding.actionLayout.setVisibility(View.GONE);
                } else {
                    activity.showContent();
                }
            } else {
                // Any status other than 1 or 2 is shown as still making.
                this.activity.viewBinding.resultLayout.setVisibility(View.VISIBLE);
                this.activity.viewBinding.failedLayout.setVisibility(View.GONE);
                this.activity.viewBinding.expiredLayout.setVisibility(View.GONE);
                this.activity.viewBinding.makingLayout.setVisibility(View.VISIBLE);
                AiVideoMakeResultActivity activity = this.activity;
                // Looked up again by activity.taskId rather than reusing this.entity, so the
                // progress comes from the latest cached list.
                VideoListEntity videoEntity = UserManage.findVideoListByTaskId(activity.taskId);
                if (videoEntity == null) {
                    activity.viewBinding.progressLayout.setVisibility(View.GONE);
                    activity.viewBinding.coverLayout.setVisibility(View.VISIBLE);
                } else {
                    List<StoryBoardImgBean> storyboard = (List<StoryBoardImgBean>) new JsonParser().fromJson(videoEntity.getStoryboardImgListResps(), new StoryBoardImgListTypeToken().getType());
                    List<StoryBoardImgBean> arrayList = new ArrayList<>();
                    activity.viewBinding.progressTipLayout.setVisibility(View.GONE);
                    // isOver "2" shows the compositing text instead of a storyboard count.
                    if (videoEntity.isOver != null && videoEntity.isOver.equals("2")) {
                        activity.viewBinding.progressText.setText("视频合成中");
                        activity.viewBinding.progressTipLayout.setVisibility(View.VISIBLE);
                    } else {
                        // Counts storyboard items that already have an image URL. The tip row is
                        // shown only when the parsed list is non-empty.
                        if (storyboard != null && storyboard.size() > 0) {
                            for (StoryBoardImgBean storyboardBean : storyboard) {
                                if (!TextUtils.isEmpty(storyboardBean.imgUrl)) {
                                    arrayList.add(storyboardBean);
                                }
                            }
                            activity.viewBinding.progressTipLayout.setVisibility(View.VISIBLE);
                        }
                        // The displayed number is ready images plus one. Example: 3 storyboard
                        // items with 2 URLs give 3.
                        activity.viewBinding.progressText.setText(activity.getString(R.string.video_making_progress, Integer.valueOf(arrayList.size() + 1)));
                    }
                    androidx.lifecycle.AppLogger.logInfo("视频结果页展示进度");
                    // An open progress popup is refreshed with the same entry so it stays in step
                    // with the page.
                    BasePopupWindow pop = activity.watchProgressWindow;
                    if (pop != null && pop.isShowing()) {
                        activity.watchProgressWindow.loadStoryboard(videoEntity);
                    }
                    // Poll the video list again in one second
                    Message message = Message.obtain();
                    message.what = 4011006;
                    message.obj = videoEntity.videoTaskId;
                    // This is only sent when the lookup found an entry. When it returns null, this
                    // run schedules no further poll.
                    activity.mainHandler.sendMessageDelayed(message, 1000L);
                }
                // Adjust and action controls stay hidden while the video is still being made.
                this.activity.viewBinding.adjustLayout.setVisibility(View.GONE);
                this.activity.viewBinding.actionLayout.setVisibility(View.GONE);
            }
        }
    }
}
