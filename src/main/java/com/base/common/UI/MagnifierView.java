package com.base.common.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the enlarged part of the picture under the brush.
 */
public class MagnifierView extends ImageView {

    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }
}
