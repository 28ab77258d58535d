package com.fentedex.baselib.entities;

//设置底图参数 | 返回参数
public class ImgVideoSelectPicParam {
    public boolean isCrop; // 是否显示裁剪功能
    /**
     * Primitive int, so it reads 0 until assigned.
     */
    public int pelleTorTypeId;
}
