/*
 * Integer resource ids for four layouts of this module, in a class that cannot be instantiated.
 */
package com.fentedex.personinfolibrary;

public final class R$layout {

    public static final int activity_person_info;

    public static final int activity_person_info_detail;

    public static final int person_detail_message_item_layout;

    public static final int person_message_item_layout;

    static {
        // Assigned here rather than inline, so these ids are not compile-time constants.
        activity_person_info = 2131558455;
        activity_person_info_detail = 2131558456;
        person_detail_message_item_layout = 2131558721;
        person_message_item_layout = 2131558722;
    }


    private R$layout() {
    }
}
