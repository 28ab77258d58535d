/*
 * Sizes a view from an image's aspect ratio and its container's layout params, and converts dp to
 * pixels. Both read the application's display metrics, so neither needs an activity.
 */
package com.fentedex.baselib.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import app.init.AppInitializer;

import java.lang.ref.WeakReference;

public final class ViewSizeUtils {

    public static void fitImageToView(ViewGroup optimizationLayout, View view, int imageWidth, int imageHeight, boolean isOptimization) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.LayoutParams groupLayoutParams = optimizationLayout.getLayoutParams();

        // MATCH_PARENT and WRAP_CONTENT are negative constants, so they clamp to 0 here and only
        // explicit pixel sizes survive.
        int viewWidth = Math.max(groupLayoutParams.width, 0);
        int viewHeight = Math.max(groupLayoutParams.height, 0);
        androidx.lifecycle.AppLogger.logError("目标控件尺寸 width = " + viewWidth + " height = " + viewHeight);
        androidx.lifecycle.AppLogger.logError("图片宽度 width = " + imageWidth);
        androidx.lifecycle.AppLogger.logError("图片宽度 height = " + imageHeight);
        // The integer sides are divided as floats. An exact 4:3 pair such as 1440x1080 gives the
        // same float as 4f/3f, so the equality test below matches it.
        float imageRatio = (float) imageWidth / imageHeight;

        androidx.lifecycle.AppLogger.logError("图片尺寸比例 ratio = " + imageRatio);
        int screenWidth = getDisplayMetrics2().widthPixels;
        if (imageRatio > 1) {// 图片宽度大于高度
            // Exactly 4:3: with isOptimization the view spans the screen, so a 1080 px screen
            // gives 1080x810; otherwise it takes the container height, so 600 gives 800x600.
            if (imageRatio == 4f / 3f) {
                if (isOptimization) {
                    layoutParams.width = screenWidth;
                    layoutParams.height = (int) (screenWidth / imageRatio);
                } else {
                    layoutParams.width = (int) (viewHeight * imageRatio);
                    layoutParams.height = viewHeight;
                }

            } else {
                // Other landscape ratios fill the container width, or the screen width when that
                // is 0. For example, 1600x900 at 1080 px gives 1080x607 after truncation.
                if (viewWidth == 0) {
                    viewWidth = screenWidth;
                }
                int height = (int) (viewWidth / imageRatio);
                layoutParams.width = viewWidth;
                layoutParams.height = height;

            }
        } else {
            // Portrait and square images take the container height and scale the width, so
            // 900x1600 at height 1600 stays 900x1600. A square with isOptimization instead becomes
            // a screen-wide square, and a container height of 0 gives a 0x0 view.
            if (imageRatio == 1) {
                if (isOptimization) {
                    layoutParams.width = screenWidth;
                    layoutParams.height = screenWidth;

                } else {
                    layoutParams.width = (int) (imageRatio * viewHeight);
                    layoutParams.height = viewHeight;
                }
            } else {
                layoutParams.width = (int) (imageRatio * viewHeight);
                layoutParams.height = viewHeight;
            }
        }

        // Re-applying the params makes the view request a new layout at the new size.
        view.setLayoutParams(layoutParams);

    }

    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel after scaling, so 10 dp at density 3 gives 30 px.
        return (int) (dp * getDisplayMetrics2().density + 0.5f);
    }

    /**
     * Reads the metrics from the application's resources, so the values follow the app
     * configuration rather than any single activity.
     */
    public static DisplayMetrics getDisplayMetrics2() {
        return ((Context) new WeakReference<>(AppInitializer.application).get()).getResources().getDisplayMetrics();
    }
}
