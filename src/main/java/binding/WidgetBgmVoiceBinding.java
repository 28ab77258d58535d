/*
 * Holds the views of the background-sound and voice widget as the constructor receives them, with
 * no lookup. Callers switch between the empty state and the selected state through the two Groups.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/** View binding of the background-sound / voice widget layout (QuateTorBgmVoiceVoiceSelectWidget). */
public final class WidgetBgmVoiceBinding {
    public final ConstraintLayout root;
    /**
     * Each Group applies its visibility to every view it references, so showing the empty state or
     * the selected state means setting both of these Groups.
     */
    public final Group emptyGroup;
    public final Group selectedGroup;
    public final ImageView iconImage;
    /**
     * An ImageView like iconImage; this class applies no rotation or animation to it.
     */
    public final ImageView rotateIcon;
    public final TextView bgmText;
    public final TextView bgmHintText;
    public final TextView titleText;
    public final TextView voiceText;
    public final TextView voiceHintText;

    /**
     * Five of the parameters are TextViews, so their argument order must match the field order or
     * the text lands in the wrong view.
     */
    public WidgetBgmVoiceBinding(ConstraintLayout root, Group emptyGroup, Group selectedGroup, ImageView iconImage,
            ImageView rotateIcon, TextView bgmText, TextView bgmHintText, TextView titleText, TextView voiceText,
            TextView voiceHintText) {
        this.root = root;
        this.emptyGroup = emptyGroup;
        this.selectedGroup = selectedGroup;
        this.iconImage = iconImage;
        this.rotateIcon = rotateIcon;
        this.bgmText = bgmText;
        this.bgmHintText = bgmHintText;
        this.titleText = titleText;
        this.voiceText = voiceText;
        this.voiceHintText = voiceHintText;
    }
}
