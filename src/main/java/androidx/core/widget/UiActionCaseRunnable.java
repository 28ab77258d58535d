package androidx.core.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.fentedex.yijianchengpian.pop.DialogAdjustPicDescribe;

/**
 * UI-thread runnable chosen by a code, built as new UiActionCaseRunnable(code, target) (the app's own class).
 */
public final class UiActionCaseRunnable implements Runnable {
    public final int code;
    public final Object target;

    public UiActionCaseRunnable(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void run() {
        switch (code) {
            case 4:
                // PicDownloadCallback retry: the picture download runs again off the main thread.
                java.util.concurrent.Executors.newCachedThreadPool().execute(new androidx.activity.ScreenCaseRunnable(13, target));
                break;
            case 14: {
                // The exchange list has loaded: it shows its latest record.
                com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment fragment = (com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment) target;
                if (fragment.adapter.getItemCount() > 0) {
                    fragment.recyclerView.scrollToPosition(fragment.adapter.getItemCount() - 1);
                }
                break;
            }
            case 8: {
                // The script options were folded away: the page returns to where it was when they opened.
                com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity activity = (com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity) target;
                activity.binding.scrollView.scrollTo(0, activity.scrollY);
                break;
            }
            case 13: {
                // Storyboard editor: generating the selected frame failed.
                com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2 editor = (com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2) target;
                editor.binding.failLayout.setVisibility(android.view.View.VISIBLE);
                editor.binding.loadingLayout.setVisibility(android.view.View.GONE);
                editor.videoView.setVisibility(android.view.View.GONE);
                editor.coverImageView.setVisibility(android.view.View.GONE);
                break;
            }
            case 15: {
                // The text audit of the story idea failed on the network: the retry popup re-runs it.
                com.fentedex.yijianchengpian.ui.fragments.RiskCheckResponder responder = (com.fentedex.yijianchengpian.ui.fragments.RiskCheckResponder) target;
                com.fentedex.yijianchengpian.ui.fragments.AiVideoFragment.showNetworkRemind(responder.fragment, app.model.ChatTask.RiskCheck,
                        responder.fragment.inputEditText.getText().toString(), responder);
                break;
            }
            case 16: {
                // Registration answered (or failed): the loading closes and the guide greets.
                com.fentedex.yijianchengpian.ui.guide.GuideActivity guide = ((app.guide.RegisterCallback) target).activity;
                guide.hideLoading();
                guide.showGreeting();
                break;
            }
            case 17: {
                // 1500 ms into the page the waiting animation fades out; its end listener hides it
                // and starts the printer.
                app.guide.GuideVideoFragment fragment = (app.guide.GuideVideoFragment) target;
                com.fentedex.baselib.utils.AnimatorHelper helper = new com.fentedex.baselib.utils.AnimatorHelper();
                helper.init(fragment.fragmentActivity);
                helper.targetView = fragment.binding.animation;
                helper.addAlphaAnimator(200, 1.0f, 0.0f);
                helper.listener = new app.guide.GuideVideoAnimationEndListener(fragment);
                helper.playAnimatorsWithDuration(0);
                break;
            }
            case 18:
                // SecondDrawGuideActivity, first back press on page 0: a second one within 2 s exits.
                // target is the guide's back callback; the hint shows on the current (guide) activity.
                android.widget.Toast.makeText(app.init.AppInitializer.getCurrentActivity(), "再按一次退出", android.widget.Toast.LENGTH_SHORT).show();
                break;
            case 6: {
                // The audit answer arrived: the keyboard of the description input is closed.
                DialogAdjustPicDescribe dialog = (DialogAdjustPicDescribe) target;
                InputMethodManager imm = (InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && dialog.describeInput != null) {
                    imm.hideSoftInputFromWindow(dialog.describeInput.getWindowToken(), 0);
                }
                break;
            }
            case 11: {
                // TTVipPayActivity intro, 3 s after the burst: the intro closes by itself and the
                // goods card flies into the list.
                com.fentedex.yijianchengpian.ui.TTVipPayActivity activity = (com.fentedex.yijianchengpian.ui.TTVipPayActivity) target;
                activity.binding.guideView.setVisibility(android.view.View.GONE);
                activity.playFlyAnim();
                break;
            }
            case 12: {
                // VipPayActivity intro, while the VIP price rolls: the tag fades in and pulses.
                com.fentedex.yijianchengpian.ui.VipPayActivity activity = (com.fentedex.yijianchengpian.ui.VipPayActivity) target;
                activity.binding.ivTag.setVisibility(android.view.View.VISIBLE);
                com.fentedex.baselib.utils.AnimatorHelper animatorHelper = new com.fentedex.baselib.utils.AnimatorHelper();
                animatorHelper.init(activity);
                animatorHelper.targetView = activity.binding.ivTag;
                animatorHelper.addAlphaAnimator(200, 0.0f, 1.0f);
                animatorHelper.addScaleAnimators(500, 1.0f, 1.1f, 1.1f, 1.0f);
                animatorHelper.interpolator = new android.view.animation.LinearInterpolator();
                animatorHelper.playAnimatorsWithDuration(0);
                break;
            }
            case 9: {
                // After a seek is released the fast-seek overlay of the player goes away.
                com.fentedex.yijianchengpian.ui.AiVideoPlayActivity activity =
                        (com.fentedex.yijianchengpian.ui.AiVideoPlayActivity) target;
                activity.loadingLayout.setVisibility(android.view.View.GONE);
                break;
            }
            default:
                break;
        }
    }
}
