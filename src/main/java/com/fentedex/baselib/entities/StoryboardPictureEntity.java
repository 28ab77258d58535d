/*
 * Holds one picture record as public fields, each with a plain getter and setter and no other
 * logic. The all-arguments constructor takes its values in the same order the fields are declared.
 */
package com.fentedex.baselib.entities;

public class StoryboardPictureEntity {
    public Long id;
    public String storyboardTaskId;
    public String imgUrl;//图片URL
    public int imgId;//图片ID
    public int status;
    public String description;//图片描述
    public int modifyType;

    /**
     * id is a boxed Long and may be passed as null; imgId, status and modifyType are primitive
     * ints.
     */
    public StoryboardPictureEntity(Long id, String storyboardTaskId,
            String imgUrl, int imgId, int status, String description,
            int modifyType) {
        this.id = id;
        this.storyboardTaskId = storyboardTaskId;
        this.imgUrl = imgUrl;
        this.imgId = imgId;
        this.status = status;
        this.description = description;
        this.modifyType = modifyType;
    }

    /**
     * Leaves every reference field null and every int at 0; callers fill the fields afterwards
     * through the setters or direct access.
     */
    public StoryboardPictureEntity() {
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public int getImgId() {
        return imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getModifyType() {
        return modifyType;
    }

    public int getStatus() {
        return status;
    }

    public String getStoryboardTaskId() {
        return storyboardTaskId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setModifyType(int modifyType) {
        this.modifyType = modifyType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoryboardTaskId(String storyboardTaskId) {
        this.storyboardTaskId = storyboardTaskId;
    }
}
