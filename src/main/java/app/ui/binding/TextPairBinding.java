package app.ui.binding;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

/**
 * Keeps root plus two text views: textView is filled from the imageView argument and imageView11
 * from imageView3.
 */
public final class TextPairBinding implements LayoutBinding {

  public final ConstraintLayout root;

  public final TextView textView;

  public final TextView imageView11;

  public TextPairBinding(
      ConstraintLayout root,
      CheckBox imageView11,
      CheckBox checkBox3,
      LinearLayout checkBox2,
      LinearLayout checkBox3Group,
      TextView imageView,
      TextView imageView3) {
    this.root = root;
    this.textView = imageView;
    this.imageView11 = imageView3;
  }

}
