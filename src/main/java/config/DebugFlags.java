package config;

/**
 * Switches extra debug output of the printer code; off.
 */
public final class DebugFlags {
    public static boolean enabled = false;

    private DebugFlags() {
    }
}
