/*
 * Offer popup shown over RenewalUnsubscribeActivityV2 on a dark background, logging an event each
 * time it is shown. Its accept button either opens RenewalResultActivity and finishes the host, or
 * calls requestRenewal(false) on the RenewalPresenter. The later button opens a
 * PopApplicationReason whose listener works through the same delegate. Each of the three buttons
 * ends with dismiss(). Both button paths cast callback to ForeverVipPopCallback to reach its
 * RenewalUnsubscribeDelegate, and remainingWeeks must be set before a tap.
 */
package com.fentedex.baselib.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.R;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.pop.PopApplicationReason;
import com.fentedex.yijianchengpian.ui.RenewalResultActivity;
import com.fentedex.yijianchengpian.ui.RenewalUnsubscribeActivityV2;

import java.lang.ref.WeakReference;

import presenter.RenewalPresenter;

import renewal.ForeverVipPopCallback;
import renewal.ReasonSubmitListener;
import renewal.RenewalUnsubscribeDelegate;

import razerdp.basepopup.BasePopupWindow;

public class PopFreeUpdateVip extends BasePopupWindow implements View.OnClickListener {

    public UpdateVipCallback callback;
    public ImageView closeView;
    public TextView activeVipView;
    public TextView afterMomentView;
    public TextView leftDescView;
    /**
     * Compared with 1 at click time: 2 or more takes the direct result-page route and the
     * above_one_week events; 1 or less, including 0 and negatives, takes the presenter route and
     * the one_week events.
     */
    public int remainingWeeks;

    public final Activity activity;
    public PopFreeUpdateVip(RenewalUnsubscribeActivityV2 context) {
        super(context);
        setContentView(q());
        // get() is called at once, so the activity field holds an ordinary strong reference to
        // context.
        WeakReference<RenewalUnsubscribeActivityV2> weakReference = new WeakReference<>(context);
        activity =  weakReference.get();
        setBackgroundColor(context.getColor(R.color.color_trans_black_90));
    }

    public final View q() {
        return createPopupById(R.layout.pop_free_update_vip);
    }

    @Override
    public final void onViewCreated(View contentView) {
        closeView = contentView.findViewById(R.id.img_pop_close);
        activeVipView = contentView.findViewById(R.id.tv_active_vip);
        leftDescView = contentView.findViewById(R.id.tv_left_desc);
        afterMomentView = contentView.findViewById(R.id.tv_after_moment);
        // The two pay text views are looked up but neither kept nor given listeners.
        TextView oneWeekPayView = contentView.findViewById(R.id.tv_one_week_pay);
        TextView aboveOneWeekPayView = contentView.findViewById(R.id.tv_above_one_week_pay);

        closeView.setOnClickListener(this);
        activeVipView.setOnClickListener(this);
        afterMomentView.setOnClickListener(this);
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        UserManage.logEventWithParam(getContext(), "显示升级永久会员弹窗", "");
    }

    @Override
    public final void onClick(View view) {
        if (view == activeVipView) {
            if (callback != null) {
                boolean aboveOneWeek = remainingWeeks > 1;
                RenewalUnsubscribeDelegate delegate = ((ForeverVipPopCallback) callback).delegate;
                delegate.showLoading();
                if (aboveOneWeek) {
                    // 超过一周：直接进入续费结果页
                    Activity hostActivity = delegate.activity;
                    // The result page is told KEY_IS_RENEWAL_ALL is false.
                    Intent intent = new Intent(hostActivity, RenewalResultActivity.class);
                    intent.putExtra("KEY_IS_RENEWAL_ALL", false);
                    hostActivity.startActivity(intent);
                    // The host is finished after startActivity, leaving the result page in its
                    // place.
                    delegate.activity.finish();
                } else {
                    ((RenewalPresenter) delegate.getPresenter()).requestRenewal(false);
                }
                // The event name follows the same above-one-week split as the route just taken.
                if (remainingWeeks > 1) {
                    UserManage.logEventWithParam(getContext(), "above_one_week_be_forever_vip", "");
                } else {
                    UserManage.logEventWithParam(getContext(), "one_week_be_forever_vip", "");
                }
            }
            // Runs whether or not callback is set, so a tap with no callback only closes the
            // popup.
            dismiss();
        } else if (view == afterMomentView) {

            if (callback != null) {
                if (remainingWeeks > 1) {
                    UserManage.logEventWithParam(getContext(), "above_one_week_renewal_all", "");
                } else {
                    UserManage.logEventWithParam(getContext(), "one_week_renewal_all", "");
                }
                RenewalUnsubscribeDelegate delegate = ((ForeverVipPopCallback) callback).delegate;
                // The reason popup is built on the delegate's activity rather than this popup's
                // context, and it is shown before this popup runs dismiss().
                PopApplicationReason reason = new PopApplicationReason(delegate.activity);
                reason.listener = new ReasonSubmitListener(delegate);
                reason.showPopupWindow();
            }

            dismiss();

        } else if (view == closeView) {
            // Close only runs dismiss(); no event is logged.
            dismiss();
        }

    }

    public interface UpdateVipCallback {

    }
}
