/*
 * Runnable that polls the fragment's prompt field every 100 ms until printing ends, then clears
 * the printing flag, stops polling, posts a UI task and sets the final text immediately through
 * setTextNow.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import androidx.lifecycle.AppLogger;

public final class PrintChecker implements Runnable {

    public final AiVideoFragment handlerWrapper;

    public PrintChecker(AiVideoFragment fragment) {
      this.handlerWrapper = fragment;
    }

    @Override
    public void run() {
      if (handlerWrapper.inputEditText.printEnded) {
        AppLogger.logDebug("devtom 打印结束");
        handlerWrapper.printing = false;
        handlerWrapper.handler.removeCallbacks(this);
        handlerWrapper.fragmentActivity.runOnUiThread(
            new androidx.activity.UiCaseRunnable(27, this));
        handlerWrapper.printedText = handlerWrapper.inputEditText.getText().toString();
        handlerWrapper.inputEditText.setTextNow(handlerWrapper.printedText);
      } else {
        AppLogger.logDebug("devtom 打印状态检测");
        // Reschedules itself; the chain ends only when printEnded is seen or the handler's
        // callbacks are removed.
        handlerWrapper.handler.postDelayed(this, 100);
      }
    }
  }
