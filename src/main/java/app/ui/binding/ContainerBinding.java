/*
 * Keeps the root ConstraintLayout of one layout together with a caller-supplied variant number,
 * both fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

public final class ContainerBinding implements LayoutBinding {

  public final int variant;

  public final ConstraintLayout root;

  public ContainerBinding(
      ConstraintLayout root,
      TextView textView, View view, int variant) {
    this.variant = variant;
    this.root = root;
  }

}
