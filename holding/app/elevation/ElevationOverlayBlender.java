/*
 * Tints a background colour to show elevation, but only when the theme enables elevation overlays
 * and the colour, ignoring its alpha, equals the theme surface colour. The constructor reads the
 * overlay, accent and surface colours, the enable flag and the screen density once.
 * compositeSurfaceOverlay then uses those fixed fields on every call. Any other colour comes back
 * unchanged.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.cyvetro.p3integrator.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayBlender {
    public static final int overlayAccentColorAlpha;
    public final int accentColor;
    public final boolean elevationEnabled;
    public final float density;
    public final int overlayColor;
    public final int surfaceColor;

    static {
        // Math.round gives 5 here, which is the alpha out of 255 used for the accent tint.
        overlayAccentColorAlpha = (int) Math.round(5.1000000000000005d);
    }

    public ElevationOverlayBlender(Context context) {
        boolean elevationEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        int accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.elevationEnabled = elevationEnabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

    public final int compositeSurfaceOverlay(float elevation, int backgroundColor) {
        float fraction;
        // The alpha is forced to 255 before comparing, so a translucent surface colour still
        // matches.
        if (this.elevationEnabled && ColorUtils.setAlphaComponent(backgroundColor, 255) == this.surfaceColor) {
            float density = this.density;
            if (density <= 0.0f || elevation <= 0.0f) {
                fraction = 0.0f;
            } else {
                // Grows with the log of the elevation in density units and is capped at 1. For
                // example, elevation 8 at density 2 gives log1p(4) ≈ 1.609, then 1.609 * 4.5 + 2 ≈
                // 9.24, so the fraction is about 0.092.
                fraction = Math.min((((float) Math.log1p(elevation / density)) * 4.5f + 2.0f) / 100.0f, 1.0f);
            }
            // The original alpha is set aside and put back on the result, because the blending
            // works on the opaque colour.
            int alpha = Color.alpha(backgroundColor);
            int blendedColor = MaterialColors.layer(ColorUtils.setAlphaComponent(backgroundColor, 255), this.overlayColor, fraction);
            if (fraction > 0.0f) {
                int accentColor = this.accentColor;
                if (accentColor != 0) {
                    // A zero fraction or an accent colour of 0 skips this accent layer.
                    blendedColor = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(accentColor, overlayAccentColorAlpha), blendedColor);
                }
            }
            return ColorUtils.setAlphaComponent(blendedColor, alpha);
        }
        return backgroundColor;
    }
}
