/*
 * Lists 23 layout resource ids as compile-time int constants in a class that cannot be
 * instantiated. They run from 2131558433 (0x7f0d0021) to 2131558804.
 */
package com.belmevel.libimgvideo;

public final class R$layout {
  public static final int activity_ai_img_video = 2131558433;

  public static final int activity_ai_img_video_play = 2131558434;

  public static final int activity_ai_img_video_same_idea = 2131558435;

  public static final int double_muse_item = 2131558507;

  /**
   * fragment_ai_img_video and its _history and _same_idea variants hold 2131558523 to 2131558525,
   * one apart. The three activity_ai_img_video ids, 2131558433 to 2131558435, follow the same
   * pattern.
   */
  public static final int fragment_ai_img_video = 2131558523;

  public static final int fragment_ai_img_video_history = 2131558524;

  public static final int fragment_ai_img_video_same_idea = 2131558525;

  public static final int item_ai_img_video_history_layout = 2131558550;

  public static final int item_img_video_size = 2131558572;

  public static final int item_three_pic_demo = 2131558600;

  public static final int layout_ai_img_video_idea = 2131558632;

  public static final int layout_empty_view = 2131558636;

  public static final int layout_tab_item_same_idea = 2131558649;

  public static final int local_photo_big_show = 2131558650;

  public static final int material_video_play = 2131558670;

  public static final int people_muse_item = 2131558719;

  public static final int pop_choose_size = 2131558739;

  public static final int pop_ds_mode = 2131558748;

  public static final int pop_video_making_remind = 2131558790;

  public static final int recommend_material_item = 2131558798;

  public static final int round_video_play = 2131558799;

  public static final int scenery_muse_item = 2131558800;

  public static final int special_effrct_item = 2131558804;

  private R$layout() {}
}
