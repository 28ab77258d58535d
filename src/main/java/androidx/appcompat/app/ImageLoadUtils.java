package androidx.appcompat.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** The app's click guard and Glide image-loading helpers. */
public final class ImageLoadUtils {

    private static final long CLICK_INTERVAL = 500L;
    private static long lastClickTime;
    private static int lastClickId;

    /** True when the same view was clicked again within half a second (the click is dropped). */
    public static boolean isFastClick(View view) {
        long now = System.currentTimeMillis();
        int id = view != null ? view.getId() : 0;
        boolean tooFast = id == lastClickId && now - lastClickTime < CLICK_INTERVAL;
        lastClickTime = now;
        lastClickId = id;
        return tooFast;
    }

    /** Video cover from a URL, cropped to the view. */
    public static void loadVideoCover(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /** Video cover from a drawable/mipmap resource. */
    public static void loadVideoCover(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).centerCrop().into(imageView);
    }

    /** Round image (avatars, logo) from a URL. */
    public static void loadCircleImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    /** Round image (avatars, logo) from a resource. */
    public static void loadCircleImage(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).circleCrop().into(imageView);
    }

    /** Image (URL, path or Uri) with rounded corners of radius pixels. */
    public static void loadRoundImage(Context context, ImageView imageView, Object model, float radius) {
        Glide.with(context).load(model)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, (int) radius)))
                .into(imageView);
    }

    /** Image with rounded corners of radius pixels, showing errorRes while loading or on failure. */
    public static void loadRoundImageWithPlaceholder(Context context, ImageView imageView, String url, int radius, int errorRes) {
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius)))
                .placeholder(errorRes).error(errorRes)
                .into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, Bitmap bitmap) {
        Glide.with(context).load(bitmap).into(imageView);
    }

    /** Image from a URL or path; centerCrop crops it to the view, otherwise it fits inside. */
    public static void loadUrlImage(Context context, ImageView imageView, String url, boolean centerCrop) {
        if (centerCrop) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        } else {
            Glide.with(context).load(url).fitCenter().into(imageView);
        }
    }

    /** Local picture loaded at width x height pixels, cropped to the view. */
    public static void loadSizedImage(Context context, ImageView imageView, String path, int height, int width) {
        Glide.with(context).load(path).override(width, height).centerCrop().into(imageView);
    }
}
