/*
 * Gson type token that keeps List<VideoDetailEntity> element type through erasure.
 */
package com.fentedex.yijianchengpian.ui;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.VideoDetailEntity;

import java.util.List;

class VideoDetailListTypeToken extends TypeToken<List<VideoDetailEntity>> {
}
