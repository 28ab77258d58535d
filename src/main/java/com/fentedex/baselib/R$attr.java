package com.fentedex.baselib;

public final class R$attr {
    /**
     * A private constructor stops instantiation, since every member is a static constant.
     */
    private R$attr() {}

    /**
     * Each value is a compile-time constant that Java inlines into referencing classes, so
     * changing it here leaves those classes with the old ID until they are rebuilt.
     */
    public static final int audioType = 2130968641;
    public static final int autoScrollMode = 2130968645;
    public static final int barBackIconRes = 2130968684;
    public static final int barBackType = 2130968685;
    public static final int barBgColor = 2130968686;
    public static final int barTheme = 2130968688;
    public static final int colorStyle = 2130968887;
    public static final int colorTheme = 2130968903;
    public static final int darkColor = 2130968998;
    public static final int historyToolVisible = 2130969190;
    public static final int lightColor = 2130969356;
    public static final int manualScroll = 2130969403;
    public static final int pageTitle = 2130969564;
    public static final int pointsCount = 2130969597;
    public static final int pointsIconRes = 2130969598;
    public static final int pointsIconSize = 2130969599;
    public static final int pointsLoadColor = 2130969600;
    public static final int printTimeInterval = 2130969613;
    public static final int printTotalTime = 2130969614;
    public static final int radiusPercent = 2130969627;
    public static final int scrollSpeed = 2130969656;
    public static final int seekBarBackgroundColor = 2130969666;
    public static final int seekBarHeight = 2130969669;
    public static final int seekBarIconColor = 2130969670;
    public static final int seekBarIconSize = 2130969671;
    public static final int seekBarProgressColor = 2130969674;
    public static final int startAngleX = 2130969741;
    /**
     * Names run in ascending character order and IDs rise with them, with gaps such as 2130968645
     * to 2130968684, so no ID should be computed from a neighbor.
     */
    public static final int startAngleY = 2130969742;
}
