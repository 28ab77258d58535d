/*
 * Groups a root ViewGroup, an image view and an overlay view of one layout; the constructor stores
 * each reference unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import binding.LayoutBinding;

public final class ImageOverlayBinding implements LayoutBinding {

  public final ViewGroup root;

  public final ImageView imageView;

  public final View overlay;

  public ImageOverlayBinding(
      ViewGroup root,
      ImageView imageView,
      View overlay) {
    this.root = root;
    this.imageView = imageView;
    this.overlay = overlay;
  }

}
