/*
 * Captures the full generic type List<StoryBoardImgBean> so Gson can deserialize a JSON array into
 * it.
 */
package com.fentedex.yijianchengpian.ui;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.StoryBoardImgBean;

import java.util.List;

class StoryBoardListTypeToken extends TypeToken<List<StoryBoardImgBean>> {
    public StoryBoardListTypeToken() {
    }
}
