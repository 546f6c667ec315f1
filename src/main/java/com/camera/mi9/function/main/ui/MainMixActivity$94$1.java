package com.camera.mi9.function.main.ui;

final class MainMixActivity$94$1 implements Runnable {
    final MainMixActivity$94 outer;

    MainMixActivity$94$1(MainMixActivity$94 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        // Wraps overlayController.show() in a Runnable so it can be run later.
        outer.owner.overlayController.show();
    }
}
