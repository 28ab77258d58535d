/*
 * Checks the auto-renewal settings screen and the refund result screen against the state the test
 * server holds. Each test can seed server orders or user fields before a screen opens, because the
 * screen loads that state as it starts. openSettings builds the settings activity, finds its
 * fragment by class-name tag, waits for the subscription entity to arrive and idles so the views
 * show it. The tests then check view text, enabled state, the latest toast, the request paths the
 * server recorded and one stored preference.
 */
package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import fragment.RenewalUnsubscribeFragment;

/** Auto-renewal settings and the refund, for a user without a paid order. */
public class RenewalUnsubscribeActivityV2Test extends ScreenTestBase {

    @Test
    public void settingsShowTheSubscriptionAndOfferNoUnsubscribeWithoutOne() throws Exception {
        RenewalUnsubscribeFragment settings = openSettings();
        // No order is added in this test, so the week count reads 0 and neither unsubscribe nor
        // refund can be pressed.
        assertEquals("已订阅：0周", settings.weekText.getText().toString());
        assertFalse(settings.unsubscribeButton.isEnabled());
        assertFalse(settings.refundButton.isEnabled());
    }

    /** A user whose paid order carries the renewal agreement sees it and can end it. */
    @Test
    public void subscriberEndsTheRenewal() throws Exception {
        Map<String, Object> order = new LinkedHashMap<>();
        // The price is a string and shows unchanged after the currency sign, so "18.0" becomes
        // "¥18.0". isAgreement "1" marks the renewal agreement.
        order.put("orderId", "O1"); order.put("price", "18.0"); order.put("isAgreement", "1"); order.put("paid", true);
        server.orders.add(order); // paid by the test: billing itself stays unpaid
        ((Map<String, Object>) server.user.get("pUserQuateTorExpVO")).put("subOnOff", 1);
        RenewalUnsubscribeFragment settings = openSettings();
        // One seeded paid order gives a count of 1 week.
        assertEquals("已订阅：1周", settings.weekText.getText().toString());
        assertEquals("订阅金额：¥18.0", settings.amountText.getText().toString());
        assertTrue(settings.refundButton.isEnabled());

        settings.unsubscribeButton.performClick();
        // The unsubscribe call finishes off the main thread, so the test polls until the toast and
        // the disabled button both show.
        await(() -> "已取消自动续费".equals(ShadowToast.getTextOfLatestToast()) && !settings.unsubscribeButton.isEnabled());
    }

    @Test
    public void refundIsRefusedWithoutAPaidOrder() throws Exception {
        // As RenewalUnsubscribeFragment.confirmRefund opens it.
        RenewalResultActivity result = Robolectric.buildActivity(RenewalResultActivity.class,
                new Intent(app, RenewalResultActivity.class).putExtra("KEY_IS_RENEWAL_ALL", true)).setup().get();
        // The result screen finishes itself once the refund call returns. idle then runs the
        // main-looper tasks still queued, such as the toast.
        await(() -> result.isFinishing());
        idle();
        assertTrue(server.requests.contains("/papp/ai_box/order_refund"));
        assertEquals("没有可退款的订单", ShadowToast.getTextOfLatestToast());
        // A refused refund leaves is_renewal false, its default.
        assertFalse(PrefsHelper.getPrefs().getBoolean("is_renewal", false));
    }

    static RenewalUnsubscribeFragment openSettings() throws Exception {
        RenewalUnsubscribeActivityV2 page = Robolectric.buildActivity(RenewalUnsubscribeActivityV2.class).setup().get();
        // Runs the pending fragment transaction so the tagged fragment can be found.
        idle();
        RenewalUnsubscribeFragment settings = (RenewalUnsubscribeFragment) page.getSupportFragmentManager()
                .findFragmentByTag(RenewalUnsubscribeFragment.class.getName());
        // The subscription entity arrives by network. Until then, the fields the tests read are
        // not yet filled.
        await(() -> settings.subscribeEntity != null);
        idle();
        return settings;
    }
}
