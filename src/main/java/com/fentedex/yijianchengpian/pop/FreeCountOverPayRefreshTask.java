/*
 * Runnable that fills a pay popup's goods widget with a product list and attaches the matching
 * adapter. It re-enables the pay button, passes the WeChat pay state through and builds a
 * reordered list. That list keeps only agreement goods and permanent goods, with permanent ones
 * moved to the front. Without an agreement product the original list is shown unchanged. With one,
 * the protocol text and the pay-type visibility follow the first item of the reordered list.
 */
package com.fentedex.yijianchengpian.pop;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.misc.GoodsAdapter;
import app.ui.misc.GoodsListAdapter;

import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.widgets.QuateTorGoodsWidgetV3;
import com.fentedex.yijianchengpian.widgets.QuateTorPayTypeContainerV2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FreeCountOverPayRefreshTask implements Runnable {
    public final PopFreeCountOverPayV2 popup;

    public final boolean wxPayState;

    public final List goods;

    /**
     * Always false from this constructor; it is forwarded to protocolView at the end of run.
     */
    public final boolean subscribeType;

    public FreeCountOverPayRefreshTask(PopFreeCountOverPayV2 popup, boolean wxPayState, List goods) {
        this.popup = popup;
        this.wxPayState = wxPayState;
        this.goods = goods;
        this.subscribeType = false;
    }

    @Override
    public void run() {
        PopFreeCountOverPayV2 popup = this.popup;
        boolean wxPayState = this.wxPayState;
        List goodsList = this.goods;
        boolean subscribeType = this.subscribeType;
        popup.payButton.setEnabled(true);
        popup.goodsWidget.setWxPayState(wxPayState);
        QuateTorGoodsWidgetV3 goodsWidget = popup.goodsWidget;
        ArrayList<GoodsEntity> sortedList = new ArrayList<>();
        Iterator iterator = goodsList.iterator();

        // Goods that are neither agreement (isAgreement == 1) nor periodType 4 are dropped, so
        // [monthly, forever, agreement] becomes [forever, agreement]. Agreement is tested first.
        // When several items match a kind, the last one seen is stored in the widget field.
        while (iterator.hasNext()) {
            GoodsEntity goodsEntity = (GoodsEntity) iterator.next();
            boolean isAgreement = goodsEntity.isAgreement == 1;
            boolean isForever = goodsEntity.periodType == 4;
            if (!isAgreement) {
                if (isForever) {
                    goodsWidget.foreverGoodsEntity = goodsEntity;
                    sortedList.add(0, goodsEntity);
                }
            } else {
                goodsWidget.agreementGoodsEntity = goodsEntity;
                sortedList.add(goodsEntity);
            }
        }
        goodsWidget.goodsList = sortedList;

        if (goodsWidget.agreementGoodsEntity == null) {
            goodsWidget.goodsList = goodsList;
            // This fallback keeps the unfiltered list and selects its first item, so goodsList
            // must not be empty here.
            goodsWidget.selectedGoodsEntity = (GoodsEntity) goodsList.get(0);
            goodsWidget.goodsListAdapter = new GoodsListAdapter(goodsWidget.context);
            goodsWidget.goodsListAdapter.replaceItems(goodsWidget.goodsList);
            goodsWidget.goodsListAdapter.itemLongClickCallback = goodsWidget;
            goodsWidget.recyclerView.setAdapter(goodsWidget.goodsListAdapter);
        } else {
            // sortedList holds at least one agreement item here, so index 0 exists. It is the last
            // periodType-4 item found, or else the first agreement item.
            goodsWidget.selectedGoodsEntity = sortedList.get(0);
            UserManage.isNewUser();
            goodsWidget.goodsAdapter = new GoodsAdapter(goodsWidget.context);
            // The protocol text is formatted with the agreement price cast to int.
            goodsWidget.binding.protocolText.setText(goodsWidget.context.getString(R.string.ai_create_protocol, ((int) goodsWidget.agreementGoodsEntity.price)));
            // When an agreement item is selected, the protocol text is shown, the pay-type choice
            // is hidden and the type is forced to "ali". Otherwise payType is restored from the
            // checked box, with Alipay taking precedence over WeChat.
            if (goodsWidget.selectedGoodsEntity.isAgreement == 1) {
                goodsWidget.binding.protocolText.setVisibility(View.VISIBLE);
                goodsWidget.payTypeContainer.setVisibility(View.GONE);
                goodsWidget.payTypeContainer.setPayType("ali");
            } else {
                goodsWidget.binding.protocolText.setVisibility(View.GONE);
                goodsWidget.payTypeContainer.setVisibility(View.VISIBLE);
                QuateTorPayTypeContainerV2 payTypeContainer = goodsWidget.payTypeContainer;
                if (payTypeContainer.aliCheckBox.isChecked()) {
                    payTypeContainer.payType = "ali";
                } else if (payTypeContainer.wechatCheckBox.isChecked()) {
                    payTypeContainer.payType = "wechat";
                }
            }

            goodsWidget.goodsAdapter.replaceItems(goodsWidget.goodsList);
            goodsWidget.goodsAdapter.itemLongClickCallback = goodsWidget;
            goodsWidget.recyclerView.setAdapter(goodsWidget.goodsAdapter);
        }

        // Orientation 0 gives a horizontal list, and it is applied in both adapter branches.
        goodsWidget.recyclerView.setLayoutManager(new LinearLayoutManager(goodsWidget.context, 0, false));
        popup.protocolView.setIsSubscribeType(subscribeType);
    }
}
