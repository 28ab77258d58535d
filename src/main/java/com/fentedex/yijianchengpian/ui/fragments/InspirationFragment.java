/*
 * Lists inspiration themes for one label, passed in the fragment arguments, and feeds the chosen
 * text into the video input screen. initView binds the refresh layout, list and hint text.
 * initData reads the label, starts loadThemes and installs a scroll listener that toggles the
 * hint. loadThemes subscribes to the theme request, and onInspirationThemeListResult stops the
 * spinner and hands the list to the UI thread. Theme taps and hint taps both go through
 * UserManage.ideaThemeClickListener, which must be an AiVideoFragment.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ResultCaseRunnable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.QuateTorIdeaThemeEntity;
import com.fentedex.baselib.entities.InspirationBean;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.R;

import io.reactivex.Observable;

import java.util.List;

import app.adapter.BaseMvpFragment;
import app.adapter.InspirationThemeListObserver;
import app.adapter.ItemViewHolder;
import viewbinding.FragmentInspirationBinding;
import app.callback.IdeaThemeClickListener;
import app.init.AppInitializer;
import app.ui.misc.ThemeListAdapter;
import views.ViewFinder;

public class InspirationFragment extends BaseMvpFragment<BasePresenter> implements SwipeRefreshLayout.OnRefreshListener, Contact.InspirationThemeListDataView, ItemViewHolder.ItemClickCallback {

    /**
     * Set in initData from the argument KEY_BUNDLE_DATA; loadThemes and the hint click read its
     * content, so both need it set first.
     */
    public InspirationBean labelBean;
    public ThemeListAdapter themeAdapter;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Not assigned in this class; when set, it is told about real scrolls until the user has
     * hidden the scroll hint.
     */
    public Contact.IdeaHintScrollCallBack scrollCallback;
    public FragmentInspirationBinding binding;
    public TextView scrollHintView;

    /**
     * Pull-to-refresh simply repeats the theme request for the same label.
     */
    @Override
    public void onRefresh() {
        loadThemes();
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    /**
     * Copies the tapped theme's content into the video fragment's input box. A tap is ignored
     * while that box is still printing, so a running print is not overwritten. Otherwise lastInput
     * is updated, the text is set at once, the generate button is enabled and the cursor moves to
     * the end.
     */
    @Override
    public void onItemClick(ItemViewHolder holder, Object data, int position) {
        // 监听灵感题目的点击
        QuateTorIdeaThemeEntity itemData = (QuateTorIdeaThemeEntity) data;
        IdeaThemeClickListener listener = UserManage.ideaThemeClickListener;
        AppLogger.logInfo("devmeng onIdeaThemeClickListener 灵感库 itemData = " + itemData.content);
        AppLogger.logInfo("devmeng onIdeaThemeClickListener 灵感库 = " + listener);
        if (listener != null) {
            String content = itemData.content;
            AiVideoFragment fragment = (AiVideoFragment) listener;
            QuateTorPrinterEditText editText = fragment.inputEditText;
            if (!editText.isPrinting) {
                fragment.lastInput = content;
                editText.setTextNow(content);
                fragment.binding.generateText.setEnabled(true);
                fragment.inputEditText.setSelection(content.length());
            }
        }
    }

    /**
     * Inflates the layout and checks the list, refresh view and hint text in that order. missingId
     * always names the view being looked up, so a missing one produces its resource name in the
     * exception.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_inspiration, container, false);
        int missingId = R.id.fragment_inspiration_list_view;
        RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(R.id.fragment_inspiration_list_view, view);
        if (listView != null) {
            missingId = R.id.fragment_inspiration_refresh_view;
            SwipeRefreshLayout refreshView = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.fragment_inspiration_refresh_view, view);
            if (refreshView != null) {
                missingId = R.id.fragment_inspiration_hint_text;
                TextView hintText = (TextView) ViewFinder.findChildViewById(R.id.fragment_inspiration_hint_text, view);
                if (hintText != null) {
                    LinearLayoutCompat root = (LinearLayoutCompat) view;
                    binding = new FragmentInspirationBinding(root, listView, refreshView, hintText, 1);
                    return root;
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Returns before loading when there are no arguments, which leaves labelBean null.
     */
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        // The typed getSerializable overload exists only from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            labelBean = bundle.getSerializable("KEY_BUNDLE_DATA", InspirationBean.class);
        } else {
            labelBean = (InspirationBean) bundle.getSerializable("KEY_BUNDLE_DATA");
        }
        int labelPosition = bundle.getInt("KEY_INTEGER_DATA", 0);
        loadThemes();

        // The hint shows only when the list cannot scroll further down, that is, at the bottom.
        // canScrollVertically(1) checks the downward direction. Calls with dy == 0 never reach
        // scrollCallback, so only real vertical movement counts, and only while the user's
        // hideScrollHintImg flag is false.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                boolean isCanVerticalScroll = recyclerView.canScrollVertically(1);//1为下滑
                AppLogger.logDebug("devmeng 是否可垂直滑动 isCanVerticalScroll = " + isCanVerticalScroll);
                scrollHintView.setVisibility(View.GONE);
                if (!isCanVerticalScroll) {
                    scrollHintView.setVisibility(View.VISIBLE);
                }
                if (scrollCallback != null && dy != 0) {
                    // 如果没操作过，显示滑动提示，触发一次隐藏
                    if (!UserManage.getUserBean().hideScrollHintImg) {
                        AppLogger.logDebug("wdc 隐藏滑动提示"+"0_dx="+dx+",dy="+dy);
                        scrollCallback.onScroll();
                    }
                }
            }
        });
    }

    /**
     * Binds the refresh, list and hint views, registers this fragment as the refresh and
     * hint-click listener, and sets the spinner colours.
     */
    @Override
    public void initView() {
        refreshLayout = binding.refreshView;
        recyclerView = binding.listView;
        scrollHintView = binding.hintText;
        scrollHintView.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.color_FFF7F8F9);
        refreshLayout.setColorSchemeResources(R.color.color_FF00D88F);
        int screenWidth = CommonUtils.getScreenWidth(AppInitializer.application);
        int screenHeight = CommonUtils.getScreenHeight(AppInitializer.application);
        // Both dimensions must be within 1080x1920. For example, 720x1280 qualifies, but 1080x2400
        // does not because of its height. Qualifying screens get the list height fixed to dp_200.
        boolean isLess1080 = screenWidth <= 1080 && screenHeight <= 1920;
        if (isLess1080) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_200);
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shows the spinner, then subscribes through the presenter to the theme list for the label's
     * content. InspirationThemeListObserver is given this fragment and the label text and reports
     * back to onInspirationThemeListResult.
     */
    public final void loadThemes() {
        refreshLayout.setRefreshing(true);
        BasePresenter basePresenter = getPresenter();
        String labelContent = labelBean.getContent();
        AppInitializer.getInstance();
        String acsParam = RequestParamsUtil.getAcsParam();
        Observable inspirationThemeList = DataService.Companion.getInstance()
                .getInspirationThemeList(acsParam, "YOUR_APP_CODE", labelContent);
        basePresenter.subscribe(inspirationThemeList, new InspirationThemeListObserver(this, labelContent));
    }

    /**
     * The spinner stops whatever the code. A null list leaves the current items untouched;
     * otherwise ResultCaseRunnable applies the list on the UI thread.
     */
    @Override
    public void onInspirationThemeListResult(int code, List<QuateTorIdeaThemeEntity> list, String msg) {
        AppLogger.logDebug("wdc code="+code+",msg="+msg);
        refreshLayout.setRefreshing(false);
        if (list == null) return;
        fragmentActivity.runOnUiThread(new ResultCaseRunnable(this, 11, list));
    }

    /**
     * Only the hint text is handled; it asks the video fragment to select an inspiration matching
     * this label's content.
     */
    @Override
    public void onClick(View view) {
        if (view == scrollHintView) {
            // 监听随机点击
            IdeaThemeClickListener listener = UserManage.ideaThemeClickListener;
            AppLogger.logInfo("devmeng onIdeaThemeClickListener 随机生成 = " + listener);
            if (listener != null) {
                String content = labelBean.getContent();
                ((AiVideoFragment) listener).selectMatchingInspiration(view, content);
            }
        }
    }
}
