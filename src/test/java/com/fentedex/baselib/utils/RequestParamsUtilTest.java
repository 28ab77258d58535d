/*
 * Checks buildEncryptedCommonInfo by reversing it. The hex output is parsed and decrypted with
 * AES/ECB/PKCS5Padding under RequestParamsUtil.PARAM_KEY. The result is read as JSON whose fields
 * must match the app code, user code, channel, Android ID and model. A second case grants
 * telephony read permission, sets device IDs for two slots, and checks that the imei field carries
 * slot 0's.
 */
package com.fentedex.baselib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.UserManage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.init.AppInitializer;

/** The encrypted "param"/"acsparam" every request carries: AES/ECB hex of the device and user fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestParamsUtilTest {

    @Test
    public void paramDecryptsBackToTheDeviceFields() throws Exception {
        // The shared singletons point at the test Application and the user bean is reset, so the
        // fields the builder reads are known.
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().appContext = app;
        AppServiceManager.getInstance().context = app;
        AppInitializer.application = app;
        UserManage.userBean = null;
        UserManage.getUserBean().umChannel = "huawei";

        String hex = RequestParamsUtil.buildEncryptedCommonInfo(app);
        // Lowercase hex in whole 32-character groups, one per 16-byte AES block; for example, 40
        // bytes of JSON pad to 48 bytes, which is 96 hex characters.
        assertTrue(hex, hex.matches("([0-9a-f]{32})+"));

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key is PARAM_KEY's UTF-8 bytes, so for AES it must come to 16, 24 or 32 bytes.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(RequestParamsUtil.PARAM_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        JSONObject fields = new JSONObject(new String(cipher.doFinal(HexFormat.of().parseHex(hex)), StandardCharsets.UTF_8));
        // Expected values come from the same helpers and Build fields the builder reads, so the
        // test holds on any model or Android ID.
        assertEquals("yjcp", fields.getString("appCode"));
        assertEquals(UserManage.getUserCode("test"), fields.getString("userCode"));
        assertEquals("huawei", fields.getString("channel"));
        assertEquals(DeviceIdUtils.getAndroidId(app), fields.getString("androidId"));
        assertEquals(Build.MODEL, fields.getString("model"));
    }

    @Test
    public void dualSimPhoneSendsTheFirstSlotsDeviceId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().appContext = app;
        AppServiceManager.getInstance().context = app;
        AppInitializer.application = app;
        UserManage.userBean = null;
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Read permission is granted so the telephony query can answer; different IDs in slots 0
        // and 1 show which slot the builder takes.
        shadowOf(tm).setReadPhoneStatePermission(true);
        shadowOf(tm).setDeviceId(0, "860000000000001");
        shadowOf(tm).setDeviceId(1, "860000000000002");

        String hex = RequestParamsUtil.buildEncryptedCommonInfo(app);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(RequestParamsUtil.PARAM_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        JSONObject fields = new JSONObject(new String(cipher.doFinal(HexFormat.of().parseHex(hex)), StandardCharsets.UTF_8));
        assertEquals("860000000000001", fields.getString("imei"));
    }
}
