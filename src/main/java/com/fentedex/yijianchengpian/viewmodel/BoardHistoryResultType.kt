package com.fentedex.yijianchengpian.viewmodel

import com.google.gson.reflect.TypeToken
import com.fentedex.baselib.entities.AiStoryBoardHistoryEntity
import com.fentedex.baselib.net.HttpResult

/**
 * 反序列化结果类型
 */
class BoardHistoryResultType :
        TypeToken<HttpResult<List<AiStoryBoardHistoryEntity>>>()
