package com.camera.mi9.function.main.ui;

final class MainMixActivity$14 implements Runnable {
    final MainMixActivity activity;

    MainMixActivity$14(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Priority 10 is background, keeping this work off the UI thread's priority.
        android.os.Process.setThreadPriority(10);
        MainMixActivity.reapplyFilter(this.activity);
    }
}
