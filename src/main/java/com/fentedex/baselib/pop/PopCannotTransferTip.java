/*
 * Tip popup that a tap outside it does not close. When shown, it builds a sentence from
 * resultBean's replace counts and shows which transfer this one is; the sure button closes it.
 * resultBean must be set before showPopupWindow(), or the layout text is left as it is.
 */
package com.fentedex.baselib.pop;

import android.view.View;
import android.widget.TextView;

import com.fentedex.baselib.R;
import com.fentedex.baselib.entities.CheckOrderEntities;
import com.fentedex.baselib.ui.TransferVipActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * VIP及点数转移次数提示弹窗
 */
public class PopCannotTransferTip extends BasePopupWindow implements View.OnClickListener {

    public TextView totalTimesView;
    public TextView contentView2;
    public CheckOrderEntities.ResultBean resultBean;

    public PopCannotTransferTip(TransferVipActivity context) {
        super(context);
        setContentView(q());
    }

    public final View q() {
        return createPopupById(R.layout.pop_cannot_transfer_tip_layout);
    }

    @Override
    public final void onViewCreated(View contentView) {
        setOutSideDismiss(false);
        totalTimesView = contentView.findViewById(R.id.tv_total_times);
        contentView2 = contentView.findViewById(R.id.tv_content2);
        TextView sureView = contentView.findViewById(R.id.tv_sure);
        sureView.setOnClickListener(this);
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        if (resultBean != null) {
            // The sentence ends with 当前第, so the number written to contentView2 completes it.
            String s = "VIP及点数转移仅支持" +
                    resultBean.getTotalCanReplaceNum() +
                    "次," +
                    "当前第";
            totalTimesView.setText(s);
            // Shows getTotalCanReplaceNum() minus getCanReplaceNum() plus one: with 3 and 3 it
            // displays 1, and with 3 and 1 it displays 3.
            contentView2.setText("" + (resultBean.getTotalCanReplaceNum() - resultBean.getCanReplaceNum() + 1));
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
