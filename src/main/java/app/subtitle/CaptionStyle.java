/*
 * Fixed set of subtitle looks. Each constant pairs an id, a preview image resource, a display name
 * and two hex colour strings: the fill colour and the outline colour. The static list copies all
 * constants in declaration order into a mutable List.
 */
package app.subtitle;

import com.fentedex.yijianchengpian.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum CaptionStyle {
    /**
     * NO_CAPTION still carries the same colours as FONT_WB, so check the constant itself rather
     * than its colours to detect "no subtitle".
     */
    NO_CAPTION(1, R.mipmap.no_font_img, "不要字幕", "#FFFFFF", "#000000"),
    FONT_WB(2, R.mipmap.font_whiteblack, "白字黑边", "#FFFFFF", "#000000"),
    FONT_BW(3, R.mipmap.font_blackwhite, "黑字白边", "#000000", "#FFFFFF"),
    FONT_WR(4, R.mipmap.font_whitered, "白字红边", "#FFFFFF", "#FD193C"),
    FONT_YB(5, R.mipmap.font_yellowblack, "黄字黑边", "#FFE101", "#000000"),
    FONT_GB(6, R.mipmap.font_greenblack, "绿字黑边", "#AFFF00", "#000000"),
    FONT_BB(7, R.mipmap.font_blueblack, "蓝字黑边", "#52F5D2", "#000000"),
    FONT_PB(8, R.mipmap.font_purperblack, "紫字黑边", "#D39BFF", "#000000"),
    FONT_OW(9, R.mipmap.font_orangerwhite, "橙字白边", "#FA6E05", "#FFFFFF");
    
    /**
     * Filled by the static block once all constants exist. It is public, non-final and mutable, so
     * any caller can change the list every other caller sees.
     */
    public static List<CaptionStyle> captionStyleList = new ArrayList<>();
    /**
     * Unlike the id, image and name, both colour fields are non-final, so reassigning one changes
     * that constant for the whole app.
     */
    public String innerColor;
    public String outColor;
    public final int styleId;
    public final int styleRes;
    public final String styleName;

    static {
        captionStyleList.addAll(Arrays.asList(values()));
    }

    private CaptionStyle(int styleId, int styleRes, String styleName, String innerColor, String outColor) {
        this.styleId = styleId;
        this.styleRes = styleRes;
        this.styleName = styleName;
        this.innerColor = innerColor;
        this.outColor = outColor;
    }
}
