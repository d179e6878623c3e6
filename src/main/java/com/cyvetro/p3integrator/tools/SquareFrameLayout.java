/*
 * A FrameLayout that takes its width from the parent's measure spec and reuses it as its height.
 */
package com.cyvetro.p3integrator.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Height follows the measured width so the layout stays square.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int size = MeasureSpec.getSize(widthMeasureSpec);
        // Children are still measured against the original height spec. For example, a 300px width
        // spec with any height spec records 300x300.
        setMeasuredDimension(size, size);
    }
}
