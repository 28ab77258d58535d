/*
 * Agreement row with a checkbox and a sentence whose two bracketed agreement titles become colored
 * links. Its colors, checkbox drawable and subscription wording come from the QuateTorProtocol
 * styleable attributes, with defaults from base-library resources. setIsSubscribeType picks the
 * sentence, cuts out the first and last 《…》 titles, looks up a URL for each and lets
 * SpanTextBuilder apply links and color. Callers use requireAgreement as a gate: it returns false
 * when the box is ticked. Otherwise it shows a prompt, hands it the callback and returns true.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.QuateTorProtocolBinding;
import views.ViewFinder;

import com.fentedex.baselib.R;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.ProtocolPopUtils;
import com.fentedex.baselib.utils.SpanTextBuilder;

public class QuateTorProtocol extends FrameLayout {
    public final Context context;
    public CheckBox checkBox;
    public TextView textView;
    public int textColor, checkDrawableRes, linkColor;
    public boolean subscribeType;
    public QuateTorProtocolBinding binding;

    public QuateTorProtocol(Context context) {
        this(context, null);
    }

    public QuateTorProtocol(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorProtocol(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) ContextToastHelper.checkNotNull(context);
        TypedArray a = context.obtainStyledAttributes(attrs, com.fentedex.yijianchengpian.R.styleable.QuateTorProtocol);
        // The default is assigned to the field first and then overwritten by attribute index 2
        // when that attribute is set. Index 0 and index 1 give the text color and the checkbox
        // drawable, and index 3 gives the subscription flag.
        linkColor = a.getColor(2, linkColor = context.getColor(R.color.color_DAA859));
        textColor = a.getColor(0, textColor = context.getColor(R.color.color_gray_999999));
        checkDrawableRes = a.getResourceId(1, R.drawable.start_selector_protocol_check);
        subscribeType = a.getBoolean(3, subscribeType);
        // TypedArray is AutoCloseable from API 31, so close is used there and recycle on older
        // releases. Either call frees the array.
        if (Build.VERSION.SDK_INT >= 31) {
            a.close();
        } else {
            a.recycle();
        }

        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_quatetor_protocol, this, false);
        // missingId tracks the lookup in progress, so the exception reports whichever of the two
        // views is absent.
        int missingId = R.id.layout_quatetor_protocol_box;
        CheckBox box = (CheckBox) ViewFinder.findChildViewById(R.id.layout_quatetor_protocol_box, view);
        if (box != null) {
            missingId = R.id.layout_quatetor_protocol_protocol_text;
            TextView protocolText = (TextView) ViewFinder.findChildViewById(R.id.layout_quatetor_protocol_protocol_text, view);
            if (protocolText != null) {
                binding = new QuateTorProtocolBinding((ConstraintLayout) view, box, protocolText, 1);
                checkBox = box;
                textView = protocolText;
                // Color and drawable are applied here, once the views exist, because the attribute
                // values were read before inflation.
                textView.setTextColor(textColor);
                checkBox.setButtonDrawable(checkDrawableRes);
                switch (binding.type) {
                    case 0:
                        addView((ConstraintLayout) binding.rootView);
                        break;
                    default:
                        addView((ConstraintLayout) binding.rootView);
                        break;
                }
                // Called last so the link styling is built on the final text view with the colors
                // already read.
                setIsSubscribeType(subscribeType);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setCbChecked(boolean s) {
        checkBox.setChecked(s);
    }

    public void setIsSubscribeType(boolean s) {
        // The subscription wording replaces the plain agreement sentence. Both strings are
        // expected to contain bracketed titles.
        if (s) {
            textView.setText(context.getString(R.string.protocol_agree_sub_tip));
        } else {
            textView.setText(context.getString(R.string.protocol_agree_tip));
        }
        String totalRemind = textView.getText().toString();
        // Titles keep their brackets. For "同意《A》和《B》" the first is "《A》" and the second is "《B》".
        // With a single pair, both titles are the same text. With no 《 the indices are -1, and
        // substring throws StringIndexOutOfBoundsException.
        int startIndex = totalRemind.indexOf("《");
        int endIndex = totalRemind.indexOf("》");
        String firstTitle = totalRemind.substring(startIndex, endIndex + 1);
        int startIndex2 = totalRemind.lastIndexOf("《");
        int endIndex2 = totalRemind.lastIndexOf("》");
        String secondTitle = totalRemind.substring(startIndex2, endIndex2 + 1);
        SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
        spanTextBuilder.context = context;
        spanTextBuilder.setText(totalRemind);
        spanTextBuilder.targetView = textView;
        spanTextBuilder.firstText = firstTitle;
        spanTextBuilder.secondText = secondTitle;
        // Each title, brackets included, is the key for its own agreement URL.
        spanTextBuilder.setLinks(UserManage.getAgreementUrl(firstTitle), UserManage.getAgreementUrl(secondTitle));
        spanTextBuilder.applyColorToBoth(linkColor);
        spanTextBuilder.show();
    }

    /**
     * A ticked box means no prompt and false. Otherwise the prompt is shown with the callback, and
     * true tells the caller it must wait for that answer.
     */
    public final boolean requireAgreement(boolean needSubProtocol, ProtocolPopUtils.OnAgreeCallback callback) {
        if (checkBox.isChecked()) {
            return false;
        }
        // The sub-protocol flag selects only the prompt message. The button labels and the final
        // true argument are the same in both branches.
        if (needSubProtocol) {
            Context ctx = (Context) ContextToastHelper.checkNotNull(context);
            ProtocolPopUtils.showProtocolPop(ctx, ctx.getString(R.string.string_join_vip_need_read_and_agree_sub_protocol), ctx.getString(R.string.string_agree), ctx.getString(R.string.string_disagree), true, callback);
        } else {
            Context ctx = (Context) ContextToastHelper.checkNotNull(context);
            ProtocolPopUtils.showProtocolPop(ctx, ctx.getString(R.string.string_join_vip_need_read_and_agree_protocol_v2), ctx.getString(R.string.string_agree), ctx.getString(R.string.string_disagree), true, callback);
        }
        return true;
    }
}
