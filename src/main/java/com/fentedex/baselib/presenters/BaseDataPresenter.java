package com.fentedex.baselib.presenters;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.Entity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.ApiService;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.RequestParamsUtil;

import app.adapter.BaseViewObserver;
import io.reactivex.Observable;

/**
 * Pay pages' presenter: loads the goods for a page and creates orders. The order result goes to
 * the AddOrderDataView given at construction.
 */
public class BaseDataPresenter extends BasePresenter {
    public final Contact.AddOrderDataView orderView;

    public BaseDataPresenter(Contact.AddOrderDataView view) {
        super(view);
        this.orderView = view;
    }

    /** Makes view this presenter's view and loads its goods list (onGoodResult). */
    public void attachView(Contact.GoodsListDataView view) {
        setView(view);
        getGoodsList(view);
    }

    /**
     * POST addorder (t/addorder on the "my" channel). Code 0 or a failed call gives the view code 0
     * and no order id; otherwise the view gets the order id and the pay type to pay it with.
     */
    public void createOrder(int goodsgroupId, int isAgreement, String payType, String price, boolean isPopPay) {
        String param = RequestParamsUtil.buildEncryptedCommonInfo(orderView.getViewContext());
        String channel = UserManage.getUmChannel();
        ApiService service = DataService.getInstance();
        Observable<HttpResult<Entity>> order = "my".equals(channel)
                ? service.addMyOrder("yjcp", channel, goodsgroupId, String.valueOf(isAgreement), param, payType, price)
                : service.addOrder("yjcp", channel, goodsgroupId, String.valueOf(isAgreement), param, payType, price);
        subscribe(order, new BaseViewObserver<HttpResult<Entity>>(orderView) {
            @Override
            public void onSuccess(HttpResult<Entity> result) {
                if (result.code == 0 || result.result == null) {
                    UserManage.reportRequestError("addorder", result.msg + "&code=" + result.code);
                    orderView.onAddOrderResult(null, payType, isPopPay, 0);
                    return;
                }
                orderView.onAddOrderResult(result.result.orderId, payType, isPopPay, result.code);
            }

            @Override
            public void onErrorMessage(String error) {
                UserManage.reportRequestError("addorder", error);
                orderView.onAddOrderResult(null, payType, isPopPay, 0);
            }
        });
    }
}
