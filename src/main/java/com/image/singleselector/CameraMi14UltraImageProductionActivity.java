/*
 * Queries the device's images once in onCreate into two parallel lists, shows them in a grid
 * through Glide, and on a tap passes that item's URI and path to deliver. deliver reads flags from
 * the default shared preferences in a fixed order, and the first true one picks the outcome: a
 * view intent, a path written back for an already open screen, or a new editor screen. An
 * interstitial ad is loaded only when is_need_to_show_ad is set.
 */
package com.image.singleselector;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bramerel.blur.CameraMi14UltraBlurActivity;
import com.bramerel.clipboard.CameraMi14UltraClipboardActivity;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;
import com.brinelin.imageeditlibrary.editimage.CameraMi14UltraEditImageActivity;
import com.bumptech.glide.Glide;
import com.camera.mi9.R;
import com.display.toolkit.toast.ToastHelper;
import com.example.blendexposure.CameraMi14UltraDoubleExposureActivity;
import com.funnyBg.CameraMi14UltraFunnyBgActivity;

import java.util.ArrayList;
import java.util.List;

import image.beauty.com.imagebeauty.CameraMi14UltraBeautyActivity;

/**
 * Lets the user pick one image from the device's pictures and hands its path on to the screen
 * that the home page's preference flags name. With only_load_image false (the gallery tile) the
 * picked image is opened for viewing instead.
 */
public class CameraMi14UltraImageProductionActivity extends Activity {
    /**
     * Index-aligned with imagePaths: entry i of both lists describes the same image, because
     * loadImages appends to both in the same step.
     */
    public final List<Uri> imageUris = new ArrayList<>();
    public final List<String> imagePaths = new ArrayList<>();
    private MaxInterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_production);
        loadImages(this, imageUris, imagePaths);
        GridView grid = findViewById(R.id.image_grid);
        TextView empty = findViewById(R.id.image_empty);
        // With no images the grid stays empty and a text is shown in its place.
        empty.setVisibility(imagePaths.isEmpty() ? View.VISIBLE : View.GONE);
        grid.setAdapter(new BaseAdapter() {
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
                // Reuses the recycled ImageView when the grid passes one, so scrolling does not
                // create a new view per cell.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.picker_cell)));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setBackgroundColor(0xFF424242);
                Glide.with(CameraMi14UltraImageProductionActivity.this).load(imageUris.get(position)).into(view);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                deliver(imageUris.get(position), imagePaths.get(position));
            }
        });
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_need_to_show_ad", false)) {
            // Without this flag no ad object is created at all.
            loadInterstitial();
        }
    }

    /** Newest first, from the device's image store. */
    /** The device's pictures, newest first: their content URIs and file paths. */
    public static void loadImages(Context context, List<Uri> imageUris, List<String> imagePaths) {
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Only _ID and DATA are requested, in that order, so column 0 is the row id and column 1
        // the file path. DATE_ADDED DESC puts the newest first.
        Cursor cursor = context.getContentResolver().query(collection,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            // A null cursor leaves both lists as they were, which shows as an empty grid.
            return;
        }
        try {
            // Rows are appended without clearing the lists first, so callers pass in empty lists.
            while (cursor.moveToNext()) {
                // The content URI is built from the row id, while the path is read straight from
                // DATA.
                imageUris.add(ContentUris.withAppendedId(collection, cursor.getLong(0)));
                imagePaths.add(cursor.getString(1));
            }
        } finally {
            // The finally block closes the cursor even if reading a row throws.
            cursor.close();
        }
    }

    /**
     * Hands the picked image to the screen the flags name. Routes to editors that are not part of
     * the app yet show a toast and stay here.
     */
    public void deliver(Uri uri, String path) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // With only_load_image unset or false, a tap just views the picture and none of the
        // routing flags are read.
        if (!sp.getBoolean("only_load_image", false)) {
            Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // If no app can view images, nothing starts and the picker stays open, since this path
            // has no finish.
            if (getPackageManager().resolveActivity(view, 0) != null) {
                startActivity(view);
            }
            return;
        }
        // Order matters. The replace and light photo flags are checked before the general solid
        // colour art flag, and the funny background replace flag before from_homepage_funnybg. So
        // a sub-flag left set together with its parent sends the path back to the open screen
        // instead of starting a new one.
        if (sp.getBoolean("from_homepage_solidcolorart_replace_photo", false)) {
            // The open solid colour art screen reads this path when it comes back to the front.
            sp.edit().putString("solidcolorart_replace_photo_path", path).apply();
            finish();
        } else if (sp.getBoolean("from_homepage_solidcolorart_light_photo", false)) {
            sp.edit().putString("solidcolorart_light_photo_path", path).apply();
            finish();
        } else if (sp.getBoolean("from_homepage_funnybg_replace_bg_photo", false)) {
            // The open funny background screen takes this picture as its background when it comes
            // back to the front.
            sp.edit().putString("funnybg_replace_bg_photo_path", path).apply();
            finish();
        } else if (sp.getBoolean("from_homepage_funnybg", false)) {
            // The funny background screen decodes this path itself and closes with an error toast
            // if it cannot.
            startActivity(new Intent(this, CameraMi14UltraFunnyBgActivity.class).putExtra("file_path", path));
            finish();
        } else if (sp.getBoolean("from_homepage_beautify", false)) {
            Intent intent = new Intent(this, CameraMi14UltraBeautyActivity.class);
            intent.putExtra("file_path", path);
            startActivity(intent);
            finish();
        } else if (sp.getBoolean("from_homepage_solidcolorart", false)) {
            CameraMi14UltraSolidColorArtActivity.openEditor(this, path);
            finish();
        } else if (sp.getBoolean("from_homepage_edit", false)) {
            open(CameraMi14UltraEditImageActivity.class, "file_path", path);
        } else if (sp.getBoolean("from_homepage_clipboard", false) || sp.getBoolean("from_homepage_clipboard_add_photo", false) || sp.getBoolean("from_homepage_clipboard_replace_bg_photo", false)) {
            // The open clipboard screen (singleTask) gets the photo in onNewIntent.
            open(CameraMi14UltraClipboardActivity.class, "file_path", path);
        } else if (sp.getBoolean("from_homepage_double_exposure", false) || sp.getBoolean("from_homepage_double_exposure_src", false)
                || sp.getBoolean("from_homepage_double_exposure_dst", false)) {
            // The open double exposure screen takes a picture for its src or dst layer as a new intent.
            Intent intent = new Intent(this, CameraMi14UltraDoubleExposureActivity.class);
            // This screen gets the path under input_file_path, not the file_path key the other
            // editors get.
            intent.putExtra("input_file_path", path);
            startActivity(intent);
            finish();
        } else if (sp.getBoolean("from_homepage_blur", false)) {
            // Decoded no larger than the screen needs, as the solid colour art editor does.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode, with inJustDecodeBounds, only fills outWidth and outHeight and
            // allocates no pixels, so the sample size can be chosen from the real image size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // The sample size is worked out against the screen's width and height in pixels.
            options.inSampleSize = CameraMi14UltraSolidColorArtActivity.computeInSampleSize(options,
                    getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            options.inJustDecodeBounds = false;
            // The bitmap is handed over through a static field instead of the intent, and it is
            // set before the blur screen starts. decodeFile returns null here if the file cannot
            // be read.
            CameraMi14UltraBlurActivity.sourceBitmap = BitmapFactory.decodeFile(path, options);
            startActivity(new Intent(this, CameraMi14UltraBlurActivity.class));
            finish();
        } else {
            // No flag matched, so the toast is shown and the picker stays open.
            ToastHelper.makeText(this, R.string.picker_waits_for_editor, Toast.LENGTH_SHORT).show();
        }
    }

    private void open(Class<?> editor, String key, String path) {
        // The path goes under the given key unchanged, and finishing takes the picker off the back
        // stack.
        startActivity(new Intent(this, editor).putExtra(key, path));
        finish();
    }

    private void loadInterstitial() {
        interstitialAd = new MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // The ad is shown as soon as it has loaded, over this screen.
                interstitialAd.showAd();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }
        });
        // Loading runs asynchronously, and the listener above receives the outcome.
        interstitialAd.loadAd();
    }
}
