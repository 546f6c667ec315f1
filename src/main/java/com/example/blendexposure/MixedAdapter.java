/*
 * Supplies the fixed list of blend modes as rows, each showing its name, and marks the row at
 * selectedPosition. NAMES and MODES are parallel by index, and getItemCount counts NAMES, so both
 * arrays must keep the same length and order. Row clicks go to a listener built from the adapter
 * and the row's position.
 */
package com.example.blendexposure;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.blend.callbacks.AdapterItemClickListener;

import com.camera.mi9.R;

/**
 * The blend modes the cut-out can be mixed into the background with; the selected one is marked.
 */
public class MixedAdapter extends RecyclerView.Adapter<MixedAdapter.Holder> {
    public static final String[] NAMES = {"Normal", "Screen", "Multiply", "Overlay", "Darken", "Lighten", "Add"};
    /**
     * Index 0 is null, so the "Normal" row leaves BlendView's paint at its default SRC_OVER.
     */
    public static final PorterDuff.Mode[] MODES = {null, PorterDuff.Mode.SCREEN, PorterDuff.Mode.MULTIPLY, PorterDuff.Mode.OVERLAY, PorterDuff.Mode.DARKEN, PorterDuff.Mode.LIGHTEN, PorterDuff.Mode.ADD};

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Starts at 0, so "Normal" is marked at first.
     */
    public int selectedPosition;
    public OnItemSelectedListener listener;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blend, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.textView.setText(NAMES[position]);
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new AdapterItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView textView;
        final ImageView imageView;

        Holder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_text);
            imageView = itemView.findViewById(R.id.item_image);
        }
    }
}
