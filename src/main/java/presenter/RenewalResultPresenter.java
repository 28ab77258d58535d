package presenter;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.ParamSigner;
import com.fentedex.baselib.utils.RequestParamsUtil;

import org.json.JSONObject;

import app.adapter.BaseViewObserver;

/**
 * Asks the server to refund the auto-renewal order (/papp/ai_box/order_refund) and reports the
 * reply to a RenewalResultDataView.
 */
public class RenewalResultPresenter extends BasePresenter {
    public final Contact.RenewalResultDataView renewalView;

    public RenewalResultPresenter(Contact.RenewalResultDataView view) {
        super(view);
        this.renewalView = view;
    }

    /**
     * isRenewalAll refunds every renewal order (isAllRefund 1), otherwise only the latest one.
     * The request is signed over its other fields in their order.
     */
    public void requestRenewal(final boolean isRenewalAll) {
        renewalView.showLoading();
        int isAllRefund = isRenewalAll ? 1 : 0;
        String param = RequestParamsUtil.buildEncryptedCommonInfo(renewalView.getViewContext());
        long timespan = System.currentTimeMillis();
        String sign = ParamSigner.joinAndEncode("yjcp", String.valueOf(isAllRefund), param, String.valueOf(timespan));
        subscribe(DataService.getInstance().renewal("yjcp", isAllRefund, param, timespan, sign),
                new BaseViewObserver<HttpResult<JSONObject>>(renewalView) {
                    @Override
                    public void onSuccess(HttpResult<JSONObject> data) {
                        renewalView.hideLoading();
                        renewalView.onRenewalResult(data.msg, data.code, isRenewalAll);
                    }

                    @Override
                    public void onErrorMessage(String error) {
                        renewalView.hideLoading();
                        renewalView.onRenewalResult(error, 0, isRenewalAll);
                    }
                });
    }
}
