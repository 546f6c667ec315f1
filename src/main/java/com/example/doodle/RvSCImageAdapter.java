/*
 * Builds each image item in code as a square ImageView and rebinds it from the list of drawable
 * ids and a parallel list of selected flags. A selected item gets 6 pixels of padding over a white
 * background, which shows as a white frame around the shrunk image. All items start unselected;
 * taps go to an ImageItemClickListener made with the item's position.
 */
package com.example.doodle;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.editor.ids.ImageItemClickListener;
import app.editor.ids.SCImageViewHolder;

/**
 * The doodle screen's image items (drawable ids): the picture the image brush paints with; the
 * selected one is framed.
 */
public class RvSCImageAdapter extends RecyclerView.Adapter<SCImageViewHolder> {
    /** Answers taps on an image item; the doodle screen gives its ImageClickCallback. */
    public interface OnImageClickListener {
    }

    public final Context context;
    public final List<Integer> items;
    public final List<Boolean> selected = new ArrayList<>();
    public OnImageClickListener listener;

    public RvSCImageAdapter(Context context, List<Integer> items) {
        this.context = context;
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            // One false flag per item, so no image brush picture is marked at first.
            selected.add(false);
        }
    }

    @Override
    public SCImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 48dp converted to pixels: at density 3 that is 144, with 14-pixel margins from size /
        // 10.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 10, size / 10, size / 10, size / 10);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new SCImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SCImageViewHolder holder, int position) {
        holder.imageView.setImageResource(items.get(position));
        holder.imageView.setPadding(selected.get(position) ? 6 : 0, selected.get(position) ? 6 : 0, selected.get(position) ? 6 : 0, selected.get(position) ? 6 : 0);
        // 0 is fully transparent, so unselected items show no frame.
        holder.imageView.setBackgroundColor(selected.get(position) ? 0xFFFFFFFF : 0);
        holder.imageView.setOnClickListener(new ImageItemClickListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
