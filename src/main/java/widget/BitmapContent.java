/*
 * Wraps a Bitmap together with type 1 and scaleType 1 from its only constructor. No other
 * placement can be produced through this class, and the bitmap is stored as given.
 */
package widget;

import android.graphics.Bitmap;

/**
 * One image for PrinterController.addImageView. type 1 marks an image; scaleType places it: 0 at
 * the start, 2 at the end, anything else (here 1) centred.
 */
public final class BitmapContent {
    public final int type;
    public final int scaleType;
    public final Bitmap bitmap;

    public BitmapContent(Bitmap bitmap) {
        this.type = 1;
        this.scaleType = 1;
        this.bitmap = bitmap;
    }
}
