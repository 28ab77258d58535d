package com.fentedex.baselib.entities;

/**
 * Exchange-video settings from the backend: the points one second of video costs.
 */
public class ExVideoExampleEntity {
    public int secondPoints;
}
