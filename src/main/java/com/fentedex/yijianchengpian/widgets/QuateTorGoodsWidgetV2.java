/*
 * Shows a horizontal strip of goods with a payment type choice and reports the chosen item to a
 * GoodsCallback. bindGoodsList must run first. It selects the first item, finds the agreement
 * item, sets the price text and payment panel, creates the adapter and notifies the listener.
 * After that, checkbox clicks in the list reach onItemChildClick. That method moves the selection,
 * repeats the same price-or-payment switch for the new item and notifies the listener again.
 * payTypeContainer is shared by both paths and holds the value getVipPayType returns.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.R;

import java.util.List;

import app.adapter.ItemViewHolder;
import app.ui.binding.QuateTorGoodsWidgetV2Binding;
import app.goods.GoodsCallback;
import app.ui.misc.GoodsGridAdapter;
import views.ViewFinder;

public class QuateTorGoodsWidgetV2 extends FrameLayout implements ItemViewHolder.OnItemChildClickListener {

    public GoodsGridAdapter goodsAdapter;
    public QuateTorPayTypeContainerV2 payTypeContainer;

    /**
     * Must be set before bindGoodsList if the listener is to receive the initial selection.
     */
    public GoodsCallback goodsSelectListener;

    public RecyclerView recyclerView;
    public final Context context;
    public GoodsEntity firstGoodsEntity;
    public GoodsEntity selectedGoodsEntity;
    /**
     * Last list item whose isAgreement is 1. It is not cleared at the start of bindGoodsList, so a
     * list without such an item keeps the one found by an earlier call.
     */
    public GoodsEntity agreementGoodsEntity;
    public QuateTorGoodsWidgetV2Binding binding;

    public QuateTorGoodsWidgetV2(@NonNull Context context) {
        this(context, null);
    }

    public QuateTorGoodsWidgetV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorGoodsWidgetV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) ContextToastHelper.checkNotNull(context);
        View view = LayoutInflater.from(this.context).inflate(R.layout.ai_box_goods_widget_v2, this, false);
        int missingId = R.id.pay_type_container;
        QuateTorPayTypeContainerV2 payContainer = (QuateTorPayTypeContainerV2) ViewFinder.findChildViewById(R.id.pay_type_container, view);
        if (payContainer != null) {
            missingId = R.id.rv_vip_price;
            RecyclerView rvVipPrice = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_vip_price, view);
            if (rvVipPrice != null) {
                missingId = R.id.tv_price;
                TextView tvPrice = (TextView) ViewFinder.findChildViewById(R.id.tv_price, view);
                if (tvPrice != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    binding = new QuateTorGoodsWidgetV2Binding(
                            layout,
                            payContainer,
                            rvVipPrice,
                            tvPrice
                    );
                    recyclerView = rvVipPrice;
                    payTypeContainer = payContainer;
                    addView(layout);
                    return;
                }
            }
        }
        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }


    public void bindGoodsList(List<GoodsEntity> list) {
        // The list must not be empty: get(0) throws for an empty list.
        selectedGoodsEntity = list.get(0);
        UserManage.isNewUser();
        // Later agreement items overwrite earlier ones; for flags 0, 1, 1 the third entry becomes
        // agreementGoodsEntity.
        for (int i = 0, len = list.size(); i < len; i++) {
            GoodsEntity entity = list.get(i);
            boolean isAgreement = entity.isAgreement == 1;
            if (i == 0) {
                firstGoodsEntity = entity;
            }
            if (isAgreement) {
                agreementGoodsEntity = entity;
            }
        }
        goodsAdapter = new GoodsGridAdapter(context, false);
        if (agreementGoodsEntity != null) {
            // The cast drops any fraction from the price before it fills the vip_price format
            // string.
            binding.priceText.setText(context.getString(R.string.vip_price, (int) agreementGoodsEntity.price));
            // This whole switch runs only when some item needs an agreement; otherwise the price
            // text and payment panel keep their inflated visibility.
            boolean isAgreement = selectedGoodsEntity.isAgreement == 1;
            if (isAgreement) {
                binding.payTypeContainer.setVisibility(View.GONE);
                binding.priceText.setVisibility(View.VISIBLE);
                // An agreement item hides the payment choice and fixes the pay type to ali.
                payTypeContainer.setPayType("ali");
            } else {
                //不需要协议
                binding.priceText.setVisibility(View.GONE);
                binding.payTypeContainer.setVisibility(View.VISIBLE);
                QuateTorPayTypeContainerV2 container = payTypeContainer;
                // Copies the pay type from the checked box; if neither box is checked, payType
                // keeps its earlier value.
                if (container.aliCheckBox.isChecked()) {
                    container.payType = "ali";
                } else if (container.wechatCheckBox.isChecked()) {
                    container.payType = "wechat";
                }
            }
        }

        // Fires before the adapter is attached, passing the first list item.
        if (goodsSelectListener != null) {
            goodsSelectListener.onGoodsChosen(selectedGoodsEntity);
        }

        goodsAdapter.replaceItems(list);
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Registers this widget with the adapter as the target of its item callbacks.
        goodsAdapter.itemLongClickCallback = this;
    }

    /**
     * Only usable after bindGoodsList has created goodsAdapter; before that goodsAdapter is null.
     */
    public ItemViewHolder getFirstGoodHolder(){
        return goodsAdapter.viewHolders.get(0);
    }

    public GoodsEntity getFirstGoodsEntity() {
        return firstGoodsEntity;
    }

    public GoodsEntity getSelectedGoodsEntity() {
        return selectedGoodsEntity;
    }

    public String getVipPayType() {
        return payTypeContainer.getPayType();
    }

    @Override
    public void onItemChildClick(ItemViewHolder viewHolder, View view, Object o, int position) {
        GoodsEntity entity = (GoodsEntity) o;
        // Only checkbox clicks change the selection; clicks on other child views are ignored.
        if (view instanceof CheckBox) {
            // The new position is stored on the adapter and every row is redrawn.
            goodsAdapter.selectedPosition = position;
            goodsAdapter.notifyDataSetChangedOnMain();
            selectedGoodsEntity = entity;
            // Unlike in bindGoodsList, this switch runs whether or not agreementGoodsEntity was
            // found.
            boolean isAgreement = selectedGoodsEntity.isAgreement == 1;
            if (isAgreement) {
                binding.payTypeContainer.setVisibility(View.GONE);
                binding.priceText.setVisibility(View.VISIBLE);
                payTypeContainer.setPayType("ali");
            } else {
                //不需要协议
                binding.priceText.setVisibility(View.GONE);
                binding.payTypeContainer.setVisibility(View.VISIBLE);
                QuateTorPayTypeContainerV2 container = payTypeContainer;
                if (container.aliCheckBox.isChecked()) {
                    container.payType = "ali";
                } else if (container.wechatCheckBox.isChecked()) {
                    container.payType = "wechat";
                }
            }
            if (goodsSelectListener != null) {
                goodsSelectListener.onGoodsChosen(entity);
            }
        }
    }

    public void setOnGoodsSelectListener(GoodsCallback listener) {
        this.goodsSelectListener = listener;
    }


    public void setWxPayState(boolean isChecked) {
        payTypeContainer.setWxPayState(isChecked);
    }
}
