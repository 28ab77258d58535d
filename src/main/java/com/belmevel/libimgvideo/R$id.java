/*
 * Maps view names to int ids, one compile-time constant per view, in a class whose private
 * constructor blocks instantiation. The ids run from ai_box_load, 2131361901 or 0x7f0a006d, to
 * view_top_bg, 2131363698 or 0x7f0a0772. They mostly rise with the names in character-code order,
 * so groups sharing a prefix, such as double_ or third_, form unbroken runs of numbers. Only the
 * number is stored here; finding the view it names is left to the code that reads the constant.
 */
package com.belmevel.libimgvideo;

public final class R$id {
  /**
   * ai_box_printer is 7 above this id, at 2131361908, and ai_box_video_seek_bar is 17 above, at
   * 2131361918. A shared prefix does not by itself mean consecutive ids.
   */
  public static final int ai_box_load = 2131361901;

  public static final int ai_box_printer = 2131361908;

  public static final int ai_box_video_seek_bar = 2131361918;

  public static final int ai_img_video = 2131361923;

  public static final int ai_top_bar = 2131361928;

  public static final int c_double_edit_view = 2131361986;

  /**
   * 2131361988, two above c_double_edit_view's 2131361986.
   */
  public static final int c_ds_mode_view = 2131361988;

  /**
   * 灵感
   */
  public static final int c_linggan_tab_view = 2131361990;

  /**
   * 灵感
   */
  public static final int c_linggan_view = 2131361991;

  public static final int c_right_m = 2131361994;

  /**
   * 标题
   */
  public static final int c_rv_title = 2131361995;

  public static final int c_single_edit_view = 2131361997;

  /**
   * 特效
   */
  public static final int c_texiao_tab_view = 2131361998;

  /**
   * 2131361999. The three c_third_*_m ids below follow at 2131362000, 2131362001 and 2131362002,
   * in left, middle, right order, which is also their alphabetical order.
   */
  public static final int c_third_edit_view = 2131361999;

  /**
   * 左
   */
  public static final int c_third_left_m = 2131362000;

  /**
   * 中
   */
  public static final int c_third_middle_m = 2131362001;

  /**
   * 右
   */
  public static final int c_third_right_m = 2131362002;

  /**
   * Declared before card_data although its id is larger, 2131362028 against 2131362013.
   * Declaration order does not give numeric order here, so code that sorts or searches these
   * constants must go by their values.
   */
  public static final int card_video = 2131362028;

  public static final int card_data = 2131362013;

  /**
   * cb_gq and cb_img_video_edit are adjacent, 2131362042 and 2131362043.
   */
  public static final int cb_gq = 2131362042;

  public static final int cb_img_video_edit = 2131362043;

  public static final int checkbox_ds = 2131362068;

  public static final int clear_edit = 2131362081;

  public static final int close_btn = 2131362086;

  /**
   * The container ids are spread out: container is 2131362101, container_bottom_tools 2131362106
   * and container_failed 2131362118.
   */
  public static final int container = 2131362101;

  public static final int container_bottom_tools = 2131362106;

  public static final int container_failed = 2131362118;

  public static final int container_fast_progress = 2131362121;

  public static final int container_inline = 2131362128;

  public static final int container_making = 2131362132;

  public static final int container_success = 2131362136;

  public static final int container_top_bar = 2131362139;

  public static final int cv_view = 2131362175;

  /**
   * double_ai_box_printer through double_view_group take 24 ids in a row, 2131362206 to
   * 2131362229. The left ids come before the linggan pair and the right ids after it, which
   * matches name order since "left" < "linggan" < "right".
   */
  public static final int double_ai_box_printer = 2131362206;

  public static final int double_clear_edit = 2131362207;

  public static final int double_eidt_view = 2131362208;

  public static final int double_img_clear = 2131362209;

  public static final int double_img_upload_view = 2131362210;

  public static final int double_left_img_cancel_choose = 2131362211;

  public static final int double_left_img_choose_local = 2131362212;

  public static final int double_left_img_select = 2131362213;

  public static final int double_left_select_album_btn_sm = 2131362214;

  public static final int double_left_show_local_view = 2131362215;

  public static final int double_left_violation = 2131362216;

  /**
   * 灵感
   */
  public static final int double_linggan_rv = 2131362217;

  /**
   * 灵感
   */
  public static final int double_linggan_view = 2131362218;

  public static final int double_right_img_cancel_choose = 2131362219;

  public static final int double_right_img_choose_local = 2131362220;

  public static final int double_right_img_select = 2131362221;

  public static final int double_right_select_album_btn_sm = 2131362222;

  public static final int double_right_show_local_view = 2131362223;

  public static final int double_right_violation = 2131362224;

  public static final int double_scroll_edit = 2131362225;

  public static final int double_tv_clear = 2131362226;

  public static final int double_tv_words = 2131362227;

  public static final int double_upload_line = 2131362228;

  public static final int double_view_group = 2131362229;

  public static final int frame_container = 2131362347;

  public static final int g_choose_view = 2131362357;

  public static final int group_gq = 2131362375;

  public static final int h_scroll = 2131362388;

  public static final int img_audio = 2131362415;

  public static final int img_bstx = 2131362425;

  public static final int img_clear = 2131362432;

  public static final int img_cover = 2131362438;

  /**
   * demo
   */
  public static final int img_demo_linggan_icon = 2131362441;

  /**
   * Paired in name with img_single_set_ds_door, but the two ids are exactly 100 apart (2131362447
   * and 2131362547), not neighbours.
   */
  public static final int img_double_set_ds_door = 2131362447;

  /**
   * 快速模式
   */
  public static final int img_fast_state = 2131362458;

  public static final int img_icon = 2131362476;

  public static final int img_idea_pic = 2131362477;

  public static final int img_local = 2131362498;

  public static final int img_material_bg = 2131362503;

  public static final int img_music_history = 2131362506;

  public static final int img_normal_pic = 2131362508;

  public static final int img_page_close = 2131362510;

  /**
   * 灵感
   */
  public static final int img_people_linggan_icon = 2131362512;

  public static final int img_points = 2131362517;

  public static final int img_pop_close = 2131362523;

  public static final int img_recommond_title = 2131362529;

  /**
   * 灵感
   */
  public static final int img_scenery_linggan_icon = 2131362537;

  public static final int img_select = 2131362541;

  public static final int img_select_icon = 2131362542;

  /**
   * img_single_cancel_choose and img_single_choose_local hold 2131362544 and 2131362545.
   * img_single_set_ds_door then skips to 2131362547.
   */
  public static final int img_single_cancel_choose = 2131362544;

  public static final int img_single_choose_local = 2131362545;

  public static final int img_single_set_ds_door = 2131362547;

  public static final int img_template_icon = 2131362565;

  public static final int img_tool_more = 2131362571;

  public static final int img_upload_view = 2131362581;

  /**
   * img_video_play, img_video_resume and img_video_scrollview are consecutive: 2131362585,
   * 2131362586, 2131362587.
   */
  public static final int img_video_play = 2131362585;

  public static final int img_video_resume = 2131362586;

  public static final int img_video_scrollview = 2131362587;

  public static final int include_empty = 2131362600;

  public static final int jieshao_bg = 2131362621;

  /**
   * 分割线
   */
  public static final int line_tab = 2131362634;

  public static final int linear_empty_state = 2131362655;

  public static final int linear_make_same = 2131362661;

  public static final int linear_prompt = 2131362670;

  public static final int linear_save = 2131362673;

  public static final int linear_share = 2131362676;

  /**
   * 灵感
   */
  public static final int linggan_eidt_view = 2131362690;

  public static final int linggan_mgr = 2131362691;

  public static final int lottie_failed = 2131362716;

  public static final int lottie_head = 2131362718;

  public static final int lottie_remind_anim = 2131362724;

  public static final int make_video_btn_view = 2131362734;

  public static final int material_view = 2131362760;

  /**
   * people_linggan_rv and people_linggan_view are adjacent at 2131362865 and 2131362866, like the
   * scenery_linggan pair at 2131362998 and 2131362999.
   */
  public static final int people_linggan_rv = 2131362865;

  public static final int people_linggan_view = 2131362866;

  public static final int play_btn = 2131362875;

  public static final int points_view_group = 2131362878;

  public static final int progress_video_bar = 2131362890;

  public static final int recommend_m_rv = 2131362907;

  public static final int recycler_img_video_history = 2131362910;

  public static final int recycler_view_idea = 2131362922;

  public static final int relative_container = 2131362934;

  public static final int rl_preview_ppt = 2131362968;

  public static final int rl_tab_m = 2131362970;

  public static final int rv_size_list = 2131362990;

  public static final int rv_texiao = 2131362991;

  /**
   * 灵感
   */
  public static final int scenery_linggan_rv = 2131362998;

  public static final int scenery_linggan_view = 2131362999;

  public static final int scroll_edit = 2131363005;

  /**
   * 2131363023. The next field, select_double_left_album_btn, is 2131363025, and from there each
   * select_ id is one above the last, up to select_third_right_view at 2131363035.
   */
  public static final int select_album_btn_sm = 2131363023;

  public static final int select_double_left_album_btn = 2131363025;

  public static final int select_double_left_view = 2131363026;

  public static final int select_double_right_album_btn = 2131363027;

  public static final int select_double_right_view = 2131363028;

  public static final int select_single_album_btn = 2131363029;

  public static final int select_third_left_album_btn = 2131363030;

  public static final int select_third_left_view = 2131363031;

  public static final int select_third_middle_album_btn = 2131363032;

  public static final int select_third_middle_view = 2131363033;

  public static final int select_third_right_album_btn = 2131363034;

  public static final int select_third_right_view = 2131363035;

  /**
   * single_double_mode through single_violation take five ids in a row, 2131363047 to 2131363051.
   */
  public static final int single_double_mode = 2131363047;

  public static final int single_img_upload_view = 2131363048;

  public static final int single_show_local_view = 2131363049;

  public static final int single_view_group = 2131363050;

  public static final int single_violation = 2131363051;

  public static final int tab_layout = 2131363103;

  public static final int tab_return_btn = 2131363104;

  /**
   * 特效
   */
  public static final int texiao_mgr = 2131363125;

  /**
   * A camel-case name that sorts after texiao_mgr because 'i' precedes 't' at the fourth letter.
   * Its id, 2131363144, is 19 above texiao_mgr's 2131363125.
   */
  public static final int textureView = 2131363144;

  /**
   * third_ai_box_printer to third_view_group use 31 consecutive ids, 2131363148 to 2131363178.
   * three_left_crop, three_middle_crop and three_right_crop continue the run at 2131363179 to
   * 2131363181.
   */
  public static final int third_ai_box_printer = 2131363148;

  public static final int third_clear_edit = 2131363149;

  public static final int third_eidt_view = 2131363150;

  public static final int third_img_clear = 2131363151;

  public static final int third_img_upload_view = 2131363152;

  public static final int third_left_img_cancel_choose = 2131363153;

  public static final int third_left_img_choose_local = 2131363154;

  public static final int third_left_img_select = 2131363155;

  public static final int third_left_select_album_btn_sm = 2131363156;

  public static final int third_left_show_local_view = 2131363157;

  public static final int third_left_violation = 2131363158;

  /**
   * 灵感
   */
  public static final int third_linggan_rv = 2131363159;

  /**
   * 灵感
   */
  public static final int third_linggan_view = 2131363160;

  /**
   * third_m_right_upload_line sorts before the third_middle_ ids because '_' precedes 'i'. Its id,
   * 2131363161, therefore sits between third_linggan_view (2131363160) and
   * third_middle_img_cancel_choose (2131363162).
   */
  public static final int third_m_right_upload_line = 2131363161;

  public static final int third_middle_img_cancel_choose = 2131363162;

  public static final int third_middle_img_choose_local = 2131363163;

  public static final int third_middle_img_select = 2131363164;

  public static final int third_middle_select_album_btn_sm = 2131363165;

  public static final int third_middle_show_local_view = 2131363166;

  public static final int third_middle_violation = 2131363167;

  public static final int third_right_img_cancel_choose = 2131363168;

  public static final int third_right_img_choose_local = 2131363169;

  public static final int third_right_img_select = 2131363170;

  public static final int third_right_select_album_btn_sm = 2131363171;

  public static final int third_right_show_local_view = 2131363172;

  public static final int third_right_violation = 2131363173;

  public static final int third_scroll_edit = 2131363174;

  public static final int third_tv_clear = 2131363175;

  public static final int third_tv_words = 2131363176;

  public static final int third_upload_line = 2131363177;

  public static final int third_view_group = 2131363178;

  public static final int three_left_crop = 2131363179;

  public static final int three_middle_crop = 2131363180;

  public static final int three_right_crop = 2131363181;

  public static final int tv_back = 2131363234;

  public static final int tv_clear = 2131363276;

  public static final int tv_click_check = 2131363278;

  /**
   * demo
   */
  public static final int tv_demo_linggan_title = 2131363315;

  public static final int tv_demo_tpye = 2131363316;

  public static final int tv_double_mode = 2131363323;

  public static final int tv_failed = 2131363339;

  public static final int tv_gq = 2131363368;

  public static final int tv_gq_door = 2131363369;

  public static final int tv_gq_hint = 2131363370;

  public static final int tv_hint_content = 2131363376;

  public static final int tv_idea_all = 2131363378;

  public static final int tv_idea_name = 2131363380;

  public static final int tv_inline = 2131363388;

  /**
   * tv_make_video, tv_make_video_btn and tv_make_video_no_enabled_btn are consecutive: 2131363415
   * to 2131363417.
   */
  public static final int tv_make_video = 2131363415;

  public static final int tv_make_video_btn = 2131363416;

  public static final int tv_make_video_no_enabled_btn = 2131363417;

  public static final int tv_making = 2131363418;

  public static final int tv_material_name = 2131363419;

  public static final int tv_muse_name = 2131363424;

  public static final int tv_name = 2131363425;

  public static final int tv_people_linggan_title = 2131363447;

  public static final int tv_points = 2131363459;

  public static final int tv_prompt = 2131363477;

  public static final int tv_r_hint = 2131363485;

  public static final int tv_recommond_title = 2131363490;

  public static final int tv_remind_msg = 2131363496;

  public static final int tv_retry = 2131363503;

  public static final int tv_scenery_linggan_title = 2131363508;

  public static final int tv_scenery_name = 2131363509;

  public static final int tv_single_mode = 2131363520;

  public static final int tv_tab_name = 2131363546;

  public static final int tv_texiao_title = 2131363550;

  public static final int tv_third_left_crop = 2131363551;

  public static final int tv_third_middle_crop = 2131363552;

  /**
   * Sorted by name, so tv_third_mode lies between the middle and right crop labels: 2131363552,
   * then this field's 2131363553, then 2131363554.
   */
  public static final int tv_third_mode = 2131363553;

  public static final int tv_third_right_crop = 2131363554;

  public static final int tv_video_date_time = 2131363585;

  public static final int tv_video_progress = 2131363589;

  public static final int tv_video_title = 2131363593;

  public static final int tv_video_tpye = 2131363594;

  public static final int tv_words = 2131363610;

  /**
   * 使用提示按钮
   */
  public static final int use_prompt_btn = 2131363628;

  public static final int v_bg = 2131363630;

  public static final int v_play = 2131363635;

  public static final int video_img = 2131363644;

  public static final int video_round_view = 2131363648;

  public static final int video_view = 2131363652;

  /**
   * Comes before view_check_area because uppercase 'A' precedes '_'. Its id, 2131363656, is lower
   * by seven.
   */
  public static final int viewAnimator = 2131363656;

  public static final int view_check_area = 2131363663;

  public static final int view_click = 2131363665;

  public static final int view_pager = 2131363682;

  public static final int view_place_holder = 2131363685;

  public static final int view_pop_bg = 2131363686;

  public static final int view_select_bg = 2131363691;

  public static final int view_space = 2131363694;

  public static final int view_status_bar = 2131363696;

  /**
   * 2131363697, one below view_top_bg, the last and highest id in the class.
   */
  public static final int view_top_bar = 2131363697;

  /**
   * 顶部背景
   */
  public static final int view_top_bg = 2131363698;

  /**
   * Private, so the class only serves as a holder of static constants.
   */
  private R$id() {}
}
