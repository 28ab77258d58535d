/*
 * Forwards the response code and BgmVoiceEntity list to the callback; an error becomes code 0 with
 * a null list, and its message is dropped.
 */
package app.adapter

import com.fentedex.baselib.net.Contact
import com.fentedex.baselib.net.HttpResult

class RecommendBgmVoiceObserver(val callback: Contact.RecommendBgmVoiceCallback) :
    BaseViewObserver<Any?>(callback) {
    override fun onSuccess(data: Any?) {
        val httpResult = data as HttpResult<*>?
        callback.onRecommendBgmVoiceResult(httpResult!!.code, httpResult.result as List<com.fentedex.baselib.entities.BgmVoiceEntity>?)
    }

    override fun onErrorMessage(error: String?) {
        callback.onRecommendBgmVoiceResult(0, null)
    }

}
