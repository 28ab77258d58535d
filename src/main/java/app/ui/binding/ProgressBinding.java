/*
 * Holds a root ConstraintLayout, two image views and one text view for a progress layout, with one
 * constructor for each of two layout shapes. The longer constructor receives its layout's full set
 * of views, including a ProgressBar, and takes its text field from textView2; the four-argument
 * constructor stores exactly what it is given.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

public final class ProgressBinding implements LayoutBinding {

  public final ConstraintLayout root;

  public final ImageView imageView;

  public final ImageView imageView3;

  public final TextView textView;

  public ProgressBinding(
      ConstraintLayout root,
      ImageView imageView,
      ImageView imageView3,
      LinearLayout textView,
      ProgressBar imageView4,
      TextView textView2,
      TextView textView3,
      ConstraintLayout textView4) {
    this.root = root;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.textView = textView2;
  }

  public ProgressBinding(
      ConstraintLayout root,
      ImageView imageView,
      ImageView imageView3,
      TextView textView) {
    this.root = root;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.textView = textView;
  }

}
