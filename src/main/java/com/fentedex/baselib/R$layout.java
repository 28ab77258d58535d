/*
 * Holds int constants keyed by layout name, each a compile-time constant sharing the upper 16 bits
 * 0x7f0d, listed in both ascending value and alphabetical name order. The class carries no state
 * or logic; callers read the fields statically, and the compiler inlines the numbers at each use.
 */
package com.fentedex.baselib;

/**
 * Being final, together with the private constructor at the end, means this class cannot be
 * extended or instantiated.
 */
public final class R$layout {
  public static final int activity_crop_image=0x7f0d002d;

  public static final int activity_crop_pic=0x7f0d002e;

  public static final int activity_protocol_web=0x7f0d003b;

  public static final int activity_select_picture=0x7f0d0041;

  public static final int activity_transfer_vip=0x7f0d0044;

  /**
   * The jump from 0x7f0d0044 to 0x7f0d00a3 shows that the spacing between entries is irregular, so
   * layouts must be referred to by field name, never by offset from another constant.
   */
  public static final int item_crop_pic_choose_size=0x7f0d00a3;

  public static final int item_select_picture=0x7f0d00bf;

  public static final int item_three_pic=0x7f0d00c7;

  public static final int layout_ai_box_points_view=0x7f0d00e2;

  public static final int layout_ai_box_top_bar_view=0x7f0d00e4;

  public static final int layout_ai_box_voice_button=0x7f0d00e6;

  public static final int layout_ai_camera_video_view=0x7f0d00e7;

  public static final int layout_born_history_tab_item=0x7f0d00ea;

  public static final int layout_guide_video_component=0x7f0d00f1;

  public static final int layout_guide_video_load_component=0x7f0d00f2;

  public static final int layout_guide_video_record=0x7f0d00f3;

  public static final int layout_loading_pop_view=0x7f0d00f5;

  /**
   * The names with the pop_ prefix begin here and run through 0x7f0d0185, still ascending in name
   * and value alike.
   */
  public static final int pop_abbreviation_context_tool=0x7f0d0145;

  public static final int pop_agree_cancel=0x7f0d0147;

  public static final int pop_cannot_find_order_tip_layout=0x7f0d014f;

  public static final int pop_cannot_transfer_tip_layout=0x7f0d0150;

  public static final int pop_comment_reminder=0x7f0d0154;

  public static final int pop_comment_star_reminder=0x7f0d0155;

  public static final int pop_delete_remind=0x7f0d0159;

  public static final int pop_detail_more_tools=0x7f0d015a;

  public static final int pop_detail_prompt=0x7f0d015b;

  public static final int pop_find_order=0x7f0d015f;

  public static final int pop_find_order_by_service_tip_layout=0x7f0d0160;

  public static final int pop_free_update_vip=0x7f0d0163;

  public static final int pop_func_use_perm=0x7f0d0164;

  public static final int pop_history_context_tool=0x7f0d0165;

  public static final int pop_history_context_tool_copy=0x7f0d0166;

  public static final int pop_history_context_tool_copy_on=0x7f0d0167;

  public static final int pop_illegal_word_reminder=0x7f0d0169;

  public static final int pop_input_illegal_reminder=0x7f0d016a;

  public static final int pop_kf_teach=0x7f0d016b;

  public static final int pop_layout_reminder=0x7f0d016c;

  public static final int pop_oppo_comment_reminder=0x7f0d016e;

  public static final int pop_original_context_tool=0x7f0d016f;

  public static final int pop_permission_set_reminder=0x7f0d0175;

  public static final int pop_protocol=0x7f0d0177;

  public static final int pop_service_update=0x7f0d017b;

  public static final int pop_transfer_times_tip_layout=0x7f0d0180;

  public static final int pop_video_born_remind=0x7f0d0181;

  public static final int pop_video_illegal_report=0x7f0d0185;

  public static final int view_toast_custom=0x7f0d0198;

  public static final int widget_layout_inter_base_tool_bar=0x7f0d019d;

  public static final int widget_layout_voice_pop_tool=0x7f0d01a3;

  /**
   * The private constructor replaces the implicit public one, so R$layout cannot be instantiated
   * from outside.
   */
  private R$layout() {
  }
}
