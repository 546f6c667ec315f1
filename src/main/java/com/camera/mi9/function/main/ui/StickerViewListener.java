/*
 * When the sticker view is dismissed, hides it and shows the bottom panel again in its place.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.function.main.sticker.StickerView;

final class StickerViewListener implements StickerView.OnDismissListener {

    final MainMixActivity activity;

    StickerViewListener(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.stickerView.setVisibility(View.GONE);
        activity.bottomPanel.show();
    }
}
