/*
 * Each constructor fills the three view fields of its own layout and sets the other layout's three
 * to null. Both constructors set root and rootView to the same ConstraintLayout. No flag records
 * which constructor ran, so readers tell the layouts apart by which fields are non-null.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding shared by two layouts: widget_idea_base (QuateTorIdeaBaseWidget: tab strip and
 * pager) and layout_ai_box_top_bar_view (QuateTorTopBarView: history, close and title).
 */
public final class QuateTorIdeaBaseWidgetBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final ImageView imgHistory;
    public final ImageView imgPageClose;
    public final TextView tvPageTitle;

    public QuateTorIdeaBaseWidgetBinding(ConstraintLayout root, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        // rootView points at the same object as root, so code written against either name reaches
        // one top view.
        this.rootView = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        // The top bar's views do not exist in the tab layout, so they stay null here.
        this.imgHistory = null;
        this.imgPageClose = null;
        this.tvPageTitle = null;
    }

    public QuateTorIdeaBaseWidgetBinding(ConstraintLayout root, ImageView imgHistory, ImageView imgPageClose,
            TextView tvPageTitle) {
        this.root = root;
        this.rootView = root;
        this.tabLayout = null;
        // tabLayout and viewPager are null in the top bar shape, so code that may get either shape
        // must check them before use.
        this.viewPager = null;
        this.imgHistory = imgHistory;
        this.imgPageClose = imgPageClose;
        this.tvPageTitle = tvPageTitle;
    }
}
