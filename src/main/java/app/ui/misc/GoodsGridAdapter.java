/*
 * Binds membership purchase options in a grid where the first cell uses a featured layout with an
 * animated price and the rest use a plain layout. Each bind fills period text, struck-through
 * original price, bonus points and current price from a GoodsEntity. It also checks the box of
 * selectedPosition and records the holder by position in viewHolders, so callers can reach bound
 * rows later. Text under the price can depend on UserManage state: the attribution flag and
 * whether the VIP page animation has already been played.
 */
package app.ui.misc;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.R;
import com.yy.mobile.rollingtextview.RollingTextView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;
import rolling.DefaultCharStrategy;

public class GoodsGridAdapter extends BaseRecyclerAdapter<GoodsEntity> {
    public final Context context;
    /**
     * When true, the first cell shows the real price at once instead of starting from the original
     * price.
     */
    public final boolean showVipPrice;
    /**
     * Index whose checkbox is shown as checked. It starts on the first, featured item.
     */
    public int selectedPosition = 0;
    /**
     * Position-to-holder map. A rebind of the same position replaces the older holder.
     */
    public SparseArray<ItemViewHolder> viewHolders;

    public GoodsGridAdapter(Context context, boolean showVipPrice) {
        super(context);
        this.context = (Context) androidx.activity.ContextToastHelper.checkNotNull(context);
        this.showVipPrice = showVipPrice;
        this.viewHolders = new SparseArray<>();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only position 0 gets view type 0, which picks the year layout. Every other position
        // picks the month layout.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_year_vip : R.layout.item_mouth_vip;
    }

    @Override
    public void onBindItem(ItemViewHolder itemHolder, GoodsEntity entity, int position) {

        // Recorded before binding so that viewHolders always points at the holder showing this
        // position.
        this.viewHolders.put(position, itemHolder);
        CheckBox cbChose = (CheckBox) itemHolder.findView(R.id.cb_vip_group);
        ImageView ivTag = (ImageView) itemHolder.findView(R.id.iv_tag);
        TextView tvGoodsPeriod = (TextView) itemHolder.findView(R.id.tv_goods_period);
        TextView tvGoodsOldPrice = (TextView) itemHolder.findView(R.id.tv_goods_old_price);
        View tvGoodsPrice = itemHolder.findView(R.id.tv_goods_price);
        TextView tvGoodsPoints = (TextView) itemHolder.findView(R.id.tv_goods_points);
        cbChose.setChecked(position == this.selectedPosition);

        String s = this.context.getString(R.string.like_prices, String.valueOf((int) entity.oPrice));
        tvGoodsOldPrice.setText(s);
        SpannableString originalPrice = new SpannableString("");
        originalPrice = new SpannableString(tvGoodsOldPrice.getText().toString());
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // A string always contains itself at index 0, so start is 0 and the span below strikes
        // through the whole price string.
        int start = s.indexOf(s);
        if (start != -1) {
            originalPrice.setSpan(strikethroughSpan, start, start + s.length(), 17);
        }

        tvGoodsOldPrice.setText(originalPrice);
        int period = entity.period;
        int periodType = entity.periodType;
        tvGoodsOldPrice.setVisibility(View.VISIBLE);
        // Period text is chosen by periodType. A periodType outside 1 to 4 leaves the period text
        // as the recycled view had it.
        if (periodType == 4) {
            tvGoodsPeriod.setText(R.string.tv_permanent_text);
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.mipmap.pay_zdrgm_tips);
        } else {

            ivTag.setVisibility(View.GONE);
            if (periodType == 3) {
                tvGoodsPeriod.setText(R.string.tv_half_month_text);
                // Position 0 gets the year tag only when the user is on the attribution path;
                // otherwise the tag stays hidden from the line above.
                if (UserManage.isAttributionWay() && position == 0) {
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.mipmap.pay_zdrgm_tips_year);
                }
            } else if (periodType == 2) {
                // Within periodType 2, a period of 3 reads as quarterly and any other value as
                // monthly.
                if (period == 3) {
                    tvGoodsPeriod.setText(R.string.tv_quarterly_member_text);
                } else {
                    tvGoodsPeriod.setText(R.string.tv_month_text);
                }
            } else if (periodType == 1) {
                // Within periodType 1, a period of 3 shows the days text and a period of 7 or more
                // shows the week text.
                if (period < 7) {
                    tvGoodsPeriod.setText(R.string.tv_days3_text);
                } else {
                    tvGoodsPeriod.setText(R.string.tv_week_text);
                }
            }
            // Agreement items replace the struck original price with a fixed "￥198". The span 0..4
            // covers exactly those four characters. This branch never runs when periodType is 4.
            if (entity.isAgreement == 1) {
                SpannableString spannableContinueDiscount = new SpannableString("");
                String oPrice = "￥" + 198;
                spannableContinueDiscount = new SpannableString(oPrice);
                StrikethroughSpan strikethroughSpan1 = new StrikethroughSpan();
                spannableContinueDiscount.setSpan(strikethroughSpan1, 0, 4, 17);
                tvGoodsOldPrice.setText(spannableContinueDiscount);
            }
        }
        String points = this.context.getString(R.string.give_points, String.valueOf(entity.points));

        tvGoodsPoints.setText(points);
        if (position == 0) {
            // Position 0 uses the year layout, whose price view must be a RollingTextView for this
            // cast to work. Other positions cast it to a plain TextView.
            final RollingTextView rollingTextView = (RollingTextView) tvGoodsPrice;
            boolean hadVipPageAnim = UserManage.getUserBean().hadVipPageAnim;
            rollingTextView.setCharStrategy(new DefaultCharStrategy());
            // Show the original price first so the page animation can roll down to the real price
            if (!hadVipPageAnim && !this.showVipPrice) {
                rollingTextView.setText(String.valueOf((int) entity.oPrice));
            } else {
                // String.valueOf(19.0) is "19.0", which splits into "19" and "0" and shows "19".
                // For 19.9 the last part is "9", so the full "19.9" is shown.
                String[] p = String.valueOf(entity.price).split("\\.");
                if (p[p.length - 1].equals("0")) {
                    rollingTextView.setText(String.valueOf((int) entity.price));
                } else {
                    rollingTextView.setText(String.valueOf(entity.price));
                }

            }
        } else {
            TextView tvTextPrice = (TextView) tvGoodsPrice;
            String[] p = String.valueOf(entity.price).split("\\.");
            if (p[p.length - 1].equals("0")) {
                tvTextPrice.setText(String.valueOf((int) entity.price));
            } else {
                tvTextPrice.setText(String.valueOf(entity.price));
            }

        }



        // Only the last cell has its layout params replaced, with zero margins and the root view's
        // width and height.
        if (position == this.getItemCount() - 1) {
            ViewGroup.LayoutParams params = itemHolder.itemView.getRootView().getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(params.width, params.height);
            marginParams.setMargins(0, 0, 0, 0);
            itemHolder.itemView.setLayoutParams(marginParams);
        }

        // Hands the checkbox, entity and position to the base adapter's click binding, so the
        // checkbox is the tap target.
        this.bindHolderClick(itemHolder, cbChose, entity, position);


    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

}
