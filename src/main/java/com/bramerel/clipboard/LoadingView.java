/*
 * A progress spinner that startLoading shows and stopLoading removes with GONE, which also frees
 * its space in the layout.
 */
package com.bramerel.clipboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/** The spinner shown while the clipboard editor saves. */
public class LoadingView extends ProgressBar {
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        setVisibility(View.GONE);
    }
}
