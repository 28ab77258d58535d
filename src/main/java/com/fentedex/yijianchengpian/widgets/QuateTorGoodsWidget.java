/*
 * Wraps a goods purchase layout. The constructor inflates it, looks up seven required child views
 * in a fixed order, and throws an exception naming the first one that is missing. On success it
 * builds a binding over the views, keeps the rolling price view and the pay type container in
 * fields, and attaches the layout as this frame's child. The getters then expose those views, and
 * getVipPayType reads the current choice from the pay type container.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.yijianchengpian.R;
import com.yy.mobile.rollingtextview.RollingTextView;

import app.adapter.ItemViewHolder;
import app.ui.binding.QuateTorGoodsWidgetBinding;
import views.ViewFinder;

/**
 * Implements item child clicks and checkbox changes, but this class registers itself with neither
 * a list adapter nor a checkbox.
 */
public class QuateTorGoodsWidget extends FrameLayout implements ItemViewHolder.OnItemChildClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set only on the constructor's success path, together with the two view fields below.
     */
    public QuateTorGoodsWidgetBinding binding;
    public RollingTextView rollingTvPriceForever;
    public QuateTorPayTypeContainer payTypeContainer;

    public QuateTorGoodsWidget(@NonNull Context context) {
        this(context, null);
    }

    public QuateTorGoodsWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorGoodsWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context mContext = (Context) ContextToastHelper.checkNotNull(context);
        // Inflated without attaching, so the layout is added with addView once all lookups
        // succeed; an exception before that point leaves this frame with no children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ai_box_goods_widget, this, false);
        // Each missingId assignment comes before its lookup, so the thrown message names the view
        // that failed; with pay_type_container and cb_protocol present but rv_vip_price absent,
        // the message ends with rv_vip_price's resource name.
        int missingId = R.id.pay_type_container;
        QuateTorPayTypeContainer payContainer = (QuateTorPayTypeContainer) ViewFinder.findChildViewById(R.id.pay_type_container, view);
        if (payContainer != null) {
            missingId = R.id.cb_protocol;
            CheckBox cb_protocol = (CheckBox) ViewFinder.findChildViewById(R.id.cb_protocol, view);
            if (cb_protocol != null) {
                missingId = R.id.rv_vip_price;
                RecyclerView rv_vip_price = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_vip_price, view);
                if (rv_vip_price != null) {
                    missingId = R.id.rolling_tv_price_forever;
                    RollingTextView rolling_tv_price_forever = (RollingTextView) ViewFinder.findChildViewById(R.id.rolling_tv_price_forever, view);
                    if (rolling_tv_price_forever != null) {
                        missingId = R.id.tv_title;
                        TextView tv_title = (TextView) ViewFinder.findChildViewById(R.id.tv_title, view);
                        if (tv_title != null) {
                            missingId = R.id.goods_tv_price;
                            TextView tv_price = (TextView) ViewFinder.findChildViewById(R.id.goods_tv_price, view);
                            if (tv_price != null) {
                                missingId = R.id.tv_note;
                                TextView tv_note = (TextView) ViewFinder.findChildViewById(R.id.tv_note, view);
                                if (tv_note != null) {
                                    // The root is cast to ConstraintLayout, so the layout's
                                    // top-level element must be one or this line throws
                                    // ClassCastException.
                                    ConstraintLayout layout = (ConstraintLayout) view;
                                    binding = new QuateTorGoodsWidgetBinding(
                                            layout,
                                            payContainer,
                                            cb_protocol,
                                            rv_vip_price,
                                            rolling_tv_price_forever,
                                            tv_title,
                                            tv_price,
                                            tv_note
                                    );
                                    rollingTvPriceForever = rolling_tv_price_forever;
                                    payTypeContainer = payContainer;
                                    addView(layout);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, because the success path returns right after
        // addView.
        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    public GoodsEntity getGoodsEntity() {
        return null;
    }

    public GoodsEntity getForeverGoodsEntity() {
        return null;
    }

    /**
     * Returns the view captured in the constructor, which is non-null once construction has
     * completed.
     */
    public RollingTextView getRollingTvPriceForever(){
        return rollingTvPriceForever;
    }

    /**
     * The pay type is held by the container, not by this widget, so the result is whatever the
     * container last recorded.
     */
    public String getVipPayType() {
        return payTypeContainer.getPayType();
    }

    @Override
    public void onItemChildClick(ItemViewHolder holder, View view, Object obj, int pos) {
        GoodsEntity entity = (GoodsEntity) obj;
        if (view instanceof CheckBox) {
            throw new NullPointerException();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AppLogger.logDebug("dbg onCheckedChanged_isChecked=" + isChecked);
            binding.rootView.setEnabled(false);
            throw new NullPointerException();
        }
    }
}
