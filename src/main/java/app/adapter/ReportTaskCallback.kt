/*
 * Reads the response of a task report and maps it to ResultCode values for the view, always
 * passing back taskId and taskType. Transport and body-read failures give NetworkError; a code
 * other than 1, or JSON that cannot be parsed, gives Failure. Every failure is also reported as a
 * report_task error.
 */
package app.adapter

import androidx.lifecycle.AppLogger
import app.model.ResultCode
import com.fentedex.baselib.mgr.UserManage
import com.fentedex.baselib.net.Contact
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class ReportTaskCallback(
    val view: Contact.ReportTaskDataView, val taskId: String,
    val taskType: String
) :
    Callback {
    override fun onFailure(enqueueCall: Call, e: IOException) {
        e.printStackTrace()
        view.onReportTaskResult(ResultCode.NetworkError.code, e.message, taskId, taskType)
        UserManage
            .reportRequestError("report_task", e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        val responseBody = response.body
        // A read failure is an IO failure, so it maps to NetworkError. OkHttp runs this on a
        // worker thread.
        val json = try { responseBody!!.string() } catch (e: IOException) { onFailure(call, e); return }
        try {
            AppLogger.logDebug("wdc 创建任务=$json")
            val jsonObj = JSONObject(json)
            // optInt falls back to 0, so a missing or non-numeric code counts as Failure instead
            // of throwing.
            val code = jsonObj.optInt("code", 0)
            if (code == 1) {
                // On success the view gets the result field rather than the whole JSON.
                val sureResult = jsonObj.optString("result")
                view.onReportTaskResult(ResultCode.Success.code, sureResult, taskId, taskType)
            } else {
                view.onReportTaskResult(ResultCode.Failure.code, json, taskId, taskType)
                UserManage.reportRequestError("report_task", json)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Parse errors map to Failure, not NetworkError.
            view.onReportTaskResult(ResultCode.Failure.code, e.message, taskId, taskType)
            UserManage
                .reportRequestError("report_task", e.message)
        }
    }

}
