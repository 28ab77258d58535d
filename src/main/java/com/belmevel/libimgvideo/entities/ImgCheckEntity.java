package com.belmevel.libimgvideo.entities;

/**
 * One image queued for an image-to-video request. isCheckImgSlideSize turns true once the image
 * has been re-encoded (or skipped), so the queue moves on to the next one.
 */
public class ImgCheckEntity {
    public String imgPath = "";
    public boolean isCheckImgSlideSize;
}
