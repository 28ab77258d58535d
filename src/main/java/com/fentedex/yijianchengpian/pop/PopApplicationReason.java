/*
 * Lets the user pick a refund reason from four fixed options in a two-column grid, with a text box
 * that opens only for the "其他" option. Tapping an option records it and highlights its position in
 * the adapter. Submitting checks that a reason is chosen and, for "其他", that text was typed. It
 * then stores the reason on the listener's RenewalUnsubscribeDelegate, shows a PopReminder dialog
 * to confirm the refund and closes itself.
 */
package com.fentedex.yijianchengpian.pop;

import com.fentedex.yijianchengpian.R;
import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemViewHolder;
import app.init.AppInitializer;
import app.init.NoOpTextWatcher;
import app.ui.misc.RenewalReasonAdapter;
import com.fentedex.baselib.entities.RenewalReasonEntity;
import com.fentedex.baselib.pop.PopReminder;
import com.fentedex.yijianchengpian.ui.RenewalUnsubscribeActivityV2;

import java.util.ArrayList;

import renewal.CancelClickAction;
import renewal.ConfirmClickAction;
import renewal.ReasonSubmitListener;
import renewal.RenewalUnsubscribeDelegate;

import razerdp.basepopup.BasePopupWindow;

public class PopApplicationReason extends BasePopupWindow implements View.OnClickListener, ItemViewHolder.OnItemChildClickListener {
    public TextView submitButton;

    /**
     * Holds the text to submit: the label of a preset option, or whatever is typed after choosing
     * "其他".
     */
    public String reasonText;

    public RecyclerView reasonList;
    public RenewalReasonAdapter adapter;

    public EditText reasonInput;
    public SubmitListener listener;
    public ImageView closeIcon;

    /**
     * Null until an option is tapped; submit will not proceed while it is null.
     */
    public RenewalReasonEntity selectedReason;

    public PopApplicationReason(RenewalUnsubscribeActivityV2 context) {
        super(context);
        setContentView(q());
        setBackgroundColor(context.getColor(R.color.color_trans_black_90));
    }

    public View q() {
        return createPopupById(R.layout.pop_application_reason);
    }

    @Override
    public void onViewCreated(View contentView) {
        reasonList = contentView.findViewById(R.id.reason_recycler);
        submitButton = contentView.findViewById(R.id.tv_correct);
        reasonInput = contentView.findViewById(R.id.reason_et_input);
        closeIcon = contentView.findViewById(R.id.img_pop_close);
        // The input starts disabled and is enabled only when "其他" is chosen.
        reasonInput.setEnabled(false);
        ArrayList<RenewalReasonEntity> reasons = new ArrayList<>();
        // Options are matched by their label, not their id: both onItemChildClick and submit
        // compare against "其他".
        reasons.add(new RenewalReasonEntity(0, "生成作品不满意"));
        reasons.add(new RenewalReasonEntity(1, "功能未满足"));
        reasons.add(new RenewalReasonEntity(2, "和宣传不符合"));
        reasons.add(new RenewalReasonEntity(3, "其他"));

        Activity activity = AppInitializer.getCurrentActivity();
        adapter = new RenewalReasonAdapter(activity);
        adapter.replaceItems(reasons);
        // The adapter's itemLongClickCallback field holds this popup as its
        // ItemViewHolder.OnItemChildClickListener.
        adapter.itemLongClickCallback = this;
        reasonList.setAdapter(adapter);
        reasonList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        reasonInput.addTextChangedListener(new NoOpTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit copies the whole current text into reasonText.
                reasonText = s.toString();
            }
        });
        submitButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    @Override
    public void onItemChildClick(ItemViewHolder parent, View childView, Object item, int position) {
        selectedReason = (RenewalReasonEntity) item;
        // selectedIndex drives the highlight, and notifyDataSetChangedOnMain redraws the whole
        // grid.
        adapter.selectedIndex = position;
        adapter.notifyDataSetChangedOnMain();
        // 选择“其他”时需要手动输入原因
        if (selectedReason.reason.equals("其他")) {
            // Choosing "其他" clears reasonText, so a preset label picked earlier cannot be
            // submitted as the typed reason.
            reasonText = "";
            reasonInput.setVisibility(View.VISIBLE);
            reasonInput.setEnabled(true);
        } else {
            // A preset label becomes the reason directly, and the text box is hidden.
            reasonText = selectedReason.reason;
            reasonInput.setVisibility(View.GONE);
            reasonInput.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            if (selectedReason == null) {
                Toast.makeText(getContext(), "请选择申请原因", Toast.LENGTH_SHORT).show();
                return;
            }
            // For "其他", empty text is rejected: choosing it and typing nothing shows the prompt
            // and keeps the popup open.
            if (selectedReason.reason.equals("其他") && TextUtils.isEmpty(reasonText)) {
                Toast.makeText(getContext(), "请输入申请原因", Toast.LENGTH_SHORT).show();
                return;
            }
            // Without a listener the click does nothing and the popup stays open.
            if (listener == null) {
                return;
            }
            // listener must be a ReasonSubmitListener; its controller receives the reason and
            // drives the confirm dialog.
            RenewalUnsubscribeDelegate controller = ((ReasonSubmitListener) listener).controller;
            controller.refundReason = reasonText;
            PopReminder reminder = new PopReminder(controller.activity);
            reminder.confirmView.setText("确定取消");
            reminder.cancelView.setText("我再想想");
            // Both the confirm and the cancel action receive the controller, the reminder and the
            // value 0.
            reminder.setMessageAndCancel("确定申请退款？\n退款后，将取消全部权益",
                    new ConfirmClickAction(controller, 0, reminder), new CancelClickAction(controller, reminder, 0));
            reminder.showPopupWindow();
            // This popup closes after the reminder is shown, leaving the reminder on screen.
            dismiss();
        } else {
            // The close icon is the only other view wired to this listener, so a tap on it just
            // closes the popup.
            dismiss();
        }
    }

    /**
     * Empty; submit reaches the controller by casting listener to ReasonSubmitListener.
     */
    public interface SubmitListener {
    }
}
