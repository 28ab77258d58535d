/*
 * Serves a fixed list of InspirationFragment pages to a ViewPager2 and hands each page the
 * caller's scroll callback. The adapter builds no fragments itself: the list given to the
 * constructor is both the page count and the page source. createFragment returns the stored
 * instance after attaching the callback, so every page handed out reports scrolls to the same
 * AiVideoFragment.
 */
package app.ui.misc;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fentedex.baselib.net.Contact;
import com.fentedex.yijianchengpian.ui.fragments.AiVideoFragment;
import com.fentedex.yijianchengpian.ui.fragments.InspirationFragment;

import java.util.ArrayList;
import java.util.List;

public final class AiVideoPagerAdapter extends FragmentStateAdapter {
    public final List<InspirationFragment> fragments;
    public Contact.IdeaHintScrollCallBack scrollCallback;

    /**
     * The AiVideoFragment argument is stored as a Contact.IdeaHintScrollCallBack, so it must
     * implement that interface. The raw list is kept as given, not copied, and its elements must
     * be InspirationFragment.
     */
    public AiVideoPagerAdapter(FragmentManager manager, Lifecycle lifecycle, ArrayList fragments, AiVideoFragment ideaHintScrollCallBack) {
        super(manager, lifecycle);
        this.fragments = fragments;
        this.scrollCallback = ideaHintScrollCallBack;
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }


    @Override
    public final Fragment createFragment(int position) {
        InspirationFragment fragment = this.fragments.get(position);
        // Reassigned each time a page is handed out, so a later change to scrollCallback reaches
        // pages created after it.
        fragment.scrollCallback = this.scrollCallback;
        return fragment;
    }

}
