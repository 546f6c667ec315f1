/*
 * When run, this shows the overlay controller of the activity that owns the given
 * OverlayMaskHandler.
 */
package com.camera.mi9.function.main.ui;

final class MenuOverlayShowRunnable implements Runnable {
    final OverlayMaskHandler outer;

    MenuOverlayShowRunnable(OverlayMaskHandler outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        outer.owner.overlayController.show();
    }
}
