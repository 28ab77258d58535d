/*
 * Runs the screen where a video script is produced or edited and then submitted as a video job.
 * The entry mode comes from the fromType extra. In Auto mode the script streams from
 * AiScriptManager, in Custom mode it arrives as text in the intent, and in History mode it belongs
 * to a stored task fetched by id. Streamed chunks arrive in onScriptBoardResult and the printer
 * widget types them out. The handler then polls onStreamFinished once a second until printing
 * ends. At that point it asks the model to continue, discards a refused answer, or fetches
 * music/voice suggestions and point costs. The start button audits edited text and calls
 * reportTask, and onReportTaskResult saves the chosen settings to preferences before
 * DataService.startTask. onResume registers the activity as AiScriptManager's scriptDataView, and
 * onDestroy clears that slot only if it still points here.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.yijianchengpian.R;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.AiBaiduChatMessage;
import com.fentedex.baselib.entities.AiBaiduChatStreamResult;
import com.fentedex.baselib.entities.QuateTorBornVideoPointsEntity;
import com.fentedex.baselib.entities.AiVideoTaskDetailEntity;
import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.baselib.entities.FromAIParam;
import com.fentedex.baselib.entities.IncantationBean;
import com.fentedex.baselib.entities.LastVideoSetEntity;
import com.fentedex.baselib.entities.VideoStyleEnum;
import com.fentedex.baselib.entities.WarnCheckEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.pop.PopAbbreviatedContextTool;
import com.fentedex.baselib.pop.PopIllegalReport;
import com.fentedex.baselib.pop.PopOriginalContextTool;
import com.fentedex.baselib.presenters.TextAuditPresenter;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.baselib.widgets.QuateTorPointsView;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.manage.AiScriptManager;
import com.fentedex.yijianchengpian.manage.BgmVoiceManager;
import com.fentedex.yijianchengpian.manage.ScriptTaskDetailCallback;
import com.fentedex.yijianchengpian.manage.VideoTaskManager;
import com.fentedex.yijianchengpian.pop.PopCaptionConfig;
import com.fentedex.yijianchengpian.pop.PopFeedbackWindow;
import com.fentedex.yijianchengpian.pop.PopNetworkRemind;
import com.fentedex.yijianchengpian.widgets.QuateTorBgmVoiceSelectWidget;
import com.fentedex.yijianchengpian.widgets.QuateTorContentSeekBar;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonSelectWidget;
import com.fentedex.yijianchengpian.widgets.QuateTorSecondLevelToolbar;

import app.ui.misc.CaptionStyleAdapter;
import app.ui.misc.ChoiceAdapter;
import app.ui.misc.VideoStyleAdapter;
import binding.AiScriptAnswerBinding;
import app.callback.WarnDialogHelper;
import app.adapter.ItemViewHolder;
import app.adapter.RecommendBgmVoiceObserver;
import app.device.DeviceInfoHelper;
import app.model.ChatRole;
import app.model.ChatTask;
import app.model.CreationType;
import app.model.ResultCode;
import app.model.ScriptSource;
import app.model.VideoTab;
import app.event.UiTask;
import app.init.AppInitializer;
import json.JsonParser;
import tasks.FeedbackListener;
import app.player.ShowLoadingRunnable;
import app.subtitle.CaptionStyle;
import app.subtitle.VideoSize;
import views.ViewFinder;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import razerdp.basepopup.BasePopupWindow;

public class AiScriptAnswerActivity extends BaseBindActivity<BasePresenter> implements Contact.AiVideoScriptDataView, Contact.ReportTaskDataView, Contact.RecommendBgmVoiceCallback, ItemViewHolder.ItemDragCallback, Contact.BornVideoPointsNeedCallback, CompoundButton.OnCheckedChangeListener, ItemViewHolder.ItemCheckCallback<VideoSize>, VideoTaskManager.ActionListener {
    public static final int defaultCode;
    public AiScriptAnswerBinding binding;
    /**
     * Set true when the user halts generation from the generate control. While true,
     * onScriptBoardResult still records chunks but stops forwarding them to the screen, and the
     * next tap on the control restarts generation instead of stopping it.
     */
    public boolean isStopped;
    public AiScriptPrinterCallback printerCallback;
    private AiScriptTextWatcher textWatcher;
    public FunnelEventReporter funnelReporter;
    /**
     * Entry mode from the fromType extra, compared with the ScriptSource Auto, Custom and History
     * ids. It is -1 when the extra is absent, which makes initView finish the screen. The caption
     * counter, abbreviation, report flags, task id and script type all branch on it.
     */
    public int fromType;
    public FromAIParam fromAIParam;
    public boolean scriptReady;
    public VideoSize videoSize;
    public VideoStyleEnum videoStyle;
    public QuateTorBgmVoiceSelectWidget bgmVoiceWidget;
    public BgmVoiceEntity voiceEntity;
    public BgmVoiceEntity bgmEntity;
    /**
     * Set once a suggestion reply arrives, whatever its result code. After that
     * requestRecommendBgmVoice returns at once, so suggestions are fetched at most once per
     * activity instance even if the script text changes later.
     */
    public boolean bgmLoaded;
    public QuateTorPrinterEditText printerEditText;
    /**
     * Point costs from the latest points requests. The abbreviated variant is stored under
     * KEY_SIMPLE_SCRIPT and the full script under KEY_NO_SIMPLE_SCRIPT. The map is cleared before
     * each round of requests, and the checkbox handler and the abbreviation popup read 0 for a key
     * whose reply has not come back yet.
     */
    public HashMap<String, Integer> pointsMap;
    /**
     * Copied from the showAbbreviationButton value of the latest points reply, where 1 means true.
     * updateAbbreviatedVisibility needs it before it will show the abbreviation row.
     */
    public boolean showAbbreviationButton;
    /**
     * Settings saved from the previous video job under RECORD_LAST_VIDEO_TASK_SET. While null,
     * initView falls back to the default caption text, the Size1v1 video size and the first video
     * style.
     */
    public LastVideoSetEntity lastVideoSet;
    public AiScriptAnswerRunnable answerRunnable;
    /**
     * Caption summary shown in captionConfigTv. At submit it is compared with
     * CaptionStyle.NO_CAPTION.styleName to decide whether captions are switched off.
     */
    public String captionConfigContent;
    public PopCaptionConfig popCaptionConfig;
    public ChoiceAdapter videoSizeAdapter;
    public VideoStyleAdapter videoStyleAdapter;
    /**
     * Decides isAiScript in History mode; while it is null, History mode counts as an AI script.
     */
    public AiVideoTaskDetailEntity taskDetail;
    /**
     * Supplies ownScript to getScriptType and reportTask in History mode; while null, the script
     * type is 0 and the report flag is 2.
     */
    public AiVideoTaskDetailEntity historyTaskDetail;
    public PopAbbreviatedContextTool popAbbreviated;
    /**
     * Checkbox state captured just before the abbreviation popup opens, so the choice in force
     * before the popup stays available while it is showing.
     */
    public boolean wasAbbreviated;
    public PopOriginalContextTool popOriginal;
    /**
     * Metadata of the latest stream chunk, stored by onScriptBoardResult. onStreamFinished reads
     * is_truncated, finish_reason and need_clear_history from it, so it must be set before the
     * first poll runs.
     */
    public AiBaiduChatStreamResult streamResult;
    public PopIllegalReport popIllegalReport;
    public PopNetworkRemind popNetworkRemind;
    public boolean networkRetrying;
    /**
     * 0 means no feedback has been given and 1 means a like was sent. The like branch returns
     * while the value is 1, so a like is posted at most once per screen. The dislike branch
     * returns while it is 2.
     */
    public int feedbackState = 0;
    // Polls the printer until the streamed text has been fully printed.
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This code is only a tag shared with onStreamFinished. That method removes any queued
            // copy before sending a new one, so at most one poll is pending at a time.
            if (msg.what == 4101859) {
                AiScriptAnswerActivity.this.onStreamFinished();
            }
        }
    };
    /**
     * Whether the abbreviation choice applies. initView forces it false in Auto mode.
     * refreshPointsState sets it false for AI scripts and, for user text, true only above 800
     * counted characters (801 gives true, 800 gives false).
     */
    public boolean canAbbreviate = false;
    public int subtitlePosition = 0;
    /**
     * The defaults of 0 for position and 18 for size match the default caption summary that
     * initView writes when no saved text exists.
     */
    public int subtitleSize = 18;
    public CaptionStyle captionStyle = CaptionStyle.FONT_WB;
    /**
     * Starts true and is flipped by toggleExpandScript. While it is true,
     * updateAbbreviatedVisibility never switches the abbreviation row on.
     */
    public boolean isCollapsed = true;
    public int scrollY = 0;
    public boolean pendingFlag;
    /**
     * In Auto mode updateCaptionCount does nothing until this is true; every other mode updates
     * the counter regardless of it.
     */
    public boolean countVisible = false;
    /**
     * Conversation last sent to the model, replaced by the list delivered with each
     * onScriptBoardResult. onStreamFinished extends it with an assistant turn and a continue turn
     * when a reply was cut off for length.
     */
    public List<AiBaiduChatMessage> chatMessages = new ArrayList<>();
    /**
     * Every streamed chunk concatenated since the last reset. At submit, an AI script whose editor
     * text still equals this buffer skips the text audit, and any difference sends the whole text
     * for auditing.
     */
    public StringBuilder generatedScript = new StringBuilder();

    static {
        defaultCode = 0;
    }

    /**
     * Shows the retry popup for a failed network call. The popup is created on first use and
     * reused afterwards. Its listener is replaced on each call, so a retry replays the most recent
     * task kind and parameters. If the popup is already showing, only a log line is written and
     * the earlier listener stays in place.
     */
    public static void showNetworkRemind(AiScriptAnswerActivity activity, ChatTask chatTask, Object param, Object defineParam) {
        activity.networkRetrying = false;
        BasePopupWindow remind = activity.popNetworkRemind;
        if (remind != null && remind.isShowing()) {
            androidx.lifecycle.AppLogger.logDebug("dbg ----又失败了----");
        } else {
            if (activity.popNetworkRemind == null) {
                activity.popNetworkRemind = new PopNetworkRemind(activity);
            }
            PopNetworkRemind networkRemind = activity.popNetworkRemind;
            networkRemind.listener = new AiScriptNetworkRetryListener(activity, chatTask, param, defineParam);
            networkRemind.showPopupWindow();
        }
    }

    /**
     * Opens this screen in History mode for a stored task; initView then requests that task's
     * detail using the taskID extra.
     */
    public static void intentToHistory(Activity activity, String taskId) {
        androidx.lifecycle.AppLogger.logDebug("dbg script_intentToHistory");
        Intent intent = new Intent(activity, AiScriptAnswerActivity.class);
        intent.putExtra("taskID", taskId);
        intent.putExtra("fromType", ScriptSource.History.id);
        activity.startActivity(intent);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    /**
     * Builds the view binding by hand. Each required view is looked up in turn, and missingId is
     * updated before each lookup, so when one lookup returns null the nested chain falls through
     * to the exception naming that id. For example, if btn_like is absent, the four lookups before
     * it succeed and the message ends with btn_like's resource name. Views tested only with !=
     * null must exist but are not kept in the binding.
     */
    @Override
    public final View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_script_answer, null, false);
        int missingId = R.id.scene_bgm_voice_widget;
        QuateTorBgmVoiceSelectWidget bgmVoiceWidget = (QuateTorBgmVoiceSelectWidget) ViewFinder.find(R.id.scene_bgm_voice_widget, view);
        if (bgmVoiceWidget != null) {
            missingId = R.id.asa_person_select_widget;
            QuateTorPersonSelectWidget personSelectWidget = (QuateTorPersonSelectWidget) ViewFinder.find(R.id.asa_person_select_widget, view);
            if (personSelectWidget != null) {
                missingId = R.id.adjust_loading_points;
                QuateTorPointsView pointsView = (QuateTorPointsView) ViewFinder.find(R.id.adjust_loading_points, view);
                if (pointsView != null) {
                    missingId = R.id.asa_toolbar;
                    QuateTorSecondLevelToolbar toolbar = (QuateTorSecondLevelToolbar) ViewFinder.find(R.id.asa_toolbar, view);
                    if (toolbar != null) {
                        missingId = R.id.btn_like;
                        ImageView likeIv = (ImageView) ViewFinder.find(R.id.btn_like, view);
                        if (likeIv != null) {
                            missingId = R.id.asa_report_iv;
                            ImageView reportIv = (ImageView) ViewFinder.find(R.id.asa_report_iv, view);
                            if (reportIv != null) {
                                missingId = R.id.btn_dislike;
                                ImageView dislikeIv = (ImageView) ViewFinder.find(R.id.btn_dislike, view);
                                if (dislikeIv != null) {
                                    missingId = R.id.asa_original_layout;
                                    ConstraintLayout originalLayout = (ConstraintLayout) ViewFinder.find(R.id.asa_original_layout, view);
                                    if (originalLayout != null) {
                                        missingId = R.id.asa_view_00db;
                                        if (ViewFinder.find(R.id.asa_view_00db, view) != null) {
                                            missingId = R.id.asa_abbreviated_check_box;
                                            CheckBox abbreviatedCheckBox = (CheckBox) ViewFinder.find(R.id.asa_abbreviated_check_box, view);
                                            if (abbreviatedCheckBox != null) {
                                                missingId = R.id.asa_original_check_box;
                                                CheckBox originalCheckBox = (CheckBox) ViewFinder.find(R.id.asa_original_check_box, view);
                                                if (originalCheckBox != null) {
                                                    missingId = R.id.asa_view_011e;
                                                    if (ViewFinder.find(R.id.asa_view_011e, view) != null) {
                                                        missingId = R.id.asa_abbreviated_layout;
                                                        ConstraintLayout abbreviatedLayout = (ConstraintLayout) ViewFinder.find(R.id.asa_abbreviated_layout, view);
                                                        if (abbreviatedLayout != null) {
                                                            missingId = R.id.asa_expand_layout;
                                                            ConstraintLayout expandLayout = (ConstraintLayout) ViewFinder.find(R.id.asa_expand_layout, view);
                                                            if (expandLayout != null) {
                                                                missingId = R.id.asa_video_options_layout;
                                                                ConstraintLayout videoOptionsLayout = (ConstraintLayout) ViewFinder.find(R.id.asa_video_options_layout, view);
                                                                if (videoOptionsLayout != null) {
                                                                    missingId = R.id.asa_caption_options_layout;
                                                                    ConstraintLayout captionOptionsLayout = (ConstraintLayout) ViewFinder.find(R.id.asa_caption_options_layout, view);
                                                                    if (captionOptionsLayout != null) {
                                                                        missingId = R.id.asa_size_options_layout;
                                                                        ConstraintLayout sizeOptionsLayout = (ConstraintLayout) ViewFinder.find(R.id.asa_size_options_layout, view);
                                                                        if (sizeOptionsLayout != null) {
                                                                            missingId = R.id.asa_view_0139;
                                                                            if (ViewFinder.find(R.id.asa_view_0139, view) != null) {
                                                                                missingId = R.id.ll_loading;
                                                                                LinearLayout topBarLayout = (LinearLayout) ViewFinder.find(R.id.ll_loading, view);
                                                                                if (topBarLayout != null) {
                                                                                    missingId = R.id.asa_view_0166;
                                                                                    if (ViewFinder.find(R.id.asa_view_0166, view) != null) {
                                                                                        missingId = R.id.tv_download_text;
                                                                                        QuateTorPrinterEditText scriptEditText = (QuateTorPrinterEditText) ViewFinder.find(R.id.tv_download_text, view);
                                                                                        if (scriptEditText != null) {
                                                                                            missingId = R.id.asa_content_group;
                                                                                            Group contentGroup = (Group) ViewFinder.find(R.id.asa_content_group, view);
                                                                                            if (contentGroup != null) {
                                                                                                missingId = R.id.asa_tips_group;
                                                                                                Group tipsGroup = (Group) ViewFinder.find(R.id.asa_tips_group, view);
                                                                                                if (tipsGroup != null) {
                                                                                                    missingId = R.id.asa_arrow_iv;
                                                                                                    ImageView arrowIv = (ImageView) ViewFinder.find(R.id.asa_arrow_iv, view);
                                                                                                    if (arrowIv != null) {
                                                                                                        missingId = R.id.asa_view_02c1;
                                                                                                        if (ViewFinder.find(R.id.asa_view_02c1, view) != null) {
                                                                                                            missingId = R.id.lottie_ai_video_scroll_hint;
                                                                                                            ImageView scrollDownIv = (ImageView) ViewFinder.find(R.id.lottie_ai_video_scroll_hint, view);
                                                                                                            if (scrollDownIv != null) {
                                                                                                                missingId = R.id.asa_loading_view;
                                                                                                                LottieAnimationView loadingView = (LottieAnimationView) ViewFinder.find(R.id.asa_loading_view, view);
                                                                                                                if (loadingView != null) {
                                                                                                                    missingId = R.id.asa_generate_state_iv;
                                                                                                                    ImageView generateStateIv = (ImageView) ViewFinder.find(R.id.asa_generate_state_iv, view);
                                                                                                                    if (generateStateIv != null) {
                                                                                                                        missingId = R.id.asa_view_034f;
                                                                                                                        if (ViewFinder.find(R.id.asa_view_034f, view) != null) {
                                                                                                                            missingId = R.id.asa_regenerate_layout;
                                                                                                                            LinearLayout regenerateLayout = (LinearLayout) ViewFinder.find(R.id.asa_regenerate_layout, view);
                                                                                                                            if (regenerateLayout != null) {
                                                                                                                                missingId = R.id.asa_simplify_layout;
                                                                                                                                LinearLayout simplifyLayout = (LinearLayout) ViewFinder.find(R.id.asa_simplify_layout, view);
                                                                                                                                if (simplifyLayout != null) {
                                                                                                                                    missingId = R.id.asa_generate_control_layout;
                                                                                                                                    LinearLayout generateControlLayout = (LinearLayout) ViewFinder.find(R.id.asa_generate_control_layout, view);
                                                                                                                                    if (generateControlLayout != null) {
                                                                                                                                        missingId = R.id.asa_view_0377;
                                                                                                                                        if (ViewFinder.find(R.id.asa_view_0377, view) != null) {
                                                                                                                                            missingId = R.id.style_config_first_list;
                                                                                                                                            RecyclerView videoSizeRecyclerView = (RecyclerView) ViewFinder.find(R.id.style_config_first_list, view);
                                                                                                                                            if (videoSizeRecyclerView != null) {
                                                                                                                                                missingId = R.id.style_config_second_list;
                                                                                                                                                RecyclerView videoStyleRecyclerView = (RecyclerView) ViewFinder.find(R.id.style_config_second_list, view);
                                                                                                                                                if (videoStyleRecyclerView != null) {
                                                                                                                                                    missingId = R.id.asa_expand_title_layout;
                                                                                                                                                    RelativeLayout expandTitleLayout = (RelativeLayout) ViewFinder.find(R.id.asa_expand_title_layout, view);
                                                                                                                                                    if (expandTitleLayout != null) {
                                                                                                                                                        missingId = R.id.asa_scroll_view;
                                                                                                                                                        NestedScrollView scrollView = (NestedScrollView) ViewFinder.find(R.id.asa_scroll_view, view);
                                                                                                                                                        if (scrollView != null) {
                                                                                                                                                            missingId = R.id.sv_script;
                                                                                                                                                            ScrollView scriptScrollView = (ScrollView) ViewFinder.find(R.id.sv_script, view);
                                                                                                                                                            if (scriptScrollView != null) {
                                                                                                                                                                missingId = R.id.asa_abbreviated_tv;
                                                                                                                                                                TextView abbreviatedTv = (TextView) ViewFinder.find(R.id.asa_abbreviated_tv, view);
                                                                                                                                                                if (abbreviatedTv != null) {
                                                                                                                                                                    missingId = R.id.asa_title_tv;
                                                                                                                                                                    TextView titleTv = (TextView) ViewFinder.find(R.id.asa_title_tv, view);
                                                                                                                                                                    if (titleTv != null) {
                                                                                                                                                                        missingId = R.id.asa_word_count_tv;
                                                                                                                                                                        TextView wordCountTv = (TextView) ViewFinder.find(R.id.asa_word_count_tv, view);
                                                                                                                                                                        if (wordCountTv != null) {
                                                                                                                                                                            missingId = R.id.tv_born_video;
                                                                                                                                                                            TextView startVideoTv = (TextView) ViewFinder.find(R.id.tv_born_video, view);
                                                                                                                                                                            if (startVideoTv != null) {
                                                                                                                                                                                missingId = R.id.asa_clear_iv;
                                                                                                                                                                                ImageView clearIv = (ImageView) ViewFinder.find(R.id.asa_clear_iv, view);
                                                                                                                                                                                if (clearIv != null) {
                                                                                                                                                                                    missingId = R.id.asa_length_tips_tv;
                                                                                                                                                                                    TextView lengthTipsTv = (TextView) ViewFinder.find(R.id.asa_length_tips_tv, view);
                                                                                                                                                                                    if (lengthTipsTv != null) {
                                                                                                                                                                                        missingId = R.id.asa_copy_tv;
                                                                                                                                                                                        TextView copyTv = (TextView) ViewFinder.find(R.id.asa_copy_tv, view);
                                                                                                                                                                                        if (copyTv != null) {
                                                                                                                                                                                            missingId = R.id.tv_ai_video_tip;
                                                                                                                                                                                            TextView startTipsTv = (TextView) ViewFinder.find(R.id.tv_ai_video_tip, view);
                                                                                                                                                                                            if (startTipsTv != null) {
                                                                                                                                                                                                missingId = R.id.asa_view_0652;
                                                                                                                                                                                                if (ViewFinder.find(R.id.asa_view_0652, view) != null) {
                                                                                                                                                                                                    missingId = R.id.asa_consume_vip_tips_tv;
                                                                                                                                                                                                    TextView consumeVipTipsTv = (TextView) ViewFinder.find(R.id.asa_consume_vip_tips_tv, view);
                                                                                                                                                                                                    if (consumeVipTipsTv != null) {
                                                                                                                                                                                                        missingId = R.id.asa_original_tv;
                                                                                                                                                                                                        TextView originalTv = (TextView) ViewFinder.find(R.id.asa_original_tv, view);
                                                                                                                                                                                                        if (originalTv != null) {
                                                                                                                                                                                                            missingId = R.id.asa_expand_tv;
                                                                                                                                                                                                            TextView expandTv = (TextView) ViewFinder.find(R.id.asa_expand_tv, view);
                                                                                                                                                                                                            if (expandTv != null) {
                                                                                                                                                                                                                missingId = R.id.asa_view_06c1;
                                                                                                                                                                                                                if (ViewFinder.find(R.id.asa_view_06c1, view) != null) {
                                                                                                                                                                                                                    missingId = R.id.asa_generate_state_tv;
                                                                                                                                                                                                                    TextView generateStateTv = (TextView) ViewFinder.find(R.id.asa_generate_state_tv, view);
                                                                                                                                                                                                                    if (generateStateTv != null) {
                                                                                                                                                                                                                        missingId = R.id.asa_caption_config_tv;
                                                                                                                                                                                                                        TextView captionConfigTv = (TextView) ViewFinder.find(R.id.asa_caption_config_tv, view);
                                                                                                                                                                                                                        if (captionConfigTv != null) {
                                                                                                                                                                                                                            missingId = R.id.asa_view_06dc;
                                                                                                                                                                                                                            if (ViewFinder.find(R.id.asa_view_06dc, view) != null) {
                                                                                                                                                                                                                                missingId = R.id.asa_view_0706;
                                                                                                                                                                                                                                if (ViewFinder.find(R.id.asa_view_0706, view) != null) {
                                                                                                                                                                                                                                    missingId = R.id.asa_view_0708;
                                                                                                                                                                                                                                    if (ViewFinder.find(R.id.asa_view_0708, view) != null) {
                                                                                                                                                                                                                                        missingId = R.id.asa_size_title_tv;
                                                                                                                                                                                                                                        TextView sizeTitleTv = (TextView) ViewFinder.find(R.id.asa_size_title_tv, view);
                                                                                                                                                                                                                                        if (sizeTitleTv != null) {
                                                                                                                                                                                                                                            missingId = R.id.asa_view_070e;
                                                                                                                                                                                                                                            if (ViewFinder.find(R.id.asa_view_070e, view) != null) {
                                                                                                                                                                                                                                                missingId = R.id.asa_collapse_mask_view;
                                                                                                                                                                                                                                                View collapseMaskView = ViewFinder.find(R.id.asa_collapse_mask_view, view);
                                                                                                                                                                                                                                                if (collapseMaskView != null) {
                                                                                                                                                                                                                                                    missingId = R.id.asa_start_tips_layout;
                                                                                                                                                                                                                                                    ConstraintLayout startTipsLayout = (ConstraintLayout) ViewFinder.find(R.id.asa_start_tips_layout, view);
                                                                                                                                                                                                                                                    if (startTipsLayout != null) {
                                                                                                                                                                                                                                                        // The inflated root must itself be a
                                                                                                                                                                                                                                                        // ConstraintLayout. It is both the binding's root
                                                                                                                                                                                                                                                        // and the content view returned to the base class.
                                                                                                                                                                                                                                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                                                                                                                                                                                                        this.binding = new AiScriptAnswerBinding(rootLayout, bgmVoiceWidget, personSelectWidget, pointsView, toolbar, likeIv, reportIv, dislikeIv, originalLayout, abbreviatedCheckBox, originalCheckBox, abbreviatedLayout, expandLayout, videoOptionsLayout, captionOptionsLayout, sizeOptionsLayout, topBarLayout, scriptEditText, contentGroup, tipsGroup, arrowIv, scrollDownIv, loadingView, generateStateIv, regenerateLayout, simplifyLayout, generateControlLayout, videoSizeRecyclerView, videoStyleRecyclerView, expandTitleLayout, scrollView, scriptScrollView, abbreviatedTv, titleTv, wordCountTv, startVideoTv, clearIv, lengthTipsTv, copyTv, startTipsTv, consumeVipTipsTv, originalTv, expandTv, generateStateTv, captionConfigTv, sizeTitleTv, collapseMaskView, startTipsLayout);
                                                                                                                                                                                                                                                        return rootLayout;
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName yields the package:type/name
        // form of the last id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void initData() {
        androidx.lifecycle.AppLogger.logDebug("dbg script_initData");
    }

    /**
     * Cleanup happens only while the printer is still typing. It drops the printer's queued steps,
     * cancels every call on AiScriptManager's shared OkHttp client (whoever issued it), and
     * removes the polling message so onStreamFinished stops running. Once printing has finished,
     * nothing is cancelled here.
     */
    @Override
    public final void releaseResources() {
        QuateTorPrinterEditText quateTorPrinterEditText = this.printerEditText;
        if (!quateTorPrinterEditText.printFinished) {
            quateTorPrinterEditText.printHandler.removeCallbacksAndMessages(null);
            OkHttpClient okHttpClient = AiScriptManager.getInstance().httpClient;
            if (okHttpClient != null) {
                okHttpClient.dispatcher().cancelAll();
            }
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Wires the screen and loads its content according to fromType. onNewIntent runs it again, so
     * steps that must not repeat are guarded: the text watcher is added only once, and videoSize
     * and videoStyle are filled only while null, which keeps a choice made before the new intent.
     * Click listeners are simply set again.
     */
    @Override
    public final void initView() {
        StatusBarUtils.setStatusBarStyle(this, 0, false);
        getWindow().setNavigationBarColor(getColor(R.color.color_0D0E17));
        this.pointsMap = new HashMap<>();
        this.funnelReporter = FunnelEventReporter.getInstance(this);
        this.binding.toolbar.setOnAiVideoToolBarClickListener(this);
        QuateTorPrinterEditText quateTorPrinterEditText = this.binding.scriptEditText;
        this.printerEditText = quateTorPrinterEditText;
        quateTorPrinterEditText.setWidgetEditable(true);
        this.bgmVoiceWidget = this.binding.bgmVoiceWidget;
        // Previous job settings are stored as JSON. An empty preference leaves lastVideoSet
        // untouched, which means null on the first run.
        if (!TextUtils.isEmpty(PrefsHelper.getLastVideoTaskSet())) {
            this.lastVideoSet = new JsonParser().fromJson(LastVideoSetEntity.class, PrefsHelper.getLastVideoTaskSet());
        }
        // Cleared on every run and rebuilt only in Auto mode. In the other modes reportTask sends
        // an empty command and inspiration id "0", and getScriptTaskId never reads it.
        this.fromAIParam = null;
        this.binding.captionConfigTv.setOnClickListener(this);
        this.binding.abbreviatedTv.setOnClickListener(this);
        this.binding.expandTitleLayout.setOnClickListener(this);
        this.binding.expandLayout.setOnClickListener(this);
        this.binding.startVideoTv.setOnClickListener(this);
        this.binding.clearIv.setOnClickListener(this);
        this.binding.regenerateLayout.setOnClickListener(this);
        this.binding.simplifyLayout.setOnClickListener(this);
        this.binding.generateControlLayout.setOnClickListener(this);
        this.binding.copyTv.setOnClickListener(this);
        this.binding.likeIv.setOnClickListener(this);
        this.binding.reportIv.setOnClickListener(this);
        this.binding.dislikeIv.setOnClickListener(this);
        this.binding.scrollDownIv.setOnClickListener(this);
        this.binding.originalTv.setOnClickListener(this);
        LastVideoSetEntity lastVideoSetEntity = this.lastVideoSet;
        if (lastVideoSetEntity != null) {
            this.captionConfigContent = lastVideoSetEntity.captionConfigContent;
            // A saved set with no caption text gets the default summary, and the current subtitle
            // fields (0 and 18 on a first run) are written into it. That way the two reads below
            // return those values instead of whatever the entity held.
            if (TextUtils.isEmpty(this.captionConfigContent)) {
                this.captionConfigContent = "白字黑边/18号字/位置底部";
                this.lastVideoSet.setSubtitlePosition(this.subtitlePosition);
                this.lastVideoSet.setSubtitleSize(this.subtitleSize);
            }
            this.subtitlePosition = this.lastVideoSet.getSubtitlePosition();
            this.subtitleSize = this.lastVideoSet.getSubtitleSize();
            // Linear search of CaptionStyle.captionStyleList for the saved style id. An id
            // matching the third entry stops at index 2, and an id not in the list ends the loop
            // with FONT_WB.
            int captionStyleId = this.lastVideoSet.captionStyleId;
            int styleIndex = 0;
            while (true) {
                CaptionStyle style;
                if (styleIndex < CaptionStyle.captionStyleList.size()) {
                    style = CaptionStyle.captionStyleList.get(styleIndex);
                    if (style.styleId != captionStyleId) {
                        styleIndex++;
                        continue;
                    }
                } else {
                    style = CaptionStyle.FONT_WB;
                }
                this.captionStyle = style;
                break;
            }
        } else {
            // With no saved settings, only the summary is set; the subtitle fields and
            // captionStyle keep their initial values of 0, 18 and FONT_WB.
            this.captionConfigContent = "白字黑边/18号字/位置底部";
        }
        androidx.lifecycle.AppLogger.logError("字幕配置文案 default = " + this.captionConfigContent);
        this.binding.captionConfigTv.setText(this.captionConfigContent);
        this.binding.expandTitleLayout.setOnClickListener(this);
        // Checkbox changes go to onCheckedChanged, which swaps the displayed cost between the
        // abbreviated and full figures held in pointsMap.
        this.binding.abbreviatedCheckBox.setOnCheckedChangeListener(this);
        if (this.textWatcher == null) {
            this.textWatcher = new AiScriptTextWatcher(this);
            this.printerEditText.addTextChangedListener(this.textWatcher);
        }
        this.binding.scrollView.setOnScrollChangeListener(new ScriptScrollListener(this));
        Intent intent = getIntent();
        // -1 is the default passed to getIntExtra, so it means the extra was missing. finish()
        // does not return from this method, so the code after this if/else still runs.
        int type = intent.getIntExtra("fromType", -1);
        this.fromType = type;
        if (type == -1) {
            DeviceInfoHelper.showToast(this, "请检查网络后重试");
            finish();
        } else {
            // Auto mode starts streaming at once. FromAIParam bundles the task id, title,
            // inspiration id and command from the extras. The command becomes the only user
            // message, the system text comes from UserManage.getIncantation(2), and the use is
            // then recorded against funcDailyLimitTagB. Unlike startGeneration, this path does not
            // check FuncPermUtil first.
            if (type == ScriptSource.Auto.id) {
                this.canAbbreviate = false;
                this.fromAIParam = new FromAIParam(intent.getStringExtra("taskID"), intent.getStringExtra("VIDEO_TITLE"), intent.getIntExtra("inspirationId", 0), intent.getStringExtra("command"));
                this.binding.topBarLayout.setVisibility(View.GONE);
                showLoading();
                IncantationBean incantationBean = UserManage.getIncantation(2);
                AiScriptManager aiScriptManager = AiScriptManager.getInstance();
                ArrayList<AiBaiduChatMessage> messages = buildChatMessages();
                aiScriptManager.requestAiReply(incantationBean.getSystemContent(), messages);
                UserManage.recordFuncUse(UserManage.funcDailyLimitTagB);
            }
            // Custom mode shows the passed text at once without the typing effect, refreshes the
            // counter, enables editing and starts the two points requests. The top bar, the
            // new-talk button and the tips are hidden whether or not any text was passed.
            if (this.fromType == ScriptSource.Custom.id) {
                String stringExtra = intent.getStringExtra("KEY_BUNDLE_DATA");
                if (!TextUtils.isEmpty(stringExtra)) {
                    this.printerEditText.setTextNow(stringExtra);
                    updateCaptionCount(stringExtra);
                    this.printerEditText.setEnabled(true);
                    refreshPointsState();
                }
                this.binding.topBarLayout.setVisibility(View.GONE);
                this.binding.toolbar.setNewTalkVisible(false);
                this.binding.tipsGroup.setVisibility(View.GONE);
                // Passed text that already reaches UserManage.maxShortSide counted characters
                // shows the length tip and hides the clear button. A posted action with code 13
                // then runs two seconds later.
                if (!TextUtils.isEmpty(stringExtra) && countChars(stringExtra) >= UserManage.maxShortSide) {
                    this.binding.lengthTipsTv.setVisibility(View.VISIBLE);
                    this.binding.clearIv.setVisibility(View.GONE);
                    this.handler.postDelayed(new androidx.activity.PostedActionRunnable(13, this), 2000L);
                }
            }
            // History mode enables the start button immediately. The task detail is loaded
            // asynchronously and its response is handled by ScriptTaskDetailCallback.
            if (this.fromType == ScriptSource.History.id) {
                androidx.lifecycle.AppLogger.logDebug("devlog 从历史记录页面进入");
                this.binding.startVideoTv.setEnabled(true);
                // The detail reply is handled by ScriptTaskDetailCallback. Until it arrives,
                // isAiScript and getScriptType use their History fallbacks, and the start button
                // is already enabled.
                String taskId = intent.getStringExtra("taskID");
                AppInitializer.getCurrentActivity();
                String acsParam = RequestParamsUtil.getAcsParam();
                String url = "https://app.videoapp.example".concat("/papp/ai_video/task_detail");
                DataService.postEnqueue(new FormBody.Builder().add("taskId", taskId).add("acsparam", acsParam)
                        .add("appCode", "YOUR_APP_CODE").build(), url, new ScriptTaskDetailCallback(this));
            }
        }
        // Restores the saved size by matching VideoSize ids. A saved id that matches no value, or
        // having no saved settings at all, gives Size1v1.
        if (this.videoSize == null) {
            LastVideoSetEntity lastVideoSetEntity2 = this.lastVideoSet;
            if (lastVideoSetEntity2 != null) {
                int savedSize = lastVideoSetEntity2.getVideoSize();
                VideoSize[] values = VideoSize.values();
                int length = values.length;
                int sizeIndex = 0;
                VideoSize selectedSize;
                while (true) {
                    if (sizeIndex >= length) {
                        selectedSize = VideoSize.Size1v1;
                        break;
                    }
                    selectedSize = values[sizeIndex];
                    if (selectedSize.id == savedSize) {
                        break;
                    }
                    sizeIndex++;
                }
                this.videoSize = selectedSize;
            } else {
                this.videoSize = VideoSize.Size1v1;
            }
        }
        // Uses the saved style enum if settings exist, otherwise the first entry of
        // VideoStyleEnum.getVideoStyleList().
        if (this.videoStyle == null) {
            LastVideoSetEntity lastVideoSetEntity3 = this.lastVideoSet;
            if (lastVideoSetEntity3 != null) {
                this.videoStyle = lastVideoSetEntity3.getVideoStyleEnum();
            } else {
                this.videoStyle = VideoStyleEnum.getVideoStyleList().get(0);
            }
        }
        // Empty baseline for the audit comparison at submit; onScriptBoardResult appends each
        // streamed chunk to it.
        this.generatedScript = new StringBuilder();
        this.videoSizeAdapter = new ChoiceAdapter(this, 1);
        ArrayList arrayList = new ArrayList<>();
        Collections.addAll(arrayList, VideoSize.values());
        // The span count equals the number of VideoSize values and orientation 1 is vertical, so
        // all sizes sit side by side in one row. Taps come back through onItemCheck because
        // itemCheckCallback is this activity.
        this.binding.videoSizeRecyclerView.setLayoutManager(new GridLayoutManager(this, arrayList.size(), 1, false));
        this.binding.videoSizeRecyclerView.setAdapter(this.videoSizeAdapter);
        this.videoSizeAdapter.replaceItems(arrayList);
        this.videoSizeAdapter.itemCheckCallback = this;
        this.videoStyleAdapter = new VideoStyleAdapter(this);
        this.videoStyleAdapter.itemDragCallback = this;
        // Orientation 0 is horizontal. Taps on a style come back through onHandleDragClick, and
        // the styles themselves arrive asynchronously through VideoStyleQueryCallback.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 0, false);
        this.binding.videoStyleRecyclerView.setAdapter(this.videoStyleAdapter);
        this.binding.videoStyleRecyclerView.setLayoutManager(linearLayoutManager);
        this.binding.videoStyleRecyclerView.addOnScrollListener(new AiScriptScrollListener(this));
        DataService.getEnqueue("https://app.videoapp.example/papp/ai_video/query_video_style", new VideoStyleQueryCallback(this));
    }

    /**
     * The expand label's text is the state. If it reads the collapse word the panel is open and
     * this call closes it; any other text opens it. Changing the label strings therefore changes
     * which branch runs.
     */
    public final void toggleExpandScript() {
        if (this.binding.expandTv.getText().toString().equals("收起")) {
            this.binding.topBarLayout.setBackground(null);
            this.binding.collapseMaskView.setVisibility(View.VISIBLE);
            androidx.lifecycle.AppLogger.logError("键盘 执行收起");
            // Collapsing hides every option panel directly, including the abbreviation and
            // original rows, and flips the arrow. The posted action with code 8 runs 100 ms later.
            this.isCollapsed = true;
            this.binding.expandTv.setText("展开");
            this.binding.sizeOptionsLayout.setVisibility(View.GONE);
            this.binding.abbreviatedLayout.setVisibility(View.GONE);
            this.binding.originalLayout.setVisibility(View.GONE);
            this.binding.videoOptionsLayout.setVisibility(View.GONE);
            this.binding.arrowIv.setRotation(180.0f);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.binding.expandLayout.getLayoutParams();
            this.binding.bgmVoiceWidget.setVisibility(View.GONE);
            this.binding.captionOptionsLayout.setVisibility(View.GONE);
            this.binding.personSelectWidget.setVisibility(View.GONE);
            this.handler.postDelayed(new androidx.core.widget.UiActionCaseRunnable(8, this), 100L);
        } else {
            this.binding.collapseMaskView.setVisibility(View.GONE);
            this.binding.topBarLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_tlr_corner_solid_191c2c_16dp));
            androidx.lifecycle.AppLogger.logError("键盘 执行展开");
            // The scroll offset is saved before the panels become visible and change the content
            // height.
            this.scrollY = this.binding.scrollView.getScrollY();
            this.isCollapsed = false;
            this.binding.arrowIv.setRotation(0.0f);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.binding.expandLayout.getLayoutParams();
            this.binding.expandTv.setText("收起");
            this.binding.sizeOptionsLayout.setVisibility(View.VISIBLE);
            this.binding.videoOptionsLayout.setVisibility(View.VISIBLE);
            this.binding.personSelectWidget.setVisibility(View.VISIBLE);
            this.binding.bgmVoiceWidget.setVisibility(View.VISIBLE);
            this.binding.captionOptionsLayout.setVisibility(View.VISIBLE);
            this.binding.expandTitleLayout.setVisibility(View.VISIBLE);
            QuateTorPersonSelectWidget quateTorPersonSelectWidget = this.binding.personSelectWidget;
            // The person widget receives the selected style's supported characters, the current
            // script and the style number as text (style 3 becomes "3"). With no style chosen, the
            // first entry of getVideoStyleList supplies both the characters and the number.
            String scriptContent = getScriptContent();
            StringBuilder sb;
            Integer style;
            if (this.videoStyle == null) {
                sb = new StringBuilder();
                style = VideoStyleEnum.getVideoStyleList().get(0).getVideoStyle();
            } else {
                sb = new StringBuilder();
                style = this.videoStyle.videoStyle;
            }
            String str = sb.append(style).append("").toString();
            VideoStyleEnum videoStyleEnum = this.videoStyle;
            quateTorPersonSelectWidget.updateVideoParams(videoStyleEnum == null ? VideoStyleEnum.getVideoStyleList().get(0).getSupportSelectCharacter() : videoStyleEnum.getSupportSelectCharacter(), scriptContent, str);
            androidx.lifecycle.AppLogger.logDebug("dbg initControlShow");
            // Called after isCollapsed has become false, so the abbreviation row can appear here
            // when its other conditions hold.
            updateAbbreviatedVisibility();
        }
    }

    /**
     * Refreshes the counter as count/limit, where UserManage.pollIntervalMillis is the limit, and
     * also updates the clear button. In Auto mode nothing happens until countVisible is set, and
     * even then the clear button can only be hidden at zero, never shown. A count above the limit
     * is coloured red with HTML. For example, with a limit of 1000, a count of 1000 reads
     * 1000/1000 plainly, while 1001 shows 1001 in red over /1000.
     */
    public final void updateCaptionCount(String str) {
        int countChars = countChars(str);
        if (this.countVisible || this.fromType != ScriptSource.Auto.id) {
            if (countChars == 0) {
                this.binding.clearIv.setVisibility(View.GONE);
            } else if (this.fromType != ScriptSource.Auto.id) {
                this.binding.clearIv.setVisibility(View.VISIBLE);
            }
            if (countChars > UserManage.pollIntervalMillis) {
                this.binding.wordCountTv.setText(Html.fromHtml("<font color='#FF0000'>" + countChars + "</font>/" + UserManage.pollIntervalMillis));
            } else {
                this.binding.wordCountTv.setText(String.format("%s/%s", Integer.valueOf(countChars), Integer.valueOf(UserManage.pollIntervalMillis)));
            }
        }
    }

    /**
     * Builds only the opening user turn: the Auto command, or for any other mode a fixed prompt
     * asking for a random story. The result always holds exactly one message, and each call
     * creates a new list, so callers may append to it freely.
     */
    public final ArrayList<AiBaiduChatMessage> buildChatMessages() {
        ArrayList<AiBaiduChatMessage> arrayList = new ArrayList<>();
        if (this.fromType == ScriptSource.Auto.id) {
            AiBaiduChatMessage aiBaiduChatMessage = new AiBaiduChatMessage();
            aiBaiduChatMessage.role = ChatRole.User.role;
            aiBaiduChatMessage.content = this.fromAIParam.getCommand();
            arrayList.add(aiBaiduChatMessage);
            return arrayList;
        }
        int historyId = ScriptSource.History.id;
        AiBaiduChatMessage aiBaiduChatMessage2 = new AiBaiduChatMessage();
        aiBaiduChatMessage2.role = ChatRole.User.role;
        aiBaiduChatMessage2.content = "生成一段随机小说";
        arrayList.add(aiBaiduChatMessage2);
        return arrayList;
    }

    /**
     * Whether the video should use the abbreviated script. When the abbreviation row is visible,
     * the checkbox decides. When it is hidden, Auto mode gives false and the other modes go by
     * length, so a hidden row with 801 counted characters still gives true and one with 800 gives
     * false.
     */
    public final boolean isAbbreviated() {
        if (this.binding.abbreviatedLayout.getVisibility() == View.VISIBLE) {
            return this.binding.abbreviatedCheckBox.isChecked();
        }
        if (this.fromType == ScriptSource.Auto.id) {
            return false;
        }
        return countChars(getScriptContent()) > 800;
    }

    /**
     * Auto is always an AI script and Custom never is. History follows the loaded taskDetail, and
     * any unknown mode, or History before the detail has loaded, falls through to true.
     */
    public final boolean isAiScript() {
        int type = this.fromType;
        if (type == ScriptSource.Auto.id) {
            return true;
        }
        if (type == ScriptSource.Custom.id) {
            return false;
        }
        if (type == ScriptSource.History.id) {
            AiVideoTaskDetailEntity aiVideoTaskDetailEntity = this.taskDetail;
            if (aiVideoTaskDetailEntity != null) {
                return aiVideoTaskDetailEntity.getIsAiScript();
            }
        }
        return true;
    }

    /**
     * Never returns null; an editor with no Editable yields an empty string.
     */
    public final String getScriptContent() {
        Editable text = this.printerEditText.getText();
        return text == null ? "" : text.toString();
    }

    /**
     * The script type sent with audit reports: 0 for Auto, 1 for Custom, and the loaded detail's
     * ownScript in History mode. It is 0 before the detail loads or for any other mode.
     */
    public final int getScriptType() {
        int type = this.fromType;
        if (type == ScriptSource.Auto.id) {
            return 0;
        }
        if (type == ScriptSource.Custom.id) {
            return 1;
        }
        if (type == ScriptSource.History.id && this.historyTaskDetail != null) {
            androidx.lifecycle.AppLogger.logDebug("dbg getScriptType_aiVideoTaskDetailEntity.ownScript=" + this.historyTaskDetail.ownScript);
            return this.historyTaskDetail.ownScript;
        }
        return 0;
    }

    /**
     * Only Auto mode has a task id. Custom and History both return an empty string, so the like
     * branch posts nothing and the report popup gets empty question text.
     */
    public final String getScriptTaskId() {
        int type = this.fromType;
        if (type == ScriptSource.Auto.id) {
            return this.fromAIParam.getTaskID();
        }
        if (type == ScriptSource.Custom.id) {
            return "";
        }
        int historyId = ScriptSource.History.id;
        return "";
    }

    // Counts characters, ignoring line breaks and spaces.
    public final int countChars(String str) {
        return str.replaceAll("\n", "").replaceAll(" ", "").length();
    }

    /**
     * Checks visibility on the calling thread but dismisses on the UI thread, so network callbacks
     * can call it. The popup field is read again when the runnable runs.
     */
    public final void dismissNetworkRemind() {
        BasePopupWindow remind = this.popNetworkRemind;
        if (remind != null && remind.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AiScriptAnswerActivity.this.popNetworkRemind.dismiss();
                }
            });
        }
    }

    /**
     * The abbreviation row is shown only when the user is a VIP, canAbbreviate holds, the text has
     * at least 800 counted characters, the last points reply allowed the button, and the panel is
     * expanded. In that last case, while collapsed, the row is left exactly as it was. For
     * example, a VIP with 900 characters on an expanded panel sees the row, but with 799
     * characters it is hidden.
     */
    public final void updateAbbreviatedVisibility() {
        if (UserManage.isVip() && this.canAbbreviate) {
            if (countChars(getScriptContent()) < 800) {
                this.binding.abbreviatedLayout.setVisibility(View.GONE);
            } else if (this.showAbbreviationButton) {
                if (!this.isCollapsed) {
                    this.binding.abbreviatedLayout.setVisibility(View.VISIBLE);
                }
            } else {
                this.binding.abbreviatedLayout.setVisibility(View.GONE);
            }
        } else {
            this.binding.abbreviatedLayout.setVisibility(View.GONE);
        }
        // Without the abbreviation choice there is nothing to pay for, so the VIP cost tip is
        // hidden.
        if (!this.canAbbreviate) {
            this.binding.consumeVipTipsTv.setVisibility(View.GONE);
        }
        // The original-text row always copies the abbreviation row's final visibility, which is
        // also what decides whether its checkbox counts at submit.
        if (this.binding.abbreviatedLayout.getVisibility() == View.VISIBLE) {
            this.binding.originalLayout.setVisibility(View.VISIBLE);
        } else {
            this.binding.originalLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Posted to the UI thread because stream callbacks and the poll loop call it.
     */
    public final void updateLoadingState(boolean z) {
        runOnUiThread(new AiScriptAnswerToggleRunnable(this, z));
    }

    /**
     * A tap in the style list moves the highlight and stores the style; toggleExpandScript and the
     * submit path read videoStyle later.
     */
    @Override
    public final void onHandleDragClick(ItemViewHolder itemViewHolder, View view, Object obj, int position) {
        VideoStyleEnum videoStyleEnum = (VideoStyleEnum) obj;
        this.videoStyleAdapter.setSelectedPosition(position);
        this.videoStyle = videoStyleEnum;
    }

    /**
     * Shows the given cost and decides the VIP cost tip. The tip is visible only when
     * canAbbreviate holds, the abbreviation box is unchecked and the text has at least 800 counted
     * characters. The length check runs last and overrides the earlier decision.
     */
    public final void updatePointsCount(int points) {
        this.binding.pointsView.setPointsCount(points);
        if (this.canAbbreviate) {
            if (this.binding.abbreviatedCheckBox.isChecked()) {
                this.binding.consumeVipTipsTv.setVisibility(View.GONE);
            } else {
                this.binding.consumeVipTipsTv.setVisibility(View.VISIBLE);
            }
        } else {
            this.binding.consumeVipTipsTv.setVisibility(View.GONE);
        }
        if (countChars(getScriptContent()) < 800) {
            this.binding.consumeVipTipsTv.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a task report whose reply reaches onReportTaskResult. scriptFlag is 2 for Auto and 1
     * for Custom. History gives 1 only when the loaded detail has ownScript 1 and 2 otherwise, and
     * any other mode gives 2. The defineParam string is what onReportTaskResult compares against
     * startBornVideo.
     */
    public final void reportTask(int auditType, String extra, String content, String defineParam) {
        int type = this.fromType;
        ScriptSource auto = ScriptSource.Auto;
        int scriptFlag;
        if (type != auto.id) {
            int customId = ScriptSource.Custom.id;
            scriptFlag = 1;
            if (type != customId) {
                if (type == ScriptSource.History.id) {
                    AiVideoTaskDetailEntity detail = this.historyTaskDetail;
                    if (detail == null || detail.ownScript != 1) {
                        scriptFlag = 2;
                    }
                } else {
                    scriptFlag = 2;
                }
            }
        } else {
            scriptFlag = 2;
        }
        FromAIParam param = this.fromAIParam;
        // Command and inspiration id fall back to "" and "0" without an AI parameter, and the task
        // id is sent only in Auto mode.
        String command = param == null ? "" : param.getCommand();
        FromAIParam param1;
        String taskID;
        if (this.fromType == auto.id && (param1 = this.fromAIParam) != null) {
            taskID = param1.getTaskID();
        } else {
            taskID = "";
        }
        String inspirationId = this.fromAIParam == null ? "0" : "" + this.fromAIParam.getInspirationId();
        String params = RequestParamsUtil.buildAuditParams(auditType, scriptFlag, extra, content, command, taskID, getScriptType(), inspirationId);
        getPresenter();
        BasePresenter.reportTaskData(this, defineParam, params);
    }

    /**
     * Used once an AI stream has finished. It clears old costs and asks once for the points of the
     * current text, and the reply arrives in onBornVideoPointsNeeded.
     */
    public final void requestPoints() {
        this.pointsMap.clear();
        String scriptContent = getScriptContent();
        this.binding.pointsView.startLoading();
        BasePresenter presenter = getPresenter();
        presenter.fetchBornVideoPoints(0, scriptContent, 0, this);
    }

    /**
     * AI scripts never get the abbreviation choice. User text gets it above 800 counted
     * characters, and from 800 upward a saved earlier choice re-checks the box. At exactly 800 the
     * box is restored even though canAbbreviate stays false. If setChecked changes the state,
     * onCheckedChanged runs before the map is cleared below.
     */
    public final void refreshPointsState() {
        String scriptContent = getScriptContent();
        boolean aiScript = isAiScript();
        int countChars = countChars(scriptContent);
        if (aiScript) {
            this.canAbbreviate = false;
        } else {
            this.canAbbreviate = countChars > 800;
            if (countChars >= 800 && this.lastVideoSet != null) {
                androidx.lifecycle.AppLogger.logDebug("dbg lastVideoSetEntity,之前有选择的");
                this.binding.abbreviatedCheckBox.setChecked(this.lastVideoSet.getIsAbbreviated() == 1);
            }
        }
        this.pointsMap.clear();
        String scriptContent2 = getScriptContent();
        this.binding.pointsView.startLoading();
        BasePresenter presenter = getPresenter();
        // The two requests differ only in the third argument. Each reply carries isAbbreviated,
        // and onBornVideoPointsNeeded files it under the matching key, so the order in which they
        // return does not affect the stored costs.
        presenter.fetchBornVideoPoints(1, scriptContent2, 1, this);
        String scriptContent3 = getScriptContent();
        BasePresenter presenter1 = getPresenter();
        presenter1.fetchBornVideoPoints(1, scriptContent3, 0, this);
    }

    /**
     * Swaps the widget's selection group for a loading icon and asks for suggestions based on the
     * URL-encoded script; the reply goes through RecommendBgmVoiceObserver to
     * onRecommendBgmVoiceResult. With empty text no request is made, and the loading icon stays
     * visible.
     */
    public final void requestRecommendBgmVoice() {
        if (this.bgmLoaded) {
            return;
        }
        QuateTorBgmVoiceSelectWidget widget = this.bgmVoiceWidget;
        widget.selectedGroup.setVisibility(View.GONE);
        widget.loadingIcon.setVisibility(View.VISIBLE);
        String scriptContent = getScriptContent();
        BasePresenter presenter = getPresenter();
        if (scriptContent.length() != 0) {
            Observable recommendBgmVoice = DataService.Companion.getInstance()
                    .getRecommendBgmVoice(CommonUtils.urlEncode(scriptContent));
            presenter.subscribe(recommendBgmVoice, new RecommendBgmVoiceObserver(this));
        }
    }

    /**
     * Restarts streaming from scratch with the opening prompt, so earlier continuation turns are
     * not sent. It returns silently when FuncPermUtil reports the funcDailyLimitTagB limit as
     * reached. Otherwise it puts the control into its stop state, clears the editor and
     * generatedScript, issues the request and records the use.
     */
    public final void startGeneration() {
        Context context = (Context) new WeakReference<>(this).get();
        PrefsHelper.getInstance();
        if (FuncPermUtil.isFuncUseLimited(UserManage.funcDailyLimitTagB)) {
            return;
        }
        if (buildChatMessages().size() == 0) {
            return;
        }
        this.isStopped = false;
        this.binding.tipsGroup.setVisibility(View.GONE);
        this.binding.generateStateIv.setImageResource(R.mipmap.stop_reply);
        this.binding.generateStateTv.setText("终止生成");
        this.printerEditText.setText("");
        updateLoadingState(false);
        showLoading();
        this.generatedScript = new StringBuilder();
        IncantationBean incantationBean = UserManage.getIncantation(2);
        AiScriptManager aiScriptManager = AiScriptManager.getInstance();
        ArrayList<AiBaiduChatMessage> messages = buildChatMessages();
        aiScriptManager.requestAiReply(incantationBean.getSystemContent(), messages);
        UserManage.recordFuncUse(UserManage.funcDailyLimitTagB);
    }

    /**
     * Polled through handler until the printer reports completion. With needContinue set, only the
     * continuation case is handled. A finished print either discards a refused answer or completes
     * the screen by scrolling and fetching suggestions and points. An unfinished print queues the
     * next poll.
     */
    public final void onStreamFinished() {
        QuateTorPrinterEditText quateTorPrinterEditText = this.printerEditText;
        boolean needContinue = quateTorPrinterEditText.needContinue;
        // In this branch no poll is queued, so the loop ends here. needContinue is reset only when
        // the stored result is truncated.
        if (needContinue) {
            AiBaiduChatStreamResult result = this.streamResult;
            if (result.is_truncated) {
                if (result.finish_reason.equals("length")) {
                    androidx.lifecycle.AppLogger.logDebug("dbg continueBorn");
                    List<AiBaiduChatMessage> messages = this.chatMessages;
                    // The last message shows whether a continue turn already exists. For example,
                    // [command] becomes [command, assistant script, continue]. A second truncation
                    // then overwrites index size-2, which is 1, with the whole current script
                    // instead of growing the list.
                    AiBaiduChatMessage lastMessage = messages.get(messages.size() - 1);
                    android.support.v4.media.StringLogHelper.appendAndLog(new StringBuilder("dbg lastChat_role="), lastMessage.role);
                    // When the last message is already the continue prompt, no new pair is
                    // appended. The assistant turn before it is updated with the current script
                    // instead.
                    if (lastMessage.content.equals("继续")) {
                        this.chatMessages.get(this.chatMessages.size() - 2).content = getScriptContent();
                    } else {
                        AiBaiduChatMessage assistantMessage = new AiBaiduChatMessage();
                        assistantMessage.role = ChatRole.Assistant.role;
                        assistantMessage.content = getScriptContent();
                        AiBaiduChatMessage userMessage = new AiBaiduChatMessage();
                        userMessage.role = ChatRole.User.role;
                        userMessage.content = "继续";
                        this.chatMessages.add(assistantMessage);
                        this.chatMessages.add(userMessage);
                    }
                    // The continuation sends the full accumulated script as the assistant turn,
                    // with the same system text as the first request.
                    IncantationBean incantationBean = UserManage.getIncantation(2);
                    AiScriptManager aiScriptManager = AiScriptManager.getInstance();
                    aiScriptManager.requestAiReply(incantationBean.getSystemContent(), this.chatMessages);
                }
                this.printerEditText.needContinue = false;
            }
        } else {
            if (quateTorPrinterEditText.printFinished) {
                String scriptContent = getScriptContent();
                // A refusal-style answer means the chat history has to be cleared.
                if (scriptContent.contains("违反法律法规")
                        || scriptContent.contains("根据相关法律")
                        || scriptContent.contains("造成负面影响")
                        || scriptContent.contains("为您提供帮助")
                        || scriptContent.contains("让人感到不适") || scriptContent.contains("由于您")
                        || scriptContent.contains("我建议您") || scriptContent.contains("反动")
                        || scriptContent.contains("不能提供") || scriptContent.contains("无法提供")) {
                    // The flag is set on the stored result object itself, so the check just below
                    // sees it.
                    AiBaiduChatStreamResult result = this.streamResult;
                    if (!result.need_clear_history) {
                        result.need_clear_history = true;
                    }
                }
                // A refused answer runs action 19 on the UI thread and stops the printer. In that
                // case no suggestions or points are requested.
                if (this.streamResult.need_clear_history) {
                    runOnUiThread(new androidx.activity.ScreenCaseRunnable(19, this));
                    this.printerEditText.stopPrint();
                    return;
                }
                // Accepted and fully printed: the loading state flips to finished, the printer
                // stops, action 17 scrolls to the bottom, and suggestions and points are requested
                // for the final text.
                updateLoadingState(true);
                this.printerEditText.stopPrint();
                androidx.lifecycle.AppLogger.logDebug("dbg fullScroll");
                runOnUiThread(new androidx.activity.UiCaseRunnable(17, this));
                requestRecommendBgmVoice();
                requestPoints();
                return;
            }
            // Still printing: any queued poll is removed before a new one is added, so repeated
            // calls keep exactly one poll due a second later. Text that takes 2.5 s to type is
            // checked about three times before the finish branch runs.
            updateLoadingState(false);
            this.handler.removeMessages(4101859);
            this.handler.sendEmptyMessageDelayed(4101859, 1000L);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK. Results for request 1001 are passed to the report popup if one
        // has been created.
        if (resultCode == -1 && requestCode == 1001) {
            PopIllegalReport report = this.popIllegalReport;
            if (report != null) {
                report.M(intent);
            }
        }
    }

    @Override
    public final void onBornVideoPointsNeeded(int code, QuateTorBornVideoPointsEntity quateTorBornVideoPointsEntity, String str) {
        // Code 0 hides the points view and ignores the entity entirely.
        if (code == 0) {
            this.binding.pointsView.setVisibility(View.GONE);
            return;
        }
        // Each reply is filed under the key matching its isAbbreviated flag. The full-script reply
        // also sets the VIP tip amount from the raw String length, which includes spaces and line
        // breaks, unlike countChars.
        this.showAbbreviationButton = quateTorBornVideoPointsEntity.showAbbreviationButton == 1;
        if (quateTorBornVideoPointsEntity.isAbbreviated) {
            this.pointsMap.put("KEY_SIMPLE_SCRIPT", quateTorBornVideoPointsEntity.preConsumerPoints);
        } else {
            this.pointsMap.put("KEY_NO_SIMPLE_SCRIPT", quateTorBornVideoPointsEntity.preConsumerPoints);
            int length = getScriptContent().length();
            int vipPoints;
            // Tiers by raw length. Lengths from 200 to 800 give 0 and hide the tip. Anything else
            // up to 1500, including lengths under 200, gives 10; up to 2500 gives 15; anything
            // longer gives 20. So 150 gives 10, 1200 gives 10, 2000 gives 15 and 3000 gives 20.
            if (length >= 200 && length <= 800) {
                this.binding.consumeVipTipsTv.setVisibility(View.GONE);
                vipPoints = 0;
            } else if (length <= 1500) {
                vipPoints = 10;
            } else if (length <= 2500) {
                vipPoints = 15;
            } else {
                vipPoints = 20;
            }
            if (vipPoints == 0) {
                this.binding.consumeVipTipsTv.setVisibility(View.GONE);
            }
            // The text is set even when the amount is 0 and the tip is hidden.
            this.binding.consumeVipTipsTv.setText(getString(R.string.script_vip_points_tip, Integer.valueOf(vipPoints)));
        }
        androidx.lifecycle.AppLogger.logError("是否是简写 = " + this.binding.abbreviatedCheckBox.isChecked());
        androidx.lifecycle.AppLogger.logError("是否是简写 result = " + quateTorBornVideoPointsEntity.isAbbreviated);
        // Only the reply whose variant matches the checkbox updates the displayed cost, so
        // whichever of the two parallel replies arrives last cannot show the wrong figure.
        if (this.binding.abbreviatedCheckBox.isChecked()) {
            if (quateTorBornVideoPointsEntity.isAbbreviated) {
                this.binding.pointsView.setPointsCount(quateTorBornVideoPointsEntity.preConsumerPoints);
            }
        } else if (!quateTorBornVideoPointsEntity.isAbbreviated) {
            this.binding.pointsView.setPointsCount(quateTorBornVideoPointsEntity.preConsumerPoints);
        }
        androidx.lifecycle.AppLogger.logDebug("获取点数 map 的数据 = " + new JsonParser().toJson(this.pointsMap));
        androidx.lifecycle.AppLogger.logDebug("dbg onBornVideoPointsNeeded");
        // Visibility is recomputed because this reply may have changed showAbbreviationButton.
        updateAbbreviatedVisibility();
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        androidx.lifecycle.AppLogger.logDebug("devlog onCheckedChanged = " + isChecked);
        int points = 0;
        if (isChecked) {
            Integer simplePoints = this.pointsMap.get("KEY_SIMPLE_SCRIPT");
            if (simplePoints != null) {
                points = simplePoints;
            }
        } else {
            Integer noSimplePoints = this.pointsMap.get("KEY_NO_SIMPLE_SCRIPT");
            if (noSimplePoints != null) {
                points = noSimplePoints;
            }
        }
        updatePointsCount(points);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        AiScriptAnswerBinding viewBinding = this.binding;
        if (view == viewBinding.expandLayout) {
            toggleExpandScript();
        } else if (view == viewBinding.expandTitleLayout) {
            toggleExpandScript();
        } else {
            LinearLayout controlLayout = viewBinding.generateControlLayout;
            // Declared here because the caption-config branch's style search starts from it at 0.
            int styleIndex = 0;
            if (view == controlLayout) {
                // The same control both stops and restarts generation, depending on isStopped.
                if (this.isStopped) {
                    startGeneration();
                } else {
                    // Stopping halts typing and drops queued printer steps, the poll and every
                    // call on AiScriptManager's client. The text already printed stays and becomes
                    // editable, and chunks already delivered remain in generatedScript.
                    this.printerEditText.stopPrint();
                    this.binding.generateStateIv.setImageResource(R.mipmap.home_refuse);
                    this.binding.generateStateTv.setText("重新生成");
                    this.printerEditText.printHandler.removeCallbacksAndMessages(null);
                    this.handler.removeCallbacksAndMessages(null);
                    OkHttpClient okHttpClient = AiScriptManager.getInstance().httpClient;
                    if (okHttpClient != null) {
                        okHttpClient.dispatcher().cancelAll();
                    }
                    this.printerEditText.setEnabled(true);
                    Toast.makeText(this, "已终止生成剧本", Toast.LENGTH_SHORT).show();
                    this.isStopped = true;
                }
            } else {
                ImageView scrollDownIv = viewBinding.scrollDownIv;
                // gone holds View.GONE (8); the popup branches pair it with 0, which is
                // View.VISIBLE.
                int gone = 8;
                if (view == scrollDownIv) {
                    scrollDownIv.setVisibility(View.GONE);
                    // 130 is View.FOCUS_DOWN, so fullScroll jumps to the bottom of the outer
                    // scroll view.
                    this.binding.scrollView.fullScroll(130);
                } else if (view == viewBinding.clearIv) {
                    viewBinding.scriptEditText.setText("");
                } else if (view == viewBinding.regenerateLayout) {
                    startGeneration();
                } else if (view == viewBinding.simplifyLayout) {
                    // Asks the model to shorten the current text. The request holds the opening
                    // prompt, the current text as the assistant turn, and a user turn asking for a
                    // shorter story of at least 500 characters. The editor and generatedScript are
                    // cleared so the shortened result becomes the new audit baseline. isStopped
                    // and the control label are left unchanged.
                    if (TextUtils.isEmpty(getScriptContent())) {
                        DeviceInfoHelper.showToast(this, "请先输入剧本内容");
                    } else {
                        Context context = (Context) new WeakReference<>(this).get();
                        PrefsHelper.getInstance();
                        if (!FuncPermUtil.isFuncUseLimited(UserManage.funcDailyLimitTagB)) {
                            ArrayList<AiBaiduChatMessage> messages = buildChatMessages();
                            if (messages.size() != 0) {
                                this.binding.tipsGroup.setVisibility(View.GONE);
                                IncantationBean incantationBean = UserManage.getIncantation(2);
                                AiBaiduChatMessage aiBaiduChatMessage = new AiBaiduChatMessage();
                                aiBaiduChatMessage.role = ChatRole.Assistant.role;
                                aiBaiduChatMessage.content = getScriptContent();
                                messages.add(aiBaiduChatMessage);
                                AiBaiduChatMessage aiBaiduChatMessage2 = new AiBaiduChatMessage();
                                aiBaiduChatMessage2.role = ChatRole.User.role;
                                aiBaiduChatMessage2.content = "将故事精简一些，不少于500字";
                                messages.add(aiBaiduChatMessage2);
                                this.binding.scriptEditText.setText("");
                                updateLoadingState(false);
                                showLoading();
                                this.generatedScript = new StringBuilder();
                                AiScriptManager.getInstance().requestAiReply(incantationBean.getSystemContent(), messages);
                                UserManage.recordFuncUse(UserManage.funcDailyLimitTagB);
                            }
                        }
                    }
                } else if (view == viewBinding.startVideoTv) {
                    // Submit checks run in this order: points still loading, the daily video
                    // limit, empty text, fewer than UserManage.maxShortSide characters, and more
                    // than UserManage.pollIntervalMillis. Funnel events are uploaded after the
                    // limit check but before the text checks, so a rejected empty script still
                    // records them.
                    if (viewBinding.pointsView.loading) {
                        Toast.makeText(this, "正在计算点数，请稍候", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ArrayList<FunnelEventReporter.FunnelEventItem> arrayList = new ArrayList<>();
                    arrayList.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.videoEventKey, 4));
                    // Non-VIP users add a second funnel event to the same upload.
                    if (!UserManage.isVip()) {
                        arrayList.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.eventKeyF, 3));
                    }
                    Context context = (Context) new WeakReference<>(this).get();
                    PrefsHelper.getInstance();
                    if (FuncPermUtil.isFuncUseLimited(VideoTab.AI_VIDEO.id)) {
                        return;
                    }
                    FunnelEventReporter reporter = this.funnelReporter;
                    reporter.uploadFunnelEvents(reporter.buildJointEventIds(arrayList));
                    String scriptContent = getScriptContent();
                    if (scriptContent.isEmpty()) {
                        Toast.makeText(this, "请输入剧本内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (countChars(scriptContent) < UserManage.maxShortSide) {
                        Toast.makeText(this, "生成视频至少需要" + UserManage.maxShortSide + "字哦", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (countChars(scriptContent) > UserManage.pollIntervalMillis) {
                        Toast.makeText(this, "字数超过限制，请精简", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The loading indicator shown here is hidden in onReportTaskResult once
                    // reportTask is reached.
                    showLoading();
                    WarnDialogHelper warnDialogHelper = new AnswerListener(this) {
                        @Override
                        public final void reportEvent(String result, String errorMsg, boolean isStrictMode, int code) {
                            androidx.lifecycle.AppLogger.logDebug("devlog onAliCheckTxtCallback result = " + result);
                            AiScriptAnswerActivity activity = AiScriptAnswerActivity.this;
                            String currentContent = activity.getScriptContent();
                            if (code == ResultCode.NetworkError.code) {
                                AiScriptAnswerActivity.this.runOnUiThread(new UiTask(this, 9, currentContent));
                                return;
                            }
                            AiScriptAnswerActivity.this.dismissNetworkRemind();
                            if (result == null) {
                                AiScriptAnswerActivity.this.runOnUiThread(new androidx.core.widget.UiStateCaseRunnable(10, this));
                                return;
                            }
                            WarnCheckEntity warnCheckEntity = (WarnCheckEntity) new JsonParser()
                                    .fromJson(result, new TypeToken<WarnCheckEntity>() {
                                    }.getType());
                            ArrayList arrayList2 = new ArrayList<>();
                            // Only strict mode collects risk words. An entry may hold several
                            // words joined by commas, which are split apart, and empty entries are
                            // skipped.
                            if (isStrictMode) {
                                for (String str : warnCheckEntity.result.riskWords) {
                                    if (TextUtils.isEmpty(str)) {
                                        continue;
                                    }
                                    if (str.contains(",")) {
                                        arrayList2.addAll(Arrays.asList(str.split(",")));
                                        continue;
                                    }
                                    arrayList2.add(str);
                                }
                            }
                            // The HashSet removes duplicates but loses order, so the words can
                            // come out in any order. For example, ["a,b", "b", ""] becomes "a,b"
                            // or "b,a". The loop below joins them without a trailing comma.
                            ArrayList arrayList3 = new ArrayList<>(new HashSet(arrayList2));
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < arrayList3.size(); i++) {
                                if (i == arrayList3.size() - 1) {
                                    sb.append((String) arrayList3.get(i));
                                } else {
                                    sb.append((String) arrayList3.get(i));
                                    sb.append(",");
                                }
                            }
                            AiScriptAnswerActivity.this.runOnUiThread(new ScriptAnswerRunnable(this, isStrictMode, sb, result, errorMsg, currentContent));
                        }
                    };
                    // Custom text is always audited, under the CustomScript type.
                    if (this.fromType == ScriptSource.Custom.id) {
                        TextAuditPresenter.checkTextWithType(CreationType.CustomScript.id, warnDialogHelper, scriptContent);
                        return;
                    }
                    // Other modes audit only when the editor differs from the streamed text, and
                    // then the whole current text is sent under AiCustomScript. An untouched AI
                    // script goes straight to reportTask with audit type 1.
                    StringBuilder sb = new StringBuilder();
                    if (!this.generatedScript.toString().equals(scriptContent)) {
                        androidx.lifecycle.AppLogger.logDebug("dbg 剧本有改动");
                        sb.append(scriptContent);
                    }
                    if (sb.length() > 0) {
                        String changedContent = sb.toString();
                        TextAuditPresenter.checkTextWithType(CreationType.AiCustomScript.id, warnDialogHelper, changedContent);
                        return;
                    }
                    androidx.lifecycle.AppLogger.logDebug("dbg 无更改不需要合规检测");
                    reportTask(1, "", scriptContent, "startBornVideo");
                } else if (view == viewBinding.copyTv) {
                    ((ClipboardManager) getSystemService("clipboard"))
                            .setPrimaryClip(ClipData.newPlainText("answer", getScriptContent()));
                    Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                } else if (view == viewBinding.reportIv) {
                    // A new popup is built on each tap. The Auto task id becomes the question text
                    // and the script the answer, with item 6 and no images. onActivityResult
                    // forwards request 1001 to this popup.
                    PopIllegalReport report = new PopIllegalReport(this);
                    this.popIllegalReport = report;
                    report.questionText = getScriptTaskId();
                    report.itemId = 6;
                    report.imagePaths = new ArrayList<>();
                    this.popIllegalReport.answerText = getScriptContent();
                    this.popIllegalReport.showPopupWindow();
                    BasePopupWindow reportWindow = this.popIllegalReport;
                    AiScriptDismissListener dismissListener = new AiScriptDismissListener(this);
                    reportWindow.setOnDismissListener(dismissListener);
                } else if (view == viewBinding.likeIv) {
                    // A like is sent at most once, and only when a task id exists. Either way the
                    // icons switch to the liked state and the dislike icon is hidden.
                    if (this.feedbackState == 1) {
                        return;
                    }
                    this.feedbackState = 1;
                    String taskId = getScriptTaskId();
                    if (!TextUtils.isEmpty(taskId)) {
                        getPresenter();
                        BasePresenter.postLikeOrDislike("", "1", "2", taskId);
                    }
                    this.binding.dislikeIv.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.home_lan));
                    this.binding.dislikeIv.setVisibility(View.GONE);
                    this.binding.likeIv.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.home_zan_s));
                    this.binding.likeIv.setVisibility(View.VISIBLE);
                } else if (view == viewBinding.dislikeIv) {
                    // Opens the feedback choices with type 2 unless feedbackState is already 2.
                    if (this.feedbackState == 2) {
                        return;
                    }
                    FeedbackListener feedbackListener = new FeedbackListener(this);
                    PopFeedbackWindow popFeedbackWindow = new PopFeedbackWindow(this, feedbackListener);
                    popFeedbackWindow.loadChoices(2);
                    popFeedbackWindow.showPopupWindow();
                } else if (view == viewBinding.abbreviatedTv) {
                    // The popup is created once and reused. It receives the live pointsMap and
                    // shows only the item matching the current checkbox state, with costs read
                    // from the map (0 when a key is absent).
                    if (this.popAbbreviated == null) {
                        this.popAbbreviated = new PopAbbreviatedContextTool(this);
                        this.popAbbreviated.listener = new AbbreviatedToolCallback(this);
                    }
                    this.wasAbbreviated = this.binding.abbreviatedCheckBox.isChecked();
                    PopAbbreviatedContextTool tool = this.popAbbreviated;
                    HashMap<String, Integer> map = this.pointsMap;
                    boolean checked = this.binding.abbreviatedCheckBox.isChecked();
                    tool.labelPoints = map;
                    tool.noAbbreviationItemView.setVisibility(checked ? View.GONE : View.VISIBLE);
                    tool.abbreviationItemView.setVisibility(checked ? 0 : gone);
                    Integer simplePoints = tool.labelPoints.get("KEY_SIMPLE_SCRIPT");
                    tool.abbreviationCount = simplePoints == null ? 0 : simplePoints.intValue();
                    Integer noSimplePoints = tool.labelPoints.get("KEY_NO_SIMPLE_SCRIPT");
                    tool.noAbbreviationCount = noSimplePoints == null ? 0 : noSimplePoints.intValue();
                    tool.abbreviationPointsView.setPointsCount(tool.abbreviationCount);
                    tool.noAbbreviationPointsView.setPointsCount(tool.noAbbreviationCount);
                    this.popAbbreviated.showPopupWindow(this.binding.abbreviatedCheckBox);
                    this.popAbbreviated.setOffsetX(0);
                } else if (view == viewBinding.originalTv) {
                    // Same pattern for the original-text choice: the popup is created once and
                    // shows only the item matching the current checkbox.
                    if (this.popOriginal == null) {
                        this.popOriginal = new PopOriginalContextTool(this);
                        this.popOriginal.listener = new OriginalContextCallback(this);
                    }
                    PopOriginalContextTool tool = this.popOriginal;
                    boolean checked = this.binding.originalCheckBox.isChecked();
                    tool.noOriginalItem.setVisibility(checked ? View.GONE : View.VISIBLE);
                    tool.originalItem.setVisibility(checked ? 0 : gone);
                    this.popOriginal.showPopupWindow(this.binding.originalCheckBox);
                    this.popOriginal.setOffsetX(0);
                } else if (view == viewBinding.captionConfigTv) {
                    // The caption popup is created once. The preview's size follows the chosen
                    // video size id, and -1 is MATCH_PARENT. If dp_304 resolves to 304 px and
                    // dp_252 to 252 px: id 5 gives width 252/4*3 = 189; id 1 gives 252/16*9 = 135,
                    // because integer division truncates 15.75 to 15 first; id 3 gives 252. All
                    // three keep height -1. Id 2 gives height 304/16*9 = 171, and any other id
                    // gives 304/4*3 = 228, both with width -1.
                    if (this.popCaptionConfig == null) {
                        this.popCaptionConfig = new PopCaptionConfig(this);
                        this.popCaptionConfig.listener = new CaptionConfigCallback(this);
                    }
                    int id = this.videoSize.id;
                    PopCaptionConfig captionConfig = this.popCaptionConfig;
                    int containerWidth = (int) AppInitializer.getCurrentActivity().getResources().getDimension(com.fentedex.yijianchengpian.R.dimen.dp_304);
                    int scaledSize = (int) AppInitializer.getCurrentActivity().getResources().getDimension(com.fentedex.yijianchengpian.R.dimen.dp_252);
                    androidx.lifecycle.AppLogger.logError(String.format(Locale.CHINA, "字幕配置容器的宽高 width = %s, height = %s", Integer.valueOf(containerWidth), Integer.valueOf(scaledSize)));
                    androidx.lifecycle.AppLogger.logError("视频尺寸 id = " + id);
                    int previewHeight = -1;
                    String sampleText = "字幕样例";
                    int backRes;
                    if (id == 5) {
                        backRes = R.mipmap.banner_34;
                        scaledSize = scaledSize / 4 * 3;
                    } else if (id == 1) {
                        backRes = R.mipmap.banner_916;
                        scaledSize = scaledSize / 16 * 9;
                    } else if (id == 3) {
                        backRes = R.mipmap.banner_11;
                        sampleText = "这里是字幕样例";
                    } else {
                        if (id == 2) {
                            backRes = R.mipmap.banner_169;
                            previewHeight = containerWidth / 16 * 9;
                        } else {
                            backRes = R.mipmap.banner_43;
                            previewHeight = containerWidth / 4 * 3;
                        }
                        scaledSize = -1;
                        sampleText = "这里是字幕样例";
                    }
                    captionConfig.captionPreview.setCaptionBack(backRes);
                    captionConfig.captionPreview.setCaptionText(sampleText);
                    ViewGroup.LayoutParams layoutParams = captionConfig.captionPreview.getLayoutParams();
                    layoutParams.width = scaledSize;
                    layoutParams.height = previewHeight;
                    PopCaptionConfig captionConfig2 = this.popCaptionConfig;
                    // Saved caption settings are restored only when a saved style id is non-zero;
                    // otherwise the popup keeps whatever state it had. The seek bars are
                    // reinitialised with the saved values.
                    if (!TextUtils.isEmpty(PrefsHelper.getLastVideoTaskSet())) {
                        LastVideoSetEntity lastVideoSetEntity = new JsonParser()
                                .fromJson(LastVideoSetEntity.class, PrefsHelper.getLastVideoTaskSet());
                        if (lastVideoSetEntity.captionStyleId != 0) {
                            captionConfig2.captionPosition = lastVideoSetEntity.getSubtitlePosition();
                            captionConfig2.captionSize = lastVideoSetEntity.getSubtitleSize();
                            int captionStyleId = lastVideoSetEntity.captionStyleId;
                            captionConfig2.captionPreview.setCaptionLocationRatio(captionConfig2.captionPosition);
                            captionConfig2.captionPreview.setCaptionTextSize(captionConfig2.captionSize);
                            QuateTorContentSeekBar positionSeekBar = captionConfig2.positionSeekBar;
                            positionSeekBar.defaultValue = captionConfig2.captionPosition;
                            positionSeekBar.initData();
                            QuateTorContentSeekBar sizeSeekBar = captionConfig2.sizeSeekBar;
                            sizeSeekBar.defaultValue = captionConfig2.captionSize;
                            sizeSeekBar.initData();
                            CaptionStyleAdapter styleAdapter = captionConfig2.styleAdapter;
                            List<CaptionStyle> styles = styleAdapter.items;
                            CaptionStyle style;
                            // Searches the adapter's styles for the saved id. A match moves the
                            // selection, while an unmatched id applies FONT_WB colours but leaves
                            // selectedIndex, and therefore the scroll target, where it was.
                            while (true) {
                                if (styleIndex >= styles.size()) {
                                    style = CaptionStyle.FONT_WB;
                                    break;
                                }
                                style = styles.get(styleIndex);
                                if (style.styleId == captionStyleId) {
                                    styleAdapter.selectedIndex = styleIndex;
                                    styleAdapter.notifyDataSetChangedOnMain();
                                    break;
                                }
                                styleIndex++;
                            }
                            captionConfig2.applyCaptionColors(style);
                            captionConfig2.styleList.scrollToPosition(captionConfig2.styleAdapter.selectedIndex);
                        }
                    }
                    this.popCaptionConfig.showPopupWindow();
                }
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Log.d("dbg", "script_onNewIntent");
        initView();
    }

    @Override
    public final void onPause() {
        // The music and voice popups belong to the BgmVoiceManager singleton, so they are
        // dismissed here rather than left showing over another screen. This only happens once
        // initView has set the widget.
        super.onPause();
        QuateTorBgmVoiceSelectWidget quateTorBgmVoiceSelectWidget = this.bgmVoiceWidget;
        if (quateTorBgmVoiceSelectWidget != null) {
            BgmVoiceManager bgmVoiceManager = BgmVoiceManager.getInstance();
            BasePopupWindow bgmPopup = bgmVoiceManager.bgmSelector;
            if (bgmPopup != null && bgmPopup.isShowing()) {
                bgmVoiceManager.bgmSelector.dismiss();
            }
            BasePopupWindow voicePopup = bgmVoiceManager.voiceConfigure;
            if (voicePopup != null && voicePopup.isShowing()) {
                bgmVoiceManager.voiceConfigure.dismiss();
            }
        }
    }

    @Override
    public final void onRecommendBgmVoiceResult(int code, List<BgmVoiceEntity> list) {
        runOnUiThread(new androidx.activity.MainThreadCaseRunnable(14, this));
        this.binding.startVideoTv.setEnabled(true);
        this.bgmLoaded = true;
        String scriptContent = getScriptContent();
        if (code != 1) {
            this.bgmVoiceWidget.updateSelection(null, null, scriptContent);
        } else if (list != null && !list.isEmpty()) {
            this.bgmVoiceWidget.updateSelection(list.get(0), list.size() > 1 ? list.get(1) : null, scriptContent);
        } else {
            this.bgmVoiceWidget.updateSelection(null, null, scriptContent);
        }
    }

    @Override
    public final void onReportTaskResult(int code, String str, final String defineParam, final String requestParam) {
        androidx.lifecycle.AppLogger.logDebug("dbg onReportTaskResult_defineParam=" + defineParam);
        hideLoading();
        // A network failure shows the retry popup with the report's request parameters and
        // defineParam, so a retry can repeat the same report.
        if (code == ResultCode.NetworkError.code) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AiScriptAnswerActivity.showNetworkRemind(AiScriptAnswerActivity.this, ChatTask.ReportTask, requestParam, defineParam);
                }
            });
            return;
        }
        dismissNetworkRemind();
        if (code == ResultCode.Failure.code) {
            return;
        }
        if (code == ResultCode.Success.code) {
            // The reply's taskId is the id the video job is started under.
            final String taskId = JsonParser.parse(str).getString("taskId");
            // Only the submit path continues; other report kinds end here.
            if (defineParam.equals("startBornVideo")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        AiScriptAnswerActivity.this.binding.startTipsLayout.setVisibility(View.GONE);
                        AiScriptAnswerActivity.this.binding.startTipsTv.setVisibility(View.GONE);
                        AiScriptAnswerActivity activity = AiScriptAnswerActivity.this;
                        String newTaskId = taskId;
                        Context context = (Context) new WeakReference<>(activity).get();
                        PrefsHelper.getInstance();
                        // The video limit is checked again because time has passed since the tap.
                        if (!FuncPermUtil.isFuncUseLimited(VideoTab.AI_VIDEO.id)) {
                            TextView startView = activity.binding.startVideoTv;
                            int originalFlag = 0;
                            // The button is disabled first and re-enabled on each early exit: a
                            // fast repeat click, no music chosen, or no voice chosen. On the start
                            // path it stays disabled here.
                            startView.setEnabled(false);
                            if (androidx.appcompat.app.ImageLoadUtils.isFastClick(activity.binding.startVideoTv)) {
                                activity.binding.startVideoTv.setEnabled(true);
                            } else {
                                String.valueOf(1);
                                String.valueOf(1);
                                activity.bgmEntity = activity.bgmVoiceWidget.getBgmEntity();
                                BgmVoiceEntity selectedVoice = activity.bgmVoiceWidget.getVoiceEntity();
                                activity.voiceEntity = selectedVoice;
                                BgmVoiceEntity selectedBgm = activity.bgmEntity;
                                if (selectedBgm == null) {
                                    Toast.makeText(activity, "请选择背景音", Toast.LENGTH_SHORT).show();
                                    activity.binding.startVideoTv.setEnabled(true);
                                } else if (selectedVoice == null) {
                                    Toast.makeText(activity, "请选择配音", Toast.LENGTH_SHORT).show();
                                    activity.binding.startVideoTv.setEnabled(true);
                                } else {
                                    int bgmId = selectedBgm.id;
                                    int voiceId = selectedVoice.id;
                                    String speechEmotion = selectedVoice.speechEmotion;
                                    String speechSpeed = selectedVoice.speechSpeed;
                                    String speechPitch = selectedVoice.speechPitch;
                                    PopCaptionConfig captionConfig = activity.popCaptionConfig;
                                    // Values from the caption popup override the ones initView
                                    // restored, but only if the popup was ever created.
                                    if (captionConfig != null) {
                                        activity.subtitlePosition = captionConfig.captionPosition;
                                        activity.subtitleSize = captionConfig.captionSize;
                                        activity.captionConfigContent = captionConfig.getCaptionText();
                                        activity.captionStyle = activity.popCaptionConfig.getSelectedStyle();
                                    }
                                    // Choosing no captions sends position 200 and size -1 instead
                                    // of the real values, and these are also what gets saved.
                                    if (activity.captionConfigContent.equals(CaptionStyle.NO_CAPTION.styleName)) {
                                        activity.subtitlePosition = 200;
                                        activity.subtitleSize = -1;
                                    }
                                    String localPersonData = activity.binding.personSelectWidget.getLocalPersonData();
                                    // A missing saved set yields a new entity, so the first job
                                    // creates the record that the next initView reads.
                                    LastVideoSetEntity lastVideoSetEntity = UserManage.gson.fromJson(LastVideoSetEntity.class,
                                            PrefsHelper.getLastVideoTaskSet());
                                    if (lastVideoSetEntity == null) {
                                        lastVideoSetEntity = new LastVideoSetEntity();
                                    }
                                    CaptionStyle style = activity.captionStyle;
                                    lastVideoSetEntity.captionStyleId = style.styleId;
                                    lastVideoSetEntity.captionConfigContent = activity.captionConfigContent;
                                    lastVideoSetEntity.fontColor = style.innerColor;
                                    lastVideoSetEntity.borderColor = style.outColor;
                                    lastVideoSetEntity.setIsAbbreviated(activity.isAbbreviated() ? 1 : 0);
                                    lastVideoSetEntity.setSubtitlePosition(activity.subtitlePosition);
                                    lastVideoSetEntity.setSubtitleSize(activity.subtitleSize);
                                    lastVideoSetEntity.setVideoSize(activity.videoSize.id);
                                    lastVideoSetEntity.setVideoStyleEnum(activity.videoStyle);
                                    lastVideoSetEntity.setBgmId(bgmId);
                                    String json = new JsonParser().toJson(lastVideoSetEntity);
                                    // commit() writes synchronously, so the saved set is already
                                    // on disk when the job starts.
                                    PrefsHelper.getPrefs().edit().putString("RECORD_LAST_VIDEO_TASK_SET", json)
                                            .commit();
                                    // Speed defaults to "1" when the voice has none; emotion and
                                    // pitch are passed on as they are, null included.
                                    String speed = speechSpeed == null ? String.valueOf(1) : speechSpeed;
                                    String bgmIdText = String.valueOf(bgmId);
                                    int abbreviated = activity.isAbbreviated() ? 1 : 0;
                                    int position = activity.subtitlePosition;
                                    int size = activity.subtitleSize;
                                    CaptionStyle style2 = activity.captionStyle;
                                    DataService.startTask(bgmIdText, abbreviated, speechEmotion, speechPitch, speed, position, size,
                                            style2.innerColor, style2.outColor, newTaskId, String.valueOf(voiceId),
                                            String.valueOf(activity.videoSize.id),
                                            activity.videoStyle == null
                                            ? "" + (VideoStyleEnum.getVideoStyleList().get(0))
                                            .getVideoStyle() : "" + activity.videoStyle.videoStyle, localPersonData,
                                            activity.binding.originalLayout.getVisibility() == View.VISIBLE ? activity.binding.originalCheckBox.isChecked() ? 1 : 0 : originalFlag,
                                            new StartTaskCallback(activity, newTaskId));
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.answerRunnable = new AiScriptAnswerRunnable(this, 0);
        boolean isVip = UserManage.isVip();
        int userPoints = UserManage.getUserPoints();
        if (isVip) {
            this.binding.pointsView.setVisibility(View.VISIBLE);
        } else if (userPoints > 0) {
            this.binding.pointsView.setVisibility(View.VISIBLE);
        } else {
            this.binding.pointsView.setVisibility(View.GONE);
        }
        androidx.lifecycle.AppLogger.logDebug("dbg onResume");
        updateAbbreviatedVisibility();
        AiScriptManager.getInstance().scriptDataView = this;
    }

    @Override
    public final void onDestroy() {
        // The slot is cleared only if it still points here, so a newer screen that has since
        // registered keeps its callbacks.
        super.onDestroy();
        AiScriptManager aiScriptManager = AiScriptManager.getInstance();
        if (aiScriptManager.scriptDataView == this) {
            aiScriptManager.scriptDataView = null;
        }
    }

    @Override
    public final void onScriptBoardResult(int code, AiBaiduChatStreamResult aiBaiduChatStreamResult, String str, String str2, final List<AiBaiduChatMessage> messages) {
        hideLoading();
        if (code == ResultCode.NetworkError.code) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AiScriptAnswerActivity.showNetworkRemind(AiScriptAnswerActivity.this, ChatTask.BaiduChat, messages, "");
                }
            });
            return;
        }
        dismissNetworkRemind();
        if (code == ResultCode.Failure.code) {
            return;
        }
        this.generatedScript.append(str);
        this.streamResult = aiBaiduChatStreamResult;
        this.chatMessages = messages;
        if (this.isStopped) {
            androidx.lifecycle.AppLogger.logDebug("dbg 停止生成，终止监听");
            return;
        }
        // Only logs; a normal end still goes through action 7 below like any other chunk.
        if (aiBaiduChatStreamResult.is_end && !aiBaiduChatStreamResult.is_truncated) {
            androidx.lifecycle.AppLogger.logDebug("dbg 正常结束，终止监听");
        }
        // Action 7 receives the chunk's result on the UI thread.
        runOnUiThread(new ShowLoadingRunnable(this, 7, aiBaiduChatStreamResult));
    }

    @Override
    public final void onItemCheck(VideoSize obj, int position) {
        VideoSize selectedSize = obj;
        this.videoSizeAdapter.setSelectedPosition(position);
        this.videoSize = selectedSize;
    }

    /**
     * Text-audit callback of the generate button; ScriptAnswerRunnable and ScrollToBottomTask reach
     * the screen through activity.
     */
    public static class AnswerListener extends WarnDialogHelper {
        public final AiScriptAnswerActivity activity;

        public AnswerListener(AiScriptAnswerActivity activity) {
            this.activity = activity;
        }
    }
}
