package com.camera.mi9.function.main.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The sticker panel's pictures: the bundled stickers (assets/sticker) or the files of a
 * downloaded sticker folder (paths). A tap puts the picture on the camera screen's sticker view.
 */
public class StickerImageAdapter extends RecyclerView.Adapter<StickerImageAdapter.Holder> {
    static final String ASSET_DIR = "sticker";

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }

    final MainMixActivity activity;
    final List<String> builtIn = new ArrayList<>();
    public List<String> paths = new ArrayList<>();
    /** Shows the bundled stickers rather than paths. */
    public boolean useBuiltIn = true;
    private RecyclerView list;

    public StickerImageAdapter(MainMixActivity activity) {
        this.activity = activity;
        try {
            String[] names = activity.getAssets().list(ASSET_DIR);
            if (names != null) {
                for (String name : names) {
                    builtIn.add(ASSET_DIR + "/" + name);
                }
            }
        } catch (IOException ignored) {
        }
    }

    List<String> items() {
        return useBuiltIn ? builtIn : paths;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** Shows the panel's list again. */
    public void show() {
        if (list != null) {
            list.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        list = recyclerView;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(activity);
        int size = Math.round(56 * activity.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final String path = items().get(position);
        final boolean asset = useBuiltIn;
        Glide.with(activity).load(asset ? "file:///android_asset/" + path : path).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = null;
                if (asset) {
                    try (InputStream in = activity.getAssets().open(path)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException ignored) {
                    }
                } else {
                    bitmap = BitmapFactory.decodeFile(path);
                }
                if (bitmap != null && activity.stickerView != null) {
                    activity.stickerView.setVisibility(View.VISIBLE);
                    activity.stickerView.addSticker(bitmap);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items().size();
    }
}
