/*
 * Holds the second-level toolbar's views as final references set once in the constructor. The top
 * view is the field rootLayout, and there is no getRoot, so callers read that field directly.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of widget_second_level_toolbar (QuateTorSecondLevelToolbar). */
public final class SecondLevelToolbarBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView historyImage;
    public final ImageView newTalkImage;
    public final ImageView backImage;
    public final TextView titleText;

    /**
     * The three ImageViews share a type, so callers must pass them in history, new-talk, back
     * order.
     */
    public SecondLevelToolbarBinding(ConstraintLayout rootLayout, ImageView historyImage, ImageView newTalkImage,
            ImageView backImage, TextView titleText) {
        this.rootLayout = rootLayout;
        this.historyImage = historyImage;
        this.newTalkImage = newTalkImage;
        this.backImage = backImage;
        this.titleText = titleText;
    }
}
