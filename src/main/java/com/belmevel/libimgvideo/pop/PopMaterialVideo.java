/*
 * Plays a video in a VideoView inside a card, with close and use-prompt buttons. Both buttons
 * pause playback and then dismiss the popup, while tapping the card toggles between play and
 * pause. Prepare events go to a MaterialPreparedListener that receives this popup, and errors go
 * to a MaterialErrorListener.
 */
package com.belmevel.libimgvideo.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import com.belmevel.libimgvideo.R;

import razerdp.basepopup.BasePopupWindow;

import videoplay.MaterialErrorListener;
import videoplay.MaterialPreparedListener;

/**
 * 素材视频播放弹窗
 */
public class PopMaterialVideo extends BasePopupWindow implements View.OnClickListener {
  public VideoView videoView;
  public ImageView videoImg;
  public TextView usePromptBtn;
  public CardView cardVideo;
  public ImageView closeBtn, playBtn;

  /**
   * Protected, so instances come only from a subclass or from this package.
   */
  protected PopMaterialVideo(Context context) {
    super(context);
    setContentView(onCreateContentView());
  }

  @Override
  public final void onViewCreated(View contentView) {
    videoView = contentView.findViewById(R.id.video_round_view);
    videoImg = contentView.findViewById(R.id.video_img);
    TextView promptView = contentView.findViewById(R.id.tv_prompt);
    usePromptBtn = contentView.findViewById(R.id.use_prompt_btn);
    cardVideo = contentView.findViewById(R.id.card_video);
    closeBtn = contentView.findViewById(R.id.close_btn);
    playBtn = contentView.findViewById(R.id.play_btn);
    usePromptBtn.setOnClickListener(this);
    cardVideo.setOnClickListener(this);
    closeBtn.setOnClickListener(this);
    // MediaPlayer 监听
    videoView.setOnPreparedListener(new MaterialPreparedListener(this));
    videoView.setOnErrorListener(new MaterialErrorListener());
  }

  @Override
  public final void onClick(View v) {
    if (v == closeBtn) {
      videoView.pause();
      dismiss();
    } else if (v == usePromptBtn) {
      videoView.pause();
      dismiss();
    } else if (v == cardVideo) {
      // Tapping the card toggles playback and shows or hides the play icon to match.
      if (videoView.isPlaying()) {
        playBtn.setVisibility(View.VISIBLE);
        videoView.pause();
      } else {
        // The play icon is hidden as playback starts, so it is visible only while paused.
        playBtn.setVisibility(View.GONE);
        videoView.start();
      }
    }
  }
    public final View onCreateContentView() {
    return createPopupById(R.layout.material_video_play);
  }
}
