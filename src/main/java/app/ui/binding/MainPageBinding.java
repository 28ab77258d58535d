/*
 * Binds either of two main-page layouts to one set of fields, with variant recording which
 * constructor ran: 0 for the layout whose content frame is a ConstraintLayout and whose footer is
 * a ViewPager2, 1 for the layout with a FrameLayout content frame, an AiMainPageTabLayout tab
 * strip and text-view buttons. Shared fields are declared with a common supertype such as View or
 * ViewGroup, so the same field can hold either layout's view.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import binding.LayoutBinding;

import com.fentedex.yijianchengpian.widgets.AiMainPageTabLayout;

public final class MainPageBinding implements LayoutBinding {

  public final int variant;

  public final ConstraintLayout root;

  public final ViewGroup tabLayout;

  public final ViewGroup contentFrame;

  public final ImageView imageView;

  public final ImageView overlayImage;

  /**
   * A constraint Group in variant 0 and an ImageView in variant 1, so any cast must follow
   * variant.
   */
  public final View group;

  public final View panel;

  public final View buttonLeft;

  public final View buttonRight;

  /**
   * A ViewPager2 in variant 0, a plain View in variant 1.
   */
  public final View footer;

  public final View overlay;

  public MainPageBinding(
      ConstraintLayout root,
      ConstraintLayout contentFrame,
      Group group,
      ImageView imageView,
      ImageView overlayImage,
      LinearLayout panel,
      LinearLayout tabLayout,
      LinearLayout buttonLeft,
      LinearLayout buttonRight,
      ViewPager2 footer,
      View overlay) {
    this.variant = 0;
    this.root = root;
    this.contentFrame = contentFrame;
    this.group = group;
    this.imageView = imageView;
    this.overlayImage = overlayImage;
    this.panel = panel;
    this.tabLayout = tabLayout;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.footer = footer;
    this.overlay = overlay;
  }

  public MainPageBinding(
      ConstraintLayout root,
      FrameLayout contentFrame,
      ImageView imageView,
      ImageView overlayImage,
      ImageView group,
      ImageView panel,
      AiMainPageTabLayout tabLayout,
      TextView buttonLeft,
      TextView buttonRight,
      View overlay,
      View footer) {
    this.variant = 1;
    this.root = root;
    this.contentFrame = contentFrame;
    this.imageView = imageView;
    this.overlayImage = overlayImage;
    this.group = group;
    this.panel = panel;
    this.tabLayout = tabLayout;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.overlay = overlay;
    this.footer = footer;
  }

  /**
   * Both variants keep their root in the same field, so the result is root whichever branch runs.
   */
  public ConstraintLayout getRoot() {
    switch (variant) {
      case 0: {
        return root;
      }
      default: {
        return root;
      }
    }
  }

}
