/*
 * Maps view names to int constants in a final class that has no behaviour beyond its static
 * fields. Each value carries the common upper 16 bits 0x7f0a. The list is sorted both by name in
 * ASCII order, where '_' and uppercase letters come before lowercase ones, and by numeric value.
 * Because the fields are compile-time constants, code that reads them embeds the numbers directly.
 * All values are distinct, so they can be compared with == or used as switch labels.
 */
package com.fentedex.baselib;

/**
 * This class has the same shape as the drawable and layout holders: the private constructor at the
 * end blocks instantiation, so fields are read statically, as in R$id.tv_title.
 */
public final class R$id {
  /**
   * This is the lowest value in the class, 0x7f0a0079, and each later entry is strictly larger, so
   * the values in declaration order form a sorted sequence.
   */
  public static final int ai_box_simple_points=0x7f0a0079;

  public static final int ai_no_abbreviation_box_points=0x7f0a0086;

  public static final int barrier=0x7f0a009d;

  /**
   * c_choose_img_size sorts before chose_abbreviation because '_' (0x5F) is below 'h' (0x68) in
   * ASCII, and its value 0x7f0a00be is likewise below 0x7f0a0116, keeping name order and numeric
   * order aligned.
   */
  public static final int c_choose_img_size=0x7f0a00be;

  /**
   * The constants c_crop_m, c_crop_manage and c_crop_view take the three consecutive values
   * 0x00bf, 0x00c0 and 0x00c1 in the low bits, so each is distinct despite the shared stem.
   */
  public static final int c_crop_m=0x7f0a00bf;

  public static final int c_crop_manage=0x7f0a00c0;

  public static final int c_crop_view=0x7f0a00c1;

  public static final int c_edit_view=0x7f0a00c5;

  public static final int c_top_title=0x7f0a00d3;

  public static final int chose_abbreviation=0x7f0a0116;

  public static final int chose_no_abbreviation=0x7f0a0117;

  public static final int chose_no_original=0x7f0a0118;

  public static final int chose_original=0x7f0a0119;

  public static final int cl_layout=0x7f0a011d;

  public static final int cl_top_tip=0x7f0a011f;

  public static final int cl_video_layout=0x7f0a0120;

  public static final int container_data=0x7f0a013e;

  public static final int container_illegal=0x7f0a014e;

  public static final int container_root=0x7f0a0156;

  /**
   * cropImageView keeps its camelCase name and sorts before crop_frame because 'I' (0x49) is below
   * '_' (0x5F); its value 0x7f0a016e is exactly one less than crop_frame's 0x7f0a016f.
   */
  public static final int cropImageView=0x7f0a016e;

  public static final int crop_frame=0x7f0a016f;

  public static final int csl_audio_cancel=0x7f0a0176;

  /**
   * The constants cv_m and cv_video sit at adjacent values 0x017c and 0x017d.
   */
  public static final int cv_m=0x7f0a017c;

  public static final int cv_video=0x7f0a017d;

  public static final int dark=0x7f0a0181;

  public static final int decelerate=0x7f0a0185;

  public static final int disable=0x7f0a0196;

  public static final int et_input_report=0x7f0a01d1;

  public static final int et_order_number=0x7f0a01d4;

  public static final int frame_points=0x7f0a022f;

  public static final int gone=0x7f0a0239;

  public static final int icon=0x7f0a025f;

  public static final int img_bottom_bg=0x7f0a0278;

  public static final int img_cancel=0x7f0a027c;

  public static final int img_close=0x7f0a0281;

  public static final int img_dismiss=0x7f0a028d;

  public static final int img_finish=0x7f0a029c;

  public static final int img_first_frame=0x7f0a029d;

  public static final int img_guide_hand=0x7f0a02a1;

  public static final int img_history=0x7f0a02a5;

  public static final int img_icon=0x7f0a02ac;

  public static final int img_illegal_tag=0x7f0a02af;

  public static final int img_left_desc_bg=0x7f0a02b4;

  public static final int img_local_picture=0x7f0a02c3;

  public static final int img_logo=0x7f0a02c6;

  public static final int img_page_close=0x7f0a02ce;

  public static final int img_points_load=0x7f0a02d6;

  public static final int img_points_tag=0x7f0a02d7;

  public static final int img_pop_close=0x7f0a02db;

  public static final int img_prompt_copy=0x7f0a02df;

  public static final int img_remind_tag=0x7f0a02e2;

  public static final int img_right_bg=0x7f0a02e6;

  /**
   * img_tag_1 to img_tag_4 hold the consecutive values 0x7f0a0300 to 0x7f0a0303, so img_tag_1 + 2
   * happens to equal img_tag_3, but an array of the four fields keeps working if any value
   * changes, which offset arithmetic would not.
   */
  public static final int img_tag_1=0x7f0a0300;

  public static final int img_tag_2=0x7f0a0301;

  public static final int img_tag_3=0x7f0a0302;

  public static final int img_tag_4=0x7f0a0303;

  public static final int img_tool_bg=0x7f0a030a;

  public static final int img_top_view=0x7f0a030e;

  public static final int img_trumpet=0x7f0a0310;

  public static final int img_upgrades_tag=0x7f0a0311;

  /**
   * img_upload_first, img_upload_second and img_upload_third are also consecutive, 0x0312 to
   * 0x0314, yet they sort by word rather than by number.
   */
  public static final int img_upload_first=0x7f0a0312;

  public static final int img_upload_second=0x7f0a0313;

  public static final int img_upload_third=0x7f0a0314;

  public static final int img_vip_logo=0x7f0a031f;

  public static final int img_voice_tag=0x7f0a0324;

  public static final int light=0x7f0a0347;

  public static final int linear_upload_pic=0x7f0a0379;

  public static final int ll_layout=0x7f0a0390;

  public static final int ll_transfer_times=0x7f0a0392;

  public static final int lottie_comment=0x7f0a0398;

  public static final int lottie_loading=0x7f0a03a3;

  public static final int lottie_remind_anim=0x7f0a03a4;

  public static final int lottie_voice_waves=0x7f0a03ab;

  public static final int main=0x7f0a03ad;

  public static final int normal=0x7f0a0402;

  public static final int photo_view=0x7f0a0439;

  public static final int points_bg=0x7f0a043c;

  public static final int points_no_abbreviation_bg=0x7f0a043d;

  public static final int pop_container=0x7f0a043f;

  public static final int pop_title=0x7f0a0440;

  public static final int rb_select_picture=0x7f0a0453;

  public static final int recycler_view_picture=0x7f0a046d;

  public static final int report_line=0x7f0a0478;

  public static final int rl_animation_layout=0x7f0a0486;

  public static final int rl_top_layout=0x7f0a049b;

  public static final int rv_choose_size=0x7f0a04a2;

  public static final int rv_crop_list=0x7f0a04a4;

  public static final int scroll_view=0x7f0a04c0;

  /**
   * textView2 sorts between scroll_view and title because ASCII 'e' (0x65) precedes 'i' (0x69),
   * and the numbers follow suit: 0x7f0a053e comes before 0x7f0a0571.
   */
  public static final int textView2=0x7f0a053e;

  public static final int title=0x7f0a0571;

  public static final int translate=0x7f0a0583;

  public static final int tv_abbreviation_content=0x7f0a0587;

  public static final int tv_abbreviation_title=0x7f0a0589;

  public static final int tv_above_one_week_pay=0x7f0a058a;

  public static final int tv_active_vip=0x7f0a058b;

  public static final int tv_after_moment=0x7f0a0593;

  public static final int tv_all_times=0x7f0a0598;

  public static final int tv_bottom=0x7f0a05b3;

  public static final int tv_btn=0x7f0a05b4;

  public static final int tv_c_size=0x7f0a05b5;

  public static final int tv_cancel=0x7f0a05b7;

  public static final int tv_click_check=0x7f0a05ce;

  public static final int tv_confirm=0x7f0a05d6;

  public static final int tv_content=0x7f0a05d9;

  /**
   * The constants tv_content, tv_content1, tv_content2 and tv_content3 hold four consecutive
   * values, 0x7f0a05d9 to 0x7f0a05dc; the digit suffix sorts after the bare name because the bare
   * name is a prefix of the others.
   */
  public static final int tv_content1=0x7f0a05da;

  public static final int tv_content2=0x7f0a05db;

  public static final int tv_content3=0x7f0a05dc;

  public static final int tv_correct=0x7f0a05e0;

  public static final int tv_correct_select=0x7f0a05e5;

  public static final int tv_dialog_msg=0x7f0a05f7;

  public static final int tv_finger_state=0x7f0a060d;

  public static final int tv_go_comment=0x7f0a0621;

  public static final int tv_hint_content=0x7f0a0630;

  public static final int tv_illegal_content=0x7f0a0635;

  public static final int tv_illegal_words=0x7f0a0638;

  public static final int tv_input_tip=0x7f0a063e;

  public static final int tv_left_desc=0x7f0a0648;

  public static final int tv_no_abbreviation_content=0x7f0a0666;

  public static final int tv_no_abbreviation_title=0x7f0a0667;

  public static final int tv_ok=0x7f0a066d;

  public static final int tv_one_week_pay=0x7f0a066f;

  public static final int tv_page_title=0x7f0a0672;

  public static final int tv_permission_name=0x7f0a0679;

  public static final int tv_permission_remind=0x7f0a067a;

  public static final int tv_points_count=0x7f0a0684;

  public static final int tv_pop_correct=0x7f0a0689;

  public static final int tv_pop_reminder=0x7f0a068a;

  public static final int tv_pop_report_title=0x7f0a068b;

  public static final int tv_pop_title=0x7f0a068c;

  public static final int tv_press_speak=0x7f0a068d;

  public static final int tv_prompt_content=0x7f0a0696;

  public static final int tv_protocol_agree=0x7f0a0699;

  public static final int tv_protocol_desc=0x7f0a069a;

  public static final int tv_protocol_disagree=0x7f0a069b;

  public static final int tv_remind_cancel=0x7f0a06a5;

  public static final int tv_remind_correct=0x7f0a06a7;

  public static final int tv_remind_msg=0x7f0a06a8;

  public static final int tv_remind_title=0x7f0a06a9;

  public static final int tv_report_submit=0x7f0a06ad;

  public static final int tv_right_top_title=0x7f0a06b1;

  public static final int tv_size_name=0x7f0a06c4;

  public static final int tv_special_info=0x7f0a06c7;

  public static final int tv_sure=0x7f0a06d7;

  public static final int tv_sure_bind_phone_number=0x7f0a06d8;

  public static final int tv_sure_btn=0x7f0a06d9;

  public static final int tv_tab_title=0x7f0a06db;

  public static final int tv_teach_find_order=0x7f0a06dd;

  public static final int tv_title=0x7f0a06e5;

  public static final int tv_toast_str=0x7f0a06e6;

  public static final int tv_tool_bar_title=0x7f0a06e7;

  public static final int tv_tool_copy=0x7f0a06e8;

  public static final int tv_tool_delete=0x7f0a06e9;

  public static final int tv_tool_report=0x7f0a06ea;

  public static final int tv_total_numer=0x7f0a06ed;

  public static final int tv_total_times=0x7f0a06ef;

  public static final int tv_upload_pic=0x7f0a06f5;

  public static final int tv_user_code=0x7f0a06f9;

  public static final int tv_web_title=0x7f0a0718;

  public static final int tv_wx_order=0x7f0a071c;

  public static final int tv_zfb_order=0x7f0a071f;

  public static final int uniform=0x7f0a0727;

  public static final int v_bg=0x7f0a072e;

  public static final int v_choose=0x7f0a0730;

  public static final int v_interval=0x7f0a0732;

  public static final int v_video_play=0x7f0a0735;

  public static final int video_auto_view=0x7f0a0737;

  public static final int video_view=0x7f0a0744;

  public static final int view_bg=0x7f0a0749;

  public static final int view_bottom_bg=0x7f0a074c;

  public static final int view_check_abbreviation_item=0x7f0a074e;

  public static final int view_check_no_abbreviation_item=0x7f0a0750;

  public static final int view_edit_bg=0x7f0a0754;

  public static final int view_header_view=0x7f0a0757;

  public static final int view_no_original_item=0x7f0a075f;

  public static final int view_original_item=0x7f0a0761;

  public static final int view_pop_bg=0x7f0a0766;

  public static final int view_split_line=0x7f0a076f;

  public static final int view_top_bg=0x7f0a0772;

  public static final int visible=0x7f0a077b;

  /**
   * This is the highest value here, 0x7f0a077d, still below Integer.MAX_VALUE, so every id in this
   * class is a positive int.
   */
  public static final int web_protocol=0x7f0a077d;

  /**
   * The private constructor suppresses the implicit public one, so no instance of R$id can be
   * created outside this class.
   */
  private R$id() {
  }
}
