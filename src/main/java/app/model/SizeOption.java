package app.model;

import com.belmevel.libimgvideo.R;

/**
 * Video sizes offered by the three-image size chooser, in display order. aspectRatio is the value
 * sent with the request.
 */
public enum SizeOption {
    Horizontal("横屏 16:9", R.drawable.img_size_horizontal, "16:9"),
    Vertical("竖屏 9:16", R.drawable.img_size_vertical, "9:16"),
    Square("方形 1:1", R.drawable.img_size_square, "1:1");

    public final String name;
    public final int res;
    public final String aspectRatio;

    SizeOption(String name, int res, String aspectRatio) {
        this.name = name;
        this.res = res;
        this.aspectRatio = aspectRatio;
    }
}
