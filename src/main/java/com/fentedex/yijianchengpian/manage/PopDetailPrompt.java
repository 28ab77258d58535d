/*
 * Shows a popup with a prompt text, a close button and a copy button. The constructor builds the
 * view from a layout and sets a background colour. onViewCreated binds both buttons to this
 * class's click handler. The copy button places the currently displayed prompt on the system
 * clipboard as plain text, shows a toast and logs the copied text. Show and dismiss animations
 * come from the same animator builder, configured with the show style and the dismiss style.
 */
package com.fentedex.yijianchengpian.manage;

import android.animation.Animator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.AppLogger;

import animator.PopAnimatorBuilder;
import animstyle.AnimationStyle;

import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

public class PopDetailPrompt extends BasePopupWindow implements View.OnClickListener {
    public ImageView closeButton;
    public ImageView copyButton;
    public TextView promptText;


    /**
     * Outside taps and the back key both leave the popup open, so it closes only through the close
     * button or a direct dismiss call.
     */
    public PopDetailPrompt(Context context) {
        super(context);
        setContentView(q());
        setBackgroundColor(context.getColor(R.color.black_003));
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }


    /**
     * Inflates the popup layout through the base class; the constructor passes the result to
     * setContentView.
     */
    public final View q() {
        return createPopupById(R.layout.popwindow_detail_prompt);
    }

    @Override
    protected final Animator onCreateShowAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.withConfig(AnimationStyle.SHOW_STYLE);
        return builder.toShow();
    }

    @Override
    protected final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.withConfig(AnimationStyle.DISMISS_STYLE);
        return builder.toDismiss();
    }

    @Override
    public final void onViewCreated(View view) {
        closeButton = view.findViewById(R.id.button_close);
        TextView titleText = view.findViewById(R.id.text_title);
        copyButton = view.findViewById(R.id.button_copy);
        promptText = view.findViewById(R.id.text_prompt_content);

        closeButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    /**
     * Clicks are matched by view identity against the stored buttons, and any other view is
     * ignored. Copy reads whatever promptText holds at click time, so the prompt must be set
     * before the user taps copy.
     */
    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == copyButton) {
            String promptContent = promptText.getText().toString();
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("prompt", promptContent);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(getContext(), "提示词复制成功", Toast.LENGTH_SHORT).show();
            AppLogger.logDebug("devuser 复制提示词 promptContent = " + promptContent);
        }
    }
}
