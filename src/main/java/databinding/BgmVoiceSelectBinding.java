/*
 * Holds fixed references to the selector's views, meaning the BGM and voice labels, their titles,
 * the images and two Groups, together with a variant number.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/** View binding of bgm_voice_select (QuateTorBgmVoiceSelectWidget). */
public final class BgmVoiceSelectBinding {
    public final ConstraintLayout root;
    /** Layout variant; this layout has only the default one (0). */
    public final int variant;
    public final Group groupPlaceholder;
    /**
     * groupPlaceholder and groupSelected are ConstraintLayout Groups; each sets the visibility of
     * all the views it references in one call.
     */
    public final Group groupSelected;
    public final ImageView imgBgm;
    public final ImageView imgLoading;
    public final TextView txtBGM;
    public final TextView txtBGMTitle;
    public final TextView txtTitle;
    public final TextView txtVoice;
    public final TextView txtVoiceTitle;

    /**
     * Takes no variant argument and always stores 0, so every instance reports variant 0 and a
     * branch on any other variant never runs for it.
     */
    public BgmVoiceSelectBinding(ConstraintLayout root, Group groupPlaceholder, Group groupSelected, ImageView imgBgm,
            ImageView imgLoading, TextView txtBGM, TextView txtBGMTitle, TextView txtTitle, TextView txtVoice,
            TextView txtVoiceTitle) {
        this.root = root;
        this.variant = 0;
        this.groupPlaceholder = groupPlaceholder;
        this.groupSelected = groupSelected;
        this.imgBgm = imgBgm;
        this.imgLoading = imgLoading;
        this.txtBGM = txtBGM;
        this.txtBGMTitle = txtBGMTitle;
        this.txtTitle = txtTitle;
        this.txtVoice = txtVoice;
        this.txtVoiceTitle = txtVoiceTitle;
    }
}
