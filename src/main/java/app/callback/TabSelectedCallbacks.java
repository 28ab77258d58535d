package app.callback;

import com.google.android.material.tabs.TabLayout;

/**
 * The only override, a(), is empty, so this listener does nothing.
 */
public class TabSelectedCallbacks implements TabLayout.d_2 {
    @Override
    public final void a() {
    }
}
