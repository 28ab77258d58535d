/*
 * Sends the app's shared network requests and routes each result back to a view interface or to
 * UserManage. The instance methods either go through subscribe, which runs an RxJava Observable on
 * the io scheduler and delivers to an observer on the main thread, or enqueue an OkHttp call
 * directly, whose callbacks run on an OkHttp worker thread. The companion object holds report and
 * feedback calls that need no presenter, plus a built-in JSON list of incantations. getIncantation
 * falls back to that list whenever the request, its status code or its parsing fails. Many
 * failures are also passed to UserManage.reportRequestError with an endpoint tag.
 */
package com.fentedex.baselib.base

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AppLogger
import app.adapter.BaseView
import app.adapter.BaseViewObserver
import app.adapter.ReportTaskCallback
import app.device.DeviceInfoHelper
import app.feedback.ImageFeedbackCallback
import app.init.AppInitializer
import json.JsonParser
import com.google.gson.reflect.TypeToken
import com.fentedex.baselib.entities.GoodsEntity
import com.fentedex.baselib.entities.IncantationBean
import com.fentedex.baselib.mgr.UserManage
import com.fentedex.baselib.net.Contact.BornVideoPointsNeedCallback
import com.fentedex.baselib.net.Contact.GoodsListDataView
import com.fentedex.baselib.net.Contact.IncantationCallback
import com.fentedex.baselib.net.Contact.ReportTaskDataView
import com.fentedex.baselib.net.Contact.UserInfoDataView
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.utils.CommonUtils
import com.fentedex.baselib.utils.PrefsHelper
import com.fentedex.baselib.utils.RequestParamsUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject

/**
 * The class is open so screens can subclass it. The view is kept in a nullable, mutable property;
 * the instance methods below take their own view arguments.
 */
open class BasePresenter(var view: BaseView?) {
    /**
     * Created on the first subscribe and then reused, so every subscription made through this
     * presenter sits in one composite and can be disposed together. It stays null until then.
     */
    var disposables: CompositeDisposable? = null

    /**
     * Runs the upstream on the io scheduler and delivers results to observer on the main thread.
     * subscribeWith returns the observer itself, which is what gets added to the composite.
     */
    fun <T> subscribe(observable: Observable<T>, observer: BaseViewObserver<in T>?) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        // subscribeOn affects the whole chain wherever it appears, so the work runs on io. The
        // last observeOn sets the thread the observer is called on.
        disposables!!.add(
            observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer)!!
        )
    }

    /**
     * Asks the server how many points a video task needs. param is URL-encoded before it goes into
     * the request. isAbbreviated is both sent and handed to BornVideoPointsCallback, which copies
     * it onto the result entity.
     */
    fun fetchBornVideoPoints(
        taskType: Int,
        param: String?,
        isAbbreviated: Int,
        callback: BornVideoPointsNeedCallback?,
    ) {
        val quateTorCall = DataService.instance
            .getBornVideoPointsNeeded(taskType, isAbbreviated, CommonUtils.urlEncode(param))
        subscribe(quateTorCall, BornVideoPointsCallback(callback, isAbbreviated))
    }

    /**
     * Loads the user's profile only when the network is available. Otherwise it shows a short
     * toast and returns without calling the view, so in that case the view gets no result at all.
     */
    fun fetchUserInfo(view: UserInfoDataView) {
        if (!CommonUtils.isNetworkAvailable(
                view.viewContext
            )
        ) {
            Toast.makeText(
                view.viewContext,
                "无法连接到网络",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The common device and user info is encrypted into one parameter and sent with the fixed
        // app code. UserInfoCallback then stores the fields and calls view.onUserInfoResult.
        val param = RequestParamsUtil.buildEncryptedCommonInfo(view.viewContext)
        val getuserinfo = DataService.instance.getUserInfo("yjcp", param)
        subscribe(getuserinfo, UserInfoCallback(view))
    }

    /**
     * Fetches incantations for the given ids through a raw OkHttp GET, so both callbacks run on an
     * OkHttp worker thread, not the main thread. If there is a callback, a good response goes to
     * it; if there is none, the raw result string is handed to UserManage.parseIncantations. On
     * every failure the callback, if any, gets the default list and UserManage parses it too.
     */
    fun getIncantation(ids: String, callback: IncantationCallback?) {
        // ids goes into the query string exactly as given, without URL-encoding, followed by the
        // app code and the encrypted acs parameters.
        val requestParam = "&appCode=yjcp&acsparam=" + RequestParamsUtil.buildEncryptedAcsParams()
        val okHttpClient = DataService.getOkHttpClient()
        okHttpClient.newCall(
            Request.Builder().get()
                .url("https://app.vendor.example/papp/ai_video/get_incantation?ids=$ids$requestParam")
                .addHeader("Content-Type", "text/plain").build()
        ).enqueue(object : Callback {
            // On a network failure both the caller and UserManage fall back to
            // Default_Incantations, and the error message is reported under the get_incantation
            // tag.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                callback?.onIncantationCallback(initDefaultCommandList(this@BasePresenter))
                UserManage.parseIncantations(Default_Incantations)
                UserManage.reportRequestError("get_incantation", e.message)
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                val body = response.body!!
                // string() reads and closes the body, so it can be read only once. A read failure
                // is handled as a failed call.
                val jsonResult = try { body.string() } catch (e: IOException) { onFailure(call, e); return }
                try {
                    AppLogger.logDebug("dbg 咒语=$jsonResult")
                    val eventJson = JSONObject(jsonResult)
                    // A missing code reads as 0, so only an explicit code of 1 counts as success.
                    // For example {"code":0} or {} takes the fallback branch and reports the whole
                    // body text.
                    val callbackCode = eventJson.optInt("code", 0)
                    if (callbackCode == 1) {
                        val resultStr = eventJson.optString("result")
                        // The anonymous TypeToken subclass keeps the generic list type at runtime,
                        // so the parser can build IncantationBean elements.
                        val listType: Type = object : TypeToken<List<IncantationBean?>?>() {}.type
                        val resultData = JsonParser().fromJson<MutableList<IncantationBean>?>(resultStr, listType)
                        // On success the callback and UserManage are exclusive: a caller with a
                        // callback gets the parsed list, and UserManage parses the result only
                        // when there is no callback.
                        if (callback != null) {
                            callback.onIncantationCallback(resultData)
                        }
                        if (callback == null) {
                            UserManage.parseIncantations(resultStr)
                        }
                    } else {
                        if (callback != null) {
                            callback.onIncantationCallback(initDefaultCommandList(this@BasePresenter))
                        }
                        UserManage.parseIncantations(Default_Incantations)
                        UserManage.reportRequestError("get_incantation", jsonResult)
                    }
                } catch (exception: Exception) {
                    // Parse errors, including a body that is not JSON, take the same fallback and
                    // reporting as a non-1 code.
                    AppLogger.logInfo(exception.message)
                    if (callback != null) {
                        callback.onIncantationCallback(initDefaultCommandList(this@BasePresenter))
                    }
                    UserManage.parseIncantations(Default_Incantations)
                    UserManage.reportRequestError("get_incantation", exception.message)
                }
            }
        })
    }

    //获取常规商品
    open fun getGoodsList(view: GoodsListDataView) {
        // The activity currently tracked by AppInitializer is used both for the network check and
        // for building the encrypted common info.
        val activity = AppInitializer.currentActivity
        if (CommonUtils.isNetworkAvailable(activity)) {
            // addSub is sent as 1 when UserManage reports the attribution way, and as 0 otherwise.
            val isAttribution = if (UserManage.isAttributionWay()) 1 else 0
            val okHttpClient = DataService.getOkHttpClient()
            val obj = RequestParamsUtil.buildEncryptedCommonInfo(activity)
            val body = FormBody.Builder()
                .add("appCode", "yjcp")
                .add("isPassAudit", "1")
                .add("param", obj!!)
                .add("addSub", isAttribution.toString())
                .add("v", "2")
                .add("channel", UserManage.getUmChannel()).build()

            // Only a channel of exactly "my" uses the separate goods endpoint; every other channel
            // uses the plain one.
            val url = if (UserManage.getUmChannel().equals("my")
            ) "https://app.vendor.example/papp/t/listgoods"
            else "https://app.vendor.example/papp/listgoods"
            okHttpClient.newCall(
                Request.Builder()
                    .post(body)
                    .addHeader("User-Agent", DataService.getUserAgent())
                    .url(url).build()
            ).enqueue(object : Callback {
                    // On failure the view gets a null list, the switch set to true, the exception
                    // message and code 0. Every error path in this method uses that same shape.
                    override fun onFailure(call: Call, e: IOException) {
                        view.onGoodResult(null, true, e.message, 0)
                        UserManage.reportRequestError("listgoods", e.message)
                    }

                    override fun onResponse(call: Call, response: okhttp3.Response) {
                        val body = response.body!!
                        // A failed body read is routed through onFailure, so the view still gets
                        // the standard error shape.
                        val resultJson = try { body.string() } catch (e: IOException) { onFailure(call, e); return }
                        AppLogger.logDebug("devlog applu 获取商品列表 json => $resultJson")
                        try {
                            val resultObject = JSONObject(resultJson)
                            val errMsg = resultObject.optString("msg")
                            val errCode = resultObject.optInt("code")
                            // Here code 0 means failure and any other code counts as success. This
                            // is unlike get_incantation, where only 1 succeeds.
                            if (errCode == 0) {
                                view.onGoodResult(null, true, errMsg, errCode)
                                UserManage.reportRequestError("listgoods", "$errMsg&code=0")
                            } else {
                                // The result array is parsed into GoodsEntity items with the same
                                // TypeToken technique used for incantations.
                                val goodsJson = resultObject.optString("result")
                                val jsonParser = JsonParser()
                                val goodsEntities =
                                    jsonParser.fromJson<MutableList<GoodsEntity>>(
                                        goodsJson,
                                        object : com.google.gson.reflect.TypeToken<MutableList<GoodsEntity?>?>() {}
                                            .type
                                    )
                                // The first entity's xvPayOnOff sets the switch for the whole
                                // list: 1 gives true, anything else gives false. An empty list
                                // throws here, the catch reports it with "&error=try", and the
                                // view gets a null list.
                                val goodsEntity = goodsEntities[0]
                                val isOnOffAll =
                                    if (goodsEntity.xvPayOnOff == 1) true else false
                                // The view receives the list, the switch taken from its first
                                // item, and the server's msg and code together.
                                view.onGoodResult(goodsEntities, isOnOffAll, errMsg, errCode)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Parse errors and an empty result list both end here, with a null
                            // list and code 0.
                            view.onGoodResult(null, true, e.message, 0)
                            UserManage.reportRequestError("listgoods", e.message + "&error=try")
                        }
                    }
                })
        } else {
            // Unlike fetchUserInfo, this method still calls the view back with the error shape
            // before it shows the toast.
            view.onGoodResult(null, true, "无法连接到网络", 0)
            Toast.makeText(
                activity, "无法连接到网络", Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        /**
         * Fallback incantations as a JSON array of objects with id, incantation, addTime and
         * systemContent fields. initDefaultCommandList parses it for callers, and the raw string
         * is passed to UserManage.parseIncantations.
         */
        private const val Default_Incantations = "[{\n\"id\": 2,\n\"incantation\": \"\u8981\u5199\u4e00\u6bb5\u5173\u4e8e%s\u7684\u5b8c\u6574\u6545\u4e8b\uff0c\u8981\u6c42\u5185\u5bb9\u4e30\u5bcc\u3001\u60c5\u8282\u6709\u8da3\u3001\u4eba\u7269\u523b\u753b\u9971\u6ee1\uff0c\u540c\u65f6\u5b57\u6570\u4e3a1500\u5b57\u3002\u786e\u4fdd\u6545\u4e8b\u4e2d\u7684\u89d2\u8272\u8bbe\u5b9a\u3001\u60c5\u8282\u53d1\u5c55\u3001\u5bf9\u8bdd\u7b49\u5143\u7d20\u7b26\u5408\u4e3b\u9898\uff0c\u5e76\u6ce8\u91cd\u6545\u4e8b\u7684\u8fde\u8d2f\u6027\u548c\u903b\u8f91\u6027\u3002\u8bf7\u7ed9\u6211\u4e00\u7bc7\u5b8c\u6574\u7684\u6545\u4e8b\uff0c\u4e0d\u8981\u751f\u6210\u811a\u672c\",\n\"addTime\": \"2024-05-30T06:59:00.000+00:00\",\n\"systemContent\": \"\u4f60\u73b0\u5728\u662f\u4e00\u540d\u77e5\u540d\u7f16\u5267\"\n}, {\n\"id\": 18,\n\"incantation\": \"\u751f\u6210\u4e00\u4e2a\u6545\u4e8b\uff0c\u6545\u4e8b\u5267\u60c5\u5b8c\u6574\uff0c\u8981\u6c4260\u81f380\u5b57\u4e4b\u95f4\u3002\",\n\"addTime\": \"2024-06-27T11:29:25.920+00:00\",\n\"systemContent\": \"\"\n}, {\n\"id\": 19,\n\"incantation\": \"\u751f\u6210\u4e00\u4e2a%s\u6545\u4e8b\uff0c\u6545\u4e8b\u5267\u60c5\u5b8c\u6574\uff0c\u8981\u6c4260\u81f380\u5b57\u4e4b\u95f4\u3002\",\n\"addTime\": \"2024-06-27T11:29:25.920+00:00\",\n\"systemContent\": \"\"\n}]"

        /**
         * Parses Default_Incantations again on each call, so each caller gets its own mutable
         * list.
         */
        @JvmStatic
        fun initDefaultCommandList(presenter: BasePresenter): MutableList<IncantationBean> {
            val jsonStr = Default_Incantations

            val listType = object : com.google.gson.reflect.TypeToken<MutableList<IncantationBean?>?>() {}.type
            val parse = JsonParser()
            val ret = parse.fromJson<MutableList<IncantationBean>>(jsonStr, listType)
            return ret
        }

        /**
         * Sends the activation report at most until one succeeds. Domestic channels report only
         * from the main page and all other channels only from elsewhere. After a success the
         * active_user_report flag stops any further sends.
         */
        @JvmStatic
        fun reportActiveUser(context: Context, isMainPage: Boolean) {
            AppLogger.logDebug("activeUserReport isMainPage = $isMainPage")
            AppLogger.logDebug("activeUserReport channel = ${CommonUtils.getUmengChannel()}")

            PrefsHelper.getInstance()
            val hadReport = PrefsHelper.getPrefs().getBoolean("active_user_report", false)
            val nationWayChannel = !isDomesticChannel()
            // Trace: isMainPage=false on a domestic channel returns here, and so does
            // isMainPage=true on any other channel. The two remaining cases continue to the flag
            // check.
            if (!isMainPage && isDomesticChannel() || isMainPage && nationWayChannel) {
                AppLogger.logDebug("activeUserReport disagree active")
                return
            }
            // The flag is set only in onResponse on code 1, so failed or rejected attempts are
            // sent again on the next call.
            if (hadReport) {
                return
            }
            AppLogger.logDebug("dbg activeUserReport agree active channel=${CommonUtils.getUmengChannel()}")
            val okHttpClient = DataService.getOkHttpClient()
            // The network params are serialised to JSON, AES-encrypted to hex by
            // RequestParamsUtil, and posted as param along with the app code.
            val json = RequestParamsUtil.buildNetworkParams(context).toString()
            val aesJson = RequestParamsUtil.aesEncryptHex(json)
            val requestBody = FormBody.Builder()
                .add("param", aesJson!!)
                .add("appCode", "yjcp").build()
            val request =
                Request.Builder().post(requestBody).url("https://callback.vendor.example/tracking/activate")
                    .addHeader("Content-Type", "text/plain").build()
            // A network failure is only logged and nothing is stored, so the next qualifying call
            // tries again.
            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    AppLogger.logInfo("activeUserReport 激活失败")
                    e.printStackTrace()
                }

                override fun onResponse(call: Call, response: okhttp3.Response) {
                    val body = response.body!!
                    val jsonResult = body.string()
                    try {
                        val eventJson = JSONObject(jsonResult)
                        val msgCodeDes = eventJson.optInt("code", 0)
                        // Only an explicit code of 1 marks activation as done. A missing code
                        // reads as 0 and leaves the flag unset.
                        if (msgCodeDes == 1) {
                            PrefsHelper.getPrefs().edit().putBoolean("active_user_report", true).apply()
                            AppLogger.logDebug("activeUserReport 激活成功 msg -> $jsonResult")
                        } else {
                            AppLogger.logDebug("activeUserReport 激活失败 msg -> $jsonResult")
                        }
                    } catch (ignored: Exception) {
                        AppLogger.logInfo(ignored.message)
                    }
                }
            })
        }

        /**
         * True only for exact matches of five fixed channel names. For strings, equals is exact
         * and case-sensitive, so a name in different case counts as non-domestic.
         */
        @JvmStatic
        fun isDomesticChannel(): Boolean {
            val channel = CommonUtils.getUmengChannel()
            return (channel.equals("vivo") || channel.equals("oppo") || channel.equals("huawei") || channel.equals("honor") || channel.equals(
                "xiaomi"
            ))
        }

        /**
         * Posts a like or dislike with its step and task id as plain form fields, without the
         * encrypted params or app code. The response is only logged, and a network failure is
         * reported under like_or_dislike.
         */
        @JvmStatic
        fun postLikeOrDislike(feedbackInfo: String, likeOrDislike: String, step: String, taskId: String) {
            val okHttpClient = DataService.getOkHttpClient()
            val FormBody = FormBody.Builder()
                .add("feedbackInfo", feedbackInfo).add("likeOrDislike", likeOrDislike).add("step", step)
                .add("taskId", taskId).build()
            val requestBody = FormBody
            val request =
                Request.Builder().post(requestBody)
                    .url("https://app.vendor.example/papp/ai_video/like_or_dislike")
                    .addHeader("Content-Type", "text/plain").build()
            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    UserManage.reportRequestError("like_or_dislike", e.message)
                }

                override fun onResponse(call: Call, response: okhttp3.Response) {
                    val body = response.body!!
                    val result = body.string()
                    try {
                        AppLogger.logDebug("dbg 赞踩=$result")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        UserManage.reportRequestError("like_or_dislike", e.message)
                    }
                }
            })
        }

        /**
         * Sends feedback with the encrypted acs params under param and the status as a decimal
         * string. DataService.postEnqueue posts it with a DeviceInfoHelper as the response
         * handler.
         */
        @JvmStatic
        fun postFeedback(
            commentStatus: Int,
            taskId: String,
            feedbackInfo: String,
        ) {
            val param = RequestParamsUtil.buildEncryptedAcsParams()
            val postForm = FormBody.Builder()
                .add("appCode", "yjcp")
                .add( "feedBack",feedbackInfo)
                .add( "likeOrDislike",commentStatus.toString())
                .add("param", param!!)
                .add( "taskId",taskId).build()
            DataService.postEnqueue(
                postForm,
                "https://app.vendor.example/papp/likeordislike",
                DeviceInfoHelper()
            )
        }

        /**
         * Works like postFeedback but for image tasks. The encrypted params go under acsparam, the
         * text goes under feedbackInfo, and ImageFeedbackCallback handles the response.
         */
        @JvmStatic
        fun postImageFeedback(
            commentStatus: Int,
            taskId: String,
            feedbackInfo: String,
        ) {
            val acsParams = RequestParamsUtil.buildEncryptedAcsParams()
            UserManage.getUserCode("requestPevtReport")
            val FormBody = FormBody.Builder()
                .add("acsparam", acsParams!!)
                .add("appCode", "yjcp")
                .add("feedbackInfo", feedbackInfo)
                .add("taskId", taskId)
                .add("likeOrDislike", commentStatus.toString()).build()
            DataService.postEnqueue(
                FormBody,
                "https://app.vendor.example/papp/ai_img/like_or_dislike",
                ImageFeedbackCallback()
            )
        }


        /**
         * Posts only the content field. callback and defineParam are not sent; they go to
         * ReportTaskCallback, which handles the response.
         */
        @JvmStatic
        fun reportTaskData(
            callback: ReportTaskDataView,
            defineParam: String,
            content: String,
        ) {
            val okHttpClient = DataService.getOkHttpClient()
            val body = FormBody.Builder()
                .add("content", content)
                .build()
            //report ai video task callback
            okHttpClient.newCall(
                Request.Builder()
                    .post(body)
                    .url("https://app.vendor.example/papp/ai_video/report_task")
                    .addHeader("Content-Type", "text/plain").build()
            ).enqueue(ReportTaskCallback(callback, defineParam, content))
        }


        /**
         * Reports that payment was triggered for promptId, sent as collectionId, and the task. Any
         * HTTP response counts as success, whatever its status: it clears RECORD_LAST_DRAWID,
         * resets the last picture type to 0 and closes the response.
         */
        @JvmStatic
        fun reportPaymentTrigger(promptId: String, taskId: String) {
            val acsParams = RequestParamsUtil.buildEncryptedAcsParams()
            val body = FormBody.Builder()
                .add("acsparam", acsParams!!)
                .add("appCode", "yjcp")
                .add("collectionId", promptId)
                .add("taskId", taskId).build()

            DataService.postEnqueue(
                body,
                "https://app.vendor.example/papp/ai_img/trigger_payment",
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e("reportTest", "上报失败" + e.message)
                    }

                    override fun onResponse(call: Call, response: okhttp3.Response) {
                        PrefsHelper.getPrefs()
                            .edit().putString("RECORD_LAST_DRAWID", "").commit()
                        PrefsHelper.setLastPictureType(0)
                        Log.e("reportTest", "上报成功")
                        response.close()
                    }
                })
        }

    }

}
