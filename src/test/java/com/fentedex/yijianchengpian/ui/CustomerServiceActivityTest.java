/*
 * Follows the 客服反馈 row from the personal center into the feedback WebView screen, building that
 * screen from the captured intent. It then checks the loaded URL prefix, the title text and the
 * JavaScript bridge the page calls. The bridge's parameter JSON must carry the user's code and the
 * app's package name, and its goBack call must finish the activity.
 */
package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.ScreenTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The personal center's 客服反馈 row opens the feedback WebView page with its toApp bridge. */
public class CustomerServiceActivityTest extends ScreenTestBase {

    @Test
    public void feedbackRowOpensTheFeedbackPage() throws Exception {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        idle();
        PersonalCenterActivityTest.row(center, "客服反馈").performClick();
        // The click only records a start request. The screen is built separately from that intent,
        // since Robolectric does not launch activities by itself.
        Intent intent = started(CustomerServiceActivity.class);
        assertNotNull("customer service not started", intent);

        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();
        idle();
        WebView web = (WebView) service.binding.webView;
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://static.h5-feedback.example/feedback/p/customer_feedback.html?v="));
        assertEquals("客服反馈", service.binding.textView.getText().toString());

        // The page asks the bridge for the user's details, and its feedback button closes the screen.
        CustomerServiceActivity.WebBridge bridge = (CustomerServiceActivity.WebBridge) shadowOf(web).getJavascriptInterface("toApp");
        // getFeedBacParam returns a JSON string; parsing it here fails the test if it is not valid
        // JSON.
        JSONObject param = new JSONObject(bridge.getFeedBacParam());
        assertEquals(UserManage.getUserCode("test"), param.getString("userid"));
        assertEquals(app.getPackageName(), param.getString("packagename"));
        bridge.goBack();
        assertTrue(service.isFinishing());
    }
}
