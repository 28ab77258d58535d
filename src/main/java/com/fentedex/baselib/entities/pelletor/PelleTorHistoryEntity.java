/*
 * Serializable page of generation history. next tells whether more pages follow, and list holds
 * ListDTO rows that carry the task's prompt, media paths, failure text and up to three source
 * image URLs. Callers read a row's state through boolean getters over taskStatus and videoMode
 * instead of comparing the raw numbers. CropImageCache.hasAllCropImages reads id and the three
 * image URLs to check that a crop is saved for each image that is set.
 */
package com.fentedex.baselib.entities.pelletor;

import java.io.Serializable;
import java.util.List;

public class PelleTorHistoryEntity implements Serializable {

    public boolean next;
    public List<ListDTO> list;

    public static class ListDTO implements Serializable{
        public int id;
        public String addTime;
        public String video;
        public String cover;
        public String prompt;

        public String videoFilePath;

        public int status;
        public int type;
        public int queueCount;
        public int videoType;
        public String waitMin;
        public int canRetry;
        public boolean isChecked;
        // 是否启用音效
        public int videoMode;
        public int taskStatus;

        public int isGuru;
        /* 是否自研模型 */
        public float cfg;
        /* 介入强度 */
        public String failReason;
        /* 失败原因 */
        public String firstImageUrl;
        public String twoImageUrl;
        public String threeImageUrl;
        public String failNotes;


//        taskStatus:  0表示待生成, 50表示生成中，100表示生成完成，100以上都是失败
        public boolean getIsInline() {
            return taskStatus == 0;
        }
        public boolean getIsBorn() {
            return taskStatus == 50;
        }
        public boolean getIsBornSuccess() {
            return taskStatus == 100;
        }
        public boolean getIsBornFailed() {
            // Any status above 100 counts as failed, for example 101 or 300; values such as 20 or
            // 70 make all four status getters return false.
            return taskStatus > 100;
        }
        // videoMode=2表示启用音效，其余值表示不启用
        public boolean getIsEnableAudio() {
            return videoMode == 2;
        }
    }


}
