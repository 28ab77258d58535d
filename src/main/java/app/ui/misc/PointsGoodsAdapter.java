/*
 * Recycler adapter for a list of point packages, each showing its points, its price to one decimal
 * and a per-point rate line. selectedIndex, 0 by default, decides which checkbox is ticked, and
 * only the first item shows the popular badge. Items strictly between the first and last get a
 * dp_4 right margin, while the first and last get none. Taps go to the base class's
 * bindHolderClick together with the checkbox.
 */
package app.ui.misc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

import com.fentedex.baselib.entities.PointsGoodsEntity;
import com.fentedex.yijianchengpian.R;

import java.util.Locale;

/**
 * 选择充值金额适配器
 */
public final class PointsGoodsAdapter extends BaseRecyclerAdapter {

    public int selectedIndex = 0;

    public final Context context;

    public PointsGoodsAdapter(Context context) {
        super(context);
        this.context = (Context) ContextToastHelper.checkNotNull(context);
    }

    @Override
    public int[] getItemMargins() {
        return new int[]{};
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_points_goods_layout;
    }

    @Override
    public void onBindItem(ItemViewHolder holder, Object bean, int position) {
        PointsGoodsEntity entity = (PointsGoodsEntity) bean;
        ImageView popularImageView = (ImageView) holder.findView(R.id.popularImageView);
        CheckBox checkBox = (CheckBox) holder.findView(R.id.checkbox);
        TextView pointsText = (TextView) holder.findView(R.id.pointsText);
        TextView priceText = (TextView) holder.findView(R.id.priceText);
        TextView descText = (TextView) holder.findView(R.id.descText);

        int points = entity.points;
        float price = entity.price;

        // Only position 0 carries the popular badge.
        if (position > 0) {
            popularImageView.setVisibility(View.GONE);
        } else {
            popularImageView.setVisibility(View.VISIBLE);
        }
        checkBox.setChecked(selectedIndex == position);
        // Locale.CHINA keeps '.' as the decimal separator whatever the device locale.
        priceText.setText(String.format(Locale.CHINA, "%.1f", price));

        // The price is rounded to a whole number before dividing by points, e.g. price 6.8 with 70
        // points gives 7 / 70 = 0.1, shown as "0.100". With 0 points the float division gives
        // Infinity or NaN instead of throwing.
        float scoreRange = ((float) Math.round(price) / points);
        String rateRange = String.format(Locale.CHINA, "%.3f", scoreRange);

        pointsText.setText(context.getString(R.string.points_dynamic_text, points));
        descText.setText(context.getString(R.string.points_desc_text, rateRange));

        ViewGroup.LayoutParams param = holder.itemView.getLayoutParams();
        // Fresh params keep only width and height from the old ones, so every bind sets the
        // margins anew instead of inheriting a recycled view's.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(param.width, param.height);
        // With 4 items, positions 1 and 2 get the right margin while 0 and 3 get none.
        if (position > 0 && position < getItemCount() - 1) {
            params.setMargins(0, 0, getDimensionPixels(R.dimen.dp_4), 0);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        holder.itemView.setLayoutParams(params);

        bindHolderClick(holder, checkBox, entity, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }
}
