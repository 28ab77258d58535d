/*
 * Plain holder for one example video, with public fields and a getter and setter for each. The
 * eight-argument constructor sets the fields in the order _id, exampleId, cover path, cover URL,
 * cover res, video path, video URL and raw path. The no-argument constructor leaves _id null and
 * the numbers at 0.
 */
package com.fentedex.baselib.entities;

/**
 * An example video of the video-exchange screen, kept in the EXAMPLE_VIDEO_DBENTITY table and
 * linked to its VideoExchangeDBEntity by exampleId.
 */
public class ExampleVideoDBEntity {
    /**
     * _id is a Long so it can be null, unlike exampleId, a primitive long that is 0 until set.
     */
    public Long _id;
    public long exampleId;
    /**
     * The cover is held in three fields, a path, a URL and the int videoCoverRes, which is 0 when
     * unset.
     */
    public String videoCoverPath;
    public String videoCoverUrl;
    public int videoCoverRes;
    /**
     * The video likewise has a path, a URL and exampleVideoRawPath; the getters return each as
     * stored, with no fallback from one to another.
     */
    public String exampleVideoPath;
    public String exampleVideoUrl;
    public String exampleVideoRawPath;

    public ExampleVideoDBEntity(Long _id, long exampleId, String videoCoverPath, String videoCoverUrl,
                                int videoCoverRes, String exampleVideoPath, String exampleVideoUrl,
                                String exampleVideoRawPath) {
        this._id = _id;
        this.exampleId = exampleId;
        this.videoCoverPath = videoCoverPath;
        this.videoCoverUrl = videoCoverUrl;
        this.videoCoverRes = videoCoverRes;
        this.exampleVideoPath = exampleVideoPath;
        this.exampleVideoUrl = exampleVideoUrl;
        this.exampleVideoRawPath = exampleVideoRawPath;
    }

    public ExampleVideoDBEntity() {
    }

    /**
     * Each accessor is a plain read or write of its public field, so setting the field directly
     * and calling the setter have the same effect.
     */
    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getExampleId() {
        return exampleId;
    }

    public void setExampleId(long exampleId) {
        this.exampleId = exampleId;
    }

    public String getVideoCoverPath() {
        return videoCoverPath;
    }

    public void setVideoCoverPath(String videoCoverPath) {
        this.videoCoverPath = videoCoverPath;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public int getVideoCoverRes() {
        return videoCoverRes;
    }

    public void setVideoCoverRes(int videoCoverRes) {
        this.videoCoverRes = videoCoverRes;
    }

    public String getExampleVideoPath() {
        return exampleVideoPath;
    }

    public void setExampleVideoPath(String exampleVideoPath) {
        this.exampleVideoPath = exampleVideoPath;
    }

    public String getExampleVideoUrl() {
        return exampleVideoUrl;
    }

    public void setExampleVideoUrl(String exampleVideoUrl) {
        this.exampleVideoUrl = exampleVideoUrl;
    }

    public String getExampleVideoRawPath() {
        return exampleVideoRawPath;
    }

    public void setExampleVideoRawPath(String exampleVideoRawPath) {
        this.exampleVideoRawPath = exampleVideoRawPath;
    }
}
