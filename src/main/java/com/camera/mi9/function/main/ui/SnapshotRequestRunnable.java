package com.camera.mi9.function.main.ui;

import com.camera.mi9.function.main.indicator.IndicatorState;

/**
 * Posted by the mode indicator right after a mode is picked: the renderer reads the current
 * frame and the preview is masked while the new mode is set up, unless another mode has been
 * picked since.
 */
final class SnapshotRequestRunnable implements Runnable {
    final ModeIndicatorListener listener;
    final int index;

    SnapshotRequestRunnable(ModeIndicatorListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public final void run() {
        MainMixActivity activity = this.listener.activity;
        if (IndicatorState.getSelectedIndex() == this.index && activity.glRender != null) {
            activity.glRender.queueRenderTask(new PreviewSnapshotTask(activity));
        }
    }
}
