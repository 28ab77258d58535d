/*
 * Binds either of two page layouts to one set of fields. The first constructor takes a
 * ConstraintLayout task-manager root with a history toolbar, a progress bar, a card, a Lottie view
 * and a Group; the second takes a RelativeLayout page with style config and select widgets, a
 * points view, a check box and an edit text. Fields whose types differ between the layouts use a
 * shared supertype, and no field records which constructor ran, so an instanceof check on a
 * field's concrete type is the only way to tell the layouts apart.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import binding.LayoutBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.QuateTorPointsView;
import com.fentedex.yijianchengpian.widgets.QuateTorConvertProgressBar;
import com.fentedex.yijianchengpian.widgets.QuateTorHistoryToolbar;
import com.fentedex.yijianchengpian.widgets.QuateTorPicStyleConfigWidget;
import com.fentedex.yijianchengpian.widgets.QuateTorPicStyleSelectWidget;

public final class PageContentBinding implements LayoutBinding {

  /**
   * A ConstraintLayout from the first constructor, a RelativeLayout from the second.
   */
  public final ViewGroup pageContent;

  /**
   * A QuateTorHistoryToolbar from the first constructor or a QuateTorPicStyleConfigWidget from the
   * second; both fit the FrameLayout type.
   */
  public final FrameLayout styleConfigWidget;

  /**
   * A QuateTorConvertProgressBar or a QuateTorPicStyleSelectWidget, depending on the constructor.
   */
  public final FrameLayout styleSelectWidget;

  /**
   * A CardView in the first layout, a QuateTorPointsView in the second.
   */
  public final FrameLayout pointsView;

  public final ImageView imageView9;

  public final View taskInputLayout;

  /**
   * An ImageView in the first layout, a CheckBox in the second.
   */
  public final View imageView10;

  public final ConstraintLayout taskManagerLayout;

  public final LinearLayout menuLayoutContainer;

  /**
   * An ImageView in the first layout and an EditText in the second, so reading text needs a type
   * check.
   */
  public final View inputView;

  public final ImageView createTaskButton;

  /**
   * A LottieAnimationView in the first layout, a LinearLayout in the second.
   */
  public final View imageView8;

  /**
   * A constraint Group in the first layout, a LinearLayout in the second.
   */
  public final View textView;

  public final RecyclerView taskRecyclerView;

  public final TextView textView2;

  public final TextView textView4;

  /**
   * Filled from the textView5 argument by the second constructor.
   */
  public final View view2;

  public final View view3;

  public PageContentBinding(
      ConstraintLayout taskManagerLayout,
      QuateTorHistoryToolbar styleConfigWidget,
      QuateTorConvertProgressBar styleSelectWidget,
      CardView pointsView,
      ConstraintLayout pageContent,
      ImageView imageView9,
      ImageView createTaskButton,
      ImageView imageView10,
      ImageView inputView,
      LinearLayout menuLayoutContainer,
      LottieAnimationView imageView8,
      Group textView,
      RecyclerView taskRecyclerView,
      TextView textView2,
      TextView textView4,
      TextView view2,
      TextView view3,
      View taskInputLayout) {
    this.taskManagerLayout = taskManagerLayout;
    this.styleConfigWidget = styleConfigWidget;
    this.styleSelectWidget = styleSelectWidget;
    this.pointsView = pointsView;
    this.pageContent = pageContent;
    this.imageView9 = imageView9;
    this.createTaskButton = createTaskButton;
    this.imageView10 = imageView10;
    this.inputView = inputView;
    this.menuLayoutContainer = menuLayoutContainer;
    this.imageView8 = imageView8;
    this.textView = textView;
    this.taskRecyclerView = taskRecyclerView;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.view2 = view2;
    this.view3 = view3;
    this.taskInputLayout = taskInputLayout;
  }

  public PageContentBinding(
      RelativeLayout pageContent,
      QuateTorPicStyleConfigWidget styleConfigWidget,
      QuateTorPicStyleSelectWidget styleSelectWidget,
      QuateTorPointsView pointsView,
      ImageView imageView9,
      View taskInputLayout,
      CheckBox imageView10,
      ConstraintLayout taskManagerLayout,
      LinearLayout menuLayoutContainer,
      EditText inputView,
      ImageView createTaskButton,
      LinearLayout imageView8,
      LinearLayout textView,
      RecyclerView taskRecyclerView,
      TextView textView2,
      TextView textView4,
      View textView5,
      View view3) {
    this.pageContent = pageContent;
    this.styleConfigWidget = styleConfigWidget;
    this.styleSelectWidget = styleSelectWidget;
    this.pointsView = pointsView;
    this.imageView9 = imageView9;
    this.taskInputLayout = taskInputLayout;
    this.imageView10 = imageView10;
    this.taskManagerLayout = taskManagerLayout;
    this.menuLayoutContainer = menuLayoutContainer;
    this.inputView = inputView;
    this.createTaskButton = createTaskButton;
    this.imageView8 = imageView8;
    this.textView = textView;
    this.taskRecyclerView = taskRecyclerView;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.view2 = textView5;
    this.view3 = view3;
  }

}
