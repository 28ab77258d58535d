/*
 * Loads image-to-video history records and delivers them, together with the caller's action value,
 * to view4. It builds encrypted parameters and requests the history from the shared DataService
 * instance. An inline observer casts the result to PelleTorHistoryEntity.
 * DeleteImgVideoHistoryCallback and RetryBornImgVideoCallback also report through this same view4
 * field.
 */
package com.fentedex.baselib.presenters;

import app.adapter.BaseViewObserver;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.RequestParamsUtil;
import app.init.AppInitializer;

import io.reactivex.Observable;

/**
 * 图生视频历史记录
 */
public final class ImgVideoHistoryPresenter extends BasePresenter {

    public final Contact.ImgVideoHistoryDataView view4;

    public ImgVideoHistoryPresenter(Contact.ImgVideoHistoryDataView view) {
        super(view);
        this.view4 = view;
    }

    /**
     * 加载图生视频历史记录
     */
    public final void loadImgVideoHistory(int projectType, int action) {
        AppInitializer.getCurrentActivity();
        String requestParams = RequestParamsUtil.buildEncryptedAcsParams();

        // Argument order differs from getFrameList: the fixed "yjcp" comes before the encrypted
        // params.
        Observable observableData = DataService.getInstance().getImgVideoHistory("yjcp", requestParams, projectType, action);
        subscribe(observableData, new BaseViewObserver(view4) {
            @Override
            public final void onSuccess(Object o) {
                HttpResult baseResult = (HttpResult) o;
                int code = baseResult.code;
                String msg = baseResult.msg;
                // Code 0 is reported, but the cast result is still delivered to the view below.
                if (code == 0) {
                    UserManage.reportRequestError("getImgVideoHistory", msg);
                }
                view4.onImgVideoHistoryResult(code, (PelleTorHistoryEntity) baseResult.result, action, msg);
            }

            @Override
            public final void onErrorMessage(String msg) {
                // 接口调用失败
                UserManage.reportRequestError("getImgVideoHistory", msg);
                view4.onImgVideoHistoryResult(0, null, action, msg);
            }
        });
    }
}
