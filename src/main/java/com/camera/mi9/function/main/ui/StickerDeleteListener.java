package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.function.main.sticker.StickerView;

final class StickerDeleteListener implements StickerView.OnDeleteStickerListener {
    final MainMixActivity activity;

    StickerDeleteListener(MainMixActivity mainMixActivity) {
        this.activity = mainMixActivity;
    }

    // The remove button over the preview shows only while a sticker is left.
    @Override
    public final void onDeleteSticker() {
        this.activity.collageContainer.setVisibility(this.activity.hasStickers() ? View.VISIBLE : View.INVISIBLE);
    }
}
