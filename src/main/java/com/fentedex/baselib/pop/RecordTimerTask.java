/*
 * Runs the once-a-second tick for a voice recording in PopVoiceWidget and shares its
 * recordSeconds, handler and listener. Each run adds a second, logs it and reposts itself one
 * second later. When the count reaches 60, it dismisses the widget, stops further ticks and
 * reports 60 to the listener.
 */
package com.fentedex.baselib.pop;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.widgets.QuateTorVoiceButton;

import text.TextBuilder;

public final class RecordTimerTask implements Runnable {
    public final PopVoiceWidget widget;

    public RecordTimerTask(PopVoiceWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        this.widget.recordSeconds++;
        AppLogger.logDebug(TextBuilder.create("录音时长：").append(this.widget.recordSeconds).toString());
        // Recording ends at exactly 60; starting from 0, the 60th run stops the ticks.
        if (this.widget.recordSeconds == 60) {
            this.widget.dismiss();
            // Removes any pending post of this task so that no tick runs after the stop.
            this.widget.handler.removeCallbacks(this);
            PopVoiceWidget.VoiceWidgetListener listener = this.widget.listener;
            if (listener == null) {
                return;
            }

            ((QuateTorVoiceButton) listener).onRecordFinished(this.widget.recordSeconds);
        } else {
            this.widget.handler.postDelayed(this, 1000L);
        }
    }
}
