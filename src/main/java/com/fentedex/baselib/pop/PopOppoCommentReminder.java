/*
 * Shows a prompt asking the user to leave a market comment, with a looping Lottie animation and a
 * circular launcher icon. The constructor passes the layout from q() to setContentView and turns
 * off outside-tap and back-press dismissal. The views are then bound and the animation started in
 * onViewCreated. Showing the popup, a back press and each button click log an event named prefix +
 * source + "_comment", so source must be set before showPopupWindow for the events to carry it.
 * The go button opens the market comment page through CommentManager, but only when the network is
 * available.
 */
package com.fentedex.baselib.pop;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ImageLoadUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.fentedex.baselib.R;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommentManager;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;

import java.lang.ref.WeakReference;

import animator.PopAnimatorBuilder;
import animstyle.AnimationStyle;
import app.device.DeviceInfoHelper;
import text.TextBuilder;

import razerdp.basepopup.BasePopupWindow;

public class PopOppoCommentReminder extends BasePopupWindow implements View.OnClickListener {
    public LottieAnimationView lottieView;

    public ImageView logoImage;
    public TextView goCommentText, afterMomentText;
    public TextView contentText;
    /**
     * Middle part of every logged event name. It starts empty, so without a caller value the
     * events are "show_comment", "go_comment" and "cancel_comment".
     */
    public String source;
    public final CommentManager commentHelper;


    public PopOppoCommentReminder(Application application) {
        super(application);
        setContentView(q());
        WeakReference<Application> weakApplication = new WeakReference<>(application);
        Context context = weakApplication.get();
        // Kept for the go button and fetched with the Application passed in.
        this.commentHelper = CommentManager.getInstance(application);
        PrefsHelper.getInstance();
        // Outside taps and back press are switched off here, so the two buttons are the intended
        // way to close the prompt.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        source = "";
    }

    @Override
    public final void onViewCreated(View contentView) {
        logoImage = contentView.findViewById(R.id.img_logo);
        goCommentText = contentView.findViewById(R.id.tv_go_comment);
        contentText = contentView.findViewById(R.id.tv_content);
        lottieView = contentView.findViewById(R.id.lottie_comment);
        afterMomentText = contentView.findViewById(R.id.tv_after_moment);

        goCommentText.setOnClickListener(this);
        afterMomentText.setOnClickListener(this);

        LottieAnimationView lottieAnimationView = lottieView;
        Context ctx = getContext();
        // The asset name comes from formatting the string resource with "comment"; with no context
        // it stays null.
        String lottieName = ctx != null ? ctx.getString(R.string.format_lottie_name_anim_json,"comment") : null;
        if (lottieAnimationView != null){
            lottieAnimationView.setAnimation(lottieName);
        }
        if (lottieAnimationView != null){
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        }
        if (lottieAnimationView == null){
            throw new NullPointerException("请调用 lottie(LottieAnimationView) 以配置您的 LottieAnimationView");
        } else {
            // Playback starts only after the animation source and infinite repeat have been set.
            lottieAnimationView.playAnimation();
        }
        // The logo is the app's launcher icon, drawn as a circle.
        ImageLoadUtils.loadCircleImage(getContext(), logoImage, R.mipmap.ic_launcher);
    }


    @Override
    public final Animator onCreateShowAnimator() {
      PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.with(AnimationStyle.SHOW);
        return builder.buildShow();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.with(AnimationStyle.DISMISS);
        return builder.buildDismiss();
    }

    @Override
    public final boolean onBackPressed() {
        // Logs "cancel" + source + "_comment" before the base class handles the press.
        UserManage.logEvent(getContext(), TextBuilder.create("cancel").append(source).append("_comment").toString());

        return super.onBackPressed();
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        // The show event is logged after the base class has shown the window.
        UserManage.logEvent(getContext(), TextBuilder.create("show").append(source).append("_comment").toString());

    }

    /**
     * Inflates pop_oppo_comment_reminder through the base class; the constructor hands the result
     * to setContentView.
     */
    public final View q() {
        return createPopupById(R.layout.pop_oppo_comment_reminder);
    }

    @Override
    public final void onClick(View view) {
        // dismiss() runs on every click before any branch, including the offline early return below.
        this.dismiss();
        if (view == this.goCommentText){
            // When offline, a toast is shown and nothing is logged; the popup was already
            // dismissed above.
            if (!CommonUtils.isNetworkAvailable(getContext())) {
                DeviceInfoHelper.showToast(getContext(), "无法连接到网络");
                return;
            }
            // The market page is opened first, then "go" + source + "_comment" is logged.
            commentHelper.goToMarketComment();
            UserManage.logEvent(getContext(),
                    TextBuilder.create("go").append(this.source).append("_comment").toString());
        } else if (view == this.afterMomentText) {
            // The later button logs the same event name as a back press.
            UserManage.logEvent(getContext(),
                    TextBuilder.create("cancel").append(this.source).append("_comment").toString());
        }

    }

}
