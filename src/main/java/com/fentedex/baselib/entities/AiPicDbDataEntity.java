/*
 * Stores one generated picture record: ids, a generation state, flags for the picture and prompt,
 * a file path or base64 data, the model code, size and ratio, prompts, and selection, like and
 * image type values. Fields are public and also have getters and setters. Two derived getters read
 * picBornState. The picture counts as finished when the state is 1, and as loading when the state
 * is -1 and the picture is not flagged. The no-argument constructor keeps the field defaults,
 * while the full constructor overwrites every field, including those defaults.
 */
package com.fentedex.baselib.entities;

public class AiPicDbDataEntity {
    /**
     * Boxed Long, so it can be null, unlike the primitive promptId, which defaults to 0.
     */
    public Long _id;
    public long promptId;
    public int dataType;
    public String talkId;
    /**
     * Starts at -1, which getIsPicBornLoading treats as still loading. 1 counts as finished, and
     * any other value counts as neither.
     */
    public int picBornState = -1;
    /**
     * Also gates the loading state: a record in state -1 with this flag set reports neither
     * loading nor finished.
     */
    public boolean isPicIllegal;
    public boolean isPromptIllegal;
    public boolean isClipMark;

    public String illegalAnswer;
    public String picFilePath;
    public String pictureModelCode;
    public int pictureWidth;
    public int pictureHeight;
    public String sizeRatio;
    /**
     * picBase64 and picFilePath are independent fields; nothing here requires either one to be set
     * or keeps them in step.
     */
    public String picBase64;
    public String picPikPrompt;
    public String picPikEnPrompt;
    public boolean isCheckChose;
    /**
     * likeType and imgType get 0 from their initializers when the no-argument constructor is used.
     */
    public int likeType = 0;
    public int imgType = 0;

    public String taskId;

    /**
     * Takes all 21 fields in declaration order and assigns each one. Passing 0 for picBornState
     * therefore gives a record that is neither loading nor finished, instead of the -1 default.
     */
    public AiPicDbDataEntity(Long _id, long promptId, int dataType, String talkId,
                             int picBornState, boolean isPicIllegal, boolean isPromptIllegal,
                             boolean isClipMark, String illegalAnswer, String picFilePath,
                             String pictureModelCode, int pictureWidth, int pictureHeight,
                             String sizeRatio, String picBase64, String picPikPrompt, String picPikEnPrompt,
                             boolean isCheckChose, int likeType, int imgType, String taskId) {
        this._id = _id;
        this.promptId = promptId;
        this.dataType = dataType;
        this.talkId = talkId;
        this.picBornState = picBornState;
        this.isPicIllegal = isPicIllegal;
        this.isPromptIllegal = isPromptIllegal;
        this.isClipMark = isClipMark;
        this.illegalAnswer = illegalAnswer;
        this.picFilePath = picFilePath;
        this.pictureModelCode = pictureModelCode;
        this.pictureWidth = pictureWidth;
        this.pictureHeight = pictureHeight;
        this.sizeRatio = sizeRatio;
        this.picBase64 = picBase64;
        this.picPikPrompt = picPikPrompt;
        this.picPikEnPrompt = picPikEnPrompt;
        this.isCheckChose = isCheckChose;
        this.likeType = likeType;
        this.imgType = imgType;
        this.taskId = taskId;
    }

    /**
     * Leaves picBornState at -1 and likeType and imgType at 0, so a new record reads as loading
     * until its state is set.
     */
    public AiPicDbDataEntity() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getPromptId() {
        return this.promptId;
    }

    public void setPromptId(long promptId) {
        this.promptId = promptId;
    }

    public int getDataType() {
        return this.dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getTalkId() {
        return this.talkId;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public int getPicBornState() {
        return this.picBornState;
    }

    public void setPicBornState(int picBornState) {
        this.picBornState = picBornState;
    }

    /**
     * Boolean fields named isX are exposed through getIsX and setIsX, and the two derived getters
     * below use the same getIs form.
     */
    public boolean getIsPicIllegal() {
        return this.isPicIllegal;
    }

    public void setIsPicIllegal(boolean isPicIllegal) {
        this.isPicIllegal = isPicIllegal;
    }

    public boolean getIsPromptIllegal() {
        return this.isPromptIllegal;
    }

    public void setIsPromptIllegal(boolean isPromptIllegal) {
        this.isPromptIllegal = isPromptIllegal;
    }

    public boolean getIsClipMark() {
        return this.isClipMark;
    }

    public void setIsClipMark(boolean isClipMark) {
        this.isClipMark = isClipMark;
    }

    public String getIllegalAnswer() {
        return this.illegalAnswer;
    }

    public void setIllegalAnswer(String illegalAnswer) {
        this.illegalAnswer = illegalAnswer;
    }

    public String getPicFilePath() {
        return this.picFilePath;
    }

    public void setPicFilePath(String picFilePath) {
        this.picFilePath = picFilePath;
    }

    public String getPictureModelCode() {
        return this.pictureModelCode;
    }

    public void setPictureModelCode(String pictureModelCode) {
        this.pictureModelCode = pictureModelCode;
    }

    public int getPictureWidth() {
        return this.pictureWidth;
    }

    public void setPictureWidth(int pictureWidth) {
        this.pictureWidth = pictureWidth;
    }

    public int getPictureHeight() {
        return this.pictureHeight;
    }

    public void setPictureHeight(int pictureHeight) {
        this.pictureHeight = pictureHeight;
    }

    public String getSizeRatio() {
        return this.sizeRatio;
    }

    public void setSizeRatio(String sizeRatio) {
        this.sizeRatio = sizeRatio;
    }

    public String getPicBase64() {
        return this.picBase64;
    }

    public void setPicBase64(String picBase64) {
        this.picBase64 = picBase64;
    }

    public String getPicPikPrompt() {
        return this.picPikPrompt;
    }

    public void setPicPikPrompt(String picPikPrompt) {
        this.picPikPrompt = picPikPrompt;
    }

    public String getPicPikEnPrompt() {
        return this.picPikEnPrompt;
    }

    public void setPicPikEnPrompt(String picPikEnPrompt) {
        this.picPikEnPrompt = picPikEnPrompt;
    }

    public boolean getIsCheckChose() {
        return this.isCheckChose;
    }

    public void setIsCheckChose(boolean isCheckChose) {
        this.isCheckChose = isCheckChose;
    }

    /**
     * True only for state 1. isPicIllegal is not consulted, so a finished record can still be
     * flagged.
     */
    public boolean getIsPicBornFinished() {
        return picBornState == 1;
    }

    /**
     * Example: state -1 with isPicIllegal false gives true; the same state with the flag true
     * gives false; state 0 gives false either way.
     */
    public boolean getIsPicBornLoading() {
        return picBornState == -1 && !isPicIllegal;
    }

    public int getLikeType() {
        return likeType;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
