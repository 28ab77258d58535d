/*
 * Declares a holder of public int constants, one per drawable name, that callers read by name
 * instead of by number. Every value shares the upper 16 bits 0x7f08. The constants run in
 * ascending numeric order, which matches the alphabetical order of their names, so a new entry can
 * be placed by either order. There is no state and no method, so the class exists only for its
 * fields.
 */
package com.fentedex.baselib;

/**
 * Being final, together with the private constructor at the end, means the class can be neither
 * subclassed nor instantiated, so every use is a static read such as R$drawable.cursor_color; '$'
 * is a legal Java identifier character.
 */
public final class R$drawable {
  /**
   * Each field is static final with a literal initializer, which makes it a constant expression,
   * so javac copies the number into every class that reads it; a changed value here reaches
   * callers only once they are recompiled as well.
   */
  public static final int crop_frame_background=0x7f080084;

  public static final int cursor_color=0x7f080088;

  /**
   * The step from the previous value varies (0x0088 to 0x0105 here, then 0x0105 to 0x0106), so no
   * id can be computed by adding an offset to a neighbour and each must be referenced by its field
   * name.
   */
  public static final int gradient_5b88fe_to_735dff_bottom_round12=0x7f080105;

  public static final int gradient_5b88fe_to_735dff_round18=0x7f080106;

  public static final int gradient_5b88fe_to_735dff_round21=0x7f080107;

  public static final int gradient_702be0_to_03c3cc_round14=0x7f080108;

  public static final int gradient_702be0_to_03c3cc_round22=0x7f080109;

  public static final int gradient_stroke_6f2be0_to_08bdcc_round12=0x7f08010c;

  public static final int gradient_stroke_6f2be0_to_08bdcc_round21=0x7f08010d;

  public static final int icon_round_close_30dp=0x7f08011c;

  public static final int layer_history_edit_disabled_edit_button=0x7f080125;

  public static final int layer_history_edit_enable_edit_button=0x7f080126;

  public static final int layer_video_play_progress_bar=0x7f08012d;

  public static final int selector_age_cb_checked=0x7f080178;

  public static final int selector_born_video_3160fa_b140ea_enabled_6dp=0x7f08017d;

  public static final int selector_born_video_enabled_21dp=0x7f08017e;

  public static final int selector_font_type_face_checked=0x7f080185;

  public static final int selector_history_edit_enabled=0x7f08018a;

  public static final int selector_login_btn_enable=0x7f08018e;

  public static final int selector_picture_select_checked=0x7f080194;

  /**
   * No two constants in this class share a value, which lets any of them serve as case labels in a
   * single switch without a duplicate-label compile error.
   */
  public static final int shape_1c294c_round14=0x7f08019f;

  public static final int shape_1d1d1d_round14=0x7f0801a0;

  public static final int shape_br_corner_solid_trans_8dp=0x7f0801a6;

  public static final int shape_city_dialog_bg=0x7f0801a7;

  public static final int shape_comment_tag_corner_10dp=0x7f0801a8;

  public static final int shape_comment_tag_corner_10dp_2e2e2e=0x7f0801a9;

  public static final int shape_corner_3160fa_b140ea_black_6dp=0x7f0801b6;

  public static final int shape_corner_515151_21dp_line=0x7f0801bc;

  public static final int shape_corner_5a5a5a_22dp=0x7f0801bd;

  public static final int shape_corner_black_22dp=0x7f0801c4;

  public static final int shape_corner_gradient_20dp=0x7f0801c8;

  public static final int shape_corner_gradient_22dp=0x7f0801ca;

  public static final int shape_corner_gradient_26dp=0x7f0801cc;

  public static final int shape_corner_gradient_8dp=0x7f0801cd;

  public static final int shape_corner_gradient_blue_12dp=0x7f0801cf;

  public static final int shape_corner_gradient_blue_8dp=0x7f0801d1;

  public static final int shape_corner_gradient_enabled_22dp=0x7f0801d3;

  public static final int shape_corner_gradient_enabled_6dp=0x7f0801d4;

  public static final int shape_corner_lr_solid_white_16dp=0x7f0801d7;

  public static final int shape_corner_solid_000000_15dp=0x7f0801d8;

  public static final int shape_corner_solid_0_16_0_10dp=0x7f0801da;

  public static final int shape_corner_solid_10dp=0x7f0801db;

  public static final int shape_corner_solid_121212_8dp=0x7f0801dd;

  public static final int shape_corner_solid_16dp=0x7f0801df;

  public static final int shape_corner_solid_1c294c_12dp=0x7f0801e1;

  public static final int shape_corner_solid_1d1d1d_12dp=0x7f0801e2;

  public static final int shape_corner_solid_2e2e2e_16dp=0x7f0801e5;

  public static final int shape_corner_solid_2e2e2e_6dp=0x7f0801e6;

  public static final int shape_corner_solid_2e2e2e_8dp=0x7f0801e7;

  public static final int shape_corner_solid_464646_22dp=0x7f0801e9;

  public static final int shape_corner_solid_5b88fr_6dp=0x7f0801eb;

  public static final int shape_corner_solid_b48e00_16dp=0x7f0801ef;

  public static final int shape_corner_solid_gray_22dp=0x7f0801f8;

  public static final int shape_corner_solid_stroke_12dp=0x7f0801ff;

  public static final int shape_corner_solid_stroke_18dp=0x7f080201;

  public static final int shape_corner_solid_stroke_262a3f_16dp=0x7f080203;

  public static final int shape_corner_solid_white_8dp=0x7f08020a;

  public static final int shape_corner_solid_white_9dp=0x7f08020b;

  public static final int shape_corner_stroke_black_12dp=0x7f080211;

  public static final int shape_dash_line=0x7f080218;

  public static final int shape_edit_corner_solid_16dp=0x7f080219;

  public static final int shape_font_size_solid_corner_stroke_12dp=0x7f08021b;

  public static final int shape_gradient_702beo_30a3c9_26dp=0x7f08021c;

  public static final int shape_input_indicator=0x7f08021d;

  public static final int shape_solid_353434_corner_12dp=0x7f080226;

  public static final int shape_solid_black_corner_stroke_6dp=0x7f080229;

  public static final int shape_solid_black_vertical_76_0_gradient=0x7f08022a;

  public static final int shape_solid_corner_4dp=0x7f08022b;

  public static final int shape_solid_corner_6dp=0x7f08022c;

  public static final int shape_solid_gray_corner_12dp=0x7f08022d;

  public static final int shape_solid_gray_corner_20dp=0x7f08022e;

  public static final int shape_solid_gray_corner_6dp=0x7f08022f;

  public static final int shape_solid_gray_corner_stroke_6dp=0x7f080230;

  public static final int shape_solid_gray_corner_stroke_purple_12dp=0x7f080231;

  public static final int shape_solid_gray_corner_stroke_white_12dp=0x7f080232;

  public static final int shape_solid_gray_horizontal_gradient=0x7f080233;

  public static final int shape_solid_purple_corner_stroke_purple_12dp=0x7f080234;

  /**
   * From 0x7f080229 through 0x7f08023d the values rise by exactly one per entry, but the next jump
   * (0x23d to 0x240) shows that even a consecutive run gives no basis for arithmetic between ids.
   */
  public static final int shape_solid_purple_corner_stroke_purple_14dp=0x7f080235;

  public static final int shape_solid_purple_cursor=0x7f080236;

  public static final int shape_solid_topround16_0d0e17=0x7f080237;

  public static final int shape_solid_white_bottom_corner_12dp=0x7f080238;

  public static final int shape_solid_white_corner_12dp=0x7f080239;

  public static final int shape_solid_white_corner_24dp=0x7f08023a;

  public static final int shape_solid_white_corner_32dp=0x7f08023b;

  public static final int shape_solid_white_horizontal_gradient=0x7f08023c;

  public static final int shape_solid_white_top_corner_12dp=0x7f08023d;

  public static final int shape_stroke_solid_corner_6dp=0x7f080240;

  public static final int shape_tlr_corner_solid_12dp=0x7f080245;

  public static final int shape_tlr_corner_solid_16dp=0x7f080246;

  public static final int shape_tlr_corner_solid_191c2c_16dp=0x7f080247;

  public static final int shape_tran_0_item_translate=0x7f080249;

  public static final int shape_vertical_gradient=0x7f08024d;

  public static final int solid_round10_656565=0x7f080253;

  public static final int solid_round12_2a2a2a=0x7f080256;

  public static final int solid_round12_434343=0x7f080258;

  public static final int solid_round14_191c2c=0x7f080261;

  /**
   * This is the largest value here, 0x7f080268, and it is still below Integer.MAX_VALUE
   * (0x7fffffff), so every id in the class is a positive int and plain signed comparison or
   * sorting orders them correctly.
   */
  public static final int solid_round16_2f344e=0x7f080268;

  /**
   * The private no-argument constructor replaces the implicit public one, so new R$drawable() does
   * not compile outside this class, and nothing in the class calls it.
   */
  private R$drawable() {
  }
}
