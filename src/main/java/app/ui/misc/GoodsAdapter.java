/*
 * Binds one membership product per row: a selection checkbox, a struck-through original price, a
 * period label, the current price and the gift points. selectedPosition, inherited from
 * GoodsGridAdapter, decides which checkbox is checked. The checkbox tap is bound through
 * bindHolderClick with the product and its position. The last row gets new layout params with zero
 * margins.
 */
package app.ui.misc;

import com.fentedex.yijianchengpian.R;
import android.view.View;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.utils.ViewSizeUtils;

import androidx.activity.ContextToastHelper;
import app.adapter.ItemViewHolder;

public final class GoodsAdapter extends GoodsGridAdapter {
    public final Context context;

    public GoodsAdapter(Context context) {
        super(context, true);
        this.context = (Context) ContextToastHelper.checkNotNull(context);
    }

    @Override
    public final void onBindItem(ItemViewHolder itemViewHolder, GoodsEntity goodsEntity, int i) {
        CheckBox checkBox = (CheckBox) itemViewHolder.getView(R.id.vip_cb_agree);
        ImageView imageView = (ImageView) itemViewHolder.getView(R.id.vip_iv_goods_tag);
        TextView textView = (TextView) itemViewHolder.getView(R.id.vip_tv_gift_points);
        TextView textView2 = (TextView) itemViewHolder.getView(R.id.vip_tv_price_unit);
        TextView textView3 = (TextView) itemViewHolder.getView(R.id.vip_tv_rolling_price);
        TextView textView4 = (TextView) itemViewHolder.getView(R.id.vip_tv_vip_type);
        checkBox.setChecked(i == this.selectedPosition);
        // The original price is cast to int before formatting, so 199.9 appears as 199.
        textView2.setText(this.context.getString(R.string.format_rmb_num, new Object[]{String.valueOf((int) goodsEntity.oPrice)}));
        String originalPriceText = textView2.getText().toString();
        new SpannableString("");
        SpannableString spannableString = new SpannableString(originalPriceText);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // Searching the text within itself gives index 0, so the strikethrough covers the whole
        // original price.
        int indexOf = originalPriceText.indexOf(originalPriceText);
        if (indexOf != -1) {
            spannableString.setSpan(strikethroughSpan, indexOf, originalPriceText.length() + indexOf, 17);
        }
        textView2.setText(spannableString);
        int period = goodsEntity.period;
        int periodType = goodsEntity.periodType;
        textView2.setVisibility(View.VISIBLE);
        // periodType picks the label. 4 shows the permanent text and the tag image, and 3 shows
        // the half-month text. 2 shows the quarterly text when period is 3, otherwise the monthly
        // text. 1 shows the three-day text below 7, otherwise the weekly text. Other types leave
        // the label unchanged. Example: type 1 with period 7 shows the weekly text.
        if (periodType == 4) {
            textView.setText(R.string.tv_permanent_text);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.pay_zdrgm_tips);
            imageView.setVisibility(View.VISIBLE);
        } else {
            textView2.setVisibility(View.VISIBLE);
            // Non-permanent rows hide the tag image, so a reused view does not keep it.
            imageView.setVisibility(View.GONE);
            if (periodType == 3) {
                textView.setText(R.string.tv_half_month_text);
            } else if (periodType == 2) {
                if (period == 3) {
                    textView.setText(R.string.tv_quarterly_member_text);
                } else {
                    textView.setText(R.string.tv_month_text);
                }
            } else if (periodType == 1) {
                if (period < 7) {
                    textView.setText(R.string.tv_days3_text);
                } else {
                    textView.setText(R.string.tv_week_text);
                }
            }
            // For agreement products the original price is replaced with the plain text "198",
            // which also drops the strikethrough span.
            if (goodsEntity.isAgreement == 1) {
                textView2.setText("198");
            }
        }
        // Show whole prices without a trailing ".0"
        String[] split = String.valueOf(goodsEntity.price).split("\\.");
        // Example: a price of 29.0 splits into "29" and "0" and is shown as 29, while 29.9 keeps
        // its decimal.
        if (split[split.length - 1].equals("0")) {
            textView3.setText(String.valueOf((int) goodsEntity.price));
        } else {
            textView3.setText(String.valueOf(goodsEntity.price));
        }
        textView4.setText(this.context.getString(R.string.give_points, new Object[]{String.valueOf(goodsEntity.points)}));
        // Only the last row has its params replaced: the width and height are copied from the root
        // view's params, and all margins are 0.
        if (i == this.getItemCount() - 1) {
            ViewGroup.LayoutParams rootParams = itemViewHolder.itemView.getRootView().getLayoutParams();
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(rootParams.width, rootParams.height);
            ViewSizeUtils.dpToPx(8);
            layoutParams.setMargins(0, 0, 0, 0);
            itemViewHolder.itemView.setLayoutParams(layoutParams);
        }
        bindHolderClick(itemViewHolder, checkBox, goodsEntity, i);
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.item_goods_agreement;
    }
}
