/*
 * Pages through a list of idea entries with one InspirationFragment per page. Each fragment
 * receives its entry serialized to JSON in its arguments.
 */
package app.imgvideo.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import pelletor.InspirationFragment;
import com.belmevel.libimgvideo.entities.ImgToVideoConfigResultEntity;
import json.JsonParser;

import java.util.List;

public final class IdeaPagerAdapter extends FragmentStateAdapter {
    /**
     * Held by reference, so the page count follows any later change to the caller's list.
     */
    public final List<ImgToVideoConfigResultEntity.IdeaEntity> ideas;

    public IdeaPagerAdapter(FragmentActivity fragmentActivity, List<ImgToVideoConfigResultEntity.IdeaEntity> list) {
        super(fragmentActivity);
        this.ideas = list;
    }

    @Override
    public final int getItemCount() {
        return this.ideas.size();
    }

    @Override
    public final Fragment createFragment(int i) {
        ImgToVideoConfigResultEntity.IdeaEntity ideaEntity = this.ideas.get(i);
        InspirationFragment inspirationFragment = new InspirationFragment();
        Bundle bundle = new Bundle();
        // The fragment gets its entry only as this JSON string under KEY_BUNDLE_DATA, so the
        // receiving side has to read that same key.
        bundle.putString("KEY_BUNDLE_DATA", JsonParser.toJson(ideaEntity));
        inspirationFragment.setArguments(bundle);
        return inspirationFragment;
    }
}
