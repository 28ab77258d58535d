/*
 * Maps color resource names to integer IDs exposed as static final constants, so code can request
 * a color from Android resources by a checked symbol instead of a string. The class holds no state
 * and no logic and is read only through its fields. Names are listed in ascending character order
 * and the IDs rise in step, but not by a fixed stride.
 */
package com.fentedex.baselib;

public final class R$color {
    /**
     * The private constructor prevents instances; all access goes through the static fields.
     */
    private R$color() {}

    /**
     * These values are IDs, not colors: passing one where an ARGB int is expected, such as a text
     * color setter, paints whatever color the ID's bits form, so resolve it first through a
     * resource lookup such as ContextCompat.getColor.
     */
    public static final int colorMainTheme = 2131099694;
    /**
     * colorMainTheme sorts before this entry because 'M' precedes '_' in character order, and the
     * IDs skip from 2131099694 to 2131099696, so code must never derive one ID by adding an offset
     * to another.
     */
    public static final int color_03C3CC = 2131099696;
    public static final int color_08BDCC = 2131099698;
    public static final int color_09BCCC = 2131099699;
    public static final int color_0ABBCD = 2131099702;
    public static final int color_0D0E17 = 2131099704;
    public static final int color_0F121D = 2131099708;
    public static final int color_101010 = 2131099710;
    public static final int color_121212 = 2131099712;
    public static final int color_121D23 = 2131099714;
    public static final int color_123DAF = 2131099715;
    public static final int color_191C2C = 2131099722;
    public static final int color_1A57DC = 2131099725;
    public static final int color_1C294C = 2131099728;
    public static final int color_1D1D1D = 2131099729;
    public static final int color_200AFF = 2131099731;
    public static final int color_242930 = 2131099739;
    public static final int color_262A3F = 2131099744;
    public static final int color_2A2A2A = 2131099747;
    public static final int color_2B2D58 = 2131099751;
    public static final int color_2B5C78 = 2131099752;
    public static final int color_2D2D2D = 2131099754;
    public static final int color_2E2E2E = 2131099757;
    public static final int color_2F344E = 2131099759;
    public static final int color_30A3C9 = 2131099761;
    public static final int color_3160FA = 2131099762;
    public static final int color_353434 = 2131099772;
    public static final int color_3C3C3C = 2131099780;
    public static final int color_3D404F = 2131099781;
    public static final int color_3E3E3E = 2131099785;
    public static final int color_42D9FF = 2131099791;
    public static final int color_434343 = 2131099793;
    public static final int color_4546A4 = 2131099796;
    public static final int color_464646 = 2131099797;
    public static final int color_484848 = 2131099798;
    public static final int color_4E69D2 = 2131099804;
    /**
     * Sorting is by character, not by number: color_4E69D2 comes before color_50_3160FA because
     * '4' precedes '5', and color_50_B140EA precedes color_515151 because '0' precedes '1'.
     */
    public static final int color_50_3160FA = 2131099806;
    public static final int color_50_B140EA = 2131099807;
    public static final int color_515151 = 2131099808;
    public static final int color_5164D3 = 2131099809;
    public static final int color_565656 = 2131099813;
    public static final int color_5A5A5A = 2131099816;
    public static final int color_5B88FE = 2131099817;
    public static final int color_656565 = 2131099824;
    public static final int color_6782FF = 2131099827;
    public static final int color_6B6BFF = 2131099830;
    public static final int color_6B80FF = 2131099831;
    public static final int color_6C6C6C = 2131099832;
    public static final int color_6E74EE = 2131099836;
    public static final int color_6F2BE0 = 2131099837;
    public static final int color_702BE0 = 2131099838;
    public static final int color_707AC6 = 2131099842;
    public static final int color_709DFF = 2131099843;
    /**
     * This entry follows color_709DFF because '9' sorts before '_'; like every field here it is a
     * compile-time constant, so classes that copied the value at build time must be recompiled if
     * it changes.
     */
    public static final int color_70_000000 = 2131099845;
    public static final int color_715FFF = 2131099848;
    public static final int color_7161FF = 2131099849;
    public static final int color_7261FF = 2131099853;
    public static final int color_735DFF = 2131099855;
    public static final int color_777777 = 2131099863;
    public static final int color_7D7D7D = 2131099870;
    public static final int color_888888 = 2131099878;
    public static final int color_8F8F8F = 2131099881;
    public static final int color_919191 = 2131099883;
    public static final int color_933232 = 2131099884;
    public static final int color_9789FF = 2131099888;
    public static final int color_A1A1A1 = 2131099896;
    public static final int color_A8A8A8 = 2131099898;
    public static final int color_AAAAAA = 2131099901;
    public static final int color_B140EA = 2131099907;
    public static final int color_B2B2B2 = 2131099908;
    public static final int color_B3000000 = 2131099909;
    public static final int color_B48E00 = 2131099911;
    public static final int color_B4B4B5 = 2131099912;
    public static final int color_B7B7B7 = 2131099914;
    public static final int color_BABABA = 2131099917;
    public static final int color_BCBCBC = 2131099919;
    public static final int color_BE7DFC = 2131099921;
    public static final int color_BFBFBF = 2131099925;
    public static final int color_CFCFD8 = 2131099938;
    /**
     * color_D8D8D8 here and color_gray_D8D8D8 further down carry different IDs, 2131099942 and
     * 2131100033, so comparing IDs treats them as separate resources whatever they resolve to.
     */
    public static final int color_D8D8D8 = 2131099942;
    public static final int color_D91111 = 2131099944;
    public static final int color_DBE5FF = 2131099948;
    public static final int color_DEFEF7 = 2131099952;
    public static final int color_E43737 = 2131099958;
    public static final int color_E63D2A = 2131099961;
    public static final int color_E6EDFF = 2131099962;
    public static final int color_EDF3FF = 2131099968;
    public static final int color_F3FBFE = 2131099973;
    public static final int color_F5F6F7 = 2131099976;
    public static final int color_F6F6F6 = 2131099977;
    public static final int color_F6F8FF = 2131099978;
    public static final int color_FEEBE7 = 2131099984;
    public static final int color_FEF6E6 = 2131099985;
    public static final int color_FF2626 = 2131099988;
    /**
     * Lowercase-prefixed groups start here because every digit and uppercase letter sorts before
     * 'b', which is why color_FF2626 above precedes color_black_000.
     */
    public static final int color_black_000 = 2131099990;
    public static final int color_black_333 = 2131099992;
    public static final int color_black_393939 = 2131099993;
    public static final int color_black_555 = 2131099994;
    public static final int color_blue_00BCFF = 2131099995;
    /**
     * 'B' sorts before 'C', so color_blue_00BCFF precedes this entry, and their IDs 2131099995 and
     * 2131099996 are adjacent.
     */
    public static final int color_blue_00C1FF_a10 = 2131099996;
    public static final int color_blue_4995FF = 2131099998;
    public static final int color_brown_7D5314 = 2131100005;
    public static final int color_brown_81581B = 2131100006;
    public static final int color_brown_926156 = 2131100007;
    public static final int color_brown_976A2F = 2131100008;
    public static final int color_brown_AF867B = 2131100009;
    public static final int color_brown_AF9670 = 2131100010;
    public static final int color_brown_B48D58 = 2131100013;
    public static final int color_gray_4C4C4C = 2131100016;
    public static final int color_gray_666 = 2131100017;
    public static final int color_gray_757575 = 2131100019;
    public static final int color_gray_7F7F7F = 2131100020;
    public static final int color_gray_8E8E8E = 2131100021;
    public static final int color_gray_979797 = 2131100022;
    public static final int color_gray_999999 = 2131100023;
    public static final int color_gray_A3A3A3 = 2131100024;
    public static final int color_gray_AAB1C2 = 2131100025;
    public static final int color_gray_ADADAD = 2131100026;
    public static final int color_gray_C2C2C2 = 2131100028;
    public static final int color_gray_D2D2D2 = 2131100031;
    public static final int color_gray_D6D6D6 = 2131100032;
    public static final int color_gray_D8D8D8 = 2131100033;
    public static final int color_gray_E9E7E7 = 2131100034;
    public static final int color_gray_EAEAEA = 2131100036;
    public static final int color_gray_ECECEC = 2131100037;
    public static final int color_gray_F0F0F0 = 2131100039;
    public static final int color_gray_F2F2F2 = 2131100041;
    /**
     * color_gray_F6F6F6 has ID 2131100045 while color_F6F6F6 has 2131099977; as with the D8D8D8
     * pair, code must pick the field it means rather than treat either ID as the other.
     */
    public static final int color_gray_F6F6F6 = 2131100045;
    public static final int color_gray_F7F7F7 = 2131100048;
    public static final int color_green_00B977 = 2131100049;
    /**
     * A name that extends another, like this one, sorts right after it, and here the IDs are
     * adjacent as well: 2131100049 then 2131100050.
     */
    public static final int color_green_00B977_a10 = 2131100050;
    public static final int color_green_02A96E = 2131100051;
    public static final int color_green_09A608 = 2131100052;
    public static final int color_orange_F99320 = 2131100057;
    public static final int color_purple_E2CBEC = 2131100058;
    public static final int color_red_723A2F = 2131100059;
    public static final int color_red_9C4230 = 2131100060;
    public static final int color_red_BF5054 = 2131100061;
    public static final int color_red_CA0B0B = 2131100062;
    public static final int color_red_D71717 = 2131100063;
    public static final int color_red_EDD5CC = 2131100065;
    public static final int color_red_FF0000 = 2131100067;
    public static final int color_red_FF2424 = 2131100068;
    public static final int color_red_FF756A = 2131100069;
    public static final int color_red_FF756A_a10 = 2131100070;
    /**
     * The color_trans entries below keep the same ascending rule, with single steps such as
     * 2131100077 to 2131100078 and skips such as 2131100074 to 2131100076.
     */
    public static final int color_trans_0 = 2131100071;
    public static final int color_trans_0A0C13_70 = 2131100072;
    public static final int color_trans_30 = 2131100074;
    public static final int color_trans_F5F6F7_50 = 2131100076;
    public static final int color_trans_black_10 = 2131100077;
    public static final int color_trans_black_20 = 2131100078;
    public static final int color_trans_black_30 = 2131100079;
    public static final int color_trans_black_40 = 2131100080;
    public static final int color_trans_black_50 = 2131100081;
    public static final int color_trans_black_60 = 2131100082;
    public static final int color_trans_black_70 = 2131100083;
    public static final int color_trans_black_80 = 2131100084;
    public static final int color_trans_black_90 = 2131100085;
    public static final int color_trans_white_10 = 2131100087;
    public static final int color_trans_white_20 = 2131100088;
    public static final int color_trans_white_30 = 2131100089;
    public static final int color_trans_white_40 = 2131100090;
    public static final int color_trans_white_50 = 2131100091;
    public static final int color_trans_white_60 = 2131100092;
    public static final int color_trans_white_70 = 2131100093;
    public static final int color_white_FFF = 2131100094;
    public static final int color_yellow_F3D5A3 = 2131100095;
    public static final int color_yellow_FFD600 = 2131100096;
    public static final int color_yellow_FFE5B1 = 2131100097;
    /**
     * Between color_yellow_FFE5B1 at 2131100097 and this entry at 2131100838 the IDs jump by 741,
     * the widest gap in the class, yet the selector names still live here as plain int fields read
     * the same way.
     */
    public static final int selector_born_video_enabled = 2131100838;
    public static final int selector_cb_age_checked = 2131100839;
    public static final int selector_correct_select_enabled = 2131100840;
    public static final int selector_dark_exchange_enabled = 2131100841;
    public static final int selector_font_type_face_text_color = 2131100842;
    public static final int selector_item_translate_img_gray = 2131100845;
    public static final int selector_item_translate_trans_0_gray = 2131100846;
    public static final int selector_main_tool_txt_translate_checked = 2131100847;
    public static final int selector_main_tool_voice_translate_checked = 2131100848;
    /**
     * white is last because 'w' sorts after 's', and its ID 2131100865 sits 17 above the final
     * selector entry at 2131100848, so the table ends on a gap as well.
     */
    public static final int white = 2131100865;
}
