/*
 * Offers the same goods and payment picker as a horizontal list, but without a binding step of its
 * own: the adapters, goods list and forever item are public fields that nothing in this class
 * assigns. The constructor only inflates the layout, checks three required views, and keeps the
 * list and the payment container. Checkbox clicks that reach onItemChildClick move the selection
 * on whichever adapter is present. They then switch between price text and payment choice by the
 * item's agreement flag and report the item to the listener.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.yijianchengpian.R;

import java.util.List;

import app.adapter.ItemViewHolder;
import app.ui.binding.QuateTorGoodsWidgetV3Binding;
import app.goods.GoodsCallback;
import app.ui.misc.GoodsAdapter;
import app.ui.misc.GoodsListAdapter;
import views.ViewFinder;

public class QuateTorGoodsWidgetV3 extends FrameLayout implements ItemViewHolder.OnItemChildClickListener {

    /**
     * Neither adapter is created here; setSelectedPosition uses whichever one callers have
     * assigned.
     */
    public GoodsAdapter goodsAdapter;
    public GoodsListAdapter goodsListAdapter;
    public QuateTorPayTypeContainerV2 payTypeContainer;
    public List<GoodsEntity> goodsList;
    public GoodsCallback goodsSelectListener;
    public final Context context;
    /**
     * Returned by getForeverGoodsEntity; this class never writes it.
     */
    public GoodsEntity foreverGoodsEntity;
    public GoodsEntity selectedGoodsEntity;
    public GoodsEntity agreementGoodsEntity;
    public QuateTorGoodsWidgetV3Binding binding;
    public RecyclerView recyclerView;

    public QuateTorGoodsWidgetV3(@NonNull Context context) {
        this(context, null);
    }

    public QuateTorGoodsWidgetV3(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorGoodsWidgetV3(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) ContextToastHelper.checkNotNull(context);
        View view = LayoutInflater.from(this.context).inflate(R.layout.ai_box_goods_widget_v3, this, false);
        // missingId is updated before each lookup, so the exception names the first view not
        // found, for example rv_vip_price when only pay_type_container was found.
        int missingId = R.id.pay_type_container;
        QuateTorPayTypeContainerV2 payContainer = (QuateTorPayTypeContainerV2) ViewFinder.findChildViewById(R.id.pay_type_container, view);
        if (payContainer != null) {
            missingId = R.id.rv_vip_price;
            RecyclerView rvVipPrice = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_vip_price, view);
            if (rvVipPrice != null) {
                missingId = R.id.tv_price;
                TextView priceText = (TextView) ViewFinder.findChildViewById(R.id.tv_price, view);
                if (priceText != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    binding = new QuateTorGoodsWidgetV3Binding(
                            layout,
                            payContainer,
                            rvVipPrice,
                            priceText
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

    /**
     * goodsListAdapter takes precedence: when both adapters are set, only it is updated, and when
     * neither is set, the call does nothing.
     */
    public void setSelectedPosition(int position) {
        if (goodsListAdapter != null) {
            goodsListAdapter.selectedPosition = position;
            goodsListAdapter.notifyDataSetChangedOnMain();
        } else {
            if (goodsAdapter != null) {
                goodsAdapter.selectedPosition = position;
                goodsAdapter.notifyDataSetChangedOnMain();
            }
        }
    }

    public GoodsEntity getForeverGoodsEntity() {
        return foreverGoodsEntity;
    }

    public GoodsEntity getSelectedGoodsEntity() {
        return selectedGoodsEntity;
    }

    /**
     * Reads the pay type held by the container, which the click handling below keeps in step with
     * the selected item.
     */
    public String getVipPayType() {
        return payTypeContainer.getPayType();
    }

    @Override
    public void onItemChildClick(ItemViewHolder viewHolder, View view, Object o, int position) {
        GoodsEntity entity = (GoodsEntity) o;
        // Only checkbox clicks select; the position goes to the adapter and the entity to
        // selectedGoodsEntity.
        if (view instanceof CheckBox) {
            setSelectedPosition(position);
            selectedGoodsEntity = entity;
            boolean isAgreement = selectedGoodsEntity.isAgreement == 1;
            // An agreement item shows the price text, hides the payment choice and forces the pay
            // type to ali.
            if (isAgreement) {
                binding.priceText.setVisibility(View.VISIBLE);
                payTypeContainer.setVisibility(View.GONE);
                payTypeContainer.setPayType("ali");
            } else {
                //不需要协议
                binding.priceText.setVisibility(View.GONE);
                payTypeContainer.setVisibility(View.VISIBLE);
                QuateTorPayTypeContainerV2 container = payTypeContainer;
                // Syncs payType from whichever box is checked, testing ali first; with neither
                // checked, the previous value stays.
                if (container.aliCheckBox.isChecked()) {
                    container.payType = "ali";
                } else if (container.wechatCheckBox.isChecked()) {
                    container.payType = "wechat";
                }
            }
            // The listener receives the same entity that is now stored as the selection.
            if (goodsSelectListener != null) {
                goodsSelectListener.onGoodsChosen(selectedGoodsEntity);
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
