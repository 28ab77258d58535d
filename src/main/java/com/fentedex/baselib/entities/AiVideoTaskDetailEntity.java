/*
 * Holds the settings of one video task: script text and its source, style, voice and background
 * sound choices, speech options and subtitle options, mostly as int codes or strings.
 */
package com.fentedex.baselib.entities;

public class AiVideoTaskDetailEntity {

    public int isAbbreviated;
    public String extractCharactersContent;
    public String taskId;
    public int mustOriginal;
    public boolean isMixVideoStyle;
    public String script;
    public int ownScript;
    public int videoStyle;
    public String speechSpeed;

    public String tag1;
    public String tag2;
    /**
     * A String here, unlike the int timbreId in QuateTorEmotionEntity.
     */
    public String timbreId;
    public int videoSize;

    public String backgroundSoundId;
    public int scriptLikeOrDislike;
    public String speechEmotion;
    public String speechPitch;
    public int subtitleSize;
    public int isOpenAdjust;
    public String timbreName;
    public int subtitlePosition;
    public String backgroundSoundName;

    /**
     * ownScript 0 makes this true and 1 makes getIsOwnScript true. Any other value makes both
     * getters return false.
     */
    public boolean getIsAiScript() {
        return ownScript == 0;
    }

    public boolean getIsOwnScript() {
        return ownScript == 1;
    }
}
