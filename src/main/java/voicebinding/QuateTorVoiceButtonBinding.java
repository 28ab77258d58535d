/*
 * Holds the root ConstraintLayout of the voice button layout, as given by the caller.
 */
package voicebinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Root of the press-to-speak button (layout_ai_box_voice_button). */
public final class QuateTorVoiceButtonBinding {

    public final ConstraintLayout rootView;

    public QuateTorVoiceButtonBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }
}
