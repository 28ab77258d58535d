/*
 * Wraps a response made of a status code, a message and a list of video styles. The class is
 * Serializable, so it can be passed as a single object.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;
import java.util.List;

public class VideoStyleEntity implements Serializable {

    /**
     * The message is typed as Object, so whatever value was set here, of any shape, is kept as it
     * was given.
     */
    private Object msg;
    private Integer code;
    private List<VideoStyleEnum> result;

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<VideoStyleEnum> getResult() {
        return result;
    }

    public void setResult(List<VideoStyleEnum> result) {
        this.result = result;
    }


}
