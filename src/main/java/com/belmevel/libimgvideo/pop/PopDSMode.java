/*
 * A popup with a back label and one checkbox. It reports mode and the checkbox state to the
 * listener on every dismissal, whether that comes from the back label, an outside touch or the
 * back key. Because the report happens in onDismiss and not in a click handler, the checkbox can
 * be toggled freely until the popup closes.
 */
package com.belmevel.libimgvideo.pop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import pelletor.PelleTorFragment;

import com.belmevel.libimgvideo.R;

import razerdp.basepopup.BasePopupWindow;

public class PopDSMode extends BasePopupWindow implements View.OnClickListener {
  public TextView backView;
  public CheckBox dsCheckBox;
  /**
   * Passed unchanged to the listener on dismissal; this class never writes it, so it stays 0
   * unless the caller sets it.
   */
  public int mode;
  public DsModeListener listener;

  public PopDSMode(FragmentActivity activity, DsModeListener listener) {
    super(activity);
    setContentView(onCreateContentView());
    this.listener = listener;
    setOutSideDismiss(true);
    setBackPressEnable(true);
  }

  @Override
  public final void onViewCreated(View contentView) {
    backView = contentView.findViewById(R.id.tv_back);
    dsCheckBox = contentView.findViewById(R.id.checkbox_ds);
    // Only the back label gets a click handler, so checkbox changes are reported only once the
    // popup is dismissed.
    backView.setOnClickListener(this);
  }

  @Override
  public final void onClick(View v) {
    dismiss();
  }

  @Override
  public final void onDismiss() {
    super.onDismiss();
    if (listener != null) {
      // The listener must be an PelleTorFragment or the cast fails; mode is passed as the caller
      // last set it.
      boolean ds = dsCheckBox.isChecked();
      ((PelleTorFragment) listener).onDsModeChanged(mode, ds);
    }
  }

    public final View onCreateContentView() {
    return createPopupById(R.layout.pop_ds_mode);
  }

  public interface DsModeListener {
  }
}
