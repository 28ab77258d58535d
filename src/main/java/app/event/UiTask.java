/*
 * Runs one of seventeen small UI jobs chosen by type: types 0 to 15, plus a default for any other
 * value. Each branch casts target and argument to the types it expects, so a caller must pair the
 * type with matching objects or the cast throws ClassCastException. Most branches update views,
 * show a toast or popup, or forward a result to a callback. Type 12 reads the database and then
 * hands view work to ViewUpdateTask type 7 on the UI thread.
 */
package app.event;

import com.fentedex.yijianchengpian.R;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.callback.RecordCallback;
import app.guide.GuideCheckFragment;
import json.JsonParser;
import app.model.ChatTask;
import app.task.ViewUpdateTask;
import app.upload.UploadTask;

import com.fentedex.baselib.db.greendao.VideoExchangeDBEntityDao;
import com.fentedex.baselib.entities.AiBaiduChatStreamResult;
import com.fentedex.baselib.entities.AiPicDbDataEntity;
import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.baselib.entities.ExtractPersonEntity;
import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.pop.PopCommentStarReminder;
import com.fentedex.baselib.pop.PopInputIllegalReminder;
import com.fentedex.baselib.pop.PopOppoCommentReminder;
import com.fentedex.baselib.utils.AudioRecordUtils;
import com.fentedex.baselib.utils.CommentManager;
import com.fentedex.baselib.utils.CountdownHelper;
import com.fentedex.baselib.utils.VipPayCountDownTimer;
import com.fentedex.yijianchengpian.manage.BgmVoiceManager;
import com.fentedex.yijianchengpian.pop.PopPaySubscribeVip;
import com.fentedex.yijianchengpian.pop.PopVoiceConfigure;
import com.fentedex.yijianchengpian.pop.SelectPersonCallback;
import com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity;
import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2;
import com.fentedex.yijianchengpian.ui.fragments.AiDrawFragment;
import com.fentedex.yijianchengpian.ui.fragments.AiVideoFragment;
import com.fentedex.yijianchengpian.ui.fragments.PrintChecker;
import com.fentedex.yijianchengpian.ui.fragments.PrinterEventListener;
import com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment;
import com.fentedex.yijianchengpian.widgets.QuateTorBgmVoiceSelectWidget;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.greendao.AbstractDao;

public final class UiTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * The first argument is stored as target and the second as type, so new UiTask(fragment, 13,
     * entity) runs branch 13 with fragment as target.
     */
    public UiTask(Object obj, int i, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (type) {
        case 0:
            CountObserver countObserver = (CountObserver) this.target;
            final CountObserver.CountCallback countCallback = (CountObserver.CountCallback) this.argument;
            int count;
            // Only the read of count is locked, and the callback runs after the lock is released,
            // so onCount never runs while this thread holds countObserver.lock.
            synchronized (countObserver.lock) {
                count = countObserver.count;
            }
            countCallback.onCount(count);
            return;
        case 1:
            // Types 1 and 2 route an upload's failure or success to the UploadTask owned by the
            // callback.
            UploadTask.Callback callback = (UploadTask.Callback) this.target;
            final Exception exception = (Exception) this.argument;
            UploadTask uploadTask = callback.uploadTask;
            uploadTask.onFailure(exception);
            return;
        case 2:
            UploadTask.Callback callback2 = (UploadTask.Callback) this.target;
            final String str2 = (String) this.argument;
            callback2.uploadTask.onSuccess(str2);
            return;
        case 3:
            AudioRecordUtils.notifyResult((AudioRecordUtils) this.target, (RecordCallback) this.argument);
            return;


            case 4:
                CommentManager commentManager = (CommentManager) this.target;
                AppContextHolder appContextHolder = (AppContextHolder) this.argument;
                // The device check picks between a popup with custom texts and the source tag
                // "_star" and the plain star-rating popup. Both are created with the application
                // context from the holder.
                if (CommentManager.isOppoDevice()) {
                    PopOppoCommentReminder popOppoCommentReminder = new PopOppoCommentReminder(appContextHolder.appContext);
                    popOppoCommentReminder.contentText.setText("给五星好评\n解锁VIP功能");
                    popOppoCommentReminder.goCommentText.setText("去评分免费领");
                    popOppoCommentReminder.afterMomentText.setText("以后花钱买");
                    popOppoCommentReminder.source = "_star";
                    popOppoCommentReminder.showPopupWindow();
                    return;
                }
                PopCommentStarReminder popCommentStarReminder = new PopCommentStarReminder(appContextHolder.appContext);
                popCommentStarReminder.showPopupWindow();
                return;

        case 5:
            Activity activity = (Activity) this.target;
            String content = (String) this.argument;
            PopInputIllegalReminder popInputIllegalReminder = new PopInputIllegalReminder(activity);
            // L receives the given content text before the popup is shown.
            popInputIllegalReminder.L(content);
            popInputIllegalReminder.showPopupWindow();
            return;
        case 6:
            BgmVoiceManager bgmVoiceManager = (BgmVoiceManager) this.target;
            final List emotions = (List) this.argument;
            PopVoiceConfigure popVoiceConfigure = bgmVoiceManager.voiceConfigure;
            // If no voice configure popup exists, the emotion list is dropped with no effect.
            if (popVoiceConfigure != null) {
                popVoiceConfigure.showEmotions(emotions);
                return;
            }
            return;
        case 7:
            PopPaySubscribeVip popPaySubscribeVip = (PopPaySubscribeVip) this.target;
            Activity payActivity = (Activity) this.argument;
            // Both texts use the price cast to int, which drops any fraction, so 29.9 becomes 29.
            // The amount text is formatted with the popup's context and the title with the
            // activity.
            String string = popPaySubscribeVip.context.getString(R.string.format_vip_price, Integer.valueOf((int) popPaySubscribeVip.price));
            String string2 = payActivity.getString(R.string.format_subscribe_title, String.valueOf((int) popPaySubscribeVip.price));
            popPaySubscribeVip.tvTitle.setText(string2);
            popPaySubscribeVip.tvPayAmount.setText(string);
            // Double-checked locking creates the shared CountdownHelper once, bound to the first
            // activity that reaches here, and later calls reuse that instance.
            if (CountdownHelper.instance == null) {
                synchronized (CountdownHelper.class) {
                    if (CountdownHelper.instance == null) {
                        CountdownHelper.instance = new CountdownHelper(payActivity);
                    }
                }
            }
            CountdownHelper countdownHelper = CountdownHelper.instance;
            com.fentedex.yijianchengpian.pop.CountDownListener countDownListener = new com.fentedex.yijianchengpian.pop.CountDownListener(popPaySubscribeVip, payActivity);
            UserBean userBean = UserManage.getUserBean();
            long currentTimeMillis = System.currentTimeMillis();
            HashMap<Integer, Long> countDownFinishMillisMap = userBean.countDownFinishMillisMap;
            // Key 10 in the user's map holds the saved finish time in epoch milliseconds, and a
            // missing entry is treated as 0.
            Long savedFinishMillis = countDownFinishMillisMap.get(10);
            long finishMillis;
            if (savedFinishMillis == null) {
                finishMillis = 0L;
            } else {
                finishMillis = savedFinishMillis;
            }
            long remainingMillis;
            // A new ten-minute countdown starts when none is saved or the saved one has run out
            if (finishMillis == 0L) {
                // 10 * 60 * 1000 is 600000 ms, so a current time of 1000000 gives a finish of
                // 1600000 and a remaining time of 600000.
                long newFinishMillis = 10 * 60L * 1000L + currentTimeMillis;
                countDownFinishMillisMap.put(10, newFinishMillis);
                remainingMillis = newFinishMillis - currentTimeMillis;
            } else {
                // A saved finish 180000 ms ahead gives a remaining time of 180000, so the
                // countdown resumes instead of restarting.
                remainingMillis = finishMillis - currentTimeMillis;
                if (remainingMillis <= 0L) {
                    long newFinishMillis = 10 * 60L * 1000L + currentTimeMillis;
                    countDownFinishMillisMap.put(10, newFinishMillis);
                    remainingMillis = newFinishMillis - currentTimeMillis;
                }
            }
            Log.d("devlog", "devlog countDownTime millis => " + remainingMillis);
            // The new timer is stored in the helper's timer field and starts at once with the
            // remaining time.
            countdownHelper.timer = new VipPayCountDownTimer(countdownHelper, remainingMillis, countDownListener).start();
            return;
        case 8:
            SelectPersonCallback selectPersonCallback = (SelectPersonCallback) this.target;
            final Response response = (Response) this.argument;
            try {
                // The body can be read only once. Loading is hidden and confirm is shown only
                // after the body has been read.
                String string3 = response.body().string();
                selectPersonCallback.popup.loadingAnimation.setVisibility(View.GONE);
                selectPersonCallback.popup.confirmButton.setVisibility(View.VISIBLE);
                ExtractPersonEntity extractPersonEntity = new JsonParser().fromJson(ExtractPersonEntity.class, string3);
                // The list is replaced only when the code is 1 and the people list is non-null and
                // non-empty. Otherwise the popup keeps its previous list, with loading already
                // hidden.
                if (extractPersonEntity.getCode().intValue() == 1 && extractPersonEntity.getResult() != null && extractPersonEntity.getResult().getPeopleList() != null && extractPersonEntity.getResult().getPeopleList().size() != 0) {
                    selectPersonCallback.popup.people = extractPersonEntity.getResult().getPeopleList();
                    selectPersonCallback.popup.personAdapter.replaceItems(selectPersonCallback.popup.people);
                    return;
                }
                return;
            } catch (IOException e) {
                e.printStackTrace();
                selectPersonCallback.popup.loadingAnimation.setVisibility(View.GONE);
                Toast.makeText(selectPersonCallback.popup.loadingAnimation.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                return;
            }
        case 9:
            AiScriptAnswerActivity.AnswerListener answerCallback = (AiScriptAnswerActivity.AnswerListener) this.target;
            final String riskText = (String) this.argument;
            // The risk text and the listener itself go to the activity's network reminder under
            // the risk-check task.
            AiScriptAnswerActivity.showNetworkRemind(answerCallback.activity, ChatTask.RiskCheck, riskText, answerCallback);
            return;
        case 10:
            AiChangeBoardListActivityV2 changeBoardActivity = (AiChangeBoardListActivityV2) this.target;
            String content2 = (String) this.argument;
            Toast.makeText(changeBoardActivity, content2, Toast.LENGTH_SHORT).show();
            return;
        case 11:
            AiDrawFragment drawFragment = (AiDrawFragment) this.target;
            final AiPicDbDataEntity data = (AiPicDbDataEntity) this.argument;
            // The item is updated in place in the adapter, and then the fragment refreshes its
            // list.
            drawFragment.adapter.updateItem(data, false);
            drawFragment.refreshList();
            return;
        case 12:
            ExchangeVideoFragment exchangeFragment = (ExchangeVideoFragment) this.target;
            final AbstractDao dao = (VideoExchangeDBEntityDao) this.argument;
            // A createTime of 0 means none is set yet. The scan sets it to the _id of the last
            // exchange-type entity, in load order, that is exchanging or in line. If none match it
            // stays 0, so the scan repeats on the next run.
            if (exchangeFragment.createTime == 0){
                List<VideoExchangeDBEntity> videoExchangeDBEntityList = dao.loadAll();
                for(VideoExchangeDBEntity videoExchangeDBEntity : videoExchangeDBEntityList){
                    if (videoExchangeDBEntity.dataType.equals(VideoExchangeDBEntity.EXCHANGE_TYPE)
                            && (videoExchangeDBEntity.getIsExchanging() || videoExchangeDBEntity.getIsInLine())){
                        exchangeFragment.createTime = videoExchangeDBEntity._id;
                    }
                }
            }
            // View work goes to ViewUpdateTask type 7 through runOnUiThread, which runs it at once
            // if this is already the UI thread and posts it otherwise.
            exchangeFragment.fragmentActivity.runOnUiThread(new ViewUpdateTask(exchangeFragment, 7, dao));
            return;
        case 13:
            ExchangeVideoFragment exchangeFragment2 = (ExchangeVideoFragment) this.target;
            VideoExchangeDBEntity videoExchangeDBEntity2 = (VideoExchangeDBEntity) this.argument;
            // After the item updates, the select button and progress hide, the hint shows, and a
            // new status query is scheduled.
            exchangeFragment2.adapter.updateItem(videoExchangeDBEntity2, false);
            exchangeFragment2.selectButton.setVisibility(View.GONE);
            exchangeFragment2.hintText.setVisibility(View.VISIBLE);
            exchangeFragment2.progressContainer.setVisibility(View.GONE);
            exchangeFragment2.scheduleQuery();
            return;
        case 14:
            AiVideoFragment videoFragment = (AiVideoFragment) this.target;
            final AiBaiduChatStreamResult result = (AiBaiduChatStreamResult) this.argument;
            videoFragment.hideLoading();
            // A new checker is made on every run, but the print listener is attached and the
            // checker posted only on the first run, while printerListener is still null. Calling
            // removeCallbacks first keeps that checker from being queued twice.
            videoFragment.printChecker = new PrintChecker(videoFragment);
            if (videoFragment.printerListener == null) {
                videoFragment.printerListener = new PrinterEventListener(videoFragment);
                videoFragment.binding.promptEdit.setOnPrintCallback(videoFragment.printerListener);
                videoFragment.handler.removeCallbacks(videoFragment.printChecker);
                videoFragment.handler.post(videoFragment.printChecker);
            }
            // The result is handed to the input's printer, and printing then starts.
            videoFragment.inputEditText.print(result);
            videoFragment.inputEditText.startPrinting();
            return;
        case 15:
            GuideCheckFragment guideFragment = (GuideCheckFragment) this.target;
            AlphaAnimation animation = (AlphaAnimation) this.argument;
            // The layout is made visible before the alpha animation starts, so the animation can
            // be seen.
            guideFragment.binding.guideLayout.setVisibility(View.VISIBLE);
            guideFragment.binding.guideLayout.startAnimation(animation);
            return;
        default:
            // Any type not listed above, including negative values, sets the widget's bgm text to
            // the entity's description.
            QuateTorBgmVoiceSelectWidget quateTorBgmVoiceSelectWidget = (QuateTorBgmVoiceSelectWidget) this.target;
            final BgmVoiceEntity bgmVoiceEntity = (BgmVoiceEntity) this.argument;
            String description = bgmVoiceEntity.description;
            quateTorBgmVoiceSelectWidget.bgmText.setText(description);
            return;
        }
    }
}
