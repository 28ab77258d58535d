package com.fentedex.baselib.entities;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class VideoListEntity {
    //编号
    @Id
    public Long id;
    //全文标题
    public String title;
    //全文内容
    public String dramaContent;
    //时长
    public String duration;

    public String scriptMainKeywords;

    public int scriptType;

    public String schedule;

    public String speed;

    public String targetSchedule;

    public int taskStatus;

    public String serviceVideoUrl;

    public String scheduleImgUrl;

    public String intervalTime;

    public String isOver;

    public int retryNum;

    public int videoTypeId;

    public int videoSize;

    public String addTime;

    public String updateTime;

    public String videoTaskId;

    public String storyboardImgListResps;

    public String inVideoPath;

    public String outVideoPath;

    public int likeState;

    public String hideAdjustTime;

    public String failReason;

    public boolean serviceVideoIsLoad;

    public boolean slowDecimalPoint;

    public boolean isFromAdjust;

    public boolean isChangeStoryboardPic;

    public boolean boardFail;

    public int status;

    public long bgmEntityId;

    public long voiceEntityId;

    public String changeSorts;

    public int canRetry;//是否可重试

    @Generated(hash = 1450851946)
    public VideoListEntity(Long id, String title, String dramaContent, String duration, String addTime,
                           String videoTaskId, int likeState, String inVideoPath, String outVideoPath, boolean boardFail,
                           int scriptType, String scriptMainKeywords, String schedule, String speed,
                           String serviceVideoUrl, boolean serviceVideoIsLoad, String scheduleImgUrl, String intervalTime,
                           String updateTime, String storyboardImgListResps, String isOver, int retryNum,
                           int videoTypeId, boolean slowDecimalPoint, int videoSize, long bgmEntityId,
                           long voiceEntityId, String failReason, boolean isFromAdjust, String hideAdjustTime,
                           boolean isChangeStoryboardPic, String changeSorts, int status, String targetSchedule,
                           int taskStatus, int canRetry) {
        this.id = id;
        this.title = title;
        this.dramaContent = dramaContent;
        this.duration = duration;
        this.addTime = addTime;
        this.videoTaskId = videoTaskId;
        this.likeState = likeState;
        this.inVideoPath = inVideoPath;
        this.outVideoPath = outVideoPath;
        this.boardFail = boardFail;
        this.scriptType = scriptType;
        this.scriptMainKeywords = scriptMainKeywords;
        this.schedule = schedule;
        this.speed = speed;
        this.serviceVideoUrl = serviceVideoUrl;
        this.serviceVideoIsLoad = serviceVideoIsLoad;
        this.scheduleImgUrl = scheduleImgUrl;
        this.intervalTime = intervalTime;
        this.updateTime = updateTime;
        this.storyboardImgListResps = storyboardImgListResps;
        this.isOver = isOver;
        this.retryNum = retryNum;
        this.videoTypeId = videoTypeId;
        this.slowDecimalPoint = slowDecimalPoint;
        this.videoSize = videoSize;
        this.bgmEntityId = bgmEntityId;
        this.voiceEntityId = voiceEntityId;
        this.failReason = failReason;
        this.isFromAdjust = isFromAdjust;
        this.hideAdjustTime = hideAdjustTime;
        this.isChangeStoryboardPic = isChangeStoryboardPic;
        this.changeSorts = changeSorts;
        this.status = status;
        this.targetSchedule = targetSchedule;
        this.taskStatus = taskStatus;
        this.canRetry = canRetry;
    }

    @Generated(hash = 1683901421)
    public VideoListEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDramaContent() {
        return dramaContent;
    }

    public void setDramaContent(String dramaContent) {
        this.dramaContent = dramaContent;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getVideoTaskId() {
        return videoTaskId;
    }

    public void setVideoTaskId(String videoTaskId) {
        this.videoTaskId = videoTaskId;
    }

    public int getLikeState() {
        return likeState;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public String getInVideoPath() {
        return inVideoPath;
    }

    public void setInVideoPath(String inVideoPath) {
        this.inVideoPath = inVideoPath;
    }

    public String getOutVideoPath() {
        return outVideoPath;
    }

    public void setOutVideoPath(String outVideoPath) {
        this.outVideoPath = outVideoPath;
    }

    public int getScriptType() {
        return scriptType;
    }

    public void setScriptType(int scriptType) {
        this.scriptType = scriptType;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getServiceVideoUrl() {
        return serviceVideoUrl;
    }

    public void setServiceVideoUrl(String serviceVideoUrl) {
        this.serviceVideoUrl = serviceVideoUrl;
    }

    public String getScheduleImgUrl() {
        return scheduleImgUrl;
    }

    public void setScheduleImgUrl(String scheduleImgUrl) {
        this.scheduleImgUrl = scheduleImgUrl;
    }

    public String getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getStoryboardImgListResps() {
        return storyboardImgListResps;
    }

    public void setStoryboardImgListResps(String storyboardImgListResps) {
        this.storyboardImgListResps = storyboardImgListResps;
    }

    public String getIsOver() {
        return isOver;
    }

    public void setIsOver(String isOver) {
        this.isOver = isOver;
    }

    public int getRetryNum() {
        return retryNum;
    }

    public void setRetryNum(int retryNum) {
        this.retryNum = retryNum;
    }

    public int getVideoTypeId() {
        return videoTypeId;
    }

    public void setVideoTypeId(int videoTypeId) {
        this.videoTypeId = videoTypeId;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public long getBgmEntityId() {
        return bgmEntityId;
    }

    public void setBgmEntityId(long bgmEntityId) {
        this.bgmEntityId = bgmEntityId;
    }

    public long getVoiceEntityId() {
        return voiceEntityId;
    }

    public void setVoiceEntityId(long voiceEntityId) {
        this.voiceEntityId = voiceEntityId;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public boolean getServiceVideoIsLoad() {
        return serviceVideoIsLoad;
    }

    public void setServiceVideoIsLoad(boolean serviceVideoIsLoad) {
        this.serviceVideoIsLoad = serviceVideoIsLoad;
    }

    public boolean getSlowDecimalPoint() {
        return slowDecimalPoint;
    }

    public void setSlowDecimalPoint(boolean slowDecimalPoint) {
        this.slowDecimalPoint = slowDecimalPoint;
    }

    public boolean getIsFromAdjust() {
        return isFromAdjust;
    }

    public void setIsFromAdjust(boolean isFromAdjust) {
        this.isFromAdjust = isFromAdjust;
    }

    public String getHideAdjustTime() {
        return hideAdjustTime;
    }

    public void setHideAdjustTime(String hideAdjustTime) {
        this.hideAdjustTime = hideAdjustTime;
    }

    public boolean getIsChangeStoryboardPic() {
        return isChangeStoryboardPic;
    }

    public void setIsChangeStoryboardPic(boolean isChangeStoryboardPic) {
        this.isChangeStoryboardPic = isChangeStoryboardPic;
    }

    public String getChangeSorts() {
        return changeSorts;
    }

    public void setChangeSorts(String changeSorts) {
        this.changeSorts = changeSorts;
    }

    public boolean getBoardFail() {
        return boardFail;
    }

    public void setBoardFail(boolean boardFail) {
        this.boardFail = boardFail;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getScriptMainKeywords() {
        return scriptMainKeywords;
    }

    public void setScriptMainKeywords(String scriptMainKeywords) {
        this.scriptMainKeywords = scriptMainKeywords;
    }

    public String getTargetSchedule() {
        return targetSchedule;
    }

    public void setTargetSchedule(String targetSchedule) {
        this.targetSchedule = targetSchedule;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getCanRetry() {
        return canRetry;
    }

    public void setCanRetry(int canRetry) {
        this.canRetry = canRetry;
    }
}
