package com.fentedex.yijianchengpian.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.ScreenTestBase;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import wxpay.WxPayManager;

/** WeChat reports a cancelled payment: the page says so and closes; nothing is paid. */
public class WXPayEntryActivityTest extends ScreenTestBase {

    @Test
    public void cancelledPaymentClosesWithoutPaying() {
        List<Boolean> paid = new ArrayList<>();
        WxPayManager.getInstance().payCallback = paid::add;
        PrefsHelper.setRenewal(true);
        WXPayEntryActivity page = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();

        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, resp.getType());
        page.onResp(resp);

        assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertTrue(paid.isEmpty());
        assertTrue(PrefsHelper.getPrefs().getBoolean("is_renewal", false));
    }
}
