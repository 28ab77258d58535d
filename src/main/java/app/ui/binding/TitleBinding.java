/*
 * Binds a title layout with two text views under a ConstraintLayout root. inflate creates the view
 * unattached to parent, finds imageView5 and then textView3, and builds the binding only when both
 * exist; otherwise it throws a NullPointerException naming the first missing ID.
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

public final class TitleBinding implements LayoutBinding {

  public final ConstraintLayout root;

  public final TextView textView;

  public final TextView imageView3;

  public TitleBinding(
      ConstraintLayout root,
      TextView imageView,
      TextView imageView3) {
    this.root = root;
    this.textView = imageView;
    this.imageView3 = imageView3;
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the caller adds the
    // view.
    View view = inflater.inflate(R.layout.binding_title, parent, false);
    int id;
    missingId:
    {
      id = R.id.imageView5;
      TextView imageView = (TextView) ViewFinder.findChildViewById(R.id.imageView5, view);
      if (imageView != null) {
        // Set before the lookup so that a failure reports this ID rather than the earlier one.
        id = R.id.textView3;
        TextView imageView3 = (TextView) ViewFinder.findChildViewById(R.id.textView3, view);
        if (imageView3 != null) {
          return new TitleBinding((ConstraintLayout) view, imageView, imageView3);
        }
      }
      break missingId;
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
