package com.camera.mi9.function.main.effect;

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
 * The sticker grid: the bundled watermark stickers (assetMode, asset paths), the sticker files of
 * a folder (filePaths) or an online list (setData: each sticker's address and icon). A tap marks
 * the cell and tells the listener its position.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onClearClick();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }

    private final Context context;
    private final List<String> assetPaths;
    /** While set, the grid shows the bundled stickers; otherwise filePaths. */
    public boolean assetMode;
    public ArrayList<String> filePaths = new ArrayList<>();
    private OnItemClickListener listener;
    private int selectedPosition = -1;
    private RecyclerView list;

    public StickerAdapter(Context context, List<String> assetPaths) {
        this.context = context;
        this.assetPaths = assetPaths;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows an online list: the icons stand in the grid; the addresses are where they download. */
    public void setData(List<String> urls, List<String> icons) {
        assetMode = false;
        filePaths = new ArrayList<>(icons);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void resetSelection() {
        setSelectedPosition(-1);
    }

    public void reset() {
        resetSelection();
    }

    /** Shows the grid again. */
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
        ImageView view = new ImageView(context);
        int size = Math.round(56 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        Object source = assetMode ? "file:///android_asset/" + assetPaths.get(position) : filePaths.get(position);
        Glide.with(context).load(source).into(view);
        view.setBackgroundColor(position == selectedPosition ? Color.argb(96, 255, 214, 0) : Color.TRANSPARENT);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = holder.getAdapterPosition();
                setSelectedPosition(clicked);
                if (listener != null) {
                    listener.onItemClick(clicked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return assetMode ? assetPaths.size() : filePaths.size();
    }
}
