/*
 * Keeps the detail activity's bornPicId in step with the page shown in its ViewPager2, by reading
 * the entity at the selected position from picEntities.
 */
package com.fentedex.yijianchengpian.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.fentedex.baselib.entities.AiPicDbDataEntity;

public final class AiPicDetailPageCallback extends ViewPager2.OnPageChangeCallback {
    public final AiPicDetailActivity activity;

    public AiPicDetailPageCallback(AiPicDetailActivity aiPicDetailActivity) {
        this.activity = aiPicDetailActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        AiPicDbDataEntity entity = activity.picEntities.get(i);
        activity.bornPicId = entity._id;
    }
}
