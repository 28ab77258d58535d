/*
 * Holds the second goods widget's four views as final references set once by the constructor, and
 * implements LayoutBinding. Unlike QuateTorGoodsWidgetBinding it has no protocol check box and no
 * rolling price. Its one price line is a plain TextView, and its pay-type selector is the V2
 * container.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.yijianchengpian.widgets.QuateTorPayTypeContainerV2;

import binding.LayoutBinding;

/** Views of ai_box_goods_widget_v2: pay-type selector, goods list and the subscription price line. */
public final class QuateTorGoodsWidgetV2Binding implements LayoutBinding {

  public final ConstraintLayout rootView;

  public final QuateTorPayTypeContainerV2 payTypeContainer;

  public final RecyclerView rvVipPrice;

  public final TextView priceText;

  public QuateTorGoodsWidgetV2Binding(
      ConstraintLayout rootView,
      QuateTorPayTypeContainerV2 payTypeContainer,
      RecyclerView rvVipPrice,
      TextView priceText) {
    this.rootView = rootView;
    this.payTypeContainer = payTypeContainer;
    this.rvVipPrice = rvVipPrice;
    this.priceText = priceText;
  }

}
