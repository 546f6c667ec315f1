/*
 * Loads a main picture and a second picture and shows them in the container for alignment. Loading
 * runs in LoadBitmapTask off the main thread. Only when both pictures decode does onPostExecute
 * copy the paths, rotation and bitmaps onto the activity, give them to the container, and post an
 * init task. The picker answers through onNewIntent, where a preference decides which of the two
 * pictures the new path replaces. Static fields carry the layers to the blend editor, which reads
 * them in its own onCreate.
 */
package com.example.blendexposure;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.blend.callbacks.DoubleExposureCloseListener;
import app.blend.callbacks.DoubleExposureInitTask;
import app.blend.callbacks.SegmentationTask;
import app.blend.callbacks.StringIds;

import com.camera.mi9.R;
import com.display.toolkit.toast.ToastHelper;
import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;

/**
 * First step of the double exposure: the picture (extra "input_file_path") over a second picture
 * (the picture itself until another is picked). Next cuts the subject out and opens the blend editor.
 */
public class CameraMi14UltraDoubleExposureActivity extends AppCompatActivity {
    /** The layers handed on to the blend editor. */
    public static Bitmap topLayerBitmap;
    public static Bitmap baseLayerBitmap;
    public static Bitmap bgBitmap;
    public static int bgWidth;
    public static int bgHeight;

    public CameraContainer cameraContainer;
    public Bitmap mainBitmap;
    public Bitmap bgSourceBitmap;
    /**
     * volatile makes a write from one thread visible to reads on another without further locking.
     */
    public volatile Bitmap cutoutBitmap;
    public volatile boolean cutoutFinished;
    /**
     * EXIF rotation of the main picture in degrees, as getRotationDegrees reports it: 0, 90, 180
     * or 270.
     */
    public int rotation;
    public SegmenterImpl segmenter;
    public String inputFilePath;
    public String bgFilePath;
    /**
     * Replaced on every load; Next hands the latest task to segmentation.
     */
    public LoadBitmapTask loadBitmapTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_exposure);
        cameraContainer = findViewById(R.id.camera_container);
        findViewById(R.id.btn_close).setOnClickListener(new DoubleExposureCloseListener(this));
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until a load succeeds, because mainBitmap is set only in onPostExecute.
                if (mainBitmap != null) {
                    new SegmentationTask(loadBitmapTask).execute();
                }
            }
        });
        findViewById(R.id.btn_select_src).setOnClickListener(new SelectClickListener("src_select_from_gallery"));
        findViewById(R.id.btn_select_dst).setOnClickListener(new SelectClickListener("dst_select_from_gallery"));
        inputFilePath = getIntent().getStringExtra("input_file_path");
        // bgFilePath is still null on first start, so the picture serves as both layers.
        load(inputFilePath, bgFilePath);
    }

    /** The picker comes back here with the picture chosen for the main (src) or second (dst) layer. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String path = intent.getStringExtra("input_file_path");
        if (path == null) {
            return;
        }
        // With the flag set, the new path becomes the second picture and the main path is kept;
        // otherwise the main picture is replaced and the second path is kept.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("from_homepage_double_exposure_dst", false)) {
            load(inputFilePath, path);
        } else {
            load(path, bgFilePath);
        }
    }

    /** The paths are kept once their pictures load. */
    private void load(String input, String bg) {
        loadBitmapTask = new LoadBitmapTask(this);
        loadBitmapTask.execute(input, bg);
    }

    /** Asks the home page to open the picker for the main or the second picture. */
    private class SelectClickListener implements View.OnClickListener {
        private final String action;

        SelectClickListener(String action) {
            this.action = action;
        }

        @Override
        public void onClick(View view) {
            LocalBroadcastManager.getInstance(CameraMi14UltraDoubleExposureActivity.this).sendBroadcast(new Intent(action));
        }
    }

    /** Loads the two pictures, shows them and reads the layers once the container is laid out. */
    public static class LoadBitmapTask extends AsyncTask<String, Void, Boolean> {
        public final CameraMi14UltraDoubleExposureActivity activity;
        private Bitmap main;
        private Bitmap bg;
        private int rotation;
        private String[] paths;

        public LoadBitmapTask(CameraMi14UltraDoubleExposureActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            this.paths = paths;
            try {
                rotation = new ExifInterface(paths[0]).getRotationDegrees();
                main = BitmapFactory.decodeFile(paths[0]);
                // A null second path reuses the same decoded bitmap object for both layers.
                bg = paths[1] == null ? main : BitmapFactory.decodeFile(paths[1]);
            } catch (Exception e) {
                return false;
            }
            // decodeFile returns null for a file it cannot decode, and that fails the load just as
            // an exception does.
            return main != null && bg != null;
        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            if (!loaded) {
                ToastHelper.makeText(activity, StringIds.error, Toast.LENGTH_SHORT).show();
                return;
            }
            // Paths are stored only here, so a failed load leaves the previous paths and pictures
            // in place.
            activity.inputFilePath = paths[0];
            activity.bgFilePath = paths[1];
            activity.rotation = rotation;
            activity.mainBitmap = main;
            activity.bgSourceBitmap = bg;
            activity.cameraContainer.setBgBitmap(bg);
            activity.cameraContainer.setMainBitmap(main);
            activity.cameraContainer.post(new DoubleExposureInitTask(this));
        }
    }
}
