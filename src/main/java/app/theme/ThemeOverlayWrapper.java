/*
 * Wraps a Context in the theme overlay named by materialThemeOverlay. Nothing is wrapped when no
 * overlay is set or the context is already a ContextThemeWrapper with that same theme id. When a
 * wrapper is created, android:theme, or else app:theme, is applied on top of the overlay. Callers
 * get back either the given context or the new wrapper.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * 按 materialThemeOverlay 属性为 Context 包装主题，
 * 并叠加 android:theme / app:theme 指定的主题。
 */
public final class ThemeOverlayWrapper {

    public static final int[] themeAttrs = {
            android.R.attr.theme,
            com.google.android.material.R.attr.theme
    };

    /**
     * 读取 app:materialThemeOverlay 属性，为 materialThemeOverlay 创建子包装 Context。
     */
    public static final int[] themeOverlayAttrs = {
            /*materialThemeOverlay*/com.google.android.material.R.attr.materialThemeOverlay
    };

    public static Context obtainOverlayContext(Context context,
                                        AttributeSet attrs,
                                        int defStyleAttr,
                                        int defStyleRes) {
        TypedArray themeOverlayArray = context.obtainStyledAttributes(attrs, themeOverlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlayId = themeOverlayArray.getResourceId(0, 0);
        themeOverlayArray.recycle();
        // Comparing theme ids keeps the same overlay from being wrapped twice around a context
        // that already carries it.
        boolean isAppliedOverlay = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
        if (themeOverlayId != 0 && !isAppliedOverlay) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeOverlayId);
            TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
            int androidThemeId = a.getResourceId(0/*android:theme*/, 0);
            int appThemeId = a.getResourceId(1/*app:theme*/, 0);
            a.recycle();
            // android:theme wins when both are set; e.g. ids A and B give A, while 0 and B give B.
            int overrideThemeResId = androidThemeId != 0 ? androidThemeId : appThemeId;
            if (overrideThemeResId != 0) {
                // force=true lets the view's own theme attributes override values taken from the
                // overlay.
                themedContext.getTheme().applyStyle(overrideThemeResId, true);
            }
            return themedContext;
        }
        return context;
    }
}
