/*
 * Holds nine string resource ids as compile-time int constants in a class that cannot be
 * instantiated. The text lives in the resources, so string_save, for instance, is only the key
 * 2131952195.
 */
package com.belmevel.libimgvideo;

public final class R$string {
  public static final int format_ai_img_video_inline_num_min = 2131951747;

  public static final int format_ai_img_video_making_num_min = 2131951748;

  public static final int format_current_char_total_video_duration = 2131951757;

  public static final int string_born_failed = 2131951990;

  public static final int string_born_illegal = 2131951992;

  /**
   * 做同款
   */
  public static final int string_make_same = 2131952089;

  /**
   * 使用提示
   */
  public static final int string_prompt = 2131952182;

  public static final int string_save = 2131952195;

  public static final int string_share = 2131952199;

  private R$string() {}
}
