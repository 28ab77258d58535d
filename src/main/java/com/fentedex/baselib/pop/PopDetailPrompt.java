/*
 * Prompt-detail popup with a transparent background that neither an outside tap nor back press can
 * close, so the close button is the way out. Show and dismiss animators are built by
 * PopAnimatorBuilder with the IN and OUT styles. The copy button puts the content view's current
 * text on the clipboard under the label prompt, shows a toast and writes the text to the debug
 * log.
 */
package com.fentedex.baselib.pop;

import android.animation.Animator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.R;

import animator.PopAnimatorBuilder;

import razerdp.basepopup.BasePopupWindow;

import animstyle.AnimationStyle;

public class PopDetailPrompt extends BasePopupWindow implements View.OnClickListener {

    /**
     * The prompt text view; the onViewCreated parameter has the same name, so it is assigned
     * through this.contentView.
     */
    public TextView contentView;
    public ImageView copyView;
    public ImageView closeView;

    public PopDetailPrompt(Context context) {
        super(context);
        setContentView(q());
        setBackgroundColor(context.getColor(R.color.color_trans_0));
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    public final View q() {
        return createPopupById(R.layout.pop_detail_prompt);
    }

    /**
     * 设置初始化的动画
     */
    @Override
    public final Animator onCreateShowAnimator() {
        // A new builder is made on each call, so each show gets its own Animator.
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.withConfig(AnimationStyle.IN);
        return builder.buildShowAnimator();
    }

    /**
     * 设置退出动画,作用与初始化的一样
     */
    @Override
    public final Animator onCreateDismissAnimator() {
        // Same pattern as the show animator, with the OUT style and buildDismissAnimator().
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.withConfig(AnimationStyle.OUT);
        return builder.buildDismissAnimator();
    }

    @Override
    public final void onViewCreated(View contentView) {
        closeView = (ImageView) contentView.findViewById(R.id.img_pop_close);
        TextView promptTitleView = (TextView) contentView.findViewById(R.id.tv_pop_title);
        copyView = (ImageView) contentView.findViewById(R.id.img_prompt_copy);
        this.contentView = (TextView) contentView.findViewById(R.id.tv_prompt_content);

        closeView.setOnClickListener(this);
        copyView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Only the close button runs dismiss(). Copying leaves the popup as it is.
        if (view == closeView) {
            dismiss();
        } else if (view == copyView) {
            // The text is read at click time, so whatever a caller set on contentView after
            // showing is what gets copied.
            String promptContent = contentView.getText().toString();
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("prompt", promptContent);
            cmb.setPrimaryClip(clip);
            Toast.makeText(getContext(), "提示词复制成功", Toast.LENGTH_SHORT).show();
            // The copied text is written in full to the debug log.
            AppLogger.logDebug("jdoe 复制提示词 promptContent = " + promptContent);
        }
    }
}
