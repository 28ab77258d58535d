/*
 * Restyles tab custom views as the selection changes and moves the activity's ViewPager to the
 * selected tab. A selected tab gets a tinted background and accent text color, while an unselected
 * one drops to a transparent tint and grey text. A tab whose label contains one particular marker
 * string gets its own colors and icon in both states.
 */
package app.pelletor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.TabSelectedCallbacks;

import com.google.android.material.tabs.TabLayout;
import com.belmevel.libimgvideo.R;
import com.belmevel.libimgvideo.ui.PelleTorSameIdeaActivity;

public final class TabStyleListener extends TabSelectedCallbacks {
    public final PelleTorSameIdeaActivity activity;

    public TabStyleListener(PelleTorSameIdeaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        Context c = activity;
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tvTabName = customView.findViewById(R.id.tv_tab_name);
            // rl_tab_m must be a RelativeLayout, since both callbacks cast it before setting the
            // tint.
            View rlTabM = tab.getCustomView().findViewById(R.id.rl_tab_m);
            // The same label test in onTabUnselected keeps the two states paired, so the marker
            // tab's icon swaps between its selected and plain versions.
            if (tvTabName.getText().toString().contains("拜年")) {
                ((RelativeLayout) rlTabM).setBackgroundTintList(ColorStateList.valueOf(c.getColor(R.color.color_433232)));
                tvTabName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.xcbn_tab_icon_s, 0, 0, 0);
                tvTabName.setTextColor(c.getColor(R.color.color_FC6565));
            } else {
                ((RelativeLayout) rlTabM).setBackgroundTintList(ColorStateList.valueOf(c.getColor(R.color.color_2D3141)));
                tvTabName.setTextColor(c.getColor(R.color.color_6780FC));
            }
        }
        // Paging happens even without a custom view, so a tab tap always moves the pager, while
        // PageChangeListener covers the opposite direction.
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        Context c2 = activity;
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tvTabName = customView.findViewById(R.id.tv_tab_name);
            ((RelativeLayout) tab.getCustomView().findViewById(R.id.rl_tab_m)).setBackgroundTintList(ColorStateList.valueOf(c2.getColor(R.color.color_trans_0)));
            if (tvTabName.getText().toString().contains("拜年")) {
                tvTabName.setTextColor(c2.getColor(R.color.color_BE4848));
                tvTabName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.xcbn_tab_icon, 0, 0, 0);
            } else {
                tvTabName.setTextColor(c2.getColor(R.color.color_878787));
            }
        }
    }
}
