package app.factor.async;

import android.graphics.drawable.Drawable;

import app.chipselection.ChipConfig;

/**
 * Immutable bundle of a drawable with its enabled flag, chip config and label; no argument is
 * checked for null.
 */
public final class DrawableInfo {
    public final Drawable drawable;
    public final boolean enabled;
    public final ChipConfig config;
    public final String label;

    public DrawableInfo(Drawable drawable, boolean enabled, ChipConfig config, String label) {
        this.drawable = drawable;
        this.enabled = enabled;
        this.config = config;
        this.label = label;
    }
}
