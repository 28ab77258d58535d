/*
 * Packs many unrelated posted actions into one Runnable. The constructor stores a numeric code and
 * a target, and run() switches on the code, casts the target to the type that branch expects, and
 * acts on it. Instances share nothing with each other except static state some branches read, such
 * as the lazily opened DbMigrationHelper.daoSession. Most branches change views, so they belong on
 * the main thread. Code 13, however, makes a blocking HTTP call, which Android refuses on the main
 * thread, so that action must be run from a worker.
 */
package androidx.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.AppLogger;
import androidx.media3.ui.PlayerControlView;

import com.airbnb.lottie.utils.Utils;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.search.SearchView;
import com.fentedex.baselib.R;
import com.fentedex.baselib.entities.FileDownParam;
import com.fentedex.baselib.entities.StoryboardModifyTaskEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.pop.PopVoiceWidget;
import com.fentedex.baselib.utils.AppServiceManager;
import com.fentedex.baselib.utils.AudioRecordUtils;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.widgets.QuateTorVoiceButton;
import com.fentedex.yijianchengpian.manage.DoubaoChatStreamCallback;
import com.fentedex.yijianchengpian.manage.StoryboardModifyManager;
import com.fentedex.yijianchengpian.manage.StoryboardPictureManageV2;
import com.fentedex.yijianchengpian.ui.AiChangeBoardListActivity;
import com.fentedex.yijianchengpian.ui.AiPicDetailActivity;
import com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;
import com.fentedex.yijianchengpian.ui.AiVideoPlayActivity;
import com.fentedex.yijianchengpian.ui.DelayedVipPayAnimListener;
import com.fentedex.yijianchengpian.ui.MainActivity;
import com.fentedex.yijianchengpian.ui.StartTaskCallback;
import com.fentedex.yijianchengpian.ui.TTVipPayActivity;
import com.fentedex.yijianchengpian.ui.VipPayActivity;
import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardHistoryActivity;
import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2;
import com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment;

import actions.ActionRunnable;
import common.DaoSessionFactory;
import text.TextBuilder;
import app.device.DeviceInfoHelper;
import app.init.AppInitializer;
import app.media.events.MediaRequest;
import player.BgmPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared Runnable that performs one of several actions on its target, selected by the type code.
 */
public final class ScreenCaseRunnable implements Runnable {
    /**
     * Picks the branch in run(). It is fixed at construction, so a given instance performs the
     * same action every time it runs.
     */
    public final int code;
    /**
     * What the chosen branch works on. Its required type depends on code, and nothing checks it
     * until run() casts it, so a mismatched pair only fails when the runnable executes.
     */
    public final Object target;

    /**
     * Accepts any code and target pair without checking either; the caller is responsible for
     * pairing them.
     */
    public ScreenCaseRunnable(int i, Object obj) {
        this.code = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The type code picks the branch, and each branch casts target to its own target type. A code
        // outside 0–28 falls through to the default branch, so target must then be an
        // ExchangeVideoFragment or the cast throws ClassCastException.
        switch (this.code) {
            case 0:
                // The activity's stored task runnable (ComponentActivity runs it at most once itself).
                ((Runnable) this.target).run();
                return;
            // Behaves like code 0: the target is itself a Runnable and is run directly on the
            // current thread.
            case 1:
                ((Runnable) this.target).run();
                return;
            case 2:
                // Carousel moves on toward its target index; refresh() is its public entry.
                ((Carousel) this.target).refresh();
                return;
            case 3:
                BgmPlayer bgmPlayer = (BgmPlayer) this.target;
                int initialValue = BgmPlayer.Defaults.initialValue;
                bgmPlayer.refresh();
                return;
            case 4:
                MediaRequest mediaRequest = (MediaRequest) this.target;
                Map<String, String> map = MediaRequest.HEADERS;
                mediaRequest.checkPrepared();
                return;
            case 5:
                PlayerControlView playerControlView = (PlayerControlView) this.target;
                playerControlView.hide();
                return;
            case 6:
                Context context = (Context) this.target;
                // A throwaway pool with no core threads and at most one thread. The single
                // ReapplyLocalesRunnable waits in the unbounded queue, a worker starts because
                // none exists, and with zero keep-alive the thread ends once the task finishes.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new androidx.appcompat.app.ReapplyLocalesRunnable(context, 1));
                return;
            case 7:
                InputStream lottieStream = (InputStream) this.target;
                // closeQuietly swallows any exception from closing, so this branch never throws
                // for a stream that is already closed or broken.
                Utils.closeQuietly(lottieStream);
                return;
            case 8:
                // A LottieTask hands its finished result to its success or failure listeners
                // itself; nothing is left to do here.
                return;
            case 9:
                View view = (View) this.target;
                // Only schedules a new layout pass for the view; the measuring happens later on
                // the view's own thread.
                view.requestLayout();
                return;
            case 10:
                // Focuses the search text and shows the keyboard.
                ((SearchView) this.target).requestFocusAndShowKeyboard();
                return;
            case 11:
                // Runs the search view's show animation.
                ((SearchView) this.target).show();
                return;
            case 12:
                PopVoiceWidget widget = (PopVoiceWidget) this.target;
                // Puts the voice widget back in its idle colours: a white button background and a
                // dark icon, both read from baselib resources through the widget's context.
                widget.voiceButton.setBackgroundTintList(ColorStateList.valueOf(widget.context.getColor(R.color.color_white_FFF)));
                widget.voiceIcon.setImageTintList(ColorStateList.valueOf(widget.context.getColor(R.color.color_black_333)));
                return;
            case 13:
                FileDownParam fileDownParam = (FileDownParam) this.target;
                try {
                    // Plain GET on the parameter's URL, sent through the app's shared OkHttp
                    // client. execute() blocks until the response headers arrive.
                    Request okHttpRequest = new Request.Builder().url(fileDownParam.getUrl()).get().build();
                    // The try-with-resources closes the response, and with it the body stream,
                    // even when writing the file throws. downloadToPath therefore has to finish
                    // reading before this block exits.
                    try (Response downResponse = DataService.getOkHttpClient().newCall(okHttpRequest).execute()) {
                        // A non-2xx status is turned into an IOException, so it takes the same
                        // failure path as a network error. For example, a 404 reaches onFailure
                        // with the message "HTTP 404".
                        if (!downResponse.isSuccessful()) {
                            throw new IOException("HTTP " + downResponse.code());
                        }
                        InputStream inputStream = downResponse.body().byteStream();
                        // The body is streamed to the path described by fileDownParam. The current
                        // activity is passed as the context, and the parameter's own write
                        // callback receives the outcome.
                        FileUtils.downloadToPath(AppInitializer.getCurrentActivity(), fileDownParam, inputStream, fileDownParam.getOnFileWriteCallback());
                    }
                    return;
                } catch (Exception e) {
                    AppLogger.logDebug(TextBuilder.newBuilder("dev downloadFileFromUrlPointPath_msg=").append(e.getMessage()).toString());
                    e.printStackTrace();
                    fileDownParam.getOnFileWriteCallback().onFailure(e.getMessage(), fileDownParam);
                    return;
                }
            case 14:
                DeviceInfoHelper.showToast(((AppServiceManager) this.target).context, "正在尝试打开微信，请稍候...");
                return;
            case 15:
                QuateTorVoiceButton voiceButton = (QuateTorVoiceButton) this.target;
                // The popup is told that recording started even when a recording is already
                // running. Only the recorder start below is guarded.
                voiceButton.voicePopup.onRecordStart();
                // The isRecording flag keeps a repeated post from starting a second recording. The
                // recorder instance comes from AudioRecordUtils.getInstance and is kept on the
                // button.
                if (!voiceButton.isRecording) {
                    voiceButton.audioRecorder = AudioRecordUtils.getInstance(voiceButton.getContext());
                    voiceButton.audioRecorder.startRecordAudio();
                    voiceButton.isRecording = true;
                    return;
                }
                return;
            case 16:
                // The presenter's view may be gone by the time this runs. Without a view there is
                // no context for the toast, so nothing is shown.
                if (((DoubaoChatStreamCallback) this.target).val$presenter.scriptDataView != null) {
                    Toast.makeText(((DoubaoChatStreamCallback) this.target).val$presenter.scriptDataView.getViewContext(), "当前时段使用人数较多，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                return;
            case 17:
                AiChangeBoardListActivity aiChangeBoardListActivity = (AiChangeBoardListActivity) this.target;
                String taskId = aiChangeBoardListActivity.taskId;
                Handler handler = StoryboardModifyManager.mainHandler;
                boolean isAllConfiscatorySort = false;
                // Opens the shared session on first use and stores it in the static field. Later
                // calls from anywhere reuse that session instead of opening the database again.
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
                }
                // Loads every modify task and filters in memory by videoTaskId. Rows with an empty
                // id never match, so a blank taskId selects nothing and falls to the changeSorts
                // check.
                List<StoryboardModifyTaskEntity> list = DbMigrationHelper.daoSession.storyboardModifyTaskEntityDao.loadAll();
                ArrayList<StoryboardModifyTaskEntity> arrayList = new ArrayList<>();
                for (StoryboardModifyTaskEntity modifyEntity : list) {
                    if (!TextUtils.isEmpty(modifyEntity.videoTaskId) && modifyEntity.videoTaskId.equals(taskId)) {
                        arrayList.add(modifyEntity);
                    }
                }
                // A still valid modify task blocks confirming; otherwise an adopted task or saved sort changes allow it.
                if (arrayList.size() != 0) {
                    Iterator<StoryboardModifyTaskEntity> validIterator = arrayList.iterator();
                    while (true) {
                        if (!validIterator.hasNext()) {
                            // Reached only when no task is valid. Example: tasks [valid=false,
                            // adopt=true] enable confirming here. Any task with valid=true breaks
                            // out earlier and leaves the flag false, whatever the adoption states
                            // are.
                            Iterator<StoryboardModifyTaskEntity> adoptIterator = arrayList.iterator();
                            while (true) {
                                if (!adoptIterator.hasNext()) {
                                    // No task is adopted, so the decision falls back to whether
                                    // the video record for this task has saved sort changes. A
                                    // non-empty changeSorts string allows confirming.
                                    isAllConfiscatorySort = !TextUtils.isEmpty(UserManage.findVideoListByTaskId(taskId).changeSorts);
                                    break;
                                } else if (adoptIterator.next().isAdopt) {
                                    isAllConfiscatorySort = true;
                                    break;
                                }
                            }
                            break;
                        } else if (validIterator.next().isValid) {
                            break;
                        }
                    }
                } else {
                    isAllConfiscatorySort = !TextUtils.isEmpty(UserManage.findVideoListByTaskId(taskId).changeSorts);
                }
                if (isAllConfiscatorySort) {
                    // Confirming is allowed, but the final enabled state and text are left to
                    // updateConfirmButton.
                    aiChangeBoardListActivity.updateConfirmButton();
                    return;
                }
                // Confirming is blocked: the button is disabled and greyed, and its text then
                // explains why.
                aiChangeBoardListActivity.confirmButton.setEnabled(false);
                int generatorSort = StoryboardModifyManager.getGeneratingSortId(aiChangeBoardListActivity.taskId);
                aiChangeBoardListActivity.confirmButton.setTextColor(aiChangeBoardListActivity.getColor(R.color.color_B2B2B2));
                // A generating sort id of 0 gets the fixed adjustment prompt. Any other id is
                // formatted into the scene message, so 3 replaces %s with 3.
                if (generatorSort == 0) {
                    aiChangeBoardListActivity.confirmButton.setText("请调整画面、背景音乐、配音");
                    return;
                } else {
                    aiChangeBoardListActivity.confirmButton.setText(String.format("第%s幕视频画面正在生成中", Integer.valueOf(generatorSort)));
                    return;
                }
            case 18:
                AiPicDetailActivity aiPicDetailActivity = (AiPicDetailActivity) this.target;
                int defaultValue = AiPicDetailActivity.DEFAULT_VALUE;
                // The loading view is hidden even when the activity is finishing. The failure
                // toast appears only on a screen that is still alive.
                aiPicDetailActivity.hideLoading();
                if (!aiPicDetailActivity.isFinishing()) {
                    Toast.makeText(aiPicDetailActivity, "生成失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 19:
                AiScriptAnswerActivity answerActivity = (AiScriptAnswerActivity) this.target;
                int defaultCode = AiScriptAnswerActivity.defaultCode;
                // The toast is shown before the loading view is hidden. Either way, the screen
                // leaves its loading state after the rejected script.
                Toast.makeText(answerActivity, "要生成的剧本内容不合规,请进行修改", Toast.LENGTH_SHORT).show();
                answerActivity.binding.loadingView.setVisibility(View.GONE);
                return;
            case 20:
                ((StartTaskCallback) this.target).activity.binding.startVideoTv.setEnabled(true);
                return;
            case 21:
                String str = (String) this.target;
                int defaultIndex = AiVideoHistoryActivity.defaultIndex;
                // The target here is a String, passed as the second argument of saveBornFrame with
                // null as the first.
                StoryboardPictureManageV2.saveBornFrame(null, str);
                return;
            case 22:
                AiVideoPlayActivity aiVideoPlayActivity = (AiVideoPlayActivity) this.target;
                aiVideoPlayActivity.shareButton.setVisibility(View.GONE);
                aiVideoPlayActivity.saveButton.setVisibility(View.GONE);
                return;
            case 23:
                MainActivity mainActivity = (MainActivity) this.target;
                boolean isWxPayType = MainActivity.vipPayPending;
                mainActivity.getClass();
                // Logs the VIP state after a finished payment before the main screen refreshes the
                // user state it shows.
                Log.i("devlog", "主页面支付完成回调 onPayFinally 是否是VIP = " + UserManage.isVip());
                mainActivity.refreshUserState();
                return;
            case 24:
                ((TTVipPayActivity) this.target).binding.payTypeView.setIsSubscribeType(false);
                return;
            case 25:
                ((TTVipPayActivity) this.target).binding.loadingView.setVisibility(View.GONE);
                return;
            case 26:
                VipPayActivity activity = (VipPayActivity) this.target;
                // Both animators scale the same view from 1x to 5x. Because they are played
                // together, the view grows evenly in both directions.
                ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(activity.binding.animView, "scaleX", 1.0f, 5.0f);
                ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(activity.binding.animView, "scaleY", 1.0f, 5.0f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(objectAnimatorX);
                animatorSet.playTogether(objectAnimatorY);
                // The set's duration overrides each child's, so both scale animators last 500 ms.
                // DelayedVipPayAnimListener receives the set's end.
                animatorSet.setDuration(500);
                animatorSet.addListener(new DelayedVipPayAnimListener(activity));
                animatorSet.start();
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                // The fade lasts 500 - 50 = 450 ms and is posted after 500 - 450 = 50 ms. It
                // therefore runs from 50 ms to 500 ms and ends together with the scaling.
                // setFillAfter keeps the view transparent afterwards.
                alphaAnimation.setDuration(animatorSet.getDuration() - 50);
                alphaAnimation.setFillAfter(true);
                activity.handler.postDelayed(new ActionRunnable(activity, 6, alphaAnimation), animatorSet.getDuration() - 450);
                return;
            case 27:
                AiChangeBoardHistoryActivity aiChangeBoardHistoryActivity = (AiChangeBoardHistoryActivity) this.target;
                // Switches the history screen to showing the picture: the cover appears, the
                // loading, failed and video views go, and the use button gets its picture label.
                aiChangeBoardHistoryActivity.coverImageView.setVisibility(View.VISIBLE);
                aiChangeBoardHistoryActivity.binding.layoutLoading.setVisibility(View.GONE);
                aiChangeBoardHistoryActivity.binding.layoutFailed.setVisibility(View.GONE);
                aiChangeBoardHistoryActivity.videoView.setVisibility(View.GONE);
                aiChangeBoardHistoryActivity.binding.useButton.setText("使用图片");
                return;
            case 28:
                AiChangeBoardListActivityV2 aiChangeBoardListActivityV2 = (AiChangeBoardListActivityV2) this.target;
                // Despite its name, this holds the adapter's selected row, and the list jumps to
                // it without animation.
                int itemCount = aiChangeBoardListActivityV2.storyboardAdapter.selectedPosition;
                aiChangeBoardListActivityV2.recyclerView.scrollToPosition(itemCount);
                return;
            default:
                ExchangeVideoFragment exchangeVideoFragment = (ExchangeVideoFragment) this.target;
                // Aims at the adapter's last row, so the list scrolls smoothly to its newest item.
                int itemCount2 = exchangeVideoFragment.adapter.getItemCount() - 1;
                exchangeVideoFragment.recyclerView.smoothScrollToPosition(itemCount2);
                return;
        }
    }
}
