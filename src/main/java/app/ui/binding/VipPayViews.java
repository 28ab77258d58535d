package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.yijianchengpian.widgets.QuateTorGoodsWidgetV2;
import com.fentedex.yijianchengpian.widgets.QuateTorProtocol;
import com.yy.mobile.rollingtextview.RollingTextView;

import includes.LayoutInspirationBinding;

/**
 * Views of the VIP pay page (VipPayActivity). The intro animation classes name some views by
 * their role (a, c, d, e, l, r, llTip, priceBadge ...); those fields point at the same views as
 * the layout-named ones, as set in the constructor.
 */
public final class VipPayViews {
    public final ConstraintLayout root;
    public final QuateTorGoodsWidgetV2 goodsWidget;
    public final QuateTorProtocol protocol;
    public final ConstraintLayout goodsContainer;
    public final FrameLayout frameLayout;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout middleLayout;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout payLayout;
    public final ImageView ivVolume;
    public final ImageView ivBackground;
    public final ImageView ivTitle;
    public final ImageView ivBanner;
    public final ImageView ivClose;
    public final ImageView ivTag;
    public final ImageView ivHint;
    public final ImageView ivCover;
    public final LayoutInspirationBinding flyingGoods;
    public final TextView tvNotice;
    public final RollingTextView tvPrice;
    public final TextView tvTitle;
    public final TextView tvPay;
    public final RollingTextView tvOriginalPrice;
    public final TextView tvTips;
    public final VideoView videoView;

    /** The goods widget, told of the chosen goods and whether WeChat Pay is offered. */
    public final QuateTorGoodsWidgetV2 a;
    /** The goods panel that fades in once goods arrive. */
    public final ConstraintLayout c;
    /** The intro overlay, hidden when the intro is closed. */
    public final FrameLayout d;
    /** The tip that pops in at the start of the intro. */
    public final ConstraintLayout e;
    /** The light that turns behind the banner. */
    public final ImageView l;
    /** The holiday discount notice. */
    public final TextView r;
    public final ConstraintLayout llTip;
    public final ConstraintLayout llPrice;
    public final RollingTextView rtvPrice;
    public final RollingTextView rtvVipPrice;
    public final View llVipPrice;
    public final View rotateView;
    public final View priceBadge;
    public final View blockPrice;
    public final View flashView;
    public final View promptLayout;
    public final View animView;

    public VipPayViews(ConstraintLayout root, QuateTorGoodsWidgetV2 goodsWidget, QuateTorProtocol protocol,
                       ConstraintLayout goodsContainer, FrameLayout frameLayout, ConstraintLayout topLayout,
                       ConstraintLayout middleLayout, ConstraintLayout bottomLayout, ConstraintLayout payLayout,
                       ImageView ivVolume, ImageView ivBackground, ImageView ivTitle, ImageView ivBanner,
                       ImageView ivClose, ImageView ivTag, ImageView ivHint, ImageView ivCover,
                       LayoutInspirationBinding flyingGoods, TextView tvNotice, RollingTextView tvPrice,
                       TextView tvTitle, TextView tvPay, RollingTextView tvOriginalPrice, TextView tvTips,
                       VideoView videoView) {
        this.root = root;
        this.goodsWidget = goodsWidget;
        this.protocol = protocol;
        this.goodsContainer = goodsContainer;
        this.frameLayout = frameLayout;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.payLayout = payLayout;
        this.ivVolume = ivVolume;
        this.ivBackground = ivBackground;
        this.ivTitle = ivTitle;
        this.ivBanner = ivBanner;
        this.ivClose = ivClose;
        this.ivTag = ivTag;
        this.ivHint = ivHint;
        this.ivCover = ivCover;
        this.flyingGoods = flyingGoods;
        this.tvNotice = tvNotice;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
        this.tvPay = tvPay;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvTips = tvTips;
        this.videoView = videoView;
        this.a = goodsWidget;
        this.c = goodsContainer;
        this.d = frameLayout;
        this.e = topLayout;
        this.l = ivBanner;
        this.r = tvNotice;
        this.llTip = topLayout;
        this.llPrice = payLayout;
        this.rtvPrice = tvPrice;
        this.rtvVipPrice = tvOriginalPrice;
        this.llVipPrice = tvTips;
        this.rotateView = ivTitle;
        this.priceBadge = ivHint;
        this.blockPrice = ivTag;
        this.flashView = ivBackground;
        this.promptLayout = frameLayout;
        this.animView = middleLayout;
    }
}
