/*
 * Two-option payment picker built from quatetor_pay_type_container that keeps the choice in
 * payType as "wechat" or "ali". Row taps (onClick) and checkbox changes (onCheckedChanged) both
 * set payType and then call updateCheckState, which makes the checkboxes match it. The chosen box
 * is left checked and disabled, so it can only be switched off by choosing the other option. The
 * label color comes from the view's styled attributes and defaults to white.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
import android.content.res.TypedArray;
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

import app.ui.binding.TextPairBinding;

import com.fentedex.yijianchengpian.R;

import views.ViewFinder;

public class QuateTorPayTypeContainer extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public TextPairBinding binding;
    public CheckBox wechatCheckBox;
    public CheckBox aliCheckBox;

    public LinearLayout wechatLayout;
    public LinearLayout aliLayout;


    public Context context;
    /**
     * Read once in the constructor from styleable index 0, falling back to R.color.white; changing
     * the field later does not recolor the labels.
     */
    public int textColor;

    /**
     * "wechat" or "ali". updateCheckState treats any value other than "wechat" as ali.
     */
    public String payType;

    public QuateTorPayTypeContainer(Context context) {
        this(context, null);
    }

    public QuateTorPayTypeContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorPayTypeContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) ContextToastHelper.checkNotNull(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuateTorPayTypeContainer);

        textColor = typedArray.getColor(0, context.getColor(R.color.white));

        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.quatetor_pay_type_container, this, false);
        // Remembers which required child view is checked, for the error message
        int missingId = R.id.pay_cb_ali;
        // missingId names the next ID before each find, so the exception reports the first one
        // missing. For example, it reports pay_ll_wechat when both checkboxes, both images and the
        // ali row exist.
        CheckBox aliBox = (CheckBox) ViewFinder.findChildViewById(R.id.pay_cb_ali, view);
        if (aliBox != null) {
            missingId = R.id.pay_cb_wechat;
            CheckBox wechatBox = (CheckBox) ViewFinder.findChildViewById(R.id.pay_cb_wechat, view);
            if (wechatBox != null) {
                missingId = R.id.pay_iv_ali;
                // The two images only have to exist; they are not kept in the binding.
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
                                TextView firstTextView = (TextView) ViewFinder.findChildViewById(R.id.pay_tv_ali, view);
                                if (firstTextView != null) {
                                    missingId = R.id.pay_tv_wechat;
                                    TextView secondTextView = (TextView) ViewFinder.findChildViewById(R.id.pay_tv_wechat, view);
                                    if (secondTextView != null) {
                                        binding = new TextPairBinding((ConstraintLayout) view, aliBox, wechatBox,
                                                aliItem, wechatItem, firstTextView, secondTextView);

                                        wechatCheckBox = wechatBox;
                                        aliCheckBox = aliBox;

                                        wechatLayout = wechatItem;
                                        aliLayout = aliItem;

                                        wechatLayout.setOnClickListener(this);
                                        aliLayout.setOnClickListener(this);

                                        // Listeners are attached before updateCheckState runs, so
                                        // the first setChecked(true) on the wechat box already
                                        // passes through onCheckedChanged, which sets payType to
                                        // "wechat" again.
                                        wechatCheckBox.setOnCheckedChangeListener(this);
                                        aliCheckBox.setOnCheckedChangeListener(this);

                                        binding.imageView11.setTextColor(textColor);
                                        binding.textView.setTextColor(textColor);

                                        // Must be set before updateCheckState, which calls
                                        // payType.equals and would throw on null.
                                        payType = "wechat";

                                        updateCheckState();

                                        addView(binding.root);

                                        typedArray.recycle();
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
     * The chosen box is checked and disabled together, so a tap cannot uncheck it and leave
     * nothing selected. The other box is unchecked but stays enabled so it can be picked.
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
        // Unchecks are ignored, which ends the recursion, since unchecking the other box below
        // fires this method again with isChecked false. Trace: checking the ali box sets payType
        // to "ali" and unchecks wechat, whose callback is ignored. updateCheckState then disables
        // ali.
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
        // A click from any other view keeps payType but still reapplies the checkbox state.
        if (v == wechatLayout) {
            payType = "wechat";
        } else if (v == aliLayout) {
            payType = "ali";
        }

        updateCheckState();
    }
}
