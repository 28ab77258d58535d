package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.yijianchengpian.widgets.QuateTorGoodsWidgetV2;
import com.fentedex.yijianchengpian.widgets.QuateTorProtocol;
import com.yy.mobile.rollingtextview.RollingTextView;

import includes.LayoutInspirationBinding;

/**
 * Views of the attribution-path VIP pay page (TTVipPayActivity), laid out like VipPayActivity's
 * page plus the demo-video tabs. The intro animation classes name views by their role
 * (vipTypeLayout, swingView, rollPriceView ...); those fields point at the layout's views as set
 * in the constructor.
 */
public final class TTVipPayBinding {
    public final ConstraintLayout root;
    public final QuateTorGoodsWidgetV2 goodsWidget;
    public final QuateTorProtocol protocol;
    public final ConstraintLayout contentLayout;
    public final FrameLayout frameLayout;
    public final ConstraintLayout tipLayout;
    public final ConstraintLayout middleLayout;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout payLayout;
    public final ImageView volumeImage;
    public final ImageView fadeView;
    public final ImageView swingView;
    public final ImageView ivRotateLight;
    public final ImageView closeImage;
    public final ImageView rollTargetView;
    public final ImageView ivVipType;
    public final ImageView rollPriceView;
    public final ImageView coverImage;
    public final LayoutInspirationBinding inspirationBinding;
    public final RecyclerView tabRecycler;
    public final TextView tvPayTip;
    public final TextView tvGiftPoints;
    public final RollingTextView v;
    public final TextView payButton;
    public final RollingTextView originalPriceText;
    public final TextView tvVipType;
    public final TextView priceTipLayout;
    public final VideoView videoPlayer;

    /** The goods widget, told of the chosen goods and whether WeChat Pay is offered. */
    public final QuateTorGoodsWidgetV2 goodsPayView;
    /** The protocol line, switched between subscription and one-off wording. */
    public final QuateTorProtocol payTypeView;
    /** The VIP type badge that pops in and is hidden when the price rolls. */
    public final ConstraintLayout e;
    public final ConstraintLayout vipTypeLayout;
    /** The intro overlay (background of the badge), hidden when the intro closes. */
    public final FrameLayout vipTypeBg;
    public final FrameLayout guideView;
    public final FrameLayout loadingLayout;
    /** The price row pulsed while the price rolls. */
    public final ConstraintLayout h;
    public final ConstraintLayout targetView;
    public final ConstraintLayout fadeLayout;
    /** The prompt that bursts (scales up and fades) at the end of the intro. */
    public final ConstraintLayout scaleView;
    public final ConstraintLayout animView;
    public final ImageView badgeView;
    /** The flying goods card and the retain step it carries. */
    public final View goodsView;
    public final LayoutInspirationBinding retainLayout;
    /** Covers the video until it plays. */
    public final ImageView loadingView;

    public TTVipPayBinding(ConstraintLayout root, QuateTorGoodsWidgetV2 goodsWidget, QuateTorProtocol protocol,
                           ConstraintLayout contentLayout, FrameLayout frameLayout, ConstraintLayout tipLayout,
                           ConstraintLayout middleLayout, ConstraintLayout bottomLayout, ConstraintLayout payLayout,
                           ImageView volumeImage, ImageView fadeView, ImageView swingView, ImageView ivRotateLight,
                           ImageView closeImage, ImageView rollTargetView, ImageView ivVipType, ImageView rollPriceView,
                           ImageView coverImage, LayoutInspirationBinding inspirationBinding, RecyclerView tabRecycler,
                           TextView tvPayTip, TextView tvGiftPoints, RollingTextView v, TextView payButton,
                           RollingTextView originalPriceText, TextView tvVipType, TextView priceTipLayout,
                           VideoView videoPlayer) {
        this.root = root;
        this.goodsWidget = goodsWidget;
        this.protocol = protocol;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.tipLayout = tipLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.payLayout = payLayout;
        this.volumeImage = volumeImage;
        this.fadeView = fadeView;
        this.swingView = swingView;
        this.ivRotateLight = ivRotateLight;
        this.closeImage = closeImage;
        this.rollTargetView = rollTargetView;
        this.ivVipType = ivVipType;
        this.rollPriceView = rollPriceView;
        this.coverImage = coverImage;
        this.inspirationBinding = inspirationBinding;
        this.tabRecycler = tabRecycler;
        this.tvPayTip = tvPayTip;
        this.tvGiftPoints = tvGiftPoints;
        this.v = v;
        this.payButton = payButton;
        this.originalPriceText = originalPriceText;
        this.tvVipType = tvVipType;
        this.priceTipLayout = priceTipLayout;
        this.videoPlayer = videoPlayer;
        this.goodsPayView = goodsWidget;
        this.payTypeView = protocol;
        this.e = tipLayout;
        this.vipTypeLayout = tipLayout;
        this.vipTypeBg = frameLayout;
        this.guideView = frameLayout;
        this.loadingLayout = frameLayout;
        this.h = payLayout;
        this.targetView = payLayout;
        this.fadeLayout = bottomLayout;
        this.scaleView = middleLayout;
        this.animView = middleLayout;
        this.badgeView = ivVipType;
        this.goodsView = inspirationBinding.getRoot();
        this.retainLayout = inspirationBinding;
        this.loadingView = coverImage;
    }
}
