package com.camera.mi9.main.ui;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.effect.resource.EffectPaths;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * A tap on a downloaded sticker in the sticker manager deletes it from the sticker folder and
 * sends "update_download_stickers", so the manager lists the stickers that are left.
 */
final class StickerDeleteClickListener implements View.OnClickListener {
    final ManageStickerAdapter adapter;
    final int position;

    StickerDeleteClickListener(ManageStickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FileUtils.delete(new File(EffectPaths.getStickerDir(), adapter.stickerNames.get(position)));
        LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(new Intent("update_download_stickers"));
    }
}
