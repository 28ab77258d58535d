/*
 * Holds two lists of audio options, voice timbres and background sounds, as a Serializable object.
 * Both item types have the same seven private fields with plain accessors: add time, audio
 * frequency, audio URL, description, and boxed Integer id, sort and type. The two item classes are
 * separate and unrelated by inheritance, so an item of one type cannot be placed in the other
 * list.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;
import java.util.List;

public class AiVideoAudioInfo implements Serializable {

    /**
     * Both lists start as null and are set only through their setters, so callers must check for
     * null before iterating.
     */
    private List<TimbreListBean> timbreList;
    private List<BackgroundSoundListBean> backgroundSoundList;

    public List<TimbreListBean> getTimbreList() {
        return timbreList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getTimbreList;
     * setBackgroundSoundList behaves the same way.
     */
    public void setTimbreList(List<TimbreListBean> timbreList) {
        this.timbreList = timbreList;
    }

    public List<BackgroundSoundListBean> getBackgroundSoundList() {
        return backgroundSoundList;
    }

    public void setBackgroundSoundList(List<BackgroundSoundListBean> backgroundSoundList) {
        this.backgroundSoundList = backgroundSoundList;
    }

    /**
     * Serializable because the enclosing object holds a list of these. Serializing the outer
     * object would throw NotSerializableException if its elements were not serializable.
     */
    public static class TimbreListBean implements Serializable {

        private String addTime;
        /**
         * audioFrequency and addTime are Strings, so any parsing or formatting is left to the
         * caller.
         */
        private String audioFrequency;
        private String audioUrl;
        private String description;
        /**
         * id, sort and type are boxed Integer and stay null until set; unboxing one to int before
         * then throws NullPointerException.
         */
        private Integer id;
        private Integer sort;
        private Integer type;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getAudioFrequency() {
            return audioFrequency;
        }

        public void setAudioFrequency(String audioFrequency) {
            this.audioFrequency = audioFrequency;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }

    /**
     * Has the same fields and accessors as TimbreListBean but is a distinct type used for
     * backgroundSoundList, so a change to one class does not carry over to the other.
     */
    public static class BackgroundSoundListBean implements Serializable {

        private String addTime;
        private String audioFrequency;
        private String audioUrl;
        private String description;
        /**
         * Boxed like the timbre fields, so the same null caution applies to id, sort and type
         * here.
         */
        private Integer id;
        private Integer sort;
        private Integer type;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getAudioFrequency() {
            return audioFrequency;
        }

        public void setAudioFrequency(String audioFrequency) {
            this.audioFrequency = audioFrequency;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
