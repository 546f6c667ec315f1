package com.adjust;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.camera.mi9.R;
import com.display.toolkit.toast.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The adjust tool screen: brightness, contrast and saturation of the picture the edit screen
 * hands it. Done saves the result to adjust.jpg, stores its path under "adjust_result_file_path"
 * and sends "finish_adjust_view", as the crop and rotate screen does; back leaves the picture.
 */
public class AdjustPhotoActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    /** The picture to work on, set by the caller before the screen starts. */
    public static Bitmap sourceBitmap;
    public SeekBar brightnessBar, contrastBar, saturationBar;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_photo);
        imageView = findViewById(R.id.tool_image);
        imageView.setImageBitmap(sourceBitmap);
        brightnessBar = findViewById(R.id.adjust_brightness);
        contrastBar = findViewById(R.id.adjust_contrast);
        saturationBar = findViewById(R.id.adjust_saturation);
        brightnessBar.setOnSeekBarChangeListener(this);
        contrastBar.setOnSeekBarChangeListener(this);
        saturationBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.tool_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBroadcastManager.getInstance(AdjustPhotoActivity.this).sendBroadcast(new Intent("finish_adjust_view"));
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

    /** The three bars as one colour matrix; each bar runs 0..200 with 100 leaving the picture as it is. */
    private ColorMatrix adjustment() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturationBar.getProgress() / 100f);
        // Contrast scales around mid grey, brightness shifts by up to half the range either way.
        float contrast = contrastBar.getProgress() / 100f;
        float shift = 128 * (1 - contrast) + (brightnessBar.getProgress() - 100) * 1.28f;
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, shift,
                0, contrast, 0, 0, shift,
                0, 0, contrast, 0, shift,
                0, 0, 0, 1, 0}));
        return matrix;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        imageView.setColorFilter(new ColorMatrixColorFilter(adjustment()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void done() {
        try {
            Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(adjustment()));
            new Canvas(result).drawBitmap(sourceBitmap, 0, 0, paint);
            File file = new File(getFilesDir(), "adjust.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                result.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("adjust_result_file_path", file.getAbsolutePath()).apply();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("finish_adjust_view"));
            finish();
        } catch (Exception | OutOfMemoryError e) {
            ToastHelper.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }
}
