/*
 * Aspect-ratio choices for video output. Each holds an id, a preview image, two dimension resource
 * ids for the preview's width and height, and a ratio label.
 */
package app.subtitle;

import com.fentedex.yijianchengpian.R;

public enum VideoSize {
    /**
     * The ids do not follow declaration order (9:16 is 1, 4:3 is 4), so ordinal() cannot stand in
     * for id.
     */
    Size4v3(4, R.mipmap.images_size4_3, R.dimen.dp_21, R.dimen.dp_28, "4:3"),
    Size3v4(5, R.mipmap.images_size3_4, R.dimen.dp_28, R.dimen.dp_21, "3:4"),
    Size1v1(3, R.mipmap.images_size1_1, R.dimen.dp_22, R.dimen.dp_22, "1:1"),
    Size16v9(2, R.mipmap.images_size_16_9, R.dimen.dp_28, R.dimen.dp_16, "16:9"),
    Size9v16(1, R.mipmap.images_size_9_16, R.dimen.dp_16, R.dimen.dp_28, "9:16");
    
    /**
     * This field holds the ratio label, such as "4:3", while the inherited name() still returns
     * the constant name, such as "Size4v3".
     */
    public String name;
    public int imgRes;
    public int id;
    /**
     * width and height hold R.dimen resource ids, not pixels; resolve them through Resources
     * before use.
     */
    public int width;
    public int height;

    private VideoSize(int id, int imgRes, int width, int height, String name) {
        this.id = id;
        this.name = name;
        this.imgRes = imgRes;
        this.width = width;
        this.height = height;
    }
}
