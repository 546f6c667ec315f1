/*
 * The final editor of the double exposure. A BlendView blends the cut-out over a background, with
 * the blend mode chosen in a horizontal list and colour or background settings in two tabs. Layers
 * arrive through the previous step's static fields. Store picks and icon refreshes arrive as local
 * broadcasts, registered in onCreate and removed in onDestroy. Saving builds a dialog with size
 * and format choices; saveImage writes the file on a worker thread and reports back to the main
 * thread.
 */
package com.example.blendexposure;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.blend.callbacks.AnimIds;
import app.blend.callbacks.ExposureSaveCallback;
import app.blend.callbacks.ShareResultTask;

import com.camera.mi9.R;

import lib.editor.common.save.SaveDialog;
import lib.editor.common.save.SaveOption;
import lib.editor.common.save.SaveSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The blend editor of the double exposure: the cut-out over a background, with blend modes, a
 * colour matrix and backgrounds from the store. Save writes the picture and opens the share screen.
 */
public class CameraMi14UltraExposureChangeActivity extends AppCompatActivity {
    public BlendView blendView;
    public Bitmap srcBitmap;
    public SaveOption saveOption;
    public String outputPath;
    public MixedAdapter mixedAdapter;
    public BackgroundFragment backgroundFragment;
    public ColorMatrixFragment colorMatrixFragment;
    private ImageView bgIcon;

    /** A background picked in the store: its back layer and, for a pair, its front layer. */
    private final BroadcastReceiver storeItemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The back picture is decoded before anything changes, so one that fails to decode
            // leaves the background, front layer and icon as they were.
            Bitmap back = BitmapFactory.decodeFile(intent.getStringExtra("bg_store_back_path"));
            String frontPath = intent.getStringExtra("bg_store_front_path");
            if (back == null) {
                return;
            }
            // An empty or missing front path means a single-layer background: multi-layer drawing
            // is turned off and any earlier front layer is cleared.
            blendView.setIsMultiRes(!TextUtils.isEmpty(frontPath));
            blendView.setFrontBitmap(TextUtils.isEmpty(frontPath) ? null : BitmapFactory.decodeFile(frontPath));
            blendView.setDstBitmap(back);
            // The static background is replaced as well, so a later icon refresh shows the store
            // pick.
            CameraMi14UltraDoubleExposureActivity.bgBitmap = back;
            bgIcon.setImageBitmap(back);
        }
    };

    private final BroadcastReceiver bgIconReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent carries nothing; the icon shows whatever the static background holds when
            // the broadcast arrives.
            bgIcon.setImageBitmap(CameraMi14UltraDoubleExposureActivity.bgBitmap);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposure_change);
        blendView = findViewById(R.id.blend_view);
        bgIcon = findViewById(R.id.bg_icon);
        // Read once at start from the previous step's static fields.
        srcBitmap = CameraMi14UltraDoubleExposureActivity.topLayerBitmap;
        blendView.setDstBitmap(CameraMi14UltraDoubleExposureActivity.bgBitmap);
        bgIcon.setImageBitmap(CameraMi14UltraDoubleExposureActivity.bgBitmap);

        mixedAdapter = new MixedAdapter();
        mixedAdapter.listener = new MixedAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // The list position indexes MODES directly, so MODES must keep the same order as
                // the adapter's rows.
                blendView.setMode(MixedAdapter.MODES[position]);
            }
        };
        RecyclerView mixedList = findViewById(R.id.mixed_list);
        mixedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mixedList.setAdapter(mixedAdapter);

        backgroundFragment = new BackgroundFragment();
        colorMatrixFragment = new ColorMatrixFragment();
        // The background tab shows first. Each tab tap replaces the container's fragment, and the
        // same two fragment objects are reused.
        showFragment(backgroundFragment);
        findViewById(R.id.btn_tab_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(backgroundFragment);
            }
        });
        findViewById(R.id.btn_tab_adjust).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(colorMatrixFragment);
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(0, AnimIds.activity_out);
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSaveDialog();
            }
        });
        LocalBroadcastManager.getInstance(this).registerReceiver(storeItemReceiver, new IntentFilter("click_bg_store_item"));
        LocalBroadcastManager.getInstance(this).registerReceiver(bgIconReceiver, new IntentFilter("change_bg_icon"));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the two registrations in onCreate, so neither receiver outlives the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(storeItemReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bgIconReceiver);
        super.onDestroy();
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * The dialog shows until the user turns it off; after that the stored quality and format are
     * confirmed at once.
     */
    public void showSaveDialog() {
        // With no background there is no result, so nothing is offered for saving.
        Bitmap result = blendView.getResultBitmap();
        if (result == null) {
            return;
        }
        ArrayList<SaveSize> saveSizes = new ArrayList<>();
        saveSizes.add(new SaveSize("Original", result.getWidth(), result.getHeight()));
        // Integer halving: a 3000x4001 result gives a Medium size of 1500x2000.
        saveSizes.add(new SaveSize("Medium", result.getWidth() / 2, result.getHeight() / 2));
        // These stored choices are used when the dialog is skipped; the defaults are full size and
        // JPEG.
        String quality = PreferenceManager.getDefaultSharedPreferences(this).getString("doubleexposure_save_quality_without_show_save_dialog", "Original");
        String format = PreferenceManager.getDefaultSharedPreferences(this).getString("doubleexposure_save_format_without_show_save_dialog", ".jpg");
        SaveDialog saveDialog = new SaveDialog(this, quality, format, saveDir().getPath(), saveSizes, new ExposureSaveCallback(this));
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("doubleexposure_save_dialog_need_show", true)) {
            saveDialog.show();
        } else {
            // Clicking confirm from code applies the stored quality and format without showing the
            // dialog.
            saveDialog.confirmButton.performClick();
        }
    }

    private static File saveDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera");
    }

    /** Writes the blended picture at the chosen size and format, off the main thread. */
    public static void saveImage(final CameraMi14UltraExposureChangeActivity activity) {
        // The composite is built on the calling thread before the worker starts; only scaling,
        // encoding and writing run on the worker.
        final Bitmap result = activity.blendView.getResultBitmap();
        final SaveOption option = activity.saveOption;
        final SaveResultListener listener = new SaveResultListener(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                try {
                    SaveSize size = option.getSaveSize();
                    // For "Original" the target size equals the result's own size.
                    Bitmap scaled = Bitmap.createScaledBitmap(result, size.getWidth(), size.getHeight(), true);
                    File dir = saveDir();
                    dir.mkdirs();
                    // The name is IMG_, then the local date and time to the second, then the
                    // chosen extension.
                    File file = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + option.format);
                    try (OutputStream out = new FileOutputStream(file)) {
                        // ".png" gives PNG, and any other format gives JPEG at quality 95; PNG is
                        // lossless and ignores the quality.
                        saved = scaled.compress(".png".equals(option.format) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
                    }
                    // outputPath is set only after a write that threw nothing, so on failure it
                    // keeps any earlier value.
                    activity.outputPath = file.getPath();
                } catch (Exception | OutOfMemoryError e) {
                    saved = false;
                }
                // Reached in every case, on the worker thread, with the outcome.
                listener.onSaved(saved);
            }
        }).start();
    }

    /** Hears how the save went and goes on to the share screen on the main thread. */
    public static class SaveResultListener {
        public final CameraMi14UltraExposureChangeActivity activity;

        public SaveResultListener(CameraMi14UltraExposureChangeActivity activity) {
            this.activity = activity;
        }

        public void onSaved(Boolean success) {
            // onSaved runs on the worker thread, so the next step is posted to the UI thread.
            activity.runOnUiThread(new ShareResultTask(this, success));
        }
    }
}
