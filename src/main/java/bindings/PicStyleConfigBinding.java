/*
 * Holds the size and style lists, their labels and a confirm text, stored as given with no lookup.
 */
package bindings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of the picture style/size config panel; layoutVariant is 0 for this layout. */
public final class PicStyleConfigBinding {
    public final ConstraintLayout root;
    public final RecyclerView sizeList;
    public final RecyclerView styleList;
    public final TextView sizeText;
    public final TextView styleText;
    public final TextView confirmText;
    /**
     * Not a constructor parameter: the constructor fixes it, so no instance can hold a value other
     * than 0.
     */
    public final int layoutVariant;

    /**
     * Three TextView parameters come in a row; swapping any of them compiles but binds the wrong
     * labels.
     */
    public PicStyleConfigBinding(ConstraintLayout root, RecyclerView sizeList, RecyclerView styleList,
            TextView sizeText, TextView styleText, TextView confirmText) {
        this.root = root;
        this.sizeList = sizeList;
        this.styleList = styleList;
        this.sizeText = sizeText;
        this.styleText = styleText;
        this.confirmText = confirmText;
        this.layoutVariant = 0;
    }
}
