/*
 * Converts between an int and four bytes, least significant byte first. toBytes(0x01020304) gives
 * 04 03 02 01, and toInt reads those bytes back as 0x01020304.
 */
package util;

/**
 * Packs an int into 4 bytes and back, little-endian both ways, for the printer event payloads.
 */
public final class IntBytes {
    private IntBytes() {
    }

    /**
     * Called once a printer connection is open. The byte order is fixed, so there is nothing to
     * set up, and bytes packed before or after this call read back the same.
     */
    public static void init() {
    }

    public static byte[] toBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static int toInt(byte[] bytes, int offset) {
        // Masking with 0xff stops bytes above 127 from sign-extending into the higher bits. offset
        // + 3 must lie inside the array or the indexing throws.
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8
                | (bytes[offset + 2] & 0xff) << 16 | (bytes[offset + 3] & 0xff) << 24;
    }
}
