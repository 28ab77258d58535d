package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.yijianchengpian.widgets.QuateTorPayTypeContainerV2;

import binding.LayoutBinding;

/**
 * Views of ai_box_goods_widget_v3. Its one text line (tv_price) carries the subscription protocol
 * text with the price, so priceText and protocolText are the same view.
 */
public final class QuateTorGoodsWidgetV3Binding implements LayoutBinding {

  public final ConstraintLayout rootView;

  public final QuateTorPayTypeContainerV2 payTypeContainer;

  public final RecyclerView rvVipPrice;

  public final TextView priceText;

  public final TextView protocolText;

  public QuateTorGoodsWidgetV3Binding(
      ConstraintLayout rootView,
      QuateTorPayTypeContainerV2 payTypeContainer,
      RecyclerView rvVipPrice,
      TextView priceText) {
    this.rootView = rootView;
    this.payTypeContainer = payTypeContainer;
    this.rvVipPrice = rvVipPrice;
    this.priceText = priceText;
    this.protocolText = priceText;
  }

}
