/*
 * Collects device identifiers and app details, sends them through reporting clients, and also
 * holds unrelated helpers for buffers, view flags, toasts, dates and a log file. The instance
 * methods implement the declared interfaces and keep no fields of their own. The state they share
 * lives in the companion object: the report client, the reflected view-flags field, the launch
 * guard, the log-file settings and a matrix scratch array. `of` must run before the launch event
 * can carry EventReporter.commonParams. reportData and collectLog need reportClient to be assigned
 * first, and writeLog only writes once logFileName and logHeader are non-blank.
 */
package app.device

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.InstallAttribution
import androidx.lifecycle.AppLogger
import animation.ValueInterpolator
import animation.ValueParsers
import base.DaoSessionFactory
import base.SdkCallback
import buffer.BufferUtils
import bytes.ResourceWrapper
import cache.DeviceIdCache
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.fentedex.baselib.R
import com.fentedex.baselib.utils.ViewSizeUtils
import com.fentedex.baselib.utils.ToastCancelTask
import common.ViewFinder
import concurrent.NamedToken
import datasource.ReportDataSource
import direction.Direction
import direction.DirectionHelper
import dispatch.EventManager
import drawable.ResourceBody
import event.EventReporter
import event.EventTask
import event.EventTimerTask
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer
import java.lang.reflect.Field
import java.net.Inet6Address
import java.net.NetworkInterface
import java.security.Key
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import loader.LoadEventInfo
import model.ReportRequest
import model.ReportResult
import oaid.OaidProvider
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import openid.OpenIdHelper
import options.ResourceOptions
import org.json.JSONArray
import org.json.JSONObject
import reader.Keyframe
import report.ReportClient
import report.ReportTask
import resource.ResourceHolder
import tracker.ActivityTracker
import tracker.HeartbeatTask
import transcode.BufferConverter

/**
 * Implements several unrelated callback and provider interfaces on one class, so a single instance
 * such as INSTANCE can be passed wherever any of them is expected; the empty Callback overrides
 * mean HTTP results passed here are discarded.
 */
open class DeviceInfoHelper : OaidProvider, BufferConverter, LoadEventInfo, ValueInterpolator, ReportDataSource, Callback {

    /**
     * Returns the open id from OpenIdHelper's cache while it is unexpired, refreshes it from the
     * content provider once it has expired, and returns null when the current application cannot
     * be reached or the helper reports no support.
     */
    override fun getOaid(context: Context): String? {
        var oaid: String? = null
        val currentApp: Context? = try {
            // The reflected ActivityThread.currentApplication method is stored in ViewFinder after
            // the first lookup, so later calls skip the Class.forName search.
            if (ViewFinder.currentApplicationMethod == null) {
                val method = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                ViewFinder.currentApplicationMethod = method
                method.isAccessible = true
            }
            ViewFinder.currentApplicationMethod!!.invoke(null) as Context?
        } catch (e: Exception) {
            Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString())
            null
        }
        // Support is checked against the process's current application rather than the passed
        // context; a failed reflection call also ends here with null.
        if (currentApp == null || !OpenIdHelper.getInstance().isSupported(currentApp, false)) {
            return null
        }
        val helper = OpenIdHelper.getInstance()
        val appContext = context.applicationContext
        val cachedId = helper.cachedId
        // With no cached id the method returns null without querying anything, because the
        // provider query reuses the cached entry's idType.
        if (cachedId != null) {
            if (cachedId.expireTime > System.currentTimeMillis()) {
                oaid = cachedId.value
            } else if (helper.isSupported(appContext, true)) {
                val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
                var cursor: Cursor? = null
                try {
                    // The cached idType is passed as the selection arguments; a non-null cursor
                    // means the provider answered, and its value and expiry overwrite the cache
                    // entry in place.
                    cursor = appContext.contentResolver.query(uri, null, null, arrayOf(cachedId.idType), null)
                    if (cursor != null) {
                        val result = OpenIdHelper.parse(cursor)
                        oaid = result.value
                        cachedId.value = oaid
                        cachedId.expireTime = result.expireTime
                        // Any parsed code other than 1000 resets the helper's state after the new
                        // value has been stored, so this call still returns that value.
                        if (result.code != 1000) {
                            helper.reset(appContext)
                            if (!helper.isSupported(appContext, false)) {
                                // Forced re-check of the support state; its result is not used.
                                helper.isSupported(appContext, true)
                            }
                        }
                    } else if (helper.isSupported(appContext, false)) {
                        helper.isSupported(appContext, true)
                    }
                } catch (e: Exception) {
                } finally {
                    // Closing in finally releases the cursor even when parsing throws, and that
                    // exception is then swallowed, leaving oaid as whatever was set before the
                    // failure.
                    cursor?.close()
                }
            }
        }
        return oaid
    }

    /**
     * Delegates to ValueParsers, which builds the animated value from the keyframe and the
     * fraction.
     */
    override fun interpolate(start: Keyframe, value: Float): Any {
        return ValueParsers.parse(start, value)
    }

    /**
     * Turns the decoder's data into a byte-array resource, reusing the backing array only when it
     * covers exactly the buffer's whole range and copying otherwise.
     */
    override fun convertBuffer(input: ResourceHolder, options: ResourceOptions): ResourceHolder {
        val buffer = (input.get() as ResourceBody).state.loader.decoder.data.asReadOnlyBuffer()

        val accessed = if (!buffer.isReadOnly && buffer.hasArray()) {
            BufferUtils.ArrayView(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }

        val outBytes = if (accessed != null && accessed.offset == 0 && accessed.limit == accessed.data.size) {
            buffer.array()
        } else {
            // The copy reads from position 0 up to limit on a separate view, so the shared
            // buffer's own position is left untouched; a limit of 0 yields an empty array.
            val local = buffer.asReadOnlyBuffer()
            ByteArray(local.limit()).also { data ->
                local.position(0)
                local.get(data)
            }
        }
        return ResourceWrapper(outBytes)
    }

    /**
     * Maps the request onto a DataReportRequest, runs it on a worker thread, waits for the static
     * result slot and maps the reply back; returns null for a null request or when no result
     * arrives.
     */
    fun reportData(dataRequest: ReportRequest?): ReportResult? {
        val mosRequest: DataReportRequest? = if (dataRequest == null) {
            null
        } else {
            DataReportRequest().apply {
                os = dataRequest.os
                rpcVersion = dataRequest.rpcVersion
                // bizData always carries the four token fields under these exact keys, and bizType
                // is fixed for every request.
                bizType = "1"
                bizData = HashMap<String, String>().apply {
                    put("apdid", dataRequest.apdid)
                    put("apdidToken", dataRequest.apdidToken)
                    put("umidToken", dataRequest.umidToken)
                    put("dynamicKey", dataRequest.dynamicKey)
                }
                deviceData = dataRequest.deviceData
            }
        }

        // Throws if reportClient has not been assigned in the companion object, so callers must
        // set it before the first report.
        val client = reportClient!!
        val reportResp: DataReportResult? = if (mosRequest == null) {
            null
        } else {
            // The result slot is static and cleared before each run; a report started elsewhere at
            // the same time could fill or clear the slot this loop watches.
            ReportClient.result = null
            if (client.reportService != null) {
                Thread(ReportTask(client, mosRequest)).start()
                // Waits up to five minutes for the report thread to store its result.
                var remaining = 300000
                // With 50 ms steps the countdown allows 6001 sleeps, about 300 seconds; with no
                // reportService no thread starts and the slot stays null.
                while (ReportClient.result == null && remaining >= 0) {
                    Thread.sleep(50L)
                    remaining -= 50
                }
            }
            ReportClient.result
        }

        val response = ReportResult()
        if (reportResp != null) {
            response.success = reportResp.success
            response.resultCode = reportResp.resultCode
            val respMaps = reportResp.resultData
            if (respMaps != null) {
                response.apdid = respMaps["apdid"]
                response.apdidToken = respMaps["apdidToken"]
                response.dynamicKey = respMaps["dynamicKey"]
                response.timeInterval = respMaps["timeInterval"]
                response.webrtcUrl = respMaps["webrtcUrl"]
                // reservedInfo is set to an empty string whenever result data is present.
                response.reservedInfo = ""
                val drmSwitch = respMaps["drmSwitch"]
                // Reads characters 0 and 2 of the switch string: "101" gives firstSwitch "1" and
                // secondSwitch "1", while "10" sets only firstSwitch.
                if (ViewFinder.isNotBlank(drmSwitch)) {
                    if (drmSwitch!!.length >= 1) {
                        response.firstSwitch = drmSwitch[0].toString()
                    }
                    if (drmSwitch.length >= 3) {
                        response.secondSwitch = drmSwitch[2].toString()
                    }
                }
                // apseDegrade is copied only when the key exists, so an absent key leaves the
                // field's default untouched.
                if (respMaps.containsKey("apse_degrade")) {
                    response.apseDegrade = respMaps["apse_degrade"]
                }
            }
            // A non-null reply always produces a ReportResult, even when resultData is missing and
            // only success and resultCode are set.
            return response
        }
        return null
    }

    /**
     * Each call returns a new, empty, unbounded ArrayDeque.
     */
    override fun newTaskQueue(): Any {
        return ArrayDeque<Any>()
    }

    /**
     * Sends the string to the bug-track service and returns the "success" flag from its JSON
     * reply; a blank input, a missing service, a thrown call or a blank reply all give false.
     */
    fun collectLog(str: String): Boolean {
        val client = reportClient!!
        if (!ViewFinder.isBlank(str)) {
            val service = client.bugTrackService
            if (service != null) {
                var logCollectResult: String? = null
                try {
                    logCollectResult = service.logCollect(ViewFinder.toLogPayload(str))
                } catch (e: Throwable) {
                }
                if (!ViewFinder.isBlank(logCollectResult)) {
                    return JSONObject(logCollectResult!!).get("success") as Boolean
                }
            }
        }
        return false
    }

    fun setViewFlags(viewFlags: Int, view: View?) {
        // The reflective lookup runs only once; the fetched flag is set even when the field is
        // missing, so a failed lookup is not retried and later calls do nothing.
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (noSuchFieldException: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        if (viewFlagsField != null) {
            try {
                // Example: current flags 15 and viewFlags 4 give (15 and ~12) or 4 = 3 or 4 = 7;
                // any bits of viewFlags outside 0xC are also ORed in.
                val flags = viewFlagsField!!.getInt(view)
                // Clears bits 0xC of mViewFlags and sets the given bits.
                viewFlagsField!!.setInt(view, viewFlags or (flags and 12.inv()))
            } catch (illegalAccessException: IllegalAccessException) {
            }
        }
    }

    /**
     * Subclasses override this; the base version throws NullPointerException, so calling onDelete
     * on a plain instance fails.
     */
    open fun stub() {
        throw NullPointerException()
    }

    /** The delete action of a history context menu: the subclass's stub(). */
    fun onDelete() {
        stub()
    }

    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
    }

    companion object {
        /** Words a story idea may not contain (the first two are checked, spaces removed). */
        @JvmField
        val forbiddenWords: Array<String> = arrayOf("论文", "lunwen")
        /**
         * logDir, logFileName and logHeader configure writeLog; while either the name or the
         * header is blank, every write is skipped.
         */
        var logDir: String = ""
        var logFileName: String = ""
        var logHeader: String = ""
        /**
         * Cache for the reflected View.mViewFlags field, paired with viewFlagsFetched so the
         * lookup happens once per process.
         */
        var viewFlagsField: Field? = null
        var viewFlagsFetched: Boolean = false
        @JvmField
        var sharedInstance: DeviceInfoHelper? = null
        /**
         * Must be assigned before reportData or collectLog runs, since both dereference it with
         * !!.
         */
        var reportClient: ReportClient? = null
        /**
         * initTime stays at -1 until `of` first runs; any other value makes later calls to `of`
         * return at once.
         */
        var initTime: Long = -1L
        var initStarted: Boolean = false
        val INSTANCE: DeviceInfoHelper = DeviceInfoHelper()
        val REMOVED_TASK: NamedToken = NamedToken("REMOVED_TASK")
        val CLOSED_EMPTY: NamedToken = NamedToken("CLOSED_EMPTY")
        val THESIS_KEYWORDS: Array<String> = arrayOf("论文", "lunwen")
        val CONDITION_FALSE: NamedToken = NamedToken("CONDITION_FALSE")
        val EMPTY_INSTANCE: DeviceInfoHelper = DeviceInfoHelper()
        var userConfig: AppLogger = AppLogger()
        /**
         * Scratch array reused by getScaleX on every call, so concurrent calls overwrite each
         * other's values.
         */
        val matrixValues: FloatArray = FloatArray(9)

        /**
         * Encrypts the data with a fresh AES-GCM key and wraps that key with the RSA public key.
         */
        fun encryptPayload(payload: JSONObject, str: String?): JSONObject {
            // The AES key and the 12-byte IV are new on every call, so the same payload never
            // yields the same data string twice.
            val plain = payload.toString().toByteArray(Charsets.UTF_8)
            val kg = KeyGenerator.getInstance("AES")
            val sr = SecureRandom()
            kg.init(128, sr)
            val key: Key = kg.generateKey()
            val iv = ByteArray(12)
            SecureRandom().nextBytes(iv)
            var cipher: Cipher =
                Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
            val cipherText = cipher.doFinal(plain)
            // The IV is placed in front of the ciphertext, which already ends with the 16-byte GCM
            // tag: a 100-byte JSON gives 12 + 100 + 16 = 128 bytes before Base64.
            val cipher2: ByteArray = Arrays.copyOf(iv, cipherText.size + 12)
            System.arraycopy(cipherText, 0, cipher2, 12, cipherText.size)
            // Flag 2 is Base64.NO_WRAP, so the string has no line breaks.
            val payloadBase64: String = Base64.encodeToString(cipher2, 2)
            val keyBytes = key.encoded
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                KeyFactory.getInstance("RSA").generatePublic(
                    X509EncodedKeySpec(
                        Base64.decode(
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDmKZL1TFWMfxggbo4qfXM5WsD0B3pUTjLCca/k/ESWqujQ2xTpESjUabHMEdEPnwmDtkXvIHJ14irPGulaXv6prpyPpt61dJqRYHvSmXr2x+HETNAIi0AHi+c/tE8LAKyHX2y4Zjv7iw48HidKv5+omug77Z/yTJqzhDvkkBteHQIDAQAB",
                            2
                        )
                    )
                )
            )
            // Only the 16 raw AES key bytes are RSA-encrypted; the receiver needs the matching
            // private key to recover the key and then the payload.
            val tokenCipher = cipher.doFinal(keyBytes)
            val tokenBase64: String = Base64.encodeToString(tokenCipher, 2)
            return JSONObject().apply {
                put("token", tokenBase64)
                put("data", payloadBase64)
            }
        }

        /**
         * Writes the full stack trace as one log entry; a null throwable still writes a line
         * holding only the header and an empty item.
         */
        @Synchronized
        fun logException(throwable: Throwable?) {
            val logs = ArrayList<String>()
            logs.add(throwable?.let {
                StringWriter().apply {
                    it.printStackTrace(PrintWriter(this))
                }.toString()
            }.orEmpty())
            writeLog(logs)
        }

        /**
         * Parses value with the template and moves it back by offset whole days: an offset of 2
         * subtracts 172,800,000 ms, and a negative offset moves forward.
         */
        fun getDateOffset(offset: Int, value: String, template: String): String {
            val formatter: DateFormat = SimpleDateFormat(template)
            var time: Long

            try {
                // A null parse result or an exception falls back to time 0, so an unparsable value
                // yields the epoch moved by the offset instead of an error.
                val d = formatter.parse(value)
                if (d != null) time = d.time
                else time = 0
            } catch (e: Exception) {
                e.printStackTrace()
                time = 0
            }
            val ONE_DAY: Long = 24 * 60 * 60 * 1000L
            // The result is formatted with the same template, so it round-trips to the format of
            // the input.
            return SimpleDateFormat(template).format(Date(time - offset * ONE_DAY))
        }

        @JvmStatic
        fun getFestivalName(): String {
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based, so one is added to get 1 to 12.
            val mouth = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            AppLogger.logDebug("devtag 日期 = {$mouth}月{$day}日")

            var date = "元旦"

            when (mouth) {
                12 -> {
                    when {
                        // In month 12, days 28 and later give "元旦", days 18 to 27 give "圣诞" and
                        // earlier days give "双十二".
                        day > 27 -> date = "元旦"
                        day > 17 -> date = "圣诞"
                        else -> date = "双十二"
                    }
                }
                11 -> {
                    when {
                        day > 18 -> date = "双十二"
                        else -> date = "双十一"
                    }
                }
                10 -> {
                    when {
                        day > 10 -> date = "双十一"
                        else -> date = "中秋国庆"
                    }
                }
                9 -> {
                    date = "中秋国庆"
                }
                8 -> {
                    date = "暑假"
                }
                7 -> {
                    date = "暑假"
                }
                6 -> {
                    when {
                        day > 25 -> date = "暑假"
                        else -> date = "618"
                    }
                }
                5 -> {
                    when {
                        day > 10 -> date = "618"
                        else -> date = "劳动节"
                    }
                }
                4 -> {
                    when {
                        day > 20 -> date = "劳动节"
                        else -> date = "春季"
                    }
                }
                3 -> {
                    when {
                        // In month 3 only day 1 returns "春节"; from day 2 on the label is "春季".
                        day > 1 -> date = "春季"
                        else -> date = "春节"
                    }
                }
                2 -> {
                    date = "春节"
                }
                1 -> {
                    when {
                        day > 10 -> date = "春节"
                        else -> date = "元旦"
                    }
                }
                else -> {
                    date = "节日"
                }
            }

            return date
        }

        @JvmStatic
        fun of(context: Context, activity: Activity) {
            if (initTime != -1L) {
                return
            }
            if (initTime == -1L) {
                initTime = System.currentTimeMillis()
                if (!initStarted) {
                    initStarted = true
                    val appContext = context.applicationContext
                    if (EventReporter.commonParams == null) {
                        try {
                            // Any exception from here up to the assignment of commonParams, such
                            // as missing meta-data hitting the !!, skips the rest; the params then
                            // become an empty object below.
                            val sdkSp = SdkRegistry.init(
                                appContext,
                                SdkOptions(SdkCallback(), true)
                            )
                            EventReporter.startTime = System.currentTimeMillis()
                            Thread(EventTask(appContext)).start()
                            val packageName = appContext.packageName
                            val appInfo = appContext.packageManager.getApplicationInfo(
                                packageName,
                                PackageManager.GET_META_DATA
                            )
                            val sdkVersion: String? =
                                appInfo.metaData!!.getString("hume_convert.AppConvert.sdk.version")
                            // The Android id is read from settings only when DeviceIdCache has
                            // none, then stored there; if reading fails, open_udid is written as
                            // whatever the cache held.
                            var openUDID = DeviceIdCache.androidId
                            if (TextUtils.isEmpty(openUDID)) {
                                try {
                                    val androidId: String = Settings.Secure.getString(
                                        appContext.contentResolver,
                                        "android_id"
                                    )
                                    try {
                                        DeviceIdCache.androidId = androidId
                                    } catch (e: java.lang.Exception) {
                                    }
                                    openUDID = androidId
                                } catch (e: java.lang.Exception) {
                                }
                            }

                            val appId = AppLogger.i.f(appContext)

                            val commonJson = sdkSp.baseParams.value as JSONObject

                            val clickId = InstallAttribution.readFromMetaData(appContext)

                            commonJson.put("click_id", clickId.id ?: "")

                            // A click-id source of 0 stands for no source and becomes an empty
                            // string; other values are turned into a name by DaoSessionFactory.
                            val clickIdSource: String? =
                                if (clickId.source == 0) null else DaoSessionFactory.sourceName(clickId.source)
                            commonJson.put("click_id_source", clickIdSource ?: "")
                            commonJson.put("click_id_nature", clickId.nature ?: "")
                            commonJson.put("model", Build.MODEL)
                            commonJson.put("device_brand", Build.BRAND)
                            commonJson.put("os_version", "" + Build.VERSION.SDK_INT)
                            commonJson.put("os_name", "android")
                            commonJson.put("sdk_version", sdkVersion)
                            commonJson.put("app_channel", clickId.channel ?: "")
                            commonJson.put("app_package", packageName)

                            try {
                                // Version and install time are optional: a missing package entry
                                // leaves both keys out but keeps every other parameter.
                                val packageInfo: PackageInfo =
                                    appContext.packageManager
                                        .getPackageInfo(appContext.packageName, 0)
                                commonJson.put("app_version", packageInfo.versionName)
                                val firstInstallTime: Long = packageInfo.firstInstallTime
                                commonJson.put("app_install_time", firstInstallTime.toString())
                            } catch (e: PackageManager.NameNotFoundException) {
                            }
                            commonJson.put("open_udid", openUDID)
                            commonJson.put("app_unique_id_source", appId!!.source)
                            commonJson.put("app_unique_id", appId.id)

                            // IPv6 addresses of every network interface, keyed by interface name.
                            val addressesObject: String = try {
                                val admin0 = JSONObject()
                                for (e in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                                    val addresses = JSONArray()
                                    for (add in Collections.list(e.inetAddresses)) {
                                        if (add is Inet6Address) {
                                            addresses.put(add.hostAddress)
                                        }
                                    }
                                    admin0.put(e.name, addresses)
                                }
                                admin0.toString()
                            } catch (e: java.lang.Exception) {
                                "{}"
                            }

                            commonJson.put("ipv6", addressesObject)
                            commonJson.put("oaid", EventReporter.oaid)
                            commonJson.put("u_t", JSONObject())
                            EventReporter.commonParams = commonJson
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Guarantees commonParams is non-null before the launch event is built, even
                    // after a failure above.
                    if (EventReporter.commonParams == null) {
                        EventReporter.commonParams = JSONObject()
                    }
                    val eventReporter = EventReporter("launch_app")
                    eventReporter.version = "3"
                    eventReporter.extraParams = null
                    eventReporter.send("Convert:EventReporterV3")
                    val eventManager = EventManager.instance
                    // A lastReportTime other than -1 means a report has already been made, so the
                    // queue is flushed at once; otherwise flushing is left to a timer task run
                    // after 500 ms.
                    if (EventReporter.lastReportTime != -1L) {
                        eventManager.flush()
                    } else {
                        Timer().schedule(EventTimerTask(), 500L)
                    }
                }
                val instance = ActivityTracker.instance
                // Registration happens once, because later calls to `of` return at the initTime
                // guard.
                activity.application.registerActivityLifecycleCallbacks(
                    ActivityTracker.lifecycleCallbacks
                )
                ActivityTracker.stopped = false
                // Cancelling the previous timer under the tracker's lock keeps only one heartbeat
                // timer alive; the new one first fires after 60 s and then every 60 s.
                synchronized(instance) {
                    ActivityTracker.timer?.cancel()
                    val timer = Timer()
                    ActivityTracker.timer = timer
                    val timerTask = HeartbeatTask()
                    ActivityTracker.timer?.schedule(timerTask, 60000L, 60000L)
                }
            }
        }

        /**
         * Returns the MSCALE_X entry: 2.0 for a matrix that only scales x by 2, but scale times
         * the cosine of the angle once rotation is applied.
         */
        fun getScaleX(matrix: Matrix): Float {
            matrix.getValues(matrixValues)
            return matrixValues[Matrix.MSCALE_X]
        }

        @JvmStatic
        fun showToast(context: Context, text: String?) {
            val toastRootView: View =
                LayoutInflater.from(context).inflate(R.layout.view_toast_custom, null)
            val textView = toastRootView.findViewById<TextView>(R.id.tv_toast_str)
            textView!!.text = text
            val toast = Toast.makeText(context, text, Toast.LENGTH_LONG)
            val cancelTimer = Timer()
            // The task cancels its own Timer after running, so the timer thread ends once the
            // toast has been dismissed.
            cancelTimer.schedule(
                object : TimerTask() {
                    override fun run() {
                        ToastCancelTask(toast).run()
                        cancelTimer.cancel()
                    }
                },
                2000
            )
            toast.setGravity(
                Gravity.BOTTOM,
                0,
                ViewSizeUtils.dpToPx(155)
            )
            toast.view = toastRootView
            toast.show()
        }

        @JvmStatic
        fun newDirection(direction: Direction): DirectionHelper {
            return DirectionHelper(direction)
        }

        @Synchronized
        fun writeLog(logList: ArrayList<String>) {
            if (!ViewFinder.isBlank(logFileName) && !ViewFinder.isBlank(logHeader)) {
                val log = StringBuffer()
                log.append(logHeader)
                for (item in logList) {
                    log.append(", $item")
                }
                log.append("\n")
                try {
                    val dir = File(logDir)
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    val logFile = File(logDir, logFileName)
                    if (!logFile.exists()) {
                        logFile.createNewFile()
                    }
                    // Appends while the file stays within 50 KB, otherwise starts it anew.
                    val logFileStream: Writer = if (logFile.length() + log.length <= 51200) {
                        FileWriter(logFile, true)
                    } else {
                        FileWriter(logFile)
                    }
                    logFileStream.write(log.toString())
                    logFileStream.flush()
                    // Any I/O failure, including in the directory or file creation steps, is
                    // swallowed, and the line is lost.
                    logFileStream.close()
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
