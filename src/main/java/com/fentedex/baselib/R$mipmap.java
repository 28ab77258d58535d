/*
 * Maps mipmap resource names to the integer IDs that Android calls such as Resources.getDrawable
 * or ImageView.setImageResource take, so code names each image by a checked constant instead of a
 * string. The class holds nothing but these constants and has no behaviour. Each value is a
 * compile-time constant, which javac copies into every class that reads it, so a changed value
 * here reaches those callers only after they are compiled again.
 */
package com.fentedex.baselib;

public final class R$mipmap {
    /**
     * An Android resource ID packs package, type and entry into one int: 2131755008 is 0x7F100000,
     * that is package byte 0x7F, type byte 0x10 and entry 0x0000. The top byte 0x7F is below 0x80,
     * so the ID stays a positive int.
     */
    public static final int add_photo_img = 2131755008;
    /**
     * 2131755013 is 0x7F100005, entry 5 of the same type, so IDs here are not consecutive. Look up
     * each image by its own constant and never compute one ID from another by adding an offset.
     */
    public static final int assignment_image_expansion = 2131755013;
    public static final int bg_left_img = 2131755027;
    public static final int bg_right_img = 2131755028;
    public static final int dialog_close_btn = 2131755037;
    public static final int dialog_close_white = 2131755038;
    public static final int dialog_close_white_light = 2131755039;
    public static final int dialog_jg_img = 2131755041;
    public static final int dialog_lookout = 2131755042;
    public static final int fivestar_request_comment = 2131755054;
    public static final int fullscreen_video_back = 2131755066;
    public static final int fullscreen_video_forward = 2131755067;
    public static final int fullscreen_video_play = 2131755068;
    public static final int fullscreen_video_stop = 2131755069;
    public static final int guide_hand_img = 2131755075;
    public static final int guide_hand_img_top = 2131755077;
    public static final int home_bg = 2131755097;
    public static final int home_fold = 2131755104;
    public static final int home_history_note = 2131755108;
    public static final int home_newtalk = 2131755119;
    public static final int home_recordedat = 2131755120;
    public static final int home_recordedat_s = 2131755121;
    public static final int home_refuse = 2131755122;
    public static final int home_send = 2131755125;
    public static final int home_set = 2131755126;
    public static final int home_tab1_n = 2131755129;
    public static final int home_tab1_s = 2131755130;
    public static final int home_tab4_n = 2131755131;
    public static final int home_tab4_s = 2131755132;
    public static final int home_tab5_n = 2131755133;
    public static final int home_tab5_s = 2131755134;
    public static final int home_tabtssp_n = 2131755135;
    public static final int home_tabtssp_s = 2131755136;
    public static final int home_unfold = 2131755140;
    public static final int hy_banner_bg_pop1 = 2131755149;
    public static final int ic_l = 2131755163;
    /**
     * ic_l (2131755163) and ic_launcher (2131755164) are separate entries that happen to sit side
     * by side; a shared name prefix does not mean they refer to the same image.
     */
    public static final int ic_launcher = 2131755164;
    public static final int images_close = 2131755168;
    public static final int images_copy = 2131755169;
    public static final int images_size3_4 = 2131755175;
    public static final int images_size4_3 = 2131755176;
    public static final int images_size_1_1 = 2131755178;
    public static final int img_example_first_frame = 2131755188;
    public static final int img_example_second_first_frame = 2131755189;
    public static final int individual_kthy_img = 2131755212;
    public static final int jx_dialog_top = 2131755217;
    public static final int jx_sel_ot_s = 2131755219;
    public static final int jx_sel_s = 2131755220;
    public static final int kym_robot_img = 2131755223;
    public static final int login_s = 2131755230;
    public static final int looklook_loading = 2131755232;
    public static final int looklook_loading_big = 2131755233;
    public static final int music_tz = 2131755246;
    public static final int pay_audio = 2131755275;
    public static final int pay_audio_close = 2131755276;
    public static final int photos_runout_bg = 2131755291;
    public static final int picture_n = 2131755298;
    public static final int picture_s = 2131755299;
    public static final int points_imgs = 2131755301;
    public static final int points_imgs_big = 2131755302;
    public static final int points_imgs_black = 2131755303;
    public static final int pop_dialog = 2131755305;
    public static final int pop_dialog_del_long = 2131755307;
    public static final int pop_dialog_on = 2131755308;
    public static final int request_comment = 2131755337;
    public static final int returnpremium_succuess = 2131755338;
    public static final int returnpremium_succuess_small = 2131755339;
    public static final int sel_pic = 2131755342;
    public static final int sel_pic_d = 2131755343;
    public static final int splg_img_1 = 2131755353;
    public static final int splg_img_2 = 2131755354;
    public static final int splg_img_3 = 2131755355;
    public static final int splg_img_4 = 2131755356;
    public static final int splg_img_5 = 2131755357;
    public static final int splg_img_6 = 2131755358;
    public static final int splg_img_7 = 2131755359;
    public static final int splg_img_8 = 2131755360;
    public static final int splg_img_9 = 2131755361;
    public static final int super_vip_img = 2131755365;
    public static final int super_vip_tips_img = 2131755366;
    public static final int tab_return_btn = 2131755368;
    public static final int tab_return_right_btn = 2131755373;
    public static final int takepictures_retreat = 2131755375;
    public static final int tips_img = 2131755377;
    public static final int vip_0_01_tips = 2131755390;
    public static final int vip_blue_goldframe_btn = 2131755391;
    public static final int vip_goldframe_btn = 2131755392;
    public static final int vip_goldframe_btn_1 = 2131755393;
    public static final int vip_goldframe_short_btn = 2131755394;
    public static final int vip_img = 2131755395;
    public static final int voice_bg = 2131755397;
    /**
     * The last ID, 2131755406, is 0x7F10018E. Every constant above shares the high half 0x7F10, so
     * the type byte alone keeps these IDs apart from the string IDs in R$string, which use 0x7F13.
     */
    public static final int yhfk_close_black = 2131755406;

    /**
     * Private and empty, so no instance is ever created; every member is reached statically.
     */
    private R$mipmap() {
    }
}
