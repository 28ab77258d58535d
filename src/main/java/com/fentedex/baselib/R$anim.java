/*
 * Holds integer IDs of animation resources as static final constants that callers hand to Android
 * resource lookups.
 */
package com.fentedex.baselib;

public final class R$anim {
    private R$anim() {}

    public static final int slide_in_left = 2130772017;
    public static final int slide_in_right = 2130772018;
    public static final int slide_out_left = 2130772021;
    public static final int slide_out_right = 2130772022;
}
