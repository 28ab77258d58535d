/*
 * Runs one of many unrelated UI, media and background actions chosen by an integer kind, each on a
 * target object cast to the type that branch expects. Kind and target are final and set at
 * construction, so an instance performs the same action every time run() is called. Most branches
 * act on views: refreshing adapters or menus, dismissing popups, toggling visibility, scrolling
 * lists, starting animators and building tab pages. A target of the wrong type for its kind fails
 * with ClassCastException when run() executes.
 */
package androidx.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.os.TraceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.entities.InspirationBean;
import com.fentedex.baselib.entities.QueryModifyScheduleResult;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.baselib.utils.AudioRecordUtils;
import com.fentedex.baselib.widgets.QuateTorVoiceButton;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.pop.PopCountLimitRemind;
import com.fentedex.yijianchengpian.pop.SelectPersonCallback;
import com.fentedex.yijianchengpian.ui.AiChangeBoardListActivity;
import com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity;
import com.fentedex.yijianchengpian.ui.ScrollToBottomDelayTask;
import com.fentedex.yijianchengpian.ui.MainActivity;
import com.fentedex.yijianchengpian.ui.ScaleAnimEndListener;
import com.fentedex.yijianchengpian.ui.TTVipPayActivity;
import com.fentedex.yijianchengpian.ui.VipPayActivity;
import com.fentedex.yijianchengpian.ui.fragments.AiDrawFragment;
import com.fentedex.yijianchengpian.ui.fragments.AiVideoFragment;
import com.fentedex.yijianchengpian.ui.fragments.InspirationFragment;
import com.fentedex.yijianchengpian.widgets.QuateTorIdeaBaseWidget;

import app.adapter.BaseRecyclerAdapter;
import app.guide.AiGuideFragment;
import app.guide.GuideAnimEndListener;
import app.guide.GuideCheckFragment;
import app.guide.GuideIntroCallback;
import app.guide.HideEndAnimListener;
import app.init.AppInitializer;
import media.PendingTask;
import app.ui.misc.AiVideoPagerAdapter;

import util.Checks;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public final class DispatchRunnable2 implements Runnable {

    /**
     * Selects the branch in run(); any value without its own case falls through to the default
     * branch.
     */
    public final int kind;
    /**
     * Held as Object and cast in run() to the type its kind requires, for example a MediaCodec for
     * kind 3.
     */
    public final Object target;

    public DispatchRunnable2(int kind, Object object) {
        this.kind = kind;
        this.target = object;
    }

    /**
     * EmojiCompat.get() requires EmojiCompat to have been initialized before this runs.
     */
    private final void loadFontAndBuildMetadata() {
        // EmojiCompat fetches the font and builds its metadata itself when asked to load.
        androidx.emoji2.text.EmojiCompat.get().load();
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 1:
                ((Toolbar) obj).invalidateMenu();
                break;
            case 2:
                // Kind 2 ignores target and only triggers the EmojiCompat load.
                loadFontAndBuildMetadata();
                break;
            case 3:
                ((MediaCodec) obj).start();
                break;
            case 4:
                ((PendingTask) obj).execute();
                break;
            case 5: {
                // The search view's show animation.
                ((com.google.android.material.search.SearchView) obj).show();
                break;
            }
            case 6:
                ((TextInputLayout) obj).getEditText().requestLayout();
                break;
            case 7: {
                RecyclerView.Adapter recyclerAdapter = (BaseRecyclerAdapter) obj;
                // Fails fast with a named parameter if the adapter is null, before the full
                // refresh that rebinds every visible row.
                Checks.checkParamNotNull(recyclerAdapter, "this$0");
                recyclerAdapter.notifyDataSetChanged();
                break;
            }
            case 8: {
                BaseBindActivity bindActivity = (BaseBindActivity) obj;
                Checks.checkParamNotNull(bindActivity, "this$0");
                BasePopupWindow loadingView = bindActivity.loadingView;
                // A loading popup that was never assigned ends in an exception here instead of a
                // dismiss; throw null only tells the compiler this branch does not continue.
                if (loadingView == null) {
                    Checks.throwUninitialized("loadingView");
                    throw null;
                }
                loadingView.dismiss();
                break;
            }
            case 9:
                AudioRecordUtils.processRecording((AudioRecordUtils) obj);
                break;
            case 10: {
                QuateTorVoiceButton quateTorVoiceButton = (QuateTorVoiceButton) obj;
                AudioRecordUtils audioRecordUtils = quateTorVoiceButton.audioRecorder;
                audioRecordUtils.transformText(null);
                break;
            }
            case 11: {
                QueryModifyScheduleResult queryModifyScheduleResult = (QueryModifyScheduleResult) obj;
                // Compares class names, not instances: when the board list screen is the current
                // activity the user gets a toast, otherwise the failure is stored against the
                // first image's id. imgList must hold at least one entry or get(0) throws.
                if (AppInitializer.getCurrentActivity().getClass().getName().equals(AiChangeBoardListActivity.class.getName())) {
                    // The toast appears over the current activity, and a duration of 0 equals
                    // Toast.LENGTH_SHORT.
                    EmojiLogUtils.showToast("动态画面生成失败，请稍后重试", 0);
                } else {
                    UserManage.saveFenJingChangeFail(queryModifyScheduleResult.imgList.get(0).id);
                }
                break;
            }
            case 12: {
                BasePopupWindow popupWindow = (PopCountLimitRemind) obj;
                popupWindow.dismiss();
                break;
            }
            case 13: {
                SelectPersonCallback selectPersonCallback = (SelectPersonCallback) obj;
                // Hides the loading animation and shows the person list in the same step, swapping
                // one for the other.
                selectPersonCallback.popup.loadingAnimation.setVisibility(View.GONE);
                selectPersonCallback.popup.personList.setVisibility(View.VISIBLE);
                break;
            }
            case 14: {
                AiScriptAnswerActivity aiScriptAnswerActivity = (AiScriptAnswerActivity) obj;
                // The scroll itself runs 300 ms later on the activity's handler, not inside this
                // run().
                aiScriptAnswerActivity.handler.postDelayed(new ScrollToBottomDelayTask(aiScriptAnswerActivity), 300L);
                break;
            }
            case 16: {
                MainActivity mainActivity = (MainActivity) obj;
                // Uses the activity as the toast context with the short duration.
                Toast.makeText(mainActivity, "暂无可编辑的内容", Toast.LENGTH_SHORT).show();
                break;
            }
            case 17: {
                TTVipPayActivity tTVipPayActivity = (TTVipPayActivity) obj;
                float y = tTVipPayActivity.binding.bottomLayout.getY();
                // targetY adds the target view's y to the bottom layout's y, while startY is the
                // goods view's own y.
                int targetY = (int) (tTVipPayActivity.binding.targetView.getY() + y);
                int startY = (int) tTVipPayActivity.binding.goodsView.getY();
                // The goods view slides 300 px left while shrinking to nothing in both axes; all
                // four animators share the 800 ms duration set on the set below.
                ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(tTVipPayActivity.binding.goodsView, "translationX", 0.0f, -300.0f);
                // Vertical travel is only a fraction of the gap: with bottomLayout at y 1000,
                // targetView at 40 and goodsView at 300, targetY is 1040 and the view moves down
                // (1040 - 300) / 2.5 = 296 px.
                ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(tTVipPayActivity.binding.goodsView, "translationY", 0.0f, (targetY - startY) / 2.5f);
                ObjectAnimator objectAnimatorOfFloat3 = ObjectAnimator.ofFloat(tTVipPayActivity.binding.goodsView, "scaleX", 1.0f, 0.0f);
                ObjectAnimator objectAnimatorOfFloat4 = ObjectAnimator.ofFloat(tTVipPayActivity.binding.goodsView, "scaleY", 1.0f, 0.0f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(objectAnimatorOfFloat);
                animatorSet.playTogether(objectAnimatorOfFloat2);
                animatorSet.playTogether(objectAnimatorOfFloat3);
                animatorSet.playTogether(objectAnimatorOfFloat4);
                animatorSet.setDuration(800L);
                // The listener is attached before start() so it is registered for the whole run of
                // the set, including its end.
                animatorSet.addListener(new ScaleAnimEndListener(tTVipPayActivity));
                animatorSet.start();
                break;
            }
            case 18: {
                VipPayActivity vipPayActivity = (VipPayActivity) obj;
                // The prompt layout is hidden before the fly animation starts on the goods view.
                vipPayActivity.binding.promptLayout.setVisibility(View.GONE);
                vipPayActivity.playGoodsFlyAnimation();
                break;
            }
            case 19: {
                AiDrawFragment aiDrawFragment = (AiDrawFragment) obj;
                // Scrolls to the last adapter position; with 5 items that is position 4.
                aiDrawFragment.binding.taskRecyclerView.scrollToPosition(aiDrawFragment.adapter.getItemCount() - 1);
                break;
            }
            case 20: {
                AiDrawFragment.SelectPanelTask selectPanelTask = (AiDrawFragment.SelectPanelTask) obj;
                // Shows the panel through the static helper, then hides the keyboard on the same
                // fragment.
                AiDrawFragment.showSelectPanel(selectPanelTask.fragment);
                selectPanelTask.fragment.hideKeyboard();
                break;
            }
            case 21: {
                AiVideoFragment aiVideoFragment = (AiVideoFragment) obj;
                QuateTorIdeaBaseWidget ideaWidget = aiVideoFragment.ideaWidget;
                List<InspirationBean> inspirations = aiVideoFragment.inspirations;
                // The widget keeps the fragment's own list reference, so the second loop below
                // reads the same items as the first.
                ideaWidget.inspirations = inspirations;
                // One tab per inspiration, with extra padding on the first and last tab
                for (int index = 0; index < inspirations.size(); index++) {
                    InspirationBean bean = inspirations.get(index);
                    View tabView = LayoutInflater.from(ideaWidget.context).inflate(R.layout.tests2_idea_tab_item, ideaWidget.tabLayout, false);
                    TextView titleView = (TextView) tabView.findViewById(R.id.tv_tab_name);
                    // Padding example: with three items, item 0 gets dp_8 of left padding on its
                    // title, item 2 gets dp_30 of right padding on the whole tab view, and item 1
                    // has its title padding cleared. With a single item only the first branch
                    // applies, because the checks are else-if.
                    if (index == 0) {
                        titleView.setPadding((int) ideaWidget.getResources().getDimension(R.dimen.dp_8), 0, 0, 0);
                    } else if (index == inspirations.size() - 1) {
                        tabView.setPadding(0, 0, (int) ideaWidget.getResources().getDimension(R.dimen.dp_30), 0);
                    } else {
                        titleView.setPadding(0, 0, 0, 0);
                    }
                    titleView.setText(bean.getContent());
                    TabLayout tabLayout = ideaWidget.tabLayout;
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setCustomView(tabView);
                    // Only the first tab added to an empty TabLayout is marked selected.
                    tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
                }
                // State saving is turned off so the pager does not save or restore its own view
                // state; it is set again just before the adapter is attached.
                ideaWidget.viewPager2.setSaveEnabled(false);
                ArrayList list = new ArrayList<>();
                for (int index = 0; index < ideaWidget.inspirations.size(); index++) {
                    InspirationBean bean = ideaWidget.inspirations.get(index);
                    Fragment fragment = new InspirationFragment();
                    Bundle bundle = new Bundle();
                    // Each page fragment receives its inspiration and the widget's data type
                    // through its arguments, under the same two keys.
                    bundle.putSerializable("KEY_BUNDLE_DATA", bean);
                    bundle.putInt("KEY_INTEGER_DATA", ideaWidget.dataType);
                    fragment.setArguments(bundle);
                    list.add(fragment);
                }
                TabLayout tabLayout = ideaWidget.tabLayout;
                // Tab 0 is selected only after every tab exists and before the pager gets its
                // adapter.
                tabLayout.selectTab(tabLayout.getTabAt(0), true);
                ideaWidget.adapter = new AiVideoPagerAdapter(ideaWidget.fragmentManager, ideaWidget.lifecycleOwner, list, aiVideoFragment);
                // ViewPager2 rejects an offscreen limit of 0, so the limit is set only when there
                // is at least one page; with 4 pages, all 4 are kept alive off screen.
                if (!list.isEmpty()) {
                    ideaWidget.viewPager2.setOffscreenPageLimit(list.size());
                }
                ideaWidget.viewPager2.setSaveEnabled(false);
                ideaWidget.viewPager2.setAdapter(ideaWidget.adapter);
                break;
            }
            case 22:
                ((GuideIntroCallback) obj).activity.gotoNextPage();
                break;
            case 23: {
                AiGuideFragment aiGuideFragment = (AiGuideFragment) obj;
                int initialState = AiGuideFragment.initialState;
                AnimatorHelper animatorHelper = new AnimatorHelper();
                animatorHelper.init(aiGuideFragment.fragmentActivity);
                animatorHelper.targetView = (LottieAnimationView) aiGuideFragment.binding.guideAnimView;
                // Fades the guide animation view from fully opaque to transparent, and
                // GuideAnimEndListener is set to receive the end of that fade.
                animatorHelper.addAlphaAnimator(200, 1.0f, 0.0f);
                animatorHelper.listener = new GuideAnimEndListener(aiGuideFragment);
                animatorHelper.playAnimatorsWithDuration(0);
                break;
            }
            default: {
                // Every kind without its own case lands here, including 0, 15 and any value above
                // 23, so such a target must be a GuideCheckFragment.
                GuideCheckFragment guideCheckFragment = (GuideCheckFragment) obj;
                int zero = GuideCheckFragment.ZERO;
                AnimatorHelper animatorHelper2 = new AnimatorHelper();
                animatorHelper2.init(guideCheckFragment.fragmentActivity);
                animatorHelper2.targetView = guideCheckFragment.binding.guideLayout;
                // Same fade-out as kind 23, applied to the guide layout and finishing through
                // HideEndAnimListener.
                animatorHelper2.addAlphaAnimator(200, 1.0f, 0.0f);
                animatorHelper2.listener = new HideEndAnimListener(guideCheckFragment);
                animatorHelper2.playAnimatorsWithDuration(0);
                break;
            }
        }
    }
}
