/*
 * Holds mipmap resource ids as compile-time int constants in a class that cannot be instantiated,
 * from 2131755011 (0x7f100003) to 2131755403. Each number is a lookup key, not image data.
 */
package com.belmevel.libimgvideo;

public final class R$mipmap {
  public static final int ai_star_img_purper = 2131755011;

  public static final int bstx_icon = 2131755029;

  public static final int bstx_zk_icon = 2131755030;

  public static final int close_white_new = 2131755033;

  public static final int cssj_icon = 2131755035;

  public static final int dialog_close_white = 2131755038;

  /**
   * ds_close and ds_open are 2131755049 and 2131755050. gqxf_close/gqxf_open
   * (2131755071/2131755072) and login_n/login_s (2131755229/2131755230) form the same kind of
   * adjacent pair.
   */
  public static final int ds_close = 2131755049;

  public static final int ds_open = 2131755050;

  public static final int dsms_icon = 2131755051;

  public static final int font_input_del = 2131755058;

  public static final int gqxf_close = 2131755071;

  public static final int gqxf_open = 2131755072;

  public static final int home_fold = 2131755104;

  /**
   * call word
   */
  public static final int images_callword = 2131755167;

  /**
   * 下载
   */
  public static final int images_download = 2131755170;

  public static final int images_img_video_onemore = 2131755171;

  /**
   * 分享
   */
  public static final int images_share = 2131755173;

  public static final int jx_zs_tips = 2131755221;

  public static final int login_n = 2131755229;

  public static final int login_s = 2131755230;

  /**
   * Sorts before movin_replay_sc because 'm' precedes 's', which gives it the lower id, 2131755239
   * against 2131755240.
   */
  public static final int movin_replay_m_sc = 2131755239;

  public static final int movin_replay_sc = 2131755240;

  public static final int points_imgs = 2131755301;

  public static final int select_album_btn = 2131755344;

  public static final int seleted_sle_new = 2131755349;

  public static final int st_chut = 2131755363;

  public static final int tab_point_more = 2131755367;

  public static final int tab_return_btn_white = 2131755372;

  public static final int tjsc_icon = 2131755381;

  public static final int wzlg_zk_icon = 2131755401;

  public static final int xcbn_tab_icon = 2131755402;

  public static final int xcbn_tab_icon_s = 2131755403;

  private R$mipmap() {}
}
