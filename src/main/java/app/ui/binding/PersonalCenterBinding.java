/*
 * Holds the personal center page's views as final references assigned once in the constructor. The
 * top view is the field root, and the class has no getRoot, so callers read that field directly.
 * The larger parts of the page are custom widgets held as single references, and their inner views
 * are reached through those widgets.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.yijianchengpian.widgets.QuateTorActiveVipStateWidget;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonalCenterFuncContainer;
import com.fentedex.yijianchengpian.widgets.QuateTorSubGiftAnimWidget;
import com.fentedex.yijianchengpian.widgets.QuateTorVipCardWidget;

/** Views of the personal center page (layout 2131558457). */
public final class PersonalCenterBinding {
    public final ConstraintLayout root;
    public final QuateTorSubGiftAnimWidget subGiftAnimWidget;
    public final QuateTorActiveVipStateWidget activeVipStateWidget;
    public final QuateTorVipCardWidget vipCardWidget;
    public final ImageView backImage;
    public final ImageView avatarImage;
    public final ImageView menuImage;
    public final QuateTorPersonalCenterFuncContainer funcContainer;
    public final TextView loginText;
    public final TextView vipTypeText;
    public final TextView vipInfoText;
    public final View loginArea;
    public final View statusBar;

    /**
     * The thirteen arguments map one to one onto the fields in declaration order. The three
     * ImageViews share a type, as do the three TextViews, so order alone places them. loginArea
     * and statusBar are typed as View, so a view of any type can be passed for them.
     */
    public PersonalCenterBinding(ConstraintLayout root, QuateTorSubGiftAnimWidget subGiftAnimWidget,
            QuateTorActiveVipStateWidget activeVipStateWidget, QuateTorVipCardWidget vipCardWidget, ImageView backImage,
            ImageView avatarImage, ImageView menuImage, QuateTorPersonalCenterFuncContainer funcContainer, TextView loginText,
            TextView vipTypeText, TextView vipInfoText, View loginArea, View statusBar) {
        this.root = root;
        this.subGiftAnimWidget = subGiftAnimWidget;
        this.activeVipStateWidget = activeVipStateWidget;
        this.vipCardWidget = vipCardWidget;
        this.backImage = backImage;
        this.avatarImage = avatarImage;
        this.menuImage = menuImage;
        this.funcContainer = funcContainer;
        this.loginText = loginText;
        this.vipTypeText = vipTypeText;
        this.vipInfoText = vipInfoText;
        this.loginArea = loginArea;
        this.statusBar = statusBar;
    }
}
