package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fentedex.baselib.widgets.QuateTorTopBarView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of a page made of a top bar, a tab row and a ViewPager2. layoutType tells which
 * layout it was built from (1: activity_ai_img_video_same_idea).
 */
public final class TopBarTabPagerBinding {
    public final ConstraintLayout rootView;
    public final QuateTorTopBarView topBar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final View viewTopBg;
    public final int layoutType;

    public TopBarTabPagerBinding(ConstraintLayout rootView, QuateTorTopBarView topBar, TabLayout tabLayout,
            ViewPager2 viewPager, View viewTopBg, int layoutType) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.viewTopBg = viewTopBg;
        this.layoutType = layoutType;
    }
}
