/*
 * Maps color names to int resource ids, one public static final int per color, inside a class
 * whose private constructor blocks instantiation. The numbers are ids, not colors: color_black_000
 * is documented as #000000 yet holds 2131099990, so a caller has to resolve the id through the
 * resources API before drawing with it. Each field is a compile-time constant, so the Java
 * compiler copies its number into every class that reads it. A changed value here reaches only
 * those classes that are recompiled.
 */
package com.belmevel.libimgvideo;

public final class R$color {
  /**
   * The smallest value in the class, 2131099681 or 0x7f060021. The last field, white, is
   * 2131100865 or 0x7f0604c1. The values ascend between them, so every id here shares the upper
   * half 0x7f06.
   */
  public static final int black = 2131099681;

  /**
   * Names sort by character code, so colorMainTheme comes before color_0_000000 because 'M'
   * precedes '_'. The ids rise in the same order, 2131099694 then 2131099709.
   */
  public static final int colorMainTheme = 2131099694;

  /**
   * #000000
   * #00000000
   */
  public static final int color_0_000000 = 2131099709;

  /**
   * #101010
   */
  public static final int color_101010 = 2131099710;

  /**
   * #121212
   */
  public static final int color_121212 = 2131099712;

  /**
   * #123daf
   */
  public static final int color_123DAF = 2131099715;

  /**
   * #13B1CE
   */
  public static final int color_13B1CE = 2131099716;

  /**
   * #162a22
   */
  public static final int color_162A22 = 2131099718;

  /**
   * #191919
   */
  public static final int color_191919 = 2131099721;

  /**
   * #191c2c
   */
  public static final int color_191C2C = 2131099722;

  /**
   * #1a394749
   */
  public static final int color_1A394749 = 2131099723;

  /**
   * #1A57B666
   */
  public static final int color_1A57B666 = 2131099724;

  /**
   * #1A57DC
   */
  public static final int color_1A57DC = 2131099725;

  /**
   * #1a626262
   */
  public static final int color_1A626262 = 2131099726;

  /**
   * #1c294c
   */
  public static final int color_1C294C = 2131099728;

  /**
   * #1D1D1D
   */
  public static final int color_1D1D1D = 2131099729;

  /**
   * #200aff
   */
  public static final int color_200AFF = 2131099731;

  /**
   * #202941
   */
  public static final int color_202941 = 2131099734;

  /**
   * #222222
   */
  public static final int color_222222 = 2131099735;

  /**
   * #252525
   */
  public static final int color_252525 = 2131099742;

  /**
   * #26386A
   */
  public static final int color_26386A = 2131099745;

  /**
   * 2131099748 is three above color_26386A and two below color_2B2B2B, so neighbouring names need
   * not have neighbouring ids; refer to each color by its name, never by adding an offset to
   * another id.
   */
  public static final int color_2A433D = 2131099748;

  /**
   * #2B2B2B
   */
  public static final int color_2B2B2B = 2131099750;

  public static final int color_2B2D58 = 2131099751;

  /**
   * #2C2B2B
   */
  public static final int color_2C2B2B = 2131099753;

  /**
   * #2d2d2d
   */
  public static final int color_2D2D2D = 2131099754;

  public static final int color_2D3141 = 2131099756;

  /**
   * #2e2e2e
   */
  public static final int color_2E2E2E = 2131099757;

  /**
   * #323743
   */
  public static final int color_323743 = 2131099764;

  /**
   * #333333
   */
  public static final int color_333333 = 2131099765;

  /**
   * Between color_333333 (2131099765) and color_333855 (2131099767), one apart from each. The
   * names differ only in their last hex digits, so a swap between these three would still compile
   * and would show another color.
   */
  public static final int color_333560 = 2131099766;

  /**
   * #333855
   */
  public static final int color_333855 = 2131099767;

  public static final int color_334E84 = 2131099768;

  /**
   * 2131099771 sits just below color_353434 at 2131099772, even though the hex parts of the two
   * names differ in four places.
   */
  public static final int color_353054 = 2131099771;

  /**
   * #353434
   */
  public static final int color_353434 = 2131099772;

  public static final int color_38325F = 2131099775;

  /**
   * #383838
   */
  public static final int color_383838 = 2131099776;

  /**
   * #3A4160
   */
  public static final int color_3A4160 = 2131099778;

  /**
   * One above color_3A4160 (2131099778 to 2131099779). The next field, color_3E396E, jumps to
   * 2131099783.
   */
  public static final int color_3A4F89 = 2131099779;

  /**
   * #3e396e
   */
  public static final int color_3E396E = 2131099783;

  /**
   * #404040
   */
  public static final int color_404040 = 2131099788;

  /**
   * #414441
   */
  public static final int color_414441 = 2131099790;

  public static final int color_433232 = 2131099792;

  /**
   * #4546a4
   */
  public static final int color_4546A4 = 2131099796;

  /**
   * #464646
   */
  public static final int color_464646 = 2131099797;

  /**
   * From here through color_4E4E4E the ids run 2131099798 to 2131099803 without a gap: six fields,
   * one apart.
   */
  public static final int color_484848 = 2131099798;

  public static final int color_4A4095 = 2131099799;

  public static final int color_4A9D88 = 2131099800;

  /**
   * #4BFFA7
   */
  public static final int color_4BFFA7 = 2131099801;

  /**
   * #4d000000
   */
  public static final int color_4D000000 = 2131099802;

  /**
   * After this field's 2131099803, color_50_000000 follows at 2131099805, so 2131099804 is
   * skipped.
   */
  public static final int color_4E4E4E = 2131099803;

  /**
   * #000000  50%透明度
   * #80000000
   */
  public static final int color_50_000000 = 2131099805;

  /**
   * #565656
   */
  public static final int color_565656 = 2131099813;

  /**
   * #56565D
   */
  public static final int color_56565D = 2131099814;

  /**
   * #5b88fe
   */
  public static final int color_5B88FE = 2131099817;

  /**
   * #5c86fe
   */
  public static final int color_5C86FE = 2131099819;

  /**
   * #646464
   */
  public static final int color_646464 = 2131099822;

  /**
   * #66000000
   */
  public static final int color_66000000 = 2131099825;

  /**
   * 2131099826 is one below color_6782FF. color_6B68FC comes two further on at 2131099829.
   */
  public static final int color_6780FC = 2131099826;

  /**
   * #6782FF
   */
  public static final int color_6782FF = 2131099827;

  /**
   * #6B68FC
   */
  public static final int color_6B68FC = 2131099829;

  /**
   * #6e6e6e
   */
  public static final int color_6E6E6E = 2131099835;

  /**
   * #6E74EE
   */
  public static final int color_6E74EE = 2131099836;

  /**
   * color_706F6F through color_70_0A0C13 hold 2131099840 to 2131099846: seven ids, one apart.
   */
  public static final int color_706F6F = 2131099840;

  public static final int color_707070 = 2131099841;

  public static final int color_707AC6 = 2131099842;

  public static final int color_709DFF = 2131099843;

  /**
   * Listed before color_70_000000 because 'C' sorts before '_', and its id is lower by one:
   * 2131099844 against 2131099845.
   */
  public static final int color_70CCB5 = 2131099844;

  /**
   * #70000000
   */
  public static final int color_70_000000 = 2131099845;

  public static final int color_70_0A0C13 = 2131099846;

  /**
   * #715fff
   */
  public static final int color_715FFF = 2131099848;

  /**
   * #7161FF
   */
  public static final int color_7161FF = 2131099849;

  /**
   * 2131099855 is six above color_7161FF's 2131099849, so the ids between are not held by fields
   * of this class.
   */
  public static final int color_735DFF = 2131099855;

  /**
   * #73736f
   */
  public static final int color_73736F = 2131099856;

  public static final int color_737373 = 2131099857;

  /**
   * #767676
   */
  public static final int color_767676 = 2131099862;

  public static final int color_777777 = 2131099863;

  public static final int color_77A2FF = 2131099864;

  /**
   * #797979
   */
  public static final int color_797979 = 2131099866;

  /**
   * #7A7A7A
   */
  public static final int color_7A7A7A = 2131099867;

  /**
   * #7B7B7B
   */
  public static final int color_7B7B7B = 2131099868;

  /**
   * color_80_000000 follows at 2131099873, four above this field's 2131099869.
   */
  public static final int color_7D7C7C = 2131099869;

  /**
   * #80000000
   */
  public static final int color_80_000000 = 2131099873;

  /**
   * #84949D
   */
  public static final int color_84949D = 2131099875;

  /**
   * #865044
   */
  public static final int color_865044 = 2131099876;

  /**
   * color_865044 (2131099876), this field and the next two, color_888888 and color_898989, run
   * 2131099876 to 2131099879 in steps of one.
   */
  public static final int color_878787 = 2131099877;

  public static final int color_888888 = 2131099878;

  public static final int color_898989 = 2131099879;

  /**
   * #933232
   */
  public static final int color_933232 = 2131099884;

  /**
   * 2131099888, with color_9A98FF right after at 2131099889.
   */
  public static final int color_9789FF = 2131099888;

  public static final int color_9A98FF = 2131099889;

  /**
   * #9DA1B6
   */
  public static final int color_9DA1B6 = 2131099892;

  /**
   * #a02517
   */
  public static final int color_A02517 = 2131099893;

  /**
   * color_A0A0A0 and color_A0A5C0 are adjacent (2131099894, 2131099895). color_A2A2A2,
   * color_A92929 and color_AAAAAA then step by two: 2131099897, 2131099899, 2131099901.
   */
  public static final int color_A0A0A0 = 2131099894;

  public static final int color_A0A5C0 = 2131099895;

  public static final int color_A2A2A2 = 2131099897;

  public static final int color_A92929 = 2131099899;

  public static final int color_AAAAAA = 2131099901;

  /**
   * #AEAEAE
   */
  public static final int color_AEAEAE = 2131099904;

  public static final int color_B02727 = 2131099905;

  public static final int color_B2B2B2 = 2131099908;

  /**
   * An eight-digit name like this one sorts among the six-digit ones by plain character order. Its
   * id, 2131099909, is one below color_B30A0C13.
   */
  public static final int color_B3000000 = 2131099909;

  /**
   * #b30a0c13
   */
  public static final int color_B30A0C13 = 2131099910;

  /**
   * #B4B4B5
   */
  public static final int color_B4B4B5 = 2131099912;

  public static final int color_B5B5B5 = 2131099913;

  public static final int color_B7B7B7 = 2131099914;

  /**
   * #BABABA
   */
  public static final int color_BABABA = 2131099917;

  /**
   * #BBBBBB
   */
  public static final int color_BBBBBB = 2131099918;

  /**
   * #BE4848
   */
  public static final int color_BE4848 = 2131099920;

  public static final int color_BEBEBE = 2131099922;

  /**
   * #bfbfbf
   */
  public static final int color_BFBFBF = 2131099925;

  /**
   * #C0C5C7
   */
  public static final int color_C0C5C7 = 2131099926;

  /**
   * #C4C9E6
   */
  public static final int color_C4C9E6 = 2131099929;

  /**
   * #CACACA
   */
  public static final int color_CACACA = 2131099933;

  /**
   * #CCCCCC
   */
  public static final int color_CCCCCC = 2131099934;

  public static final int color_CFCFCF = 2131099937;

  /**
   * One above color_CFCFCF (2131099937 to 2131099938). The names differ only in their last two
   * characters.
   */
  public static final int color_CFCFD8 = 2131099938;

  /**
   * #d8d8d8
   */
  public static final int color_D8D8D8 = 2131099942;

  /**
   * #D8DEFE
   */
  public static final int color_D8DEFE = 2131099943;

  /**
   * #DBE5FF
   */
  public static final int color_DBE5FF = 2131099948;

  /**
   * #DE1212
   */
  public static final int color_DE1212 = 2131099950;

  /**
   * #deFEF7
   */
  public static final int color_DEFEF7 = 2131099952;

  /**
   * #e43737
   */
  public static final int color_E43737 = 2131099958;

  /**
   * color_E63D2A and color_E6EDFF are adjacent at 2131099961 and 2131099962.
   */
  public static final int color_E63D2A = 2131099961;

  public static final int color_E6EDFF = 2131099962;

  /**
   * #EDF3FF
   */
  public static final int color_EDF3FF = 2131099968;

  public static final int color_F3FBFE = 2131099973;

  /**
   * #F5F6F7
   */
  public static final int color_F5F6F7 = 2131099976;

  /**
   * A separate entry from color_gray_F6F6F6: this one is 2131099977, that one 2131100045. Code
   * that uses one in place of the other gets whatever that other resource defines.
   */
  public static final int color_F6F6F6 = 2131099977;

  /**
   * #F6F8FF
   */
  public static final int color_F6F8FF = 2131099978;

  /**
   * #FC6565
   */
  public static final int color_FC6565 = 2131099981;

  /**
   * #FEEBE7
   */
  public static final int color_FEEBE7 = 2131099984;

  public static final int color_FEF6E6 = 2131099985;

  /**
   * #000000
   */
  public static final int color_black_000 = 2131099990;

  /**
   * Distinct from color_333333 (2131099765). This field is 2131099992, so the two names point at
   * different resource entries even where their hex parts match.
   */
  public static final int color_black_333 = 2131099992;

  public static final int color_black_393939 = 2131099993;

  /**
   * #555555
   */
  public static final int color_black_555 = 2131099994;

  /**
   * #00BCFF
   */
  public static final int color_blue_00BCFF = 2131099995;

  /**
   * #00C1FF  10A
   */
  public static final int color_blue_00C1FF_a10 = 2131099996;

  /**
   * #4995FF
   */
  public static final int color_blue_4995FF = 2131099998;

  /**
   * #7D5314
   */
  public static final int color_brown_7D5314 = 2131100005;

  /**
   * #81581B
   */
  public static final int color_brown_81581B = 2131100006;

  /**
   * #926156
   */
  public static final int color_brown_926156 = 2131100007;

  /**
   * #976a2f
   */
  public static final int color_brown_976A2F = 2131100008;

  /**
   * #AF867B
   */
  public static final int color_brown_AF867B = 2131100009;

  /**
   * #AF9670
   */
  public static final int color_brown_AF9670 = 2131100010;

  /**
   * #B48D58
   */
  public static final int color_brown_B48D58 = 2131100013;

  /**
   * #4c4c4c
   */
  public static final int color_gray_4C4C4C = 2131100016;

  /**
   * #666666
   */
  public static final int color_gray_666 = 2131100017;

  /**
   * #757575
   */
  public static final int color_gray_757575 = 2131100019;

  /**
   * #7f7f7f
   */
  public static final int color_gray_7F7F7F = 2131100020;

  /**
   * #8E8E8E
   */
  public static final int color_gray_8E8E8E = 2131100021;

  /**
   * #979797
   */
  public static final int color_gray_979797 = 2131100022;

  /**
   * #999999
   */
  public static final int color_gray_999999 = 2131100023;

  /**
   * #a3a3a3
   */
  public static final int color_gray_A3A3A3 = 2131100024;

  /**
   * The gray group skips one id just before this field (2131100024 to 2131100025).
   * color_gray_ADADAD then follows at 2131100026.
   */
  public static final int color_gray_AAB1C2 = 2131100025;

  public static final int color_gray_ADADAD = 2131100026;

  /**
   * #C2C2C2
   */
  public static final int color_gray_C2C2C2 = 2131100028;

  /**
   * #D2D2D2
   */
  public static final int color_gray_D2D2D2 = 2131100031;

  /**
   * #D6D6D6
   */
  public static final int color_gray_D6D6D6 = 2131100032;

  /**
   * #D8D8D8
   */
  public static final int color_gray_D8D8D8 = 2131100033;

  /**
   * #e9e7e7
   */
  public static final int color_gray_E9E7E7 = 2131100034;

  /**
   * #eaeaea
   */
  public static final int color_gray_EAEAEA = 2131100036;

  /**
   * #ececec
   */
  public static final int color_gray_ECECEC = 2131100037;

  /**
   * #F0F0F0
   */
  public static final int color_gray_F0F0F0 = 2131100039;

  /**
   * #F2F2F2
   */
  public static final int color_gray_F2F2F2 = 2131100041;

  /**
   * #F6F6F6
   */
  public static final int color_gray_F6F6F6 = 2131100045;

  /**
   * #F7F7F7
   */
  public static final int color_gray_F7F7F7 = 2131100048;

  /**
   * #00B977
   */
  public static final int color_green_00B977 = 2131100049;

  /**
   * #00B977  10A
   */
  public static final int color_green_00B977_a10 = 2131100050;

  /**
   * #02a96e
   */
  public static final int color_green_02A96E = 2131100051;

  /**
   * #09A608
   */
  public static final int color_green_09A608 = 2131100052;

  /**
   * #F99320
   */
  public static final int color_orange_F99320 = 2131100057;

  /**
   * #E2CBEC
   */
  public static final int color_purple_E2CBEC = 2131100058;

  /**
   * #723A2f
   */
  public static final int color_red_723A2F = 2131100059;

  /**
   * #9c4230
   */
  public static final int color_red_9C4230 = 2131100060;

  /**
   * #BF5054
   */
  public static final int color_red_BF5054 = 2131100061;

  /**
   * #CA0B0B
   */
  public static final int color_red_CA0B0B = 2131100062;

  /**
   * #D71717
   */
  public static final int color_red_D71717 = 2131100063;

  /**
   * #EDD5CC
   */
  public static final int color_red_EDD5CC = 2131100065;

  /**
   * #FF0000
   */
  public static final int color_red_FF0000 = 2131100067;

  /**
   * #FF2424
   */
  public static final int color_red_FF2424 = 2131100068;

  /**
   * #FF756A
   */
  public static final int color_red_FF756A = 2131100069;

  /**
   * #FF756A  10A
   */
  public static final int color_red_FF756A_a10 = 2131100070;

  /**
   * #00FFFFFF
   */
  public static final int color_trans_0 = 2131100071;

  /**
   * #4D
   */
  public static final int color_trans_30 = 2131100074;

  /**
   * #F5F6F7  50%透明度
   */
  public static final int color_trans_F5F6F7_50 = 2131100076;

  /**
   * From here to color_trans_black_90 the ids run 2131100077 to 2131100085, one per step of ten in
   * the name.
   */
  public static final int color_trans_black_10 = 2131100077;

  public static final int color_trans_black_20 = 2131100078;

  public static final int color_trans_black_30 = 2131100079;

  public static final int color_trans_black_40 = 2131100080;

  public static final int color_trans_black_50 = 2131100081;

  public static final int color_trans_black_60 = 2131100082;

  public static final int color_trans_black_70 = 2131100083;

  public static final int color_trans_black_80 = 2131100084;

  public static final int color_trans_black_90 = 2131100085;

  /**
   * #white 10A
   *
   * #FFFFFF
   */
  public static final int color_trans_white_10 = 2131100087;

  /**
   * The white series starts at color_trans_white_10, 2131100087, one past color_trans_black_90
   * plus one. It then steps by one through this field, 2131100088, up to color_trans_white_70 at
   * 2131100093.
   */
  public static final int color_trans_white_20 = 2131100088;

  public static final int color_trans_white_30 = 2131100089;

  public static final int color_trans_white_40 = 2131100090;

  public static final int color_trans_white_50 = 2131100091;

  public static final int color_trans_white_60 = 2131100092;

  public static final int color_trans_white_70 = 2131100093;

  /**
   * #F3D5A3
   */
  public static final int color_yellow_F3D5A3 = 2131100095;

  /**
   * #FFD600
   */
  public static final int color_yellow_FFD600 = 2131100096;

  /**
   * #FFE5B1
   */
  public static final int color_yellow_FFE5B1 = 2131100097;

  /**
   * 732 above color_yellow_FFE5B1's 2131100097, which shows how unevenly the numbers in this class
   * are spaced.
   */
  public static final int purple_200 = 2131100829;

  public static final int white = 2131100865;

  /**
   * Private and empty, so nothing outside can create an instance. Every member is reached
   * statically, as in R$color.white.
   */
  private R$color() {}
}
