package androidx.activity;

import android.content.Context;
import android.widget.Toast;

/**
 * Runs one of several posted actions; {@code code} selects the action, {@code target} is the object it works on.
 */
public final class PostedActionRunnable implements Runnable {

    public final int code;

    public final Object target;

    public PostedActionRunnable(int iKind, Object obj) {
        this.code = iKind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.code) {
            case 13: {
                // The script-length tip has shown for 2 s: it goes and the clear button comes back.
                com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity activity = (com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity) this.target;
                activity.binding.lengthTipsTv.setVisibility(android.view.View.GONE);
                activity.binding.clearIv.setVisibility(android.view.View.VISIBLE);
                break;
            }
            case 15: {
                // The exchange finished or stopped: the pick button and hint come back, the progress goes.
                com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment fragment = (com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment) this.target;
                fragment.selectButton.setVisibility(android.view.View.VISIBLE);
                fragment.hintText.setVisibility(android.view.View.VISIBLE);
                fragment.progressContainer.setVisibility(android.view.View.GONE);
                break;
            }
            case 16: {
                // Registration answered (or failed): the loading closes and the guide greets.
                com.fentedex.yijianchengpian.ui.guide.GuideActivity guide = ((app.guide.RegisterCallback) this.target).activity;
                guide.hideLoading();
                guide.showGreeting();
                break;
            }
            case 17: {
                // 1500 ms into the page the waiting animation fades out; its end listener hides it
                // and starts the printer.
                app.guide.GuideChoiceFragment fragment = (app.guide.GuideChoiceFragment) this.target;
                com.fentedex.baselib.utils.AnimatorHelper helper = new com.fentedex.baselib.utils.AnimatorHelper();
                helper.init(fragment.fragmentActivity);
                helper.targetView = fragment.binding.animationView;
                helper.addAlphaAnimator(200, 1.0f, 0.0f);
                helper.listener = new app.guide.GuideChoiceAnimationEndListener(fragment);
                helper.playAnimatorsWithDuration(0);
                break;
            }
            case 9: {
                // CommentManager at night on Huawei: the blocking server check runs on this worker
                // thread, and the star pop follows only if it passes (the pop posts itself to the
                // main thread).
                com.fentedex.baselib.utils.CommentManager manager = (com.fentedex.baselib.utils.CommentManager) this.target;
                if (com.fentedex.baselib.utils.CommentManager.isCommentPopEnabled()) {
                    manager.showStarCommentPop(0);
                }
                break;
            }
            case 10:
                // CommonUtils.hasInternetAccess: the network has no validated internet access.
                Toast.makeText((Context) this.target, "无法连接到网络", Toast.LENGTH_SHORT).show();
                break;
            case 12: {
                // PopCreateDynamicDescribe: the audit answer had no result, so the text is not sent.
                com.fentedex.yijianchengpian.pop.PopCreateDynamicDescribe.InputCallback callback =
                        (com.fentedex.yijianchengpian.pop.PopCreateDynamicDescribe.InputCallback) this.target;
                Toast.makeText(callback.outer.errorText.getContext(), "内容检测失败，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            }
            case 14: {
                // VipPayActivity intro, after the burst: the goods card shows, and its action
                // closes the intro.
                com.fentedex.yijianchengpian.ui.VipPayActivity activity = (com.fentedex.yijianchengpian.ui.VipPayActivity) this.target;
                activity.binding.flyingGoods.getRoot().setVisibility(android.view.View.VISIBLE);
                activity.binding.flyingGoods.ivAction.setOnClickListener(new com.fentedex.yijianchengpian.ui.VipPayCloseClickListener(activity));
                break;
            }
            default:
                break;
        }
    }
}
