package androidx.activity;

import app.adapter.BaseRecyclerAdapter;

/**
 * Runs one of several posted actions; {@code code} selects the action, {@code target} is the object it works on.
 */
public final class MainThreadCaseRunnable implements Runnable {

    public final int code;

    public final Object target;

    public MainThreadCaseRunnable(int iKind, Object obj) {
        this.code = iKind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.code) {
            case 21:
                // AiVideoFragment: the inspirations arrived; the idea widget builds its tabs and pages.
                new DispatchRunnable2(21, this.target).run();
                break;
            case 14: {
                // The recommended background music and voice arrived: the widget leaves its loading state.
                com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity activity = (com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity) this.target;
                activity.bgmVoiceWidget.loadingIcon.setVisibility(android.view.View.GONE);
                activity.bgmVoiceWidget.selectedGroup.setVisibility(android.view.View.VISIBLE);
                break;
            }
            case 22: {
                // GuideActivity, 2 s after the greeting: the faded-in next button starts taking
                // clicks (GuideActivity.onClick goes on to the next guide page).
                com.fentedex.yijianchengpian.ui.guide.GuideActivity activity = ((app.guide.GuideIntroCallback) this.target).activity;
                activity.binding.nextText.setOnClickListener(activity);
                break;
            }
            case 23: {
                // AiGuideFragment, 1500 ms in: the waiting animation fades out; its end listener
                // hides it and starts the printer.
                app.guide.AiGuideFragment fragment = (app.guide.AiGuideFragment) this.target;
                com.fentedex.baselib.utils.AnimatorHelper helper = new com.fentedex.baselib.utils.AnimatorHelper();
                helper.init(fragment.fragmentActivity);
                helper.targetView = fragment.binding.lottieView;
                helper.addAlphaAnimator(200, 1.0f, 0.0f);
                helper.listener = new app.guide.GuideAnimEndListener(fragment);
                helper.playAnimatorsWithDuration(0);
                break;
            }
            case 11:
                // StoryboardModifyManager: a dynamic frame failed (toast on the list page, else recorded).
            case 12:
                // PopCountLimitRemind, 2 s after showing: it closes.
            case 13:
                // SelectPersonCallback: the people list arrived; loading gives way to the list.
                new DispatchRunnable2(this.code, this.target).run();
                break;
            case 10:
                // QuateTorVoiceButton, 500 ms after the recording ended: its text is recognized.
                new DispatchRunnable2(10, this.target).run();
                break;
            case 7:
                ((BaseRecyclerAdapter) this.target).notifyDataSetChanged();
                break;
            case 19: {
                // AiDrawFragment.refreshList: the chat list shows its newest (last) row.
                com.fentedex.yijianchengpian.ui.fragments.AiDrawFragment fragment =
                        (com.fentedex.yijianchengpian.ui.fragments.AiDrawFragment) this.target;
                fragment.binding.taskRecyclerView.scrollToPosition(fragment.adapter.getItemCount() - 1);
                break;
            }
            default:
                break;
        }
    }
}
