package com.fentedex.yijianchengpian.ui;

import razerdp.basepopup.BasePopupWindow;

import com.fentedex.baselib.utils.AnimatorHelper;

public final class AiPicDetailPopDismissListener extends BasePopupWindow.c_2 {
    public final AiPicDetailActivity activity;

    public AiPicDetailPopDismissListener(AiPicDetailActivity aiPicDetailActivity) {
        this.activity = aiPicDetailActivity;
    }

    @Override // razerdp.basepopup.BasePopupWindow.c_2
    public final void onDismiss() {
        AnimatorHelper animatorHelper = new AnimatorHelper();
        animatorHelper.with(activity);
        // The bottom layout's measured height is read when the popup is dismissed. So it follows
        // the current layout, and is 0 if the layout was never measured.
        animatorHelper.translate(300, (animatorHelper.target = activity.bottomLayout).getMeasuredHeight(), 0.0F);
        animatorHelper.start(0);
    }
}
