/*
 * Serializable response holding a boxed code, a message of any type and a list of like statuses,
 * one per task.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;
import java.util.List;

public class LikeStatusEntity implements Serializable {

    private Integer code;
    private Object msg;
    /**
     * Null until set; each item pairs a taskId with an int likeOrDislike value.
     */
    private List<LikeStatusItem> result;

    public Integer getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }

    public List<LikeStatusItem> getResult() {
        return result;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setResult(List<LikeStatusItem> result) {
        this.result = result;
    }

    /**
     * ifShowModifyButton is a public field, while likeOrDislike and taskId go through accessors;
     * all ints default to 0.
     */
    public static class LikeStatusItem {
        public int ifShowModifyButton; // 是否显示修改按钮
        private int likeOrDislike;
        private String taskId;

        public int getLikeOrDislike() {
            return likeOrDislike;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setLikeOrDislike(int likeOrDislike) {
            this.likeOrDislike = likeOrDislike;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }
    }
}
