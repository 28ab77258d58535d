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

import fragment.RenewalUnsubscribeFragment;

/** J30: auto-renewal settings and the refund, for a user without a paid order. */
public class RenewalUnsubscribeActivityV2Test extends ScreenTestBase {

    @Test
    public void settingsShowTheSubscriptionAndOfferNoUnsubscribeWithoutOne() throws Exception {
        RenewalUnsubscribeActivityV2 page = Robolectric.buildActivity(RenewalUnsubscribeActivityV2.class).setup().get();
        idle();
        RenewalUnsubscribeFragment settings = (RenewalUnsubscribeFragment) page.getSupportFragmentManager()
                .findFragmentByTag(RenewalUnsubscribeFragment.class.getName());
        await(() -> settings.subscribeEntity != null);
        idle();
        assertEquals("已订阅：0周", settings.weekText.getText().toString());
        assertFalse(settings.unsubscribeButton.isEnabled());
        assertFalse(settings.refundButton.isEnabled());
    }

    @Test
    public void refundIsRefusedWithoutAPaidOrder() throws Exception {
        // As RenewalUnsubscribeFragment.confirmRefund opens it.
        RenewalResultActivity result = Robolectric.buildActivity(RenewalResultActivity.class,
                new Intent(app, RenewalResultActivity.class).putExtra("KEY_IS_RENEWAL_ALL", true)).setup().get();
        await(() -> result.isFinishing());
        idle();
        assertTrue(server.requests.contains("/papp/ai_box/order_refund"));
        assertEquals("没有可退款的订单", ShadowToast.getTextOfLatestToast());
        assertFalse(PrefsHelper.getPrefs().getBoolean("is_renewal", false));
    }
}
