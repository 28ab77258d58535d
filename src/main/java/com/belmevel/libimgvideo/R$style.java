/*
 * Holds a single style resource id, 2132017716, as a compile-time constant.
 */
package com.belmevel.libimgvideo;

public final class R$style {
  public static final int Theme_QuateTorMusic = 2132017716;

  private R$style() {}
}
