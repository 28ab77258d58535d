/*
 * Orders VideoListEntity items newest first, using the time that CommonUtils.parseDateTime reads
 * from each addTime.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.utils.CommonUtils;

import java.util.Comparator;

//按时间倒序
public final class RecentFirstComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        VideoListEntity videoListEntity = (VideoListEntity) obj;
        VideoListEntity videoListEntity2 = (VideoListEntity) obj2;
        // The arguments are swapped in Long.compare, so a later time sorts before an earlier one;
        // equal times give 0.
        return Long.compare(CommonUtils.parseDateTime(videoListEntity2.addTime), CommonUtils.parseDateTime(videoListEntity.addTime));
    }
}
