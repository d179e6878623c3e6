/*
 * Provides a single constant, DEFAULT, whose value is 0.
 */
package app.factor.callbacks;

public abstract class FactorConstants {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }
}
