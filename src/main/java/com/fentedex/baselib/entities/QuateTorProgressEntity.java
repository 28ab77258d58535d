/*
 * Holds a progress entry's target space text and an image URL.
 */
package com.fentedex.baselib.entities;

public class QuateTorProgressEntity {
    /**
     * Leaves imgUrl at its empty-string default, so this path never yields a null URL.
     */
    public QuateTorProgressEntity(String targetSpace) {
        this.targetSpace = targetSpace;
    }

    public QuateTorProgressEntity(String targetSpace, String imgUrl) {
        this.targetSpace = targetSpace;
        this.imgUrl = imgUrl;
    }

    public String targetSpace;
    public String imgUrl = "";
}
