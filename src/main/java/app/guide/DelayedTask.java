/*
 * Lets a single Runnable class carry several posted actions: the constructor stores a tag and a
 * payload, and run switches on the tag, casts the payload to the host type for that tag, and acts
 * on it. Tags 0 to 2 configure a fresh AnimatorHelper on one view of the host and attach an end
 * listener to it, while the remaining tags show a short error toast on the host's activity.
 */
package app.guide;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.pelletor.PelleTorHistoryFragment;
import pelletor.PelleTorFragment;
import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.yijianchengpian.widgets.QuateTorSubGiftAnimWidget;
import com.fentedex.yijianchengpian.widgets.GiftAnimEndListener;

/**
 * Runs one of five actions picked by tag, and payload must be the matching host: 0
 * AiIntroFragment, 1 GuideIntroFragment2, 2 QuateTorSubGiftAnimWidget, 3 PelleTorHistoryFragment,
 * any other tag PelleTorFragment. A mismatched payload throws ClassCastException when run.
 */
public final class DelayedTask implements Runnable {
    public final int tag;
    public final Object payload;

    public DelayedTask(int i, Object obj) {
        this.tag = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.tag) {
            case 0:
                AiIntroFragment fragment = (AiIntroFragment) payload;
                int i2 = AiIntroFragment.initialState;
                // Each run builds its own AnimatorHelper, so posting the task twice gives two
                // independent helpers.
                AnimatorHelper instance = new AnimatorHelper();
                Activity context = fragment.fragmentActivity;
                instance.init(context);
                instance.targetView = fragment.binding.lottieView;
                instance.addAlphaAnimator(200, 1.0f, 0.0f);
                // IntroAnimEndListener hides lottieView and starts printerText printing on the
                // AiIntroFragment.
                instance.listener = new IntroAnimEndListener(fragment);
                instance.playAnimatorsWithDuration(0);
                return;
            case 1:
                GuideIntroFragment2 fragment2 = (GuideIntroFragment2) payload;
                int i3 = GuideIntroFragment2.ZERO;
                AnimatorHelper instance2 = new AnimatorHelper();
                Activity context2 = fragment2.fragmentActivity;
                instance2.init(context2);
                instance2.targetView = fragment2.binding.lottieWaitingChat;
                instance2.addAlphaAnimator(200, 1.0f, 0.0f);
                // HideAnimListener receives the fragment; the animated view here is its
                // lottieWaitingChat.
                instance2.listener = new HideAnimListener(fragment2);
                instance2.playAnimatorsWithDuration(0);
                return;
            case 2:
                QuateTorSubGiftAnimWidget widget = (QuateTorSubGiftAnimWidget) payload;
                int i4 = QuateTorSubGiftAnimWidget.DEFAULT_FLAG;
                AnimatorHelper instance3 = new AnimatorHelper();
                Context context3 = widget.context;
                instance3.init(context3);
                instance3.targetView = widget.views.rootLayout;
                // Unlike tags 0 and 1, this branch passes 0 as the first argument and 500 to
                // playAnimatorsWithDuration, and it targets the widget's rootLayout.
                instance3.addAlphaAnimator(0, 1.0f, 0.0f);
                instance3.listener = new GiftAnimEndListener(widget);
                instance3.playAnimatorsWithDuration(500);
                return;
            case 3:
                PelleTorHistoryFragment fragment3 = (PelleTorHistoryFragment) payload;
                int i5 = PelleTorHistoryFragment.zeroValue;
                // Only shows a short toast on the fragment's activity; nothing else is changed.
                Toast.makeText(fragment3.fragmentActivity, "任务创建失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            default:
                PelleTorFragment fragment4 = (PelleTorFragment) payload;
                int i6 = PelleTorFragment.DEFAULT_MODE;
                // Any tag other than 0 to 3 lands here and expects a PelleTorFragment payload.
                Toast.makeText(fragment4.fragmentActivity, "任务检索失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
