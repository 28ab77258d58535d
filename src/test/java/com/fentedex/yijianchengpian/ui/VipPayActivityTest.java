/*
 * Opens each VIP pay page, waits for its goods to load, ticks the agreement box and presses pay.
 * The tests then read the order the test server recorded. Every test checks that the order is
 * stored with paid false and that UserManage.isVip stays false. The default page orders with
 * Alipay ("ali"). With server.xvPayOnOff set, the page shows WeChat and orders through it. The
 * attribution page, TTVipPayActivity, opens with its own extras for an attribution user who has
 * run out of free uses, and its order stays unpaid too.
 */
package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import wxpay.WxPayManager;

/** The VIP pay pages load the goods, and buying creates an order that stays unpaid. */
public class VipPayActivityTest extends ScreenTestBase {

    @Test
    public void orderIsCreatedAndStaysUnpaid() throws Exception {
        // As MainActivity's VIP button opens it.
        VipPayActivity page = Robolectric.buildActivity(VipPayActivity.class,
                new Intent(app, VipPayActivity.class).putExtra("PAGE_FROM", 2)).setup().get();
        // selectedGoods is filled only after the goods request returns. The goods adapter and
        // widget are read after that.
        await(() -> page.selectedGoods != null);
        idle();
        // Three items are expected from the goods the test server lists.
        assertEquals(3, page.goodsWidget.goodsAdapter.getItemCount());
        assertNotNull(page.goodsWidget.getSelectedGoodsEntity());

        // The agreement box is ticked before pay in every test here.
        page.binding.protocol.checkBox.performClick();
        page.binding.tvPay.performClick();
        await(() -> !server.orders.isEmpty());
        idle();

        // The server stores goodsgroupId as a string, so the page's numeric id is converted before
        // comparing.
        assertEquals(String.valueOf(page.selectedGoods.goodsgroupId), server.orders.get(0).get("goodsgroupId"));
        assertEquals("ali", server.orders.get(0).get("payType"));
        assertEquals(false, server.orders.get(0).get("paid"));
        assertFalse(UserManage.isVip());
        // The page stays open, because no payment result ever arrives.
        assertFalse(page.isFinishing());
    }

    /** With WeChat pay offered (xvPayOnOff), the order's pay data goes to the WeChat request. */
    @Test
    public void weChatOrderGoesToWeChat() throws Exception {
        // Must be set before the page opens, because the goods response decides whether the WeChat
        // option is shown.
        server.xvPayOnOff = 1;
        VipPayActivity page = Robolectric.buildActivity(VipPayActivity.class,
                new Intent(app, VipPayActivity.class).putExtra("PAGE_FROM", 2)).setup().get();
        await(() -> page.selectedGoods != null);
        idle();
        assertEquals(View.VISIBLE, page.goodsWidget.payTypeContainer.wechatLayout.getVisibility());

        page.binding.protocol.checkBox.performClick();
        page.binding.tvPay.performClick();
        // The page registers itself as the WeChat payment callback once the order's pay data is
        // handed over. The test waits for that link.
        await(() -> WxPayManager.getInstance().payCallback == page);
        assertEquals("wechat", server.orders.get(0).get("payType"));
        assertEquals(false, server.orders.get(0).get("paid"));
        assertFalse(UserManage.isVip());
    }

    @Test
    public void attributionPayPageOrderStaysUnpaidToo() throws Exception {
        // attributionWay 1 marks the user as an attribution user before the page reads the user
        // bean.
        UserManage.getUserBean().attributionWay = 1;
        // As FuncPermUtil.showVipPayPage opens it for an attribution user out of free uses.
        TTVipPayActivity page = Robolectric.buildActivity(TTVipPayActivity.class,
                new Intent(app, TTVipPayActivity.class).putExtra("PAY_PAGE_TITLE", "免费次数已用尽")
                        .putExtra("KEY_PAGE_FROM", 9)).setup().get();
        await(() -> page.goods != null);
        idle();

        page.binding.protocol.checkBox.performClick();
        // This page's pay control is payButton, not tvPay.
        page.binding.payButton.performClick();
        await(() -> !server.orders.isEmpty());
        idle();

        // The same string comparison as the default page, here on the goods field.
        assertEquals(String.valueOf(page.goods.goodsgroupId), server.orders.get(0).get("goodsgroupId"));
        assertEquals(false, server.orders.get(0).get("paid"));
        assertFalse(UserManage.isVip());
        assertFalse(page.isFinishing());
    }
}
