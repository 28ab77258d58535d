/*
 * Reminder shown when input contains illegal content, over a translucent black backdrop. L chooses
 * between a generic title and a title followed by the offending text; both buttons only dismiss.
 */
package com.fentedex.baselib.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Description：非法发言提醒弹框
 */
public class PopInputIllegalReminder extends BasePopupWindow implements View.OnClickListener {
    public TextView titleText;
    public TextView contentText;
    public TextView okBtn;
    public ImageView closeBtn;

    /**
     * 构建 Pop 构造函数。
     *
     * @param mContext 上下文
     */
    public PopInputIllegalReminder(Activity mContext) {
        super(mContext);
        setContentView(q());
        // The backdrop color comes from resources instead of the library default.
        setBackgroundColor(mContext.getColor(R.color.color_trans_black_70));
    }

    public final View q() {
        return createPopupById(R.layout.pop_input_illegal_reminder);
    }

    @Override
    public final void onViewCreated(View contentView) {
        contentText = (TextView) contentView.findViewById(R.id.tv_illegal_content);
        okBtn = (TextView) contentView.findViewById(R.id.tv_ok);
        closeBtn = (ImageView) contentView.findViewById(R.id.img_pop_close);
        titleText = (TextView) contentView.findViewById(R.id.tv_title);

        okBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);

    }

    /**
     * Call after the views exist. Null or "" gives the short title with the content hidden;
     * L("abc") gives the longer title and shows "abc" below it.
     */
    public final void L(String result) {
        if (TextUtils.isEmpty(result)) {
            titleText.setText("您输入的内容中包含违规内容");
            contentText.setVisibility(View.GONE);
        } else {
            titleText.setText("您输入的内容中包含违规内容，如下");
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(result);
        }
    }

    /**
     * Both ok and close only call dismiss().
     */
    @Override
    public final void onClick(View v) {
        dismiss();
    }
}
