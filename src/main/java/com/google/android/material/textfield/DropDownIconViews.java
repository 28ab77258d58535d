package com.google.android.material.textfield;

import android.view.View;
import android.widget.TextView;

/** Drop-down end icon of a text field: the icon view and the text view it opens a menu for. */
public final class DropDownIconViews {
    /** The end icon view. */
    public View d;
    /** The text view the drop-down belongs to. */
    public TextView h;
}
