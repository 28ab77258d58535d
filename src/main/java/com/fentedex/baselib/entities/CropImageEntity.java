package com.fentedex.baselib.entities;

/**
 * A picture picked for image-to-video with its crop rectangle, kept in the CROP_IMAGE_ENTITY
 * table. pelleTorTypeId is stored in the AI_IMG_VIDEO_TYPE_ID column.
 */
public class CropImageEntity {
    public Long id;
    public String sourceImgPath;
    public String cropImgPath;
    public int crop_left;
    public int crop_top;
    public int crop_right;
    public int crop_bottom;
    public int pelleTorTypeId;
    public int serviceId;

    public CropImageEntity(Long id, String sourceImgPath, String cropImgPath, int crop_left, int crop_top,
                           int crop_right, int crop_bottom, int pelleTorTypeId, int serviceId) {
        this.id = id;
        this.sourceImgPath = sourceImgPath;
        this.cropImgPath = cropImgPath;
        this.crop_left = crop_left;
        this.crop_top = crop_top;
        this.crop_right = crop_right;
        this.crop_bottom = crop_bottom;
        this.pelleTorTypeId = pelleTorTypeId;
        this.serviceId = serviceId;
    }

    public CropImageEntity() {
    }
}
