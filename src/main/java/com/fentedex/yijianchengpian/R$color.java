/*
 * Holds named int constants for colors and color selectors, read statically and never computed at
 * run time. Every field is a compile-time constant that javac inlines into the classes reading it,
 * so callers must be recompiled to see a changed value. Many names carry hex digits, and several
 * pairs or trios differ by one prefix or one digit while holding different values, so a constant
 * must be chosen by its exact name.
 */
package com.fentedex.yijianchengpian;

public final class R$color {
  public static final int black = 0x7f060021;

  /**
   * The hex digits in a name are not the field's value: color_01E1E9 holds 0x7f06002f, not
   * 0x01E1E9, so the number in a name cannot be used in place of the constant.
   */
  public static final int color_01E1E9 = 0x7f06002f;

  public static final int color_046ACF = 0x7f060031;

  public static final int color_08BDCC = 0x7f060032;

  public static final int color_0A0C13 = 0x7f060034;

  public static final int color_0A1115 = 0x7f060035;

  public static final int color_0BBDCB = 0x7f060037;

  public static final int color_0D0E17 = 0x7f060038;

  public static final int color_0D1221 = 0x7f060039;

  public static final int color_0D53FE = 0x7f06003a;

  public static final int color_0DB8CD = 0x7f06003b;

  public static final int color_0F121D = 0x7f06003c;

  /**
   * A number and underscore before the hex digits make a separate name: color_10_D8D8D8 is its own
   * constant, 0x7f06003f, with no link to any other field.
   */
  public static final int color_10_D8D8D8 = 0x7f06003f;

  public static final int color_121212 = 0x7f060040;

  public static final int color_121521 = 0x7f060041;

  public static final int color_1435DD = 0x7f060045;

  public static final int color_17B4CA = 0x7f060047;

  public static final int color_181C2D = 0x7f060048;

  public static final int color_191C2C = 0x7f06004a;

  /**
   * Eight hex digits in a name still give one ordinary constant: color_1AFFFFFF holds 0x7f06004f,
   * like the six-digit names.
   */
  public static final int color_1AFFFFFF = 0x7f06004f;

  public static final int color_1C294C = 0x7f060050;

  public static final int color_1D1D1D = 0x7f060051;

  public static final int color_1E1E1E = 0x7f060052;

  public static final int color_202020 = 0x7f060054;

  public static final int color_202332 = 0x7f060055;

  public static final int color_222222 = 0x7f060057;

  public static final int color_22273F = 0x7f060058;

  public static final int color_232639 = 0x7f060059;

  public static final int color_242840 = 0x7f06005a;

  public static final int color_242A48 = 0x7f06005c;

  public static final int color_252522 = 0x7f06005d;

  public static final int color_262626 = 0x7f06005f;

  public static final int color_262A3F = 0x7f060060;

  public static final int color_26386A = 0x7f060061;

  public static final int color_272727 = 0x7f060062;

  public static final int color_2B2A29 = 0x7f060065;

  public static final int color_2B2B2B = 0x7f060066;

  public static final int color_2D2D2D = 0x7f06006a;

  public static final int color_2D2D30 = 0x7f06006b;

  public static final int color_2E2E2E = 0x7f06006d;

  public static final int color_2F2F2F = 0x7f06006e;

  public static final int color_2F344E = 0x7f06006f;

  public static final int color_30344C = 0x7f060070;

  public static final int color_31A0C9 = 0x7f060073;

  public static final int color_34312A = 0x7f060079;

  public static final int color_349CCB = 0x7f06007a;

  public static final int color_354181 = 0x7f06007d;

  public static final int color_37325F = 0x7f06007e;

  public static final int color_3A3A38 = 0x7f060081;

  public static final int color_3C3C3C = 0x7f060084;

  public static final int color_3E367A = 0x7f060086;

  public static final int color_3E3B3B = 0x7f060088;

  public static final int color_3F348B = 0x7f06008a;

  public static final int color_3F416C = 0x7f06008b;

  public static final int color_414141 = 0x7f06008d;

  public static final int color_444444 = 0x7f060092;

  public static final int color_44496F = 0x7f060093;

  public static final int color_4546A4 = 0x7f060094;

  public static final int color_515151 = 0x7f0600a0;

  public static final int color_5164D3 = 0x7f0600a1;

  public static final int color_555555 = 0x7f0600a2;

  public static final int color_555970 = 0x7f0600a3;

  public static final int color_563410 = 0x7f0600a4;

  public static final int color_56565D = 0x7f0600a6;

  public static final int color_577CE7 = 0x7f0600a7;

  public static final int color_5A5A5A = 0x7f0600a8;

  public static final int color_5B88FE = 0x7f0600a9;

  public static final int color_5C5C5C = 0x7f0600aa;

  public static final int color_5C86FE = 0x7f0600ab;

  /**
   * color_60_0A0C13 (0x7f0600ac) and color_70_0A0C13 (0x7f0600c6) share their last six digits yet
   * are distinct, so comparing one to the other with == yields false.
   */
  public static final int color_60_0A0C13 = 0x7f0600ac;

  public static final int color_6452FF = 0x7f0600ad;

  public static final int color_64687C = 0x7f0600af;

  public static final int color_656565 = 0x7f0600b0;

  public static final int color_66000000 = 0x7f0600b1;

  public static final int color_6782FF = 0x7f0600b3;

  public static final int color_6A6A6A = 0x7f0600b4;

  public static final int color_6B6BFF = 0x7f0600b6;

  public static final int color_6C6C6C = 0x7f0600b8;

  public static final int color_6C6D77 = 0x7f0600b9;

  public static final int color_6E6C6A = 0x7f0600ba;

  public static final int color_6F2BE0 = 0x7f0600bd;

  public static final int color_7061FE = 0x7f0600bf;

  public static final int color_706F6F = 0x7f0600c0;

  /**
   * color_70_000000 (0x7f0600c5) sits next to color_70_0A0C13 (0x7f0600c6); the two names differ
   * only after the underscore, and their values differ by one.
   */
  public static final int color_70_000000 = 0x7f0600c5;

  public static final int color_70_0A0C13 = 0x7f0600c6;

  public static final int color_7135FF = 0x7f0600c7;

  public static final int color_717797 = 0x7f0600ca;

  /**
   * color_725EFF, color_725FFF and color_7261FF hold 0x7f0600cb, 0x7f0600cc and 0x7f0600cd; the
   * names differ by a digit or two, so a typo picks a neighbouring constant without any compile
   * error.
   */
  public static final int color_725EFF = 0x7f0600cb;

  public static final int color_725FFF = 0x7f0600cc;

  public static final int color_7261FF = 0x7f0600cd;

  public static final int color_727171 = 0x7f0600ce;

  public static final int color_747474 = 0x7f0600d2;

  public static final int color_747684 = 0x7f0600d3;

  public static final int color_7580FF = 0x7f0600d4;

  public static final int color_765835 = 0x7f0600d5;

  public static final int color_787878 = 0x7f0600d9;

  public static final int color_797979 = 0x7f0600da;

  public static final int color_7F7F7F = 0x7f0600df;

  public static final int color_80_000000 = 0x7f0600e1;

  public static final int color_818181 = 0x7f0600e2;

  public static final int color_8A7145 = 0x7f0600e8;

  public static final int color_91491C = 0x7f0600ea;

  public static final int color_933232 = 0x7f0600ec;

  public static final int color_949494 = 0x7f0600ed;

  public static final int color_959595 = 0x7f0600ee;

  public static final int color_969696 = 0x7f0600ef;

  public static final int color_9789FF = 0x7f0600f0;

  public static final int color_9A9A9A = 0x7f0600f2;

  public static final int color_9D9D9D = 0x7f0600f3;

  public static final int color_A2A2A2 = 0x7f0600f9;

  public static final int color_A9A9A9 = 0x7f0600fc;

  public static final int color_ABACB4 = 0x7f0600fe;

  public static final int color_ADD2DE = 0x7f0600ff;

  public static final int color_B02727 = 0x7f060101;

  public static final int color_B0B0B0 = 0x7f060102;

  public static final int color_B2B2B2 = 0x7f060104;

  public static final int color_B8B8B8 = 0x7f06010b;

  public static final int color_B9B9B9 = 0x7f06010c;

  public static final int color_BBBBBB = 0x7f06010e;

  public static final int color_BF2323 = 0x7f060113;

  public static final int color_BF3131 = 0x7f060114;

  public static final int color_C3C3C3 = 0x7f060117;

  public static final int color_C4C4C4 = 0x7f060118;

  public static final int color_C5AB72 = 0x7f06011a;

  public static final int color_C5C5C5 = 0x7f06011b;

  public static final int color_C8C8C8 = 0x7f06011c;

  /**
   * color_CDB993 (0x7f06011f) and color_CDBA94 (0x7f060120) are separate constants despite nearly
   * equal names.
   */
  public static final int color_CDB993 = 0x7f06011f;

  public static final int color_CDBA94 = 0x7f060120;

  public static final int color_CFCFCF = 0x7f060121;

  public static final int color_D2D2D2 = 0x7f060123;

  public static final int color_D38749 = 0x7f060124;

  public static final int color_D4E1F4 = 0x7f060125;

  public static final int color_D9DFFF = 0x7f060129;

  public static final int color_DAA859 = 0x7f06012a;

  public static final int color_DADADA = 0x7f06012b;

  public static final int color_DBE9FD = 0x7f06012d;

  public static final int color_DEE4FD = 0x7f06012f;

  public static final int color_DFDFDF = 0x7f060131;

  public static final int color_E04C4C = 0x7f060132;

  public static final int color_E1DDFF = 0x7f060133;

  public static final int color_E2E2E2 = 0x7f060134;

  public static final int color_E3E3E3 = 0x7f060135;

  public static final int color_E4E4E4 = 0x7f060137;

  public static final int color_E63920 = 0x7f060138;

  public static final int color_E7E7E7 = 0x7f06013b;

  public static final int color_E8E5FF = 0x7f06013c;

  public static final int color_E9E9E9 = 0x7f06013d;

  public static final int color_EA402E = 0x7f06013e;

  /**
   * color_ED5050 (0x7f06013f) and color_red_ED5050 (0x7f0601a0) carry the same hex digits but
   * different values, so code matching one will not match the other.
   */
  public static final int color_ED5050 = 0x7f06013f;

  public static final int color_EFF2FC = 0x7f060141;

  /**
   * color_F0BC69 (0x7f060142) and color_F0BD6A (0x7f060143) are adjacent, distinct constants whose
   * names differ in two digits.
   */
  public static final int color_F0BC69 = 0x7f060142;

  public static final int color_F0BD6A = 0x7f060143;

  public static final int color_F0F0F0 = 0x7f060144;

  public static final int color_F53303 = 0x7f060146;

  public static final int color_F5F5F5 = 0x7f060147;

  public static final int color_F6F6F6 = 0x7f060149;

  public static final int color_F9F8FF = 0x7f06014b;

  public static final int color_FB7406 = 0x7f06014c;

  public static final int color_FDEACA = 0x7f06014e;

  public static final int color_FE4A0F = 0x7f06014f;

  public static final int color_FEF8EA = 0x7f060152;

  public static final int color_FF001E = 0x7f060153;

  public static final int color_FFB540 = 0x7f060155;

  /**
   * The color_ prefix plus a word starts another group: color_black_2B2A29 is 0x7f060157, while
   * color_2B2A29 is 0x7f060065.
   */
  public static final int color_black_2B2A29 = 0x7f060157;

  public static final int color_blue_1A57DC = 0x7f06015d;

  public static final int color_blue_535C7C = 0x7f06015f;

  public static final int color_blue_5689FE = 0x7f060160;

  /**
   * color_blue_5B88FE (0x7f060161) and color_5B88FE (0x7f0600a9) are distinct; swapping one for
   * the other changes the value passed along.
   */
  public static final int color_blue_5B88FE = 0x7f060161;

  public static final int color_blue_709DFF = 0x7f060162;

  public static final int color_blue_B1CFFA = 0x7f060163;

  public static final int color_blue_F1F5FF = 0x7f060164;

  public static final int color_brown_AF9670 = 0x7f06016a;

  public static final int color_brown_B18A51 = 0x7f06016b;

  public static final int color_brown_B2A192 = 0x7f06016c;

  public static final int color_brown_B6A090 = 0x7f06016e;

  public static final int color_brown_FFE4CA = 0x7f06016f;

  public static final int color_gray_666666 = 0x7f060172;

  public static final int color_gray_999999 = 0x7f060177;

  public static final int color_gray_B6B6B6 = 0x7f06017b;

  public static final int color_gray_CCCCCC = 0x7f06017d;

  public static final int color_gray_CDCDCD = 0x7f06017e;

  /**
   * color_gray_E9E9E9 (0x7f060183) and color_E9E9E9 (0x7f06013d) likewise repeat digits under
   * different values.
   */
  public static final int color_gray_E9E9E9 = 0x7f060183;

  public static final int color_gray_EEEEEE = 0x7f060186;

  public static final int color_gray_F0F3FF = 0x7f060188;

  public static final int color_gray_F4F4F4 = 0x7f06018a;

  /**
   * color_gray_F5F6F7 (0x7f06018b) and color_gray_F5F6F8 (0x7f06018c) differ only in their last
   * digit, one apart in value.
   */
  public static final int color_gray_F5F6F7 = 0x7f06018b;

  public static final int color_gray_F5F6F8 = 0x7f06018c;

  public static final int color_gray_F6F7F8 = 0x7f06018e;

  public static final int color_gray_F6F8FF = 0x7f06018f;

  public static final int color_green_CAFFE3 = 0x7f060195;

  public static final int color_green_D6FEF0 = 0x7f060196;

  public static final int color_green_D7F7E9 = 0x7f060197;

  public static final int color_orange_F26D0A = 0x7f060198;

  public static final int color_red_CA0B0B = 0x7f06019e;

  public static final int color_red_ED5050 = 0x7f0601a0;

  public static final int color_red_F2CECE = 0x7f0601a2;

  /**
   * The color_trans_ names add a number before or after the hex digits; each is still a single
   * int, from 0x7f0601a9 to 0x7f0601b6.
   */
  public static final int color_trans_191C2C_90 = 0x7f0601a9;

  public static final int color_trans_40_2F344E = 0x7f0601ab;

  public static final int color_trans_blue_334995FF = 0x7f0601b6;

  public static final int color_yellow_FFE5CD = 0x7f0601c2;

  /**
   * The values jump from 0x7f0601c2 (color_yellow_FFE5CD) to 0x7f06049d here, so the constants are
   * not contiguous and no loop over a numeric range covers all of them.
   */
  public static final int purple_200 = 0x7f06049d;

  public static final int purple_500 = 0x7f06049e;

  public static final int purple_700 = 0x7f06049f;

  /**
   * The selector_ constants share this class and the int type with the plain colors, so nothing in
   * the type separates a selector constant from a color constant; only the name does.
   */
  public static final int selector_func_delete_enabled = 0x7f0604ab;

  public static final int selector_get_verify_enabled = 0x7f0604ac;

  public static final int selector_thumb_animal_info_set_checked = 0x7f0604b1;

  public static final int selector_track_animal_info_set_checked = 0x7f0604b2;

  public static final int selector_vip_pay_v2_text_color = 0x7f0604b3;

  public static final int teal_200 = 0x7f0604ba;

  public static final int teal_700 = 0x7f0604bb;

  /**
   * transparent (0x7f0604bf) and transparent_hint (0x7f0604c0) are consecutive, distinct
   * constants; the suffix selects a different value.
   */
  public static final int transparent = 0x7f0604bf;

  public static final int transparent_hint = 0x7f0604c0;

  /**
   * white is the last and highest value here, 0x7f0604c1.
   */
  public static final int white = 0x7f0604c1;

  /**
   * The private constructor blocks instances; with the class final, all access is through the
   * static fields.
   */
  private R$color() {}
}
