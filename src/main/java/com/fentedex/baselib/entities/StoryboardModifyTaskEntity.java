/*
 * Holds one record as public fields with matching getters and setters and no other logic. id is a
 * boxed Long and can be null, while videoId is a primitive long that defaults to 0. The
 * all-arguments constructor takes its parameters in an order that differs from field order:
 * storyboardSort is fourth and videoTaskId is last. Positional calls must therefore follow the
 * constructor signature, not the declaration list.
 */
package com.fentedex.baselib.entities;

public class StoryboardModifyTaskEntity {
    public Long id;
    public long videoId;
    public String taskId;
    public boolean isValid;
    public boolean isAdopt;//是否被采纳

    public String videoTaskId;

    public String backTaskId;
    public int requestType;
    public int modifyType;
    public int storyboardSort;//视频的第几个分镜进行修改

    public StoryboardModifyTaskEntity(Long id, long videoId, String taskId, int storyboardSort, boolean isValid, boolean isAdopt, String backTaskId, int requestType, int modifyType, String videoTaskId) {
        this.id = id;
        this.videoId = videoId;
        this.taskId = taskId;
        this.storyboardSort = storyboardSort;
        this.isValid = isValid;
        this.isAdopt = isAdopt;
        this.backTaskId = backTaskId;
        this.requestType = requestType;
        this.modifyType = modifyType;
        this.videoTaskId = videoTaskId;
    }

    /**
     * Leaves id and every string null, the ints and videoId at 0, and both boolean flags false.
     */
    public StoryboardModifyTaskEntity() {
    }

    public String getBackTaskId() {
        return backTaskId;
    }

    public Long getId() {
        return id;
    }

    public boolean getIsAdopt() {
        return isAdopt;
    }

    public boolean getIsValid() {
        return isValid;
    }

    public int getModifyType() {
        return modifyType;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getStoryboardSort() {
        return storyboardSort;
    }

    public String getTaskId() {
        return taskId;
    }

    public long getVideoId() {
        return videoId;
    }

    public String getVideoTaskId() {
        return videoTaskId;
    }

    public void setBackTaskId(String backTaskId) {
        this.backTaskId = backTaskId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAdopt(boolean isAdopt) {
        this.isAdopt = isAdopt;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public void setModifyType(int modifyType) {
        this.modifyType = modifyType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setStoryboardSort(int storyboardSort) {
        this.storyboardSort = storyboardSort;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setVideoTaskId(String videoTaskId) {
        this.videoTaskId = videoTaskId;
    }
}
