/*
 * Holds one tag cloud item as text plus an image resource id.
 */
package com.fentedex.baselib.entities;

public class QuateTorTagCloudEntity {
    /**
     * Leaves imgRes at its int default of 0 when the item is built from text alone.
     */
    public QuateTorTagCloudEntity(String content) {
        this.content = content;
    }

    public QuateTorTagCloudEntity(String content, int imgRes) {
        this.content = content;
        this.imgRes = imgRes;
    }

    public String content;
    public int imgRes;
}
