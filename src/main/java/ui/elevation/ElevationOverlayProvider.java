/*
 * Tints colours equal to the theme surface colour toward an overlay colour, by an amount that
 * rises with elevation. The constructor reads the enabled flag, the overlay, accent and surface
 * colours, and the display density from the theme once. applyOverlay then uses only these stored
 * values, with no further theme lookups.
 */
package ui.elevation;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.color.MaterialColors;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;

import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayProvider {
    /**
     * Math.round(5.1) gives 5, so the accent is composited with alpha 5 out of 255.
     */
    public static final int overlayAlpha = Math.round((float) Math.round(5.1000000000000005d));
    public final int accentColor;
    public final float density;
    public final boolean enabled;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlayProvider(Context context) {
        boolean overlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        // An unresolved attribute yields 0. For the accent colour, 0 turns off the accent step in
        // applyOverlay.
        int resolvedOverlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        int resolvedAccentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int resolvedSurfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = overlayEnabled;
        this.overlayColor = resolvedOverlayColor;
        this.accentColor = resolvedAccentColor;
        this.surfaceColor = resolvedSurfaceColor;
        this.density = density;
    }

    public final int applyOverlay(int color, float elevation) {
        float overlayFraction;
        if (!this.enabled) {
            return color;
        }
        // Only colours whose opaque form equals the surface colour are tinted; alpha is ignored
        // when matching.
        if (ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor) {
            float displayDensity = this.density;
            // Elevation is in pixels and dividing by density gives dp. For example, 8px at density
            // 2 is 4dp, and ln(5)·4.5+2 ≈ 9.24, so overlayFraction ≈ 0.092.
            if (displayDensity <= 0.0f || elevation <= 0.0f) {
                overlayFraction = 0.0f;
            } else {
                // Overlay strength grows logarithmically with elevation in dp, capped at 100%.
                overlayFraction = Math.min((((float) Math.log1p(elevation / displayDensity)) * 4.5f) + 2.0f, 100.0f) / 100.0f;
            }
            int alpha = Color.alpha(color);
            int layered = MaterialColors.layer(ColorUtils.setAlphaComponent(color, 255), this.overlayColor, overlayFraction);
            if (overlayFraction > 0.0f && this.accentColor != 0) {
                layered = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.accentColor, overlayAlpha), layered);
            }
            // Restores the input's original alpha, which was set to 255 for layering.
            return ColorUtils.setAlphaComponent(layered, alpha);
        }
        return color;
    }
}
