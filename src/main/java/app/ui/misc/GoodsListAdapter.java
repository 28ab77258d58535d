/*
 * Binds purchase options as a vertical list, with the first row on a highlighted layout and the
 * rest on a normal one. Each bind reads a GoodsEntity and fills period text, a struck-through
 * original price, bonus points and the price with its decimal removed when whole. It checks the
 * box at selectedPosition and records each holder by position in viewHolders.
 */
package app.ui.misc;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.utils.ViewSizeUtils;
import com.fentedex.yijianchengpian.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

public final class GoodsListAdapter extends BaseRecyclerAdapter {
    public final Context context;
    public int selectedPosition = 0;
    public SparseArray<ItemViewHolder> viewHolders;

    public GoodsListAdapter(Context context) {
        super(context);
        this.context = (Context) androidx.activity.ContextToastHelper.checkNotNull(context);
        this.viewHolders = new SparseArray<>();
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 is type 0, the hot layout; every later position is type 1, the normal layout.
        return position == 0 ? 0 : 1;
    }

    @Override
    public final int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_goods_hot : R.layout.item_goods_normal;
    }

    @Override
    public final void onBindItem(ItemViewHolder itemHolder, Object item, int position) {
        GoodsEntity entity = (GoodsEntity) item;
        // Later binds of the same position overwrite the stored holder.
        this.viewHolders.put(position, itemHolder);

        CheckBox cbChose = (CheckBox) itemHolder.findView(R.id.cb_goods_chose);
        TextView tvGoodsOldPrice = (TextView) itemHolder.findView(R.id.tv_goods_old_price);
        TextView tvGoodsPeriod = (TextView) itemHolder.findView(R.id.tv_goods_period);
        TextView tvGoodsPrice = (TextView) itemHolder.findView(R.id.tv_goods_price);
        TextView tvGoodsPoints = (TextView) itemHolder.findView(R.id.tv_goods_points);
        cbChose.setChecked(position == this.selectedPosition);

        String s = this.context.getString(R.string.like_prices, String.valueOf((int) entity.oPrice));
        tvGoodsOldPrice.setText(s);
        SpannableString originalPrice = new SpannableString("");
        originalPrice = new SpannableString(tvGoodsOldPrice.getText().toString());
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // Always 0, because a string is found in itself at index 0, so the whole "like prices"
        // text is struck through.
        int start = s.indexOf(s);
        if (start != -1) {
            originalPrice.setSpan(strikethroughSpan, start, start + s.length(), 17);
        }

        tvGoodsOldPrice.setText(originalPrice);
        int period = entity.period;
        int periodType = entity.periodType;
        tvGoodsOldPrice.setVisibility(View.VISIBLE);
        // Any periodType other than 1 to 4 leaves the period text unchanged from the recycled row.
        // In type 2, period 3 is quarterly and anything else monthly. In type 1, under 7 gives the
        // days text and 7 or more the week text.
        if (periodType == 4) {
            tvGoodsPeriod.setText(R.string.tv_permanent_text);
        } else if (periodType == 3) {
            tvGoodsPeriod.setText(R.string.tv_half_month_text);
        } else if (periodType == 2) {
            if (period == 3) {
                tvGoodsPeriod.setText(R.string.tv_quarterly_member_text);
            } else {
                tvGoodsPeriod.setText(R.string.tv_month_text);
            }
        } else if (periodType == 1) {
            if (period < 7) {
                tvGoodsPeriod.setText(R.string.tv_days3_text);
            } else {
                tvGoodsPeriod.setText(R.string.tv_week_text);
            }
        }

        String points = this.context.getString(R.string.give_points, String.valueOf(entity.points));
        tvGoodsPoints.setText(points);
        // Drop the decimal part when the price is a whole number
        String[] p = String.valueOf(entity.price).split("\\.");
        // Example: 29.0 becomes "29", while 29.5 stays "29.5".
        if (p[p.length - 1].equals("0")) {
            tvGoodsPrice.setText(String.valueOf((int) entity.price));
        } else {
            tvGoodsPrice.setText(String.valueOf(entity.price));
        }


        // Only the final row gets fresh layout params with all margins zero, sized from the root
        // view's params.
        if (position == this.getItemCount() - 1) {
            ViewGroup.LayoutParams params = itemHolder.itemView.getRootView().getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(params.width, params.height);
            ViewSizeUtils.dpToPx(8);
            marginParams.setMargins(0, 0, 0, 0);
            itemHolder.itemView.setLayoutParams(marginParams);
        }

        // Routes taps on the checkbox for this entity and position through the base adapter's
        // click handling.
        this.bindHolderClick(itemHolder, cbChose, entity, position);


    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

}
