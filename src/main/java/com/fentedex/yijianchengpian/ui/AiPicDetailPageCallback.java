package com.fentedex.yijianchengpian.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.fentedex.baselib.entities.AiPicDbDataEntity;

public final class AiPicDetailPageCallback extends ViewPager2.g_2 {
    public final AiPicDetailActivity activity;

    public AiPicDetailPageCallback(AiPicDetailActivity aiPicDetailActivity) {
        this.activity = aiPicDetailActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.g_2
    public final void c(int i) {
        // Keeps currentId in step with the visible page. The position must be a valid index into
        // picList.
        AiPicDbDataEntity entity = (AiPicDbDataEntity) activity.picList.get(i);
        activity.currentId = entity._id;
    }
}
