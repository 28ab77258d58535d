/*
 * Maps string resource names to integer IDs passed to calls such as Context.getString. Text is
 * therefore looked up by constant and resolved at run time against the device's current
 * configuration, for example its locale. The class has only constant fields, and its final
 * modifier and private constructor leave nothing to subclass or instantiate. The values are
 * compile-time constants, so javac inlines them into each class that reads them, and they can
 * serve as case labels in a switch statement.
 */
package com.fentedex.baselib;

public final class R$string {
    /**
     * 2131951650 is 0x7F130022, that is package byte 0x7F, type byte 0x13 and entry 0x0022. Every
     * string ID in this class lies between 0x7F130022 and 0x7F130289, so none can equal a mipmap
     * ID (type 0x10) or a style ID (type 0x14).
     */
    public static final int app_name_auto_pay = 2131951650;
    /**
     * 2131951652 is entry 0x0024, two past the one above. Gaps like this run through the class, so
     * use each ID by name and do not derive it by arithmetic.
     */
    public static final int ar_app_name = 2131951652;
    /**
     * Whether the text behind an ID takes format arguments is fixed in the resource data, not in
     * this int. The compiler cannot catch a call to getString(int, Object...) that passes the
     * wrong number of arguments.
     */
    public static final int format_change_str_index_video_frame = 2131951756;
    public static final int format_img_translate_result_lang = 2131951765;
    public static final int format_lottie_name_anim_json = 2131951770;
    public static final int format_lottie_name_images_assets_folder = 2131951771;
    public static final int format_mobo_cheap_num_price = 2131951773;
    public static final int format_mobo_count_down_h_m_s = 2131951774;
    public static final int format_mobo_cycle_card_type = 2131951776;
    public static final int format_mobo_input_num_500_limit = 2131951777;
    public static final int format_mobo_input_num_limit = 2131951778;
    public static final int format_mobo_left_count = 2131951779;
    public static final int format_mobo_left_price = 2131951780;
    public static final int format_mobo_left_str_right = 2131951781;
    public static final int format_mobo_money_num_be_4ever_vip = 2131951782;
    public static final int format_mobo_num_price_percent = 2131951783;
    public static final int format_mobo_num_yuan_per_month = 2131951784;
    public static final int format_mobo_pop_correct_num_pay = 2131951785;
    public static final int format_mobo_price_tag_left_price = 2131951786;
    public static final int format_mobo_tk_photo_count = 2131951787;
    public static final int format_mobo_tk_photo_count_left_count = 2131951788;
    public static final int format_pay_num_no_renewal_b_vip = 2131951797;
    public static final int format_pay_num_yuan_be_vip = 2131951798;
    public static final int format_raw_path = 2131951800;
    public static final int format_renewal_num_money_b_vip = 2131951803;
    public static final int format_renewal_pay_for_last_price_after = 2131951804;
    public static final int format_rmb_num = 2131951805;
    public static final int format_subscribe_order_can_renewal_total_str = 2131951808;
    public static final int format_subscribe_order_pay_total_str = 2131951809;
    public static final int format_vip_expire_time_date = 2131951812;
    public static final int format_vip_left_days_num = 2131951813;
    public static final int format_vip_left_desc_num_wk_money = 2131951814;
    public static final int format_your_video_str_board_born = 2131951818;
    public static final int string_add_child_grade = 2131951952;
    public static final int string_add_del_this = 2131951953;
    public static final int string_add_dissmiss = 2131951954;
    public static final int string_add_same_grade = 2131951955;
    /**
     * string_agree (2131951956) and string_mobo_agree (2131952096) are separate entries. Changing
     * the text under one ID does not alter what the other resolves to.
     */
    public static final int string_agree = 2131951956;
    public static final int string_ai_drawing_content = 2131951963;
    public static final int string_ai_drawing_title = 2131951964;
    public static final int string_ai_tips = 2131951971;
    public static final int string_already_forever_vip = 2131951980;
    public static final int string_already_forever_vip_renewal_success = 2131951981;
    public static final int string_bind_phone_vip = 2131951984;
    public static final int string_bind_phone_vip_bind_phone_tip = 2131951985;
    public static final int string_bind_phone_vip_input_hint = 2131951986;
    public static final int string_bind_phone_vip_input_order_number = 2131951987;
    public static final int string_bind_phone_vip_teach_find_order = 2131951988;
    public static final int string_bind_phone_vip_tip = 2131951989;
    /**
     * string_cancel (2131951995) and string_cancel_get_info (2131951996) are adjacent but
     * unrelated entries; a shared name prefix links nothing.
     */
    public static final int string_cancel = 2131951995;
    public static final int string_cancel_get_info = 2131951996;
    public static final int string_change_video_frame = 2131952002;
    public static final int string_chat_edit_hint = 2131952004;
    public static final int string_chat_warn = 2131952008;
    public static final int string_chose_drawing_size = 2131952012;
    public static final int string_chose_drawing_style = 2131952013;
    public static final int string_clear_history = 2131952015;
    public static final int string_click_chat = 2131952018;
    public static final int string_click_copy = 2131952019;
    public static final int string_contact_in_work_time_pls = 2131952020;
    public static final int string_contact_service_phone = 2131952021;
    public static final int string_contact_wx_service = 2131952022;
    public static final int string_disagree = 2131952030;
    public static final int string_drawing_edit_hint = 2131952034;
    public static final int string_drawing_edit_logo_hint = 2131952035;
    public static final int string_drawing_edit_test_hint = 2131952036;
    public static final int string_feedback_submit = 2131952040;
    public static final int string_feedback_title = 2131952041;
    /**
     * The constant is checked only at compile time. Looking up an ID that no resource defines
     * throws Resources.NotFoundException at run time.
     */
    public static final int string_finish = 2131952044;
    public static final int string_free_update_forever_vip = 2131952048;
    public static final int string_illegal_report_desc = 2131952078;
    public static final int string_introduce = 2131952079;
    public static final int string_join_vip_need_read_and_agree_protocol_v2 = 2131952080;
    public static final int string_join_vip_need_read_and_agree_sub_protocol = 2131952081;
    public static final int string_loading_word = 2131952083;
    public static final int string_login_read_protocol = 2131952084;
    public static final int string_long_press_speak = 2131952085;
    /**
     * Digits inside a name, such as 365 here, play no part in the value. This ID is 2131952091
     * because of the entry's slot among string resources.
     */
    public static final int string_mobo_365_rotate_request_comment = 2131952091;
    public static final int string_mobo_active_regular_vip = 2131952092;
    public static final int string_mobo_active_vip = 2131952093;
    public static final int string_mobo_after_moment = 2131952095;
    public static final int string_mobo_agree = 2131952096;
    public static final int string_mobo_album = 2131952097;
    public static final int string_mobo_ali_pay = 2131952098;
    public static final int string_mobo_auto_check = 2131952099;
    public static final int string_mobo_clear_ads = 2131952100;
    public static final int string_mobo_clear_all_history = 2131952101;
    public static final int string_mobo_comment_receive_for_free = 2131952102;
    public static final int string_mobo_continue = 2131952103;
    public static final int string_mobo_copy = 2131952104;
    public static final int string_mobo_correct = 2131952105;
    public static final int string_mobo_correct_select = 2131952106;
    public static final int string_mobo_delete = 2131952107;
    public static final int string_mobo_disagree = 2131952109;
    public static final int string_mobo_favor = 2131952110;
    public static final int string_mobo_five_star_for_unlocking_gift = 2131952111;
    public static final int string_mobo_history_result = 2131952113;
    public static final int string_mobo_huawei_try_vip_num_35_weekly = 2131952114;
    public static final int string_mobo_input_translate = 2131952116;
    public static final int string_mobo_know_that = 2131952118;
    public static final int string_mobo_own_channel = 2131952124;
    public static final int string_mobo_pay_for_it_after = 2131952125;
    public static final int string_mobo_personal_center = 2131952126;
    public static final int string_mobo_phone_login = 2131952127;
    public static final int string_mobo_picture = 2131952128;
    public static final int string_mobo_pls_select_picture = 2131952129;
    public static final int string_mobo_pressed_speak = 2131952130;
    public static final int string_mobo_regular_vip_num_45_weekly = 2131952132;
    public static final int string_mobo_release_cancel = 2131952133;
    public static final int string_mobo_release_quiz = 2131952134;
    public static final int string_mobo_report = 2131952136;
    /**
     * string_mobo_save (2131952137) and string_save further down (2131952195) are distinct IDs.
     * Code that should show one text must pass that exact constant.
     */
    public static final int string_mobo_save = 2131952137;
    public static final int string_mobo_text = 2131952141;
    public static final int string_mobo_tk_photo = 2131952143;
    public static final int string_mobo_tk_photo_translate = 2131952144;
    public static final int string_mobo_translate = 2131952145;
    public static final int string_mobo_translate_count_over = 2131952146;
    public static final int string_mobo_translate_failed_retry = 2131952147;
    /**
     * This ID and string_tjyc_try_vip_num_35_weekly (2131952224) are separate entries. Code that
     * chooses between the mobo and tjyc prefixes must choose the constant itself, since neither ID
     * is derived from the other.
     */
    public static final int string_mobo_try_vip_num_45_weekly = 2131952149;
    public static final int string_mobo_try_vip_price_0_99 = 2131952150;
    public static final int string_mobo_txt_translate = 2131952151;
    public static final int string_mobo_usual_language = 2131952154;
    public static final int string_mobo_voice = 2131952158;
    public static final int string_mobo_voice_translate = 2131952159;
    public static final int string_mobo_wechat_pay = 2131952160;
    public static final int string_money_tag = 2131952161;
    public static final int string_no_renewal_b_vip = 2131952167;
    public static final int string_ok_i_know = 2131952168;
    public static final int string_privacy_protocol_char = 2131952181;
    public static final int string_prompt = 2131952182;
    public static final int string_request_album_read_permission = 2131952188;
    public static final int string_retry = 2131952194;
    public static final int string_save = 2131952195;
    public static final int string_share = 2131952199;
    public static final int string_subscribe_protocol_char = 2131952210;
    public static final int string_tip_city = 2131952215;
    public static final int string_tip_province = 2131952216;
    public static final int string_tjyc_correct_select = 2131952220;
    public static final int string_tjyc_huawei_try_vip_num_35_weekly = 2131952221;
    public static final int string_tjyc_pls_select_picture = 2131952222;
    public static final int string_tjyc_regular_vip_num_45_weekly = 2131952223;
    public static final int string_tjyc_try_vip_num_35_weekly = 2131952224;
    public static final int string_tools_hint = 2131952228;
    public static final int string_tools_mainbody = 2131952230;
    public static final int string_tools_mainbody_edit = 2131952231;
    public static final int string_tools_title = 2131952232;
    public static final int string_transfert_to_phone = 2131952233;
    public static final int string_transfert_to_total_number = 2131952234;
    public static final int string_upgrade_to_forever_vip = 2131952240;
    public static final int string_user_protocol_char = 2131952246;
    public static final int string_video_fail_reason = 2131952250;
    public static final int string_video_script_abbreviation = 2131952252;
    public static final int string_video_script_no_abbreviation = 2131952253;
    public static final int string_vip_pay_protocol_char = 2131952259;
    public static final int string_vip_protocol_char = 2131952260;
    /**
     * The last ID, 2131952265, is 0x7F130289, entry 0x0289. The entry number reflects only the
     * resource's slot within its type and says nothing about its text.
     */
    public static final int string_zero_sub_pay_desc = 2131952265;

    /**
     * Private and empty so the class cannot be instantiated; callers reach every constant
     * statically.
     */
    private R$string() {
    }
}
