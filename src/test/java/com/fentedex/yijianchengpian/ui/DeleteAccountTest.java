/*
 * Exercises account deletion from the personal center. After the user-info request, the test notes
 * the server's request count and confirms the deletion popup. It then checks the toast, the stored
 * user_state of -1, and that the request count has not grown.
 */
package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.fentedex.baselib.R;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Deleting the account from the personal center asks to confirm, then logs out locally; no endpoint. */
public class DeleteAccountTest extends ScreenTestBase {

    @Test
    public void confirmedDeletionLogsOutLocally() throws Exception {
        // Starts logged in (user_state 0), so the later -1 shows that the deletion changed the
        // state.
        PrefsHelper.setUserState(0);
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        await(() -> server.requests.contains("/papp/getuserinfo"));
        // The count is taken only after the user-info request, so that request is not mistaken for
        // one sent by the deletion.
        int before = server.requests.size();
        PersonalCenterActivityTest.row(center, "注销账号").performClick();
        idle();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop != null && pop.isShowing());
        pop.getContentView().findViewById(R.id.tv_correct).performClick();
        idle();
        assertFalse(pop.isShowing());
        assertEquals("账号注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, PrefsHelper.getPrefs().getInt("user_state", 0));
        assertEquals(before, server.requests.size());
    }
}
