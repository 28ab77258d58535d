/*
 * Maps raw resource names to int IDs; every value shares type byte 0x12.
 */
package com.fentedex.yijianchengpian;

public final class R$raw {
  public static final int ai_guide_video=0x7f120000;

  public static final int video_pay_ads=0x7f120001;

  private R$raw() {
  }
}
