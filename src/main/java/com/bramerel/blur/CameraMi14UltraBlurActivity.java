package com.bramerel.blur;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.base.common.CameraMi14UltraShareActivity;
import com.camera.mi9.R;
import com.display.toolkit.toast.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;


/**
 * The blur (tilt-shift) tool screen: blurs the picture it is handed above and below a sharp band
 * across its middle. Done hands the result back to the edit screen as the crop and rotate screen
 * does (blur.jpg, "blur_result_file_path", "finish_blur_view"); opened from the home page's blur
 * tile (from_homepage_blur) it saves the result and opens the share screen instead.
 */
public class CameraMi14UltraBlurActivity extends AppCompatActivity {
    /** The picture to work on, set by the caller before the screen starts. */
    public static Bitmap sourceBitmap;
    public Bitmap resultBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sourceBitmap == null) {
            ToastHelper.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_plain_tool);
        resultBitmap = tiltShift(sourceBitmap);
        ((ImageView) findViewById(R.id.tool_image)).setImageBitmap(resultBitmap);
        findViewById(R.id.tool_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBroadcastManager.getInstance(CameraMi14UltraBlurActivity.this).sendBroadcast(new Intent("finish_blur_view"));
                finish();
            }
        });
        findViewById(R.id.tool_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    @Override
    public void onBackPressed() {
        findViewById(R.id.tool_back).performClick();
    }

    /** The picture blurred, shrunk and drawn back up, with its middle third kept sharp. */
    private static Bitmap tiltShift(Bitmap picture) {
        int w = picture.getWidth(), h = picture.getHeight();
        int factor = Math.max(4, Math.max(w, h) / 60);
        Bitmap small = Bitmap.createScaledBitmap(picture, Math.max(1, w / factor), Math.max(1, h / factor), true);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(small, null, new Rect(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
        Rect band = new Rect(0, h / 3, w, h - h / 3);
        canvas.drawBitmap(picture, band, band, null);
        return result;
    }

    private void done() {
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("from_homepage_blur", false)) {
            CameraMi14UltraShareActivity.saveAndShow(this, resultBitmap);
            return;
        }
        try {
            File file = new File(getFilesDir(), "blur.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("blur_result_file_path", file.getAbsolutePath()).apply();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("finish_blur_view"));
            finish();
        } catch (Exception e) {
            ToastHelper.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }
}
