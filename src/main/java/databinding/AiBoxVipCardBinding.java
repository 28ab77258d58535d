/*
 * Holds fixed references to the VIP card's views; the constructor stores each argument as given,
 * with no checks.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/** Views of the VIP card (remaining days, VIP type, points). */
public final class AiBoxVipCardBinding {

    public final ConstraintLayout root;
    /**
     * A ConstraintLayout Group sets the visibility of every view it references at once, and it
     * overrides visibility set on those views one by one.
     */
    public final Group vipGroup;
    public final ImageView spinImage1;
    public final ImageView spinImage2;
    public final ImageView infoIcon;
    public final TextView daysText;
    public final TextView dayUnitText;
    public final TextView pointsText;
    public final TextView vipTypeText;

    /**
     * spinImage1 and spinImage2 are adjacent ImageView parameters, and so are the four TextViews,
     * so an argument swapped between them still compiles.
     */
    public AiBoxVipCardBinding(ConstraintLayout root, Group vipGroup, ImageView spinImage1, ImageView spinImage2,
                               ImageView infoIcon, TextView daysText, TextView dayUnitText, TextView pointsText,
                               TextView vipTypeText) {
        this.root = root;
        this.vipGroup = vipGroup;
        this.spinImage1 = spinImage1;
        this.spinImage2 = spinImage2;
        this.infoIcon = infoIcon;
        this.daysText = daysText;
        this.dayUnitText = dayUnitText;
        this.pointsText = pointsText;
        this.vipTypeText = vipTypeText;
    }
}
