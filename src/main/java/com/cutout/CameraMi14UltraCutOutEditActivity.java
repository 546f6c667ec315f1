package com.cutout;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.camera.mi9.R;
import com.display.toolkit.toast.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the cut-out made from sourceBitmap (cutoutBitmap, when the mask succeeded; else the
 * source itself with a toast) to move and zoom; save writes it as a PNG with its transparency
 * to the files folder (cutout.png) and closes.
 */
public class CameraMi14UltraCutOutEditActivity extends AppCompatActivity implements View.OnClickListener {
    public static Bitmap sourceBitmap;
    public static Bitmap cutoutBitmap;
    public static int rotation;
    public static boolean cutoutSucceeded;
    public static boolean maskSuccess;

    public GestureImageView imageView;
    public String outputPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_out_edit);
        imageView = findViewById(R.id.cutout_image);
        findViewById(R.id.cutout_back).setOnClickListener(this);
        findViewById(R.id.cutout_save).setOnClickListener(this);
        if ((maskSuccess || cutoutSucceeded) && cutoutBitmap != null) {
            imageView.setImageBitmap(cutoutBitmap);
        } else if (sourceBitmap != null) {
            ToastHelper.makeText(this, R.string.recognition_failure, Toast.LENGTH_SHORT).show();
            imageView.setImageBitmap(sourceBitmap);
        } else {
            ToastHelper.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cutout_save) {
            Bitmap shown = (maskSuccess || cutoutSucceeded) && cutoutBitmap != null ? cutoutBitmap : sourceBitmap;
            try {
                outputPath = new File(getFilesDir(), "cutout.png").getAbsolutePath();
                FileOutputStream out = new FileOutputStream(outputPath);
                shown.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (Exception e) {
                ToastHelper.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        finish();
        overridePendingTransition(0, R.anim.activity_out);
    }
}
