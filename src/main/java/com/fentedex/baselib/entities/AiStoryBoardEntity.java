/*
 * Holds one storyboard frame: texts, image and video URLs, task ids, sizes and point values, with
 * getters that turn integer codes into flags. status 1 to 4 maps to born, illegal, failed and
 * success. fileType 1, 2 and 3 maps to static, dynamic and local.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;

public class AiStoryBoardEntity implements Serializable {
    public int id;
    public String storyboard;
    public String description;
    public String screenDescription;
    public String imgUrl;
    public String videoUrl;
    public int status;
    public int modifyType;
    public int sort;
    public String modifyTaskId;
    public String videoTaskId;
    public int fileType;

    public int modifyType2;//0->未转化 1->静态转化中2->动态转化中
    public int prePointValue;//预计需要消耗的点数
    public int keLingPrePointValue;//该分镜消耗的可灵点数
    public boolean isChangeDes;//分镜修改描述和画面描述

    public int width;
    public int height;

    /**
     * originalWidth and originalHeight are kept apart from width and height; nothing here links
     * the two pairs.
     */
    public int originalWidth;
    public int originalHeight;

    public boolean getIsLocalFrame() {
        return fileType == 3;
    }

    public boolean getIsSuccess() {
        return status == 4;
    }

    /**
     * Needs both a nonzero modifyType2 and status 4. For example, modifyType2 1 with status 1
     * gives false.
     */
    public boolean getIsFrameChanged() {
        return modifyType2 > 0 && getIsSuccess();
    }

    public boolean getIsBornStaticFrameStata() {
        return modifyType2 == 1;
    }

    public boolean getIsBornDynamicFrameStata() {
        return modifyType2 == 2;
    }

    public boolean getIsBorn() {
        return status == 1;
    }

    public boolean getIsIllegal() {
        return status == 2;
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
