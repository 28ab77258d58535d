/*
 * Gson type token that keeps List<StoryBoardImgBean> element type through erasure.
 */
package com.fentedex.yijianchengpian.ui;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.StoryBoardImgBean;

import java.util.List;

class StoryBoardImgListTypeToken extends TypeToken<List<StoryBoardImgBean>> {
}
