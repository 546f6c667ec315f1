/*
 * A text view that claims focus at all times through isFocused, whatever its real focus state; its
 * three constructors pass their arguments straight to the base class.
 */
package com.camera.mi9.function.main.ui;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MarqueeTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    // Always reporting focus keeps the marquee scrolling.
    @Override
    public boolean isFocused() {
        return true;
    }
}
