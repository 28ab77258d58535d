/*
 * Holds a picture size and classifies its width-to-height ratio into portrait, landscape or square
 * labels and ratio strings.
 */
package com.fentedex.baselib.entities;

public class PictureSizeEntity {
    public int videoSizeId;
    public int width;
    public int height;
    public int markHeight = 0; //先默认给0

    public PictureSizeEntity(int width, int height) {
        this.width = width;
        // markHeight is still 0 while this runs, so height is stored as passed.
        this.height = height + markHeight;
    }

    public String getPicSizeType() {
        float ratio = getRatio();
        if (ratio < 1) {
            return "竖图";
        } else if (ratio > 1) {
            return "横图";
        } else {
            return "方图";
        }
    }

    public float getRatio() {
        // Float division, so 1920x1080 gives about 1.778. A zero denominator gives Infinity for a
        // positive width, or NaN for a zero width; NaN fails every comparison below and lands in
        // each final branch.
        return (float) width / (height - markHeight);
    }

    public String getSizeNumRatio() {
        float ratio = getRatio();
        if (ratio == 1) {
            return "1:1";
        } else if (ratio > 1) {
            // Any ratio above 1 is labelled 4:3 here, so 1920x1080 also gets 4:3.
            return "4:3";
        } else {
            return "3:4";
        }
    }

    public String getSizeRatio() {
        float ratio = getRatio();
        if (ratio == 1) {
            return "1:1";
        } else if (ratio > 1) {
            return "16:9";
        } else {
            return "9:16";
        }
    }

    public String getSizeRatio(boolean isJustReturnNormalStr) {
        float ratio = getRatio();
        if (ratio == 1) {
            return isJustReturnNormalStr ? "1*1" : "1:1";
        } else if (ratio == (float) 16 / 9) {
            return isJustReturnNormalStr ? "16*9" : "16:9";
        } else if (ratio == (float) 9 / 16) {
            return isJustReturnNormalStr ? "9*16" : "9:16";
        } else if (ratio == 4 / 3f) {
            return isJustReturnNormalStr ? "4*3" : "4:3";
        } else {
            return isJustReturnNormalStr ? "3*4" : "3:4";
        }
    }

    public PictureSizeEntity(int videoSizeId, int width, int height) {
        this.videoSizeId = videoSizeId;
        this.width = width;
        this.height = height;
    }
}
