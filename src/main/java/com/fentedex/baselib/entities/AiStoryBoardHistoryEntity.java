/*
 * Holds one past version of a storyboard frame, using the frame's codes: status 1, 3 and 4 mean
 * born, failed and success, and fileType 1 and 2 mean static and dynamic.
 */
package com.fentedex.baselib.entities;

public class AiStoryBoardHistoryEntity {
    public int id;
    public String url;
    public String date;
    public int status;
    public int modifyType;
    public int fileType;
    public String modifyTaskId;

    public boolean getIsSuccess() {
        return status == 4;
    }

    public boolean getIsBorn() {
        return status == 1;
    }

    public boolean getIsFailed() {
        return status == 3;
    }

    public boolean getIsDynamicFrame() {
        return fileType == 2;
    }

    public boolean getIsStaticFrame() {
        return fileType == 1;
    }
}
