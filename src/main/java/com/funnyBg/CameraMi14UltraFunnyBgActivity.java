/*
 * Decodes the picture from the "file_path" extra, shows it as the background in a zoomable view,
 * and starts MaskTask, which runs ML Kit segmentation off the main thread and waits for its
 * listeners before the cut-out is set up as a sticker. In onResume, a background handed back by
 * another screen through the default shared preferences replaces the shown one. Save is accepted
 * only once the mask is done, and SaveTask then renders the visible background and the stickers
 * into one bitmap before writing a JPEG in the background. The public fields are the state that
 * the listener and task classes read and write.
 */
package com.funnyBg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.base.common.loading.RotateLoading;
import com.camera.mi9.R;
import com.display.toolkit.toast.ToastHelper;
import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;

import java.io.File;
import java.io.FileOutputStream;

import app.editor.listeners.BgFailureListener;
import app.editor.listeners.MaskResultListener;
import app.editor.listeners.ShareResultTask;
import app.editor.listeners.StickerSetupTask;
import app.sticker.StickerView;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Funny background: cuts the person out of the picked picture (file_path) and lays the cut-out,
 * as a sticker, over a background: the picture itself, or one chosen on the web background
 * screen (web_bg_path). Save writes the picture and opens the share screen.
 */
public class CameraMi14UltraFunnyBgActivity extends AppCompatActivity implements View.OnClickListener {
    public FrameLayout containerLayout;
    public ImageViewTouch zoomView;
    public StickerView stickerView;
    public RotateLoading loadingView;
    public View optionsLayout;
    public View tabItem1, tabItem2, tabItem3, tabItem4, tabItem5, tabItem6, tabItem7, tabItem8;
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public Bitmap backupBitmap;
    public Bitmap backgroundBitmap;
    public Bitmap tempBitmap;
    /**
     * Volatile because the segmentation listeners set it from another thread, while MaskTask's
     * background loop and the save button read it. Without volatile, the polling loop might never
     * see the change.
     */
    public volatile boolean maskDone;
    public int containerHeight;
    public String outputPath;
    /**
     * Set by the first accepted save, and while it is non-null further save taps are ignored.
     */
    public SaveTask loadingTask;
    public SegmenterImpl segmenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funny_bg);
        containerLayout = findViewById(R.id.funnybg_container);
        zoomView = findViewById(R.id.funnybg_zoom_view);
        stickerView = findViewById(R.id.funnybg_sticker_view);
        loadingView = findViewById(R.id.funnybg_loading);
        optionsLayout = findViewById(R.id.funnybg_options);
        tabItem1 = findViewById(R.id.funnybg_tab_1);
        tabItem2 = findViewById(R.id.funnybg_tab_2);
        tabItem3 = findViewById(R.id.funnybg_tab_3);
        tabItem4 = findViewById(R.id.funnybg_tab_4);
        tabItem5 = findViewById(R.id.funnybg_tab_5);
        tabItem6 = findViewById(R.id.funnybg_tab_6);
        tabItem7 = findViewById(R.id.funnybg_tab_7);
        tabItem8 = findViewById(R.id.funnybg_tab_8);
        findViewById(R.id.funnybg_back).setOnClickListener(this);
        findViewById(R.id.funnybg_save).setOnClickListener(this);
        tabItem1.setOnClickListener(this);
        tabItem2.setOnClickListener(this);
        optionsLayout.setVisibility(View.GONE);

        String path = getIntent().getStringExtra("file_path");
        // A missing extra skips decoding, and an unreadable file makes decodeFile return null, so
        // both cases end in the error branch below.
        sourceBitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (sourceBitmap == null) {
            ToastHelper.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The background starts as the same bitmap object as the source, so until another one is
        // chosen the cut-out sits over the picture it came from.
        backgroundBitmap = sourceBitmap;
        zoomView.setImageBitmap(backgroundBitmap);
        loadingView.startLoading();
        new MaskTask(this).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A background saved by the web background screen, or a photo picked to replace the
        // background, replaces the current one.
        for (String key : new String[]{"web_bg_path", "funnybg_replace_bg_photo_path"}) {
            // Keys are read in array order, so if both are present, the picked photo, read second,
            // is the one left shown.
            String path = PreferenceManager.getDefaultSharedPreferences(this).getString(key, null);
            if (path != null) {
                // The key is removed before decoding, so a path that fails to decode is dropped
                // instead of being tried again on every resume.
                PreferenceManager.getDefaultSharedPreferences(this).edit().remove(key).apply();
                Bitmap background = BitmapFactory.decodeFile(path);
                if (background != null && zoomView != null) {
                    backgroundBitmap = background;
                    zoomView.setImageBitmap(backgroundBitmap);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.funnybg_back) {
            finish();
            overridePendingTransition(0, R.anim.activity_out);
        } else if (id == R.id.funnybg_save) {
            if (loadingTask == null && maskDone) {
                loadingTask = new SaveTask(this);
                loadingTask.execute();
            }
        } else if (id == R.id.funnybg_tab_1) {
            // The home page answers by opening the image picker for a new background photo.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("funnybg_replace_bg_photo"));
        } else if (id == R.id.funnybg_tab_2) {
            startActivity(new Intent(this, CameraMi14UltraBgWebDetailActivity.class)
                    .putExtra("bg_url", getString(R.string.funnybg_web_bg_url)));
            overridePendingTransition(R.anim.activity_in, 0);
        }
    }

    /** Lays the container out again so its size is known before the sticker is placed. */
    public static void refreshLayout(CameraMi14UltraFunnyBgActivity activity) {
        // requestLayout only schedules a new measure and layout pass, and invalidate asks the
        // sticker view to redraw.
        activity.containerLayout.requestLayout();
        activity.stickerView.invalidate();
    }

    /** Fits the cut-out sticker into a size x size box whose top is at top. */
    public void placeSticker(int size, int top) {
        stickerView.fitCurrentSticker(size, top);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (segmenter != null) {
            // segmenter stays null if MaskTask never reached the point where it is created.
            segmenter.close();
        }
    }

    /**
     * Cuts the person out of sourceBitmap: the listeners set resultBitmap and maskDone, then the
     * cut-out becomes the sticker.
     */
    public static class MaskTask extends AsyncTask<Void, Void, Void> {
        public final CameraMi14UltraFunnyBgActivity owner;

        public MaskTask(CameraMi14UltraFunnyBgActivity owner) {
            this.owner = owner;
        }

        @Override
        protected void onPreExecute() {
            // Cleared before the background work starts, so the wait loop cannot end on a value
            // left over from an earlier run.
            owner.maskDone = false;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // An ARGB_8888 copy gives one packed 32-bit ARGB int per pixel from getPixels,
                // whatever config decodeFile produced.
                Bitmap source = owner.sourceBitmap.copy(Bitmap.Config.ARGB_8888, false);
                c.t.e.b.d.c.a_2.a_3 optionsBuilder = new c.t.e.b.d.c.a_2.a_3();
                optionsBuilder.a = 2;
                owner.segmenter = SegmenterImpl.l(new c.t.e.b.d.c.a_2(optionsBuilder));
                int width = source.getWidth();
                int height = source.getHeight();
                // Each array holds one int per pixel. A 1080 x 1440 picture needs 1,555,200 ints,
                // about 6 MB per array, and OutOfMemoryError is caught below alongside exceptions.
                int[] sourcePixels = new int[width * height];
                source.getPixels(sourcePixels, 0, width, 0, 0, width, height);
                // sourcePixels holds the original colours, while this array starts empty and goes
                // to MaskResultListener together with the height and width.
                int[] pixels = new int[width * height];
                // The segmentation call returns at once with a task, and its result arrives later
                // on a listener, which is why this thread has to wait below.
                owner.segmenter.a(c.t.e.b.a.a_2.a(source, 0))
                        .addOnSuccessListener(new MaskResultListener(this, height, width, pixels, sourcePixels))
                        .addOnFailureListener(new BgFailureListener(this));
            } catch (Exception | OutOfMemoryError e) {
                // A failure during setup goes through the same failure listener as a failed
                // segmentation, so both paths end the wait in the same way.
                new BgFailureListener(this).onFailure(new Exception(e));
            }
            // Polls every 50 ms until a listener sets maskDone. onPostExecute runs only after this
            // returns, so the sticker is never set up before the mask exists.
            while (!owner.maskDone) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            owner.loadingView.stopLoading();
            owner.loadingView.setVisibility(View.GONE);
            // StickerSetupTask is posted to the main thread's queue, so it runs after this
            // callback returns, with the spinner already hidden.
            owner.runOnUiThread(new StickerSetupTask(this));
        }
    }

    /**
     * Draws the background picture's area with the stickers over it into tempBitmap, writes it as a JPEG
     * to outputPath in DCIM/Camera, then hands the result to ShareResultTask.
     */
    public static class SaveTask extends AsyncTask<Void, Void, Boolean> {
        public final CameraMi14UltraFunnyBgActivity owner;
        public ProgressDialog progressDialog;

        public SaveTask(CameraMi14UltraFunnyBgActivity owner) {
            this.owner = owner;
        }

        @Override
        protected void onPreExecute() {
            // The dialog is indeterminate and not cancelable, so the user cannot dismiss it while
            // the file is being written.
            progressDialog = ProgressDialog.show(owner, "", owner.getString(R.string.funnybg_saving), true, false);
            RectF rect = owner.zoomView.getBitmapRect();
            // This runs on the UI thread because it reads the views. The output takes the size of
            // the background's on-screen rectangle, not the source resolution: a rect of 1000.4 x
            // 1333.6 px gives a 1000 x 1334 bitmap.
            owner.tempBitmap = Bitmap.createBitmap(Math.round(rect.width()), Math.round(rect.height()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(owner.tempBitmap);
            // Black fills any pixel the scaled background leaves uncovered, such as a fraction
            // lost when a size was rounded up.
            canvas.drawColor(Color.BLACK);
            // Shifting by the rect's top-left lets the background and the stickers be drawn in
            // view coordinates. With left 40 and top 200, the view point (40, 200) lands at (0,
            // 0).
            canvas.translate(-rect.left, -rect.top);
            canvas.drawBitmap(owner.backgroundBitmap, null, rect, null);
            owner.stickerView.drawStickers(canvas);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
                // The return value is ignored. If the folder cannot be made, the FileOutputStream
                // below throws and the task returns false.
                dir.mkdirs();
                // The name is IMG_ plus the current time in milliseconds. outputPath is set before
                // writing, so it holds the path even when writing fails.
                owner.outputPath = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                FileOutputStream out = new FileOutputStream(owner.outputPath);
                try {
                    // Quality 100 is the highest JPEG setting, and the finally block closes the
                    // stream even if compress throws.
                    owner.tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }
                return true;
            } catch (Exception | OutOfMemoryError e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Success or failure is handed to ShareResultTask together with this task.
            owner.runOnUiThread(new ShareResultTask(this, success));
        }
    }
}
