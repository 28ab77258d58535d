/*
 * Holds an image view, a ConstraintLayout Group and a RecyclerView from one layout, all set once
 * by the constructor. A Group lets one visibility change apply to every view it references.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import binding.LayoutBinding;

public final class GroupRecyclerBinding implements LayoutBinding {

  public final ImageView imageView;

  public final Group group;

  public final RecyclerView recyclerView;

  public GroupRecyclerBinding(
      ConstraintLayout rootView,
      ImageView imageView,
      Group group,
      RecyclerView recyclerView) {
    this.imageView = imageView;
    this.group = group;
    this.recyclerView = recyclerView;
  }

}
