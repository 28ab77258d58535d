/*
 * Tracks scrolling of the script view to show or hide a scroll-to-bottom button, and keeps
 * activity.pendingFlag in step with it.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.AppLogger;

public final class ScriptScrollListener
        implements NestedScrollView.OnScrollChangeListener {
  public final AiScriptAnswerActivity activity;
  public ScriptScrollListener(AiScriptAnswerActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onScrollChange(
          NestedScrollView v,
          int scrollX,
          int scrollY,
          int oldScrollX,
          int oldScrollY) {

    AppLogger.logInfo(
            "slog 滑动监听 onScrollChange scrollY = "
                    + scrollY);
    AppLogger.logInfo(
            "slog 滑动监听 onScrollChange oldScrollY = "
                    + oldScrollY);

    // A smaller scrollY means the view moved back up. The flag is set either way, but the button
    // appears only while generateControlLayout is GONE.
    if (scrollY < oldScrollY) {
      activity.pendingFlag = true;
      int visibility =
              activity.binding.generateControlLayout.getVisibility();
      if (visibility == View.GONE) {
        activity.binding.scrollDownIv.setVisibility(View.VISIBLE);
      }
    }
    // canScrollVertically(1) is false at the bottom. This check runs after the upward check, so
    // reaching the bottom wins when both hold.
    boolean isScrollToBottom = v.canScrollVertically(1);
    // 已滚动到底部时隐藏滚动到底部按钮
    if (!isScrollToBottom) {
      activity.pendingFlag = false;
      activity.binding.scrollDownIv.setVisibility(View.GONE);
    }
    AppLogger.logInfo(
            "slog 滑动监听 onScrollChange isScrollToBottomShow = "
                    + activity.pendingFlag);
  }
}
