/*
 * Defines the home video tabs, each with a numeric id, a label and selected and unselected icon
 * resources, and builds two static tab lists when the enum loads. Static helpers decide whether a
 * model id belongs to the drawing or the video tab by comparing it with the enum's own ids and
 * with ids held in UserManage.
 */
package app.model;

import com.fentedex.baselib.R;
import com.fentedex.baselib.mgr.UserManage;

import java.util.ArrayList;
import java.util.List;

public enum VideoTab {
    AI_VIDEO(3, "一键成片", R.mipmap.home_tab1_s, R.mipmap.home_tab1_n),
    AI_IMG_VIDEO(9, "图生视频", R.mipmap.home_tabtssp_s, R.mipmap.home_tabtssp_n),
    AI_DRAWING(4, "一键生图", R.mipmap.home_tab4_s, R.mipmap.home_tab4_n);
    
    /**
     * Declared above the static block, so both lists already exist when it fills them; a list
     * field declared below it would still be null there.
     */
    public static List<VideoTab> pageTabList = new ArrayList<>();
    public static List<VideoTab> allPageTabList = new ArrayList<>();
    public final int id;
    public final String name;
    public int noSelectedDrawable;
    public int selectedDrawable;
    /**
     * Starts true for every constant and the constructor never changes it, so at load time
     * pageTabList ends up holding the same tabs as allPageTabList.
     */
    public boolean isShowMain = true;

    static {
        // values() follows declaration order, so both lists hold AI_VIDEO, AI_IMG_VIDEO,
        // AI_DRAWING in that order.
        for (VideoTab videoTab : values()) {
            if (videoTab.isShowMain) {
                pageTabList.add(videoTab);
            }
            allPageTabList.add(videoTab);
        }
    }

    VideoTab(int id, String name, int selectedDrawable, int noSelectedDrawable) {
        this.id = id;
        this.name = name;
        this.selectedDrawable = selectedDrawable;
        this.noSelectedDrawable = noSelectedDrawable;
    }

    /**
     * True for AI_DRAWING's id 4 or for any of four ids held in UserManage.
     */
    public static boolean isAiDrawingTab(int modelId) {
        return modelId == AI_DRAWING.id || modelId == UserManage.funcDailyLimitTagC || modelId == UserManage.funcTagD || modelId == UserManage.aiDrawingAltTagA || modelId == UserManage.aiDrawingAltTagB;
    }

    /**
     * True for AI_VIDEO's id 3 or for either of two daily-limit ids held in UserManage.
     */
    public static boolean isAiVideoTab(int modelId) {
        return modelId == AI_VIDEO.id || modelId == UserManage.funcDailyLimitTagA || modelId == UserManage.funcDailyLimitTagB;
    }
}
