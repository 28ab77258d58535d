/*
 * Shows a permission prompt that can only be closed with its cancel or confirm button. In its
 * message, the phrase 特定功能 is made bold, colored and tappable, and tapping it shows or hides an
 * extra info view. onViewCreated finds the views, gives every clickable view this class's
 * listener, and rebuilds the message as a SpannableString. onClick routes each tap. Confirm
 * dismisses, calls confirmListener, then marks and saves hadFuncUsePerm on the user bean. Cancel
 * only dismisses. A tap on either container or on the info view hides the info again.
 */
package com.fentedex.baselib.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.R;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.NoUnderlineClickableSpan;

import razerdp.basepopup.BasePopupWindow;

/**
 * Description：功能使用权限的弹框
 */
public class PopFuncUsePerm extends BasePopupWindow implements View.OnClickListener {

    public TextView dialogMsg;
    public TextView specialInfo;
    public TextView cancelBtn;
    public TextView correctBtn;
    /**
     * Set by the caller; while it is null the confirm button does nothing, not even dismiss.
     */
    public PopFuncUsePerm.ConfirmListener confirmListener;

    public ConstraintLayout rootContainer;
    public ConstraintLayout dataContainer;

    /**
     * 构建 Pop 构造函数。
     *
     * @param context 上下文
     */
    public PopFuncUsePerm(Activity context) {
        super(context);
        setContentView(q());
        // Outside taps and back press are both disabled, so only the two buttons close the prompt.
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    public final View q() {
        return createPopupById(R.layout.pop_func_use_perm);
    }

    @Override
    public final void onViewCreated(View contentView) {
        rootContainer = (ConstraintLayout) contentView.findViewById(R.id.container_root);
        dataContainer = (ConstraintLayout) contentView.findViewById(R.id.container_data);
        dialogMsg = (TextView) contentView.findViewById(R.id.tv_dialog_msg);
        specialInfo = (TextView) contentView.findViewById(R.id.tv_special_info);
        cancelBtn = (TextView) contentView.findViewById(R.id.tv_cancel);
        correctBtn = (TextView) contentView.findViewById(R.id.tv_correct);

        // Both containers share the listener, so a tap anywhere on the card or backdrop collapses
        // the info view through the last branch of onClick.
        rootContainer.setOnClickListener(this);
        dataContainer.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        correctBtn.setOnClickListener(this);
        specialInfo.setOnClickListener(this);

        // The spans below are positioned by searching this layout-supplied text for 特定功能, so every
        // index is relative to that string.
        String content = dialogMsg.getText().toString();
        SpannableString specialContent = new SpannableString("");
        Context context = getContext();
        TextView targetView = dialogMsg;

        // 设置特定功能 文字加粗
        SpannableString boldContent = new SpannableString(content);
        StyleSpan style = new StyleSpan(Typeface.BOLD);  // 加粗
        String boldStr = "特定功能";
        int boldStrIndex = content.indexOf(boldStr);
        if (boldStrIndex != -1) {
            // SPAN_INCLUSIVE_EXCLUSIVE: if the phrase starts at index 5, the span covers 5 to 9,
            // its four characters.
            boldContent.setSpan(style, boldStrIndex, boldStrIndex + boldStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // 设置特定功能 内容 高亮
        NoUnderlineClickableSpan clickSpan = new NoUnderlineClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Each tap on the phrase flips specialInfo between VISIBLE and GONE.
                if (specialInfo.getVisibility() == View.VISIBLE) {
                    specialInfo.setVisibility(View.GONE);
                } else {
                    specialInfo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // This runs after super, so the phrase is drawn underlined whatever the superclass
                // set.
                ds.setUnderlineText(true);//ds默认false,设置为true。
            }
        };
        // A transparent highlight means that pressing the link paints no background behind the
        // phrase.
        targetView.setHighlightColor(context.getColor(R.color.color_trans_0));
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan's
        // onClick.
        targetView.setMovementMethod(LinkMovementMethod.getInstance());
        int strIndex = content.indexOf("特定功能");
        String contentStr = "特定功能";
        boldContent.setSpan(clickSpan, strIndex, strIndex + contentStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int color = getContext().getColor(R.color.color_5B88FE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        int colorSpanIndex = content.indexOf("特定功能");
        if (colorSpanIndex != -1) {
            boldContent.setSpan(colorSpan, colorSpanIndex, colorSpanIndex + contentStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (targetView == null) {
            throw new NullPointerException("请调用 targetView 设置需要渲染的目标 TextView");
        }

        // The bold, click and color spans all sit on one SpannableString and are applied in this
        // single setText.
        targetView.setText(boldContent);
    }

    @Override
    public final void onClick(View v) {
        if (v == correctBtn) {
            if (confirmListener == null) {
                return;
            }
            // The flag is saved only after onConfirm returns, so an exception in the listener
            // leaves hadFuncUsePerm unsaved.
            dismiss();
            confirmListener.onConfirm();
            UserManage.getUserBean().hadFuncUsePerm = true;
            UserManage.saveUserBean();
        } else if (v == cancelBtn) {
            dismiss();
        } else if (v == specialInfo || v == dataContainer || v == rootContainer) {
            // A tap on the info view itself also hides it.
            specialInfo.setVisibility(View.GONE);
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
