/*
 * Holds direct references to the views of one inflated layout: a QuateTorBgmVoiceSelectWidget,
 * left and right ConstraintLayout panels, a cover image, a RecyclerView, a divider and two text
 * views. The constructor copies each passed reference into a public final field, so the binding
 * never changes after creation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.LayoutBinding;

import com.fentedex.yijianchengpian.widgets.QuateTorBgmVoiceSelectWidget;

public final class BgmVoiceSelectBinding implements LayoutBinding {

  public final QuateTorBgmVoiceSelectWidget bgmSelect;

  public final ConstraintLayout leftPanel;

  public final ConstraintLayout rightPanel;

  public final ImageView coverImage;

  public final RecyclerView recyclerView;

  public final View divider;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Arguments are stored as given; no lookup or null check happens here.
   */
  public BgmVoiceSelectBinding(
      ConstraintLayout rootView,
      QuateTorBgmVoiceSelectWidget bgmSelect,
      ConstraintLayout leftPanel,
      ConstraintLayout rightPanel,
      ImageView coverImage,
      RecyclerView recyclerView,
      View divider,
      TextView titleText,
      TextView subtitleText) {
    this.bgmSelect = bgmSelect;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.coverImage = coverImage;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
