/*
 * Mutable parameter object carrying a task id, title, inspiration id, command text and video size
 * between callers.
 */
package com.fentedex.baselib.entities;

public class FromAIParam {
    private String taskID;
    private String title;
    private int inspirationId;
    private String command;
    /**
     * Primitive int, so an unset size reads as 0 rather than null.
     */
    private int videoSize;

    /**
     * Leaves videoSize at its default of 0; use the five-argument constructor or setVideoSize to
     * supply it.
     */
    public FromAIParam(String taskID, String title, int inspirationId, String command) {
        this.taskID = taskID;
        this.title = title;
        this.inspirationId = inspirationId;
        this.command = command;
    }

    /**
     * Same as the four-argument form plus videoSize, so both constructors agree on the first four
     * fields.
     */
    public FromAIParam(String taskID, String title, int inspirationId, String command, int videoSize) {
        this.taskID = taskID;
        this.title = title;
        this.inspirationId = inspirationId;
        this.command = command;
        this.videoSize = videoSize;
    }

    public String getCommand() {
        return command;
    }

    public int getInspirationId() {
        return inspirationId;
    }

    public String getTaskID() {
        return taskID;
    }

    public String getTitle() {
        return title;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setInspirationId(int inspirationId) {
        this.inspirationId = inspirationId;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }
}
