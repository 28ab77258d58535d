/*
 * Reminder popup for illegal speech. After the layout is inflated, onViewCreated finds the words
 * text and the two buttons, and both buttons only close the popup. Outside taps and back press
 * keep the library defaults.
 */
package com.fentedex.baselib.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Description：非法发言提醒弹框
 */
public class PopIllegalWordReminder extends BasePopupWindow implements View.OnClickListener {
    /**
     * Found in onViewCreated and left public for the caller to fill; nothing in this class sets
     * its text.
     */
    public TextView wordsText;
    public TextView correctBtn;
    public ImageView closeBtn;

    /**
     * 构建 Pop 构造函数。
     *
     * @param mContext 上下文
     */
    public PopIllegalWordReminder(Activity mContext) {
        super(mContext);
        setContentView(q());
    }

    public final View q() {
        return createPopupById(R.layout.pop_illegal_word_reminder);
    }

    @Override
    public final void onViewCreated(View contentView) {
        wordsText = (TextView) contentView.findViewById(R.id.tv_illegal_words);
        correctBtn = (TextView) contentView.findViewById(R.id.tv_pop_correct);
        closeBtn = (ImageView) contentView.findViewById(R.id.img_pop_close);
        correctBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
    }

    /**
     * Both the correct and close buttons only call dismiss(). No choice is reported back.
     */
    @Override
    public final void onClick(View v) {
        dismiss();
    }
}
