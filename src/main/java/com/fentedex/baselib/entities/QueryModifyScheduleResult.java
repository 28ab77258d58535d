/*
 * Holds a modify type, a status and a list of image items, and each item maps its own integer
 * status code to four boolean flags.
 */
package com.fentedex.baselib.entities;

import java.util.List;

public class QueryModifyScheduleResult {
    public int modifyType;
    public int status;
    public List<ImgItemBean> imgList;

    public List<ImgItemBean> getImgList() {
        return imgList;
    }

    public static class ImgItemBean {
        public int id;
        public int status;
        public String imgUrl;
        public String description;
        public String videoUrl;

        /**
         * Status 1, 2, 3 and 4 each turn on exactly one of the four flags below; 0 or any other
         * value leaves all four false.
         */
        public boolean getIsBorn() {
            return status == 1;
        }

        public boolean getIsIllegal() {
            return status == 2;
        }

        public boolean getIsFailed() {
            return status == 3;
        }

        public boolean getIsSuccess() {
            return status == 4;
        }
    }
}
