/*
 * When a popup on the picture detail page is dismissed, slides the activity's bottom layout back
 * up from below by animating translationY from its measured height to 0.
 */
package com.fentedex.yijianchengpian.ui;

import razerdp.basepopup.BasePopupWindow;

import com.fentedex.baselib.utils.AnimatorHelper;

public final class AiPicDetailPopDismissListener extends BasePopupWindow.OnDismissListener {
    public final AiPicDetailActivity activity;

    public AiPicDetailPopDismissListener(AiPicDetailActivity aiPicDetailActivity) {
        this.activity = aiPicDetailActivity;
    }

    @Override
    public final void onDismiss() {
        AnimatorHelper animatorHelper = new AnimatorHelper();
        animatorHelper.init(activity);
        // The target view is assigned inside the argument list before getMeasuredHeight is read,
        // so the start offset and the animated view both refer to bottomLayout.
        animatorHelper.addTranslationYAnimator(300, (animatorHelper.targetView = activity.bottomLayout).getMeasuredHeight(), 0.0F);
        animatorHelper.playAnimatorsWithDuration(0);
    }
}
