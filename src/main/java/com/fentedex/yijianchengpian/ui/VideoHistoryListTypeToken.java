package com.fentedex.yijianchengpian.ui;

import com.fentedex.baselib.entities.VideoDetailEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps List<VideoDetailEntity> available to Gson for the history page's videoInfoList.
 */
public final class VideoHistoryListTypeToken extends TypeToken<List<VideoDetailEntity>> {
}
