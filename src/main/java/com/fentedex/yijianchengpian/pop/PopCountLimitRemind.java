/*
 * Brief notice shown from the VIP pay activity, with scale animations for appearing and
 * disappearing. Showing it schedules a follow-up task on the main thread two seconds later.
 */
package com.fentedex.yijianchengpian.pop;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.MainThreadCaseRunnable;

import animator.PopAnimatorBuilder;
import animstyle.ScaleStyle;

import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ui.TTVipPayActivity;

import razerdp.basepopup.BasePopupWindow;

public class PopCountLimitRemind extends BasePopupWindow {

    public PopCountLimitRemind(TTVipPayActivity activity) {
        super(activity);
        setContentView(q());
    }

    public static final int DEFAULT_INDEX = 0;
    /**
     * The handler is bound to the main looper, so the delayed task runs on the UI thread whichever
     * thread called showPopupWindow.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each time H runs, an MainThreadCaseRunnable task is posted to the main looper 2000 ms later.
     */
    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        // The post comes after super.showPopupWindow(), so the 2000 ms delay counts from the
        // request to show.
        mainHandler.postDelayed(new MainThreadCaseRunnable(12, this), 2000L);
    }

    public final View q() {
        return createPopupById(R.layout.lt_dialog_count_tip);
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder popAnimatorBuilder = new PopAnimatorBuilder();
        // Both animators use ScaleStyle.DEFAULT, so dismissal mirrors the show animation.
        popAnimatorBuilder.withStyle(ScaleStyle.DEFAULT);
        return popAnimatorBuilder.toDismiss();
    }

    @Override
    public final Animator onCreateShowAnimator() {
        PopAnimatorBuilder popAnimatorBuilder = new PopAnimatorBuilder();
        popAnimatorBuilder.withStyle(ScaleStyle.DEFAULT);
        return popAnimatorBuilder.toShow();
    }

}
