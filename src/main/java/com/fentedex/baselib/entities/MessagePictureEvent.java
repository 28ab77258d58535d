/*
 * Serializable event pairing an int message code with an image URL string; both come from the
 * constructor and can be replaced through setters.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;

public class MessagePictureEvent implements Serializable {

    public MessagePictureEvent(int messageCode, String imgUrl) {
        this.messageCode = messageCode;
        this.imgUrl = imgUrl;
    }

    private int messageCode;
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }
}
