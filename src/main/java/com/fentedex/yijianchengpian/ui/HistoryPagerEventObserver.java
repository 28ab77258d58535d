/*
 * Reacts to toolbar events for the history pager by enabling or disabling the delete button and by
 * leaving edit mode.
 */
package com.fentedex.yijianchengpian.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import app.model.ToolbarAction;

public final class HistoryPagerEventObserver implements Observer {
  public final QuateTorHistoryPagerActivity activity;
  public HistoryPagerEventObserver(QuateTorHistoryPagerActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onChanged(Object event) {
    QuateTorHistoryPagerActivity a =
            activity;
    // Events must be ToolbarAction values, or this cast fails; actions not tested below change
    // nothing.
    ToolbarAction action =
            (ToolbarAction) event;
    if (action == ToolbarAction.DelBtnEnable) a.binding
            .deleteButton.setEnabled(true);
    if (action == ToolbarAction.DelBtnNotEnable) a.binding
            .deleteButton.setEnabled(false);
    else if (action == ToolbarAction.DelAllBack) {
      a.setEditMode(false);
      // DelAllBack also hides the edit button, while ShowEidtBtn only leaves edit mode.
      a.editButton.setVisibility(View.GONE);
    }
    else if (action == ToolbarAction.ShowEidtBtn) {
      a.setEditMode(false);
    }
  }
}
