/*
 * Scrolling notice bar: one text view that slides from right to left across the screen width in an
 * endless linear loop. The constructor inflates the layout, adds it and starts the loop at once.
 * startScroll keeps the running AnimatorSet in a field, so a restart cancels the old loop before
 * starting a new one. setScrollContent replaces the text and restarts.
 */
package com.fentedex.yijianchengpian.widgets;

import com.fentedex.yijianchengpian.R;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.fentedex.baselib.utils.AnimatorHelper;

public class QuateTorScrollRemindWidget extends FrameLayout {
    public Context context;
    public TextView scrollText;
    public AnimatorSet scrollAnimator;

    public QuateTorScrollRemindWidget(Context context) {
        this(context, null);
    }

    public QuateTorScrollRemindWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorScrollRemindWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) ContextToastHelper.checkNotNull(context);
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_scroll_remind, this, false);
        // tv_video_notice is the only required child. Without it, construction fails with the
        // resource name in the message.
        TextView viewById = (TextView) ViewFinder.findChildViewById(R.id.tv_video_notice, view);
        if (viewById == null) {
            String resourceName = view.getResources().getResourceName(R.id.tv_video_notice);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        scrollText = viewById;
        addView(constraintLayout);
        startScroll();
    }

    public final void startScroll() {
        // The travel distance uses the display width, not the widget width, so text starts fully
        // off the right edge of the screen.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Clears any running view animation, and the previous loop, before the new animator starts.
        scrollText.clearAnimation();
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        AnimatorHelper animatorHelper1 = new AnimatorHelper();
        animatorHelper1.init(context);
        animatorHelper1.targetView = scrollText;
        // -1 matches ValueAnimator.INFINITE, so the loop only ends through the cancel call above.
        animatorHelper1.repeatCount = -1;
        animatorHelper1.interpolator = new LinearInterpolator();
        // The view moves from +width to -width over 15 s. On a 1080 px screen that is 2160 px at
        // 144 px per second, at constant speed because of the linear interpolator.
        animatorHelper1.addTranslationXAnimator(15000, screenWidth, -screenWidth);
        // The returned set is stored so the next startScroll can cancel it.
        scrollAnimator = animatorHelper1.playAnimatorsWithDuration(0);
    }

    /**
     * 设置滚动公告
     */
    public void setScrollContent(String content) {
        scrollText.setText(content);
        // Restarting puts the new text back at the right edge instead of where the old loop had
        // reached.
        startScroll();
    }
}
