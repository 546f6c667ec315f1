/*
 * Shows a static bitmap, set before the activity starts, and lets the user lay a downloaded scene
 * over it. The online scenes adapter gets the ids from effect_scene_ids, a scenes folder under the
 * files folder, the effect_scenes_url string, and this activity as its listener. onEffectSelected
 * reads the scene from that adapter's downloadDir and rebuilds resultBitmap from the untouched
 * source each time, so a new scene replaces the last one instead of piling on top. Save writes
 * resultBitmap and its path preference; save and back then both broadcast finish_photoeffect_view
 * and close.
 */
package com.example.effectlibrary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.R;
import com.camera.mi9.main.flyu.OnlineScenesEffectAdapter;
import com.display.toolkit.toast.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;

import app.effect.resource.EffectRegistry;
import app.render.EffectResetH;

/**
 * Effect screen: lays a scene (downloaded from the online scenes) over sourceBitmap, handed over
 * by the photo editor. Save writes photoeffect.jpg to the files folder, names it in the
 * photoeffect_result_file_path preference, broadcasts finish_photoeffect_view for the editor to
 * show it, and closes.
 */
public class CameraMi14UltraEffectActivity extends AppCompatActivity implements View.OnClickListener, EffectResetH {
    public static Bitmap sourceBitmap;

    public ImageView previewView;
    public OnlineScenesEffectAdapter scenesAdapter;
    public Bitmap resultBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView keeps the rest of onCreate from running without a
        // picture.
        if (sourceBitmap == null) {
            ToastHelper.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_effect);
        previewView = findViewById(R.id.effect_preview);
        findViewById(R.id.effect_back).setOnClickListener(this);
        findViewById(R.id.effect_save).setOnClickListener(this);
        // Until a scene is picked, the result is the source itself, so saving at once writes the
        // photo unchanged.
        resultBitmap = sourceBitmap;
        previewView.setImageBitmap(resultBitmap);

        RecyclerView list = findViewById(R.id.effect_scene_list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        scenesAdapter = new OnlineScenesEffectAdapter(this, getResources().getIntArray(R.array.effect_scene_ids),
                new File(getFilesDir(), "scenes").getPath(), getString(R.string.effect_scenes_url));
        scenesAdapter.listener = this;
        list.setAdapter(scenesAdapter);
    }

    /** Lays the scene's picture (the first image in its folder) over the photo. */
    @Override
    public void onEffectSelected(EffectRegistry.EffectItem item) {
        // listFiles gives null when the folder is missing, which leads to the error toast below.
        File[] files = new File(scenesAdapter.downloadDir, item.path).listFiles();
        Bitmap scene = null;
        if (files != null) {
            for (File file : files) {
                // The first matching file in listing order is used, and that order is not sorted.
                // Only lower-case .png or .jpg endings match; other names and upper-case endings
                // are skipped.
                if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg")) {
                    scene = BitmapFactory.decodeFile(file.getPath());
                    break;
                }
            }
        }
        // A missing folder, no matching file, or a file that fails to decode all end here and
        // leave the current result unchanged.
        if (scene == null) {
            ToastHelper.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh mutable copy of the source each time, so the previous scene is gone.
        resultBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The scene is stretched to the photo's full size, ignoring its own shape: a 500x500 scene
        // over a 1000x2000 photo is scaled 2 across and 4 down.
        new Canvas(resultBitmap).drawBitmap(scene, null, new Rect(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight()), null);
        previewView.setImageBitmap(resultBitmap);
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path as the back button.
        findViewById(R.id.effect_back).performClick();
    }

    @Override
    public void onClick(View v) {
        // Only save writes a file. Any other button, including back, goes straight to the
        // broadcast and close below.
        if (v.getId() == R.id.effect_save) {
            try {
                File file = new File(getFilesDir(), "photoeffect.jpg");
                FileOutputStream out = new FileOutputStream(file);
                try {
                    resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    out.close();
                }
                // Written before the broadcast, so the path is already in the preferences when the
                // editor hears it.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("photoeffect_result_file_path", file.getAbsolutePath()).apply();
            } catch (Exception e) {
                ToastHelper.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
                // On failure the screen stays open and nothing is broadcast.
                return;
            }
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("finish_photoeffect_view"));
        finish();
        overridePendingTransition(0, R.anim.activity_out);
    }
}
