/*
 * Builds Retrofit ApiService singletons and OkHttp clients for one HTTPS API host, plus helpers
 * that enqueue asynchronous POST and GET calls with form data and hand the result to an OkHttp
 * Callback. Each client trusts the platform's default certificates, runs a request interceptor
 * before a body-level logging interceptor, and applies one timeout to connect, write and read.
 * Outgoing requests can be rewritten through rebuildRequest, which adds a sanitized User-Agent and
 * then applies baseUrlOverride. The companion's duration, baseUrlOverride and cached userAgent are
 * process-wide state; duration is read only when a client is built.
 */
package com.fentedex.baselib.net

import android.text.TextUtils
import androidx.lifecycle.AppLogger
import com.fentedex.baselib.mgr.UserManage
import com.fentedex.baselib.utils.CommonUtils
import com.fentedex.baselib.utils.AppServiceManager
import com.fentedex.baselib.utils.RequestParamsUtil
import com.fentedex.baselib.utils.ViewSizeUtils
import com.fentedex.baselib.utils.UserAgentHolder
import java.net.URLEncoder
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * All members sit in the companion object, so callers use DataService's static members and no
 * instance state exists.
 */
class DataService {
    /**
     * duration defaults to 1000 * 10 = 10000 ms (10 s); changing it affects only clients built
     * later, not an ApiService that a lazy property has already created.
     */
    companion object {
        //默认请求超时时间
        @JvmStatic
        var duration: Long = 1000 * 10

        @JvmStatic
        val gson = com.google.gson.Gson()

        /**
         * Built once, on first access from any thread; the SYNCHRONIZED lazy blocks other threads
         * until construction finishes, and the client keeps the duration in force at that moment.
         */
        @JvmStatic
        val instance: ApiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            UserManage.getUmChannel()
            val retrofit = Retrofit.Builder()
                    .baseUrl("https://api.videoapp.example")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient())
                    .build()
            retrofit.create(ApiService::class.java)
        }


        /**
         * Same host and client setup as instance, but a separate Retrofit and ApiService object.
         */
        @JvmStatic
        val instanceDebug: ApiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            UserManage.getUmChannel().equals("moying")
            val retrofit = Retrofit.Builder()
                    .baseUrl("https://api.videoapp.example")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient())
                    .build()
            retrofit.create(ApiService::class.java)
        }

        /**
         * Uses the overload taking a timeout, so connect, write and read each allow 120 * 1000 =
         * 120000 ms (2 minutes), with DataServiceInterceptor instead of
         * DataServiceRequestInterceptor.
         */
        @JvmStatic
        val instanceLongTime: ApiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            // 使用自定义超时的OkHttpClient
            val longTimeRetrofit = Retrofit.Builder()
                    .baseUrl("https://api.videoapp.example")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(120 * 1000L))
                    .build()

            longTimeRetrofit.create(ApiService::class.java)
        }

        /**
         * Holds the last sanitized agent string; each getUserAgent call overwrites it.
         */
        private var userAgent = ""

        /**
         * The backend setting: null (the default) leaves requests as built. When set, e.g. to
         * "http://127.0.0.1:8080", every request through this class's clients goes to that
         * scheme, host and port, keeping its path and query.
         */
        @JvmStatic
        var baseUrlOverride: String? = null

        /**
         * Both interceptors pass each request through here: it gets the User-Agent header and,
         * when baseUrlOverride is set, that base.
         */
        @JvmStatic
        fun rebuildRequest(request: Request): Request {
            // The header is added first and the URL is replaced second; both steps return new
            // Request objects, so the argument itself is never changed.
            return applyBaseUrlOverride(addUserAgentHeader(request))
        }

        /**
         * Points the request at baseUrlOverride when it is set; otherwise returns it unchanged.
         * Clients built outside this class pass their requests through here.
         */
        @JvmStatic
        fun applyBaseUrlOverride(request: Request): Request {
            // A null override or one toHttpUrlOrNull cannot parse both leave the request
            // untouched.
            val base = baseUrlOverride?.toHttpUrlOrNull() ?: return request
            val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
            return request.newBuilder().url(url).build()
        }

        /**
         * addHeader appends rather than replaces, so a request that already carries User-Agent
         * ends up with two values; getUserAgent runs twice here, once for the log and once for the
         * header.
         */
        fun addUserAgentHeader(request: Request):Request{
            //在此处添加User-Agent
            AppLogger.logDebug("DataService userAgent -> " + getUserAgent());
            return request.newBuilder().addHeader("User-Agent", getUserAgent()).build()
        }

        //为客户端配置SSL
        fun setSSLFactoryForClient(builder: OkHttpClient.Builder) {
            try {
                // 使用系统默认的证书校验
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory load the platform's default trust store.
                trustManagerFactory.init(null as KeyStore?)
                // Takes the first trust manager and casts it; a failed cast is caught below like
                // any other error.
                val trustManager = trustManagerFactory.trustManagers[0] as X509TrustManager
                val trustManagers = arrayOf<TrustManager>(trustManager)
                val sslContext: SSLContext = SSLContext.getInstance("SSL")
                sslContext.init(null, trustManagers, SecureRandom())
                val sslSocketFactory: SSLSocketFactory = sslContext.getSocketFactory()

                // OkHttp takes the trust manager alongside the socket factory for certificate
                // checks on these connections.
                builder.sslSocketFactory(sslSocketFactory, trustManager)
            } catch (e: Exception) {
                // Any setup failure becomes an unchecked exception, so building the client fails
                // instead of continuing without this configuration.
                throw RuntimeException(e)
            }
        }

        /**
         * 提交视频生成任务，未传入的可选参数使用默认值
         */
        @JvmStatic
        @JvmOverloads
        fun startTask(
                backgroundSoundId: String,
                isAbbreviated: Int,
                speechEmotion: String = "", speechPitch: String = "1", speechSpeed: String = "1",
                subtitlePosition: Int = 0, subtitleSize: Int = 18, fontColor: String = "#FFFFFF", borderColor: String = "#000000",
                taskId: String,
                timbreId: String,
                videoSize: String,
                videoStyle: String,
                extractCharactersContent: String,
                mustOriginal: Int,
                callback: Callback
        ) {
            // The !! throws before any request is built if this returns null.
            val param = RequestParamsUtil.buildEncryptedAcsParams()
            val okhttpclient: OkHttpClient = getOkHttpClient()
            // Subtitle size is sent in pixels: the dp value (default 18) and the fixed reserve of
            // 8 dp both pass through ViewSizeUtils.dpToPx.
            val builder = FormBody.Builder()
                    .add("isAbbreviated", isAbbreviated.toString())
                    .add("backgroundSoundId", backgroundSoundId)
                    .add("speechEmotion", speechEmotion)
                    .add("speechPitch", speechPitch)
                    .add("speechSpeed", speechSpeed)
                    .add("subtitlePositionVal", subtitlePosition.toString())
                    .add("subtitleSizeVal", ViewSizeUtils.dpToPx(subtitleSize).toString())
                    .add("fontColor", fontColor)
                    .add("borderColor", borderColor)
                    .add("reserveSubtitlePositionVal", ViewSizeUtils.dpToPx(8).toString())
                    .add("taskId", taskId)
                    .add("timbreId", timbreId)
                    .add("videoSize", videoSize)
                    .add("videoStyle", videoStyle)
                    .add("appCode", "yjcp")
                    .add("acsparam", param!!)
                    .add("extractCharactersContent", extractCharactersContent)
                    .add("mustOriginal", mustOriginal.toString())

            val formBody = builder.build()
            val postRequest: Request = Request.Builder()
                    .post(formBody)
                    .url("https://api.videoapp.example/papp/ai_video/start_task")
                    .addHeader("Content-Type", "text/plain")
                    .build()
            // A fresh client is built for every call; enqueue returns at once and OkHttp invokes
            // the callback on its own worker thread.
            val call = okhttpclient.newCall(postRequest)
            call.enqueue(callback)
        }


        /**
         * 查询进度
         */
        @JvmStatic
        fun querySchedule(currentSchedule: String, taskId: String, callback: Callback) {
            // Sent as a GET: getEnqueue turns these fields into a query string in this order,
            // taskId first.
            val formBody = FormBody.Builder()
                    .add("taskId", taskId)
                    .add("currentSchedule", currentSchedule)
                    .build()
            getEnqueue("https://api.videoapp.example" + "/papp/ai_video/query_schedule", formBody, callback)
        }


        /**
         * Each call creates a new client with its own connection pool; logging comes after the
         * request interceptor, so it logs the request as that interceptor passes it on.
         */
        @JvmStatic
        fun getOkHttpClient(): OkHttpClient {
            val httpLoggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
            val builder = OkHttpClient().newBuilder()
            setSSLFactoryForClient(builder)
            return builder
                    .addInterceptor(DataServiceRequestInterceptor())
                    .addInterceptor(httpLoggingInterceptor)
                    .connectTimeout(duration, TimeUnit.MILLISECONDS)
                    .writeTimeout(duration, TimeUnit.MILLISECONDS)
                    .readTimeout(duration, TimeUnit.MILLISECONDS)
                    .build()
        }

        @JvmStatic
        fun getOkHttpClient(duration: Long): OkHttpClient {
            val httpLoggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
            val builder = OkHttpClient().newBuilder()
            setSSLFactoryForClient(builder)
            return builder
                    .addInterceptor(DataServiceInterceptor())
                    .addInterceptor(httpLoggingInterceptor)
                    .connectTimeout(duration, TimeUnit.MILLISECONDS)
                    .writeTimeout(duration, TimeUnit.MILLISECONDS)
                    .readTimeout(duration, TimeUnit.MILLISECONDS)
                    .build()
        }

        @JvmStatic
        fun postEnqueue(formBody: FormBody, url: String, callback: Callback) {
            val postRequest: Request = Request.Builder()
                    .post(formBody)
                    .url(url)
                    .build()
            // Uses the default-duration client built at this moment.
            val call = getOkHttpClient().newCall(postRequest)
            call.enqueue(callback)
        }

        @JvmStatic
        fun postEnqueueSetDuration(callDuration: Long, body: RequestBody, url: String, callback: Callback) {
            val postRequest: Request = Request.Builder()
                    .post(body)
                    .url(url)
                    .build()
            // callDuration, in milliseconds, becomes the connect, write and read timeout for this
            // one call.
            val call = getOkHttpClient(callDuration).newCall(postRequest)
            call.enqueue(callback)
        }

        @JvmStatic
        @JvmOverloads
        fun getEnqueue(url: String, params: FormBody? = null, callback: Callback) {
            val sb = StringBuilder()
            // A null params adds nothing, but an empty FormBody still leaves a lone "?" on the
            // URL.
            params?.let {
                sb.append("?")
                for (i in 0 until it.size) {
                    val name = it.name(i)
                    val value = it.value(i)
                    // Names and values are encoded, so a literal "?" never ends the buffer after
                    // the first pair; the check therefore adds "&" before every pair but the
                    // first.
                    if (!sb.toString().endsWith("?")) {
                        sb.append("&")
                    }
                    // URLEncoder encodes a space as "+", so taskId=7 and currentSchedule="a b"
                    // give "?taskId=7&currentSchedule=a+b".
                    sb.append(URLEncoder.encode(name, "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8"))
                }
            }

            val paramsStr = sb.toString()

            val getRequest: Request = Request.Builder()
                    .get()
                    .url(url + paramsStr)
                    .build()
            val call = getOkHttpClient().newCall(getRequest)
            call.enqueue(callback)
        }

        @JvmStatic
        fun getUserAgent():String{
            val context = AppServiceManager.getInstance().context
            val buffer = StringBuffer()
            val ua:String?;
            // A non-empty UserAgentHolder value wins; otherwise the JVM's http.agent property is
            // used, and if both are empty the agent part is "".
            if(TextUtils.isEmpty(UserAgentHolder.userAgent)){
                ua=System.getProperty("http.agent");
            }else{
                ua= UserAgentHolder.userAgent;
            }
            userAgent = if (TextUtils.isEmpty(ua)){
                ""
            } else {
                for (element in ua!!){
                    when {
                        element.code >0x1f && element.code < 0x7f -> buffer.append(element)
                        else -> buffer.append(String.format("\\u%04x",element.code.toInt()))
                    }
                }
                buffer.toString()
            }
            
            val pn = context.packageName
            val code = CommonUtils.getVersionCode(context)
            AppLogger.logDebug("DataService package name => $pn")
            AppLogger.logDebug("DataService apk version => $code")
            // The three parts are joined with no separator, for example agent text, then package
            // name, then version code as one run of characters.
            return userAgent + pn + code
        }
    }
}
