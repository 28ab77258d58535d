/*
 * Integer view ids for this module's layouts, held as static final fields in a class that cannot
 * be instantiated.
 */
package com.fentedex.personinfolibrary;

public final class R$id {

    /**
     * Fields without an initializer here are blank finals that the static block assigns exactly
     * once. Unlike the inline ones, they are not compile-time constants, so they are read at use
     * and cannot serve as switch case labels.
     */
    public static final int img_back;
    public static final int rl_detail_content = 2131362957;
    public static final int rl_detail_gather = 2131362958;
    public static final int rl_detail_goal = 2131362959;
    public static final int rl_detail_scene = 2131362960;
    public static final int rl_header_layout;
    public static final int rv_personal_list;
    public static final int rv_personinfo_detail_list;
    public static final int tv_child_person_gather_reason;
    public static final int tv_child_person_gather_title = 2131363269;
    public static final int tv_child_person_goal_reason;
    public static final int tv_child_person_reason;
    public static final int tv_child_person_scene_reason;
    public static final int tv_child_person_scene_title = 2131363273;
    public static final int tv_child_person_title = 2131363274;
    public static final int tv_child_person_title_goal = 2131363275;
    public static final int tv_detail_title;
    public static final int tv_hint;
    public static final int tv_personal_title;
    public static final int tv_transfer;
    public static final int view_line;
    public static final int view_status_bar;
    public static final int view_top_bg;

    static {
        // Runs once when the class is initialized, before any of these fields can be read.
        img_back = 2131362418;
        rl_header_layout = 2131362963;
        rv_personal_list = 2131362986;
        rv_personinfo_detail_list = 2131362987;
        tv_child_person_gather_reason = 2131363268;
        tv_child_person_goal_reason = 2131363270;
        tv_child_person_reason = 2131363271;
        tv_child_person_scene_reason = 2131363272;
        tv_detail_title = 2131363318;
        tv_hint = 2131363375;
        tv_personal_title = 2131363454;
        tv_transfer = 2131363568;
        view_line = 2131363676;
        view_status_bar = 2131363696;
        view_top_bg = 2131363698;
    }

    /**
     * Private, so no instance can be made; every member is static.
     */
    private R$id() {
    }
}
