/*
 * Reads an OkHttp response body as text, takes the integer code from its JSON and hands the code
 * and the raw text to the view. Failures reach the view as code -1 with the error message, and
 * every failure is also reported as an inspiration_list error.
 */
package app.adapter

import androidx.lifecycle.AppLogger
import com.fentedex.baselib.mgr.UserManage
import com.fentedex.baselib.net.Contact
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class InspirationListCallback(val view: Contact.InspirationListDataView) :
    Callback {
    override fun onResponse(call: Call, response: Response) {
        val responseBody = response.body
        // A read failure is handled as a failed call. A null body is not caught here.
        val json = try { responseBody!!.string() } catch (e: IOException) { onFailure(call, e); return }
        try {
            AppLogger.logDebug("wdc 灵感列表=$json")
            val jsonObj = JSONObject(json)
            AppLogger.logDebug("wdc 灵感列表jsonObj=$jsonObj")
            val code = jsonObj.getInt("code")
            // Both branches pass the raw JSON; only a code other than 1 is also reported as an
            // error.
            if (code == 1) {
                view.onInspirationListResult(code, json)
            } else {
                view.onInspirationListResult(code, json)
                UserManage
                    .reportRequestError("inspiration_list", json)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logInfo(e.message)
            // Malformed JSON or a missing code key makes the JSONObject constructor or getInt
            // throw, which leads here with -1.
            view.onInspirationListResult(-1, e.message)
            UserManage
                .reportRequestError("inspiration_list", e.message)
        }
    }

    override fun onFailure(enqueueCall: Call, e: IOException) {
        e.printStackTrace()
        view.onInspirationListResult(-1, e.message)
        UserManage
            .reportRequestError("inspiration_list", e.message)
    }

}
