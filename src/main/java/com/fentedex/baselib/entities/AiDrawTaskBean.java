/*
 * Carries one drawing task's settings and state as a Serializable object: prompt strings, size and
 * style, ids, a start time, and integer status, type and image type codes. Most fields are private
 * behind plain getters and setters. taskId, msg and type are also public, so callers can reach
 * them either directly or through accessors.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;

public class AiDrawTaskBean implements Serializable {
    /**
     * Public and also exposed by getTaskId and setTaskId; both paths read and write this same
     * field.
     */
    public String taskId;
    /**
     * Has no accessor, so it is read and written only as a public field.
     */
    public String msg;
    private String cnPrompts;
    private String incantation;
    private String prompts;
    /**
     * Exposed under other names: getCompareId reads it and setCompareImg writes it, so search for
     * those names when tracing where it is set.
     */
    private String collectionId;
    private String imgSize;
    private String imgStyle;
    /**
     * promptId and startTime are boxed Long and start as null; unboxing a getter result to long
     * before a value is set throws NullPointerException.
     */
    private Long promptId;
    private Long startTime;
    private int status;
    public int type;
    private int imgType;

    public String getCnPrompts() {
        return cnPrompts;
    }

    public String getIncantation() {
        return incantation;
    }

    public String getCompareId() {
        return collectionId;
    }

    public void setCompareImg(String compareId) {
        this.collectionId = compareId;
    }

    public void setCnPrompts(String cnPrompts) {
        this.cnPrompts = cnPrompts;
    }

    public void setIncantation(String incantation) {
        this.incantation = incantation;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setImgStyle(String imgStyle) {
        this.imgStyle = imgStyle;
    }

    public void setImgSize(String imgSize) {
        this.imgSize = imgSize;
    }

    public String getImgSize() {
        return imgSize;
    }

    public String getImgStyle() {
        return imgStyle;
    }

    public String getPrompts() {
        return prompts;
    }

    public void setPrompts(String prompts) {
        this.prompts = prompts;
    }

    public Long getPromptId() {
        return promptId;
    }

    public void setPromptId(Long promptId) {
        this.promptId = promptId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
