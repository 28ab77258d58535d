/*
 * Hosts a TabLayout above a ViewPager2 from widget_idea_base and keeps them in step both ways:
 * picking a tab moves the pager, and a page change selects the matching tab. tabSelectedListener
 * also restyles the tabs. It colours the chosen tab's label and shows its indicator, and hides the
 * indicator of the tab being left. The constructor only wires these listeners; it adds no tabs and
 * sets no adapter.
 */
package com.fentedex.yijianchengpian.widgets;

import com.fentedex.yijianchengpian.R;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import app.callback.TabSelectedCallbacks;
import app.ui.binding.QuateTorIdeaBaseWidgetBinding;
import app.ui.misc.AiVideoPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.fentedex.baselib.entities.InspirationBean;
import com.fentedex.baselib.net.Contact;

import java.util.List;

import views.ViewFinder;

public class QuateTorIdeaBaseWidget extends FrameLayout {
    public QuateTorIdeaBaseWidgetBinding binding;
    public TabLayout tabLayout;
    public ViewPager2 viewPager2;
    public List<InspirationBean> inspirations;
    public AiVideoPagerAdapter adapter;
    /** Passed to every inspiration page (KEY_INTEGER_DATA). */
    public int dataType;


    public Context context;
    public FragmentManager fragmentManager;
    public Lifecycle lifecycleOwner;
    public Contact.IdeaHintScrollCallBack ideaHintScrollCallBack;

    /**
     * Both callbacks read tv_tab_name and view_tab_indicator from tab.getCustomView(). Every tab
     * must therefore carry a custom view that contains both IDs before it is selected or
     * unselected.
     */
    public TabSelectedCallbacks tabSelectedListener = new TabSelectedCallbacks() {
        @Override
        public final void onTabSelected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            TextView tabTextView = (TextView) view.findViewById(R.id.tv_tab_name);
            View indicator = view.findViewById(R.id.view_tab_indicator);

            // A selected tab gets color_31A0C9 text and a visible indicator, then the pager moves
            // to the tab's index. For example, tapping the third tab calls setCurrentItem(2).
            tabTextView.setTextColor(context.getColor(R.color.color_31A0C9));
            indicator.setVisibility(View.VISIBLE);
            viewPager2.setCurrentItem(tab.getPosition());
        }

        @Override
        public final void onTabUnselected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            TextView tabTextView = (TextView) view.findViewById(R.id.tv_tab_name);
            View indicator = view.findViewById(R.id.view_tab_indicator);

            // GONE rather than INVISIBLE, so the hidden indicator also stops taking space in the
            // tab's layout.
            indicator.setVisibility(View.GONE);
            tabTextView.setTextColor(context.getColor(R.color.color_747684));
        }
    };
    public int parentHeight;

    public QuateTorIdeaBaseWidget(Context context) {
        this(context, null);
    }

    public void setIdeaHintScrollCallBack(Contact.IdeaHintScrollCallBack ideaHintScrollCallBack) {
        this.ideaHintScrollCallBack = ideaHintScrollCallBack;
    }

    public void setParentHeight(int parentHeight) {
        this.parentHeight = parentHeight;
    }

    public QuateTorIdeaBaseWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorIdeaBaseWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) ContextToastHelper.checkNotNull(context);
        new Handler(Looper.getMainLooper());

        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.widget_idea_base, this, false);
        // Remembers which required child view is checked, for the error message
        int missingId = R.id.tab_idea_base;
        // missingId is set before each find, so the exception names the first child that is
        // absent.
        TabLayout foundTabLayout = (TabLayout) ViewFinder.findChildViewById(R.id.tab_idea_base, view);
        if (foundTabLayout != null) {
            missingId = R.id.vp_idea_base;
            ViewPager2 foundViewPager = (ViewPager2) ViewFinder.findChildViewById(R.id.vp_idea_base, view);
            if (foundViewPager != null) {
                this.binding = new QuateTorIdeaBaseWidgetBinding((ConstraintLayout) view, foundTabLayout, foundViewPager);
                // tabLayout must be assigned before TabLayoutPageListener is built. That listener
                // copies widget.tabLayout once, in its constructor, and would otherwise keep null.
                this.tabLayout = foundTabLayout;
                this.viewPager2 = foundViewPager;
                tabLayout.addOnTabSelectedListener(tabSelectedListener);
                viewPager2.registerOnPageChangeCallback(new TabLayoutPageListener(this));

                addView(binding.root);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Static, so it holds no reference to the widget, only the TabLayout it captured when it was
     * built.
     */
    public static final class TabLayoutPageListener extends ViewPager2.OnPageChangeCallback {
        public final TabLayout tabLayout;

        public TabLayoutPageListener(QuateTorIdeaBaseWidget widget) {
            // 获取 TabLayout 实例
            this.tabLayout = widget.tabLayout;
        }

        @Override
        public final void onPageSelected(int position) {
            // 选中与当前页面对应的选项卡
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            // Selecting the tab runs onTabSelected, which calls setCurrentItem with this same
            // position. The pager is therefore asked to move to the page it is already on.
            tabLayout.selectTab(tab, true);
        }
    }

}
