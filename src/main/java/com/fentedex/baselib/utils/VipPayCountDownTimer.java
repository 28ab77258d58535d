package com.fentedex.baselib.utils;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * The pay popups' countdown: every tick hands hours, minutes, seconds and milliseconds (two, two,
 * two and three digits) to the listener; at the end it clears the helper's timer and tells the
 * listener.
 */
public final class VipPayCountDownTimer extends CountDownTimer {
    private static final long TICK_MILLIS = 10L;
    public final CountdownHelper helper;
    public final CountdownHelper.CountdownListener listener;

    public VipPayCountDownTimer(CountdownHelper helper, long millisInFuture, CountdownHelper.CountdownListener listener) {
        super(millisInFuture, TICK_MILLIS);
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long hours = millisUntilFinished / 3600000L;
        long minutes = millisUntilFinished / 60000L % 60L;
        long seconds = millisUntilFinished / 1000L % 60L;
        long millis = millisUntilFinished % 1000L;
        listener.onTick(String.format(Locale.US, "%02d", hours), String.format(Locale.US, "%02d", minutes),
                String.format(Locale.US, "%02d", seconds), String.format(Locale.US, "%03d", millis));
    }

    @Override
    public void onFinish() {
        if (helper.timer == this) {
            helper.timer = null;
        }
        listener.onFinish();
    }
}
