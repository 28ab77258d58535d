/*
 * Tip popup that a tap outside it does not close. It writes resultBean.getTotalNum() when shown,
 * and its sure button closes it and opens customer service through AppServiceManager. The listener
 * is cast to TransferVipPopCallback to reach its activity's loading indicator, so it has to be an
 * instance of that class.
 */
package com.fentedex.baselib.pop;

import android.view.View;
import android.widget.TextView;

import com.fentedex.baselib.R;
import com.fentedex.baselib.entities.CheckOrderEntities;
import com.fentedex.baselib.ui.TransferVipActivity;
import com.fentedex.baselib.utils.AppServiceManager;

import razerdp.basepopup.BasePopupWindow;

import app.ui.listeners.TransferVipPopCallback;

/**
 * 查询订单弹窗
 */
public class PopFindOrderByServiceTip extends BasePopupWindow implements View.OnClickListener {

    public TextView contentView;
    public TextView sureView;

    public ServiceTipCallback listener;
    public CheckOrderEntities.ResultBean resultBean;

    /**
     * Empty marker type; the cast in onClick ties its use to TransferVipPopCallback.
     */
    public interface ServiceTipCallback {

    }

    public PopFindOrderByServiceTip(TransferVipActivity context) {
        super(context);
        setContentView(q());
    }

    public final View q() {
        return createPopupById(R.layout.pop_find_order_by_service_tip_layout);
    }

    @Override
    public final void onViewCreated(View contentView) {
        setOutSideDismiss(false);
        this.contentView = contentView.findViewById(R.id.tv_content2);
        sureView = contentView.findViewById(R.id.tv_sure);
        sureView.setOnClickListener(this);
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        if (resultBean != null) {
            // Written only if resultBean was set before showPopupWindow(); otherwise the layout
            // text stays.
            contentView.setText("" + resultBean.getTotalNum());
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onClick(View view) {
        // dismiss() runs first for any click, and sureView is the only view given this listener.
        dismiss();
        if (view == sureView) {
            // With no listener the popup just closes and customer service is not opened.
            if (listener != null) {
                ((TransferVipPopCallback) listener).activity.showLoading();

                // showLoading() and hideLoading() wrap this call on the same thread, so the
                // indicator is up only while openCustomerService() runs.
                AppServiceManager.getInstance().openCustomerService();

                ((TransferVipPopCallback) listener).activity.hideLoading();
            }
        }
    }


}
