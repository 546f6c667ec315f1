/*
 * Shifts the preview container left by the spread height that GLRootView reports, by giving it a
 * negative left margin. With a height of 30, leftMargin becomes -30.
 */
package com.camera.mi9.function.main.ui;

import android.widget.RelativeLayout;

import com.camera.mi9.function.main.glessential.GLRootView;

final class PreviewOffsetListener implements GLRootView.OnSpreadHeightListener { // 回调接口
    final MainMixActivity activity;

    PreviewOffsetListener(MainMixActivity activity) {
        this.activity = activity;
    }

    // 视图向内移动
    @Override
    public final void onSpreadHeightChanged(int height) {
        // The cast requires the container's parent to be a RelativeLayout. Passing the params back
        // through setLayoutParams makes the view lay out again.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                activity.previewContainer.getLayoutParams();
        layoutParams.leftMargin = -height;
        activity.previewContainer.setLayoutParams(layoutParams);
    }
}
