/*
 * Delivers a theme list to the view, falling back to the list UserManage holds under cacheKey when
 * the server returns code 0 or the request fails.
 */
package app.adapter

import com.fentedex.baselib.entities.QuateTorIdeaThemeEntity
import com.fentedex.baselib.mgr.UserManage
import com.fentedex.baselib.net.Contact
import com.fentedex.baselib.net.HttpResult

class InspirationThemeListObserver(
    val dataView: Contact.InspirationThemeListDataView,
    val cacheKey: String
) :
    BaseViewObserver<Any?>(dataView) {
    override fun onSuccess(data: Any?) {
        val httpResult = data as HttpResult<*>?
        val code: Int = httpResult!!.code
        val result2 = httpResult.result as List<QuateTorIdeaThemeEntity>?
        var result: List<QuateTorIdeaThemeEntity>?
        if (code == 0) {
            // For code 0 the server's result is ignored and the cached list takes its place.
            result = UserManage.getIdeaThemeList(cacheKey)
        } else {
            result = result2
        }
        dataView.onInspirationThemeListResult(code, result, httpResult.msg)
    }

    override fun onErrorMessage(error: String?) {
        var result: List<QuateTorIdeaThemeEntity>? = UserManage.getIdeaThemeList(cacheKey)
        // Errors reach the view as code 0, the same as a server code 0, along with the cached
        // list.
        dataView.onInspirationThemeListResult(0, result, error)
        UserManage
            .reportRequestError("inspiration_theme_list", error)
    }

}
