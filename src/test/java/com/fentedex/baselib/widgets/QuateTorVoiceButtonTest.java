/*
 * Drives the voice button with synthetic touch events and checks when it records. A press without
 * the record-audio permission is refused, and no recording starts even after the hold delay has
 * passed. Once the permission is granted, a held press starts recording after 300 ms, shows the
 * popup with a seconds counter, and ends on release or cancel. Delayed posts run by advancing the
 * main looper's clock with idleFor rather than by waiting.
 */
package com.fentedex.baselib.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.fentedex.yijianchengpian.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Holding the voice button records (after 300 ms) with the overlay counting seconds; releasing
 * away from the cancel circle ends the recording. Without RECORD_AUDIO a press does nothing.
 * (No speech recognition is served to this build, so the text step is not reached here.)
 */
public class QuateTorVoiceButtonTest extends ScreenTestBase {

    /**
     * Down time and event time are both the current uptime and the meta state is 0, so each event
     * reads as a fresh single-pointer touch.
     */
    static MotionEvent touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    @Test
    public void holdRecordsAndReleaseEnds() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuateTorVoiceButton button = new QuateTorVoiceButton(host);
        host.setContentView(button);
        idle();

        // Without the permission, onTouchEvent returns false. 400 ms of looper time is past the
        // 300 ms hold, yet nothing starts.
        assertFalse(button.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(button.isRecording);
        assertFalse(button.voicePopup.isShowing());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(button.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10)));
        // Exactly 300 ms of looper time is enough for the posted start to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(button.isRecording);
        assertTrue(button.voicePopup.isShowing());
        assertNotNull(button.audioRecorder.recorder);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of looper time leave the counter at 2, one tick per second.
        assertEquals(2, button.voicePopup.recordSeconds);

        Thread.sleep(250);
        // A point far off the view lies outside the cancel circle, so the release ends the
        // recording and the recorder is set back to null.
        button.onTouchEvent(touch(MotionEvent.ACTION_UP, -500, -500));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(button.isRecording);
        assertFalse(button.voicePopup.isShowing());
        assertNull(button.audioRecorder.recorder);
    }

    @Test
    public void cancelledPressDoesNotRecord() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuateTorVoiceButton button = new QuateTorVoiceButton(host);
        host.setContentView(button);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        idle();

        // The cancel comes 100 ms in, before the 300 ms delay, so the pending start never runs;
        // the 400 ms idle below proves it stays dropped.
        button.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        button.onTouchEvent(touch(MotionEvent.ACTION_CANCEL, 10, 10));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(button.isRecording);
        assertFalse(button.voicePopup.isShowing());

        button.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(button.isRecording);
        // A cancel during recording stops it at once: no looper idle is needed before the recorder
        // is null.
        button.onTouchEvent(touch(MotionEvent.ACTION_CANCEL, 10, 10));
        assertFalse(button.isRecording);
        assertNull(button.audioRecorder.recorder);
    }
}
