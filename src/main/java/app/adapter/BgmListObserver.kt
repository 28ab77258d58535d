/*
 * Casts each emission to HttpResult and forwards its code, result list and message to the data
 * view.
 */
package app.adapter

import com.fentedex.baselib.mgr.UserManage
import com.fentedex.baselib.net.Contact
import com.fentedex.baselib.net.HttpResult

class BgmListObserver(val dataView: Contact.BgmListDataView) :
    BaseViewObserver<Any?>(dataView) {
    override fun onSuccess(data: Any?) {
        val httpResult = data as HttpResult<*>?
        val code: Int = httpResult!!.code
        // Code 0 is reported as a bgm_list request error but still forwarded; a failed request
        // reaches the view as code 0 with a null list.
        if (code == 0) {
            UserManage
                .reportRequestError("bgm_list", httpResult.msg)
        }
        dataView.onBgmResult(code, httpResult.result as List<com.fentedex.baselib.entities.BgmVoiceEntity>?, httpResult.msg)
    }

    override fun onErrorMessage(error: String?) {
        dataView.onBgmResult(0, null, error)
        UserManage.reportRequestError("bgm_list", error)
    }

}
