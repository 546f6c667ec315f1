/*
 * Lists downloadable backgrounds in a three-column grid and downloads the one tapped. A config
 * loader is posted after layout; showBackgrounds then reads the thumbnail list from the saved
 * config file and builds the adapter on it. A tap derives a folder and archive name from the
 * thumbnail URL, shows a download dialog, and starts a request whose callback gets the temp and
 * background folders, the names and the dialog views. The config, downloads and unpacked
 * backgrounds all sit under the app's external files folder.
 */
package com.example.blendexposure;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.blend.callbacks.StoreCancelListener;
import app.blend.callbacks.StoreCloseListener;
import app.blend.callbacks.StoreConfigLoader;
import app.blend.callbacks.StoreDownloadCallback;
import app.io.storage.utils.TextFileUtils;

import com.camera.mi9.main.ui.seekbar.NumberProgressBar;
import com.camera.mi9.R;
import com.camera.mi9.main.ui.MarqueeTextView;
import com.lzy.okgo.request.GetRequest;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;

/**
 * The background store: lists the backgrounds of the online config; a tap downloads one and hands
 * it to the blend editor (broadcast "click_bg_store_item").
 */
public class CameraMi14UltraBackgroundStoreActivity extends AppCompatActivity implements ThumbAdapter.Host {
    public String configUrl = "https://assets.example/camera/s20_camera/background/bg_config.txt";
    public String configFilePath;
    public RecyclerView recyclerView;
    public ArrayList<String> thumbs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_store);
        configFilePath = configFilePath(this);
        findViewById(R.id.btn_close).setOnClickListener(new StoreCloseListener(this));
        recyclerView = findViewById(R.id.store_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.post(new StoreConfigLoader(this));
    }

    public static void showBackgrounds(CameraMi14UltraBackgroundStoreActivity activity) {
        // thumbs is replaced, not appended to, and the adapter gets the same list, so a position
        // from the adapter indexes this list.
        activity.thumbs = readThumbs(activity.configFilePath);
        activity.recyclerView.setAdapter(new ThumbAdapter(activity.thumbs, activity));
    }

    @Override
    public void onThumbClick(int position) {
        String thumb = thumbs.get(position);
        String folderName = folderName(thumb);
        // For example, thumbnail "a/b/sky.jpg" gives folder "sky" and file "sky.zip".
        String fileName = folderName + ".zip";
        Dialog dialog = newDownloadDialog(this);
        MarqueeTextView statusView = dialog.findViewById(R.id.download_status);
        NumberProgressBar progressBar = dialog.findViewById(R.id.download_progress);
        dialog.findViewById(R.id.download_cancel).setOnClickListener(new StoreCancelListener(this, position, this, fileName, dialog));
        dialog.show();
        // The request is tagged with the same position the cancel listener receives, which ties
        // the two together.
        new GetRequest<File>(zipUrl(thumb)).tag(position).execute(new StoreDownloadCallback(this, tempDir(this), fileName, backgroundDir(this), folderName, thumb, dialog, statusView, position, progressBar));
    }

    @Override
    public boolean isSelected(int position) {
        // No thumbnail is ever marked as selected.
        return false;
    }

    public static String configFilePath(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "bg_config.txt";
    }

    /** Where downloads are written before they are unpacked. */
    public static String tempDir(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "temp";
    }

    /** Where each background is unpacked, one folder each. */
    public static String backgroundDir(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "background";
    }

    /** The thumbnail URLs of the config's "bg_thumb" list (entries keyed "1", "2", ...); empty without a config. */
    public static ArrayList<String> readThumbs(String configFilePath) {
        ArrayList<String> thumbs = new ArrayList<>();
        try {
            // Expected shape: {"bg_thumb":[{"1":url},{"2":url}]}, each entry keyed by its 1-based
            // index. Any error, such as a missing file, bad JSON or a missing key, stops reading
            // and returns the entries collected so far, or an empty list if the config cannot be
            // read.
            JSONArray array = new org.json.JSONObject(TextFileUtils.read(configFilePath)).getJSONArray("bg_thumb");
            for (int i = 0; i < array.length(); i++) {
                thumbs.add(array.getJSONObject(i).getString(String.valueOf(i + 1)));
            }
        } catch (Exception e) {
        }
        return thumbs;
    }

    /** A background's folder name: its thumbnail's file name without the extension. */
    public static String folderName(String thumb) {
        // Without a "/", lastIndexOf gives -1, so the whole string is taken; without a ".", the
        // name is kept whole.
        String name = thumb.substring(thumb.lastIndexOf('/') + 1);
        return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    /** A background's archive sits beside its thumbnail, with the extension ".zip". */
    public static String zipUrl(String thumb) {
        return thumb.substring(0, thumb.lastIndexOf('/') + 1) + folderName(thumb) + ".zip";
    }

    public static Dialog newDownloadDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_bg_download);
        // The back key and taps outside do not dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }
}
