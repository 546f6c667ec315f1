/*
 * Runs a drawing screen over a static bitmap that must be set before the activity starts. onCreate
 * binds the views, fills the colour list from mapping_colors and the image items from
 * mapping_items, and starts the DoodleView in mode 1. Each tap on a mode button sets the view's
 * mode, then refreshPanels and updateToolbarState redraw the panels and toolbar from that mode, so
 * the view's mode field is the state they share. Save and back both broadcast finish_doodle_view
 * and close, but only save writes the JPEG and the path preference.
 */
package com.example.doodle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.R;
import com.display.toolkit.toast.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Doodle (mapping) screen: draws on sourceBitmap, handed over by the photo editor, with a colour,
 * the eraser or an image item. Save writes doodle.jpg to the files folder, names it in the
 * doodle_result_file_path preference, broadcasts finish_doodle_view for the editor to show it,
 * and closes.
 */
public class CameraMi14UltraMappingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Read only in onCreate; a null value closes the screen at once.
     */
    public static Bitmap sourceBitmap;

    public DoodleView doodleView;
    public View colorOptionsLayout;
    public View modeOptionsLayout;
    public View imageOptionsLayout;
    public View itemHintView;
    public View colorModeButton;
    public View eraserModeButton;
    public View itemModeButton;
    public View colorSwatch;
    public List<Integer> colorList = new ArrayList<>();
    public int currentColor;
    public int brushSize = 20;
    /**
     * Item mode switches the view to the image brush only when this is above zero.
     */
    public int currentLevel;
    public boolean advancedItemSelected;
    public RvColorBtnAdapter colorAdapter;
    public RvSCImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView keeps the rest of onCreate from touching views or the
        // missing bitmap.
        if (sourceBitmap == null) {
            ToastHelper.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_mapping);
        doodleView = findViewById(R.id.mapping_doodle_view);
        colorOptionsLayout = findViewById(R.id.mapping_color_options);
        modeOptionsLayout = findViewById(R.id.mapping_mode_options);
        imageOptionsLayout = findViewById(R.id.mapping_image_options);
        itemHintView = findViewById(R.id.mapping_item_hint);
        colorModeButton = findViewById(R.id.mapping_color_mode);
        eraserModeButton = findViewById(R.id.mapping_eraser_mode);
        itemModeButton = findViewById(R.id.mapping_item_mode);
        colorSwatch = findViewById(R.id.mapping_color_swatch);
        findViewById(R.id.mapping_back).setOnClickListener(this);
        findViewById(R.id.mapping_save).setOnClickListener(this);
        colorModeButton.setOnClickListener(this);
        eraserModeButton.setOnClickListener(this);
        itemModeButton.setOnClickListener(this);
        ((SeekBar) findViewById(R.id.mapping_brush_size)).setProgress(brushSize);
        ((SeekBar) findViewById(R.id.mapping_brush_size)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 would give a stroke with no width, so it is raised to 1. Progress 35
                // gives a 35-pixel brush, measured in the picture's pixels because strokes are
                // drawn on the picture's copy.
                brushSize = Math.max(progress, 1);
                doodleView.setBrushSize(brushSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // setBitmap must run before any drawing, because it makes the mutable copy that strokes
        // land on.
        doodleView.setBitmap(sourceBitmap);
        for (int color : getResources().getIntArray(R.array.mapping_colors)) {
            colorList.add(color);
        }
        // The first colour of mapping_colors is the starting paint colour, matching the first
        // swatch that RvColorBtnAdapter marks selected. The array must hold at least one colour
        // because get(0) is read.
        currentColor = colorList.get(0);
        doodleView.setPaintColor(currentColor);
        doodleView.setBrushSize(brushSize);
        new ColorAdapterSetup(this).run();
        // ImageAdapterSetup also fills doodleView.itemImages, so the image brush has no pictures
        // until it has run. It also creates the imageAdapter that resetBeforeColorChange reads.
        new ImageAdapterSetup(this).run();
        // Mode 1 is the colour brush. The three refresh calls then show its panel, put the first
        // colour on the swatch and mark its toolbar button.
        doodleView.setMode(1);
        refreshPanels();
        refreshButtons();
        updateToolbarState();
    }

    @Override
    public void onBackPressed() {
        // System back follows the same path as the back button, so the editor gets
        // finish_doodle_view then too.
        findViewById(R.id.mapping_back).performClick();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mapping_back) {
            // Leaving sends the same broadcast as save but writes no result path.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("finish_doodle_view"));
            finish();
            // 0 gives the screen behind no enter animation; activity_out plays as this one leaves.
            overridePendingTransition(0, R.anim.activity_out);
        } else if (id == R.id.mapping_save) {
            save();
        } else if (id == R.id.mapping_color_mode) {
            doodleView.setMode(1);
            refreshPanels();
            updateToolbarState();
        } else if (id == R.id.mapping_eraser_mode) {
            doodleView.setMode(2);
            refreshPanels();
            updateToolbarState();
        } else if (id == R.id.mapping_item_mode) {
            // The image items show; the image brush is on once an item is picked.
            colorOptionsLayout.setVisibility(View.GONE);
            // Panels are set by hand rather than through refreshPanels, because the mode may still
            // be 1 or 2 here and refreshPanels would hide the images again.
            modeOptionsLayout.setVisibility(View.GONE);
            imageOptionsLayout.setVisibility(View.VISIBLE);
            // With currentLevel at 0 the mode stays as it was, so updateToolbarState keeps marking
            // the colour or eraser button rather than this one.
            if (currentLevel > 0) {
                doodleView.setMode(7);
            }
            updateToolbarState();
        }
    }

    /** Leaves the image brush before a colour is taken: no image item stays selected. */
    public static void resetBeforeColorChange(CameraMi14UltraMappingActivity activity) {
        // Every item is unmarked, then notifyDataSetChanged rebinds them all so their frames
        // disappear.
        activity.advancedItemSelected = false;
        for (int i = 0; i < activity.imageAdapter.selected.size(); i++) {
            activity.imageAdapter.selected.set(i, false);
        }
        activity.imageAdapter.notifyDataSetChanged();
        // Only mode 7 is changed; the eraser stays as it is. refreshPanels runs because the image
        // panel was shown for mode 7 and the colour panel now replaces it.
        if (activity.doodleView.mode == 7) {
            activity.doodleView.setMode(1);
            activity.refreshPanels();
        }
    }

    /** Shows the options of the doodle view's mode: colours (1), eraser size (2), image items (7). */
    public void refreshPanels() {
        // Exactly one panel shows for modes 1, 2 and 7; any other mode hides all three.
        colorOptionsLayout.setVisibility(doodleView.mode == 1 ? View.VISIBLE : View.GONE);
        modeOptionsLayout.setVisibility(doodleView.mode == 2 ? View.VISIBLE : View.GONE);
        imageOptionsLayout.setVisibility(doodleView.mode == 7 ? View.VISIBLE : View.GONE);
    }

    /** The swatch shows the current colour. */
    public void refreshButtons() {
        colorSwatch.setBackgroundColor(currentColor);
    }

    /** Marks the toolbar button of the doodle view's mode. */
    public void updateToolbarState() {
        colorModeButton.setSelected(doodleView.mode == 1);
        eraserModeButton.setSelected(doodleView.mode == 2);
        itemModeButton.setSelected(doodleView.mode == 7);
    }

    private void save() {
        try {
            // The name is fixed, so each save overwrites the previous result.
            File file = new File(getFilesDir(), "doodle.jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 100 keeps JPEG loss at its lowest. The stream is closed in finally
                // whether or not compress succeeds.
                doodleView.getResultBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            // apply updates the in-memory preferences at once, so the path can already be read
            // when the broadcast below arrives.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("doodle_result_file_path", file.getAbsolutePath()).apply();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("finish_doodle_view"));
            finish();
            overridePendingTransition(0, R.anim.activity_out);
        } catch (Exception e) {
            ToastHelper.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    /** Fills the colour list and gives its adapter the callback that its buttons answer to. */
    public static class ColorAdapterSetup implements Runnable {
        public final CameraMi14UltraMappingActivity activity;

        public ColorAdapterSetup(CameraMi14UltraMappingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            RecyclerView list = activity.findViewById(R.id.mapping_color_list);
            list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            activity.colorAdapter = new RvColorBtnAdapter(activity, activity.colorList);
            // The callback holds this setup, whose activity field leads back to the screen.
            activity.colorAdapter.listener = new ColorClickCallback(this);
            list.setAdapter(activity.colorAdapter);
        }

        /**
         * Holds only the setup that created it; OnColorClickListener declares no methods to
         * implement.
         */
        public static class ColorClickCallback implements RvColorBtnAdapter.OnColorClickListener {
            public final ColorAdapterSetup parent;

            public ColorClickCallback(ColorAdapterSetup parent) {
                this.parent = parent;
            }
        }
    }

    /** Fills the image item list and gives its adapter the callback that its items answer to. */
    public static class ImageAdapterSetup implements Runnable {
        public final CameraMi14UltraMappingActivity activity;

        public ImageAdapterSetup(CameraMi14UltraMappingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            android.content.res.TypedArray images = activity.getResources().obtainTypedArray(R.array.mapping_items);
            List<Integer> items = new ArrayList<>();
            // itemImages is sized to the array and filled with the same ids in the same order as
            // the adapter's list. Item position i therefore matches DoodleView level i + 1.
            activity.doodleView.itemImages = new int[images.length()];
            for (int i = 0; i < images.length(); i++) {
                // getResourceId returns the default 0 for an entry that is not a resource.
                items.add(images.getResourceId(i, 0));
                activity.doodleView.itemImages[i] = images.getResourceId(i, 0);
            }
            // recycle hands the TypedArray back, so it must not be read after this line.
            images.recycle();
            RecyclerView list = activity.findViewById(R.id.mapping_image_list);
            list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            activity.imageAdapter = new RvSCImageAdapter(activity, items);
            activity.imageAdapter.listener = new ImageClickCallback(this);
            list.setAdapter(activity.imageAdapter);
        }

        /**
         * Holds only the setup that created it; OnImageClickListener declares no methods to
         * implement.
         */
        public static class ImageClickCallback implements RvSCImageAdapter.OnImageClickListener {
            public final ImageAdapterSetup parent;

            public ImageClickCallback(ImageAdapterSetup parent) {
                this.parent = parent;
            }
        }
    }
}
