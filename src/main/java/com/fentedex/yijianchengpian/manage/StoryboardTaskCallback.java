/*
 * Forwards the result of a storyboard modify request to StoryboardPictureManageV2's shared static
 * callback as a success flag plus the server message.
 */
package com.fentedex.yijianchengpian.manage;

import com.fentedex.baselib.net.RequestCallback;

import json.JsonParser;
import json.JsonWrapper;

public final class StoryboardTaskCallback extends RequestCallback {

    @Override
    public final void onFailed(String message) {
        // That static callback must be set before the request completes; it is called here without
        // a null check.
        StoryboardPictureManageV2.callback.onModifyResult(false, message);
    }

    @Override
    public final void onSuccess(String result) {
        JsonWrapper jInfo = JsonParser.parseObject(result);
        Integer code = jInfo.getInteger("code");
        String msg = jInfo.getString("msg");
        // A reply counts as success when "code" equals 1, and "msg" is passed through either way.
        boolean success = code.intValue() == 1;
        StoryboardPictureManageV2.callback.onModifyResult(success, msg);
    }
}
