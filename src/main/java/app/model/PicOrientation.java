/*
 * Describes two picture orientations, each with an id, a width-to-height ratio, an icon resource
 * and a display label.
 */
package app.model;

import com.fentedex.baselib.R;

public enum PicOrientation {
    HorizontalPic(0, 5, 3, R.mipmap.images_size4_3, "横图"),
    VerticalPic(1, 3, 5, R.mipmap.images_size3_4, "竖图");

    public int height;
    public int icon;
    public int id;
    public String name;
    public int width;

    /**
     * Width and height are ratio parts rather than pixels: the horizontal picture is 5 by 3 and
     * the vertical one is 3 by 5.
     */
    PicOrientation(int id, int width, int height, int icon, String name) {
        this.id = id;
        this.name = name;
        this.width = width;
        this.height = height;
        this.icon = icon;
    }
}
