/*
 * Shows a points-purchase popup. On creation it requests the goods list for entry point "yjcp",
 * and onPointsGoodsResult fills a horizontal list with the first item preselected. Tapping an item
 * replaces selectedGoods. The pay button, or an agreement reported back through onAgreeChanged,
 * creates an order from selectedGoods and the pay type in payTypeContainer. onAddOrderResult then
 * either posts a toast or passes the order id to WxPayManager. selectedGoods must have been filled
 * by a non-empty goods result before either order path runs.
 */
package com.fentedex.yijianchengpian.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.UiCaseRunnable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemViewHolder;
import app.init.AppInitializer;
import app.ui.misc.PointsGoodsAdapter;
import com.fentedex.baselib.entities.PointsGoodsEntity;
import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.presenters.PointsGoodsCallback;
import com.fentedex.baselib.presenters.PointsGoodsPresenter;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.PointsGoodsFailRunnable;
import com.fentedex.baselib.utils.ProtocolPopUtils;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.fentedex.baselib.utils.ToastRunnable;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.widgets.QuateTorPayTypeContainerV2;
import com.fentedex.yijianchengpian.widgets.QuateTorProtocol;
import wxpay.WxPayManager;

import java.lang.ref.WeakReference;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopPointsOverPay extends BasePopupWindow implements
        View.OnClickListener, ItemViewHolder.OnItemChildClickListener, Contact.PayPointsDataView,
        ProtocolPopUtils.OnAgreeCallback, WxPayManager.PayCallback, Contact.UserInfoDataView {
    /**
     * Holds the activity given to the constructor. It is used for the toast, the adapter and the
     * layout manager, and is what getViewContext returns.
     */
    public final Context context;
    public QuateTorPayTypeContainerV2 payTypeContainer;
    public TextView payButton;
    public PointsGoodsAdapter goodsAdapter;
    public QuateTorProtocol protocolView;
    public PointsGoodsPresenter payPresenter;
    public PointsGoodsEntity selectedGoods;
    public RecyclerView goodsRecycler;
    public ImageView closeButton;
    public static final int SUCCESS_CODE = 0;

    public PopPointsOverPay(Activity activity) {
        super(activity);
        setContentView(q());
        FunnelEventReporter.getInstance(activity);
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        this.context = activityRef.get();
        this.setBackgroundColor(activity.getColor(R.color.color_00000099));
    }

    @Override
    public final void onViewCreated(View contentView) {
        goodsRecycler = contentView.findViewById(R.id.goods_recycler);
        payTypeContainer = contentView.findViewById(R.id.pay_type_container);
        payButton = contentView.findViewById(R.id.pay_btn);
        protocolView = contentView.findViewById(R.id.protocol);
        closeButton = contentView.findViewById(R.id.ic_delete);
        closeButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        // The presenter takes this popup as its view, so the goods list and order results come
        // back into the Contact callbacks implemented below.
        payPresenter = new PointsGoodsPresenter(this);
        AppInitializer.getCurrentActivity();
        String entryPoint = "yjcp";
        String encrypted = RequestParamsUtil.buildEncryptedAcsParams();
        payPresenter.subscribe(DataService.getInstanceDebug().getPointsGoodsList(entryPoint, encrypted),
                new PointsGoodsCallback(payPresenter, this));
    }

    public final View q() {
        return createPopupById(R.layout.pop_ai_box_points_over_pay);
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public final Context getViewContext() {
        return context;
    }

    @Override
    public final void onItemChildClick(ItemViewHolder viewHolder, View view, Object item, int position) {
        // The tapped item becomes the goods to order, and its position is stored on the adapter
        // before the list is redrawn on the main thread.
        this.selectedGoods = (PointsGoodsEntity) item;
        goodsAdapter.selectedIndex = position;
        goodsAdapter.notifyDataSetChangedOnMain();
    }

    @Override
    public final void showLoading() {

    }

    @Override
    public final void hideLoading() {

    }

    @Override
    public final void onAddOrderResult(String orderId, String payType, boolean openPayPwd, int addOrderError) {
        Activity activity = AppInitializer.getCurrentActivity();
        // An addOrderError of 0 only posts a ToastRunnable on the UI thread; any other value
        // starts payment with the returned order id.
        if (addOrderError == 0) {
            activity.runOnUiThread(new ToastRunnable(activity, 1));
        } else {
            WxPayManager wxPayManager = WxPayManager.getInstance();
            // Only the exact string "ali" takes the startPay path; every other pay type, including
            // null, goes to requestWeChatPay.
            if ("ali".equals(payType)) {
                boolean process = true;
                wxPayManager.startPay(activity, false, process, orderId, this);
            } else {
                wxPayManager.requestWeChatPay(activity, orderId, this);
            }
        }
    }

    @Override
    public final void onPayResult(boolean success) {
        // The success flag is not read; the presenter is only attached to this popup again.
        payPresenter.attachView(this);
    }

    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == payButton) {
            // The order is created here when requireAgreement returns false. This popup is passed
            // as the OnAgreeCallback, whose onAgreeChanged creates the same order once agreement
            // is given.
            if (!protocolView.requireAgreement(false, this)) {
                String payType = payTypeContainer.getPayType();
                float price = selectedGoods.price;
                int goodsId = selectedGoods.goodsgroupId;
                // The price is sent as the float's string form, for example 9.9f becomes "9.9".
                // The second argument is always 0 and the last always false.
                payPresenter.createOrder(goodsId, 0, payType, String.valueOf(price), false);
            }
        }
    }

    @Override
    public final void onPointsGoodsResult(int result, List<PointsGoodsEntity> goodsList, String errorMsg) {
        // A result of 0 is the failure case: a PointsGoodsFailRunnable is posted on the UI thread
        // and no list is built.
        if (result == 0) {
            Activity activity = AppInitializer.getCurrentActivity();
            activity.runOnUiThread(new PointsGoodsFailRunnable(activity, 1));
        } else {
            // A null list and an empty list are treated alike: a short toast is shown, and
            // selectedGoods and goodsAdapter keep their previous values.
            if (goodsList == null || goodsList.isEmpty()) {
                Toast.makeText(context, "暂无商品信息", Toast.LENGTH_SHORT).show();
            } else {
                // The first goods item is preselected, so paying without tapping orders it.
                selectedGoods = goodsList.get(0);
                goodsAdapter = new PointsGoodsAdapter(context);
                goodsAdapter.replaceItems(goodsList);
                // The popup registers itself on the new adapter as its item callback before the
                // adapter is attached to the recycler.
                goodsAdapter.itemLongClickCallback = this;
                goodsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                goodsRecycler.setAdapter(goodsAdapter);
            }
        }
    }

    @Override
    public final void onAgreeChanged(boolean isAgree) {
        // With agreement on, the order uses the same goods, pay type and fixed arguments as the
        // pay-button path.
        if (isAgree) {
            String payType = payTypeContainer.getPayType();
            float price = selectedGoods.price;
            int goodsId = selectedGoods.goodsgroupId;
            payPresenter.createOrder(goodsId, 0, payType, String.valueOf(price), false);
        }
        // The checkbox is set to checked whether isAgree is true or false.
        protocolView.setCbChecked(true);
    }

    @Override
    public final void onUserInfoResult(UserInfoEntity userInfoEntity, String errorMsg, int errorType, boolean reportToBq) {
        // The user-info result and its arguments are not read. This only posts UiCaseRunnable to the main
        // executor.
        ContextCompat.getMainExecutor(context).execute(new UiCaseRunnable(15, this));
    }
}
