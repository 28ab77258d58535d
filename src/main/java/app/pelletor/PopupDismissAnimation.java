/*
 * When a popup is dismissed, animates the play activity's bottom tools container along Y from its
 * measured height back to 0.
 */
package app.pelletor;

import com.fentedex.baselib.utils.AnimatorHelper;
import com.belmevel.libimgvideo.ui.PelleTorPlayActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 弹窗关闭时，为底部工具栏播放位移动画。
 */
public final class PopupDismissAnimation extends BasePopupWindow.OnDismissListener {
    public final PelleTorPlayActivity activity;

    public PopupDismissAnimation(PelleTorPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        PelleTorPlayActivity self = activity;
        AnimatorHelper animatorHelper = new AnimatorHelper();
        animatorHelper.init(self);
        // The inline assignment sets targetView before its height is read, so the animator both
        // targets and measures the container.
        animatorHelper.addTranslationYAnimator(200, (animatorHelper.targetView = self.bottomToolsContainer).getMeasuredHeight(), 0.0F);

        animatorHelper.playAnimatorsWithDuration(0);
    }
}
