/*
 * Keeps the root FrameLayout of one inflated layout as its single field.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import binding.LayoutBinding;

public final class FrameBinding implements LayoutBinding {

  public final FrameLayout root;

  public FrameBinding(
      FrameLayout root,
      RecyclerView recyclerView) {
    this.root = root;
  }

}
