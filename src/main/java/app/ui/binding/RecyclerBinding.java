/*
 * Pairs the root ConstraintLayout of one layout with its RecyclerView, both fixed when the binding
 * is constructed.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.LayoutBinding;

public final class RecyclerBinding implements LayoutBinding {

  public final ConstraintLayout root;

  public final RecyclerView recyclerView;

  public RecyclerBinding(
      ConstraintLayout root,
      RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

}
