/*
 * Integer resource ids for this module's two colors, in a class that cannot be instantiated.
 */
package com.fentedex.personinfolibrary;

public final class R$color {
    public static final int color_222222 = 2131099735;
    public static final int color_808080 = 2131099872;

    private R$color() {
    }
}
