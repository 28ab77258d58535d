/*
 * Asks the user to confirm a VIP transfer to another phone, showing the target brand, the points
 * and which transfer this is out of the total allowed. The caller sets result before
 * showPopupWindow, and showing fills three texts from it. The sure button shows loading and posts
 * a form request through DataService with the activity's trade number and the record's unique ID.
 * The response goes to a ProgressBinder wrapping the activity's presenter. The listener must be a
 * DownloadInterceptor whose activity is a TransferVipActivity.
 */
package com.fentedex.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import vip.ProgressBinder;
import vip.ReplaceVipPresenter;

import com.fentedex.baselib.R;
import com.fentedex.baselib.entities.CheckOrderEntities;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.ui.TransferVipActivity;
import com.fentedex.baselib.utils.RequestParamsUtil;

import app.init.AppInitializer;
import interceptor.DownloadInterceptor;
import okhttp3.FormBody;

import razerdp.basepopup.BasePopupWindow;

public class PopTransferTimesTip extends BasePopupWindow implements View.OnClickListener {
    public TransferTimesListener listener;
    public Context context;
    public TextView content1Text, content2Text, cancelText, sureText, totalText;
    /**
     * Read only by showPopupWindow; when null, the texts stay as the layout defines them.
     */
    public CheckOrderEntities.ResultBean result;

    public PopTransferTimesTip(TransferVipActivity context) {
        super(context);
        setContentView(q());
        this.context = context;
    }

    public final View q() {
        return createPopupById(R.layout.pop_transfer_times_tip_layout);
    }

    @Override
    public final void onViewCreated(View contentView) {
        // Outside taps don't close the popup; back press keeps the base class default.
        setOutSideDismiss(false);
        content1Text = contentView.findViewById(R.id.tv_content1);
        content2Text = contentView.findViewById(R.id.tv_content2);
        totalText = contentView.findViewById(R.id.tv_total_numer);
        cancelText = contentView.findViewById(R.id.tv_cancel);
        sureText = contentView.findViewById(R.id.tv_sure);
        sureText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        if (result != null) {
            // Map the device brand to its Chinese display name
            String brand = result.getBrand();
            // Brands not listed here keep the raw value, so "vivo" stays "vivo".
            if (brand.equals("HUAWEI") || brand.equals("huawei")) {
                brand = "华为";
            } else if (brand.equals("Redmi")) {
                brand = "红米";
            } else if (brand.equals("samsung")) {
                brand = "三星";
            } else if (brand.equals("OnePlus")) {
                brand = "一加";
            } else if (brand.equals("Xiaomi")) {
                brand = "小米";
            } else if (brand.equals("HONOR")) {
                brand = "荣耀";
            } else if (brand.equals("meizu")) {
                brand = "魅族";
            } else if (brand.equals("nubia")) {
                brand = "努比亚";
            }
            content1Text.setText(context.getString(R.string.string_transfert_to_phone, brand, result.getPoints()));
            // Current transfer number = total - remaining + 1. For example, with a total of 3, a
            // remaining count of 3 shows 1 and a remaining count of 1 shows 3.
            content2Text.setText((result.getTotalCanReplaceNum() - result.getCanReplaceNum() + 1) + "");
            totalText.setText(context.getString(R.string.string_transfert_to_total_number, result.getTotalCanReplaceNum() + ""));
        }
    }

    public interface TransferTimesListener {
    }


    @Override
    public final void dismiss() {
        super.dismiss();

    }

    @Override
    public final void onClick(View v) {
        // Both buttons dismiss first through the base class; cancel does nothing more.
        super.dismiss();
        if (v == sureText) {
            // Without a listener, the sure button only dismisses.
            if (listener == null) return;
            DownloadInterceptor interceptor = (DownloadInterceptor) listener;
            TransferVipActivity activity = (TransferVipActivity) interceptor.activity;
            CheckOrderEntities.ResultBean data = (CheckOrderEntities.ResultBean) interceptor.result;
            activity.showLoading();
            ReplaceVipPresenter presenter = activity.presenter;
            String tradeNo = activity.tradeNo;
            String uniqueId = data.getUniqueId();
            // Device params are built from the app context and encoded into the acsparam field.
            String params = RequestParamsUtil.encode(RequestParamsUtil.buildParams(AppInitializer.context).toString());
            DataService.postEnqueue(new FormBody.Builder().add("acsparam", params).add("appCode", "yjcp")
                    .add("tradeNo", tradeNo).add("uniqueId", uniqueId).build(),
                    "https://app.apphost.example".concat("/papp/replace_user_vip"), new ProgressBinder(presenter));
        }
    }
}
