package com.gallery.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.camera.mi9.R;
import com.image.singleselector.CameraMi14UltraImageProductionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to maxSelectCount images (one with isSingle) from the device's pictures for a collage.
 * Done returns their paths as "select_result" to the screen that started it for a result.
 */
public class CameraMi14UltraImageSelectorActivity extends Activity {
    /** The selection, shared so that a caller can clear it once the result is used. */
    public static final ArrayList<String> selectedImages = new ArrayList<>();

    public final List<Uri> imageUris = new ArrayList<>();
    public final List<String> imagePaths = new ArrayList<>();
    public boolean isSingle;
    public int maxSelectCount;

    public static void start(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        Intent intent = new Intent(activity, CameraMi14UltraImageSelectorActivity.class);
        intent.putExtra("is_single", isSingle);
        intent.putExtra("max_select_count", maxSelectCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        isSingle = getIntent().getBooleanExtra("is_single", false);
        maxSelectCount = isSingle ? 1 : getIntent().getIntExtra("max_select_count", 9);
        // The selection is kept when the collage sends the user back to pick again; the caller
        // clears it once it is done with it.
        CameraMi14UltraImageProductionActivity.loadImages(this, imageUris, imagePaths);
        final GridView grid = findViewById(R.id.image_grid);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return imageUris.size();
            }

            @Override
            public Object getItem(int position) {
                return imageUris.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.picker_cell)));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A selected image gets a blue frame.
                boolean selected = selectedImages.contains(imagePaths.get(position));
                view.setPadding(selected ? 8 : 0, selected ? 8 : 0, selected ? 8 : 0, selected ? 8 : 0);
                view.setBackgroundColor(selected ? 0xFF1E88E5 : 0xFF424242);
                Glide.with(CameraMi14UltraImageSelectorActivity.this).load(imageUris.get(position)).into(view);
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(imagePaths.get(position));
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.selector_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImages.isEmpty()) {
                    return;
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(selectedImages)));
                finish();
            }
        });
    }

    /** Selects or deselects the image; past maxSelectCount nothing more is selected. */
    public void toggle(String path) {
        if (selectedImages.remove(path)) {
            return;
        }
        if (isSingle) {
            selectedImages.clear();
        }
        if (selectedImages.size() < maxSelectCount) {
            selectedImages.add(path);
        }
    }
}
