/*
 * Holds the goods widget's views as final references set once by the constructor, and implements
 * LayoutBinding so it can be passed wherever that interface is expected. The price is held in two
 * views: rollingTvPriceForever, a RollingTextView, and the plain TextView tvPrice.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.yijianchengpian.widgets.QuateTorPayTypeContainer;
import com.yy.mobile.rollingtextview.RollingTextView;

import binding.LayoutBinding;

/** Views of ai_box_goods_widget. */
public final class QuateTorGoodsWidgetBinding implements LayoutBinding {

  public final ConstraintLayout rootView;

  public final QuateTorPayTypeContainer payTypeContainer;

  public final CheckBox cbProtocol;

  public final RecyclerView rvVipPrice;

  public final RollingTextView rollingTvPriceForever;

  public final TextView tvTitle;

  public final TextView tvPrice;

  public final TextView tvNote;

  /**
   * The arguments map one to one onto the fields in declaration order. tvTitle, tvPrice and tvNote
   * share a type, so swapping them compiles but binds the wrong text.
   */
  public QuateTorGoodsWidgetBinding(
      ConstraintLayout rootView,
      QuateTorPayTypeContainer payTypeContainer,
      CheckBox cbProtocol,
      RecyclerView rvVipPrice,
      RollingTextView rollingTvPriceForever,
      TextView tvTitle,
      TextView tvPrice,
      TextView tvNote) {
    this.rootView = rootView;
    this.payTypeContainer = payTypeContainer;
    this.cbProtocol = cbProtocol;
    this.rvVipPrice = rvVipPrice;
    this.rollingTvPriceForever = rollingTvPriceForever;
    this.tvTitle = tvTitle;
    this.tvPrice = tvPrice;
    this.tvNote = tvNote;
  }

}
