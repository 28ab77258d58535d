package com.fentedex.yijianchengpian.pop;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.StoryBoardImgBean;

import java.util.List;

/**
 * A subclass like this lets Gson read the full List<StoryBoardImgBean> type at runtime despite
 * erasure.
 */
class PopWatchProgressWindow$1 extends TypeToken<List<StoryBoardImgBean>> {
    public PopWatchProgressWindow$1() {}
}
