/*
 * Base TabLayout listener that ignores reselection, so subclasses only need to handle tab selected
 * and unselected events.
 */
package app.callback;

import com.google.android.material.tabs.TabLayout;

public abstract class TabSelectedCallbacks implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
