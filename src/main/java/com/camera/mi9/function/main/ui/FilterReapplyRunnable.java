/*
 * Calls MainMixActivity.reapplyFilter on whatever thread runs it, after dropping that thread to
 * background priority (10).
 */
package com.camera.mi9.function.main.ui;

final class FilterReapplyRunnable implements Runnable {
    final MainMixActivity activity;

    FilterReapplyRunnable(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(10);
        MainMixActivity.reapplyFilter(this.activity);
    }
}
