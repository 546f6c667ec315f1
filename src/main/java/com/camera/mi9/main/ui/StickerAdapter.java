package com.camera.mi9.main.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker grid: the bundled watermark stickers (showWatermark, asset paths) or the sticker
 * files of a folder (setData). A tap marks the cell and tells the listener its position.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }

    public final Context context;
    public final List<String> watermarkPaths;
    /** While set, the grid shows the bundled watermark stickers; otherwise the folder's files. */
    public boolean showWatermark;
    /** Set while a folder's files are being listed: the grid shows nothing meanwhile. */
    public boolean isLoading;
    public final ArrayList<String> filePaths = new ArrayList<>();
    public int selectedPosition = -1;
    public OnItemClickListener listener;

    public StickerAdapter(Context context, List<String> watermarkPaths) {
        this.context = context;
        this.watermarkPaths = watermarkPaths;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows a folder's sticker files. */
    public void setData(List<String> paths) {
        showWatermark = false;
        filePaths.clear();
        filePaths.addAll(paths);
    }

    /** Redraws the grid from its first cell, none marked. */
    public void refresh() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void reset() {
        refresh();
    }

    /** The asset path or file path of the sticker at the given position. */
    public String getPath(int position) {
        return showWatermark ? watermarkPaths.get(position) : filePaths.get(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        int size = Math.round(56 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        Glide.with(context).load(showWatermark ? "file:///android_asset/" + getPath(position) : getPath(position)).into(view);
        view.setBackgroundColor(position == selectedPosition ? Color.argb(96, 255, 214, 0) : Color.TRANSPARENT);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at < 0) {
                    return;
                }
                selectedPosition = at;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(at);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (isLoading) {
            return 0;
        }
        return showWatermark ? watermarkPaths.size() : filePaths.size();
    }
}
