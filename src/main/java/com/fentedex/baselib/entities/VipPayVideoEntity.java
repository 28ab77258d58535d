/*
 * Pairs a drawable resource id with a video URL, optionally labelled with a tab name.
 */
package com.fentedex.baselib.entities;

public class VipPayVideoEntity {
    public int imgDrawableRes;
    public String videoUrl;
    public String tabName;

    /**
     * This constructor leaves tabName null.
     */
    public VipPayVideoEntity(int imgDrawableRes, String videoUrl) {
        this.imgDrawableRes = imgDrawableRes;
        this.videoUrl = videoUrl;
    }

    public VipPayVideoEntity(String tabName, int imgDrawableRes, String videoUrl) {
        this.tabName = tabName;
        this.imgDrawableRes = imgDrawableRes;
        this.videoUrl = videoUrl;
    }
}
