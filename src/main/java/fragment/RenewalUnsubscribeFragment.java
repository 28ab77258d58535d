/*
 * Auto-renewal screen fragment built on the MVP base: createView finds the views, createPresenter
 * gives a RenewalPresenter, initView wires the clicks and the delegate, and initData starts the
 * first subscription load. Presenter results return through the three Contact callbacks, each of
 * which moves to the UI thread before touching views; a code of 0 means failure and shows the
 * given message or a fixed text. The last loaded entity is kept in subscribeEntity and read when
 * the refund offer opens, and a successful unsubscribe or renewal reloads the data so the labels
 * and buttons follow.
 */
package fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fentedex.baselib.entities.QuateTorSubscribeSetEntity;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.pop.PopFreeUpdateVip;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ui.RenewalResultActivity;
import com.fentedex.yijianchengpian.ui.RenewalUnsubscribeActivityV2;

import app.adapter.BaseMvpFragment;
import presenter.RenewalPresenter;
import renewal.ForeverVipPopCallback;
import renewal.RenewalUnsubscribeDelegate;

/**
 * Auto-renewal settings: shows the subscription (amount, weeks, expiry), ends the renewal
 * agreement, and leads a refund request through PopFreeUpdateVip (offer of permanent VIP) and
 * PopApplicationReason (reason, confirmation).
 */
public class RenewalUnsubscribeFragment extends BaseMvpFragment<RenewalPresenter> implements Contact.SubscribeDataView {
    public TextView amountText;
    public TextView weekText;
    public TextView expiresText;
    public TextView unsubscribeButton;
    public TextView refundButton;
    /**
     * Null until the first successful load; a failed load leaves the previous value in place.
     */
    public QuateTorSubscribeSetEntity subscribeEntity;
    public RenewalUnsubscribeDelegate delegate;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_renewal_unsubscribe, container, false);
        amountText = view.findViewById(R.id.tv_subscribe_amount);
        weekText = view.findViewById(R.id.tv_subscribe_week);
        expiresText = view.findViewById(R.id.tv_expires_time);
        unsubscribeButton = view.findViewById(R.id.tv_unsubscribe);
        refundButton = view.findViewById(R.id.tv_refund);
        return view;
    }

    @Override
    public RenewalPresenter createPresenter() {
        return new RenewalPresenter(this);
    }

    @Override
    public void initView() {
        // The cast fails with ClassCastException if the hosting activity is not
        // RenewalUnsubscribeActivityV2.
        delegate = new RenewalUnsubscribeDelegate(this, (RenewalUnsubscribeActivityV2) getFragmentActivity());
        unsubscribeButton.setOnClickListener(this);
        refundButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getPresenter().loadSubscribeData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == unsubscribeButton) {
            // The outcome arrives in onUnSubscribeResult.
            getPresenter().unSubscribe();
        } else if (v == refundButton) {
            // The refund first offers permanent VIP; its buttons act through the delegate.
            PopFreeUpdateVip offer = new PopFreeUpdateVip(delegate.activity);
            // Before any data has loaded the offer gets 0 weeks; with a loaded subscribeWeek of 3
            // it gets 3.
            offer.remainingWeeks = subscribeEntity == null ? 0 : subscribeEntity.subscribeWeek;
            offer.callback = new ForeverVipPopCallback(delegate);
            offer.showPopupWindow();
        }
    }

    /** The refund was confirmed: the reason is logged and the result screen refunds every order. */
    public void confirmRefund(String reason) {
        // A null or empty reason skips logging, but the refund still goes ahead.
        if (reason != null && !reason.isEmpty()) {
            getPresenter().logRefundReason(reason);
        }
        Intent intent = new Intent(delegate.activity, RenewalResultActivity.class);
        intent.putExtra("KEY_IS_RENEWAL_ALL", true);
        startActivity(intent);
        // Finishing after starting the result screen removes this screen beneath it, so going back
        // does not return here.
        delegate.activity.finish();
    }

    @Override
    public void onSubscribeDataResult(int code, QuateTorSubscribeSetEntity entity, String data) {
        getFragmentActivity().runOnUiThread(() -> {
            // Either a 0 code or a missing entity counts as failure; the labels and the previous
            // entity are left unchanged.
            if (code == 0 || entity == null) {
                Toast.makeText(getFragmentActivity(), data == null ? "获取订阅信息失败" : data, Toast.LENGTH_SHORT).show();
                return;
            }
            subscribeEntity = entity;
            amountText.setText(getString(R.string.renewal_subscribe_amount, String.valueOf(entity.subscribeAmount)));
            weekText.setText(getString(R.string.renewal_subscribe_week, entity.subscribeWeek));
            // A null expiry is shown as an empty string instead of the word null.
            expiresText.setText(getString(R.string.renewal_expires_time, entity.expiresTime == null ? "" : entity.expiresTime));
            // subscribeState 1 is an active agreement; only then can it be ended.
            unsubscribeButton.setEnabled(entity.subscribeState == 1);
            // Refund is enabled only when canRefund is exactly 1.
            refundButton.setEnabled(entity.canRefund == 1);
        });
    }

    @Override
    public void onUnSubscribeResult(String data, int code) {
        getFragmentActivity().runOnUiThread(() -> {
            if (code == 0) {
                Toast.makeText(getFragmentActivity(), data == null ? "取消自动续费失败" : data, Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getFragmentActivity(), "已取消自动续费", Toast.LENGTH_SHORT).show();
            // Reloading after success refreshes the labels and button states from the server.
            getPresenter().loadSubscribeData();
        });
    }

    @Override
    public void onRenewalResult(String data, int code, boolean isRenewal) {
        getFragmentActivity().runOnUiThread(() -> {
            // Loading is hidden first so it closes on failure as well as on success.
            hideLoading();
            if (code == 0) {
                Toast.makeText(getFragmentActivity(), data == null ? "操作失败，请稍后重试" : data, Toast.LENGTH_SHORT).show();
                return;
            }
            // The renewal flag is stored as on the result screen.
            PrefsHelper.setRenewal(true);
            getPresenter().loadSubscribeData();
        });
    }
}
