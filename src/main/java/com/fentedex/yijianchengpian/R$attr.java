/*
 * Holds named int constants, one per attribute name, and runs no logic of its own. Each field is a
 * compile-time constant, so javac copies its value into every class that reads it, and a value
 * changed here reaches those callers only after they are recompiled.
 */
package com.fentedex.yijianchengpian;

public final class R$attr {
  public static final int allCornerRadius = 0x7f030030;

  /**
   * bottomLeftRadius (0x7f03008a) and bottomRightRadius (0x7f03008c) differ by 2, so one corner's
   * constant cannot be reached from another's by adding 1; refer to each by name.
   */
  public static final int bottomLeftRadius = 0x7f03008a;

  public static final int bottomRightRadius = 0x7f03008c;

  public static final int checkBoxRes = 0x7f0300c2;

  public static final int defaultProgressContent = 0x7f0301ad;

  public static final int highLightColor = 0x7f030261;

  public static final int isClipImage = 0x7f03028b;

  public static final int isSubscribeType = 0x7f030294;

  public static final int layoutType = 0x7f0302c3;

  public static final int maxContent = 0x7f030373;

  public static final int maxProgressContent = 0x7f030378;

  public static final int minContent = 0x7f030380;

  public static final int minProgressContent = 0x7f030383;

  public static final int progressBarType = 0x7f030411;

  public static final int progressTagHeight = 0x7f030412;

  public static final int progressTagStrokeType = 0x7f030413;

  /**
   * The nine seekBar constants run consecutively from 0x7f030442 to 0x7f03044a, but nothing here
   * keeps that run unbroken, so index them by name rather than by offset from the first.
   */
  public static final int seekBarBackgroundColor = 0x7f030442;

  public static final int seekBarBgColor = 0x7f030443;

  public static final int seekBarContent = 0x7f030444;

  public static final int seekBarHeight = 0x7f030445;

  public static final int seekBarIconColor = 0x7f030446;

  public static final int seekBarIconSize = 0x7f030447;

  public static final int seekBarPointCount = 0x7f030448;

  public static final int seekBarPointSize = 0x7f030449;

  public static final int seekBarProgressColor = 0x7f03044a;

  public static final int topLeftRadius = 0x7f030551;

  public static final int topRightRadius = 0x7f030552;

  public static final int widgetType = 0x7f03058d;

  /**
   * The private constructor blocks instances, and with the class final, fields are read only
   * statically.
   */
  private R$attr() {}
}
