/*
 * Builds the encrypted fields the app sends with its backend requests, and fires two requests that
 * use them. buildNetworkParams gathers app, user and device fields into a fresh JSONObject, and
 * aesEncryptHex encrypts its text and writes it as hex. The many wrapper methods only pick the
 * context and route to these two. Methods without a Context argument read the application context
 * from AppContextHolder, so it must be set before they run. The two request methods post
 * asynchronously through DataService, and LogCallback only logs the reply.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.net.DataService;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * The protocol's request encoding: the "param", "acsparam" (and report_task "content") fields are
 * the lowercase hex of the AES/ECB/PKCS5 encryption of a JSON object with the device and user
 * fields of buildNetworkParams.
 */
public final class RequestParamsUtil {

    /** The AES-128 key shared with the backend for param, acsparam and content. */
    public static final String PARAM_KEY = "yjcp#param#key16";

    /** Returns null if the encryption fails. */
    public static String aesEncryptHex(String text) {
        // Any failure, from an unavailable cipher to a null text, is caught and turned into a null
        // return, so callers must handle null.
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key is the UTF-8 bytes of PARAM_KEY. ECB uses no IV, so the same text and key
            // always give the same output.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PARAM_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // PKCS5 padding rounds up to the next multiple of 16 bytes and always adds at least
            // one byte: a 20-byte text gives 32 bytes, and a 16-byte text also gives 32.
            byte[] bytes = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Each byte becomes two lowercase hex digits, with negative bytes taken as
                // unsigned, so -1 gives "ff" and 10 gives "0a". The hex string is twice as long as
                // the cipher output.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encode(String text) {
        return aesEncryptHex(text);
    }

    /** The device and user fields every encrypted parameter carries. */
    public static JSONObject buildNetworkParams(Context context) {
        // A new object is made on every call, so callers may add their own fields, as
        // buildAuditParams does.
        JSONObject json = new JSONObject();
        try {
            json.put("appCode", "yjcp");
            // With Android's org.json, putting a null value removes the key, so a missing user
            // code, oaid, IMEI, androidId or MAC is left out rather than sent as null.
            json.put("userCode", UserManage.getUserCode("buildNetworkParams"));
            json.put("channel", CommonUtils.getUmengChannel());
            json.put("versionCode", CommonUtils.getVersionCode(context));
            json.put("oaid", DeviceIdUtils.getOaidFromPrefs(context));
            json.put("imei", DeviceIdUtils.getDeviceImei(context));
            json.put("androidId", DeviceIdUtils.getAndroidId(context));
            json.put("mac", DeviceIdUtils.getMacAddress(context));
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("osVersion", Build.VERSION.RELEASE);
            // The current time in milliseconds makes every encrypted result differ, even for the
            // same user and device.
            json.put("timespan", System.currentTimeMillis());
        } catch (JSONException e) {
            // On a JSON error, the fields put so far are still returned.
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject buildAcsParams(Context context) {
        // buildAcsParams and buildParams give the same fields as buildNetworkParams, so param and
        // acsparam differ only in their timespan.
        return buildNetworkParams(context);
    }

    public static JSONObject buildParams(Context context) {
        return buildNetworkParams(context);
    }

    public static String buildEncryptedCommonInfo(Context context) {
        return aesEncryptHex(buildNetworkParams(context).toString());
    }

    public static String buildEncryptedParam(Context context) {
        return buildEncryptedCommonInfo(context);
    }

    public static String buildEncryptedParams(Context context) {
        return buildEncryptedCommonInfo(context);
    }

    public static String buildEncryptedAcsParams() {
        // getAcsParam, getRequestParam and getToken all end here, and each call builds and
        // encrypts a fresh object.
        return aesEncryptHex(buildAcsParams(AppContextHolder.getInstance().appContext).toString());
    }

    public static String getAcsParam() {
        return buildEncryptedAcsParams();
    }

    public static String getRequestParam() {
        return buildEncryptedAcsParams();
    }

    public static String getToken() {
        return buildEncryptedAcsParams();
    }

    public static String getParam() {
        return buildEncryptedCommonInfo(AppContextHolder.getInstance().appContext);
    }

    /** The report_task "content": the task fields with the device fields, encrypted. */
    public static String buildAuditParams(int auditType, int scriptFlag, String extra, String content,
                                          String command, String taskId, int scriptType, String inspirationId) {
        // The task fields join the device fields in the same object; a null extra, content,
        // command, taskId or inspirationId is dropped, as null device fields are.
        JSONObject json = buildNetworkParams(AppContextHolder.getInstance().appContext);
        try {
            json.put("auditType", auditType);
            json.put("scriptFlag", scriptFlag);
            json.put("extra", extra);
            json.put("content", content);
            json.put("command", command);
            json.put("taskId", taskId);
            json.put("scriptType", scriptType);
            json.put("inspirationId", inspirationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return aesEncryptHex(json.toString());
    }

    /** Reports the registered device to the attribution service; the reply is only logged. */
    public static void reportAttribution(Activity activity) {
        // Sent to REGISTER_BASE_URL rather than BASE_URL. appCode goes both inside the encrypted
        // acsparam and as a plain form field.
        FormBody body = new FormBody.Builder()
                .add("acsparam", aesEncryptHex(buildAcsParams(activity).toString()))
                .add("appCode", "yjcp").build();
        DataService.postEnqueue(body, ApiConstant.REGISTER_BASE_URL + ApiConstant.androidAppAttribution, new LogCallback("androidAppAttribution"));
    }

    /** Asks the backend for the points a VIP signing gives; the reply is only logged. */
    public static void signGivePoints() {
        FormBody body = new FormBody.Builder()
                .add("appCode", "yjcp")
                .add("param", getParam()).build();
        DataService.postEnqueue(body, ApiConstant.BASE_URL + ApiConstant.VIP_SIGN_GIVE_POINTS, new LogCallback("vipsigngivepoints"));
    }

    static final class LogCallback implements Callback {
        final String name;

        LogCallback(String name) {
            this.name = name;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // A network failure is logged at info level with its message and otherwise ignored.
            AppLogger.logInfo(name + " failed: " + e.getMessage());
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // string() reads the whole body and closes it. The reply reaches only the log, never
            // the code that sent the request.
            AppLogger.logDebug(name + " -> " + response.body().string());
        }
    }
}
