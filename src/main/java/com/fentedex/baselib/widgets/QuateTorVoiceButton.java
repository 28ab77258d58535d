/*
 * A press-and-hold voice button that wraps its inflated layout and a PopVoiceWidget popup it
 * listens to. It intercepts every touch, so child views never receive one. A press with record
 * permission and network posts a long-press runnable that runs after 300 ms, and moves pass raw
 * screen coordinates to the popup. A release removes that runnable and dismisses the popup,
 * returning early when it comes within 200 ms of the press. Cancel also stops any recording, and
 * the onRecordFinished callback posts two follow-up runnables once a recorder exists.
 */
package com.fentedex.baselib.widgets;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ScreenCaseRunnable;
import androidx.activity.UiCaseRunnable;
import androidx.activity.MainThreadCaseRunnable;
import androidx.activity.ContextToastHelper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.R;
import com.fentedex.baselib.pop.PopVoiceWidget;
import com.fentedex.baselib.utils.AudioRecordUtils;
import com.fentedex.baselib.utils.CommonUtils;

import app.callback.AudioRecognizeCallback;

import views.ViewFinder;

import voicebinding.QuateTorVoiceButtonBinding;

/**
 * 语音创作按钮
 */
public class QuateTorVoiceButton extends FrameLayout implements PopVoiceWidget.VoiceWidgetListener {
    public QuateTorVoiceButtonBinding binding;
    public PopVoiceWidget voicePopup;
    /**
     * Removed on release and on cancel, so it only runs if the finger stays down for 300 ms.
     */
    public ScreenCaseRunnable pendingLongPress;
    // 音频录音工具类
    public AudioRecordUtils audioRecorder;
    /**
     * Holds the press time used by the 200 ms quick-release check on ACTION_UP.
     */
    public long pressTime;
    /** 是否正在录音 */
    public boolean isRecording;

    public QuateTorVoiceButton(@NonNull Context context) {
        this(context, null);
    }

    public QuateTorVoiceButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorVoiceButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context themeContext = (Context) ContextToastHelper.checkNotNull(context);

        LayoutInflater inflater = LayoutInflater.from(themeContext);
        View view = inflater.inflate(R.layout.layout_ai_box_voice_button, this, false);
        int viewId = R.id.img_voice_tag;
        // Only these two lookups are checked, and the binding is built from the root view alone.
        if ((ImageView) ViewFinder.findChildViewById(viewId, view) != null) {
            viewId = R.id.tv_press_speak;
            if ((TextView) ViewFinder.findChildViewById(viewId, view) != null) {
                binding = new QuateTorVoiceButtonBinding((ConstraintLayout) view);
                voicePopup = new PopVoiceWidget(getContext());
                // Registers this view as the popup's VoiceWidgetListener.
                voicePopup.listener = this;
                addView(binding.rootView);
                return;
            }
        }
        // viewId names whichever of the two views was not found.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 拦截点击事务 -> true 拦截 | false 传下去
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event sends all touches to onTouchEvent and never to child
        // views.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float downX = event.getX();
                float downY = event.getY();
                int top = getTop();
                int bottom = getBottom();
                AppLogger.logDebug("devmeng downX -> " + downX);
                AppLogger.logDebug("devmeng downY -> " + downY);
                AppLogger.logDebug("devmeng top -> " + top);
                AppLogger.logDebug("devmeng bottom -> " + bottom);
                // 点击处理
                pressTime = System.currentTimeMillis();
                // pressTime is already set at this point, and returning false on DOWN means this
                // view gets no further events from the gesture.
                if (getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                    // 无录音权限
                    return false;
                } else {
                    // Without a network only a toast shows and no runnable is posted, yet the
                    // gesture is still consumed.
                    if (!CommonUtils.isNetworkAvailable(getContext())) {
                        Toast.makeText(getContext(), "无法连接到网络", Toast.LENGTH_SHORT).show();
                    } else {
                        pendingLongPress = new ScreenCaseRunnable(15, this);
                        postDelayed(pendingLongPress, 300);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                long currentTime = System.currentTimeMillis();
                removeCallbacks(pendingLongPress);
                // A release 150 ms after the press dismisses the popup and returns; at 250 ms the
                // runnable is removed before it ever ran, but the popup still receives the final
                // touch state.
                if (currentTime - pressTime < 200) {
                    voicePopup.dismissPopup();
                    AppLogger.logDebug("=-=========点的太快了-=============");
                    return false;
                }
                // 先更新 View 的状态（才能判断触摸点）
                voicePopup.updateTouchState(event, rawX, rawY);
                voicePopup.dismissPopup();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are passed, not coordinates local to this view.
                float rawX1 = event.getRawX();
                float rawY1 = event.getRawY();
                // 1. 显示提示
                // 2. 移动了显示取消状态
                voicePopup.updateTouchState(event, rawX1, rawY1);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel removes the pending runnable and stops any running recording before
                // dismissing the popup.
                removeCallbacks(pendingLongPress);
                if (isRecording) {
                    audioRecorder.stopRecordAudio();
                    isRecording = false;
                }
                voicePopup.dismissPopup();
                break;
        }
        return true;
    }

    @Override
    public void onRecordFinished(int recordTime) {
        // Nothing runs without record permission, even when this callback fires.
        if (getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
            // 无录音权限
            return;
        }
        AppLogger.logDebug("=-========= 结束录音 时长: " + recordTime);
        if (audioRecorder == null) return;
        // Posts one runnable at once and another after 500 ms, both given this view.
        post(new UiCaseRunnable(13, this));
        postDelayed(new MainThreadCaseRunnable(10, this), 500);
        // isRecording is cleared right away, before either posted runnable runs.
        isRecording = false;
    }

    public void setOnAudioRecognizeCallback(AudioRecognizeCallback callback) {
    }

}
