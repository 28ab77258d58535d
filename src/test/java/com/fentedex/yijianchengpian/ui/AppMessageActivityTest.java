/*
 * Drives the in-app message screen against the backend that ScreenTestBase provides. With the
 * server's single message, the test checks that the message is listed, the empty text hidden, and
 * the message marked read locally and on the server. With the messages cleared, it checks that the
 * empty hint shows and that neither a readtip request nor the local read flag follows.
 */
package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.fentedex.baselib.entities.QuateTorAppMessageEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The in-app messages screen lists the user's messages and marks them read. */
public class AppMessageActivityTest extends ScreenTestBase {

    @Test
    public void messagesAreListedAndMarkedRead() throws Exception {
        AppMessageActivity screen = Robolectric.buildActivity(AppMessageActivity.class).setup().get();
        // The list loads asynchronously, so the test polls until the adapter holds exactly the one
        // message the server starts with.
        await(() -> screen.adapter.items.size() == 1);
        assertEquals("欢迎使用一键成片", ((QuateTorAppMessageEntity) screen.adapter.items.get(0)).tip);
        assertEquals(View.GONE, screen.emptyText.getVisibility());
        await(() -> UserManage.getUserBean().hadReadTips);
        assertEquals(1, server.messages.get(0).get("isRead"));
    }

    @Test
    public void noMessagesShowsTheEmptyHint() throws Exception {
        server.messages.clear();
        AppMessageActivity screen = Robolectric.buildActivity(AppMessageActivity.class).setup().get();
        await(() -> screen.emptyText.getVisibility() == View.VISIBLE);
        assertFalse(server.requests.contains("/papp/readtip"));
        assertFalse(UserManage.getUserBean().hadReadTips);
    }
}
