/*
 * Forwards voice list responses to the BgmVoiceManager it is built with. That object serves both
 * as the observer's BaseView and as the data view.
 */
package app.adapter

import com.fentedex.baselib.mgr.UserManage
import com.fentedex.baselib.net.Contact
import com.fentedex.baselib.net.HttpResult
import com.fentedex.yijianchengpian.manage.BgmVoiceManager

class VoiceListObserver(bgmVoiceManager: BgmVoiceManager) :
    BaseViewObserver<Any?>(bgmVoiceManager) {
    val dataView: Contact.VoiceListDataView = bgmVoiceManager
    override fun onSuccess(data: Any?) {
        val httpResult = data as HttpResult<*>?
        val code: Int = httpResult!!.code
        // Code 0 is reported as a voice_list error and still forwarded; request errors also arrive
        // as code 0 with a null list.
        if (code == 0) {
            UserManage
                .reportRequestError("voice_list", httpResult.msg)
        }
        dataView.onVoiceResult(code, httpResult.result as List<com.fentedex.baselib.entities.BgmVoiceEntity>?, httpResult.msg)
    }

    override fun onErrorMessage(error: String?) {
        dataView.onVoiceResult(0, null, error)
        UserManage.reportRequestError("voice_list", error)
    }

}
