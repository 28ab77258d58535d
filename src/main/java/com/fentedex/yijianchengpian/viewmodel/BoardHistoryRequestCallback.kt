/*
 * Turns the story-board history response into LiveData updates: a failure, or a body that parses
 * to null, posts null; a parsed HttpResult is posted unchanged.
 */
package com.fentedex.yijianchengpian.viewmodel

import com.fentedex.baselib.entities.AiStoryBoardHistoryEntity
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.net.RequestCallback

import app.viewmodel.BoardHistoryViewModel

class BoardHistoryRequestCallback(private val viewModel: BoardHistoryViewModel) : RequestCallback() {

    override fun onFailed(msg: String?) {
        viewModel.historyLiveData.postValue(null)
    }

    override fun onSuccess(value: String?) {
        // 反序列化结果
        val result = viewModel.gson.fromJson(value, BoardHistoryResultType().type)
                as HttpResult<List<AiStoryBoardHistoryEntity>>?
        if (result == null) {
            viewModel.historyLiveData.postValue(null)
            return
        }
        // postValue allows delivery from a background thread; observers receive the value on the
        // main thread.
        viewModel.historyLiveData.postValue(result)
    }
}
