/*
 * Mutable set of video options: six private settings reached through getters and setters, plus
 * four public caption fields read and written directly.
 */
package com.fentedex.baselib.entities;

public class LastVideoSetEntity{
    /**
     * With the no-argument constructor, all int settings default to 0.
     */
    private int isAbbreviated;
    private int subtitlePosition; // 字幕位置
    private int subtitleSize;
    private int videoSize;
    private int bgmId;
    /**
     * Null until set, so callers switching on it must check for null first.
     */
    private VideoStyleEnum videoStyleEnum;

    /**
     * Neither constructor sets the caption fields, so they stay null or 0 until assigned directly.
     */
    public String captionConfigContent;
    public int captionStyleId;
    public String fontColor;
    public String borderColor;

    public int getBgmId() {
        return bgmId;
    }

    public int getIsAbbreviated() {
        return isAbbreviated;
    }

    public int getSubtitlePosition() {
        return subtitlePosition;
    }

    public int getSubtitleSize() {
        return subtitleSize;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public VideoStyleEnum getVideoStyleEnum() {
        return videoStyleEnum;
    }

    public void setBgmId(int bgmId) {
        this.bgmId = bgmId;
    }

    public void setIsAbbreviated(int isAbbreviated) {
        this.isAbbreviated = isAbbreviated;
    }

    public void setSubtitlePosition(int subtitlePosition) {
        this.subtitlePosition = subtitlePosition;
    }

    public void setSubtitleSize(int subtitleSize) {
        this.subtitleSize = subtitleSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoStyleEnum(VideoStyleEnum videoStyleEnum) {
        this.videoStyleEnum = videoStyleEnum;
    }

    public LastVideoSetEntity() {
    }

    /**
     * Parameter order differs from the field order: videoStyleEnum comes before bgmId, which is
     * last.
     */
    public LastVideoSetEntity(int isAbbreviated, int subtitlePosition, int subtitleSize, int videoSize, VideoStyleEnum videoStyleEnum, int bgmId) {
        this.isAbbreviated = isAbbreviated;
        this.subtitlePosition = subtitlePosition;
        this.subtitleSize = subtitleSize;
        this.videoSize = videoSize;
        this.videoStyleEnum = videoStyleEnum;
        this.bgmId = bgmId;
    }
}
