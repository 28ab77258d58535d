/*
 * Support-contact guide that plays a looping video, then walks the user through one button. Each
 * time playback enters the playing state, a countdown from 3 starts on the handler. When it
 * reaches 0, the hint and user code appear and the button offers to copy the user ID. The button's
 * text is the state. Tapping copy puts the user code on the clipboard and relabels the button.
 * Tapping again dismisses and calls finishListener. dismiss clears pending countdown steps and
 * releases the player, whichever way the popup closes.
 */
package com.fentedex.baselib.pop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.AppLogger;

import countdown.CountdownRunnable;
import app.init.AppInitializer;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.R;
import com.fentedex.baselib.mgr.UserManage;

import razerdp.basepopup.BasePopupWindow;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Description：联系客服的视频引导弹框
 */
public class PopKFTeach extends BasePopupWindow implements View.OnClickListener {

    public ImageView closeImg;
    public TextView hintText;
    public VideoView videoView;
    public TextView userCodeText;
    public TextView actionBtn;
    public PopKFTeach.FinishListener finishListener;
    /**
     * Created in onViewCreated; it carries the countdown steps and is emptied in dismiss.
     */
    public Handler handler;
    public LottieAnimationView loadingView;

    public PopKFTeach(Context context, PopKFTeach.FinishListener finishListener) {
        super(context);
        setContentView(q());
        this.finishListener = finishListener;
        setBackPressEnable(true);
        setOutSideDismiss(true);
    }

    public final View q() {
        return createPopupById(R.layout.pop_kf_teach);
    }

    @Override
    public final void onViewCreated(View contentView) {
        // The no-argument Handler binds to the looper of the thread running onViewCreated.
        handler = new Handler();
        closeImg = (ImageView) contentView.findViewById(R.id.img_close);
        videoView = (VideoView) contentView.findViewById(R.id.v_video_play);
        actionBtn = (TextView) contentView.findViewById(R.id.tv_btn);
        hintText = (TextView) contentView.findViewById(R.id.tv_hint_content);
        userCodeText = (TextView) contentView.findViewById(R.id.tv_user_code);
        loadingView = (LottieAnimationView) contentView.findViewById(R.id.lottie_loading);

        actionBtn.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        // Hidden until the countdown reaches 0.
        hintText.setVisibility(View.GONE);
        userCodeText.setVisibility(View.GONE);

        videoView.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {

            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {
                    // Every entry into the playing state starts a new 3-second countdown and stops
                    // the loading animation.
                    case VideoView.STATE_PLAYING:
                        actionBtn.setBackground(AppInitializer.getCurrentActivity().getDrawable(R.drawable.shape_corner_solid_464646_22dp));
                        loadingView.setVisibility(View.GONE);
                        loadingView.cancelAnimation();
                        updateCountdown(PopKFTeach.this, 3);
                        break;
                    default:
                        break;
                }
            }
        });

        //设置画面缩放类型
        videoView.setScreenScaleType(5);

        //设置视频地址
        videoView.setUrl("https://video.example/guide.mp4");
        videoView.setLooping(true);//循环播放
        videoView.start();

    }


    /**
     * Each call also pauses and releases the video after the base dismiss(), so the close button and the
     * final button step both stop playback.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        // Passing null removes every pending countdown step, so none updates the views after
        // dismissal.
        handler.removeCallbacksAndMessages(null);
        videoView.pause();
        videoView.release();
    }

    @Override
    public final void onClick(View v) {
        if (v == actionBtn) {
            // Read before any setText below. During the countdown the text matches neither label,
            // so taps do nothing.
            String actionStr = actionBtn.getText().toString();
            if ("复制用户ID".equals(actionStr)) {
                hintText.setText("点击下方按钮，联系客服\n并发送【用户ID】");
                actionBtn.setText("已知晓，联系客服");
                String userCode = UserManage.getUserCode("PersonalCenterActivity");
                ClipboardManager cmb = (ClipboardManager) AppInitializer.getCurrentActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("translate", userCode); //ClipboardManager工具
                cmb.setPrimaryClip(clip);//将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                Toast.makeText(AppInitializer.getCurrentActivity(), "复制成功", Toast.LENGTH_SHORT).show();
            }
            // actionStr still holds the old text here, so the tap that copies does not also
            // dismiss; a second tap is needed.
            if ("已知晓，联系客服".equals(actionStr)) {
                dismiss();
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }

        } else if (v == closeImg) {
            dismiss();
        }
    }

    /**
     * 倒计时，每秒更新一次按钮文字，结束后提示复制用户ID
     */
    public static void updateCountdown(PopKFTeach teach, int i) {
        // Trace from 3: the button shows "请仔细观看视频  3", then a CountdownRunnable with 2 is posted
        // for one second later, then 1, then 0, when the hint, user code and copy label appear.
        AppLogger.logDebug("wdc watchVideo_second=" + i);
        if (i <= 0) {
            teach.hintText.setVisibility(View.VISIBLE);
            teach.hintText.setText("点击下方按钮\n复制【用户ID】");
            teach.userCodeText.setVisibility(View.VISIBLE);
            teach.actionBtn.setBackground(AppInitializer.getCurrentActivity().getDrawable(R.drawable.selector_born_video_3160fa_b140ea_enabled_6dp));
            teach.actionBtn.setText("复制用户ID");

        } else {
            String countdownStr = "请仔细观看视频  " + i;
            teach.actionBtn.setText(countdownStr);
            Runnable runnable = new CountdownRunnable(teach, i - 1);
            teach.handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Called after the popup dismisses on the final button step; the close icon does not call it.
     */
    public interface FinishListener {
        void onFinish();
    }

}
