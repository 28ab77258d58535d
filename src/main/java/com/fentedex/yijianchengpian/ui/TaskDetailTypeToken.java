/*
 * Captures the full generic type HttpResult<AiVideoTaskDetailEntity> so Gson can parse the
 * task-detail response wrapper.
 */
package com.fentedex.yijianchengpian.ui;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.AiVideoTaskDetailEntity;
import com.fentedex.baselib.net.HttpResult;

class TaskDetailTypeToken extends TypeToken<HttpResult<AiVideoTaskDetailEntity>> {
    public TaskDetailTypeToken() {
    }
}
