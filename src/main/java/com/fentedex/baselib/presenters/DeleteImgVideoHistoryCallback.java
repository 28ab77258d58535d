/*
 * Observer for deleting an image-to-video history entry that always forwards code and message to
 * the presenter's view4 through onDeleteResult. A server code of 0 is reported under
 * "deleteImgVideoHistory" before the view is told. A failed call is reported the same way and then
 * delivered as code 0.
 */
package com.fentedex.baselib.presenters;

import app.adapter.BaseViewObserver;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.HttpResult;

/**
 * 删除图生视频的回调
 */
public final class DeleteImgVideoHistoryCallback extends BaseViewObserver {
    public final ImgVideoHistoryPresenter presenter;

    public DeleteImgVideoHistoryCallback(ImgVideoHistoryPresenter presenter, Contact.ImgVideoHistoryDataView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        HttpResult baseModel = (HttpResult) o;
        int code = baseModel.code;
        String msg = baseModel.msg;
        if (code == 0) {
            // 返回失败
            UserManage.reportRequestError("deleteImgVideoHistory", msg);
        }
        presenter.view4.onDeleteResult(code, baseModel.msg);
    }

    @Override
    public final void onErrorMessage(String msg) {
        // 删除失败
        UserManage.reportRequestError("deleteImgVideoHistory", msg);
        presenter.view4.onDeleteResult(0, msg);
    }
}
