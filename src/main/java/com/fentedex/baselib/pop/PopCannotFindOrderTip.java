/*
 * Tip popup that a tap outside it does not close. When shown, it fills two text views from
 * resultBean, and its single sure button closes it. resultBean must be assigned before
 * showPopupWindow(), because the text is written only at show time; when it is null, the layout's
 * own text stays.
 */
package com.fentedex.baselib.pop;

import android.view.View;
import android.widget.TextView;

import com.fentedex.baselib.R;
import com.fentedex.baselib.entities.CheckOrderEntities;
import com.fentedex.baselib.ui.TransferVipActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 无法查询到当前VIP及点数使用情况的提示弹窗
 */
public class PopCannotFindOrderTip extends BasePopupWindow implements View.OnClickListener {

    public TextView allTimesView;
    public TextView contentView2;
    public CheckOrderEntities.ResultBean resultBean;

    public PopCannotFindOrderTip(TransferVipActivity context) {
        super(context);
        setContentView(q());
    }

    public final View q() {
        return createPopupById(R.layout.pop_cannot_find_order_tip_layout);
    }

    @Override
    public final void onViewCreated(View contentView) {
        setOutSideDismiss(false);
        contentView2 = contentView.findViewById(R.id.tv_content2);
        allTimesView = contentView.findViewById(R.id.tv_all_times);
        TextView sureView = contentView.findViewById(R.id.tv_sure);
        sureView.setOnClickListener(this);
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        if (resultBean != null) {
            // Shows getTotalNum() minus getCanTryNum(); for example, 5 and 2 display 3, while
            // tv_all_times displays the 2.
            contentView2.setText("" + (resultBean.getTotalNum() - resultBean.getCanTryNum()));
            allTimesView.setText("" + resultBean.getCanTryNum());
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onClick(View view) {
        dismiss();
    }
}
