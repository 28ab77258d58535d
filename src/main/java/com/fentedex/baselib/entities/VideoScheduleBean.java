/*
 * Holds one progress snapshot of a video task: progress text and timing, retry and task status, a
 * prompt, a failure reason and the list of storyboard images. Most numeric-looking values, such as
 * schedule, duration, videoSize and waitTime, are kept as strings, so callers must parse them
 * before doing any arithmetic. Several fields have no accessor and are read or written only
 * through the public field.
 */
package com.fentedex.baselib.entities;

import java.util.List;

public class VideoScheduleBean {

    public String schedule;
    public String intervalTime;
    public String duration;
    public String isOver;
    public String scheduleImgUrl;
    public String videoUrl;
    public int retryNum;
    /**
     * No getter or setter exists for this field, so it is reached only through the field itself,
     * as are totalStoryboardNum, videoSize, canRetry and haveSubtitle.
     */
    public int taskStatus; //任务状态
    public String promptContent; //提示内容
    public String status; //状态
    /**
     * Nothing is copied on get or set, so the same list instance is shared with whoever set it,
     * and it may be null when no images were given.
     */
    public List<StoryBoardImgBean> storyboardImgListResps;
    public String failReason;
    //总的分镜数量
    public int totalStoryboardNum;
    public boolean slowDecimalPoint;
    public String videoSize;
    public String waitTime;
    public String moveDistance;
    public int canRetry;
    //是否包含字幕
    public int haveSubtitle;


    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public List<StoryBoardImgBean> getStoryboardImgListResps() {
        return storyboardImgListResps;
    }

    public void setStoryboardImgListResps(List<StoryBoardImgBean> storyboardImgListResps) {
        this.storyboardImgListResps = storyboardImgListResps;
    }

    public String getIsOver() {
        return isOver;
    }

    public void setIsOver(String isOver) {
        this.isOver = isOver;
    }

    public String getScheduleImgUrl() {
        return scheduleImgUrl;
    }

    public void setScheduleImgUrl(String scheduleImgUrl) {
        this.scheduleImgUrl = scheduleImgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getRetryNum() {
        return retryNum;
    }

    public void setRetryNum(int retryNum) {
        this.retryNum = retryNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Only the exact value 1 counts as having subtitles. The default 0, as well as any other value
     * such as 2 or -1, returns false.
     */
    public boolean getIsHaveSubtitle() {
        return haveSubtitle == 1;
    }

    public String getPromptContent() {
        return promptContent;
    }

    public void setPromptContent(String promptContent) {
        this.promptContent = promptContent;
    }


    /**
     * This boolean getter uses the "is" prefix, unlike the "get" style used for booleans elsewhere
     * in these entities.
     */
    public boolean isSlowDecimalPoint() {
        return slowDecimalPoint;
    }

    public void setSlowDecimalPoint(boolean slowDecimalPoint) {
        this.slowDecimalPoint = slowDecimalPoint;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    public String getMoveDistance() {
        return moveDistance;
    }

    public void setMoveDistance(String moveDistance) {
        this.moveDistance = moveDistance;
    }
}
