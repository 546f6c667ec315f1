package com.collage.photolib.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.common.CameraMi14UltraShareActivity;
import com.camera.mi9.R;

import java.util.ArrayList;
import java.util.List;

import lib.editor.common.util.EditorUtils;

/**
 * Joins the images picked for a collage into one picture, a grid of square cells filled row by
 * row, and shows it. Save writes it into the camera folder and opens the share screen on it.
 * "Pick again" goes back to the caller with result 17 and the action reselect_image_Action, so
 * that it opens the selector again.
 */
public class CameraMi14UltraPuzzleActivity extends Activity {
    /** Width of the collage in pixels; each cell is a square of this width over the columns. */
    public static final int COLLAGE_WIDTH = 1080;
    public ArrayList<String> imagePaths;
    public Bitmap collageBitmap;

    public static void launch(Activity activity, ArrayList<String> paths, int requestCode) {
        Intent intent = new Intent(activity, CameraMi14UltraPuzzleActivity.class);
        intent.putStringArrayListExtra("select_result", paths);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);
        imagePaths = getIntent().getStringArrayListExtra("select_result");
        LinearLayout container = findViewById(R.id.puzzle_container);
        collageBitmap = joinImages(imagePaths);
        if (collageBitmap != null) {
            ImageView view = new ImageView(this);
            view.setAdjustViewBounds(true);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            view.setImageBitmap(collageBitmap);
            container.addView(view);
        }
        findViewById(R.id.puzzle_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.puzzle_reselect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(17, new Intent("reselect_image_Action"));
                finish();
            }
        });
    }

    /**
     * Draws each image, cut to its centre square, into its cell: as many columns as the square root
     * of the count, rounded up. An image that can't be read leaves its cell white.
     */
    public Bitmap joinImages(List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return null;
        }
        int columns = (int) Math.ceil(Math.sqrt(paths.size()));
        int rows = (paths.size() + columns - 1) / columns;
        int cell = COLLAGE_WIDTH / columns;
        Bitmap collage = Bitmap.createBitmap(columns * cell, rows * cell, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(collage);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < paths.size(); i++) {
            Bitmap image = decode(paths.get(i), cell);
            if (image == null) {
                continue;
            }
            int side = Math.min(image.getWidth(), image.getHeight());
            int left = (image.getWidth() - side) / 2;
            int top = (image.getHeight() - side) / 2;
            int x = i % columns * cell;
            int y = i / columns * cell;
            canvas.drawBitmap(image, new Rect(left, top, left + side, top + side), new Rect(x, y, x + cell, y + cell), paint);
        }
        return collage;
    }

    /** Decodes the image sampled down while its short side stays at least size, turned upright. */
    public Bitmap decode(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (shortSide / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return EditorUtils.rotateBitmap(EditorUtils.getImageRotation(this, path), BitmapFactory.decodeFile(path, options));
    }

    public void save() {
        CameraMi14UltraShareActivity.saveAndShow(this, collageBitmap);
    }
}
