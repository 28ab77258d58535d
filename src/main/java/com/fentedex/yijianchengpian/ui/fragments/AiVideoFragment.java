/*
 * Drives the screen where the user writes or receives a story synopsis and turns it into an AI
 * video script. Picking an inspiration label builds a chat message from an incantation template
 * and sends it through AiScriptManager. Streamed replies return in onScriptBoardResult, are
 * appended to streamBuffer, and PrintChecker polls on the main-thread handler until the prompt
 * field finishes printing. The generate button checks length, forbidden words and the daily limit,
 * then either reports the task directly or sends the text to TextAuditPresenter with
 * riskCheckCallback; onReportTaskResult then opens AiScriptAnswerActivity. initView reads binding
 * set in createView, and initData uses inputEditText set in initView, so those three must run in
 * that order.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.AiBaiduChatMessage;
import com.fentedex.baselib.entities.AiBaiduChatStreamResult;
import com.fentedex.baselib.entities.FromAIParam;
import com.fentedex.baselib.entities.IncantationBean;
import com.fentedex.baselib.entities.InspirationBean;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.presenters.TextAuditPresenter;
import com.fentedex.baselib.utils.AppServiceManager;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.ProtocolPopUtils;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.manage.AiScriptManager;
import com.fentedex.yijianchengpian.pop.PopNetworkRemind;
import com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity;
import com.fentedex.yijianchengpian.ui.LoginActivity;
import com.fentedex.yijianchengpian.widgets.QuateTorIdeaBaseWidget;

import app.ui.binding.AiVideoBinding;
import callback.ScrollCallback;
import app.device.DeviceInfoHelper;
import app.event.UiTask;
import app.init.AppInitializer;
import json.JsonParser;
import app.model.ChatRole;
import app.model.ChatTask;
import app.model.ResultCode;
import app.model.ScriptSource;
import app.adapter.BaseMvpFragment;
import app.adapter.InspirationListCallback;
import app.ui.misc.AiVideoPagerAdapter;
import text.TextBuilder;
import tasks.DispatchRunnable;
import views.ViewFinder;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Request;

import razerdp.basepopup.BasePopupWindow;

/**
 * A simple {@link Fragment} subclass.
 */
public class AiVideoFragment extends BaseMvpFragment<BasePresenter>
    implements Contact.AiVideoScriptDataView, Contact.InspirationListDataView, Contact.ReportTaskDataView,
    View.OnFocusChangeListener, ScrollCallback, Contact.IdeaHintScrollCallBack, app.callback.IdeaThemeClickListener {

  /**
   * True while the idea widget is hidden and the one-line collapsed label is shown; toggleCollapse
   * is the method that flips it.
   */
  public boolean collapsed;

  /**
   * Built in createView only after every required view was found; initView copies its views into
   * the fields below.
   */
  public AiVideoBinding binding;
  public TextView collapsedText;
  public TextView hotText;
  public View toggleView;
  public ImageView arrowImage;
  public QuateTorIdeaBaseWidget ideaWidget;
  /**
   * Printing edit text whose printStarted and printEnded flags gate the inspiration flow, the
   * polling in PrintChecker and the handler cleanup in onPause.
   */
  public QuateTorPrinterEditText inputEditText;

  /**
   * When the trimmed prompt equals this value, generate skips the text audit and reports the task
   * directly.
   */
  public String lastInput;
  /**
   * Filled by PrintChecker with the field's final text once printing ends.
   */
  public String printedText = "";
  /**
   * Set in selectInspiration and cleared by PrintChecker when it sees printEnded.
   */
  public boolean printing = false;
  /**
   * Main-looper handler created in initView that carries the PrintChecker polling chain.
   */
  public Handler handler;

  /**
   * Last prompt built by buildIncantationMessages; reportTask sends it with the audit parameters,
   * so it must be set before a task is reported.
   */
  public String currentIncantation = "";
  /**
   * Accumulates streamed reply chunks; replaced with an empty builder at each new inspiration, and
   * a prompt equal to its content skips the audit.
   */
  public StringBuilder streamBuffer = new StringBuilder();

  public FunnelEventReporter clickHelper;

  /**
   * Stays null until onInspirationListResult parses a list, and onResume refetches for as long as
   * it is null.
   */
  public List<InspirationBean> inspirations;
  /**
   * Its id goes into reportTask and the answer-screen intent; 0 is used when nothing is selected.
   */
  public InspirationBean selectedInspiration;
  /**
   * Created once on first failure and reused; its retry listener is replaced each time it is
   * shown.
   */
  public PopNetworkRemind networkRemindPopup;
  public boolean networkRemindPending = false;

  public PrintChecker printChecker;
  public PrinterEventListener printerListener;

  /**
   * Created in initView and handed to TextAuditPresenter.checkText to receive the audit result for
   * the generate flow.
   */
  public RiskCheckResponder riskCheckCallback;

  /**
   * When true, the generate button only opens the custom script screen and skips audit and task
   * reporting.
   */
  public boolean customMode;

  public AiVideoFragment() {
    // Required empty public constructor
    new ArrayList<>();
  }

  /**
   * Shows the retry popup for a failed task, carrying the task kind, tag and extra value into a
   * NetworkRetryListener. If the popup is already on screen it only logs, so repeated failures do
   * not stack popups or replace the pending listener.
   */
  public static void showNetworkRemind(
      AiVideoFragment fragment, ChatTask task, Object tag, Object extra) {
    fragment.networkRemindPending = false;
    BasePopupWindow popup = fragment.networkRemindPopup;
    if (popup != null && popup.isShowing()) {
      AppLogger.logDebug("tlm ----又失败了----");
    } else {
      if (fragment.networkRemindPopup == null) {
        fragment.networkRemindPopup = new PopNetworkRemind(fragment.fragmentActivity);
      }
      PopNetworkRemind remind = fragment.networkRemindPopup;
      remind.listener = new NetworkRetryListener(fragment, task, tag, extra);
      remind.showPopupWindow();
    }
  }

  @Override
  public BasePresenter createPresenter() {
    return new BasePresenter(this);
  }

  @Override
  public void initData() {
    if (ViewFinder.textAuditPresenter == null) {
      ViewFinder.textAuditPresenter = new TextAuditPresenter(this);
    }
    inputEditText.setEnabled(true);
    inputEditText.setFocusable(true);
    inputEditText.setFocusableInTouchMode(true);
    getPresenter().getIncantation("19,2", null);
  }

  @Override
  public void onResume() {
    super.onResume();

    if (inspirations == null) {
      getPresenter();
      UserManage.getUmChannel().equals("moying");
      DataService.Companion
          .getOkHttpClient()
          .newCall(
              new Request.Builder()
                  .get()
                  .url("https://api.example/papp/ai_video/inspiration_label")
                  .addHeader("Content-Type", "text/plain")
                  .build())
          .enqueue(new InspirationListCallback(this));
    }

    UserManage.scrollCallBack = this;
    UserManage.ideaThemeClickListener = this;
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container) {
    View contentView = inflater.inflate(R.layout.fragment_ai_video, container, false);
    // Every bound view must exist; otherwise the missing id is reported
    int id = R.id.ai_video_idea_widget;
    bind:
    {
      QuateTorIdeaBaseWidget widget = (QuateTorIdeaBaseWidget) ViewFinder.findChildViewById(id, contentView);
      if (widget == null) break bind;
      id = R.id.cl_ai_video_top;
      if ((ConstraintLayout) ViewFinder.findChildViewById(id, contentView) == null) break bind;
      id = R.id.cl_ai_video_content;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, contentView);
      if (contentLayout == null) break bind;
      id = R.id.ll_loading;
      if ((LinearLayout) ViewFinder.findChildViewById(id, contentView) == null) break bind;
      id = R.id.et_ai_video_prompt;
      QuateTorPrinterEditText promptEdit = (QuateTorPrinterEditText) ViewFinder.findChildViewById(id, contentView);
      if (promptEdit == null) break bind;
      id = R.id.group_ai_video_expand;
      Group groupView = (Group) ViewFinder.findChildViewById(id, contentView);
      if (groupView == null) break bind;
      id = R.id.iv_ai_video_arrow;
      ImageView arrowView = (ImageView) ViewFinder.findChildViewById(id, contentView);
      if (arrowView == null) break bind;
      id = R.id.lottie_ai_video_scroll_hint;
      LottieAnimationView hintAnim = (LottieAnimationView) ViewFinder.findChildViewById(id, contentView);
      if (hintAnim == null) break bind;
      id = R.id.ll_ai_video_clear;
      LinearLayout clearView = (LinearLayout) ViewFinder.findChildViewById(id, contentView);
      if (clearView == null) break bind;
      id = R.id.tv_ai_video_title;
      if ((TextView) ViewFinder.findChildViewById(id, contentView) == null) break bind;
      id = R.id.tv_ai_video_generate;
      TextView generateView = (TextView) ViewFinder.findChildViewById(id, contentView);
      if (generateView == null) break bind;
      id = R.id.tv_born_video;
      TextView customView = (TextView) ViewFinder.findChildViewById(id, contentView);
      if (customView == null) break bind;
      id = R.id.tv_ai_video_count;
      TextView countView = (TextView) ViewFinder.findChildViewById(id, contentView);
      if (countView == null) break bind;
      id = R.id.tv_ai_video_tip;
      TextView tipView = (TextView) ViewFinder.findChildViewById(id, contentView);
      if (tipView == null) break bind;
      id = R.id.tv_ai_video_label;
      if ((TextView) ViewFinder.findChildViewById(id, contentView) == null) break bind;
      id = R.id.tv_ai_video_collapsed;
      TextView collapsedView = (TextView) ViewFinder.findChildViewById(id, contentView);
      if (collapsedView == null) break bind;
      id = R.id.tv_ai_video_hot;
      TextView hotView = (TextView) ViewFinder.findChildViewById(id, contentView);
      if (hotView == null) break bind;
      id = R.id.tv_ai_video_hot_label;
      if ((TextView) ViewFinder.findChildViewById(id, contentView) == null) break bind;
      id = R.id.view_ai_video_toggle;
      View toggle = ViewFinder.findChildViewById(id, contentView);
      if (toggle == null) break bind;
      id = R.id.view_line;
      if (ViewFinder.findChildViewById(id, contentView) == null) break bind;
      // Reached only when every lookup above succeeded; the root is cast to ConstraintLayout
      // because the binding stores it as that type.
      binding =
          new AiVideoBinding(
              (ConstraintLayout) contentView, widget, contentLayout, promptEdit, groupView, arrowView,
              hintAnim, clearView, generateView, customView, countView, tipView, collapsedView,
              hotView, toggle);
      return contentView;
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(contentView.getResources().getResourceName(id)));
  }

  @Override
  public void initView() {
    arrowImage = binding.arrowImage;
    toggleView = binding.toggleView;
    ideaWidget = binding.ideaWidget;
    inputEditText = binding.promptEdit;
    collapsedText = binding.collapsedText;
    hotText = binding.hotText;
    collapsedText.setOnClickListener(this);
    handler = new Handler(android.os.Looper.getMainLooper());
    clickHelper = FunnelEventReporter.getInstance(fragmentActivity);

    getPresenter();
    ideaWidget.fragmentManager = getChildFragmentManager();
    ideaWidget.lifecycleOwner = getLifecycle();
    int width = CommonUtils.getScreenWidth(AppInitializer.application);
    int height = CommonUtils.getScreenHeight(AppInitializer.application);
    // A screen counts as roomy if either side exceeds 1080 by 1920; a 1080 by 1920 screen is not,
    // so its content area is capped at dp_260, while 1440 by 2560 keeps its full height.
    boolean hasSpace = width > 1080 || height > 1920;
    if (!hasSpace) {
      float space = getResources().getDimension(R.dimen.dp_260);
      binding.contentLayout.setMaxHeight((int) space);
    }

    // The hint animation stays hidden once onScroll has stored hideScrollHintImg in the user bean.
    if(UserManage.getUserBean().hideScrollHintImg) {
      binding.scrollHintAnim.setVisibility(View.GONE);
    } else {
      binding.scrollHintAnim.setVisibility(View.VISIBLE);
    }

    binding.customScriptText.setOnClickListener(this);
    hotText.setOnClickListener(this);
    toggleView.setOnClickListener(this);
    inputEditText.setOnClickListener(this);
    inputEditText.setOnFocusChangeListener(this);
    binding.generateText.setOnClickListener(this);
    binding.clearLayout.setOnClickListener(this);
    AppServiceManager.getInstance();
    AiScriptManager.getInstance().scriptDataView = this;
    // The word counter starts at 0 over the limit held in UserManage.pollIntervalMillis, the same
    // limit the generate and custom checks use.
    binding.wordCountText.setText(0 + "/" + UserManage.pollIntervalMillis);
    binding.promptEdit.addTextChangedListener(new PromptTextWatcher(this));
    riskCheckCallback = new RiskCheckResponder(this);
    streamBuffer = new StringBuilder();
  }

  @Override
  public void onPause() {
    super.onPause();
    AppLogger.logDebug("devtom AI视频 Fragment onPause");
    if (UserManage.scrollCallBack == this) {
      UserManage.scrollCallBack = null;
    }
    if (UserManage.ideaThemeClickListener == this) {
      UserManage.ideaThemeClickListener = null;
    }
    // Handler callbacks are dropped only after a print has both started and ended; a print still
    // running keeps its PrintChecker polling alive.
    if (inputEditText.printStarted && inputEditText.printEnded) {
      handler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * Prepares for a new streamed reply: the generate button is disabled, the printer is reset, and
   * the PrintChecker chain is removed before being posted so only one polling loop runs. The
   * buffer is cleared and this fragment is registered again as the script data view.
   */
  public void selectInspiration(InspirationBean inspiration) {
    binding.generateText.setEnabled(false);
    printing = true;
    inputEditText.resetPrint();
    handler.removeCallbacks(printChecker);
    handler.post(printChecker);
    selectedInspiration = inspiration;
    streamBuffer = new StringBuilder();
    showLoading();
    AiScriptManager.getInstance().scriptDataView = this;
  }

  /**
   * Counts the text without spaces or newlines against the limit; when within it, the raw text is
   * sent to the answer screen as a custom script and the field is cleared.
   */
  public void openCustomScript() {
    int wordCount = countCharacters(inputEditText.getText().toString());
    if (wordCount > UserManage.pollIntervalMillis) {
      Toast.makeText(
              fragmentActivity, TextBuilder.of("字数不能超过").append(UserManage.pollIntervalMillis).append("字哦").toString(), Toast.LENGTH_SHORT)
          .show();
      return;
    }
    String content = inputEditText.getText().toString();
    AppLogger.logDebug("tlm script_intentToCustom");
    Intent intent = new Intent(fragmentActivity, AiScriptAnswerActivity.class);
    intent.putExtra("fromType", ScriptSource.Custom.id);
    intent.putExtra("KEY_BUNDLE_DATA", content);
    fragmentActivity.startActivity(intent);
    inputEditText.setText("");
  }

  /**
   * Builds a single user message from the template. A label containing "热门" uses the template
   * as-is; otherwise content fills its format slot, so a template with one %s and content 悬疑
   * yields the template with 悬疑 in place of %s. Also stores the result in currentIncantation for
   * reportTask.
   */
  public ArrayList<AiBaiduChatMessage> buildIncantationMessages(
      String content, IncantationBean incantationBean) {
    ArrayList<AiBaiduChatMessage> messages = new ArrayList<>();
    AiBaiduChatMessage userMessage = new AiBaiduChatMessage();
    userMessage.role = ChatRole.User.role;
    String spell =
        content.contains("热门")
            ? incantationBean.getIncantation()
            : String.format(incantationBean.getIncantation(), content);
    currentIncantation = spell;
    AppLogger.logDebug("devtom 灵感生成咒语 - " + spell);
    userMessage.content = currentIncantation;
    messages.add(userMessage);
    return messages;
  }

  /**
   * Newlines and spaces are not counted, so "a b\nc" gives 3.
   */
  public int countCharacters(String content) {
    return content.replaceAll("\n", "").replaceAll(" ", "").length();
  }

  /**
   * Collapsing hides the widget and scroll hint and sets the arrow to 0 degrees; expanding turns
   * it to 180 and shows the hint only if the user has not dismissed it.
   */
  public void toggleCollapse() {
    boolean next = !collapsed;
    collapsed = next;
    if (collapsed) {
      ideaWidget.setVisibility(View.GONE);
      collapsedText.setVisibility(View.VISIBLE);
      arrowImage.setRotation(0);
      binding.scrollHintAnim.setVisibility(View.GONE);
    } else {
      ideaWidget.setVisibility(View.VISIBLE);
      collapsedText.setVisibility(View.GONE);
      arrowImage.setRotation(180);
      if(!UserManage.getUserBean().hideScrollHintImg) {
        binding.scrollHintAnim.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onClick(View view) {
    if (view == hotText) {

      // On the huawei channel, any saved user_state other than 0 (a missing value reads as -1)
      // sends the user to login instead of generating.
      boolean hwCrossReview =
          UserManage.getUmChannel().equals("huawei")
              && PrefsHelper.getPrefs().getInt("user_state", -1) != 0;
      if (hwCrossReview) {
        Intent loginIntent = new Intent(fragmentActivity, LoginActivity.class);
        loginIntent.putExtra("isHwGetAiAnswer", true);
        Context host = getContext();
        // Throws the same kind of error requireContext would when the fragment is detached.
        if (host == null) {
          throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        ContextCompat.startActivity(host, loginIntent, null);
      } else {
        // Non-empty input would be overwritten by the random inspiration, so the user confirms
        // first and nothing happens unless they agree.
        if (!TextUtils.isEmpty(inputEditText.getText().toString())) {
          ProtocolPopUtils.showProtocolPop(
              new WeakReference<Context>(fragmentActivity).get(),
              "将要为您生成随机灵感，输入框中的内容将会消失。是否继续？",
              "是",
              "否",
              false,
              agreed -> {
                if (agreed) {
                  // Set to false so the toggleCollapse inside handleInspirationClick flips it to
                  // true and collapses the widget.
                  collapsed = false;
                  selectMatchingInspiration(view, hotText.getText().toString());
                }
              });
        } else {
          collapsed = false;
          selectMatchingInspiration(view, hotText.getText().toString());
        }
      }
    } else if (view == binding.customScriptText) {
      if (androidx.appcompat.app.ImageLoadUtils.isFastClick(view)) {
        return;
      }
      // The video event is always sent; the second funnel event is added only for non-VIP users.
      ArrayList<FunnelEventReporter.FunnelEventItem> events = new ArrayList<>();
      events.add(
          new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.videoEventKey, 3));
      if (!UserManage.isVip()) {
        events.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.eventKeyF, 2));
      }
      clickHelper.uploadFunnelEvents(clickHelper.buildJointEventIds(events));
      openCustomScript();
    } else if (view == binding.generateText) {
      if (androidx.appcompat.app.ImageLoadUtils.isFastClick(view)) {
        return;
      }

      ArrayList<FunnelEventReporter.FunnelEventItem> events = new ArrayList<>();
      events.add(
          new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.videoEventKey, 3));
      if (!UserManage.isVip()) {
        events.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.eventKeyF, 2));
      }
      clickHelper.uploadFunnelEvents(clickHelper.buildJointEventIds(events));
      if (customMode) {
        openCustomScript();
        return;
      }

      // This check uses the device test CommonUtils.isHuawei rather than the channel name used for
      // the hot button.
      boolean hwCrossReview =
          CommonUtils.isHuawei() && PrefsHelper.getPrefs().getInt("user_state", -1) != 0;

      if (hwCrossReview) {
        Intent loginIntent = new Intent(fragmentActivity, LoginActivity.class);
        loginIntent.putExtra("isHwGetAiAnswer", true);
        startActivityForResult(loginIntent, 1005, null);
        return;
      }

      // The limit check ignores spaces and newlines, but the cut below uses raw length: with a
      // limit of 10, "ab cd ef gh ij" passes with 10 counted characters and is then cut to its
      // first 10 raw characters, "ab cd ef g".
      int wordCount = countCharacters(inputEditText.getText().toString());
      if (wordCount > UserManage.pollIntervalMillis) {
        Toast.makeText(
                fragmentActivity,
                TextBuilder.of("字数不能超过").append(UserManage.pollIntervalMillis).append("字哦").toString(),
                Toast.LENGTH_SHORT)
            .show();
        return;
      }

      AiScriptManager.getInstance().scriptDataView = this;

      QuateTorPrinterEditText prompt = binding.promptEdit;
      CommonUtils.hideKeyboard(prompt, fragmentActivity);
      String body = prompt.getText().toString();
      {
        if (!TextUtils.isEmpty(body) && body.length() > UserManage.pollIntervalMillis) {
          body = body.substring(0, UserManage.pollIntervalMillis);
          prompt.setText(body);
        }
      }

      prompt = binding.promptEdit;
      // Whitespace-only text counts as empty; it only shows a toast and focuses the field.
      boolean empty = prompt.getText().toString().trim().isEmpty();
      if (empty) {
        DeviceInfoHelper.showToast(fragmentActivity, "请输入故事概要");
        binding.promptEdit.requestFocus();
      }

      if (!empty) {
        Context context = new WeakReference<Context>(fragmentActivity).get();
        PrefsHelper.getInstance();
        // Stops here when the daily use limit for tag B is reached.
        if (FuncPermUtil.isFuncUseLimited(UserManage.funcDailyLimitTagB)) {
          return;
        }

        // Tests the first two entries of forbiddenWords against the text with spaces removed, so
        // the array needs at least two entries.
        boolean hasForbiddenText = false;
        for (int i = 0; i < 2; i++) {
          if (body.replace(" ", "").contains(DeviceInfoHelper.forbiddenWords[i])) {
            hasForbiddenText = true;
            break;
          }
        }
        if (!hasForbiddenText) {
          // Matches the two characters separated by one or more punctuation or symbol characters,
          // such as 论-文, then the Latin form such as lun.wen.
          Pattern pa1 = Pattern.compile("论[\\p{P}\\p{S}]+文");
          boolean hasLun4Wen = pa1.matcher(body).find();
          if (!hasLun4Wen) {
            pa1 = Pattern.compile("lun[\\p{P}\\p{S}]+wen");
            hasLun4Wen = pa1.matcher(body).find();
          }
          hasForbiddenText = hasLun4Wen;
        }

        if (hasForbiddenText) {
          Toast.makeText(fragmentActivity, "故事概要中不能包含“论文”", Toast.LENGTH_SHORT).show();
          return;
        }

        if (body.contains("论文")) {
          Toast.makeText(fragmentActivity, "故事概要中不能包含“论文”", Toast.LENGTH_SHORT).show();
          return;
        }

        // Loading is shown before both paths below; onReportTaskResult hides it.
        showLoading();
        // Text equal to the last streamed reply or to lastInput skips the audit; the "toNext"
        // action is the string onReportTaskResult checks before opening the answer screen.
        if (!TextUtils.isEmpty(streamBuffer.toString())
            && streamBuffer.toString().equals(body)
            || body.equals(lastInput)) {
          AppLogger.logDebug("tlm AI返回的不需要进行风险校验");
          reportTask(1, "", body, "toNext");
          return;
        }
        AppLogger.logDebug("tlm 阿里文本检测内容 = " + body);
        // The audit result is delivered to riskCheckCallback rather than returned here.
        TextAuditPresenter.checkText(body.isEmpty() ? "无" : body, riskCheckCallback);
      }
    } else if (view == inputEditText) {
      // Tapping the input while inspirations are shown collapses them, leaving more room for
      // typing.
      boolean show = ideaWidget.getVisibility() == View.VISIBLE;
      if (show) {
        toggleCollapse();
        return;
      }
    } else if (view == binding.clearLayout) {
      // Re-enabled because PrinterEventListener disables the field when printing ends.
      inputEditText.setText("");
      inputEditText.setEnabled(true);
    } else if (view == toggleView) {
      toggleCollapse();
    } else if (view == collapsedText) {
      toggleCollapse();
    }
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {}

  @Override
  public void onInspirationListResult(int code, String data) {
    // The anonymous TypeToken keeps the nested generic type at runtime for Gson-style parsing.
    Type type = new TypeToken<HttpResult<List<InspirationBean>>>() {}.getType();
    if (code != 1) {
      AppLogger.logDebug("tlm 灵感列表接口报错 code=" + code + ",data=" + data);
      JsonParser gson = UserManage.gson;
      data =
          "{\n"
              + "	\"code\": 1,\n"
              + "	\"msg\": null,\n"
              + "	\"result\": [{\n"
              + "		\"id\": 44,\n"
              + "		\"icon\": \"https://assets.example/icon/icon/rmlg.png\",\n"
              + "		\"content\": \"热门灵感\",\n"
              + "		\"sort\": 1,\n"
              + "		\"addTime\": \"2024-06-27T06:03:04.007+00:00\",\n"
              + "		\"type\": 3\n"
              + "	}, {\n"
              + "		\"id\": 45,\n"
              + "		\"icon\": \"https://assets.example/icon/icon/xh.png\",\n"
              + "		\"content\": \"玄幻\",\n"
              + "		\"sort\": 2,\n"
              + "		\"addTime\": \"2024-06-27T06:03:04.007+00:00\",\n"
              + "		\"type\": 3\n"
              + "	}, {\n"
              + "		\"id\": 46,\n"
              + "		\"icon\": \"https://assets.example/icon/icon/xdyq.png\",\n"
              + "		\"content\": \"现代言情\",\n"
              + "		\"sort\": 3,\n"
              + "		\"addTime\": \"2024-06-27T06:03:04.007+00:00\",\n"
              + "		\"type\": 3\n"
              + "	}, {\n"
              + "		\"id\": 47,\n"
              + "		\"icon\": \"https://assets.example/icon/icon/xy.png\",\n"
              + "		\"content\": \"悬疑\",\n"
              + "		\"sort\": 4,\n"
              + "		\"addTime\": \"2024-06-27T06:03:04.007+00:00\",\n"
              + "		\"type\": 3\n"
              + "	}, {\n"
              + "		\"id\": 48,\n"
              + "		\"icon\": \"https://assets.example/icon/icon/gdyq.png\",\n"
              + "		\"content\": \"古代言情\",\n"
              + "		\"sort\": 5,\n"
              + "		\"addTime\": \"2024-06-27T06:03:04.007+00:00\",\n"
              + "		\"type\": 3\n"
              + "	}, {\n"
              + "		\"id\": 49,\n"
              + "		\"icon\": \"https://assets.example/icon/icon/kb.png\",\n"
              + "		\"content\": \"恐怖\",\n"
              + "		\"sort\": 6,\n"
              + "		\"addTime\": \"2024-06-27T06:03:04.007+00:00\",\n"
              + "		\"type\": 3\n"
              + "	}, {\n"
              + "		\"id\": 51,\n"
              + "		\"icon\": \"https://assets.example/icon/icon/kh.png\",\n"
              + "		\"content\": \"科幻\",\n"
              + "		\"sort\": 8,\n"
              + "		\"addTime\": \"2024-06-27T06:03:04.010+00:00\",\n"
              + "		\"type\": 3\n"
              + "	}, {\n"
              + "		\"id\": 52,\n"
              + "		\"icon\": \"https://assets.example/icon/icon/th.png\",\n"
              + "		\"content\": \"童话\",\n"
              + "		\"sort\": 9,\n"
              + "		\"addTime\": \"2024-06-27T06:03:04.010+00:00\",\n"
              + "		\"type\": 3\n"
              + "	}, {\n"
              + "		\"id\": 53,\n"
              + "		\"icon\": \"https://assets.example/icon/icon/dfsh.png\",\n"
              + "		\"content\": \"东方神话\",\n"
              + "		\"sort\": 10,\n"
              + "		\"addTime\": \"2024-06-27T06:03:04.010+00:00\",\n"
              + "		\"type\": 3\n"
              + "	}]\n"
              + "}";
    }
    inspirations = ((HttpResult<List<InspirationBean>>) new JsonParser().fromJson(data, type)).result;
    fragmentActivity.runOnUiThread(new androidx.activity.MainThreadCaseRunnable(21, this));
  }

  @Override
  public void onReportTaskResult(int code, String data, String taskId, String tag) {
    AppLogger.logDebug("tlm code=" + code + ",data=" + data);
    hideLoading();
    if (code == ResultCode.NetworkError.code) {
      fragmentActivity.runOnUiThread(
          () -> AiVideoFragment.showNetworkRemind(AiVideoFragment.this, ChatTask.ReportTask, tag, taskId));
      return;
    }

    BasePopupWindow popup = networkRemindPopup;
    if (popup != null && popup.isShowing()) {
      fragmentActivity.runOnUiThread(new HideLoadingRunnable(this));
    }

    if (code == ResultCode.Failure.code) {
      return;
    }

    if (code == ResultCode.Success.code) {
      // The new task id is read from the response JSON, separate from the taskId argument used
      // only as a routing key.
      String taskID = JsonParser.parseObject(data).getString("taskId");
      if (taskId.equals("toNext")) {
        fragmentActivity.runOnUiThread(
            () -> {
              binding.tipText.setVisibility(View.GONE);
              binding.promptEdit.setSelection(binding.promptEdit.getText().toString().length());
              // Template 2 is filled with the prompt text to form the command passed to the answer
              // screen.
              IncantationBean bean = UserManage.getIncantation(2);

              String title = binding.promptEdit.getText().toString();
              int inspirationId = selectedInspiration == null ? 0 : selectedInspiration.getId();
              String command = String.format(bean.getIncantation(), binding.promptEdit.getText().toString());

              // Title and command are read before the field is cleared; pending print messages are
              // removed before the reset so no queued character is printed into the emptied field.
              binding.promptEdit.printHandler.removeCallbacksAndMessages(null);
              binding.promptEdit.resetPrint();
              binding.promptEdit.setText("");
              FromAIParam param = new FromAIParam(taskID, title, inspirationId, command);
              Intent intent = new Intent(fragmentActivity, AiScriptAnswerActivity.class);
              intent.putExtra("taskID", param.getTaskID());
              intent.putExtra("VIDEO_TITLE", param.getTitle());
              intent.putExtra("inspirationId", param.getInspirationId());
              intent.putExtra("command", param.getCommand());
              intent.putExtra("fromType", ScriptSource.Auto.id);
              fragmentActivity.startActivity(intent);
            });
      }
    } else {
      fragmentActivity.runOnUiThread(() -> DeviceInfoHelper.showToast(fragmentActivity, "请检查网络后重试"));
    }
  }

  @Override
  public void onScriptBoardResult(
          int requestCode,
          AiBaiduChatStreamResult result,
          String text,
          String title,
          List<AiBaiduChatMessage> sourceList) {
    if (requestCode == -2 || requestCode == -1 || requestCode == 0 || result == null) {
      hideLoading();
      if (requestCode == -2) {
        fragmentActivity.runOnUiThread(() -> DeviceInfoHelper.showToast(fragmentActivity, "请检查网络后重试"));
      }
      return;
    }
    streamBuffer.append(text);
    fragmentActivity.runOnUiThread(
        new UiTask(this, 14, result));
  }

  @Override
  public void onScroll() {
    AppLogger.logDebug("tlm onScroll");
    binding.scrollHintAnim.setVisibility(View.GONE);
    QuateTorIdeaBaseWidget ideaWidget = binding.ideaWidget;
    int currentViewPagerId = ideaWidget.viewPager2.getCurrentItem();

    AiVideoPagerAdapter adapter = ideaWidget.adapter;
    List<InspirationFragment> fragments = adapter.fragments;
    InspirationFragment fragment = null;
    if (fragments != null && fragments.size() > currentViewPagerId) {
      fragment = fragments.get(currentViewPagerId);
    }
    // 获取当前显示的页面
    final RecyclerView recyclerView = fragment.recyclerView;
    if (recyclerView != null) {
      // 获取其内部的RecyclerView（如果有）并进行滚动
      LinearLayoutManager layoutManager =
              (LinearLayoutManager) recyclerView.getLayoutManager();
      if (layoutManager != null) {
        int lastVisibleItemPosition =
                layoutManager.findLastVisibleItemPosition();

        RecyclerView.Adapter<?> adapter1 = recyclerView.getAdapter();
        int itemCount = adapter1.getItemCount();
        AppLogger.logDebug(
                "tlm itemCount="
                        + itemCount
                        + ",lastVisibleItemPosition="
                        + lastVisibleItemPosition);
        // With 10 items and item 6 last visible it scrolls to 7; when item 9, the last, is visible
        // it does nothing.
        if (lastVisibleItemPosition >= 0
                && lastVisibleItemPosition < itemCount - 1) {

          recyclerView.scrollToPosition(lastVisibleItemPosition + 1);
        }
      }
    }

    UserManage.getUserBean().hideScrollHintImg = true;
    UserManage.saveUserBean();
  }

  /**
   * A fast repeat click does nothing. The hot button picks the first label containing "热门"; any
   * other view picks the first label whose content equals title exactly, and only that first match
   * is handled.
   */
  public void selectMatchingInspiration(View view, String title) {
    if (androidx.appcompat.app.ImageLoadUtils.isFastClick(view)) { }
    else if (view == hotText) {
      if (inspirations != null) {
        for (int i = 0; i < inspirations.size(); i++) {
          InspirationBean item = inspirations.get(i);
          if (item.getContent().contains("热门")) {
            handleInspirationClick(item);
            break;
          }
        }
      }
    } else {
      for (int i = 0; i < inspirations.size(); i++) {
        InspirationBean item = inspirations.get(i);
        if (item.getContent().equals(title)) {
          handleInspirationClick(item);
          break;
        }
      }
    }
  }

  /**
   * Ignored while the printer has started a print, or when the daily limit for tag A is reached.
   * Otherwise collapses the widget and starts generation. The hot label fetches template 18
   * asynchronously, posts a UI task with the inspiration, and dispatches the unformatted template;
   * other labels call selectInspiration at once and dispatch template 19 filled with the label
   * text.
   */
  public void handleInspirationClick(InspirationBean inspiration) {
    if (inputEditText.printStarted) {
      return;
    }

    Context context = new WeakReference<Context>(fragmentActivity).get();
    PrefsHelper.getInstance();
    boolean limited = FuncPermUtil.isFuncUseLimited(UserManage.funcDailyLimitTagA);

    if (limited) {
      return;
    }

    toggleCollapse();

    if (inspiration.getContent().contains("热门")) {
      getPresenter()
          .getIncantation(
              String.valueOf(18),
              new Contact.IncantationCallback() {
                @Override
                public void onIncantationCallback(List<IncantationBean> incantations) {
                  fragmentActivity.runOnUiThread(new DispatchRunnable(AiVideoFragment.this, 8, inspiration));
                  for (int i = 0; i < incantations.size(); i++) {
                    IncantationBean incantationBean = incantations.get(i);
                    if (incantationBean.getId() == 18) {
                      AiScriptManager manager = AiScriptManager.getInstance();
                      ArrayList<AiBaiduChatMessage> messages =
                          buildIncantationMessages(inspiration.getContent(), incantationBean);
                      manager.dispatchReply(incantationBean.getSystemContent(), messages);
                      break;
                    }
                  }
                }
              });
    } else {
      selectInspiration(inspiration);

      IncantationBean incantationBean = UserManage.getIncantation(19);
      AiScriptManager manager = AiScriptManager.getInstance();
      ArrayList<AiBaiduChatMessage> messages =
          buildIncantationMessages(inspiration.getContent(), incantationBean);
      manager.dispatchReply(incantationBean.getSystemContent(), messages);
    }
  }

  /**
   * Encodes the score, a fixed 1, task id, text, currentIncantation and inspiration id (0 if none)
   * into one parameter string, then sends it with the action through the static reportTaskData.
   */
  public void reportTask(int score, String taskId, String content, String action) {
    int inspirationId = selectedInspiration != null ? selectedInspiration.getId() : 0;
    content =
        RequestParamsUtil.buildAuditParams(
            score, 1, taskId, content, currentIncantation, "", 0, inspirationId + "");
    getPresenter();
    BasePresenter.reportTaskData(this, action, content);
  }
}
