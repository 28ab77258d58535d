/*
 * Pairs two arrays of attribute ids with index constants that name positions in them. Index 8,
 * AiMusicPlaySeekBar_seekBarHeight, selects 0x7f040445, the same number as R$attr.seekBarHeight,
 * 2130969669.
 */
package com.belmevel.libimgvideo;

public final class R$styleable {
  /**
   * Entries ascend. Adding or removing one shifts every later position, so the index constants
   * must change with it. The array is built when the class loads and, unlike the ints, is not
   * copied into callers.
   */
  public static final int[] AiMusicPlaySeekBar = new int[] {
    0x01010095, 0x01010098, 0x010100d7, 0x010100d9,
    0x010103b5, 0x010103b6, 0x0101053b, 0x7f040442,
    0x7f040445, 0x7f040446, 0x7f040447, 0x7f04044a
  };

  /**
   * The index constants are declared in name order, not position order: this one is 5, while
   * textSize, declared later, is 0.
   */
  public static final int AiMusicPlaySeekBar_android_layout_marginEnd = 5;

  public static final int AiMusicPlaySeekBar_android_layout_marginHorizontal = 6;

  public static final int AiMusicPlaySeekBar_android_layout_marginStart = 4;

  public static final int AiMusicPlaySeekBar_android_paddingBottom = 3;

  public static final int AiMusicPlaySeekBar_android_paddingTop = 2;

  public static final int AiMusicPlaySeekBar_android_textColor = 1;

  public static final int AiMusicPlaySeekBar_android_textSize = 0;

  public static final int AiMusicPlaySeekBar_seekBarBackgroundColor = 7;

  public static final int AiMusicPlaySeekBar_seekBarHeight = 8;

  public static final int AiMusicPlaySeekBar_seekBarIconColor = 9;

  public static final int AiMusicPlaySeekBar_seekBarIconSize = 10;

  public static final int AiMusicPlaySeekBar_seekBarProgressColor = 11;

  /**
   * 0x7f040030 is R$attr.allCornerRadius, 2130968624, at index 0. The last entry, 0x7f040552, is
   * topRightRadius, 2130969938, at index 5.
   */
  public static final int[] RoundedVideoView = new int[] {
    0x7f040030, 0x7f04008a, 0x7f04008c, 0x7f04028b,
    0x7f040551, 0x7f040552
  };

  public static final int RoundedVideoView_allCornerRadius = 0;

  public static final int RoundedVideoView_bottomLeftRadius = 1;

  public static final int RoundedVideoView_bottomRightRadius = 2;

  public static final int RoundedVideoView_isClipImage = 3;

  public static final int RoundedVideoView_topLeftRadius = 4;

  public static final int RoundedVideoView_topRightRadius = 5;

  private R$styleable() {}
}
