package app.text;

import java.nio.charset.Charset;

/**
 * Standard defined charsets.
 */
public abstract class Charsets {

    /**
     * UTF-8 charset
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");


    public static volatile Charset defaultCharset;
    public static volatile Charset fallbackCharset;

    // The remaining standard charsets are looked up eagerly; their results are not kept.
    static {
        // forName throws on an unsupported charset. All five are required on every Java platform,
        // so loading this class does not fail.
        Charset.forName("UTF-16");
        Charset.forName("UTF-16BE");
        Charset.forName("UTF-16LE");
        Charset.forName("US-ASCII");
        Charset.forName("ISO-8859-1");
    }
}
