/*
 * Lists, for each custom view, the attribute IDs it reads from XML, together with the position of
 * each attribute in that list. A view passes an array such as AiBaseToolBar to
 * obtainStyledAttributes, then reads the returned TypedArray using the matching index constant, so
 * each index must equal its attribute's position in the array. Every array is in ascending order,
 * so framework attributes (IDs starting 0x0101) always come before app attributes (IDs starting
 * 0x7F04).
 */
package com.fentedex.baselib;

public final class R$styleable {
    /**
     * The index is 3 because android:text's ID, 16843087 (0x0101014F), is the largest of the four
     * framework IDs in AiBaseToolBar, while textSize (16842901) is the smallest and takes index 0.
     * Indices follow ID order, not the order in which the names are listed.
     */
    public static final int AiBaseToolBar_android_text = 3;
    public static final int AiBaseToolBar_android_textColor = 2;
    public static final int AiBaseToolBar_android_textSize = 0;
    public static final int AiBaseToolBar_android_textStyle = 1;
    public static final int AiBaseToolBar_barBackIconRes = 4;
    public static final int AiBaseToolBar_barBackType = 5;
    public static final int AiBaseToolBar_barBgColor = 6;
    public static final int AiBaseToolBar_barTheme = 7;
    public static final int QuateTorCircleBallLoadWidget_android_layout_height = 1;
    public static final int QuateTorCircleBallLoadWidget_android_layout_width = 0;
    public static final int QuateTorCircleBallLoadWidget_android_tint = 2;
    public static final int QuateTorPointsView_android_textColor = 1;
    public static final int QuateTorPointsView_android_textSize = 0;
    public static final int QuateTorPointsView_pointsCount = 2;
    public static final int QuateTorPointsView_pointsIconRes = 3;
    public static final int QuateTorPointsView_pointsIconSize = 4;
    public static final int QuateTorPointsView_pointsLoadColor = 5;
    public static final int QuateTorPrinterEditText_android_text = 2;
    public static final int QuateTorPrinterEditText_android_textSize = 0;
    public static final int QuateTorPrinterEditText_android_textStyle = 1;
    public static final int QuateTorPrinterEditText_printTimeInterval = 3;
    public static final int QuateTorPrinterEditText_printTotalTime = 4;
    public static final int QuateTorTopBarView_historyToolVisible = 0;
    public static final int QuateTorTopBarView_pageTitle = 1;
    public static final int QuateTorVideoSeekBar_android_paddingBottom = 3;
    public static final int QuateTorVideoSeekBar_android_paddingTop = 2;
    public static final int QuateTorVideoSeekBar_android_textColor = 1;
    public static final int QuateTorVideoSeekBar_android_textSize = 0;
    public static final int QuateTorVideoSeekBar_seekBarBackgroundColor = 4;
    public static final int QuateTorVideoSeekBar_seekBarHeight = 5;
    public static final int QuateTorVideoSeekBar_seekBarIconColor = 6;
    public static final int QuateTorVideoSeekBar_seekBarIconSize = 7;
    public static final int QuateTorVideoSeekBar_seekBarProgressColor = 8;
    /**
     * final fixes only the array reference, not its elements, and every view reading this field
     * shares the same array. The index constants above point into it:
     * AiBaseToolBar[AiBaseToolBar_barTheme] is AiBaseToolBar[7], which is 2130968688.
     */
    public static final int[] AiBaseToolBar = new int[]{16842901, 16842903, 16842904, 16843087, 2130968684,
            2130968685, 2130968686, 2130968688};
    public static final int[] QuateTorCircleBallLoadWidget = new int[]{16842996, 16842997, 16843041};
    public static final int[] QuateTorPointsView = new int[]{16842901, 16842904, 2130969597, 2130969598, 2130969599,
            2130969600};
    public static final int[] QuateTorPrinterEditText = new int[]{16842901, 16842903, 16843087, 2130969613,
            2130969614};
    public static final int[] QuateTorTopBarView = new int[]{2130969190, 2130969564};
    /**
     * Several views can list the same framework attribute. 16842901 sits at index 0 here and also
     * in AiBaseToolBar and QuateTorPointsView, yet each index constant applies only to its own
     * view's array.
     */
    public static final int[] QuateTorVideoSeekBar = new int[]{16842901, 16842904, 16842967, 16842969, 2130969666,
            2130969669, 2130969670, 2130969671, 2130969674};
    public static final int[] InterpreterItemPlayAudioWidget = new int[]{2130968641, 2130968903};
    public static final int InterpreterItemPlayAudioWidget_audioType = 0;
    public static final int InterpreterItemPlayAudioWidget_colorTheme = 1;
    public static final int[] InterpreterTopToolBar = new int[]{2130968887};
    public static final int InterpreterTopToolBar_colorStyle = 0;
    /**
     * An array may be declared before its index constants because all of them are static fields
     * set when the class initializes. TagCloudView_startAngleY = 7 reads the last element,
     * 2130969742.
     */
    public static final int[] TagCloudView = new int[]{2130968645, 2130968998, 2130969356, 2130969403, 2130969627,
            2130969656, 2130969741, 2130969742};
    public static final int TagCloudView_autoScrollMode = 0;
    public static final int TagCloudView_darkColor = 1;
    public static final int TagCloudView_lightColor = 2;
    public static final int TagCloudView_manualScroll = 3;
    public static final int TagCloudView_radiusPercent = 4;
    public static final int TagCloudView_scrollSpeed = 5;
    public static final int TagCloudView_startAngleX = 6;
    public static final int TagCloudView_startAngleY = 7;

    private R$styleable() {
    }
}
