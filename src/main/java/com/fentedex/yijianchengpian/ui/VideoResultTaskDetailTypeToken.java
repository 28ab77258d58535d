package com.fentedex.yijianchengpian.ui;

import com.fentedex.baselib.entities.AiVideoTaskDetailEntity;
import com.fentedex.baselib.net.HttpResult;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps HttpResult<AiVideoTaskDetailEntity> available to Gson for the task_detail reply.
 */
public final class VideoResultTaskDetailTypeToken extends TypeToken<HttpResult<AiVideoTaskDetailEntity>> {
}
