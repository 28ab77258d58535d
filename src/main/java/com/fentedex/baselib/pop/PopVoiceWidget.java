/*
 * Builds a voice overlay on the library's BasePopupWindow. onRecordStart resets the second count
 * and the cancel flag, shows the popup and posts timerTask on a main-thread Handler one second
 * later. updateTouchState takes the caller's touch events with raw screen coordinates, tests the
 * finger against the cancel view, and either switches its look or, on release, cancels or finishes
 * the recording. dismissPopup removes the pending tick before closing. recordSeconds, inCancelArea
 * and the handler are shared between these calls and the timer task, which receives this widget.
 */
package com.fentedex.baselib.pop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.ScreenCaseRunnable;
import androidx.activity.UiCaseRunnable;

import com.fentedex.baselib.R;
import com.fentedex.baselib.utils.AudioRecordUtils;
import com.fentedex.baselib.widgets.QuateTorVoiceButton;

import razerdp.basepopup.BasePopupWindow;

/**
 * Overlay shown while a voice button is held. It counts the recording seconds (RecordTimerTask)
 * and has a cancel circle: releasing over it drops the recording, releasing elsewhere ends it
 * through the listener.
 */
public class PopVoiceWidget extends BasePopupWindow {

    public interface VoiceWidgetListener {
        void onRecordFinished(int recordTime);
    }

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built with this widget so it can reach its fields; it is posted and removed only through
     * handler.
     */
    public final RecordTimerTask timerTask = new RecordTimerTask(this);
    public VoiceWidgetListener listener;
    public int recordSeconds;
    public View voiceButton;
    public ImageView voiceIcon;
    public boolean inCancelArea;

    public PopVoiceWidget(Context context) {
        super(context);
        this.context = context;
        setContentView(createPopupById(R.layout.widget_layout_voice_pop_tool));
        setBackgroundColor(0);
        setOutSideTouchable(true);
    }

    @Override
    public void onViewCreated(View contentView) {
        // voiceButton holds the cancel view (csl_audio_cancel); its bounds on screen are the hit
        // area in updateTouchState.
        voiceButton = contentView.findViewById(R.id.csl_audio_cancel);
        voiceIcon = contentView.findViewById(R.id.img_cancel);
    }

    /** Shows the overlay and starts the one-second tick. */
    public void onRecordStart() {
        recordSeconds = 0;
        inCancelArea = false;
        showPopupWindow();
        // Removing first keeps a repeated start from leaving two ticks queued.
        handler.removeCallbacks(timerTask);
        handler.postDelayed(timerTask, 1000L);
    }

    /** Follows the finger: the cancel circle lights up while it is over it; release ends or cancels. */
    public void updateTouchState(MotionEvent event, float rawX, float rawY) {
        if (!isShowing()) {
            return;
        }
        // The bounds are inclusive: with the view at x 100 and width 200, rawX 100 and rawX 300
        // both count as inside.
        int[] location = new int[2];
        voiceButton.getLocationOnScreen(location);
        boolean inside = rawX >= location[0] && rawX <= location[0] + voiceButton.getWidth()
                && rawY >= location[1] && rawY <= location[1] + voiceButton.getHeight();
        // On release the tick stops either way; the popup itself is not dismissed here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            handler.removeCallbacks(timerTask);
            if (inside) {
                AudioRecordUtils.getInstance(context).stopRecordAudio();
                if (listener instanceof QuateTorVoiceButton) {
                    ((QuateTorVoiceButton) listener).isRecording = false;
                }
            } else if (listener != null) {
                listener.onRecordFinished(recordSeconds);
            }
            return;
        }
        // Posts the look change only when the finger crosses the border, not on every move.
        if (inside != inCancelArea) {
            inCancelArea = inside;
            voiceButton.post(inside ? new ScreenCaseRunnable(12, this) : new UiCaseRunnable(8, this));
        }
    }

    public void dismissPopup() {
        // Removing the pending tick first keeps timerTask from running after the popup is gone.
        handler.removeCallbacks(timerTask);
        dismiss();
    }
}
