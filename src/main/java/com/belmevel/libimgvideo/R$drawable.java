/*
 * Lists 32 drawable resource ids as compile-time int constants in a class that cannot be
 * instantiated. The numbers run from 2131230850 (0x7f080082) to 2131231198 (0x7f0801de) with
 * uneven gaps, so adjacent names need not have adjacent ids.
 */
package com.belmevel.libimgvideo;

public final class R$drawable {
  public static final int create_idea_seekbar = 2131230850;

  /**
   * One above create_idea_seekbar (2131230850 to 2131230851). gradient_seekbar_thumb, next in name
   * order, jumps to 2131230987.
   */
  public static final int create_idea_seekbar_background = 2131230851;

  public static final int gradient_seekbar_thumb = 2131230987;

  public static final int img_video_ds_s = 2131231005;

  public static final int selector_gq_checked = 2131231111;

  public static final int selector_img_video_ds = 2131231115;

  public static final int selector_img_video_enabled_21dp = 2131231116;

  public static final int shape_bottom_corner_12dp_70000000 = 2131231139;

  /**
   * This is 2131231146, and the next field is 2131231148, two further on. The left_right_16dp,
   * solid_stroke_16dp and 13dp/16dp variants of each color are separate ids, so choosing a shape
   * means choosing the exact name.
   */
  public static final int shape_corner_000000_solid_left_right_16dp = 2131231146;

  public static final int shape_corner_121212_solid_left_right_16dp = 2131231148;

  public static final int shape_corner_191919_solid_stroke_16dp = 2131231149;

  public static final int shape_corner_191c2c_solid_left_right_16dp = 2131231150;

  public static final int shape_corner_262a3f_solid_13dp = 2131231151;

  public static final int shape_corner_262a3f_solid_16dp = 2131231152;

  public static final int shape_corner_2b2b2b_solid_13dp = 2131231153;

  public static final int shape_corner_2b2b2b_solid_16dp = 2131231154;

  public static final int shape_corner_2f344e_solid_16_16_0_0 = 2131231155;

  public static final int shape_corner_333855_solid_11dp = 2131231159;

  public static final int shape_corner_3a4160_solid_13dp = 2131231160;

  public static final int shape_corner_404040_solid_13dp = 2131231161;

  public static final int shape_corner_464646_solid_11dp = 2131231162;

  public static final int shape_corner_50_balck_solid_bottomleft_bottomright_12dp = 2131231163;

  public static final int shape_corner_6b68fc_solid_stroke_16dp = 2131231166;

  public static final int shape_corner_6b68fc_stroke_12dp = 2131231167;

  public static final int shape_corner_999999_21dp = 2131231168;

  /**
   * The three a02517 shapes, left, left_right and right, hold consecutive ids 2131231169 to
   * 2131231171.
   */
  public static final int shape_corner_a02517_solid_left_16dp = 2131231169;

  public static final int shape_corner_a02517_solid_left_right_16dp = 2131231170;

  public static final int shape_corner_a02517_solid_right_16dp = 2131231171;

  public static final int shape_corner_black_solid_16dp = 2131231173;

  public static final int shape_corner_gradient_enabled_21dp = 2131231186;

  public static final int shape_corner_solid_0_12_0_6dp = 2131231193;

  public static final int shape_corner_solid_16_0_10_0dp = 2131231198;

  private R$drawable() {}
}
