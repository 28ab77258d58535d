/*
 * Dispatches one posted UI action by an integer kind. The constructor stores the kind and the
 * object to act on, and run() casts that object to the type its branch expects and calls into it.
 * Most branches make a single call, such as dismissing a popup, showing a short toast, requesting
 * layout or re-enabling a button. Kind 19 builds a guide overlay and attaches it over the history
 * list. Kinds 22 and 28 run badge and fade animations, and kind 27 ends a typing effect and saves
 * the user. Both fields are set once and never change.
 */
package androidx.activity;

import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.search.SearchView;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.pop.PopVoiceWidget;
import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.baselib.utils.AppServiceManager;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.baselib.widgets.QuateTorVoiceButton;
import com.fentedex.baselib.widgets.LoadingPopView;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.pop.PopBgmSelector;
import com.fentedex.yijianchengpian.pop.PopPointsOverPay;
import com.fentedex.yijianchengpian.ui.AiPicDetailActivity;
import com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity;
import com.fentedex.yijianchengpian.ui.ScrollToBottomTask;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;
import com.fentedex.yijianchengpian.ui.AmendFramesActivity;
import com.fentedex.yijianchengpian.ui.PersonalCenterActivity;
import com.fentedex.yijianchengpian.ui.TTVipPayActivity;
import com.fentedex.yijianchengpian.ui.VipPayActivity;
import com.fentedex.yijianchengpian.ui.GuideVideoHistoryClickListener;
import com.fentedex.yijianchengpian.ui.StartTaskCallback;
import com.fentedex.yijianchengpian.ui.fragments.AiDrawFragment;
import com.fentedex.yijianchengpian.ui.fragments.AiDrawFragment.PageListener;
import com.fentedex.yijianchengpian.ui.fragments.PrintChecker;
import com.fentedex.yijianchengpian.ui.fragments.NetworkRetryCallback;
import com.fentedex.yijianchengpian.widgets.GuideView;

import app.guide.GuideIntroFragment;
import app.guide.GuideIntroAnimationEndListener;
import app.init.AppInitializer;
import app.media.events.MediaRequest;
import media.MediaUnit;
import app.ui.listeners.ProtocolWebViewClient;

import app.callback.ResultCallback;

import viewmodel.ResetCallback;

import razerdp.basepopup.BasePopupWindow;

/**
 * Runs one of several posted actions; {@code code} selects the action, {@code target} is the object it works on.
 */
public final class UiCaseRunnable implements Runnable {

    /**
     * Picks the branch in run(). Values 0 to 28 each have their own case, and every other value,
     * negative ones included, reaches the default branch.
     */
    public final int code;

    /**
     * Its required class depends on code, because each branch casts it without checking. A pair
     * whose object has the wrong class throws ClassCastException when run() executes, not when the
     * runnable is built.
     */
    public final Object target;

    /**
     * Stores both values as given, with no check of the kind and no check for a null object. Any
     * mismatch only surfaces in run().
     */
    public UiCaseRunnable(int iKind, Object obj) {
        this.code = iKind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind outside 0 to 28 falls to the default branch, which treats target as a
        // GuideExitHandler.
        switch (this.code) {
            // Hands the pending fully-drawn report on to the reporter.
            case 0:
                ((FullyDrawnReporter) this.target).fullyDrawnReported();
                break;
            // Delivers null as the result, so the callback must accept a null result.
            case 1:
                ((ResultCallback) this.target).onResult(null);
                break;
            case 2:
                MediaRequest mediaRequest = (MediaRequest) this.target;
                // A request already marked released is dropped here; only a live request asks its
                // handler to continue.
                if (!mediaRequest.released) {
                    MediaUnit.RequestHandler requestHandler = mediaRequest.handler;
                    // getClass() is called only so that a null handler fails here, before the
                    // continue call.
                    requestHandler.getClass();
                    requestHandler.onContinueRequested(mediaRequest);
                }
                break;
            case 3:
                // SphericalGLSurfaceView releases its surface and tells its listeners itself when
                // it is detached; onPause stops its rendering.
                ((SphericalGLSurfaceView) this.target).onPause();
                break;
            case 4:
                ((CarouselLayoutManager) this.target).requestLayout();
                break;
            case 5:
                ((SearchView) this.target).clearFocusAndHideKeyboard();
                break;
            case 6:
                ((android.view.View) this.target).requestLayout();
                break;
            case 7:
                BaseBindActivity baseBindActivity = (BaseBindActivity) this.target;
                LoadingPopView loadingPopView = baseBindActivity.loadingView;
                // Shows the activity's loading popup. loadingView is read at the moment this runs,
                // so it must already be set by then.
                loadingPopView.showPopupWindow();
                break;
            case 8:
                PopVoiceWidget popVoiceWidget = (PopVoiceWidget) this.target;
                // Returns the voice button and its icon to two colors read from the base library's
                // resources. Each color is wrapped in a one-color ColorStateList, so every view
                // state uses it.
                popVoiceWidget.voiceButton.setBackgroundTintList(ColorStateList.valueOf(popVoiceWidget.context.getColor(com.fentedex.baselib.R.color.color_black_333)));
                popVoiceWidget.voiceIcon.setImageTintList(ColorStateList.valueOf(popVoiceWidget.context.getColor(com.fentedex.baselib.R.color.color_gray_979797)));
                break;
            // Hides the loading view of the activity that the web view client belongs to.
            case 9:
                ((ProtocolWebViewClient) this.target).activity.loadingView.hideLoading();
                break;
            case 10:
                // Shows the fixed network-failure message as a short toast on the given activity.
                Activity activity = (Activity) this.target;
                Toast.makeText(activity, "无法连接到网络", Toast.LENGTH_SHORT).show();
                break;
            case 11:
                ((AppServiceManager) this.target).submitFeedback();
                break;
            case 12:
                ((ResetCallback) this.target).owner.state.update(null);
                break;
            case 13:
                ((QuateTorVoiceButton) this.target).audioRecorder.stopRecordAudio();
                break;
            case 14:
                Toast.makeText(((PopBgmSelector) this.target).context, "请选择背景音乐", Toast.LENGTH_SHORT).show();
                break;
            case 15:
                ((PopPointsOverPay) this.target).dismiss();
                break;
            case 16:
                AiPicDetailActivity aiPicDetailActivity = (AiPicDetailActivity) this.target;
                // Loading is hidden in both cases, but the content-rejected toast appears only
                // while the activity is not finishing.
                aiPicDetailActivity.hideLoading();
                if (!aiPicDetailActivity.isFinishing()) {
                    Toast.makeText(aiPicDetailActivity, "图片内容违规，不进行展示", Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            case 17:
                AiScriptAnswerActivity aiScriptAnswerActivity = (AiScriptAnswerActivity) this.target;
                // ScrollToBottomTask runs on the root layout's message queue 300 ms after this
                // branch, not during it.
                aiScriptAnswerActivity.binding.rootLayout.postDelayed(new ScrollToBottomTask(aiScriptAnswerActivity), 300L);
                break;
            // Turns the start button back on for the activity that the callback holds.
            case 18:
                ((StartTaskCallback) this.target).activity.binding.startVideoTv.setEnabled(true);
                break;
            case 19:
                AiVideoHistoryActivity aiVideoHistoryActivity = (AiVideoHistoryActivity) this.target;
                GuideView guideView = aiVideoHistoryActivity.guideView;
                // Builds a guide only when none exists or the stored one is not showing. Posting
                // this again while a guide is up does nothing.
                if (guideView == null || !guideView.isShowing) {
                    // Needs the task list to have at least one laid-out row: getChildAt(0) returns
                    // null for an empty list, and the next lookup goes through it.
                    View viewChildAt = aiVideoHistoryActivity.binding.taskRecyclerView.getChildAt(0);
                    View viewInflate = View.inflate(aiVideoHistoryActivity, R.layout.layout_guide_video_record, null);
                    Context currentActivity = AppInitializer.getCurrentActivity();
                    // No extra views are given, so the extraViews loop in the direction-40
                    // placement never runs.
                    View[] viewArr = new View[0];
                    // Searches the whole window tree from the root view. The first rl_score view
                    // found anywhere there becomes the target, not only one inside this row.
                    View targetView = viewChildAt.getRootView().findViewById(R.id.rl_score);
                    int offset = currentActivity.getResources().getDimensionPixelSize(R.dimen.dp_6);
                    int cornerRadius = aiVideoHistoryActivity.getResources().getDimensionPixelSize(R.dimen.dp_1);
                    GuideVideoHistoryClickListener guideVideoHistoryClickListener = new GuideVideoHistoryClickListener(aiVideoHistoryActivity);
                    if (targetView == null) {
                        throw new RuntimeException("please set a targetView");
                    }
                    GuideView guideView2 = new GuideView(currentActivity);
                    Log.i("GuideView", "initParams");
                    guideView2.targetView = targetView;
                    guideView2.extraTarget = null;
                    guideView2.extraViews = viewArr;
                    guideView2.hintView = viewInflate;
                    guideView2.offset = offset;
                    // Direction 40 selects the matching case of the placement switch below.
                    guideView2.direction = 40;
                    guideView2.maskColor = -870507492;
                    guideView2.shape = 2;
                    guideView2.cornerRadius = cornerRadius;
                    guideView2.setOnClickListener(guideVideoHistoryClickListener);
                    // The value this call leaves in positionReady decides, in the next check,
                    // whether the guide is attached at all. If it stays false, the new guide is
                    // stored but never shown.
                    guideView2.getTargetViewPosition();
                    // The guide is stored before it is shown, so the guard above sees this guide
                    // on the next run.
                    aiVideoHistoryActivity.guideView = guideView2;
                    if (!guideView2.isShowing && guideView2.positionReady) {
                        Log.i("GuideView", "show : add GuideView into DecorView");
                        guideView2.setBackgroundColor(0);
                        // hintAdded keeps the hint from being added twice to the same guide.
                        if (!guideView2.hintAdded) {
                            Log.i("GuideView", " --- addHintView");
                            if (guideView2.hintView != null) {
                                // Both sizes wrap content; each case below sets only the margins
                                // and the guide's gravity.
                                ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                                int[] location = guideView2.targetLocation;
                                int margin = guideView2.offset;
                                // Place the hint view next to the target according to the direction
                                switch (guideView2.direction) {
                                    case 10:
                                        guideView2.setGravity(5);
                                        // The right margin counts from the right edge. With
                                        // screenWidth 1080, target x 300 and offset 18, it is 1080
                                        // - 300 + 18 = 798, so on a screen-wide layout the hint
                                        // ends at x 282, offset pixels left of the target.
                                        params.setMargins(0, location[1], guideView2.screenWidth - location[0] + margin, 0);
                                        break;
                                    case 11:
                                        guideView2.setGravity(85);
                                        params.setMargins(0, 0, guideView2.screenWidth - location[0] + margin, guideView2.screenHeight - location[1] + margin);
                                        break;
                                    case 12:
                                        guideView2.setGravity(53);
                                        params.setMargins(0, location[1] + guideView2.targetHeight + margin, guideView2.screenWidth - location[0] + margin, 0);
                                        break;
                                    case 13:
                                        guideView2.setGravity(85);
                                        params.setMargins(0, location[1], guideView2.screenWidth - location[0] + margin, guideView2.screenHeight - location[1] - guideView2.targetHeight);
                                        break;
                                    case 20:
                                        guideView2.setGravity(3);
                                        params.setMargins(location[0] + guideView2.targetWidth + margin, location[1], 0, 0);
                                        break;
                                    case 21:
                                        guideView2.setGravity(83);
                                        params.setMargins(guideView2.targetWidth + location[0] + margin, 0, 0, guideView2.screenHeight - location[1] + margin);
                                        break;
                                    case 22:
                                        guideView2.setGravity(51);
                                        params.setMargins(location[0] + guideView2.targetWidth + margin, location[1] + guideView2.targetHeight + margin, 0, 0);
                                        break;
                                    case 23:
                                        guideView2.setGravity(83);
                                        params.setMargins(location[0] + guideView2.targetWidth + margin, 0, 0, guideView2.screenHeight - location[1] - guideView2.targetHeight);
                                        break;
                                    case 30:
                                        guideView2.setGravity(Gravity.CENTER);
                                        params.setMargins(0, 0, 0, 0);
                                        break;
                                    case 31:
                                        guideView2.setGravity(83);
                                        params.setMargins(location[0], 0, 0, guideView2.screenHeight - location[1] + margin);
                                        break;
                                    case 32:
                                        guideView2.setGravity(85);
                                        params.setMargins(0, 0, guideView2.screenWidth - location[0] - guideView2.targetWidth, guideView2.screenHeight - location[1] + margin);
                                        break;
                                    case 40:
                                        guideView2.setGravity(49);
                                        // With extra views, the hint is placed under them. Each
                                        // pass overwrites the margins, so the last extra view's
                                        // bottom plus the offset becomes the top margin.
                                        // extraLocations must have an entry for every extra view.
                                        if (guideView2.extraViews.length > 0) {
                                            for (int i = 0; i < guideView2.extraViews.length; i++) {
                                                View extraView = guideView2.extraViews[i];
                                                int extraTop = guideView2.extraLocations[i][1];
                                                params.setMargins(0, extraView.getHeight() + extraTop + margin, margin, margin);
                                            }
                                            break;
                                        }
                                        // Without extra views, the hint goes below the target.
                                        // Target y 500, height 120 and offset 18 give a top margin
                                        // of 638, and the offset is also used for the right and
                                        // bottom margins.
                                        params.setMargins(0, location[1] + guideView2.targetHeight + margin, margin, margin);
                                        break;
                                    case 41:
                                        guideView2.setGravity(51);
                                        params.setMargins(location[0], location[1] + guideView2.targetHeight + margin, 0, margin);
                                        break;
                                    case 42:
                                        guideView2.setGravity(53);
                                        params.setMargins(0, location[1] + guideView2.targetHeight + margin, guideView2.screenWidth - location[0] - guideView2.targetWidth, margin);
                                        break;
                                    default:
                                        break;
                                }
                                guideView2.addView(guideView2.hintView, params);
                                guideView2.hintAdded = true;
                            }
                        }
                        // The guide is attached to the decor view after its hint is added.
                        // isShowing is set next, so the guard above blocks a second guide.
                        guideView2.decorView.addView(guideView2);
                        guideView2.isShowing = true;
                    }
                }
                break;
            case 20:
                ((AmendFramesActivity) this.target).popup.dismiss();
                break;
            case 21:
                PersonalCenterActivity personalCenterActivity = (PersonalCenterActivity) this.target;
                // Switches the page to its logged-out look before the toast confirms the logout.
                personalCenterActivity.showLoggedOutState(true);
                Toast.makeText(personalCenterActivity, "您已退出登录", Toast.LENGTH_SHORT).show();
                break;
            case 22:
                TTVipPayActivity tTVipPayActivity = (TTVipPayActivity) this.target;
                // The badge is made visible first, because the animators only change its alpha and
                // scale; the fade then starts from alpha 0.
                tTVipPayActivity.binding.badgeView.setVisibility(View.VISIBLE);
                AnimatorHelper animatorHelper = new AnimatorHelper();
                animatorHelper.init(tTVipPayActivity);
                animatorHelper.targetView = tTVipPayActivity.binding.badgeView;
                // Adds a 200 ms fade from 0 to 1, plus a 500 ms scale that passes through 1, 1.1,
                // 1.1 and back to 1, giving a short pulse.
                animatorHelper.addAlphaAnimator(200, 0.0f, 1.0f);
                animatorHelper.addScaleAnimators(500, 1.0f, 1.1f, 1.1f, 1.0f);
                animatorHelper.interpolator = new LinearInterpolator();
                animatorHelper.playAnimatorsWithDuration(0);
                break;
            case 23:
                VipPayActivity vipPayActivity = (VipPayActivity) this.target;
                Toast.makeText(vipPayActivity, "恭喜您已成为尊贵的VIP用户", Toast.LENGTH_SHORT).show();
                break;
            case 24:
                AiDrawFragment aiDrawFragment = (AiDrawFragment) this.target;
                // Scrolls smoothly to the last adapter item. With an empty adapter the position
                // passed is -1.
                aiDrawFragment.binding.taskRecyclerView.smoothScrollToPosition(aiDrawFragment.adapter.getItemCount() - 1);
                break;
            case 25:
                // Refreshes the page of the fragment the listener holds, through the static
                // updatePage.
                AiDrawFragment.updatePage(((PageListener) this.target).fragment);
                break;
            case 26:
                BasePopupWindow basePopupWindow = ((NetworkRetryCallback) this.target).fragment.networkPop;
                // networkPop can be null here, so the dismiss runs only when a popup object
                // exists.
                if (basePopupWindow != null) {
                    basePopupWindow.dismiss();
                }
                break;
            case 27:
                PrintChecker printChecker = (PrintChecker) this.target;
                // Typing stops before the cursor moves, so the length taken next covers the text
                // already printed. The cursor then sits after the last character.
                printChecker.handlerWrapper.inputEditText.stopPrint();
                QuateTorPrinterEditText quateTorPrinterEditText = printChecker.handlerWrapper.inputEditText;
                quateTorPrinterEditText.setSelection(quateTorPrinterEditText.getText().toString().length());
                printChecker.handlerWrapper.inputEditText.requestFocus();
                // The user data is saved last, after focus returns to the input.
                UserManage.saveUserBean();
                break;
            case 28:
                GuideIntroFragment guideIntroFragment = (GuideIntroFragment) this.target;
                AnimatorHelper animatorHelper2 = new AnimatorHelper();
                animatorHelper2.init(guideIntroFragment.fragmentActivity);
                animatorHelper2.targetView = guideIntroFragment.binding.animation;
                // Fades the animation view from fully shown to hidden over 200 ms.
                animatorHelper2.addAlphaAnimator(200, 1.0f, 0.0f);
                // The end listener is set before playback starts, so it is in place when the fade
                // ends.
                animatorHelper2.listener = new GuideIntroAnimationEndListener(guideIntroFragment);
                animatorHelper2.playAnimatorsWithDuration(0);
                break;
            default:
                // The default branch only shows the exit hint, and does not exit by itself.
                // target is the guide screen's back callback; the hint shows on the current (guide) activity.
                Toast.makeText(app.init.AppInitializer.getCurrentActivity(), "再按一次退出", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
