/*
 * reject ends a print path for content that is not an image by throwing a ClassCastException that
 * names the content's type.
 */
package app.printer;

import widget.BitmapContent;

/**
 * Only image content (type 1) can be printed.
 */
public final class PrintContents {
    private PrintContents() {
    }

    /**
     * Always throws: content of type 0 is not an image.
     */
    public static void reject(BitmapContent content) {
        throw new ClassCastException("Print content of type " + content.type + " is not an image.");
    }
}
