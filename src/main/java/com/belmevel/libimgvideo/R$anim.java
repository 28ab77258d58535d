/*
 * Holds four animation resource ids as compile-time int constants in a class that cannot be
 * instantiated.
 */
package com.belmevel.libimgvideo;

public final class R$anim {
  public static final int slide_in_from_left = 2130772016;

  public static final int slide_last_in_from_left = 2130772019;

  public static final int slide_last_out_to_right = 2130772020;

  public static final int slide_out_to_right = 2130772023;

  private R$anim() {}
}
