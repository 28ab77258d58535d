/*
 * Presenter for the auto-renewal screen: each request builds the encrypted common parameter from
 * the view's context, subscribes a DataService call with a BaseViewObserver, and hands the outcome
 * to the view's callbacks. Network errors are turned into code 0 so the view handles them like a
 * failed reply. Loading and unsubscribing show a loader and hide it on both paths; logging a
 * refund reason runs silently and only reports errors.
 */
package presenter;

import com.fentedex.baselib.entities.QuateTorSubscribeSetEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.ParamSigner;
import com.fentedex.baselib.utils.RequestParamsUtil;

import org.json.JSONObject;

import app.adapter.BaseViewObserver;

/**
 * The auto-renewal screen's presenter: subscription data, ending the renewal agreement, logging
 * the refund reason, and (from RenewalResultPresenter) the refund itself.
 */
public class RenewalPresenter extends RenewalResultPresenter {
    public final Contact.SubscribeDataView subscribeView;

    public RenewalPresenter(Contact.SubscribeDataView view) {
        super(view);
        // Kept with its SubscribeDataView type so the result callbacks can be called without a
        // cast.
        this.subscribeView = view;
    }

    /** /quatetor/subscribe_data: amount, weeks, expiry and refund state of the subscription. */
    public void loadSubscribeData() {
        subscribeView.showLoading();
        String param = RequestParamsUtil.buildEncryptedCommonInfo(subscribeView.getViewContext());
        subscribe(DataService.getInstance().getSubscribeData("yjcp", param),
                new BaseViewObserver<HttpResult<QuateTorSubscribeSetEntity>>(subscribeView) {
                    @Override
                    public void onSuccess(HttpResult<QuateTorSubscribeSetEntity> data) {
                        subscribeView.hideLoading();
                        // Code, result and message are passed through as received; the fragment
                        // treats code 0 or a null result as failure.
                        subscribeView.onSubscribeDataResult(data.code, data.result, data.msg);
                    }

                    @Override
                    public void onErrorMessage(String error) {
                        subscribeView.hideLoading();
                        UserManage.reportRequestError("subscribe_data", error);
                        // An error becomes code 0 with no entity and the error text as message.
                        subscribeView.onSubscribeDataResult(0, null, error);
                    }
                });
    }

    /** /papp/unsignagreement: ends the auto-renewal agreement; signed over its other fields. */
    public void unSubscribe() {
        subscribeView.showLoading();
        String param = RequestParamsUtil.buildEncryptedCommonInfo(subscribeView.getViewContext());
        // The same timestamp goes into both the request and the signature, so it is read once.
        long timespan = System.currentTimeMillis();
        // The signature covers the fixed "yjcp" value, the encrypted parameter and the timestamp
        // text.
        String sign = ParamSigner.joinAndEncode("yjcp", param, String.valueOf(timespan));
        subscribe(DataService.getInstance().unSignAgreement("yjcp", param, timespan, sign),
                new BaseViewObserver<HttpResult<JSONObject>>(subscribeView) {
                    @Override
                    public void onSuccess(HttpResult<JSONObject> data) {
                        subscribeView.hideLoading();
                        // The view takes its arguments in this order: message first, then code.
                        subscribeView.onUnSubscribeResult(data.msg, data.code);
                    }

                    @Override
                    public void onErrorMessage(String error) {
                        subscribeView.hideLoading();
                        subscribeView.onUnSubscribeResult(error, 0);
                    }
                });
    }

    /** /papp/logrefundreason: records why the user asked for a refund. */
    public void logRefundReason(String reason) {
        String param = RequestParamsUtil.buildEncryptedCommonInfo(subscribeView.getViewContext());
        String userCode = UserManage.getUserCode("refundReason");
        // No loader is shown and a successful reply is ignored; only failures are reported.
        subscribe(DataService.getInstance().renewalReason("yjcp", param, reason, userCode),
                new BaseViewObserver<HttpResult<JSONObject>>(subscribeView) {
                    @Override
                    public void onSuccess(HttpResult<JSONObject> data) {
                    }

                    @Override
                    public void onErrorMessage(String error) {
                        UserManage.reportRequestError("logrefundreason", error);
                    }
                });
    }
}
