package com.fentedex.baselib.entities;

/**
 * State of one video-exchange task: its queue place and wait, progress, result and video.
 */
public class ExVideoEntity {
    public int queueLeng;
    public int queueTime;
    public int resultVal;
    public int schedule;
    public String videoUrl;
}
