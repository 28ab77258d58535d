package app.ui.misc;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fentedex.baselib.entities.AiPicDbDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs a ViewPager2 page set from two public lists that the caller fills before the pager is
 * attached. The page count comes from picEntities, while each page is taken by position from
 * fragments. Both lists must therefore be set, and equal in length or fragments longer, or size
 * and get throw.
 */
public final class AiPicPagerAdapter extends FragmentStateAdapter {

    public AiPicPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public List<AiPicDbDataEntity> picEntities;

    /**
     * Raw list holding ready-made pages. createFragment casts each element to Fragment, so
     * anything else fails at bind time.
     */
    public ArrayList fragments = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return picEntities.size();
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        return (Fragment) fragments.get(position);
    }

}
