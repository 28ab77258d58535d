/*
 * Captures HttpResult<AiVideoTaskDetailEntity> so the parser fills the result field with that
 * entity type.
 */
package com.fentedex.yijianchengpian.manage;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.AiVideoTaskDetailEntity;
import com.fentedex.baselib.net.HttpResult;

class ScriptTaskDetailTypeToken extends TypeToken<HttpResult<AiVideoTaskDetailEntity>> {



}
