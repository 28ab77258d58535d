/*
 * Payment picker with the same row and checkbox logic as QuateTorPayTypeContainer, inflated from
 * quatetor_pay_type_container_v2. payType ("wechat" or "ali") drives updateCheckState, which runs
 * from row clicks, checkbox changes and the constructor. setPayType only stores a value.
 * setWxPayState can hide the wechat row and move the choice to ali by simulating a tap on the ali
 * row.
 */
package com.fentedex.yijianchengpian.widgets;

import com.fentedex.yijianchengpian.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.QuateTorPayTypeContainerV2Binding;

import views.ViewFinder;

/**
 * The same two-option pay selector as QuateTorPayTypeContainer, without the styled text color. It
 * adds setters to change the type and to hide the wechat row.
 */
public class QuateTorPayTypeContainerV2 extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public QuateTorPayTypeContainerV2Binding binding;
    public CheckBox wechatCheckBox;
    public CheckBox aliCheckBox;

    public LinearLayout wechatLayout;
    public LinearLayout aliLayout;

    public String payType;

    public QuateTorPayTypeContainerV2(Context context) {
        this(context, null);
    }

    public QuateTorPayTypeContainerV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorPayTypeContainerV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context realContext = (Context) ContextToastHelper.checkNotNull(context);

        LayoutInflater inflater = LayoutInflater.from(realContext);
        View view = inflater.inflate(R.layout.quatetor_pay_type_container_v2, this, false);
        // Remembers which required child view is checked, for the error message
        int missingId = R.id.pay_cb_ali;
        // missingId is moved on before each find and is named in the exception when a child is
        // absent.
        CheckBox aliBox = (CheckBox) ViewFinder.findChildViewById(R.id.pay_cb_ali, view);
        if (aliBox != null) {
            missingId = R.id.pay_cb_wechat;
            CheckBox wechatBox = (CheckBox) ViewFinder.findChildViewById(R.id.pay_cb_wechat, view);
            if (wechatBox != null) {
                missingId = R.id.pay_iv_ali;
                if ((ImageView) ViewFinder.findChildViewById(R.id.pay_iv_ali, view) != null) {
                    missingId = R.id.pay_iv_wechat;
                    if ((ImageView) ViewFinder.findChildViewById(R.id.pay_iv_wechat, view) != null) {
                        missingId = R.id.pay_ll_ali;
                        LinearLayout aliItem = (LinearLayout) ViewFinder.findChildViewById(R.id.pay_ll_ali, view);
                        if (aliItem != null) {
                            missingId = R.id.pay_ll_wechat;
                            LinearLayout wechatItem = (LinearLayout) ViewFinder.findChildViewById(R.id.pay_ll_wechat, view);
                            if (wechatItem != null) {
                                missingId = R.id.pay_tv_ali;
                                // The two text views must exist but, like the two images, they are
                                // not handed to the binding.
                                if ((TextView) ViewFinder.findChildViewById(R.id.pay_tv_ali, view) != null) {
                                    missingId = R.id.pay_tv_wechat;
                                    if ((TextView) ViewFinder.findChildViewById(R.id.pay_tv_wechat, view) != null) {
                                        binding = new QuateTorPayTypeContainerV2Binding((ConstraintLayout) view, aliBox,
                                                wechatBox, aliItem, wechatItem);

                                        wechatCheckBox = wechatBox;
                                        aliCheckBox = aliBox;

                                        wechatLayout = wechatItem;
                                        aliLayout = aliItem;

                                        wechatLayout.setOnClickListener(this);
                                        aliLayout.setOnClickListener(this);

                                        wechatCheckBox.setOnCheckedChangeListener(this);
                                        aliCheckBox.setOnCheckedChangeListener(this);

                                        // Set before updateCheckState, since that method calls
                                        // payType.equals.
                                        payType = "wechat";

                                        updateCheckState();

                                        QuateTorPayTypeContainerV2Binding currentBinding = this.binding;
                                        ConstraintLayout root;
                                        switch (currentBinding.bindingType) {
                                            case 0:
                                                root = currentBinding.root;
                                                break;
                                            default:
                                                root = currentBinding.root;
                                                break;
                                        }
                                        addView(root);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The chosen box ends checked and disabled so it cannot be tapped off, and the other is
     * unchecked and enabled. Any payType other than "wechat", such as "ali" or an unknown string,
     * shows ali as chosen.
     */
    public void updateCheckState() {
        if (payType.equals("wechat")) {
            aliCheckBox.setEnabled(true);
            aliCheckBox.setChecked(false);
            wechatCheckBox.setChecked(true);
            wechatCheckBox.setEnabled(false);
        } else {
            aliCheckBox.setChecked(true);
            aliCheckBox.setEnabled(false);
            wechatCheckBox.setEnabled(true);
            wechatCheckBox.setChecked(false);
        }
    }

    public String getPayType() {
        return payType;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checks act. The setChecked(false) below calls back here with isChecked false, and
        // that call is ignored, which stops the recursion.
        if(isChecked){
            if(buttonView == wechatCheckBox){
                payType = "wechat";
                aliCheckBox.setChecked(false);
            } else {    // 支付宝
                payType = "ali";
                wechatCheckBox.setChecked(false);
            }

            updateCheckState();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps from other views leave payType alone but still refresh the boxes.
        if (v == wechatLayout) {
            payType = "wechat";
        } else if (v == aliLayout) {
            payType = "ali";
        }

        updateCheckState();
    }

    /**
     * Does not refresh the checkboxes. They show the new value after the next updateCheckState,
     * which runs on a row click, a check change or setWxPayState(false). A null value would make
     * that call throw.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Hiding wechat calls performClick on the ali row. That runs onClick, which sets payType to
     * "ali" and updates the boxes. Showing the row again only changes visibility, and payType
     * stays "ali" until a tap or setPayType changes it.
     */
    public void setWxPayState(boolean isEnable){
        if(isEnable){
            wechatLayout.setVisibility(View.VISIBLE);
        } else {
            wechatLayout.setVisibility(View.GONE);
            aliLayout.performClick();
        }
    }
}
