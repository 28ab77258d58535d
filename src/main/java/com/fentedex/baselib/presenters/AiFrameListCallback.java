/*
 * Observer for the AI frame (storyboard) list request. It unpacks an HttpResult and forwards the
 * code, list and message to a separate data view. The view given to the base observer and the data
 * view that receives results are passed in separately. After the view is told, a code of 0 is also
 * reported under the "storyboard_list" key.
 */
package com.fentedex.baselib.presenters;

import app.adapter.BaseViewObserver;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.HttpResult;

import java.util.List;

/**
 * AI帧列表回调
 */
public final class AiFrameListCallback extends BaseViewObserver {
    /**
     * Receives every result, on success and on failure; it is not necessarily the same object as
     * the view handed to the base observer.
     */
    public final Contact.AiFrameListDataView dataView;

    public AiFrameListCallback(Contact.AiFrameListDataView view, Contact.AiFrameListDataView dataView) {
        super(view);
        this.dataView = dataView;
    }

    @Override
    public final void onSuccess(Object o) {
        HttpResult baseResult = (HttpResult) o;
        List frameList = (List) baseResult.result;
        int code = baseResult.code;
        String msg = baseResult.msg;
        dataView.onAiFrameListResult(code, frameList, msg);

        // 上报统计
        if (code == 0) {
            UserManage.reportRequestErrorDetail("storyboard_list", baseResult.msg, "&code=0");
        }
    }

    @Override
    public final void onErrorMessage(String message) {
        // A failed call reaches the data view as code -1 with a null list, and is then reported
        // under the same key.
        dataView.onAiFrameListResult(-1, null, message);
        UserManage.reportRequestError("storyboard_list", message);
    }
}
