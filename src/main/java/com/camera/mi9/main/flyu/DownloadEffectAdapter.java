/*
 * Grid of downloaded effect names as square text cells. The first entry is "delete" and "null"
 * entries pad the grid. A tap on a real name makes it the only yellow cell and passes an
 * EffectItem built from that name to the listener. A tap on "delete" or "null" changes nothing.
 */
package com.camera.mi9.main.flyu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.effect.resource.EffectRegistry;
import app.render.EffectResetH;

/**
 * The downloaded effects' grid: "delete", then the online effects folder's names, then "null"
 * cells that fill it up. A tap on a name marks it and hands its effect to the listener; "delete"
 * and "null" cells choose nothing.
 */
public class DownloadEffectAdapter extends RecyclerView.Adapter<DownloadEffectAdapter.Holder> {
    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    public final Context context;
    /**
     * "delete" and "null" are marker entries. Every other entry is an effect name.
     */
    public List<String> items;
    /**
     * -1 means no cell is chosen. It matches no position, so every cell draws white.
     */
    public int selectedPosition = -1;
    public OnlineScenesEffectAdapter.EffectListener listener;

    public DownloadEffectAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnEffectChangeListener(OnlineScenesEffectAdapter.EffectListener listener) {
        this.listener = listener;
    }

    /** No cell shows as chosen. */
    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // 64 dp in pixels. At density 3.0 that is 192 px wide and high.
        int size = Math.round(64 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(11);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        String name = items.get(position);
        // "null" cells stay in the list to keep the grid's shape but show no text.
        view.setText("null".equals(name) ? "" : name);
        view.setTextColor(position == selectedPosition ? Color.YELLOW : Color.WHITE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, not bind time. It is negative once the
                // holder no longer maps to an item, and such taps are dropped.
                int at = holder.getAdapterPosition();
                if (at < 0 || "delete".equals(items.get(at)) || "null".equals(items.get(at))) {
                    return;
                }
                selectedPosition = at;
                // Rebinds every cell, so the previously yellow cell turns white.
                notifyDataSetChanged();
                if (listener != null) {
                    // The chosen name fills three of the item's string fields, alongside 3 and
                    // "effect". The listener must be an EffectResetH, as the cast below requires.
                    String chosen = items.get(at);
                    ((EffectResetH) listener).onEffectSelected(new EffectRegistry.EffectItem(chosen, 3, chosen, chosen, "effect"));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
