/*
 * Holds a video record's fields and derives a few answers from its integer codes: download state
 * from downLoadStatus, task outcome from taskStatus, and a millisecond duration from the duration
 * string. The download setters write only downLoadStatus and leave downloadProgress, a separate
 * field, untouched.
 */
package com.fentedex.baselib.entities;

import com.fentedex.baselib.utils.CommonUtils;

public class VideoDetailEntity {

    public int id;
    public int status;
    public int taskStatus;
    public String videoCover;
    public String videoUrl;
    public String schedule;
    public String duration;
    public String title;
    public String addTime;
    public String failReason;
    public int bgmID;
    public int voiceID;
    public int videoLikeOrDislike;
    public boolean checked;
    public boolean isLocation;
    public boolean isMixVideoStyle;
    public int canRetry;
    public int waitTime;
    public String taskId;
    public boolean isDownLoading() {
        return this.downLoadStatus == 1;
    }
    public int downLoadStatus;//1:loading  2:shibai  0:success

    public boolean isDownLoadFail() {
        return this.downLoadStatus==2;
    }

    public void setDownLoadFail() {
        this.downLoadStatus = 2;
    }

    public void setDownLoading() {
        downLoadStatus = 1;
    }

    public void setDownLoadSuccess() {
        downLoadStatus = 0;
    }
    public int downloadProgress;
    public int ownScript;

    /**
     * For a non-local item, the string is parsed with CommonUtils.toLong. Longer than three
     * characters means milliseconds and is returned as parsed; three or fewer means seconds and is
     * multiplied by 1000. For example, "4500" gives "4500" and "45" gives "45000". Local items
     * return the raw string unchanged. duration must be non-null when isLocation is false, because
     * length() is called on it.
     */
    public String getDuration() {
        if (!isLocation) {
            if (duration.length() > 3) {
                return CommonUtils.toLong(duration) + ""; //如果duration长度大于3位说明是毫秒时间
            }
            return CommonUtils.toLong(duration) * 1000L + ""; //如果duration长度小于等于3位说明是秒时间
        }
        return duration;
    }

    /**
     * taskStatus 100 means success, 0 or 50 means in progress, and anything above 100 means
     * failure. Other values, such as 20 or -1, satisfy none of the three checks.
     */
    public boolean isSuccess() {
        return taskStatus == 100;
    }
    public boolean isMaking() {
        return taskStatus == 0 || taskStatus == 50;
    }

    public boolean isFail( ) {
        return taskStatus > 100;
    }

    public int mixStatus;

    /**是否开启过画质修饰*/
    public int isOpenAdjust ;
    public int scriptLikeOrDislike;
}
