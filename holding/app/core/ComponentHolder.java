/*
 * Builds one ImageLoader the first time it is asked for and returns that same instance to every
 * later caller. Double-checked locking on LOCK keeps concurrent first calls from building two
 * loaders.
 */
package app.core;

import android.content.Context;

import coil.ImageLoader;
import coil.ImageLoaders;

/**
 * Lazily created shared image loader instance.
 */
public final class ComponentHolder {

    /**
     * Volatile so a reader outside the lock never sees a half-published loader.
     */
    public static volatile ImageLoader cachedInstance;

    public static final ComponentHolder LOCK = new ComponentHolder();

    public static final ImageLoader getInstance(Context context) {
        ImageLoader result = cachedInstance;
        if (result == null) {
            synchronized (LOCK) {
                result = cachedInstance;
                if (result == null) {
                    context.getApplicationContext();
                    ImageLoader loader = ImageLoaders.create(context);
                    cachedInstance = loader;
                    result = loader;
                }
            }
        }
        return result;
    }
}
