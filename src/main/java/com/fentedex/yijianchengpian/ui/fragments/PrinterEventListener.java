/*
 * Print listener that disables the prompt field once a print finishes; initData and the clear
 * button are what enable it again, and print start does nothing.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import com.fentedex.baselib.widgets.QuateTorPrinterEditText;

public final class PrinterEventListener implements QuateTorPrinterEditText.PrintEndListener {

    public final AiVideoFragment handlerWrapper;

    public PrinterEventListener(AiVideoFragment fragment) {
      this.handlerWrapper = fragment;
    }

    @Override
    public void onPrintStart() {
    }

    @Override
    public void onPrintEnd() {
      handlerWrapper.inputEditText.setEnabled(false);
    }
  }
