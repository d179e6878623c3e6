package app.factor.async;

import android.graphics.drawable.Drawable;

import coil.decode.DataSource;

/**
 * Immutable bundle of a drawable with its isSampled flag, dataSource and diskCacheKey; no argument is
 * checked for null.
 */
public final class DrawableInfo {
    public final Drawable drawable;
    public final boolean isSampled;
    public final DataSource dataSource;
    public final String diskCacheKey;

    public DrawableInfo(Drawable drawable, boolean isSampled, DataSource dataSource, String diskCacheKey) {
        this.drawable = drawable;
        this.isSampled = isSampled;
        this.dataSource = dataSource;
        this.diskCacheKey = diskCacheKey;
    }
}
