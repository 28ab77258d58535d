/*
 * Mutable request holder for an image-to-video job, covering the selected images, prompt, mode and
 * quality flags, with string fields defaulting to empty and int fields to zero.
 */
package com.belmevel.libimgvideo.entities;

import java.util.ArrayList;
import java.util.List;

public class ImageToVideoPatam {
    public List<ImgCheckEntity>  imgPathList = new ArrayList<>();
    public int  isGuru = 0;
    public String prompt = "";
    public String cfg = "";
    public int videoType ;
    public int videoMode ;
    public int recommendId ;// 推荐词id
    public int sameId ; // 同款id
    public int isHD ;//0,SD ,1HD
    public String newImgFlag = "";
    public String aspectRatio = ""; // 视频比例
}
