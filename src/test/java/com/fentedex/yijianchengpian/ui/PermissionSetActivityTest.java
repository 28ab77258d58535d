/*
 * Tests the permission settings list on an ordinary channel and on oppo. Rows are reached through
 * their view holders after a manual measure and layout. The first row shows an explanation popup
 * and starts nothing, and the second starts the system's app details settings for this package. On
 * oppo a third row carries a switch, which the test taps with synthetic touch events; its state is
 * checked both on the widget and in a freshly loaded user bean.
 */
package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.R;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Permission settings: the storage entry explains itself, "other permissions" opens the system settings. */
public class PermissionSetActivityTest extends ScreenTestBase {

    @Test
    public void entriesExplainOrOpenTheSystemSettings() {
        PermissionSetActivity screen = Robolectric.buildActivity(PermissionSetActivity.class).setup().get();
        idle();
        RecyclerView list = screen.permissionList;
        // An ordinary channel lists storage and other permissions (no biometric switch).
        assertEquals(2, list.getAdapter().getItemCount());
        // Without a measure and layout pass no rows are bound and findViewHolderForAdapterPosition
        // returns null. A 1080 by 1920 size leaves room for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop != null && pop.isShowing());
        assertEquals("相册/存储权限",
                ((TextView) pop.getContentView().findViewById(R.id.tv_permission_name)).getText().toString());
        // No started activity shows that the storage row only opened its popup.
        assertNull(nextStarted());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent settings = nextStarted();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    /** On the oppo channel the third row is the biometric switch, and a tap on it stores the choice. */
    @Test
    public void oppoListsTheBiometricSwitch() throws InterruptedException {
        UserManage.getUserBean().umChannel = "oppo";
        PermissionSetActivity screen = Robolectric.buildActivity(PermissionSetActivity.class).setup().get();
        idle();
        RecyclerView list = screen.permissionList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View sw = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.sw_permission);
        assertNotNull(sw);
        // A tap on the switch turns it on and stores the flag; a second tap turns it off.
        tap(list, sw);
        assertTrue(((CompoundButton) sw).isChecked());
        // Dropping the cached bean forces getUserBean to load again, so the assertion reads the
        // stored flag rather than the object the switch changed.
        UserManage.userBean = null;
        assertTrue(UserManage.getUserBean().hadFuncUsePerm);
        Thread.sleep(550);
        tap(list, sw);
        assertFalse(((CompoundButton) sw).isChecked());
        UserManage.userBean = null;
        assertFalse(UserManage.getUserBean().hadFuncUsePerm);
    }

    /**
     * Sends a down and an up event at the target's centre through the list's own
     * dispatchTouchEvent, so the touch passes through the list's touch handling as a finger's
     * would.
     */
    private static void tap(RecyclerView list, View target) {
        Rect r = new Rect();
        target.getDrawingRect(r);
        // getDrawingRect gives the target's bounds in its own coordinates; this converts them into
        // the list's coordinates, where the events are delivered.
        list.offsetDescendantRectToMyCoords(target, r);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        // The up event comes 50 ms after the down, which makes a short tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        idle();
    }
}
