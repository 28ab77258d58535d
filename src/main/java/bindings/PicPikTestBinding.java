/*
 * Holds the test page's two buttons, two LinearLayouts and a text view under a LinearLayoutCompat
 * root, stored as given.
 */
package bindings;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/** Views of the character-picture test page (layout 2131558458). */
public final class PicPikTestBinding {
    public final LinearLayoutCompat root;
    public final Button btnStart;
    public final Button btnParse;
    /**
     * Plain LinearLayouts, so children added at runtime are laid out one after another along their
     * orientation.
     */
    public final LinearLayout llCharacters;
    public final LinearLayout llImages;
    public final TextView tvContent;

    public PicPikTestBinding(LinearLayoutCompat root, Button btnStart, Button btnParse, LinearLayout llCharacters,
            LinearLayout llImages, TextView tvContent) {
        this.root = root;
        this.btnStart = btnStart;
        this.btnParse = btnParse;
        this.llCharacters = llCharacters;
        this.llImages = llImages;
        this.tvContent = tvContent;
    }
}
