/*
 * Binds a layout holding a text view and a divider under a ConstraintLayout root. inflate builds
 * the layout without attaching it to parent, then looks up each required child by ID in order; the
 * first one missing ends the search, and its resource name goes into a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import com.fentedex.yijianchengpian.R;

import views.ViewFinder;

public final class TextDividerBinding implements LayoutBinding {

  public final ConstraintLayout root;

  public final TextView textView;

  public final View divider;

  public TextDividerBinding(
      ConstraintLayout root,
      TextView textView,
      View divider) {
    this.root = root;
    this.textView = textView;
    this.divider = divider;
  }

  @NonNull
  public static TextDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the caller adds the
    // view itself.
    View view = inflater.inflate(R.layout.binding_text_divider, parent, false);
    int id;
    // The labeled block lets both lookups share one failure path: id always names the view being
    // searched when the block is left.
    missingId:
    {
      id = R.id.textView3;
      TextView textView = (TextView) ViewFinder.findChildViewById(R.id.textView3, view);
      if (textView != null) {
        id = R.id.divider;
        View divider = ViewFinder.findChildViewById(R.id.divider, view);
        if (divider != null) {
          return new TextDividerBinding((ConstraintLayout) view, textView, divider);
        }
      }
      break missingId;
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
