/*
 * Integer string resource ids for six texts of this module, kept as compile-time constants in a
 * class that cannot be instantiated.
 */
package com.fentedex.personinfolibrary;

public final class R$string {
    public static final int personal_detail_content = 2131951930;
    public static final int personal_detail_gather = 2131951931;
    public static final int personal_detail_goal = 2131951932;
    public static final int personal_detail_scene = 2131951933;
    public static final int personal_hint_title = 2131951934;
    public static final int personal_title = 2131951935;

    private R$string() {
    }
}
