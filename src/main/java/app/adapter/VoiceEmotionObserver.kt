/*
 * Logs each outcome and forwards the response code and emotion list to the callback; an error
 * becomes code 0 with a null list and no message.
 */
package app.adapter

import androidx.lifecycle.AppLogger
import com.fentedex.baselib.net.Contact
import com.fentedex.baselib.net.HttpResult

class VoiceEmotionObserver(val callback: Contact.VoiceEmotionCallback) :
    BaseViewObserver<Any?>(callback) {
    override fun onSuccess(data: Any?) {
        val httpResult = data as HttpResult<*>?
        AppLogger.logDebug("wdc getEmotionList_onSuccess")
        callback.onVoiceEmotionResult(httpResult!!.code, httpResult.result as List<com.fentedex.baselib.entities.QuateTorEmotionEntity>?)
    }

    override fun onErrorMessage(error: String?) {
        AppLogger.logDebug("wdc getEmotionList_onError")
        callback.onVoiceEmotionResult(0, null)
    }

}
