/*
 * Holds one background sound or voice in public fields, which the sixteen-argument constructor
 * fills in order from _id to speechSpeed. The no-argument constructor leaves every field at its
 * default. The int flags isNoVoice and isRecommend are exposed as booleans that are true only for
 * the value 1.
 */
package com.fentedex.baselib.entities;

/**
 * A background sound or a voice (timbre) from the lists of the backend, also kept in the
 * BGM_VOICE_ENTITY table. _id is the row key, id the backend's id. isNoVoice comes only from the
 * backend and is not stored.
 */
public class BgmVoiceEntity {
    public Long _id;
    public String type;
    public String audioType;
    public String audioUrl;
    public String briefIntroduction;
    public String description;
    public int duration;
    public String icon;
    public int id;
    public int isRecommend;
    /**
     * isPlay is a plain boolean, unlike the int flags that the getters compare with 1.
     */
    public boolean isPlay;
    public String scriptContent;
    public int status;
    public String speechPitch;
    public String speechEmotion;
    public String speechSpeed;
    public int isNoVoice;

    /**
     * Sets every field except isNoVoice, which stays 0, so getIsNoVoice returns false for an
     * instance built this way.
     */
    public BgmVoiceEntity(Long _id, String type, String audioType, String audioUrl, String briefIntroduction,
                          String description, int duration, String icon, int id, int isRecommend, boolean isPlay,
                          String scriptContent, int status, String speechPitch, String speechEmotion, String speechSpeed) {
        this._id = _id;
        this.type = type;
        this.audioType = audioType;
        this.audioUrl = audioUrl;
        this.briefIntroduction = briefIntroduction;
        this.description = description;
        this.duration = duration;
        this.icon = icon;
        this.id = id;
        this.isRecommend = isRecommend;
        this.isPlay = isPlay;
        this.scriptContent = scriptContent;
        this.status = status;
        this.speechPitch = speechPitch;
        this.speechEmotion = speechEmotion;
        this.speechSpeed = speechSpeed;
    }

    public BgmVoiceEntity() {
    }

    public int getId() {
        return id;
    }

    public boolean getIsNoVoice() {
        // Any value other than 1, such as 0 or 2, gives false; getIsTagRecommend applies the same
        // rule to isRecommend.
        return isNoVoice == 1;
    }

    public boolean getIsTagRecommend() {
        return isRecommend == 1;
    }

    /**
     * Only the three speech tuning strings have setters; every other field is written directly.
     */
    public void setSpeechPitch(String speechPitch) {
        this.speechPitch = speechPitch;
    }

    public void setSpeechSpeed(String speechSpeed) {
        this.speechSpeed = speechSpeed;
    }

    public void setSpeechEmotion(String speechEmotion) {
        this.speechEmotion = speechEmotion;
    }
}
