/*
 * Holds a video task's progress: status, current and maximum schedule, step text, duration and
 * result URL.
 */
package com.fentedex.baselib.entities;

public class AiVideoProgressEntity {
    public String taskId;
    public int status;
    public String scheduleContent;
    public int schedule;
    public int maxSchedule;
    public int duration;
    public String videoUrl;
    public int maxStep;

}
