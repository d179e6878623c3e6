/*
 * Holds one shared NavDirectionFactory constant, created once at class initialization.
 */
package app.publiclist;

import navigation.NavDirectionFactory;

public abstract class ViewDefaults {

    public static final NavDirectionFactory defaultSpacing = new NavDirectionFactory(23, 0);
}
