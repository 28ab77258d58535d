/*
 * Holds a polled drawing task's image URL and integer status as a Serializable object.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;

public class AiDrawTaskQueryBean implements Serializable {

    private String imgUrl;
    private int status;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints imgUrl in single quotes and status bare, so a fresh object gives
        // AiDrawTaskQueryBean{imgUrl='null', status=0}.
        return "AiDrawTaskQueryBean{" +
                "imgUrl='" + imgUrl + '\'' +
                ", status=" + status +
                '}';
    }
}
