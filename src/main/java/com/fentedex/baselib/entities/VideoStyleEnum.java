/*
 * Describes one selectable video style: its numeric id, icon URL, display name, sort order and a
 * flag for character selection. A static factory builds the locally defined list of styles.
 */
package com.fentedex.baselib.entities;

import java.util.ArrayList;
import java.util.List;

public class VideoStyleEnum {

    public Integer videoStyle;
    public String icon;
    public Integer supportSelectCharacter;
    public Integer sort;
    public String videoStyleStr;

    /**
     * The parameters map to fields with different names: imgUrl becomes icon, styleName becomes
     * videoStyleStr, and lockType becomes supportSelectCharacter.
     */
    public VideoStyleEnum(int sort, String imgUrl, String styleName, int videoStyle, int lockType) {
        this.sort = sort;
        this.icon = imgUrl;
        this.videoStyleStr = styleName;
        this.videoStyle = videoStyle;
        this.supportSelectCharacter = lockType;
    }


    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getSupportSelectCharacter() {
        return supportSelectCharacter;
    }

    public void setSupportSelectCharacter(Integer supportSelectCharacter) {
        this.supportSelectCharacter = supportSelectCharacter;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getVideoStyleStr() {
        return videoStyleStr;
    }

    public void setVideoStyleStr(String videoStyleStr) {
        this.videoStyleStr = videoStyleStr;
    }

    public Integer getVideoStyle() {
        return videoStyle;
    }

    public void setVideoStyle(Integer videoStyle) {
        this.videoStyle = videoStyle;
    }

    /**
     * Each call builds and returns a new mutable list, so a caller's changes do not affect later
     * calls.
     */
    public static List<VideoStyleEnum> getVideoStyleList() {
        List<VideoStyleEnum> arr = new ArrayList<>();
        int videoStyle = 1;
        // Because of the pre-increment, the style id passed is 2, not 1. The single entry
        // therefore has sort 1, videoStyle 2 and supportSelectCharacter 1.
        VideoStyleEnum videoStyleEnum = new VideoStyleEnum(1, "https://cdn.example/quatetor/style/erciyuan.jpeg", "动漫通用", ++videoStyle, 1);
        arr.add(videoStyleEnum);
        return arr;
    }
}
