/*
 * Previews an inspiration item's video on a TextureView driven by a MediaPlayer, and shows its
 * cover and prompt. The user can play or pause, mute, close, or pass the item to a
 * PromptUseListener. bindInspiration sizes the view to the item's aspect ratio, shows the cover
 * and replaces the player, then starts async preparation from a cached local file when
 * CommentFilter accepts it, or else from the given path. Once prepared, playback starts if
 * autoPlay is set, and 200 ms later the card is enabled and the cover hidden on the UI thread.
 * MaterialSurfaceListener handles the surface, and dismissal releases the player.
 */
package com.belmevel.libimgvideo.pop;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AppLogger;

import app.init.AppInitializer;

import com.fentedex.baselib.utils.CommentFilter;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.ViewSizeUtils;
import com.belmevel.libimgvideo.R;
import com.belmevel.libimgvideo.entities.InspirationListDTO;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import razerdp.basepopup.BasePopupWindow;

import videoplay.MaterialSurfaceListener;

/**
 * 素材视频播放弹窗
 */
public class PopMaterialVideoV2 extends BasePopupWindow implements View.OnClickListener {
  public final Context context;
  public TextureView textureView;
  public ImageView coverImg;
  public TextView usePromptBtn, promptView;
  public CardView cardVideo;
  public ImageView closeBtn, playBtn, audioBtn;
  public PromptUseListener useListener;
  /**
   * Tracks the mute toggle; bindInspiration resets it to true for items whose tabType is not 1.
   */
  public boolean audioOn = true;
  public InspirationListDTO inspiration;
  public MediaPlayer mediaPlayer;
  /**
   * Read in onPrepared: when true, playback starts as soon as preparation ends; this class never
   * sets it.
   */
  public boolean autoPlay = false;
  /**
   * Reset to false each time initVideoListener attaches listeners to a player, and set to true
   * once that player is prepared.
   */
  public boolean prepared;

  public PopMaterialVideoV2(FragmentActivity context) {
    super(context);
    setContentView(onCreateContentView());
    this.context = context;

    // Outside touches and the back key do not dismiss it; within this class only the close and
    // use-prompt buttons call dismiss.
    setOutSideDismiss(false);
    setBackPressEnable(false);
  }

  @Override
  public final void onViewCreated(View contentView) {
    coverImg = contentView.findViewById(R.id.video_img);
    promptView = contentView.findViewById(R.id.tv_prompt);
    audioBtn = contentView.findViewById(R.id.img_audio);
    usePromptBtn = contentView.findViewById(R.id.use_prompt_btn);
    cardVideo = contentView.findViewById(R.id.card_video);
    closeBtn = contentView.findViewById(R.id.close_btn);
    playBtn = contentView.findViewById(R.id.play_btn);
    usePromptBtn.setOnClickListener(this);
    cardVideo.setOnClickListener(this);
    closeBtn.setOnClickListener(this);
    audioBtn.setOnClickListener(this);
    // A first player exists before bindInspiration so that initVideoListener and the surface
    // listener, which receives this popup, have one to work on.
    mediaPlayer = new MediaPlayer();

    textureView = contentView.findViewById(R.id.textureView);
    initVideoListener();
    textureView.setSurfaceTextureListener(new MaterialSurfaceListener(this));
  }

  public interface PromptUseListener {
    void onUsePrompt(InspirationListDTO obj);
  }

  public final void bindInspiration(InspirationListDTO obj) {
    this.inspiration = obj;
    ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
    // Available width is the screen width less 54 dp; height is capped at 500 dp.
    int scrW = CommonUtils.getScreenWidth(AppInitializer.getCurrentActivity()) - ViewSizeUtils.dpToPx(54);
    int scrH = ViewSizeUtils.dpToPx(500);
    int targetW, targetH;
    // Height that fits the full width at the item's ratio, in integer arithmetic, so widthRatio
    // and heightRatio must be non-zero. Example: width 1000 px at 9:16 gives 1000*16/9 = 1777,
    // which is over a 1500 px cap, so height becomes 1500 and width 1500*9/16 = 843.
    int requestH = scrW * obj.heightRatio / obj.widthRatio;
    if (requestH > scrH) {
      targetH = scrH;
      targetW = scrH * obj.widthRatio / obj.heightRatio;
    } else {
      targetW = scrW;
      targetH = requestH;
    }
    layoutParams.height = targetH;
    layoutParams.width = targetW;
    textureView.setLayoutParams(layoutParams);

    // Items with tabType 1 get no audio toggle; the others show it in the unmuted state.
    if (obj.tabType == 1) {
      audioBtn.setVisibility(View.GONE);
    } else {
      audioBtn.setVisibility(View.VISIBLE);
      audioBtn.setImageResource(com.fentedex.baselib.R.mipmap.pay_audio);
      audioOn = true;
    }

    // 显示/隐藏控件
    String urlImg = obj.coverImg;
    String urlVideo = obj.assetUrl;
    String prompt = obj.inspirationWords;
    // The card stays disabled and the cover visible until the new player has prepared and the 200
    // ms timer has run, so a tap cannot start an unprepared player.
    cardVideo.setEnabled(false);
    coverImg.setVisibility(View.VISIBLE);
    ImageLoadUtils.loadUrlImage(context, coverImg, urlImg, true);
    promptView.setText(prompt);
    playBtn.setVisibility(View.GONE);
    // The old player is released and replaced rather than reset, so the listeners must be attached
    // again before playVideo.
    try {
      if (mediaPlayer != null) {
        mediaPlayer.release();
      }
      mediaPlayer = new MediaPlayer();
      initVideoListener();
      playVideo(urlVideo);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void initVideoListener() {
    // Cleared first so that prepared describes the player that has just been given these
    // listeners.
    prepared = false;
    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(MediaPlayer mp) {
        AppLogger.logDebug("wdc initVideoListener_mediaPlayer_onPrepared");
        prepared = true;
        // With autoPlay false, the player stays paused after preparation until the user taps the
        // card once it is enabled.
        if (!mp.isPlaying() && autoPlay) {
          mp.start();
        }
        // A Timer runs its task on a background thread, so the view changes are posted to the
        // current activity's UI thread; the timer cancels itself after its single run.
        Timer mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
          public void run() {
            AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
              public void run() {
                cardVideo.setEnabled(true);
                coverImg.setVisibility(View.GONE);
              }
            });
            mTimer.cancel();
          }
        }, 200);
      }
    });
    // The error listener returns true, and the completion listener seeks to 0 and restarts, so the
    // clip loops.
    mediaPlayer.setOnErrorListener(new VideoErrorListener());
    mediaPlayer.setOnCompletionListener(new LoopCompletionListener());
  }

  public final void playVideo(String path) {
    try {
      // Cached files are looked up under the download_resources directory returned by FileUtils.
      String outPutPath = FileUtils.getExternalQuatetorDir(context,"download_resources");
      // 本地缓存文件名取自去掉参数后的地址最后两段
      String purePath = path;
      if (path.contains("?")) {
        String[] arr = path.split("\\?");
        purePath = arr[0];
      }
      String[] arr = purePath.split(File.separator + "");
      String fileName = arr[arr.length - 1];
      String fileDir = arr[arr.length - 2] + fileName;
      File file = new File(outPutPath, fileDir);
      // When CommentFilter accepts the local file it is played; otherwise the original path is
      // used as the data source.
      if (CommentFilter.isEligible(file.getPath())) {
        mediaPlayer.setDataSource(file.getPath());
        AppLogger.logError("图生视频（做同款）弹窗使用本地已下载的视频播放");
      } else {
        // For http or https paths the CommentFilter singleton is created if absent, but nothing is
        // downloaded here.
        if (path.startsWith("https") || path.startsWith("http")) {
          if (CommentFilter.instance == null) {
            CommentFilter.instance = new CommentFilter();
          }
          AppLogger.logDebug("fileQueue_非VIP用户不进行缓存资源文件");
        }
        mediaPlayer.setDataSource(path);
      }
      // Preparation is asynchronous and continues in the prepared listener set by
      // initVideoListener; a failure while setting the source is only printed.
      mediaPlayer.prepareAsync();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onClick(View v) {
    if (v == closeBtn) {
      dismiss();
    } else if (v == usePromptBtn) {
      if (useListener != null) {
        // Passes the currently bound item, which is null if bindInspiration was never called, and
        // then dismisses.
        useListener.onUsePrompt(inspiration);
      }
      dismiss();
    } else if (v == cardVideo) {
      // When playing, the card tap pauses the player and shows the play icon; otherwise it hides
      // the icon and starts the player.
      if (mediaPlayer.isPlaying()) {
        playBtn.setVisibility(View.VISIBLE);
        if (mediaPlayer.isPlaying()) {
          mediaPlayer.pause();
        }
      } else {
        playBtn.setVisibility(View.GONE);
        mediaPlayer.start();
      }
    } else if (v == audioBtn) {
      // Muting sets both channels to 0 and unmuting sets them to 1, with the icon switched to
      // match the state.
      if (audioOn ) {
        if (mediaPlayer != null) {
          audioBtn.setImageResource(com.fentedex.baselib.R.mipmap.pay_audio_close);
          mediaPlayer.setVolume(0, 0);
          audioOn = false;
        }
      } else {
        if (mediaPlayer != null) {
          mediaPlayer.setVolume(1, 1);
          audioBtn.setImageResource(com.fentedex.baselib.R.mipmap.pay_audio);
          audioOn = true;
        }
      }
    }
  }

  @Override
  public final void onDismiss() {
    super.onDismiss();
    AppLogger.logDebug("wdc onDismiss");

    // Releases the player on every dismissal; a later bindInspiration creates a fresh one.
    if (mediaPlayer != null) {
      mediaPlayer.release();
    }
  }

    public final View onCreateContentView() {
    return createPopupById(R.layout.round_video_play);
  }
}
