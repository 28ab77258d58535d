/*
 * Hosts the app's home screen: a tab bar swaps AI-drawing, image-to-video and video fragments into
 * one content frame, and the top-bar buttons open the profile, VIP purchase and history screens.
 * The content view is inflated and bound first, then initView wires tabs, back handling, clicks
 * and database recovery, and initData runs the per-launch counters, user-info request and
 * retention upload. A shared editMode value (1 normal, 2 selecting, 3 all selected) drives both
 * this activity's top bar and the selection UI of the visible drawing or exchange fragment.
 * User-info results from the presenter decide whether to show an update or shutdown popup or to
 * push a VIP payment screen, whose result returns through request code 1000.
 */
package com.fentedex.yijianchengpian.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.pop.PopHistoryOnContextTool;
import com.fentedex.baselib.pop.PopIllegalReport;
import com.fentedex.baselib.pop.PopServiceUpdate;
import com.fentedex.baselib.presenters.MainPresenter;
import com.fentedex.baselib.utils.AppServiceManager;
import com.fentedex.baselib.utils.CommentEntryTask;
import com.fentedex.baselib.utils.CommentManager;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.LogRequestCallback;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.manage.VideoTaskManager;
import com.fentedex.yijianchengpian.ui.fragments.AiDrawFragment;
import com.fentedex.yijianchengpian.ui.fragments.AiVideoFragment;
import com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment;
import com.fentedex.yijianchengpian.widgets.AiMainPageTabLayout;

import app.ui.misc.ExchangeListAdapter;
import pelletor.PelleTorFragment;
import app.ui.binding.MainPageBinding;
import app.callback.MainPayListener;
import common.DaoSessionFactory;
import factory.NewInstanceViewModelFactory;
import app.model.VideoTab;
import app.adapter.BaseMvpFragment;
import app.adapter.BaseRecyclerAdapter;
import app.audio.sink.DispatchRunnable;
import app.threading.ThreadRunner;
import viewmodel.MainViewModel;
import views.ViewFinder;
import wxpay.WxPayManager;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Implements the presenter's user-info view callback and the pay listener; onClick is routed here
 * for every top-bar button registered in initView.
 */
public class MainActivity extends BaseBindActivity implements Contact.UserInfoDataView, MainPayListener {
    /**
     * Current selection state: 1 is normal browsing, 2 is selection mode with the select-all
     * label, 3 is selection mode with every item selected; setEditMode is the only method here
     * that writes it.
     */
    public int editMode = 1;
    public AiMainPageTabLayout tabLayout;
    public ImageView personalCenterButton;
    public ImageView vipButton, historyButton, exitSelectButton;
    public TextView titleView;

    /**
     * Time of the last back press that showed the exit toast, compared against the 2000 ms window
     * in the back callback.
     */
    public long lastBackPressTime;
    /**
     * Static so it is shared by all instances; it picks which flag is set on the pay activity in
     * onUserInfoResult and, when true, stops onActivityResult from posting the delayed task.
     */
    public static boolean vipPayPending;
    public MainViewModel viewModel;
    public FunnelEventReporter trackManager;
    public Handler mainHandler;
    /**
     * Position of the selected tab, used as an index into AiMainPageTabLayout.tabs by the history
     * button handler.
     */
    public int currentTab;
    /**
     * Set in inflateContentView, so every method that reads it depends on the content view having
     * been inflated first.
     */
    public MainPageBinding binding;

    public MainActivity() {
        new Handler();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public final View inflateContentView() {
        // Inflated with a null parent, so the root gets no parent layout params; the root is then
        // cast to ConstraintLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId is advanced just before each lookup, so when a lookup returns null it still
        // holds that view's ID and the exception names the first view missing from the layout.
        int missingId = R.id.frame_content;
        FrameLayout frame = (FrameLayout) ViewFinder.findChildViewById(R.id.frame_content, view);
        if (frame != null) {
            missingId = R.id.img_home_exit;
            ImageView firstImage = (ImageView) ViewFinder.findChildViewById(R.id.img_home_exit, view);
            if (firstImage != null) {
                missingId = R.id.img_home_history;
                ImageView secondImage = (ImageView) ViewFinder.findChildViewById(R.id.img_home_history, view);
                if (secondImage != null) {
                    missingId = R.id.img_home_person;
                    ImageView thirdImage = (ImageView) ViewFinder.findChildViewById(R.id.img_home_person, view);
                    if (thirdImage != null) {
                        missingId = R.id.img_vip;
                        ImageView fourthImage = (ImageView) ViewFinder.findChildViewById(R.id.img_vip, view);
                        if (fourthImage != null) {
                            missingId = R.id.tab_layout;
                            AiMainPageTabLayout tabs = (AiMainPageTabLayout) ViewFinder.findChildViewById(R.id.tab_layout, view);
                            if (tabs != null) {
                                missingId = R.id.tv_select_all;
                                TextView firstText = (TextView) ViewFinder.findChildViewById(R.id.tv_select_all, view);
                                if (firstText != null) {
                                    missingId = R.id.tv_title;
                                    TextView secondText = (TextView) ViewFinder.findChildViewById(R.id.tv_title, view);
                                    if (secondText != null) {
                                        missingId = R.id.view_space;
                                        View firstView = ViewFinder.findChildViewById(R.id.view_space, view);
                                        if (firstView != null) {
                                            missingId = R.id.view_top_bg;
                                            View secondView = ViewFinder.findChildViewById(R.id.view_top_bg, view);
                                            if (secondView != null) {
                                                // The binding is created only after all ten child
                                                // views are found; any null lookup falls through to
                                                // the exception below instead of returning a partial
                                                // binding.
                                                binding = new MainPageBinding((ConstraintLayout) view, frame, firstImage,
                                                        secondImage, thirdImage, fourthImage, tabs, firstText, secondText,
                                                        firstView, secondView);
                                                return binding.getRoot();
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
        // Reached only when a required child is absent; the message carries the resource name of
        // missingId, so a layout edit that drops or renames a view fails here at inflation time.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        StatusBarUtils.setStatusBarStyle(this, 0, false);
        // Sizes the top overlay view to the status bar height so the content starts below the
        // status bar.
        binding.overlay.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        // 漏斗数据上传统计
        trackManager = FunnelEventReporter.getInstance(this);
        // The video funnel event is sent for everyone on entry, and the non-VIP main event only
        // for users who are not VIP, as one joined upload.
        List<FunnelEventReporter.FunnelEventItem> startEvents = new ArrayList<>();
        startEvents.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.videoEventKey, 0));
        if (!UserManage.isVip()) {
            startEvents.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.nonVipMainEventKey, 0));
        }
        trackManager.uploadFunnelEvents(trackManager.buildJointEventIds(startEvents));
        // Created here on the main looper; requestUserInfoDelayed posts to it, so that method must
        // not run before initView.
        mainHandler = new Handler(Looper.getMainLooper());
        tabLayout = (AiMainPageTabLayout) binding.tabLayout;
        personalCenterButton = (ImageView) binding.group;
        vipButton = (ImageView) binding.panel;
        titleView = (TextView) binding.buttonRight;
        exitSelectButton = binding.imageView;
        historyButton = binding.overlayImage;
        // One listener handles every tab change: it restyles the tab, records the position, swaps
        // the fragment, reports funnel events and sets the title from the tab's name.
        AiMainPageTabLayout.TabStyleListener tabLis = new AiMainPageTabLayout.TabStyleListener(this) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                applyTabStyle(tab, true);
                currentTab = tab.getPosition();

                // The fragment is chosen by the tab's VideoTab id, not by its position, so
                // reordering AiMainPageTabLayout.tabs changes positions without changing which
                // fragment each tab shows.
                int tabId = ((VideoTab) AiMainPageTabLayout.tabs.get(currentTab)).id;
                // The tab bar uses dp_0 elevation when position 1 is selected and dp_4 on every
                // other tab.
                tabLayout.setElevation(getResources().getDimensionPixelSize(currentTab == 1 ? R.dimen.dp_0 : R.dimen.dp_4));
                FragmentManager off = getSupportFragmentManager();

                List<FunnelEventReporter.FunnelEventItem> events = new ArrayList<>();
                boolean isVip = UserManage.isVip();
                // Drawing tab: non-VIP users add funnel events B and D, and everyone adds the draw
                // event; the fragment is attached under the tag aiDrawFragment.
                if (tabId == VideoTab.AI_DRAWING.id) {
                    historyButton.setImageDrawable(getDrawable(R.mipmap.icon_tu_record_action));
                    if (!isVip) {
                        events.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.eventKeyB, 1));
                        events.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.eventKeyD, 1));
                    }
                    events.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.drawEventKey, 1));
                    attachFragment(off, AiDrawFragment.class, binding.contentFrame.getId(), null,
                            "aiDrawFragment");
                } else if (tabId == VideoTab.AI_IMG_VIDEO.id) {
                    historyButton.setImageDrawable(getDrawable(R.mipmap.icon_icon_main_video_history_action));
                    setEditMode(1, false);
                    addFragment(off, PelleTorFragment.class, binding.contentFrame.getId());
                    historyButton.setVisibility(View.VISIBLE);

                } else {
                    historyButton.setImageDrawable(getDrawable(R.mipmap.icon_icon_main_video_history_action));
                    events.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.videoEventKey, 1));
                    setEditMode(1, false);
                    addFragment(off, AiVideoFragment.class, binding.contentFrame.getId());
                }

                if (!isVip) {
                    trackManager.reportFunnelEvent(0, FunnelEventReporter.eventKeyI);
                    trackManager.reportFunnelEvent(0, FunnelEventReporter.eventKeyJ);
                }

                trackManager.uploadFunnelEvents(trackManager.buildJointEventIds(events));

                titleView.setText("" + ((VideoTab) AiMainPageTabLayout.tabs.get(tab.getPosition())).name);
            }
        };

        // Starting tab comes from the user's attribution ad type: type 2 opens position 2, type 3
        // opens position 1, and any other value opens position 0.
        int idx = 0;
        int idxE = UserManage.getUserBean().attributionAdType;
        if (idxE == 2) {
            idx = 2;
        } else if (idxE == 3) {
            idx = 1;
        }
        tabLayout.addOnTabSelectedListener(tabLis);
        // For position 0 the listener is called directly, because TabLayout already has its first
        // tab selected, so selecting it again fires a reselect rather than onTabSelected and the
        // first fragment would never be attached.
        if (idx == 0) {
            tabLis.onTabSelected(tabLayout.getTabAt(0));
        } else {
            tabLayout.selectTab(tabLayout.getTabAt(idx), true);
        }
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                Log.d("devmeng", "devmeng_handleOnBackPressed");
                long currentTimeMillis = System.currentTimeMillis();
                // Two presses within 2000 ms finish the activity; for example, a press at time t
                // shows the toast, a press at t+1500 finishes, but a press at t+2500 only restarts
                // the window and toasts again.
                if (currentTimeMillis - lastBackPressTime > 2000) {
                    lastBackPressTime = currentTimeMillis;
                    runOnUiThread(() -> Toast.makeText(MainActivity.this, "再按一次退出APP", Toast.LENGTH_SHORT).show());
                } else {
                    finish();
                }
            }
        });
        vipButton.setOnClickListener(this);
        personalCenterButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        exitSelectButton.setOnClickListener(this);
        // buttonLeft is the select-all toggle shown in edit modes 2 and 3.
        binding.buttonLeft.setOnClickListener(this);
        ((MainPresenter) getPresenter()).fetchIncantations("19,2", null);
        // The DAO session is opened lazily and stored statically, so it is created only once and
        // reused by later launches of this screen.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                    DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
        }
        // 恢复第一个仍在制作中的视频
        for (VideoListEntity entity : DbMigrationHelper.daoSession.videoListEntityDao.loadAll()) {
            // An entity that has not failed and has no inVideoPath is still being produced;
            // polling is restarted for the first such entity only, since the loop breaks after one
            // match.
            if (!entity.boardFail && entity.inVideoPath == null) {
                androidx.lifecycle.AppLogger.logDebug("wdc \u5b58\u5728\u5236\u4f5c\u4e2d\u7684\u89c6\u9891");
                VideoTaskManager.restartPolling(entity);
                break;
            }
        }
        // Built last in initView; onNewIntent reads viewModel.taskHelper, so a new intent arriving
        // earlier would find the field null.
        viewModel = new ViewModelProvider(this, new NewInstanceViewModelFactory()).get(MainViewModel.class);
    }

    @Override
    public final void initListener() {

    }

    @Override
    public final void initData() {
        // Creates the CommentManager singleton for this context before any delayed task reads it.
        CommentManager.getInstance(this);
        // The launch counter is incremented and persisted on every entry to this screen.
        ++UserManage.getUserBean().appEnterCount;
        UserManage.saveUserBean();
        // Re-armed on each entry; onActivityResult clears it after its first delayed request in
        // the attribution path, so that path posts at most once until the next entry.
        UserManage.auditFlag = true;
        ((MainPresenter) getPresenter()).fetchUserInfo(this);
        // For VIP users the delayed task is posted immediately, in addition to the user-info fetch
        // above.
        if (UserManage.isVip()) {
            requestUserInfoDelayed();
        }
        SharedPreferences prefs = PrefsHelper.getPrefs();
        boolean check = prefs.getBoolean("is_report_app", false);
        // Runs only until the is_report_app preference becomes true; the work goes to a new cached
        // thread pool with the presenter's handler.
        if (!check) {
            Handler handler = ((MainPresenter) getPresenter()).handler;
            Executors.newCachedThreadPool().execute(new DispatchRunnable(MainActivity.this, 3, handler));
        }
        refreshUserState();
        // 上报激活
        MainPresenter presenter = (MainPresenter) getPresenter();
        BasePresenter.reportActiveUser(this, true);
        // 查询、上传留存
        String windTAG = PrefsHelper.getPrefs().getString("REGISTERDAYTIME", "");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The first-run day is written only when nothing is stored, so later launches keep the
        // original day.
        if (TextUtils.isEmpty(windTAG)) {
            Date date = new Date();
            String format1 = sdf.format(date);
            PrefsHelper.getPrefs().edit().putString("REGISTERDAYTIME", format1).commit();
        }
        // interV is the whole number of days between today and the stored day; it stays 0 when
        // parsing fails, which includes the run where the day was just stored.
        int interV = 0;
        try {
            String kk1 = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(format.parse(kk1));
            long stl = cal.getTimeInMillis();
            cal.setTime(format.parse(windTAG));
            long wtl = cal.getTimeInMillis();
            // Both dates are parsed from day-only strings, so the difference is a whole number of
            // days; for example, a stored day three days before today gives 259,200,000 ms, which
            // divided by 86,400,000 is 3.
            interV = Integer.parseInt(String.valueOf((stl - wtl) / (24 * 3600 * 1000)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The retention upload runs only after the first day; the parameters are AES-encrypted as
        // hex, sent in a form body with appCode yjcp, and any failure is only logged.
        if (interV > 0) {
            try {
                JSONObject networkParams = RequestParamsUtil.buildNetworkParams(this);
                String encodedParams = RequestParamsUtil.aesEncryptHex(networkParams.toString());
                String fullRequestBody = "param=" + encodedParams + "&appCode=" + "yjcp";
                ThreadRunner.runAsync("https://callback.example/tracking/remain", fullRequestBody, new LogRequestCallback());
            } catch (Exception e) {
                Log.d("wdc", "initConfigUrl=注册失败");
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Buttons are matched by identity against the fields set in initView; personal center, VIP
        // and history are hidden in the selection modes, so their clicks happen in mode 1.
        if (v == personalCenterButton) {
            startActivity(new Intent(MainActivity.this, PersonalCenterActivity.class));
        } else if (v == exitSelectButton) {
            setEditMode(1, false);
        } else if (v == historyButton) {
            // In normal mode the history button depends on the current tab: drawing enters
            // selection mode 2, image-to-video opens the AI history for that tab id, and others
            // open the video history activity.
            int tabId = ((VideoTab) AiMainPageTabLayout.tabs.get(currentTab)).id;
            if (tabId == VideoTab.AI_DRAWING.id) {
                setEditMode(2, false);
            } else if (tabId == VideoTab.AI_IMG_VIDEO.id) {
                AppServiceManager.getInstance().openAiHistory(VideoTab.AI_IMG_VIDEO.id);
            } else {
                AiVideoHistoryActivity.start(this);
            }
        } else if (v == binding.buttonLeft) {
            // Toggles between selection and all-selected: mode 2 goes to 3 and any other mode goes
            // to 2.
            if (editMode == 2) {
                setEditMode(3, false);
            } else {
                setEditMode(2, false);
            }
        } else if (v == vipButton) {
            // Attribution users get TTVipPayActivity and others VipPayActivity; both static flags
            // are cleared because this is a plain button entry, and PAGE_FROM 2 is passed.
            if (UserManage.isAttributionWay()) {
                TTVipPayActivity.isSpecialEntry = false;
                Intent intent = new Intent(this, TTVipPayActivity.class);
                intent.putExtra("PAGE_FROM", 2);
                startActivity(intent);
            } else {
                VipPayActivity.isCorrectPay = false;
                Intent intent = new Intent(this, VipPayActivity.class);
                intent.putExtra("PAGE_FROM", 2);
                startActivity(intent);
            }
        }
    }

    public final void refreshUserState() {
        boolean vip = UserManage.isVip();
        // Posted through runOnUiThread so it can be called from presenter callbacks; VIP users get
        // the top-bar VIP entry hidden.
        runOnUiThread(() -> {
            binding.panel.setVisibility(vip ? View.GONE : View.VISIBLE);
        });
    }

    public final void clearCacheAndRefresh() {
        RequestParamsUtil.signGivePoints();
        runOnUiThread(() -> {
        });
    }


    /**
     * Applies a new edit mode to the top bar and, unless fg is true, to the visible fragment; a
     * request equal to the current mode returns at once without touching the UI.
     */
    public final void setEditMode(int editMode, boolean fg) {
        if (this.editMode == editMode)
            return;
        this.editMode = editMode;
        // The fragment checks below may force the mode back to 1 before any view is updated, so
        // the top bar and fragment always show the mode that was actually kept.
        BaseMvpFragment<?> fragment = getVisibleFragment();
        if (fragment instanceof AiDrawFragment) {
            List emptyItems = new ArrayList<>();
            BaseRecyclerAdapter drawAdapter = ((AiDrawFragment) fragment).adapter;
            // With an adapter holding exactly one item the drawing tab refuses selection, stays in
            // mode 1 and shows a toast; with no adapter the empty list has size 0 and selection is
            // allowed.
            if ((drawAdapter != null ? drawAdapter.items : emptyItems).size() == 1) {
                this.editMode = 1;
                runOnUiThread(() -> Toast.makeText(MainActivity.this, "无可用编辑素材", Toast.LENGTH_SHORT).show());
            }
        } else if (fragment instanceof ExchangeVideoFragment) {
            List<VideoExchangeDBEntity> items = ((ExchangeVideoFragment) fragment).adapter.items;
            boolean empty = true;
            // Selection is kept only if at least one item passes ExchangeListAdapter.isSelectable;
            // an empty list or one with no selectable items forces mode 1.
            for (VideoExchangeDBEntity item : items) {
                if (ExchangeListAdapter.isSelectable(item)) {
                    empty = false;
                    break;
                }
            }
            if (empty)
                this.editMode = 1;
        }
        // Modes 2 and 3 differ only in the label of buttonLeft; any value other than 1, 2 or 3
        // leaves the top-bar visibilities as they were.
        switch (this.editMode) {
            case 1:
                binding.buttonLeft.setVisibility(View.GONE);
                historyButton.setVisibility(View.VISIBLE);
                personalCenterButton.setVisibility(View.VISIBLE);
                exitSelectButton.setVisibility(View.GONE);
                vipButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.buttonLeft.setVisibility(View.VISIBLE);
                historyButton.setVisibility(View.GONE);
                ((TextView) binding.buttonLeft).setText("全选");
                personalCenterButton.setVisibility(View.GONE);
                exitSelectButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.buttonLeft.setVisibility(View.VISIBLE);
                historyButton.setVisibility(View.GONE);
                ((TextView) binding.buttonLeft).setText("取消全选");
                personalCenterButton.setVisibility(View.GONE);
                exitSelectButton.setVisibility(View.VISIBLE);
                break;
        }
        // fg true limits the change to the top bar and leaves the fragment's own views and adapter
        // untouched.
        if (!fg) {
            if (fragment instanceof AiDrawFragment) {
                AiDrawFragment fg0 = (AiDrawFragment) fragment;
                int info = this.editMode;
                if (info == 1) {
                    fg0.binding.menuLayoutContainer.setVisibility(View.GONE);
                    fg0.binding.menuLayoutContainer.setBackground(fg0.fragmentActivity.getDrawable(R.drawable.delete_disable));
                    ((LinearLayout) fg0.binding.taskInputLayout).setVisibility(View.VISIBLE);
                } else {
                    fg0.binding.menuLayoutContainer.setVisibility(View.VISIBLE);
                    fg0.binding.menuLayoutContainer.setBackground(fg0.fragmentActivity.getDrawable(info == 2 ? R.drawable.delete_disable : R.drawable.delete_no_selected));
                    ((LinearLayout) fg0.binding.taskInputLayout).setVisibility(View.GONE);
                }
                // The two flags follow the mode: mode 1 passes (false, true), mode 2 passes (true,
                // false) and mode 3 passes (true, true).
                if (fg0.adapter != null)
                    fg0.adapter.setSelectMode(info != 1, info != 2);
            } else if (fragment instanceof ExchangeVideoFragment) {
                ExchangeVideoFragment fg0 = (ExchangeVideoFragment) fragment;
                int info = this.editMode;
                if (info == 1) {
                    fg0.binding.editButton.setVisibility(View.GONE);
                    fg0.binding.editButton.setEnabled(false);
                    fg0.binding.normalButton.setVisibility(View.VISIBLE);
                    if (fg0.adapter != null) {
                        // Leaving selection turns off select mode, redraws, then empties
                        // selectedIds; if the list end is visible, a query is posted 200 ms later.
                        fg0.adapter.selectMode = false;
                        fg0.adapter.notifyDataSetChangedOnMain();
                        fg0.adapter.selectedIds.clear();
                        if (fg0.isLastItemVisible)
                            fg0.handler.postDelayed(() -> fg0.scheduleQuery(), 200);
                    }
                } else {
                    // The edit button is shown and the normal button hidden only on entering
                    // selection from mode 1, so switching between modes 2 and 3 does not re-run
                    // the query.
                    if (fg0.binding.editButton.getVisibility() == View.GONE) {
                        fg0.binding.editButton.setVisibility(View.VISIBLE);
                        fg0.binding.normalButton.setVisibility(View.GONE);
                        if (fg0.isLastItemVisible)
                            fg0.scheduleQuery();
                    }
                    if (fg0.adapter != null) {
                        // Mode 3 selects every item; mode 2 turns select mode on, redraws and
                        // clears all selections.
                        if (info == 3) {
                            fg0.adapter.setAllSelected(true);
                        } else {
                            fg0.adapter.selectMode = true;
                            fg0.adapter.notifyDataSetChangedOnMain();
                            fg0.adapter.setAllSelected(false);
                        }
                        // The action button is enabled only while at least one id is selected, so
                        // mode 2 starts with it disabled.
                        fg0.binding.editButton.setEnabled(fg0.adapter.selectedIds.size() > 0);
                    }
                }
            }
        }
        // Re-applied after every mode change because mode 1 makes vipButton visible, while VIP
        // users must keep it hidden.
        refreshUserState();
    }

    @Override
    public final void onBackPressed() {
        // Back first leaves any selection mode; only in mode 1 does it fall through to the
        // superclass handling.
        if (editMode != 1)
            setEditMode(1, false);
        else
            super.onBackPressed();
    }

    public final void requestUserInfoDelayed() {
        CommentManager commentManager = CommentManager.getInstance(this);
        // Uses mainHandler from initView and posts a CommentEntryTask with argument 2 after a 300
        // ms delay.
        mainHandler.postDelayed(new CommentEntryTask(commentManager, 2), 300L);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 1000 is the request code used for the pay activities launched in
            // onUserInfoResult; a RESULT_OK return may post the delayed task.
            if (requestCode == 1000) {
                if (UserManage.isAttributionWay()) {
                    // In the attribution path the task is posted only when no VIP payment is
                    // pending, the subscription is inactive and auditFlag is still set, and the
                    // flag is cleared so it happens once per entry.
                    if (!vipPayPending && !UserManage.isSubscriptionActive() && UserManage.auditFlag) {
                        UserManage.auditFlag = false;
                        requestUserInfoDelayed();
                    }
                } else {
                    if (!vipPayPending) {
                        requestUserInfoDelayed();
                    }
                }
            } else if (requestCode == 1001) {
                BaseMvpFragment<?> fragment = getVisibleFragment();
                if (fragment instanceof AiDrawFragment) {
                    PopHistoryOnContextTool fg = ((AiDrawFragment) fragment).popHistoryOnContextTool;
                    if (fg != null) {
                        PopIllegalReport reportPop = fg.reportPop;
                        if (reportPop != null)
                            reportPop.M(data);
                    }
                }
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String str = intent.getStringExtra("param");
        // The param extra is handed to the view model's task helper only while the image-to-video
        // fragment is visible and the value is non-empty; otherwise the intent is ignored.
        if (getVisibleFragment() instanceof PelleTorFragment && !TextUtils.isEmpty(str))
            viewModel.taskHelper.handleParam(str);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MainActivity activity = new WeakReference<>(this).get();
        // The most recently resumed instance is stored as the host; it is cleared again when that
        // instance is destroyed.
        WxPayManager.appConfig = activity;
        refreshUserState();
    }

    @Override
    public void onDestroy() {
        // The identity check keeps a newer resumed instance's registration from being cleared when
        // an older instance is destroyed.
        if (WxPayManager.appConfig == this) {
            WxPayManager.appConfig = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onUserInfoResult(UserInfoEntity data, String text, int retCode, boolean update) {
        Log.d("devmeng", "onUserInfoResult 主页面用户信息接口回调 code = " + retCode);
        refreshUserState();
        // Code 0 is the success case, where the only action is showing the update popup with the
        // returned text when update is set.
        if (retCode == 0) {
            if (update) {
                PopServiceUpdate dialog = new PopServiceUpdate(this);
                dialog.remindText.setText(text);
                dialog.showPopupWindow();
            }
        } else {
            // Any non-zero code reports event H, and then the path splits on VIP status.
            trackManager.reportFunnelEvent(0, FunnelEventReporter.eventKeyH);
            if (!UserManage.isVip()) {
                trackManager.reportFunnelEvent(0, FunnelEventReporter.eventKeyG);

                // Non-VIP users are sent to the matching pay activity for request code 1000;
                // vipPayPending only decides whether the special entry or correct-pay flag is set
                // to true or false first.
                if (vipPayPending) {
                    if (UserManage.isAttributionWay()) {
                        TTVipPayActivity.isSpecialEntry = true;
                        Intent intent = new Intent(this, TTVipPayActivity.class);
                        startActivityForResult(intent, 1000);
                    } else {
                        VipPayActivity.isCorrectPay = true;
                        Intent intent = new Intent(this, VipPayActivity.class);
                        startActivityForResult(intent, 1000);
                    }
                } else {
                    if (UserManage.isAttributionWay()) {
                        TTVipPayActivity.isSpecialEntry = false;
                        Intent intent = new Intent(this, TTVipPayActivity.class);
                        startActivityForResult(intent, 1000);
                    } else {
                        VipPayActivity.isCorrectPay = false;
                        Intent intent = new Intent(this, VipPayActivity.class);
                        startActivityForResult(intent, 1000);
                    }
                }
            } else {
                // VIP users see the shutdown tip at most once a day: the date is compared as a
                // yyyyMMdd integer, and the stored value is updated and saved before the popup, so
                // a second callback the same day shows nothing.
                if (UserManage.getUserBean().show_shut_down_tip) {
                    int dd = UserManage.getUserBean().show_service_shut_down_date;
                    if (dd != CommonUtils.toInt(new SimpleDateFormat("yyyyMMdd").format(new Date()))) {
                        UserManage.getUserBean().show_service_shut_down_date = CommonUtils.toInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
                        UserManage.saveUserBean();
                        String msg = UserManage.getUserBean().shut_down_tip;
                        PopServiceUpdate dialog = new PopServiceUpdate(this);
                        dialog.remindText.setText(msg);
                        dialog.showPopupWindow();
                    }
                }
            }
        }
    }
}
