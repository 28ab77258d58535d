/*
 * Handles the result of GuideActivity's registration request. On success it parses a JSON envelope
 * and, only when code is "1", copies the returned registration and attribution fields into the
 * user beans and shared preferences. It then resends stored funnel events, records today's date
 * and posts a success runnable to the UI thread. On a request error it logs an attribution failure
 * and sends a fallback attribution request whose success marks the user registered. A JSON failure
 * posts a different UI runnable.
 */
package app.guide;

import android.text.TextUtils;
import android.util.Log;

import app.init.AppInitializer;
import app.threading.ThreadRunner;

import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.fentedex.yijianchengpian.ui.guide.GuideActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterCallback implements ThreadRunner.ResultCallback {
    public final GuideActivity activity;
    /**
     * Receives reportState, userLogId, registerTime, userCode and is_register, while abTestFlag,
     * attributionWay, activeTestId, abTestId and attributionAdType are set on the bean from
     * UserManage.getUserBean(); saveUserBean persists the changes.
     */
    public final UserBean userBean;
    /**
     * Forwarded unchanged as the acsparam value of the fallback request.
     */
    public final String acsParam;
    /**
     * Supplies joinEventKeys for the fallback request's countIds value.
     */
    public final FunnelEventReporter funnelReporter;

    public RegisterCallback(GuideActivity guideActivity, UserBean userBean, String acsParam, FunnelEventReporter funnelEventReporter) {
        this.activity = guideActivity;
        this.userBean = userBean;
        this.acsParam = acsParam;
        this.funnelReporter = funnelEventReporter;
    }

    /**
     * Callback for the fallback attribution request: an error is only logged, while success marks
     * the outer callback's bean registered and saves it.
     */
    public class FaultToleranceCallback implements ThreadRunner.ResultCallback {
        @Override // app.threading.ThreadRunner.ResultCallback
        public final void onRequestError(int code, String msg) {
            Log.d("wdc", "onRequestError_code=" + code + ",msg=" + msg);
        }

        @Override // app.threading.ThreadRunner.ResultCallback
        public final void onRequestOk(String str) {
            Log.d("wdc", "onRequestOk_REGISTER_FaultTolerance=" + str);
            RegisterCallback.this.userBean.is_register = true;
            UserManage.saveUserBean();
        }
    }

    @Override // app.threading.ThreadRunner.ResultCallback
    public final void onRequestError(int code, String str) {
        Log.e("test", "注册接口 catch 异常：" + code + "_" + str);
        // Posted first, so this UI runnable runs even if the reporting steps below throw.
        this.activity.runOnUiThread(new androidx.core.widget.UiActionCaseRunnable(16, this));
        try {
            // Keeps at most the first 100 characters before URL-encoding the message, e.g. a
            // 250-character message keeps indexes 0 to 99; a null message skips truncation.
            if (str != null && str.length() > 100) {
                str = str.substring(0, 100);
            }
            UserManage.logEventWithParam(this.activity, "attribution_fail", "&message=" + CommonUtils.urlEncode(str) + "&errorType=0");
            // Sends acsParam, fixed app and test values and the joined funnel keys; any exception
            // in this block is swallowed by the empty catch.
            ThreadRunner.runAsync("https://api.example/service/attributioninit", "acsparam=" + this.acsParam + "&appCode=yjcp&localtestid=0&countIds=" + this.funnelReporter.joinEventKeys(), new FaultToleranceCallback());
        } catch (Exception unused) {
        }
    }

    @Override // app.threading.ThreadRunner.ResultCallback
    public final void onRequestOk(String str) {
        try {
            Log.d("wdc", "initConfigUrl=" + str);
            // getString, getInt and getLong throw JSONException when a key is missing or has the
            // wrong type, which lands in the catch below; result must itself be a JSON object
            // string.
            JSONObject response = new JSONObject(str);
            String code = response.getString("code");
            String result = response.getString("result");
            // Any code other than "1" leaves beans, preferences and the UI untouched.
            if ("1".equals(code)) {
                RequestParamsUtil.reportAttribution(AppInitializer.getCurrentActivity());
                JSONObject resultJson = new JSONObject(result);
                this.userBean.reportState = resultJson.getInt("reportStatus");
                int isOpenRealName = resultJson.getInt("isOpenRealName");
                int isFirstCity = resultJson.getInt("isFirstCity");
                String acsUserId = resultJson.getString("acs_userid");
                int testFlag = resultJson.getInt("testFlag");
                int activeTestId = resultJson.getInt("activeTestId");
                long registerTime = resultJson.getLong("acs_reg_time");
                int attributionWay = resultJson.getInt("attributionWay");
                int aiType = resultJson.getInt("aiType");
                this.userBean.userLogId = resultJson.getLong("userID");
                boolean userLocation = false;
                // user_location is true only when isFirstCity is exactly 1; 0 or 2 both store
                // false.
                if (isFirstCity == 1) {
                    userLocation = true;
                }
                PrefsHelper.getPrefs().edit().putBoolean("user_location", userLocation).apply();
                UserBean currentUser = UserManage.getUserBean();
                currentUser.abTestFlag = testFlag;
                currentUser.attributionWay = attributionWay;
                currentUser.activeTestId = activeTestId;
                // abTestId is reset to 0 regardless of what the response contains.
                currentUser.abTestId = 0;
                UserManage.saveUserBean();
                int audit = 0;
                // audit is the inverse of the real-name flag: isOpenRealName 1 stores audit 0, and
                // any other value stores 1.
                if (isOpenRealName != 1) {
                    audit = 1;
                }
                PrefsHelper.getPrefs().edit().putInt("audit", audit).apply();
                this.userBean.registerTime = registerTime;
                this.userBean.userCode = acsUserId;
                PrefsHelper.getPrefs().edit().putLong("register_time_millis", registerTime).apply();
                this.userBean.is_register = true;
                // AdTypeVolumePreparedListener later reads this value to decide whether the AI
                // intro video plays with sound.
                UserManage.getUserBean().attributionAdType = aiType;
                UserManage.saveUserBean();
                UserManage.saveUserBean();
                String funnelOmitEvent = PrefsHelper.getPrefs().getString("FUNNELOMITEVENT", "");
                // Stored events are resent once and the stored value is cleared so they are not
                // sent again; an empty or missing value skips both steps.
                if (!TextUtils.isEmpty(funnelOmitEvent)) {
                    FunnelEventReporter.getInstance(this.activity).retryUnreportedEvents(funnelOmitEvent);
                    PrefsHelper.setFunnelEvent("");
                }
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                // commit writes this day stamp synchronously, unlike the apply calls above.
                PrefsHelper.getPrefs().edit().putString("REGISTERDAYTIME", today).commit();
                // Posted last, after all state has been saved.
                this.activity.runOnUiThread(new androidx.activity.PostedActionRunnable(16, this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Fields assigned before the failing key stay on the bean even though saveUserBean may
            // not have run yet.
            this.activity.runOnUiThread(new androidx.core.widget.UiStateCaseRunnable(18, this));
            androidx.lifecycle.AppLogger.logInfo("注册接口 catch 异常：" + e);
        }
    }
}
