/*
 * A reminder popup with a check link and a close icon, and tapping either one dismisses it. When a
 * listener is set, the check link also opens the AI history screen on the image-to-video tab
 * through AppServiceManager.
 */
package com.belmevel.libimgvideo.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AppLogger;

import app.model.VideoTab;

import com.fentedex.baselib.utils.AppServiceManager;
import com.belmevel.libimgvideo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 提示用户前往查看制作视频详情
 */
public class PopVideoMakingRemind extends BasePopupWindow implements View.OnClickListener {
  public TextView clickCheckView;
  public ImageView closeView;
  public ToHistoryListener listener;

  public PopVideoMakingRemind(FragmentActivity activity) {
    super(activity);
    setContentView(onCreateContentView());
  }

  @Override
  public final void onViewCreated(View contentView) {
    clickCheckView = contentView.findViewById(R.id.tv_click_check);
    closeView = contentView.findViewById(R.id.img_pop_close);
    clickCheckView.setOnClickListener(this);
    closeView.setOnClickListener(this);
  }

  @Override
  public final void onClick(View v) {
    dismiss();
    if (v == clickCheckView) {
      // The listener is only tested for null. The history screen opens through AppServiceManager,
      // not through the listener, so any non-null value enables the link.
      if (listener != null) {
        AppLogger.logDebug("wdc  onToHistory");
        AppServiceManager.getInstance().openAiHistory(VideoTab.AI_IMG_VIDEO.id);
      }
    }
  }

    public final View onCreateContentView() {
    return createPopupById(R.layout.pop_video_making_remind);
  }

  public interface ToHistoryListener {
  }
}
