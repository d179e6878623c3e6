/*
 * A vertical LinearLayout that carries public, mutable settings for whoever fills and prints it.
 * The defaults are no bottom padding, width 384, a height limit of 100000 and an insert position
 * of -1. The constructor fixes the orientation so children stack.
 */
package widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The page PrinterController prints: its images stacked top to bottom at the printer's 384 px
 * width. Larger images are scaled to fit maxWidth × maxHeight, each image gets bottomPadding below
 * it, and childIndex -1 appends new images at the end.
 */
public final class PrintView extends LinearLayout {
    public final Context context;
    public int bottomPadding = 0;
    public int maxWidth = 384;
    public int maxHeight = 100000;
    public int childIndex = -1;

    public PrintView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
    }
}
