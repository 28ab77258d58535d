package androidx.core.widget;

import app.adapter.BaseRecyclerAdapter;

/**
 * Runs one of several posted actions; {@code code} selects the action, {@code target} is the object it works on.
 */
public final class UiStateCaseRunnable implements Runnable {

    public final int code;

    public final Object target;

    public UiStateCaseRunnable(int iKind, Object obj) {
        this.code = iKind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.code) {
            case 17: {
                // The running exchange was cancelled: the progress goes and the rows show their new state.
                com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment fragment = (com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment) this.target;
                fragment.hideProgress();
                fragment.adapter.notifyDataSetChangedOnMain();
                break;
            }
            case 16: {
                // Storyboard editor: the selected frame is a finished picture; only the cover shows.
                com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2 editor = (com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2) this.target;
                editor.binding.loadingLayout.setVisibility(android.view.View.GONE);
                editor.binding.failLayout.setVisibility(android.view.View.GONE);
                editor.binding.violationLayout.setVisibility(android.view.View.GONE);
                editor.videoView.setVisibility(android.view.View.GONE);
                editor.coverImageView.setVisibility(android.view.View.VISIBLE);
                break;
            }
            case 10: {
                // The script text audit gave no result: loading ends with a notice.
                com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity activity = ((com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity.AnswerListener) this.target).activity;
                activity.hideLoading();
                android.widget.Toast.makeText(activity, "内容检测失败，请稍后重试", android.widget.Toast.LENGTH_SHORT).show();
                break;
            }
            case 18: {
                // Registration answered (or failed): the loading closes and the guide greets.
                com.fentedex.yijianchengpian.ui.guide.GuideActivity guide = ((app.guide.RegisterCallback) this.target).activity;
                guide.hideLoading();
                guide.showGreeting();
                break;
            }
            case 4:
                // BaseRecyclerAdapter.addItem put the new item at the head.
                ((BaseRecyclerAdapter) this.target).notifyItemInserted(0);
                break;
            case 22: {
                // A download for save or share finished: the loading popup goes away.
                app.media.video.LoadingHolder holder = (app.media.video.LoadingHolder) this.target;
                if (holder.loadingView != null) {
                    holder.loadingView.dismiss();
                }
                break;
            }
            case 14: {
                // VipPayActivity intro, 1400 ms in: the pay panel fades in and stays opaque.
                com.fentedex.yijianchengpian.ui.VipPayActivity activity = (com.fentedex.yijianchengpian.ui.VipPayActivity) this.target;
                android.view.animation.AlphaAnimation fadeIn = new android.view.animation.AlphaAnimation(0.0f, 1.0f);
                fadeIn.setDuration(1200L);
                fadeIn.setFillAfter(true);
                activity.binding.bottomLayout.setVisibility(android.view.View.VISIBLE);
                activity.binding.bottomLayout.startAnimation(fadeIn);
                break;
            }
            case 9: {
                // PopPaySubscribeVip.hideLoading: its loading popup goes away.
                com.fentedex.yijianchengpian.pop.PopPaySubscribeVip pop = (com.fentedex.yijianchengpian.pop.PopPaySubscribeVip) this.target;
                if (pop.loadingView != null) {
                    pop.loadingView.dismiss();
                }
                break;
            }
            case 19: {
                // GuideSelectFragment, 1500 ms in: the waiting animation fades out; its end listener
                // hides it and starts the printer.
                app.guide.GuideSelectFragment fragment = (app.guide.GuideSelectFragment) this.target;
                com.fentedex.baselib.utils.AnimatorHelper helper = new com.fentedex.baselib.utils.AnimatorHelper();
                helper.init(fragment.fragmentActivity);
                helper.targetView = fragment.binding.animationView;
                helper.addAlphaAnimator(200, 1.0f, 0.0f);
                helper.listener = new app.guide.GuideSelectAnimationEndListener(fragment);
                helper.playAnimatorsWithDuration(0);
                break;
            }
            case 20: {
                // AiVideoFragment2, 1500 ms in: the same fade; VideoAnimEndListener starts the prints.
                app.guide.AiVideoFragment2 fragment = (app.guide.AiVideoFragment2) this.target;
                com.fentedex.baselib.utils.AnimatorHelper helper = new com.fentedex.baselib.utils.AnimatorHelper();
                helper.init(fragment.fragmentActivity);
                helper.targetView = fragment.binding.animation;
                helper.addAlphaAnimator(200, 1.0f, 0.0f);
                helper.listener = new app.guide.VideoAnimEndListener(fragment);
                helper.playAnimatorsWithDuration(0);
                break;
            }
            case 15:
                // VipPayActivity: the intro video is playing, so its cover goes away.
                ((com.fentedex.yijianchengpian.ui.VipPayActivity) this.target).coverImage.setVisibility(android.view.View.GONE);
                break;
            default:
                break;
        }
    }
}
