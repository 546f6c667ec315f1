/*
 * Shows each string of the list as one row built from item_blend, reusing MixedAdapter's holder. A
 * non-null entry loads its image with Glide and is labelled by the background store activity's
 * folderName, while a null entry is labelled Store and shows no image. Row selection is read from
 * the Host on every bind and taps are passed back to it by position, so the Host must notify the
 * adapter after its selection changes for the marks to move.
 */
package com.example.blendexposure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.camera.mi9.R;

import java.util.List;

/**
 * Background thumbnails of the store config; a null entry is the way into the store.
 */
public class ThumbAdapter extends RecyclerView.Adapter<MixedAdapter.Holder> {
    public interface Host {
        void onThumbClick(int position);

        boolean isSelected(int position);
    }

    private final List<String> thumbs;
    private final Host host;

    public ThumbAdapter(List<String> thumbs, Host host) {
        this.thumbs = thumbs;
        this.host = host;
    }

    @Override
    public MixedAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MixedAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blend, parent, false));
    }

    @Override
    public void onBindViewHolder(MixedAdapter.Holder holder, final int position) {
        String thumb = thumbs.get(position);
        holder.textView.setText(thumb == null ? "Store" : CameraMi14UltraBackgroundStoreActivity.folderName(thumb));
        if (thumb != null) {
            Glide.with(holder.itemView).load(thumb).into(holder.imageView);
        } else {
            // Rows are recycled, so the image must be cleared here or a null entry would keep the
            // picture of the row it showed before.
            Glide.with(holder.itemView).clear(holder.imageView);
        }
        holder.itemView.setSelected(host.isSelected(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.onThumbClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbs.size();
    }
}
