package wxpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.activity.ContextToastHelper;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.BackgroundTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.callback.MainPayListener;
import text.TextBuilder;
import app.init.AppInitializer;
import app.player.ShowLoadingRunnable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Starts payments and handles the payment result callback.
 *
 * <p>This class is a Singleton (double-checked locking). It exposes three public
 * methods:
 * <ul>
 *   <li>{@link #getInstance()} – get the singleton instance.
 *   <li>{@link #startPay} – starts a payment on a background thread; the result
 *       is handled by {@link PayResultHandler}.
 *   <li>{@link #requestWeChatPay} – parse the WeChat order params and send the
 *       {@link PayReq} to the WeChat SDK.
 * </ul>
 */
public final class WxPayManager {

    /**
     * Callback invoked with the pay result.
     */
    public interface PayCallback {
        /**
         * Called when the pay result is known.
         *
         * @param isSuccess value handed over by the caller of the payment
         */
        void onPayResult(boolean isSuccess);
    }

    // -----------------------------------------------------------------------
    // Static / shared state
    // -----------------------------------------------------------------------

    public static volatile WxPayManager instance;

    /**
     * Reset to {@code false} whenever a WeChat pay request is sent.
     */
    public boolean resultPending;

    /**
     * Handler for the result of the payment started by {@link #startPay}.
     */
    public PayResultHandler payHandler;

    /**
     * Callback passed to {@link #requestWeChatPay}. May be {@code null}.
     */
    public PayCallback payCallback;

    public static MainPayListener appConfig;

    // -----------------------------------------------------------------------
    // Singleton
    // -----------------------------------------------------------------------

    public static WxPayManager getInstance() {
        // Double-checked locking. The outer check skips the lock once the instance exists. The
        // inner check stops two threads that both passed the outer check from each creating one.
        // The field is volatile, so other threads see a fully built instance.
        if (instance == null) {
            synchronized (WxPayManager.class) {
                if (instance == null) {
                    instance = new WxPayManager();
                }
            }
        }
        return instance;
    }

    // -----------------------------------------------------------------------
    // Public API
    // -----------------------------------------------------------------------

    /**
     * Starts a payment with the given order string on a background thread.
     *
     * @param activity      host Activity
     * @param payValue      value forwarded to the success callback
     * @param autoFinish    flag stored on the result handler
     * @param order         order string handed to the background task
     * @param payCallback   optional success callback (may be {@code null})
     */
    public final void startPay(Activity activity, boolean payValue, boolean autoFinish, String order, PayCallback payCallback) {
        // Each call replaces the previous handler, so this field only ever holds the handler of
        // the most recent startPay call.
        payHandler = new PayResultHandler(activity, payValue, payCallback);
        payHandler.autoFinish = autoFinish;

        // Runs the payment off the main thread.
        Executors.newCachedThreadPool().execute(
                new BackgroundTask(this, activity, order, 1)
        );
    }

    /**
     * Parses the raw WeChat order string and calls the WeChat SDK to launch
     * the payment sheet.
     *
     * @param context       context used to create the WeChat API
     * @param wxOrderData   raw order string, e.g.
     *                      {@code {appid=wx..., partnerid=..., prepayid=..., ...}}
     * @param payCallback   optional callback (may be {@code null})
     */
    public final void requestWeChatPay(Context context, String wxOrderData, PayCallback payCallback) {
        // Reset before sending.
        resultPending = false;

        // Step 1 — init the WeChat SDK with the app-id.
        IWXAPI weChatApi = WXAPIFactory.createWXAPI(context, null);
        // registerApp must run before sendReq on this same IWXAPI instance.
        weChatApi.registerApp("YOUR_WECHAT_APP_ID");

        // Replaces any callback kept from an earlier request.
        this.payCallback = payCallback;

        // Step 2 — parse the comma-delimited key=value string into a map.
        Map<String, String> map = new HashMap<>();
        String input = wxOrderData;
        // Braces are stripped only when both are present, e.g. "{a=1, b=2}" becomes "a=1, b=2";
        // otherwise the string is parsed as is.
        if (wxOrderData.startsWith("{") &&
                wxOrderData.endsWith("}")) {
            input = wxOrderData.substring(
                    1,
                    wxOrderData.length() - 1
            );
        }
        // Values must not contain commas, since every comma starts a new pair.
        String[] pairs = input.split(",");

        for (String pair : pairs) {
            // trim drops the space after each comma. Keys are matched exactly and case-sensitively
            // against the lowercase names read below. If a key repeats, the later pair wins.
            String[] kv = pair.trim().split("=", 2);
            // The split stops at the first '=', so the value keeps any further '=', e.g. "k=a=b"
            // stores "a=b" under "k".
            if (kv.length > 2) {
                map.put(kv[0], kv[1] + "=" + kv[2]);
            } else {
                map.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }

        // Step 3 — populate PayReq fields.
        PayReq payReq = new PayReq();
        // Logs how many pairs were parsed before the request is built.
        AppLogger.logDebug(TextBuilder.newBuilder("开始请求微信支付页面 request body size -> ")
                .append(map.size()).toString());
        // A key absent from the order string leaves its PayReq field null.
        payReq.appId = map.get("appid");
        payReq.partnerId = map.get("partnerid");
        payReq.prepayId = map.get("prepayid");
        payReq.packageValue = map.get("packagevalue");
        payReq.nonceStr = map.get("noncestr");
        payReq.timeStamp = map.get("timestamp");
        payReq.sign = map.get("sign");

        // Step 4 — launch the WeChat payment sheet.
        weChatApi.sendReq(payReq);
    }

    // -----------------------------------------------------------------------
    // Result handler
    // -----------------------------------------------------------------------

    /**
     * Receives the Alipay status code and routes it to the appropriate logic.
     *
     * <h3>Handled status codes</h3>
     * <ul>
     *   <li>{@code 9000} – success</li>
     *   <li>{@code 6001} – user cancelled</li>
     * </ul>
     */
    public static final class PayResultHandler extends Handler {

        /** Context used for the event log and the toast. */
        public final Context context;

        /** Forwarded to {@link PayCallback#onPayResult} on success. */
        public final boolean notifyValue;

        /** Flag set by {@link #startPay}. */
        public boolean autoFinish;

        /** Optional callback. May be {@code null}. */
        public final PayCallback payCallback;

        // ---- Constructor ----

        public PayResultHandler(Context hostContext, boolean notifyValue, PayCallback callback) {
            // Bound to the main looper, so handleMessage runs on the main thread, which the Toast
            // below needs.
            super(Looper.getMainLooper());
            this.context = (Context) ContextToastHelper.checkNotNull(hostContext);
            this.notifyValue = notifyValue;
            this.payCallback = callback;
        }

        // ---- Handler ----

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only 9000 and 6001 are acted on. Any other code is ignored, and the callback is not
            // called.
            switch (msg.what) {
                case 9000: {
                    // Success
                    AppLogger.logDebug("支付宝支付: 支付成功");
                    // The attribution event is logged only for users whose bean is not flagged as
                    // registered.
                    if (!UserManage.getUserBean().is_register) {
                        UserManage.logEventWithParam(context, "no_attribution", "");
                    }

                    // Runs on the currently tracked Activity, not on the context given to the
                    // constructor.
                    Activity activity = AppInitializer.getCurrentActivity();
                    activity.runOnUiThread(new ShowLoadingRunnable(this, 5, activity));

                    // The callback gets notifyValue exactly as passed to startPay; nothing here
                    // computes a success flag. It is reached only on 9000, never on cancel.
                    if (payCallback == null) return;
                    payCallback.onPayResult(notifyValue);
                    break;
                }

                case 6001: {
                    // User cancelled
                    AppLogger.logDebug("支付宝支付: 您已取消支付");
                    AppLogger.logDebug("您已取消支付");
                    Toast.makeText(context, "您已取消支付", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
    }
}
