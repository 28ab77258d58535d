/*
 * Builds the body of a text-to-speech request from four nested parts (app credentials, a user id,
 * audio settings and the request itself), each filled with default values at construction. App
 * reads its appid and token from UserManage.getUserBean() when the entity is created. Request
 * draws a fresh random UUID as its reqid, so each new entity carries its own id. The text
 * constructor delegates to the no-argument one so that request exists before its text is set.
 * Audio and Request are static nested classes that can be built alone, while App and User are
 * inner classes tied to an enclosing entity.
 */
package com.fentedex.baselib.entities;

import com.fentedex.baselib.mgr.UserManage;

import java.util.UUID;

public class TTSRequestEntity {
    public static final String CLUSTER = "volcano_tts";
    /**
     * Field initializers run before either constructor body, so app, user and audio already exist
     * when the constructors run. Building app here is what triggers the UserManage lookup inside
     * App.
     */
    private App app = new App();
    private User user = new User();
    private Audio audio = new Audio();
    private Request request;

    public App getApp() {
        return app;
    }

    public Audio getAudio() {
        return audio;
    }

    public Request getRequest() {
        return request;
    }

    public User getUser() {
        return user;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public TTSRequestEntity() {
        request = new Request();
    }

    /**
     * Without the this() call, request would still be null and the next line would throw a
     * NullPointerException.
     */
    public TTSRequestEntity(String text) {
        this();
        request.text = text;
    }

    public class App {
        /**
         * Both credentials are read once, when App is constructed, so later changes to the user
         * bean do not reach an existing App. getUserBean() must return a non-null bean at that
         * moment; otherwise these initializers throw a NullPointerException and the entity cannot
         * be created.
         */
        private String appid =  UserManage.getUserBean().voiceAppId;
        private String token = UserManage.getUserBean().voiceComposeTk;
        private String cluster = CLUSTER;

        public String getAppid() {
            return appid;
        }

        public String getCluster() {
            return cluster;
        }

        public String getToken() {
            return token;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setCluster(String cluster) {
            this.cluster = cluster;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * An inner rather than static class, so a replacement passed to setUser has to be created
     * through an existing entity, as in entity.new User(); the same holds for App and setApp.
     */
    public class User {
        /**
         * Every User starts with this fixed uid until setUid replaces it.
         */
        private String uid = "388808087185088";

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * voice_type has no default and stays null until setVoice_type is called; every other audio
     * setting starts with a value.
     */
    public static class Audio {
        private String voice_type;
        private String encoding = "mp3";
        private float speed_ratio = 1.0F;
        private float volume_ratio = 1.0F;
        private float pitch_ratio = 1.0F;
        private String emotion = "happy";

        public String getEmotion() {
            return emotion;
        }

        public String getEncoding() {
            return encoding;
        }

        public float getPitchRatio() {
            return pitch_ratio;
        }

        public float getSpeedRatio() {
            return speed_ratio;
        }

        public String getVoice_type() {
            return voice_type;
        }

        public float getVolumeRatio() {
            return volume_ratio;
        }

        public void setEmotion(String emotion) {
            this.emotion = emotion;
        }

        public void setEncoding(String encoding) {
            this.encoding = encoding;
        }

        public void setPitchRatio(float pitch_ratio) {
            this.pitch_ratio = pitch_ratio;
        }

        public void setSpeedRatio(float speed_ratio) {
            this.speed_ratio = speed_ratio;
        }

        public void setVoice_type(String voice_type) {
            this.voice_type = voice_type;
        }

        public void setVolumeRatio(float volumeRatio) {
            volume_ratio = volumeRatio;
        }
    }

    public static class Request {
        private String text;
        /**
         * Each Request gets its own random id when it is created; setReqid can replace it
         * afterwards.
         */
        private String reqid = UUID.randomUUID().toString();
        private String text_type = "plain";
        private String operation = "query";

        public String getOperation() {
            return operation;
        }

        public String getReqid() {
            return reqid;
        }

        public String getText() {
            return text;
        }

        public String getText_type() {
            return text_type;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public void setReqid(String reqid) {
            this.reqid = reqid;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setText_type(String text_type) {
            this.text_type = text_type;
        }
    }
}
