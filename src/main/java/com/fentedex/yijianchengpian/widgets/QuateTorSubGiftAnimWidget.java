/*
 * Inflates a gift-box animation layout into this frame and plays a timed sequence on it. The
 * constructor looks up every required child, throws with the resource name of the first one that
 * is missing, and keeps them in a GiftAnimViews holder. playGiftAnimation resets the views and
 * cancels whatever an earlier run left pending. It then chains a gift-box scale-in, a tilt of the
 * open-gift image and a title fly-in, while a delayed reveal and a logo spin run alongside. The
 * title animator's end goes to a SubGiftRollingEndListener that is given this widget.
 */
package com.fentedex.yijianchengpian.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.pop.PopPaySubscribeVip;
import com.yy.mobile.rollingtextview.RollingTextView;

import app.quatetor.view.SubGiftRollingEndListener;
import app.callback.AnimationCallbacks;
import app.callback.AnimatorEndAdapter;
import app.device.DeviceInfoHelper;
import app.ui.binding.GiftAnimViews;
import views.ViewFinder;

public class QuateTorSubGiftAnimWidget extends FrameLayout {

    public final Context context;

    public GiftAnimViews views;

    public static final int DEFAULT_FLAG = 0;
    public int currentState;
    /**
     * Main-thread handler; it only posts the delayed reveal of the button and top image.
     */
    public Handler handler;
    /**
     * Kept, like the title animator and the runnable, so a new run can cancel what the last one
     * started.
     */
    private AnimatorSet giftBoxAnimator;
    private AnimatorSet titleAnimator;
    private Runnable revealRunnable;
    public PopPaySubscribeVip subscribeVipPop;
    public OnSubPayPopDismissListener subPayPopDismissListener;

    public QuateTorSubGiftAnimWidget(Context context) {
        this(context, null);
    }

    public QuateTorSubGiftAnimWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorSubGiftAnimWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = (Context) ContextToastHelper.checkNotNull(context);
        handler = new Handler(Looper.getMainLooper());
        LayoutInflater factory = LayoutInflater.from(this.context);
        // Inflated with this frame as parent for layout params but not attached; it is added only
        // after every check passes.
        View startView = factory.inflate(R.layout.layout_gift_anim, this, false);
        // i always holds the ID being looked up, so the exception below names exactly the view
        // that was missing.
        int i = R.id.clGiftBox;
        ConstraintLayout clGiftBox = (ConstraintLayout) ViewFinder.findChildViewById(R.id.clGiftBox, startView);
        if (clGiftBox != null) {
            FrameLayout rootView = (FrameLayout) startView;
            i = R.id.clTitle;
            ConstraintLayout clTitle = (ConstraintLayout) ViewFinder.findChildViewById(R.id.clTitle, startView);
            if (clTitle != null) {
                i = R.id.ivBg;
                // ivBg, ivBottom and vip_tv_price_tip must exist but are not kept in the holder.
                if ((ImageView) ViewFinder.findChildViewById(R.id.ivBg, startView) != null) {
                    i = R.id.ivBottom;
                    if ((ImageView) ViewFinder.findChildViewById(R.id.ivBottom, startView) != null) {
                        i = R.id.ivGiftOpen;
                        ImageView ivGiftOpen = (ImageView) ViewFinder.findChildViewById(R.id.ivGiftOpen, startView);
                        if (ivGiftOpen != null) {
                            i = R.id.ivLogo;
                            ImageView ivLogo = (ImageView) ViewFinder.findChildViewById(R.id.ivLogo, startView);
                            if (ivLogo != null) {
                                i = R.id.ivTop;
                                ImageView ivTop = (ImageView) ViewFinder.findChildViewById(R.id.ivTop, startView);
                                if (ivTop != null) {
                                    i = R.id.vip_tv_notice;
                                    TextView giftText = (TextView) ViewFinder.findChildViewById(R.id.vip_tv_notice, startView);
                                    if (giftText != null) {
                                        i = R.id.vip_tv_original_price;
                                        RollingTextView rollingText = (RollingTextView) ViewFinder.findChildViewById(R.id.vip_tv_original_price, startView);
                                        if (rollingText != null) {
                                            i = R.id.vip_tv_price_tip;
                                            if ((TextView) ViewFinder.findChildViewById(R.id.vip_tv_price_tip, startView) != null) {
                                                i = R.id.vip_tv_tips;
                                                TextView subGiftButton = (TextView) ViewFinder.findChildViewById(R.id.vip_tv_tips, startView);
                                                if (subGiftButton != null) {
                                                    // The inflated root frame fills two of the holder's
                                                    // slots.
                                                    views = new GiftAnimViews(rootView, clGiftBox, rootView, clTitle, ivGiftOpen, ivLogo, ivTop, giftText, rollingText, subGiftButton);
                                                    addView(rootView);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries that view's full resource
        // name.
        String missing = startView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }


    /**
     * 播放礼物宝箱动画
     */
    public final void playGiftAnimation() {
        // Puts back state an earlier run may have changed: the containers visible and opaque, the
        // title at its resting offset and hidden, and the button and top image hidden until the
        // reveal.
        views.rootLayout.setVisibility(VISIBLE);
        views.giftBoxLayout.setVisibility(VISIBLE);
        views.rootLayout.setAlpha(1f);
        views.giftBoxLayout.setAlpha(1f);
        views.titleLayout.setTranslationX(0f);
        views.titleLayout.setTranslationY(0f);
        views.titleLayout.setVisibility(GONE);
        views.subGiftButton.setVisibility(GONE);
        views.topImage.setVisibility(GONE);
        // Listeners are removed before cancel, because cancelling an AnimatorSet also fires
        // onAnimationEnd, which would start the next stage of the old chain.
        if (revealRunnable != null) {
            handler.removeCallbacks(revealRunnable);
        }
        if (giftBoxAnimator != null) {
            giftBoxAnimator.removeAllListeners();
            giftBoxAnimator.cancel();
        }
        if (titleAnimator != null) {
            titleAnimator.removeAllListeners();
            titleAnimator.cancel();
        }
        views.logoImage.clearAnimation();
        // The old tilt's listener is cleared before clearAnimation, so stopping it leaves nothing
        // that could start a title fly-in.
        Animation openAnimation = views.giftOpenImage.getAnimation();
        if (openAnimation != null) {
            openAnimation.setAnimationListener(null);
        }
        views.giftOpenImage.clearAnimation();
        //===================动画开始===================
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(views.giftBoxLayout, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(views.giftBoxLayout, "scaleY", 0.0f, 1.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(views.giftBoxLayout, "alpha", 0.0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        // Each playTogether call adds its animator to the set with no ordering, so all three run
        // together over 1200ms.
        animatorSet.playTogether(scaleX);
        animatorSet.playTogether(scaleY);
        animatorSet.playTogether(alpha);
        animatorSet.setDuration(1200);
        animatorSet.addListener(new AnimatorEndAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                // Tilts the open image 10 degrees about its own bottom-right corner (pivot 1.0,
                // 1.0) over 400ms; fillAfter keeps it tilted afterwards.
                Animation animation1 = new RotateAnimation(0.0f, 10.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                animation1.setDuration(400);
                animation1.setFillAfter(true);
                animation1.setAnimationListener(new AnimationCallbacks() {
                    @Override
                    public final void onAnimationEnd(Animation animation) {
                        View title = views.titleLayout;
                        // The title starts 100px left, 337px up and at zero scale, then moves back
                        // to its resting place while growing, over 500ms.
                        ObjectAnimator Tx = ObjectAnimator.ofFloat(title, "translationX", -100, 0f);
                        ObjectAnimator Ty = ObjectAnimator.ofFloat(title, "translationY", -337, 0f);
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(title, "scaleX", 0.0f, 1.0f);
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(title, "scaleY", 0.0f, 1.0f);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(Tx);
                        animatorSet.playTogether(Ty);
                        animatorSet.playTogether(scaleX);
                        animatorSet.playTogether(scaleY);
                        animatorSet.setDuration(500);
                        animatorSet.addListener(new SubGiftRollingEndListener(QuateTorSubGiftAnimWidget.this));
                        // Stored before start so a later run can cancel it. It is made visible
                        // first because the reset hid it.
                        titleAnimator = animatorSet;
                        title.setVisibility(VISIBLE);
                        animatorSet.start();
                    }
                });
                views.giftOpenImage.startAnimation(animation1);
            }
        });
        giftBoxAnimator = animatorSet;
        animatorSet.start();
        // Runs on the main looper 1400ms after the start. That is after the 1200ms scale-in but
        // before the title fly-in, which starts near 1600ms once the 400ms tilt ends.
        revealRunnable = () -> {
            views.subGiftButton.setVisibility(VISIBLE);
            views.topImage.setVisibility(VISIBLE);
        };
        handler.postDelayed(revealRunnable, 1400);
        //===================动画结束===================
        String festivalName = DeviceInfoHelper.getFestivalName();
        views.giftText.setText(context.getString(R.string.festival_gift_name, festivalName));

        // 旋转一周后渐隐
        Animation rotateAnimation = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        // The logo turns once around its centre at constant speed in 2000ms, set to play twice.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(1);
        rotateAnimation.setAnimationListener(new AnimationCallbacks() {
            // When the first turn ends, a 300ms fade starts on the same logo and replaces the
            // spin. fillAfter then leaves the logo invisible.
            @Override
            public final void onAnimationRepeat(Animation animation) {
                // 渐隐动画
                Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                fadeOut.setDuration(300);
                fadeOut.setFillAfter(true);
                views.logoImage.startAnimation(fadeOut);
            }
        });
        views.logoImage.startAnimation(rotateAnimation);
    }


    public void setAnimBackgroundColor(int color) {
        // Colours the inflated root frame, not this FrameLayout itself.
        views.rootLayout.setBackgroundColor(color);
    }

    public OnGiftAnimEndListener giftAnimEndListener;

    /**
     * Only stores the listener; neither listener interface declares any method.
     */
    public void setOnGiftAnimEndListener(OnGiftAnimEndListener giftAnimEndListener) {
        this.giftAnimEndListener = giftAnimEndListener;
    }

    public void setOnSubPayPopDismissListener(OnSubPayPopDismissListener subPayPopDismissListener) {
        this.subPayPopDismissListener = subPayPopDismissListener;
    }

    public interface OnSubPayPopDismissListener {}

    public interface OnGiftAnimEndListener {}
}
