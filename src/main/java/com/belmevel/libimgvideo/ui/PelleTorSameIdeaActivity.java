/*
 * Hosts a tabbed pager of reference videos described by a JSON config passed in the launching
 * intent. inflateContentView builds the binding and fails fast if a required child view is absent.
 * initData reads that binding, so it depends on inflateContentView having run first. It parses the
 * config, adds one custom tab per reference video, attaches the tab and page listeners, and opens
 * the pager at the configured position. It also observes IdeaContentViewModel's live data.
 * releaseResources detaches the tab listener that initData stored.
 */
package com.belmevel.libimgvideo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.imgvideo.ui.IdeaPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.baselib.widgets.QuateTorTopBarView;
import com.belmevel.libimgvideo.R;
import com.belmevel.libimgvideo.entities.ImgToVideoConfigResultEntity;

import listener.SameIdeaListener;

import databinding.TopBarTabPagerBinding;

import factory.NewInstanceViewModelFactory;

import json.JsonParser;

import app.pelletor.PageChangeListener;
import app.pelletor.SameIdeaResultObserver;
import app.pelletor.TabStyleListener;

import viewmodel.IdeaContentViewModel;

import views.ViewFinder;

import java.util.List;

public class PelleTorSameIdeaActivity extends BaseBindActivity<BasePresenter> {

    /**
     * Null until inflateContentView succeeds; initData dereferences it without a check.
     */
    public TopBarTabPagerBinding binding;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    public ImgToVideoConfigResultEntity configResult;

    public static SameIdeaListener sPendingData = null;

    /**
     * Kept as a field so releaseResources removes the exact instance that was added.
     */
    public TabStyleListener tabSelectedListener;

    @Override
    public final View inflateContentView() {
        // Inflated with no parent, so the root must itself be the ConstraintLayout that is cast
        // below.
        View root = getLayoutInflater().inflate(R.layout.activity_ai_img_video_same_idea, null, false);
        // id always holds the lookup being tried, so the exception names the first missing view.
        int id = R.id.ai_top_bar;
        QuateTorTopBarView topBar = (QuateTorTopBarView) ViewFinder.findChildViewById(id, root);
        if (topBar != null) {
            id = R.id.tab_layout;
            TabLayout tabs = (TabLayout) ViewFinder.findChildViewById(id, root);
            if (tabs != null) {
                id = R.id.view_pager;
                ViewPager2 pager = (ViewPager2) ViewFinder.findChildViewById(id, root);
                if (pager != null) {
                    id = R.id.view_top_bg;
                    View topBg = ViewFinder.findChildViewById(id, root);
                    if (topBg != null) {
                        ConstraintLayout layout = (ConstraintLayout) root;
                        binding = new TopBarTabPagerBinding(layout, topBar, tabs, pager, topBg, 1);
                        return layout;
                    }
                }
            }
        }
        // For example, if the top bar and tab layout exist but view_pager does not, id is still
        // R.id.view_pager and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void releaseResources() {
        // Precondition: initData must have run, since both tabLayout and tabSelectedListener are
        // assigned only there.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public final void initListener() {
    }

    @Override
    public final void initData() {
        StatusBarUtils.setStatusBarStyle(this, 0, false);
        binding.topBar.historyButton.setVisibility(View.GONE);
        tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;
        String stringExtra = getIntent().getStringExtra("KEY_BUNDLE_DATA");
        // referenceVideos is read with no null check, so the JSON must contain that list; an empty
        // list gives no tabs and an empty pager.
        configResult = new JsonParser().fromJson(ImgToVideoConfigResultEntity.class, stringExtra);
        List<ImgToVideoConfigResultEntity.IdeaEntity> referenceVideos = configResult.referenceVideos;
        LayoutInflater from = LayoutInflater.from(this);
        int selectPosition = configResult.selectPosition;
        // Tabs are added in list order, so tab i lines up with adapter page i built from the same
        // list.
        for (int i = 0; i < referenceVideos.size(); i++) {
            ImgToVideoConfigResultEntity.IdeaEntity entity = referenceVideos.get(i);
            View rl_tab = from.inflate(R.layout.layout_tab_item_same_idea, tabLayout, false);
            TextView tv_tab_name = rl_tab.findViewById(R.id.tv_tab_name);
            RelativeLayout rl_tab_m = rl_tab.findViewById(R.id.rl_tab_m);
            String labelName = entity.labelName;
            tv_tab_name.setText(labelName);
            // Labels containing this text get a distinct color and a leading icon; all other tabs
            // keep the layout's styling.
            if (labelName.contains("拜年")) {
                tv_tab_name.setTextColor(getColor(R.color.color_BE4848));
                tv_tab_name.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.xcbn_tab_icon, 0, 0, 0);
            }
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(rl_tab);
            // getTabCount() is zero only for the first add, so tab 0 ends up selected whatever
            // selectPosition is.
            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        }
        tabSelectedListener = new TabStyleListener(this);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // The listener was attached after the tabs were added, so it never saw an initial
        // selection. It is called here for the tab at selectPosition instead. With three videos
        // and selectPosition 2, tab 2 is styled while tab 0 stays selected.
        tabSelectedListener.onTabSelected(tabLayout.getTabAt(selectPosition));
        //初始化ViewPager2和TabLayout
        IdeaPagerAdapter ideaPagerAdapter = new IdeaPagerAdapter(this, referenceVideos);
        ViewPager2 viewPager = this.viewPager;
        // Registered before the adapter and the jump below, so the callback receives the page
        // change to selectPosition.
        viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
        viewPager.setAdapter(ideaPagerAdapter);
        // Passing false jumps straight to the page instead of animating through the earlier ones.
        viewPager.setCurrentItem(configResult.selectPosition, false);

        ViewModelProvider provider = new ViewModelProvider(this, new NewInstanceViewModelFactory());
        IdeaContentViewModel ideaContentViewModel = provider.get(IdeaContentViewModel.class);
        // Observing with the activity as owner limits delivery to the activity's active lifecycle
        // and drops the observer on destroy.
        ideaContentViewModel.ideaContentLiveData.observe(this, new SameIdeaResultObserver(this));
    }
}
