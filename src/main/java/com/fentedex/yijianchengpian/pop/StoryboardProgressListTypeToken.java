/*
 * Captures List<StoryBoardImgBean> as a generic type, so a JSON array parses into elements of that
 * class.
 */
package com.fentedex.yijianchengpian.pop;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.StoryBoardImgBean;

import java.util.List;

class StoryboardProgressListTypeToken extends TypeToken<List<StoryBoardImgBean>> {
    public StoryboardProgressListTypeToken() {}
}
