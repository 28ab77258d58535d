/*
 * Passes the outcome of one picture-replace request to a StoryboardCallback, tagged with the
 * picture's index; a reply counts as success when its "code" equals 1.
 */
package com.fentedex.yijianchengpian.manage;

import com.fentedex.baselib.net.RequestCallback;

import json.JsonParser;
import com.alibaba.fastjson.util.TypeUtils;

public final class PictureReplaceCallback extends RequestCallback {
    public final StoryboardPictureManageV2.StoryboardCallback listener;
    public final int index;

    public PictureReplaceCallback(StoryboardPictureManageV2.StoryboardCallback callback, int index) {
        this.listener = callback;
        this.index = index;
    }

    @Override
    public final void onFailed(String message) {
        // A failed request is reported as false for the same index, and the message is dropped.
        listener.onProgress(index, false);
    }

    @Override
    public final void onSuccess(String text) {
        Integer code = TypeUtils.castToInt(JsonParser.parseObject(text).get("code"));
        // A missing "code" casts to null and is treated as 0, which reports failure.
        int codeValue = code == null ? 0 : code.intValue();
        listener.onProgress(index, codeValue == 1);
    }
}
