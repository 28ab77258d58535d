/*
 * Tests the screen that moves a paid VIP order to this device. Orders are added to the server's
 * list as maps. The screen queries the number typed into orderEdit and shows one of two popups: a
 * not-found tip showing a count of tries, or a transfer tip. Confirming the transfer tip calls
 * replace_user_vip; the server then marks the order replaced and the user becomes VIP.
 */
package com.fentedex.baselib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

/** The VIP transfer: an order number the server does not hold counts a try; a paid one it holds moves here. */
public class TransferVipActivityTest extends ScreenTestBase {

    @Test
    public void paidOrderMovesToThisDevice() throws Exception {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", "O7"); order.put("price", "38.0"); order.put("paid", true); // paid by the test
        server.orders.add(order);
        TransferVipActivity page = Robolectric.buildActivity(TransferVipActivity.class).setup().get();

        // O8 is not in the server's list, so the not-found tip appears with 4 in its tries field.
        page.binding.orderEdit.setText("O8");
        page.binding.queryButton.performClick();
        await(() -> page.cannotFindOrderTip != null && page.cannotFindOrderTip.isShowing());
        assertEquals("4", page.cannotFindOrderTip.allTimesView.getText().toString());

        // The held order O7 opens the transfer tip showing 1; VIP is not granted until the tip is
        // confirmed.
        page.binding.orderEdit.setText("O7");
        page.binding.queryButton.performClick();
        await(() -> page.transferTimesTip != null && page.transferTimesTip.isShowing());
        assertEquals("1", page.transferTimesTip.content2Text.getText().toString());
        assertFalse(UserManage.isVip());
        page.transferTimesTip.sureText.performClick();
        await(UserManage::isVip);
        assertTrue(server.requests.contains("/papp/replace_user_vip"));
        // The server writes replaced 1 onto the same map the test added, so the test can read it
        // back here.
        assertEquals(1, order.get("replaced"));
    }

    /** After one order is checked and left, a second checked order is the one that moves. */
    @Test
    public void secondCheckedOrderMoves() throws Exception {
        for (String id : new String[] {"O7", "O9"}) {
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderId", id); order.put("price", "38.0"); order.put("paid", true); // paid by the test
            server.orders.add(order);
        }
        TransferVipActivity page = Robolectric.buildActivity(TransferVipActivity.class).setup().get();
        page.binding.orderEdit.setText("O7");
        page.binding.queryButton.performClick();
        await(() -> page.transferTimesTip != null && page.transferTimesTip.isShowing());
        // Cancel closes the tip and leaves O7 untransferred.
        page.transferTimesTip.cancelText.performClick();
        idle();

        page.binding.orderEdit.setText("O9");
        // The second query click comes 550 ms after the first one.
        Thread.sleep(550);
        page.binding.queryButton.performClick();
        await(() -> page.transferTimesTip.isShowing());
        page.transferTimesTip.sureText.performClick();
        await(UserManage::isVip);
        // Index 1 is O9, the second order added, and it is the one marked replaced.
        assertEquals(1, server.orders.get(1).get("replaced"));
    }
}
