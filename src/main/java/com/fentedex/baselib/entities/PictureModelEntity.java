/*
 * Plain record of a model id, a logo resource id and a name.
 */
package com.fentedex.baselib.entities;

public class PictureModelEntity {

    public int modelId;
    public int logoRes;
    public String modelName;

    /**
     * Leaves logoRes at 0.
     */
    public PictureModelEntity(int modelId, String modelName) {
        this.modelId = modelId;
        this.modelName = modelName;
    }

    public PictureModelEntity(int modelId, int logoRes, String modelName) {
        this.modelId = modelId;
        this.logoRes = logoRes;
        this.modelName = modelName;
    }
}
