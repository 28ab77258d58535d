/*
 * Drives a chat-style AI picture screen: a prompt typed into the input, or an example picked from
 * the list, is stored as a database row and sent to a DrawingPresenter, and the presenter's
 * results come back through the callback methods, which post work to the UI thread and reload or
 * refresh the list. The list mirrors the AiPicDbDataEntity table: it is loaded in initView,
 * replaced in onResume and reloaded after deletes, while the adapter's checked flags drive a
 * multi-select delete mode when the input layout is hidden. A global-layout listener watches the
 * soft keyboard and swaps between a compact style/size bar scene and a full config scene. Opening
 * the config scene registers a back-press callback, and returning to the select scene removes it.
 * Picture results reach this fragment through the static UserManage.picBornSinglePicCallBack,
 * which is set in onResume and cleared in onPause.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseMvpFragment;
import app.adapter.ItemViewHolder;
import app.adapter.TaskRunnable;
import app.belsano.callback.BoardRunnable;
import app.audio.sink.IncantationRunnable;
import app.audio.sink.MultiTaskRunnable;
import common.DaoSessionFactory;
import app.device.DeviceInfoHelper;
import app.event.UiTask;
import app.init.AppInitializer;
import app.init.NoOpTextWatcher;
import app.model.ResultCode;
import app.model.VideoTab;
import app.player.FeedbackPlaybackCallback;
import app.player.ShowLoadingRunnable;
import app.ui.binding.PageContentBinding;
import app.ui.misc.AiPicAdapter;
import app.ui.misc.UiUpdateTask;
import views.ViewFinder;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.AiBaiduChatMessage;
import com.fentedex.baselib.entities.AiBaiduChatStreamResult;
import com.fentedex.baselib.entities.AiDrawTaskBean;
import com.fentedex.baselib.entities.AiPicDbDataEntity;
import com.fentedex.baselib.entities.IncantationBean;
import com.fentedex.baselib.entities.PictureExampleResultBean;
import com.fentedex.baselib.entities.PictureSizeEntity;
import com.fentedex.baselib.entities.VideoStyleEnum;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.pop.PopHistoryOnContextTool;
import com.fentedex.baselib.presenters.DrawingPresenter;
import com.fentedex.baselib.presenters.DrawingProductionCallback;
import com.fentedex.baselib.utils.CommentEntryTask;
import com.fentedex.baselib.utils.CommentManager;
import com.fentedex.baselib.utils.CommentPopTask;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FuncPermUtil;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.fentedex.baselib.utils.StarCommentTask;
import com.fentedex.baselib.utils.ViewSizeUtils;
import com.fentedex.baselib.widgets.QuateTorPointsView;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.pop.PopDeleteRemind;
import com.fentedex.yijianchengpian.pop.PopFeedbackWindow;
import com.fentedex.yijianchengpian.pop.PopHistoryTools;
import com.fentedex.yijianchengpian.pop.PopNetworkRemind;
import com.fentedex.yijianchengpian.ui.AiPicDetailActivity;
import com.fentedex.yijianchengpian.ui.LoginActivity;
import com.fentedex.yijianchengpian.ui.MainActivity;
import com.fentedex.yijianchengpian.widgets.QuateTorClipCornerImageView;
import com.fentedex.yijianchengpian.widgets.QuateTorPicStyleConfigWidget;
import com.fentedex.yijianchengpian.widgets.QuateTorPicStyleSelectWidget;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.greendao.AbstractDao;

/**
 * The fragment is its own presenter view, list click/long-press/child-click listener and
 * picture-result receiver, so presenter callbacks and adapter events all arrive here and share the
 * fields below.
 */
public class AiDrawFragment extends BaseMvpFragment<BasePresenter> implements Contact.PicBornSinglePicCallBack, Contact.AiVideoScriptDataView,
        ItemViewHolder.OnItemChildClickListener, ItemViewHolder.ItemSwipeCallback, ItemViewHolder.ItemClickCallback, Contact.DrawingProductionView {

    /**
     * Funnel event reporter obtained in initView; the text watcher, example selection and
     * startGenerate all report through it.
     */
    public FunnelEventReporter styleCounter;
    /**
     * Set only in createView once every required child view is found, so the rest of the class can
     * assume it is non-null after view creation.
     */
    public PageContentBinding binding;
    public PopNetworkRemind popNetworkRemind;
    public PopDeleteRemind popDeleteRemind;
    public PopHistoryOnContextTool popHistoryOnContextTool;
    /**
     * Holds AiPicDbDataEntity rows in table order; several methods treat the last row as the
     * newest request and row 0 as a fixed header row.
     */
    public AiPicAdapter adapter;
    /**
     * Both scenes are built on the same container at the end of initView, so TransitionManager.go
     * can switch which widget fills it.
     */
    public Scene selectScene;
    public Scene configScene;
    /**
     * Sets the input hint from the chosen style; showConfigPanel also calls it directly, so the
     * hint is correct as soon as the config panel opens.
     */
    public QuateTorPicStyleConfigWidget.OnConfigViewDismissListener listener;
    /**
     * When true, startGenerate and the random-inspiration button return without doing anything.
     */
    public boolean isBusy;
    /**
     * Set to the current time in milliseconds, as a string, for each new prompt row created in
     * submitGeneration.
     */
    public String talkId;
    /**
     * Compared against a finished picture's description in picBornImgLoadFinish to tell whether
     * the prompt came from an example.
     */
    public List<PictureExampleResultBean> pictureExampleResultBeanList = new ArrayList<>();
    public DrawingPresenter presenter;
    public PopHistoryTools popHistoryTools;
    /**
     * Row that picBornImgLoadFinish refreshes after an example's prompt has produced a picture.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created lazily by showConfigPanel and reused; it is added to the back-press dispatcher each
     * time the config panel opens and removed by showSelectPanel.
     */
    public FragmentBackCallback backPressCallback;


    /**
     * Keeps a typed reference to the presenter in the field so calls such as sendDrawTask and
     * loadExamples need no cast.
     */
    @Override
    public final BasePresenter createPresenter() {
        presenter = new DrawingPresenter(this);
        return presenter;
    }


    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with attachToRoot false; the root is returned and attached by the caller.
        View inflate = layoutInflater.inflate(R.layout.page_content, viewGroup, false);
        // Holds the id being looked up at the moment the block is left, so the exception message
        // names the first view that was not found.
        int missingId;
        // 逐个查找布局中的必需控件，任何一个缺失都视为布局错误
        findViews:
        {
            // Each lookup sets missingId first and breaks out of the labeled block on null,
            // jumping straight to the throw below; the view reaches the binding only if all
            // lookups succeed.
            missingId = R.id.quateTorPicStyleConfigWidget;
            QuateTorPicStyleConfigWidget configWidget = (QuateTorPicStyleConfigWidget) ViewFinder.findChildViewById(missingId, inflate);
            if (configWidget == null) break findViews;
            missingId = R.id.quateTorPicStyleSelectWidget;
            QuateTorPicStyleSelectWidget selectWidget = (QuateTorPicStyleSelectWidget) ViewFinder.findChildViewById(missingId, inflate);
            if (selectWidget == null) break findViews;
            missingId = R.id.quateTorPointsView;
            QuateTorPointsView pointsView = (QuateTorPointsView) ViewFinder.findChildViewById(missingId, inflate);
            if (pointsView == null) break findViews;
            missingId = R.id.btnInspiration;
            ImageView inspirationIv = (ImageView) ViewFinder.findChildViewById(missingId, inflate);
            if (inspirationIv == null) break findViews;
            missingId = R.id.bottomLine;
            View bottomLine = ViewFinder.findChildViewById(missingId, inflate);
            if (bottomLine == null) break findViews;
            missingId = R.id.cbContinue;
            CheckBox continueBox = (CheckBox) ViewFinder.findChildViewById(missingId, inflate);
            if (continueBox == null) break findViews;
            missingId = R.id.clInput;
            ConstraintLayout inputCl = (ConstraintLayout) ViewFinder.findChildViewById(missingId, inflate);
            if (inputCl == null) break findViews;
            missingId = R.id.deleteLL;
            LinearLayout deleteLl = (LinearLayout) ViewFinder.findChildViewById(missingId, inflate);
            if (deleteLl == null) break findViews;
            missingId = R.id.etInput;
            EditText inputEt = (EditText) ViewFinder.findChildViewById(missingId, inflate);
            if (inputEt == null) break findViews;
            missingId = R.id.ivSend;
            ImageView sendIv = (ImageView) ViewFinder.findChildViewById(missingId, inflate);
            if (sendIv == null) break findViews;
            missingId = R.id.llContinue;
            LinearLayout continueLl = (LinearLayout) ViewFinder.findChildViewById(missingId, inflate);
            if (continueLl == null) break findViews;
            missingId = R.id.llStyle;
            LinearLayout styleLl = (LinearLayout) ViewFinder.findChildViewById(missingId, inflate);
            if (styleLl == null) break findViews;
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(missingId, inflate);
            if (recyclerView == null) break findViews;
            missingId = R.id.tvContinue;
            TextView continueTv = (TextView) ViewFinder.findChildViewById(missingId, inflate);
            if (continueTv == null) break findViews;
            missingId = R.id.tvTitle;
            TextView titleTv = (TextView) ViewFinder.findChildViewById(missingId, inflate);
            if (titleTv == null) break findViews;
            // This view is only checked for presence; it is not kept or passed to the binding.
            missingId = R.id.tvTitleSub;
            if ((TextView) ViewFinder.findChildViewById(missingId, inflate) == null) break findViews;
            missingId = R.id.viewKeyboard;
            View keyboardView = ViewFinder.findChildViewById(missingId, inflate);
            if (keyboardView == null) break findViews;
            missingId = R.id.viewMask;
            View maskView = ViewFinder.findChildViewById(missingId, inflate);
            if (maskView == null) break findViews;

            // The inflated root is cast to RelativeLayout, so the layout's root element must be a
            // RelativeLayout or this cast fails.
            RelativeLayout rootLayout = (RelativeLayout) inflate;
            binding = new PageContentBinding(rootLayout, configWidget, selectWidget, pointsView, inspirationIv, bottomLine,
                    continueBox, inputCl, deleteLl, inputEt, sendIv, continueLl, styleLl, recyclerView, continueTv, titleTv,
                    keyboardView, maskView);
            return rootLayout;
        }
        // Reached only through a break, with missingId naming the failed lookup; getResourceName
        // turns it into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }


    @Override
    public final void initView() {
        // Must run before the listeners below, since the text watcher and example callback call
        // methods on styleCounter.
        styleCounter = FunnelEventReporter.getInstance(fragmentActivity);

        List<AiPicDbDataEntity> soundTaskDataEntities = DbMigrationHelper.getAiPicDbDataEntityDao().loadAll();
        // On an empty table a single row with dataType 0 is inserted and also added to the
        // in-memory list, so the list always has a first row; the click handlers skip index 0
        // during selection.
        if (soundTaskDataEntities.isEmpty()) {
            AiPicDbDataEntity dbDataEntity = new AiPicDbDataEntity();
            dbDataEntity.dataType = 0;
            DbMigrationHelper.getAiPicDbDataEntityDao().insertOrReplace(dbDataEntity);
            soundTaskDataEntities.add(dbDataEntity);
        }


        binding.taskRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new AiPicAdapter(fragmentActivity);
        binding.taskRecyclerView.setAdapter(adapter);
        adapter.replaceItems(soundTaskDataEntities);
        // With no item animator, the frequent single-row refreshes redraw in place instead of
        // animating.
        binding.taskRecyclerView.setItemAnimator(null);
        binding.createTaskButton.setOnClickListener(this);
        binding.imageView9.setOnClickListener(this);
        binding.imageView8.setOnClickListener(this);
        adapter.itemClickCallback = this;
        adapter.itemLongClickCallback = this;
        adapter.itemSwipeCallback = this;
        // Example selection and picture feedback from list rows are routed through this listener.
        adapter.listener = new LikeActionListener(this) {
            @Override
            public void onExampleSelected(PictureExampleResultBean pictureExampleResultBean) {

                //有任务或待生成图片
                boolean isPending = adapter.hasPendingPicture();
                // Refuses a new example while the adapter reports a picture still in progress, so
                // only one generation runs at a time.
                if (isPending) {
                    Toast.makeText(fragmentActivity, "图片正在生成中，请稍候", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<FunnelEventReporter.FunnelEventItem> funnelEventList = new ArrayList<>();
                // Non-VIP users add two extra funnel keys; the draw key is always added, so the
                // joined upload holds three items for non-VIP users and one for VIP users.
                if (!UserManage.isVip()) {
                    funnelEventList.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.eventKeyB, 2));
                    FunnelEventReporter.FunnelEventItem triggerItem = new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.eventKeyD, 2);
                    funnelEventList.add(triggerItem);
                }
                FunnelEventReporter.FunnelEventItem triggerItem = new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.drawEventKey, 2);
                funnelEventList.add(triggerItem);
                String fineEventId = styleCounter.buildJointEventIds(funnelEventList);
                styleCounter.uploadFunnelEvents(fineEventId);

                ((EditText) binding.inputView).setText(pictureExampleResultBean.getDescription());
                // The type is set to 1 here, while the send button sets it to 0, so later code
                // reading the last picture type can tell an example-driven request from a typed
                // one.
                PrefsHelper.setLastPictureType(1);
                UserManage.getUserBean().drawLastExampleJsonStr = "";  //填充过提示词后，将示例置空
                UserManage.saveUserBean();

                // The example bean is passed on so submitGeneration takes size, style and ids from
                // it instead of the user's saved settings.
                startGenerate(pictureExampleResultBean);
            }

            @Override
            public void onFeedback(boolean isVote, int position, AiPicDbDataEntity bindAiPicDbDataEntity) {
                // A row with no task id has nothing on the server to rate, so the feedback is
                // dropped.
                if (TextUtils.isEmpty(bindAiPicDbDataEntity.getTaskId())) {
                    return;
                }
                // An up-vote is sent at once; a down-vote first opens a popup with 4 choices, and
                // the row position and entity are handed to the callback that sends it.
                if (isVote) {
                    getPresenter().
                            postImageFeedback(1, bindAiPicDbDataEntity.getTaskId(), "");
                } else {
                    PopFeedbackWindow popFeedbackWindow = new PopFeedbackWindow(fragmentActivity, new FeedbackPlaybackCallback(this, position, bindAiPicDbDataEntity));
                    popFeedbackWindow.loadChoices(4);
                    popFeedbackWindow.showPopupWindow();
                }
            }
        };
        binding.menuLayoutContainer.setOnClickListener(this);


        ((EditText) binding.inputView).addTextChangedListener(new NoOpTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that leaves non-empty text, so the events are reported for
                // each keystroke, not once per prompt.
                if (s.toString().length() > 0) {
                    if (!UserManage.isVip()) {
                        styleCounter.reportFunnelEvent(2, FunnelEventReporter.eventKeyB);
                    }
                    styleCounter.reportFunnelEvent(2, FunnelEventReporter.drawEventKey);
                }
            }
        });

        ((EditText) binding.inputView).setOnFocusChangeListener(new DrawFocusListener(this));

        // 定位到列表最下方
        binding.taskRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
        // Requests example prompts; the presenter's answer arrives through the result callbacks,
        // which post their work to the UI thread.
        presenter.loadExamples(1, "0");
        ((EditText) binding.inputView).requestFocus();

        ((QuateTorPicStyleSelectWidget) binding.styleSelectWidget).setOnStyleSizeSelectListener(new PageListener(this));


        listener = new QuateTorPicStyleConfigWidget.OnConfigViewDismissListener() {
            @Override
            public void onConfigViewDismiss(VideoStyleEnum videoStyleEnum) {
                // A style whose name contains the poster word gets the poster hint; every other
                // style gets the normal picture hint.
                if (videoStyleEnum.videoStyleStr.contains("海报")) {
                    ((EditText) binding.inputView).setHint(R.string.type_in_poster);
                } else {
                    ((EditText) binding.inputView).setHint(R.string.type_in_picture);
                }
            }
        };
        ((QuateTorPicStyleConfigWidget) binding.styleConfigWidget).setOnConfigViewDismissListener(listener);

        final RelativeLayout rootLayout = (RelativeLayout) binding.pageContent;
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Reused across layout passes so the visible-frame query does not allocate a new Rect
            // each time.
            private Rect r;
            // True while the keyboard is treated as shown; it makes each panel switch run once per
            // show/hide change instead of on every layout pass.
            private boolean temp;

            @Override
            public void onGlobalLayout() {
                if (r == null) {
                    r = new Rect();
                }

                rootLayout.getWindowVisibleDisplayFrame(r);

                DisplayMetrics dm = getResources().getDisplayMetrics();
                int screenHeight = dm.heightPixels;
                // The screen height minus the visible frame's bottom is the height covered at the
                // bottom of the window, such as the keyboard.
                int heightDifference = screenHeight - r.bottom;

                ViewGroup.LayoutParams params = binding.view2.getLayoutParams();
                int lastValue = params.height;

                // More than 20% of the screen counts as a keyboard; for example a 2400 px screen
                // with the frame bottom at 1500 gives 900 > 480, while a 120 px bar gives 120 <
                // 480 and counts as hidden.
                if (heightDifference > dm.heightPixels * 0.2) {
                    // The config panel is opened only on the first layout pass of a keyboard show,
                    // and only if it is not already visible.
                    if (((QuateTorPicStyleConfigWidget) binding.styleConfigWidget).getVisibility() == View.GONE && !temp) {
                        showConfigPanel(AiDrawFragment.this);
                    }

                    // The spacer view takes the keyboard's height so the input area is pushed up
                    // above it.
                    params.height = heightDifference;
                    temp = true;
                    binding.textView4.setVisibility(View.GONE);
                    AppLogger.logInfo("devtrace 软键盘展示");
                } else {
                    // keyboard probably just became hidden
                    if (temp) {
                        // Returns to the compact select panel only when the keyboard was
                        // previously seen as shown, not on every layout with no keyboard.
                        showSelectPanel(AiDrawFragment.this);
                    }
                    temp = false;

                    params.height = 0;
                    binding.textView4.setVisibility(View.VISIBLE);
                    AppLogger.logInfo("devtrace 软键盘隐藏");

                }

                AppLogger.logError("kbHeight = " + lastValue + "，params.height = " + params.height);
                // Layout params are reapplied only when the height changed, since setLayoutParams
                // requests another layout and so another call of this listener.
                if (lastValue != params.height) {
                    binding.view2.setLayoutParams(params);
                }
            }
        });

        // Both scenes share the same root, so entering one replaces the other's widget in that
        // container.
        selectScene = new Scene((LinearLayout) binding.textView, (QuateTorPicStyleSelectWidget) binding.styleSelectWidget);
        configScene = new Scene((LinearLayout) binding.textView, (QuateTorPicStyleConfigWidget) binding.styleConfigWidget);
    }

    @Override
    public final void initData() {
        // Looks for the first row waiting to be resent: a picture row (dataType 2) with state -1,
        // not marked illegal and with a prompt; only that one row is restarted because of the
        // break.
        if (adapter != null && adapter.items != null && !adapter.items.isEmpty()) {
            int refreshIndex = -1;
            for (int i = 0; i < adapter.items.size(); i++) {
                AiPicDbDataEntity data = (AiPicDbDataEntity) adapter.items.get(i);
                //有待重发的数据
                if (data.picBornState == -1 && data.dataType == 2
                        && !data.isPicIllegal && data.picPikPrompt != null) {
                    // The row's state is changed in memory before restarting; rebornPicture then
                    // sets it back to -1 and writes it to the database.
                    data.picBornState = 0;
                    adapter.items.set(i, data);
                    rebornPicture(data, false);
                    refreshIndex = i;
                    break;
                }
            }
            // The row is redrawn only when a resend was actually started; -1 means none was found.
            if (refreshIndex > -1) {
                //需要刷新
                adapter.refreshItemAt(refreshIndex);
            }
        }
    }


    @Override
    public final void onSendDrawTaskResult(final int code, final String desc, final AiDrawTaskBean aiDrawTaskBean) {
        // The presenter may call this off the main thread, so the result handling is posted to the
        // UI thread.
        fragmentActivity.runOnUiThread(new DrawTaskRunnable(this, code, aiDrawTaskBean, desc));
    }


    @Override
    public final void onItemClick(ItemViewHolder itemViewHolder, Object o, int index) {
        AiPicDbDataEntity entity = (AiPicDbDataEntity) o;
        int itemViewType = adapter.getItemViewType(index);

        // Clicks act only when the input layout is hidden; in that mode a tap toggles the row's
        // checked state instead of opening it.
        if (((LinearLayout) binding.taskInputLayout).getVisibility() == View.GONE) {
            // Row 0 can never be checked, and a picture row still loading is refused with a toast.
            if (index != 0) {
                if (entity.getIsPicBornLoading() && itemViewType == 2) {
                    Toast.makeText(fragmentActivity, "图片还在生成中。", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    entity.setIsCheckChose(!entity.getIsCheckChose());
                    adapter.notifyItemChanged(index);

                    // The delete button and edit mode follow the checked count: 0 checked shows
                    // the no-selection drawable with mode 2, all rows checked gives mode 3, and
                    // anything in between gives mode 2.
                    if (adapter.getCheckedEntities().size() == 0) {
                        binding.menuLayoutContainer.setBackground(fragmentActivity.getDrawable(R.drawable.delete_no_selected));
                        ((MainActivity) fragmentActivity).setEditMode(2, true);
                    } else if (adapter.getCheckedEntities().size() == adapter.items.size()) {
                        binding.menuLayoutContainer.setBackground(fragmentActivity.getDrawable(R.drawable.delete_disable));
                        ((MainActivity) fragmentActivity).setEditMode(3, true);
                    } else {
                        binding.menuLayoutContainer.setBackground(fragmentActivity.getDrawable(R.drawable.delete_disable));
                        ((MainActivity) fragmentActivity).setEditMode(2, true);
                    }
                    return;
                }
            } else {
                return;
            }
        }
    }


    @Override
    public final void onItemChildClick(ItemViewHolder itemViewHolder, View view, Object o, int index) {
        AiPicDbDataEntity entity = (AiPicDbDataEntity) o;
        int itemViewType = adapter.getItemViewType(index);

        // Same selection toggle as onItemClick when the input layout is hidden; otherwise the
        // child views of picture rows and of the header row get their own actions.
        if (((LinearLayout) binding.taskInputLayout).getVisibility() == View.GONE) {
            if (index != 0) {
                if (entity.getIsPicBornLoading() && itemViewType == 2) {
                    Toast.makeText(fragmentActivity, "图片还在生成中。", Toast.LENGTH_SHORT).show();
                } else {
                    entity.setIsCheckChose(!entity.getIsCheckChose());
                    adapter.notifyItemChanged(index);

                    if (adapter.getCheckedEntities().size() == 0) {
                        binding.menuLayoutContainer.setBackground(fragmentActivity.getDrawable(R.drawable.delete_no_selected));
                        ((MainActivity) fragmentActivity).setEditMode(2, true);
                    } else if (adapter.getCheckedEntities().size() == adapter.items.size()) {
                        binding.menuLayoutContainer.setBackground(fragmentActivity.getDrawable(R.drawable.delete_disable));
                        ((MainActivity) fragmentActivity).setEditMode(3, true);
                    } else {
                        binding.menuLayoutContainer.setBackground(fragmentActivity.getDrawable(R.drawable.delete_disable));
                        ((MainActivity) fragmentActivity).setEditMode(2, true);
                    }
                }
            }
        } else if (itemViewType == 2) {
            // 图片相关点击事件
            QuateTorClipCornerImageView aiLabelRightIv = (QuateTorClipCornerImageView) itemViewHolder.getView(R.id.ai_box_pic_iv); // 图片
            ImageView restartIv = (ImageView) itemViewHolder.getView(R.id.ai_box_pic_btn_retry); // 重试按钮
            ImageView deleteIv = (ImageView) itemViewHolder.getView(R.id.ai_box_pic_btn_delete); // 删除按钮
            // Retry forces a new send (isRetry true) rather than polling the old task id, then
            // posts a task that updates this row on the UI thread.
            if (view == restartIv) {
                // 重试操作
                AppLogger.logDebug("devtrace 点击重试");
                rebornPicture(entity, true);
                fragmentActivity.runOnUiThread(new BoardRunnable(index, AiDrawFragment.this, 1));
            } else if (view == deleteIv) {
                // 删除操作
                AppLogger.logDebug("devtrace 点击删除");
                // Deletes immediately without a confirmation popup; the long-press menu path goes
                // through showDeleteRemind instead.
                deleteRecord(entity._id);
            } else if (view == aiLabelRightIv) {
                // 图片点击操作
                AppLogger.logDebug("devtrace 点击图片");
                CommonUtils.hideKeyboard((EditText) binding.inputView, fragmentActivity);

                // The last row's id goes to the detail screen with the clicked id, so that screen
                // knows where the list of generated pictures ends.
                List<AiPicDbDataEntity> picList = adapter != null ? adapter.items : new ArrayList<>();
                AiPicDbDataEntity lastEntity = picList.get(adapter.getItemCount() - 1);

                Activity activity = AppInitializer.getCurrentActivity();
                long entityId = entity._id;
                long lastEntityId = lastEntity._id;

                Intent blankActivityIntent = new Intent(activity, AiPicDetailActivity.class);
                blankActivityIntent.putExtra("KEY_BORN_PIC_ID", entityId);
                blankActivityIntent.putExtra("KEY_LAST_BORN_PIC_ID", lastEntityId);
                activity.startActivity(blankActivityIntent);
            }
        } else if (itemViewType == 0) {
            TextView tipTv = (TextView) itemViewHolder.getView(R.id.tipTv);
            RelativeLayout btnDice = (RelativeLayout) itemViewHolder.getView(R.id.btnDice);
            // Tapping the tip in the header row runs the random-inspiration button's click path,
            // with the same checks, and logs where the tap came from.
            if (view == tipTv) {
                binding.imageView9.performClick();
                UserManage.logEventWithParam(fragmentActivity, "click_random_inspiration", "&tag=chat");
            }
        }
    }


    /**
     * Receives long presses on rows; text rows, picture rows and illegal-content rows (view types
     * 1, 2 and 3) each open their own popup.
     */
    @Override
    public final void onItemSwipe(ItemViewHolder itemViewHolder, View view, Object o, int index) {
        AiPicDbDataEntity entity = (AiPicDbDataEntity) o;
        int itemViewType = adapter.getItemViewType(index);
        if (itemViewType == 1) {
            // 文字相关长按事件
            TextView answerContent = (TextView) itemViewHolder.getView(R.id.tv_chat_user);
            if (view == answerContent) {  //文字内容长按
                String totalStr = answerContent.getText().toString();
                // Text rows pass true, true, false: the first two menu options are shown and
                // delete is hidden.
                showContextMenu(entity._id, answerContent, totalStr, true, true, false);
            }
        } else if (itemViewType == 2) {
            // 图片相关长按事件
            QuateTorClipCornerImageView piCIv = (QuateTorClipCornerImageView) itemViewHolder.getView(R.id.ai_box_pic_iv); // 图片
            RelativeLayout aiPicRL = (RelativeLayout) itemViewHolder.getView(R.id.ai_box_pic_rl_parent); // 图片
            LinearLayout aiLikeLL = (LinearLayout) itemViewHolder.getView(R.id.ai_box_pic_ll_born_fail);
            // The picture itself, its container or the failure area all open the same menu, with
            // delete always on and the first option on only when the picture is no longer loading.
            if (view == aiPicRL || view == piCIv || view == aiLikeLL) {
                boolean isDrawPic = entity.getIsPicBornLoading();
                boolean canDownload = !isDrawPic;
                showContextMenu(entity._id, aiPicRL, String.valueOf(entity._id), canDownload, false, true);
            }
        } else if (itemViewType == 3) {
            TextView deleteTv = (TextView) itemViewHolder.getView(R.id.tv_illegal_reason);
            if (view == deleteTv) {
                long id = entity._id;
                // The callback carries the row id, so the confirmation deletes exactly this
                // record.
                popHistoryTools = new PopHistoryTools(fragmentActivity, new DeleteConfirmCallback(this, id));

                // The DAO session is opened on demand here and in the other database helpers, so
                // whichever runs first creates it and later calls reuse it.
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                            DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
                }

                String deleteMsg = "是否删除本条记录";
                AiPicDbDataEntity dataEntity = DbMigrationHelper.daoSession.aiPicDbDataEntityDao.load(id);

                // 如果是图片类型
                if (dataEntity.dataType == 2) {
                    deleteMsg = "是否删除本张图片";
                }
                popHistoryTools.deleteMessage = deleteMsg;
                popHistoryTools.showPopupWindow(deleteTv);
            }
        }
    }

    /**
     * Common entry for typed and example prompts: it reports the same funnel keys as the text
     * watcher, but with 3 instead of 2, before submitting.
     */
    public final void startGenerate(PictureExampleResultBean pictureExampleResultBean) {
        if (isBusy) {
            return;
        }
        if (!UserManage.isVip()) {
            styleCounter.reportFunnelEvent(3, FunnelEventReporter.eventKeyB);
        }
        styleCounter.reportFunnelEvent(3, FunnelEventReporter.drawEventKey);

        submitGeneration(pictureExampleResultBean);
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only asks to hide the keyboard when the input method is active; HIDE_NOT_ALWAYS leaves a
        // keyboard that the user opened explicitly.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(((EditText) binding.inputView).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Restarts a picture for an existing row: with isRetry false and a stored task id it polls
     * that task again, otherwise it sends a new draw request built from the row's saved prompts
     * and size.
     */
    public final void rebornPicture(AiPicDbDataEntity entity, boolean isRetry) {
        // Stops if login is needed, since checkLoginRequired has already opened the login screen.
        if (checkLoginRequired()) {
            return;
        }
        //有任务或待生成图片
        if (adapter.hasPendingPicture()) {
            Toast.makeText(fragmentActivity, "图片正在生成中，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        AppLogger.logDebug("devtrace rebornPicture = " + entity._id);
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                    DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
        }
        AbstractDao<AiPicDbDataEntity, Long> picDao = DbMigrationHelper.daoSession.aiPicDbDataEntityDao;
        // The row is marked as waiting to send and saved before the request, so initData can pick
        // it up again after a restart if it never completes.
        entity.picBornState = -1;
        picDao.update(entity);
        String videoStyle = UserManage.getPictureOldModel().getVideoStyle().toString();
        // 非手动重试且已有任务 ID 时，沿用原任务继续查询结果
        if (!isRetry && !TextUtils.isEmpty(entity.getTaskId())) {
            AiDrawTaskBean taskBean = new AiDrawTaskBean();
            taskBean.setPromptId(entity.get_id());
            taskBean.setTaskId(entity.getTaskId());
            taskBean.setPrompts(entity.getPicPikEnPrompt());
            taskBean.setCnPrompts(entity.getPicPikPrompt());
            taskBean.setImgSize(entity.getSizeRatio());
            // The start time is reset to now, so polling starts timing from this resume, not from
            // the original request.
            taskBean.setStartTime(System.currentTimeMillis());
            presenter.pollDrawTask(taskBean);
        } else {
            // A new send uses the saved English prompt, 0 and 1 for the numeric options, no
            // example data, and the style currently saved for pictures.
            presenter.sendDrawTask(fragmentActivity, entity._id, entity.picPikEnPrompt, 0, entity.picPikPrompt,
                    entity.sizeRatio, videoStyle, 1, 0, "");
        }
    }

    /**
     * Checks run in this order, and any failure returns before a row is written: login, network,
     * usage limit, a picture still pending, then empty input.
     */
    public final void submitGeneration(PictureExampleResultBean pictureExampleResultBean) {
        if (checkLoginRequired()) return;

        boolean error = false;
        boolean isNetwork = CommonUtils.isNetworkAvailable(fragmentActivity);

        if (!isNetwork) {
            error = true;
            Toast.makeText(fragmentActivity, "无法连接到网络", Toast.LENGTH_SHORT).show();
        }
        if (error) {
            return;
        }
        FragmentActivity activity = fragmentActivity;
        Context context = new WeakReference<Context>(activity).get();
        PrefsHelper.getInstance();

        boolean limit;
        // The stored last picture type selects which usage tag is checked: 1 and 2 use their own
        // tags, any other value uses the AI drawing tab id.
        int lastCreatePictureType = PrefsHelper.getPrefs().getInt("RECORD_LAST_CREATE_PICTURE_TYPE", 0);

        if (lastCreatePictureType == 1) {
            //AI画图功能多字段云控
            limit = FuncPermUtil.isFuncUseLimited(UserManage.aiDrawingAltTagA);
        } else if (lastCreatePictureType == 2) {
            limit = FuncPermUtil.isFuncUseLimited(UserManage.aiDrawingAltTagB);
        } else {
            limit = FuncPermUtil.isFuncUseLimited(VideoTab.AI_DRAWING.id);
        }
        // When limited, non-VIP users with a stored example id report a payment trigger, and the
        // input is cleared without sending anything.
        if (limit) {

            Log.e("reportTest", "展示付费弹框 " + PrefsHelper.getLastDrawId());

            if (!UserManage.isVip()&&!TextUtils.isEmpty(PrefsHelper.getLastDrawId())) {
                Log.e("reportTest", "示例点击统计上报 上一个示例 id：" + PrefsHelper.getLastDrawId());
                String lastDrawId = PrefsHelper.getLastDrawId();

                try {
                    // The stored id is expected as two parts split by a vertical bar; a value
                    // without one makes parts[1] throw, which the catch logs so the report is
                    // skipped.
                    String[] parts = lastDrawId.split("\\|");
                    Log.e("reportTest", "示例点击统计上报 上一个示例 promptId：" + parts[0] + "     " + parts[1]);
                    getPresenter().reportPaymentTrigger(parts[0], parts[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ((EditText) binding.inputView).setText("");
            return;
        } else {
            //有任务或待生成图片
            boolean isPending = adapter.hasPendingPicture();
            if (isPending) {
                Toast.makeText(fragmentActivity, "图片正在生成中，请稍候", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String content = ((EditText) binding.inputView).getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(fragmentActivity, "请输入您想要的画面描述", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading indicator is shown before any database work, so it also covers the row
        // insert and the posted list update.
        showLoading();
        hideKeyboard();
        talkId = String.valueOf(System.currentTimeMillis());
        AiPicDbDataEntity picDbDataEntity = new AiPicDbDataEntity();
        picDbDataEntity.talkId = talkId;
        picDbDataEntity.dataType = 1;
        picDbDataEntity.picPikPrompt = content;
        // The prompt row is written with state -1 and dataType 1, then posted to the list with
        // task code 11 so the user's text appears before the picture.
        picDbDataEntity.picBornState = -1;  //数据库中状态先设为待发送

        long id = DbMigrationHelper.getAiPicDbDataEntityDao().insert(picDbDataEntity);
        fragmentActivity.runOnUiThread(new UiTask(this, 11, picDbDataEntity));

        VideoStyleEnum old = UserManage.getPictureOldModel();
        PictureSizeEntity ps = UserManage.getUserBean().pictureSizeEntity;

        String videoStyle = old.getVideoStyle().toString();
        // The row is reloaded by its new id to get the database key used as promptId in the
        // request.
        AiPicDbDataEntity imgReqData = DbMigrationHelper.loadAiPicDbDataEntity(id);
        DrawingPresenter presenter = this.presenter;
        Activity mContext = fragmentActivity;
        Long promptId = imgReqData._id;
        int pptType = 0;
        // Without an example the request uses the saved size and style, isTime 1 and ids 0; with
        // an example it uses the example's id, proportion and type, style "0" and isTime 2.
        if (pictureExampleResultBean != null) {
            pptType = pictureExampleResultBean.getId();
        }
        String imgSize = ps.getSizeRatio();
        String modelStyleId = videoStyle;
        int isTime = 1;
        int picModelStyleId = 0;

        if (pictureExampleResultBean != null) {
            imgSize = pictureExampleResultBean.getProportion();
            modelStyleId = "0";
            isTime = 2;
            picModelStyleId = pictureExampleResultBean.getType();
        }

        String description = "";
        // When the continue box is checked, the request carries the English prompt of an earlier
        // row so the new picture can build on it.
        if (((CheckBox) binding.imageView10).isChecked()) {
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                        DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
            }
            List<AiPicDbDataEntity> newList = DbMigrationHelper.daoSession.aiPicDbDataEntityDao
                    .queryRaw("where IMG_TYPE=?", "1");
            // The queried list is reversed, so the scan starts from its end and takes the first
            // non-empty English prompt found from there.
            Collections.reverse(newList);
            for (int i = 0; i < newList.size(); i++) {
                AiPicDbDataEntity data = newList.get(i);
                if (!TextUtils.isEmpty(data.getPicPikEnPrompt())) {
                    description = data.getPicPikEnPrompt();
                    break;
                }
            }
        }
        // The English prompt argument is sent empty for new prompts, unlike rebornPicture, which
        // passes the stored one.
        String des = "";
        presenter.sendDrawTask(mContext, promptId, des, pptType, content, imgSize, modelStyleId, isTime,
                picModelStyleId, description);

    }

    public final void deleteRecord(long id) {
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                    DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
        }
        AbstractDao<AiPicDbDataEntity, Long> questionDao = DbMigrationHelper.daoSession.aiPicDbDataEntityDao;
        // The row is loaded by id and deleted as an entity; the whole table is then reloaded so
        // the list matches the database after the removal.
        questionDao.delete(questionDao.load(id));

        List<AiPicDbDataEntity> soundTaskDataEntities = questionDao.loadAll();

        // The fresh list is handed to a task posted to the UI thread with code 10, which replaces
        // the adapter's contents there.
        fragmentActivity.runOnUiThread(new ShowLoadingRunnable(this, 10, soundTaskDataEntities));
    }


    @Override
    public final void onPause() {
        super.onPause();
        // The static callback is cleared only if it still points here, so a screen that has since
        // registered itself keeps its callback.
        if (UserManage.picBornSinglePicCallBack == this) {
            UserManage.picBornSinglePicCallBack = null;
        }
    }

    /**
     * Reloads the whole list from the database so it matches the table after other screens change
     * it. Assigning the static callback makes this fragment the receiver of picture results until
     * it pauses or something else replaces it.
     */
    @Override
    public final void onResume() {
        super.onResume();

        AppLogger.logDebug("devtrace AI绘图 Fragment onResume");
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                    DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
        }

        List<AiPicDbDataEntity> picList = DbMigrationHelper.daoSession.aiPicDbDataEntityDao.loadAll();

        adapter.replaceItems(picList);

        // 监听图片生成
        UserManage.picBornSinglePicCallBack = this;

        //恢复隐藏键盘
        Activity activity = fragmentActivity;
        // The keyboard is hidden through whatever view has focus, so it closes no matter which
        // input opened it.
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            Log.e("zzz", "hiddenKeyboard: " + activity.getCurrentFocus().getClass().getSimpleName());
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // VIP users see their per-picture points; the points view is hidden for everyone else.
        int drawCount = UserManage.getUserBean().aiDrawPerPoints;
        boolean isVip = UserManage.isVip();
        if (isVip) {
            ((QuateTorPointsView) binding.pointsView).setPointsCount(drawCount);
            ((QuateTorPointsView) binding.pointsView).setVisibility(View.VISIBLE);
        } else {
            ((QuateTorPointsView) binding.pointsView).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        AppLogger.logDebug("devtrace 是否展示 AI绘图 Fragment = " + (!hidden));
        // Leaving the page hides the keyboard; showing it again focuses the input, which lets the
        // keyboard listener open the config panel.
        if (hidden) {
            CommonUtils.hideKeyboard((EditText) binding.inputView, fragmentActivity);

        } else {
            ((EditText) binding.inputView).requestFocus();
        }
    }

    /**
     * Returns true when it has started a login screen, which callers treat as a signal to stop;
     * only Huawei devices are checked, and user_state 0 counts as logged in.
     */
    public final boolean checkLoginRequired() {
        if (CommonUtils.isHuawei()) {
            boolean isLogin = PrefsHelper.getPrefs().getInt("user_state", -1) == 0;
            if (!isLogin) {
                Intent intent = new Intent(fragmentActivity, LoginActivity.class);
                intent.putExtra("isHwGetAiAnswer", true);
                // Request code 1005 and the extra let the login screen and the result handling
                // tell this flow apart.
                startActivityForResult(intent, 1005, null);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onPreWordsResult(final int code, final int msgCode, final String msg, final List<PictureExampleResultBean> data) {
        // The message code and result code go to a UI-thread task together with the example list;
        // the message text is not used.
        fragmentActivity.runOnUiThread(new UiUpdateTask(this, msgCode, code, data));
    }


    @Override
    public final void onProductionResult(final int code, final int msgCode, final String msg, final List<PictureExampleResultBean> data) {
        // Every result code posts the same task; the returned data and message are ignored here.
        fragmentActivity.runOnUiThread(new LoadingRunnable(this, 0));
    }

    @Override
    public final void onRandomInsResult(final int code, final String msg, final List<IncantationBean> incantationBeanList) {
        // A success posts the incantation list with task code 12; any other code posts a task
        // carrying that code.
        if (code == ResultCode.Success.code) {
            fragmentActivity.runOnUiThread(new IncantationRunnable(this, 12, incantationBeanList));
        } else {
            fragmentActivity.runOnUiThread(new TaskRunnable(code, this, 3));
        }
    }


    /**
     * The first flag is passed as isCopy even where callers compute it as a download permission;
     * the delete action of the popup always leads to the delete confirmation for this entity id.
     */
    public final void showContextMenu(long entityId, View view, String totalStr, boolean isCopy, boolean isOpinion, boolean isDelete) {
        popHistoryOnContextTool = new PopHistoryOnContextTool(fragmentActivity, isCopy, isOpinion, isDelete);
        popHistoryOnContextTool.resultListener = new DeviceInfoHelper() {
            @Override
            public void stub() {
                showDeleteRemind(entityId);
            }
        };

        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                    DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
        }
        AbstractDao<AiPicDbDataEntity, Long> questionDao = DbMigrationHelper.daoSession.aiPicDbDataEntityDao;
        // The entity is loaded again from the database only to get its talkId, which is passed to
        // the popup with the tab id and the text.
        AiPicDbDataEntity entity = questionDao.load(entityId);

        popHistoryOnContextTool.L(VideoTab.AI_DRAWING.id, entity.talkId, totalStr);
        popHistoryOnContextTool.showPopupWindow(view);
    }


    @Override
    public final void onScriptBoardResult(final int code, final AiBaiduChatStreamResult result, final String expInfo,
                                    final String sessionId, final List<AiBaiduChatMessage> messageList) {
        // Loading is hidden for every result code, including Failure, which then posts nothing
        // more.
        hideLoading();
        if (code == ResultCode.NetworkError.code) {
            fragmentActivity.runOnUiThread(new ResultRunnable(this, 0));
        } else if (code != ResultCode.Failure.code) {
            // If the network popup is still open, a task is posted first, then the result itself,
            // so the two run on the UI thread in that order.
            if (popNetworkRemind != null && popNetworkRemind.isShowing()) {
                fragmentActivity.runOnUiThread(new LoadingRunnable(this, 1));
            }
            fragmentActivity.runOnUiThread(new MultiTaskRunnable(this, result, expInfo, 3));
        }
    }

    /**
     * An id of -1 means a bulk delete of the checked rows (from the delete button); any other id
     * loads that row to choose a picture or record question.
     */
    public final void showDeleteRemind(long deleteId) {
        String msg = "是否删除选中的记录";
        if (deleteId != -1) {
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                        DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
            }
            AiPicDbDataEntity question = DbMigrationHelper.daoSession.aiPicDbDataEntityDao.load(deleteId);

            // 如果是图片类型
            if (question.dataType == 2) {
                msg = "是否删除本张图片";
            } else {
                msg = "是否删除本条记录";
            }
        }

        popDeleteRemind = new PopDeleteRemind(fragmentActivity);
        popDeleteRemind.setTitle(msg);
        popDeleteRemind.listener = new DeleteConfirmListener(this, deleteId);
        popDeleteRemind.showPopupWindow();
    }

    public final void showNetworkRemind() {
        // A popup already on screen is left as is, so repeated failures do not stack popups.
        if (popNetworkRemind != null && popNetworkRemind.isShowing()) {
            AppLogger.logDebug("devnote ----又失败了----");
            return;
        }
        if (popNetworkRemind == null) {
            popNetworkRemind = new PopNetworkRemind(fragmentActivity);
        }
        // The listener is reassigned each time even though the popup instance is reused.
        popNetworkRemind.listener = new NetworkRemindCallback(this);
        popNetworkRemind.showPopupWindow();
    }

    /**
     * 图片生成结束
     */
    @Override
    public final void picBornImgLoadFinish(long promptId, final String picPikId, String description, String stylePrompt) {
        // Posted first, so this task runs on the UI thread before the list updates posted later in
        // this method.
        fragmentActivity.runOnUiThread(new ResultRunnable(this, 1));

        boolean isShown = false;
        List<PictureExampleResultBean> exampleList = pictureExampleResultBeanList;
        if (exampleList != null && exampleList.size() != 0) {
            for (int i = 0; i < exampleList.size(); i++) {
                // An exact match with any loaded example's description marks the picture as coming
                // from that example.
                if (exampleList.get(i).getDescription().equals(description)) {
                    isShown = true;
                    break;
                }
            }
        }

        if (isShown) {
            String shown = PrefsHelper.getPrefs().getString("HOME_CLICK_EXAMPLE", "");
            // Appends a bar and the description to the stored value; for example an empty value
            // and the description "cat" give "|cat", and a second example "dog" gives "|cat|dog".
            shown = shown + "|" + description;
            PrefsHelper.getPrefs().edit().putString("HOME_CLICK_EXAMPLE", shown).apply();

            adapter.refreshItemAt(DEFAULT_INDEX);
        }

        AppLogger.logDebug("devtrace picPikImgLoadFinish = " + picPikId);
        // The last row is taken as the newest request: if its prompt id differs from the finished
        // one the whole list is redrawn, otherwise only that row.
        AiPicDbDataEntity imgResData = (AiPicDbDataEntity) adapter.items.get(adapter.getItemCount() - 1);

        if (imgResData != null && imgResData.getPromptId() != promptId) {
            adapter.notifyDataSetChangedOnMain();
        } else {
            adapter.refreshItemAt(adapter.getItemCount() - 1);
        }
        refreshList();

        // 生成图片后按使用次数弹出打分评论
        CommentManager cmgr = CommentManager.getInstance(fragmentActivity);
        if (!CommentManager.isCommentBlocked()) {

            int total = 0;
            // Sums the use counts of every page tab, so the prompt depends on total use across
            // features, not on drawing alone.
            for (VideoTab vd : VideoTab.pageTabList) {
                total += UserManage.getFuncUseCount(vd.id);
            }
            AppLogger.logDebug("comment 功能使用次数 = " + total);

            // The rating prompt is shown only when the total is exactly 1, 3, 5 or 10; for example
            // a total of 4 shows nothing.
            if (total == 1 || total == 3 || total == 5 || total == 10) {

                boolean isVip = UserManage.isVip();
                Calendar calendar = Calendar.getInstance();
                int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

                // VIP users always get the first prompt; non-VIP users get it from 7:00 to 20:59
                // and the star prompt outside those hours, and on Huawei each case runs a task on
                // a new cached thread pool instead.
                if (isVip) {
                    // 第三种：针对VIP用户
                    if (CommonUtils.isHuawei()) {
                        Executors.newCachedThreadPool().execute(new CommentPopTask(cmgr, 0));
                    } else {
                        cmgr.showCommentPop(1);
                    }
                } else if (currentHour >= 7 && currentHour < 21) {
                    // 第二种：针对非VIP，7:00-21:00
                    if (CommonUtils.isHuawei()) {
                        Executors.newCachedThreadPool().execute(new StarCommentTask(cmgr, 0));
                    } else {
                        cmgr.showCommentPop(1);
                    }
                } else {
                    // 第一种：针对非VIP，其他时间
                    if (CommonUtils.isHuawei()) {
                        Executors.newCachedThreadPool().execute(new CommentEntryTask(cmgr, 1));
                    } else {
                        cmgr.showStarCommentPop(1);
                    }
                }
            }
        }



    }

    @Override
    public final void onClick(View view) {
        if (view == binding.createTaskButton) {

            // Fast repeated taps are dropped before any state changes.
            if (androidx.appcompat.app.ImageLoadUtils.isFastClick(view)) return;
            // A typed prompt records type 0 and sends no example, so the saved size and style
            // settings are used.
            PrefsHelper.setLastPictureType(0);
            startGenerate(null);
        } else if (view == binding.imageView9) {
            if (androidx.appcompat.app.ImageLoadUtils.isFastClick(view)) return;
            //有任务或待生成图片
            boolean isPending = adapter.hasPendingPicture();
            if (isPending) {
                Toast.makeText(fragmentActivity, "图片正在生成中，请稍候", Toast.LENGTH_SHORT).show();
                return;
            }
            if (isBusy) {
                return;
            }
            boolean error = false;
            boolean isNetwork = CommonUtils.isNetworkAvailable(fragmentActivity);
            if (!isNetwork) {
                error = true;
                Toast.makeText(fragmentActivity, "无法连接到网络", Toast.LENGTH_SHORT).show();
            }
            if (error) {
                return;
            }
            if (checkLoginRequired()) return;
            boolean limit = FuncPermUtil.isFuncUseLimited(UserManage.funcDailyLimitTagC);
            if (limit) return;
            AppLogger.logInfo("devtrace 开始生成提示词");
            UserManage.logEventWithParam(fragmentActivity, "click_random_inspiration", "&tag=editor");
            showLoading();
            ((EditText) binding.inputView).setText("");
            String stylePrompt = "25,26,27,28,29";
            DrawingPresenter drawingPresenter = presenter;
            String token = RequestParamsUtil.getToken();
            // The random incantation request is subscribed with a callback built from the
            // presenter's production view, which hands the result back to the presenter.
            drawingPresenter.subscribe(DataService.getInstance().getRandomIncantaion(token, "yjcp", stylePrompt),
                    new DrawingProductionCallback(drawingPresenter, drawingPresenter.productionView));
        } else if (view == binding.menuLayoutContainer) {
            List<AiPicDbDataEntity> chosenEntities = adapter.getCheckedEntities();

            // With nothing checked the button does nothing; otherwise a bulk delete confirmation
            // opens.
            if (chosenEntities.size() != 0) {
                showDeleteRemind(-1);
            }
        } else if (view == binding.imageView8) {
            CompoundButton checkBox = (CheckBox) binding.imageView10;

            // The label next to the checkbox toggles it, so the whole area acts as one switch for
            // the continue option.
            checkBox.setChecked(!checkBox.isChecked()); //改变选中状态
        }

    }


    @Override
    public final void picBornError(long promptId, String errorMsg) {
        AppLogger.logDebug("devtrace picPikError = " + errorMsg);
        // 图片生成失败，刷新列表
        adapter.notifyDataSetChangedOnMain();
        refreshList();

    }


    @Override
    public final void picBornIllegal(long promptId, String illegalMsg) {
        AiPicDbDataEntity imgResData = (AiPicDbDataEntity) adapter.items.get(adapter.getItemCount() - 1);
        // The last row is refreshed alone when it is missing or belongs to this prompt; otherwise
        // the full list is redrawn.
        if (imgResData == null || imgResData.getPromptId() == promptId) {
            // 刷新最后一条数据
            adapter.refreshItemAt(adapter.getItemCount() - 1);
        } else {
            // 最后一条不是本次任务的数据时刷新全部列表
            adapter.notifyDataSetChangedOnMain();
        }
        refreshList();
    }

    /** Listener of the compact style/size bar; a tap on it opens the config panel (UiCaseRunnable case 25). */
    public static final class PageListener implements QuateTorPicStyleSelectWidget.OnStyleSizeSelectListener {
        public final AiDrawFragment fragment;

        public PageListener(AiDrawFragment fragment) {
            this.fragment = fragment;
        }
    }

    /** Holder of the fragment for the posted "back to the select panel" task (DispatchRunnable2 case 20). */
    public static final class SelectPanelTask {
        public final AiDrawFragment fragment;

        public SelectPanelTask(AiDrawFragment fragment) {
            this.fragment = fragment;
        }
    }

    /** A tap on the compact style/size bar switches to the config panel. */
    public static void updatePage(AiDrawFragment fragment) {
        showConfigPanel(fragment);
    }

    /** Called after a feedback on a picture was sent. */
    public final void onFeedbackSubmitted() {
        Toast.makeText(fragmentActivity, "感谢您的反馈", Toast.LENGTH_SHORT).show();
    }

    public final void refreshList() {
        // Task 19 runs on the UI thread; every picture result path ends here after updating rows.
        fragmentActivity.runOnUiThread(new androidx.activity.MainThreadCaseRunnable(19, this));
    }


    /**
     * Called when the keyboard hides after being shown: the compact bar comes back, the input
     * shrinks to 42 dp with centered text, and the back callback is dropped.
     */
    public static void showSelectPanel(AiDrawFragment drawFragment) {

        drawFragment.binding.view3.setVisibility(View.GONE);
        ((QuateTorPicStyleConfigWidget) drawFragment.binding.styleConfigWidget).setVisibility(View.GONE);

        ((QuateTorPicStyleSelectWidget) drawFragment.binding.styleSelectWidget).setVisibility(View.VISIBLE);
        ((QuateTorPicStyleSelectWidget) drawFragment.binding.styleSelectWidget).loadStyleAndSize();

        // 更改 EditText 的 hint 和它的最小高度
        ((EditText) drawFragment.binding.inputView).setHint(R.string.type_in_picture_example);
        ((EditText) drawFragment.binding.inputView).setMinHeight(ViewSizeUtils.dpToPx(42));

        // 更改 EditText 的对齐方式
        ((EditText) drawFragment.binding.inputView).setGravity(Gravity.CENTER_VERTICAL);

        // 创建 Fade 过渡动画
        Transition transition = new Fade();
        transition.setDuration(200); // 设置动画持续时间（毫秒）

        // 开始过渡动画
        TransitionManager.go(drawFragment.selectScene, transition);

        FragmentBackCallback callback = drawFragment.backPressCallback;
        if (callback != null) {
            // remove() cancels every registration of the callback.
            callback.remove();
        }
    }

    /**
     * Called when the keyboard appears and by the style bar; it enlarges the input to 60 dp with
     * text from the start, applies the style hint, and registers the back callback.
     */
    public static void showConfigPanel(AiDrawFragment drawFragment) {

        drawFragment.binding.view3.setVisibility(View.VISIBLE);
        ((QuateTorPicStyleConfigWidget) drawFragment.binding.styleConfigWidget).setVisibility(View.VISIBLE);
        ((QuateTorPicStyleSelectWidget) drawFragment.binding.styleSelectWidget).setVisibility(View.GONE);

        // 更改 EditText 的 hint 和它的最小高度
        ((EditText) drawFragment.binding.inputView).setHint(R.string.type_in_picture);
        ((EditText) drawFragment.binding.inputView).setMinHeight(ViewSizeUtils.dpToPx(60));

        // 更改 EditText 的对齐方式
        ((EditText) drawFragment.binding.inputView).setGravity(Gravity.START);

        // 获取当前选中的绘图风格
        VideoStyleEnum currentStyle = ((QuateTorPicStyleConfigWidget) drawFragment.binding.styleConfigWidget).getSelectStyle();

        // 确保 currentStyle 和 listener 不为 null 后再调用回调
        if (currentStyle != null && drawFragment.listener != null) {
            drawFragment.listener.onConfigViewDismiss(currentStyle);
        }

        // 创建 Fade 过渡动画
        Transition transition = new Fade();
        transition.setDuration(200); // 设置动画持续时间（毫秒）

        // 开始过渡动画
        TransitionManager.go(drawFragment.configScene, transition);

        // 如果 backPressCallback 为 null，则初始化它
        if (drawFragment.backPressCallback == null) {
            drawFragment.backPressCallback = new FragmentBackCallback(drawFragment);
        }
        // 添加回调到 OnBackPressedDispatcher
        drawFragment.fragmentActivity.getOnBackPressedDispatcher().addCallback(drawFragment, drawFragment.backPressCallback);
    }
}
