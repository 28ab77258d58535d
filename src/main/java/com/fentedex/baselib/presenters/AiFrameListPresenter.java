/*
 * Requests the AI frame list for one frame ID and hands the response to AiFrameListCallback. It
 * builds encrypted request parameters and then picks a service instance: the debug instance when
 * the user channel is "moying", the normal instance otherwise. The request is subscribed through
 * the base presenter.
 */
package com.fentedex.baselib.presenters;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.ApiService;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.RequestParamsUtil;

import app.init.AppInitializer;
import io.reactivex.Observable;

/**
 * AI帧列表 [单镜头列表]
 */
public final class AiFrameListPresenter extends BasePresenter {

    public final Contact.AiFrameListDataView view3;

    public AiFrameListPresenter(Contact.AiFrameListDataView view) {
        super(view);
        this.view3 = view;
    }

    /***
     * 请求帧列表
     */
    public final void requestFrameList(String frameId, Contact.AiFrameListDataView dataView3) {
        // The returned activity is discarded.
        AppInitializer.getCurrentActivity();
        String requestParam = RequestParamsUtil.buildEncryptedAcsParams();
        ApiService instance = DataService.getInstance();
        Observable observable;

        // 获取AI帧列表
        if (UserManage.getUmChannel().equals("moying")){
            observable = DataService.getInstanceDebug().getFrameList(requestParam, "yjcp", frameId);
        } else {
            observable = instance.getFrameList(requestParam, "yjcp", frameId);
        }

        // view3 is the observer's base view, while dataView3 is the one that receives the frame
        // list result.
        subscribe(observable, new AiFrameListCallback(view3, dataView3));
    }
}
