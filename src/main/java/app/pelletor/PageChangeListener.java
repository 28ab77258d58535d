/*
 * Keeps the activity's tab bar in step with its ViewPager2: whenever a page becomes selected, the
 * tab at the same index is selected too.
 */
package app.pelletor;

import androidx.viewpager2.widget.ViewPager2;

import com.belmevel.libimgvideo.ui.PelleTorSameIdeaActivity;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final PelleTorSameIdeaActivity activity;

    public PageChangeListener(PelleTorSameIdeaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int i) {
        activity.tabLayout.selectTab(activity.tabLayout.getTabAt(i), true);
    }
}
