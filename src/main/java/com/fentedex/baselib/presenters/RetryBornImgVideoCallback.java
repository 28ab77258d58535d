/*
 * Observer for retrying an image-to-video generation at one list position, reporting through
 * ImgVideoHistoryPresenter's view4. Code 0 reports the error, runs a case-5 ResultArgCaseRunnable
 * with the message on the UI thread, and tells the view. Code 1 tells the view and reloads the
 * history. Other codes and failed calls do not reach the view, though loading is hidden for every
 * server reply.
 */
package com.fentedex.baselib.presenters;

import android.app.Activity;

import androidx.core.content.res.ResultArgCaseRunnable;

import app.adapter.BaseViewObserver;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.HttpResult;

/**
 * 重试图生视频
 */
public final class RetryBornImgVideoCallback extends BaseViewObserver {
    public final int position;
    public final Activity activity;
    public final ImgVideoHistoryPresenter presenter;

    public RetryBornImgVideoCallback(ImgVideoHistoryPresenter presenter, Contact.ImgVideoHistoryDataView view, Activity activity, int position) {
        super(view);
        this.presenter = presenter;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object o) {
        HttpResult baseModel = (HttpResult) o;
        presenter.view4.hideLoading();
        int code = baseModel.code;
        String msg = baseModel.msg;
        if (code == 0) {
            // 操作失败
            UserManage.reportRequestError("retryBornImgVideoHistory", msg);
            activity.runOnUiThread(new ResultArgCaseRunnable(activity, 5, msg));
            presenter.view4.onRetryResult(code, position, msg);
        } else if (code == 1) {
            // 重试成功
            presenter.view4.onRetryResult(code, position, msg);

            // 重新拉取列表
            presenter.loadImgVideoHistory(0, position);
        }
    }

    @Override
    public final void onErrorMessage(String msg) {
        // 操作失败
        UserManage.reportRequestError("retryBornImgVideoHistory", msg);
    }
}
