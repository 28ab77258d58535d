/*
 * Ignores both results and errors, so only the base class's dispose on completion takes effect.
 */
package app.adapter

import com.fentedex.baselib.net.HttpResult

class SilentObserver(view: BaseView?) : BaseViewObserver<Any?>(view) {
    override fun onSuccess(data: Any?) {
        val result = data as HttpResult<*>?
    }

    override fun onErrorMessage(error: String?) {

    }
}
