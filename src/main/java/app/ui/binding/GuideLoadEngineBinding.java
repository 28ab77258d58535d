/*
 * Holds the engine loading screen's views as final references assigned once, and getRoot returns
 * the top ConstraintLayout. The six spinners and six labels are separate numbered fields rather
 * than arrays, so code that handles them must name each field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of the engine loading screen: six spinners with their labels. */
public final class GuideLoadEngineBinding {
    public final ConstraintLayout rootView;
    public final ImageView spinner1;
    public final ImageView spinner2;
    public final ImageView spinner3;
    public final ImageView spinner4;
    public final ImageView spinner5;
    public final ImageView spinner6;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;

    /**
     * The constructor takes all six spinners first, then all six labels, each group from 1 to 6.
     * Each group shares one type, so an argument shifted by one still compiles and lands in the
     * next-numbered field.
     */
    public GuideLoadEngineBinding(ConstraintLayout rootView, ImageView spinner1, ImageView spinner2, ImageView spinner3, ImageView spinner4, ImageView spinner5, ImageView spinner6, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5, TextView label6) {
        this.rootView = rootView;
        this.spinner1 = spinner1;
        this.spinner2 = spinner2;
        this.spinner3 = spinner3;
        this.spinner4 = spinner4;
        this.spinner5 = spinner5;
        this.spinner6 = spinner6;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
