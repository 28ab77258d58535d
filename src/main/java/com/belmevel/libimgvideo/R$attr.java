/*
 * Holds eleven attribute ids as compile-time int constants. R$styleable lists the same numbers in
 * hex: seekBarHeight, 2130969669, appears there as 0x7f040445. A value changed here must therefore
 * be matched in those arrays.
 */
package com.belmevel.libimgvideo;

public final class R$attr {
  public static final int allCornerRadius = 2130968624;

  public static final int bottomLeftRadius = 2130968714;

  public static final int bottomRightRadius = 2130968716;

  public static final int isClipImage = 2130969227;

  public static final int seekBarBackgroundColor = 2130969666;

  public static final int seekBarHeight = 2130969669;

  public static final int seekBarIconColor = 2130969670;

  public static final int seekBarIconSize = 2130969671;

  public static final int seekBarProgressColor = 2130969674;

  public static final int topLeftRadius = 2130969937;

  public static final int topRightRadius = 2130969938;

  private R$attr() {}
}
