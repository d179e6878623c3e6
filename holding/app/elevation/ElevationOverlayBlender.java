package app.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.cyvetro.p3integrator.R;

import app.color.ThemeColors;
import app.theme.ThemeAttributes;

public final class ElevationOverlayBlender {
    public static final int overlayAlphaOffset;
    public final int accentColor;
    public final boolean elevationEnabled;
    public final float density;
    public final int overlayColor;
    public final int surfaceColor;

    static {
        // Rounds to 5, the alpha used for the accent tint over elevated surfaces.
        overlayAlphaOffset = (int) Math.round(5.1000000000000005d);
    }

    public ElevationOverlayBlender(Context context) {
        boolean resolveBoolean = ThemeAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int color = ThemeColors.resolveColor(context, R.attr.elevationOverlayColor, 0);
        int color2 = ThemeColors.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
        int color3 = ThemeColors.resolveColor(context, R.attr.colorSurface, 0);
        float f = context.getResources().getDisplayMetrics().density;
        this.elevationEnabled = resolveBoolean;
        this.overlayColor = color;
        this.accentColor = color2;
        this.surfaceColor = color3;
        this.density = f;
    }

    public final int compositeSurfaceOverlay(float f, int i) {
        float fraction;
        // Only colors whose opaque form equals the theme surface color change. Any other color, or
        // every color when the overlay is disabled, is returned as given.
        if (this.elevationEnabled && ColorUtils.setAlphaComponent(i, 255) == this.surfaceColor) {
            float f2 = this.density;
            // Zero or negative elevation or density gives no overlay.
            if (f2 <= 0.0f || f <= 0.0f) {
                fraction = 0.0f;
            } else {
                // For example, density 2 and elevation 2 give (ln 2 × 4.5 + 2) / 100 ≈ 0.051. The
                // fraction never exceeds 1.
                fraction = Math.min((((float) Math.log1p(f / f2)) * 4.5f + 2.0f) / 100.0f, 1.0f);
            }
            int alpha = Color.alpha(i);
            int compositeColors2 = ThemeColors.blend(ColorUtils.setAlphaComponent(i, 255), this.overlayColor, fraction);
            if (fraction > 0.0f) {
                int i2 = this.accentColor;
                // An accent color of 0 skips the tint; 0 is also the value when the attribute is
                // missing.
                if (i2 != 0) {
                    compositeColors2 = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(i2, overlayAlphaOffset), compositeColors2);
                }
            }
            // Restores the input's original alpha.
            return ColorUtils.setAlphaComponent(compositeColors2, alpha);
        }
        return i;
    }
}
