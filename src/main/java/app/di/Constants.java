/*
 * Holds one shared NavDirectionFactory that is built from the arguments 19 and 0.
 */
package app.di;

import navigation.NavDirectionFactory;

public abstract class Constants {
	public static final NavDirectionFactory defaultInstance = new NavDirectionFactory(19, 0);
}
