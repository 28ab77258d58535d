/*
 * Maps mipmap resource names to the int IDs that Android resource calls such as
 * Resources.getDrawable or ImageView.setImageResource take. Every value has the same high 16 bits,
 * 0x7f10. The byte 0x7f is the app's own package and 0x10 is the mipmap type byte in this build,
 * while the low 16 bits give the entry index within that type. In this class the values rise with
 * the alphabetical order of the field names, but the indices skip numbers, so a field's place in
 * the list does not give its index.
 */
package com.fentedex.yijianchengpian;

public final class R$mipmap {
  /**
   * Decodes as package 0x7f, type 0x10, entry 0x0001. Printed in decimal, as in a plain log line,
   * it reads 2131755009, which is 0x7f100000 (2131755008) plus 1; every other field here is
   * 2131755008 plus its low 16 bits.
   */
  public static final int adjustable_scsy=0x7f100001;

  /**
   * Like every field in this class, this is a constant variable, so javac copies the number
   * 0x7f100002 into each class that reads it, and it may serve as a switch case label; after a
   * value here changes, those reading classes keep the old number until they are recompiled.
   */
  public static final int adjustable_speed_speech=0x7f100002;

  /**
   * Entry 0x0004 comes right after entry 0x0002, so this class has no field for index 3; the low
   * 16 bits are places in the resource table, not counts of the fields above.
   */
  public static final int as_for_bottom=0x7f100004;

  public static final int audio_track_1=0x7f100006;

  public static final int audio_track_2=0x7f100007;

  public static final int audio_track_3=0x7f100008;

  public static final int audio_track_4=0x7f100009;

  /**
   * The banner_ fields take the consecutive entries 0x0a through 0x0e, yet to Java each is an
   * unrelated int; choosing among them by suffix needs explicit code, since nothing here links a
   * suffix to a value.
   */
  public static final int banner_11=0x7f10000a;

  public static final int banner_169=0x7f10000b;

  public static final int banner_34=0x7f10000c;

  public static final int banner_43=0x7f10000d;

  public static final int banner_916=0x7f10000e;

  public static final int before_association_n=0x7f10000f;

  public static final int before_association_s=0x7f100010;

  public static final int bg_001_jg=0x7f100011;

  public static final int bg_last_used=0x7f100012;

  /**
   * Entry 0x17 follows bg_last_used at 0x12, so indices 0x13 through 0x16 have no field in this
   * class.
   */
  public static final int btn_left_black_h=0x7f100017;

  public static final int check_pic_n=0x7f100018;

  public static final int copy_img_1=0x7f10001a;

  public static final int dialog_close_big=0x7f10001c;

  public static final int dialog_close_btn=0x7f10001d;

  public static final int dialog_feedback_img=0x7f100020;

  public static final int dialog_jg_img=0x7f100021;

  public static final int dialog_lookout=0x7f100022;

  public static final int dialog_sorry_img=0x7f100023;

  /**
   * discount_099_card, discount_099_djs and discount_099_gjqy sit at consecutive entries 0x24 to
   * 0x26; the digits in a name are part of the name only and do not appear in the value.
   */
  public static final int discount_099_card=0x7f100024;

  public static final int discount_099_djs=0x7f100025;

  public static final int discount_099_gjqy=0x7f100026;

  public static final int discount_evaluation=0x7f100027;

  public static final int discount_limit_001_card=0x7f100028;

  public static final int edit_icon_btn=0x7f10002c;

  public static final int edit_icon_btn_white=0x7f10002d;

  public static final int font_blackwhite=0x7f10002f;

  public static final int font_blueblack=0x7f100030;

  public static final int font_greenblack=0x7f100031;

  public static final int font_input_del_black=0x7f100033;

  public static final int font_input_del_blue=0x7f100034;

  public static final int font_orangerwhite=0x7f100035;

  public static final int font_purperblack=0x7f100036;

  public static final int font_whiteblack=0x7f100037;

  public static final int font_whitered=0x7f100038;

  public static final int font_yellowblack=0x7f100039;

  public static final int fullscreen_video_back=0x7f10003a;

  public static final int fullscreen_video_forward=0x7f10003b;

  public static final int fullscreen_video_play=0x7f10003c;

  public static final int fullscreen_video_stop=0x7f10003d;

  public static final int goon_reply=0x7f10003e;

  /**
   * Entry 0x41 follows goon_reply at 0x3e, leaving 0x3f and 0x40 without a field here.
   */
  public static final int guide_btn_finish_d=0x7f100041;

  public static final int guide_dian_img=0x7f100042;

  public static final int guide_hand_img=0x7f100043;

  public static final int guide_hand_img_bottom=0x7f100044;

  public static final int guide_hand_img_top=0x7f100045;

  public static final int guide_last_1=0x7f100046;

  public static final int guide_last_2=0x7f100047;

  public static final int guide_last_3=0x7f100048;

  public static final int guide_loading_green=0x7f100049;

  public static final int guide_movin=0x7f10004a;

  public static final int guide_picturn=0x7f10004b;

  public static final int guide_pop_bg=0x7f10004c;

  public static final int guide_pop_img_corner=0x7f10004d;

  public static final int guide_random_btn=0x7f10004e;

  public static final int guide_sel_decoration=0x7f10004f;

  public static final int guide_sel_decoration_1=0x7f100050;

  public static final int guide_sex_btn_n=0x7f100051;

  public static final int guide_sex_btn_s=0x7f100052;

  public static final int guide_tips_ing=0x7f100053;

  public static final int guide_video_first_frame=0x7f100054;

  public static final int guide_word=0x7f100055;

  public static final int history_more=0x7f100056;

  public static final int history_radio=0x7f100057;

  public static final int history_tz_icon=0x7f100058;

  /**
   * The low half 0x0059 is 89, so the decimal value is 2131755008 + 89 = 2131755097.
   */
  public static final int home_bg=0x7f100059;

  public static final int home_copy=0x7f10005a;

  public static final int home_customer=0x7f10005b;

  public static final int home_dm_img=0x7f10005c;

  public static final int home_drawting_headimg=0x7f10005d;

  public static final int home_edit_note=0x7f10005e;

  public static final int home_enter_btn=0x7f10005f;

  public static final int home_font_input=0x7f100061;

  public static final int home_gourmet_img=0x7f100062;

  public static final int home_history_clear=0x7f100063;

  public static final int home_history_note=0x7f100064;

  public static final int home_homedesign_img=0x7f100065;

  public static final int home_journey_img=0x7f100066;

  public static final int home_lan=0x7f100067;

  public static final int home_lan_s=0x7f100068;

  public static final int home_liberty_img=0x7f100069;

  public static final int home_match_img=0x7f10006a;

  public static final int home_me=0x7f10006b;

  public static final int home_more_btn=0x7f10006c;

  public static final int home_more_btn_blue=0x7f10006d;

  public static final int home_more_btn_gray=0x7f10006e;

  public static final int home_newtalk=0x7f10006f;

  /**
   * Entry 0x72 follows home_newtalk at 0x6f, so 0x70 and 0x71 have no field here.
   */
  public static final int home_refuse=0x7f100072;

  public static final int home_report=0x7f100073;

  public static final int home_return_eselect=0x7f100074;

  public static final int home_send=0x7f100075;

  public static final int home_simplify=0x7f100077;

  public static final int home_sthc_icon=0x7f100078;

  /**
   * Entry 0x81 follows home_sthc_icon at 0x78, a jump of nine that leaves 0x79 through 0x80 with
   * no field here.
   */
  public static final int home_times=0x7f100081;

  public static final int home_tips=0x7f100082;

  public static final int home_tssp_icon=0x7f100083;

  public static final int home_unfold=0x7f100084;

  public static final int home_vip_btn=0x7f100085;

  public static final int home_wzst_icon=0x7f100086;

  public static final int home_xs_img=0x7f100087;

  public static final int home_yjcp_icon=0x7f100088;

  public static final int home_zan=0x7f100089;

  public static final int home_zan_s=0x7f10008a;

  public static final int hy_banner_bg=0x7f10008b;

  public static final int hy_banner_bg_pop=0x7f10008c;

  /**
   * hy_card_1 to hy_card_4 are consecutive, 0x8e to 0x91, and hy_card_yellow_1 to hy_card_yellow_4
   * are consecutive too, 0x95 to 0x98. The two series are distinct IDs, so passing one where the
   * other is wanted loads a different image.
   */
  public static final int hy_card_1=0x7f10008e;

  public static final int hy_card_2=0x7f10008f;

  public static final int hy_card_3=0x7f100090;

  public static final int hy_card_4=0x7f100091;

  public static final int hy_card_bg=0x7f100092;

  public static final int hy_card_left=0x7f100093;

  public static final int hy_card_right=0x7f100094;

  public static final int hy_card_yellow_1=0x7f100095;

  public static final int hy_card_yellow_2=0x7f100096;

  public static final int hy_card_yellow_3=0x7f100097;

  public static final int hy_card_yellow_4=0x7f100098;

  public static final int hy_tab_img=0x7f100099;

  public static final int hy_zs_img=0x7f10009a;

  /**
   * Entry 0x9d follows hy_zs_img at 0x9a, skipping 0x9b and 0x9c.
   */
  public static final int image_corruption=0x7f10009d;

  public static final int image_wg=0x7f10009e;

  public static final int images_callword=0x7f10009f;

  public static final int images_close=0x7f1000a0;

  public static final int images_copy=0x7f1000a1;

  public static final int images_download=0x7f1000a2;

  public static final int images_onemore=0x7f1000a4;

  public static final int images_share=0x7f1000a5;

  /**
   * images_size1_1 (0x7f1000a6) and images_size_1v1 (0x7f1000ab) are different values, as are the
   * other near-identical images_size_ names; swapping one for another still compiles and runs but
   * loads a different resource.
   */
  public static final int images_size1_1=0x7f1000a6;

  public static final int images_size3_4=0x7f1000a7;

  public static final int images_size4_3=0x7f1000a8;

  public static final int images_size_16_9=0x7f1000a9;

  public static final int images_size_1v1=0x7f1000ab;

  public static final int images_size_3v4=0x7f1000ac;

  public static final int images_size_4v3=0x7f1000ad;

  public static final int images_size_9_16=0x7f1000ae;

  public static final int images_size_horizontal=0x7f1000af;

  public static final int images_size_square=0x7f1000b0;

  public static final int images_size_vertical=0x7f1000b1;

  public static final int img_double_frame=0x7f1000b2;

  public static final int img_drawing_frame=0x7f1000b3;

  public static final int img_single_frame=0x7f1000b6;

  /**
   * The img_yanshi series has a _guide field only for the numbers 1, 3, 4, 5, 6 and 8. Numbers 2
   * and 7 have none here, so a lookup that expects a pair for every number finds none for those
   * two.
   */
  public static final int img_yanshi1=0x7f1000b7;

  public static final int img_yanshi1_guide=0x7f1000b8;

  public static final int img_yanshi2=0x7f1000b9;

  public static final int img_yanshi3=0x7f1000ba;

  public static final int img_yanshi3_guide=0x7f1000bb;

  public static final int img_yanshi4=0x7f1000bc;

  public static final int img_yanshi4_guide=0x7f1000bd;

  public static final int img_yanshi5=0x7f1000be;

  public static final int img_yanshi5_guide=0x7f1000bf;

  public static final int img_yanshi6=0x7f1000c0;

  public static final int img_yanshi6_guide=0x7f1000c1;

  public static final int img_yanshi7=0x7f1000c2;

  public static final int img_yanshi8=0x7f1000c3;

  public static final int img_yanshi8_guide=0x7f1000c4;

  public static final int in_common_use=0x7f1000c5;

  public static final int individual_av_headpicture=0x7f1000c6;

  public static final int individual_enter=0x7f1000c7;

  public static final int individual_kthy_bg=0x7f1000c8;

  public static final int individual_kthy_btn=0x7f1000c9;

  public static final int individual_kthy_font=0x7f1000ca;

  public static final int individual_kthy_font_4ever_vip=0x7f1000cb;

  public static final int individual_notice=0x7f1000cd;

  public static final int individual_regulator=0x7f1000ce;

  public static final int iphone_small_img=0x7f1000cf;

  public static final int jx_close=0x7f1000d0;

  public static final int jx_open=0x7f1000d2;

  public static final int jx_zs_tips=0x7f1000d5;

  public static final int ktvip_banner=0x7f1000d6;

  public static final int kym_robot_img=0x7f1000d7;

  public static final int last_used=0x7f1000d8;

  public static final int list_tips_img=0x7f1000d9;

  public static final int listen_play=0x7f1000da;

  public static final int listen_timeout=0x7f1000db;

  public static final int login_close=0x7f1000dc;

  /**
   * login_n and login_s are two separate IDs, 0x7f1000dd and 0x7f1000de; the same holds for every
   * other _n/_s pair here, and which one of a pair is shown is decided by the code that passes the
   * ID.
   */
  public static final int login_n=0x7f1000dd;

  public static final int login_s=0x7f1000de;

  public static final int look_guide=0x7f1000df;

  public static final int looklook_loading=0x7f1000e0;

  public static final int looklook_packup=0x7f1000e2;

  public static final int looklook_unfold=0x7f1000e3;

  public static final int me_have_script=0x7f1000e4;

  public static final int mfcsyw_icon=0x7f1000e5;

  public static final int movin_replay=0x7f1000e6;

  public static final int music_die=0x7f1000e9;

  public static final int music_die_star=0x7f1000ea;

  public static final int music_die_stop=0x7f1000eb;

  public static final int music_edit_btn=0x7f1000ec;

  public static final int music_radio_n=0x7f1000ed;

  public static final int music_tz=0x7f1000ee;

  public static final int new_vip_sel_n=0x7f1000ef;

  public static final int new_vip_sel_s=0x7f1000f0;

  public static final int no_font_img=0x7f1000f1;

  /**
   * The paid_animation_ fields fill entries 0xf2 through 0x109 with no gaps, 24 values in a row.
   */
  public static final int paid_animation_brand=0x7f1000f2;

  public static final int paid_animation_dialog=0x7f1000f3;

  public static final int paid_animation_dialog_btn_ljsx=0x7f1000f4;

  public static final int paid_animation_dialog_card=0x7f1000f5;

  public static final int paid_animation_dialog_font1=0x7f1000f6;

  public static final int paid_animation_dialog_img1=0x7f1000f7;

  public static final int paid_animation_dialog_img2=0x7f1000f8;

  public static final int paid_animation_dialog_tit1=0x7f1000f9;

  public static final int paid_animation_dialog_tit2=0x7f1000fa;

  public static final int paid_animation_dialog_tit3=0x7f1000fb;

  public static final int paid_animation_dialog_tit4=0x7f1000fc;

  public static final int paid_animation_dialog_vip_bg=0x7f1000fd;

  public static final int paid_animation_dialog_vip_bg_big=0x7f1000fe;

  public static final int paid_animation_dialog_vip_bg_yellow=0x7f1000ff;

  /**
   * Entry 0x100 (256) is the first index here that needs more than eight bits. The entry part is
   * 16 bits wide, so it stays below the type byte, and the decimal value is 2131755008 + 256 =
   * 2131755264.
   */
  public static final int paid_animation_dialog_vip_close=0x7f100100;

  public static final int paid_animation_dialog_vip_tips=0x7f100101;

  public static final int paid_animation_dialog_vip_top=0x7f100102;

  public static final int paid_animation_dialog_vip_ture=0x7f100103;

  public static final int paid_animation_gift_bottom=0x7f100104;

  public static final int paid_animation_gift_top=0x7f100105;

  public static final int paid_animation_light=0x7f100106;

  public static final int paid_animation_star=0x7f100107;

  public static final int paid_animation_starpoint=0x7f100108;

  public static final int paid_animation_zxj=0x7f100109;

  public static final int pay_5_tips=0x7f10010a;

  public static final int pay_audio=0x7f10010b;

  public static final int pay_audio_close=0x7f10010c;

  public static final int pay_banner=0x7f10010d;

  public static final int pay_banner_001=0x7f10010e;

  public static final int pay_banner_year=0x7f10010f;

  public static final int pay_bg=0x7f100110;

  public static final int pay_sel_n=0x7f100111;

  public static final int pay_sel_s=0x7f100112;

  public static final int pay_top_bg=0x7f100113;

  public static final int pay_xd_tips=0x7f100114;

  public static final int pay_xrzx_tips=0x7f100115;

  public static final int pay_zdrgm_bg=0x7f100116;

  public static final int pay_zdrgm_tips=0x7f100117;

  public static final int pay_zdrgm_tips_year=0x7f100118;

  public static final int pay_zdrx_tips=0x7f100119;

  public static final int person_chose_state=0x7f10011a;

  public static final int photos_runout_bg=0x7f10011b;

  /**
   * The six pic_pik_ fields run consecutively from 0x11c to 0x121, in alphabetical order of their
   * suffixes.
   */
  public static final int pic_pik_3d_illustrations=0x7f10011c;

  public static final int pic_pik_anime_character=0x7f10011d;

  public static final int pic_pik_china_style=0x7f10011e;

  public static final int pic_pik_general=0x7f10011f;

  public static final int pic_pik_landscape=0x7f100120;

  public static final int pic_pik_portrait=0x7f100121;

  public static final int playback_btn=0x7f100124;

  public static final int pop_blue=0x7f100128;

  public static final int pop_dialog_del=0x7f10012a;

  public static final int pop_dialog_del_long=0x7f10012b;

  public static final int progressbar_complete=0x7f10012d;

  public static final int pulldown_btn=0x7f10012e;

  /**
   * qy_1 to qy_5 alternate with their _big forms, so each qy_N_big currently equals qy_N + 1, for
   * instance 0x7f10012f and 0x7f100130. This holds only by these values, so reading the _big field
   * by name is what keeps working if the entries change.
   */
  public static final int qy_1=0x7f10012f;

  public static final int qy_1_big=0x7f100130;

  public static final int qy_2=0x7f100131;

  public static final int qy_2_big=0x7f100132;

  public static final int qy_3=0x7f100133;

  public static final int qy_3_big=0x7f100134;

  public static final int qy_4=0x7f100135;

  public static final int qy_4_big=0x7f100136;

  public static final int qy_5=0x7f100137;

  public static final int qy_5_big=0x7f100138;

  public static final int radio_small_star=0x7f100139;

  public static final int radio_small_stop=0x7f10013a;

  public static final int random_inspiration_black=0x7f10013b;

  public static final int random_inspiration_blue=0x7f10013c;

  /**
   * ratio_11_n, ratio_11_s and banner_11 share the 11 in their names but hold three separate
   * values: 0x7f10013d, 0x7f10013e and 0x7f10000a.
   */
  public static final int ratio_11_n=0x7f10013d;

  public static final int ratio_11_s=0x7f10013e;

  public static final int ratio_169_n=0x7f10013f;

  public static final int ratio_169_s=0x7f100140;

  public static final int ratio_34_n=0x7f100141;

  public static final int ratio_34_s=0x7f100142;

  public static final int ratio_43_n=0x7f100143;

  public static final int ratio_43_s=0x7f100144;

  public static final int ratio_916_n=0x7f100145;

  public static final int ratio_916_s=0x7f100146;

  public static final int reason_application_n=0x7f100147;

  public static final int recommended_tips=0x7f100148;

  public static final int returnpremium_succuess=0x7f10014a;

  public static final int robot_tik_img=0x7f10014c;

  public static final int scsb_failed=0x7f10014d;

  public static final int select_img_tq=0x7f100151;

  public static final int seleted_double=0x7f100152;

  public static final int seleted_double_s=0x7f100153;

  public static final int seleted_s_img=0x7f100154;

  public static final int seleted_square_double=0x7f100156;

  public static final int seleted_square_double_s=0x7f100157;

  public static final int sh_img_xg=0x7f100158;

  /**
   * Entry 0x162 follows sh_img_xg at 0x158, leaving 0x159 through 0x161 with no field here.
   */
  public static final int spzh_photos=0x7f100162;

  public static final int stop_reply=0x7f100164;

  public static final int tab_return_btn=0x7f100168;

  public static final int tab_return_btn_down=0x7f100169;

  public static final int tab_return_btn_v2=0x7f10016a;

  public static final int tab_return_btn_v3=0x7f10016b;

  /**
   * Entry 0x16e follows tab_return_btn_v3 at 0x16b, so 0x16c and 0x16d have no field here.
   */
  public static final int tab_sel_s=0x7f10016e;

  public static final int tips_browserpro=0x7f100170;

  public static final int tips_scwc_img=0x7f100172;

  public static final int tips_scz_img=0x7f100173;

  public static final int tips_ytz_img=0x7f100174;

  public static final int tz_nav_img=0x7f100176;

  public static final int upgrades_img=0x7f100177;

  public static final int video_default_bg=0x7f100178;

  public static final int video_frame_ai_draw=0x7f100179;

  public static final int video_frame_ai_tool=0x7f10017a;

  public static final int video_frame_article=0x7f10017b;

  public static final int video_frame_one_click=0x7f10017c;

  public static final int video_pay_frame=0x7f10017d;

  /**
   * Entry 0x181 follows video_pay_frame at 0x17d, and vip_img_n below skips again, from 0x181 to
   * 0x184.
   */
  public static final int vip_goldframe_btn_1=0x7f100181;

  public static final int vip_img_n=0x7f100184;

  public static final int wx_icon=0x7f100186;

  public static final int wx_small_img=0x7f100187;

  public static final int wxdl_icon=0x7f100188;

  public static final int xsfl_img_banner=0x7f10018c;

  public static final int xszk_tit_img=0x7f10018d;

  public static final int zfb_icon=0x7f10018f;

  public static final int zhsb_tips_img=0x7f100190;

  public static final int zhsb_tips_img_yellow=0x7f100191;

  /**
   * This is the last and largest value in this class; the low half 0x0192 is 402, so in decimal it
   * is 2131755008 + 402 = 2131755410.
   */
  public static final int zimu_example=0x7f100192;

  /**
   * Private and empty, so no instance can be made; callers only read the static fields, which need
   * no object.
   */
  private R$mipmap() {
  }
}
