/*
 * Grid of bundled effects as square text cells showing each effect's name. A tap makes that cell
 * the only yellow one and passes its EffectResource to the listener. clearSelection and
 * resetSelection both turn every cell white again without calling the listener.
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

/** The bundled effects' grid: a tap marks the cell and hands its effect to the listener. */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.Holder> {
    /**
     * Told the EffectResource behind each tapped cell, including a tap on the cell that was
     * already chosen.
     */
    public interface OnEffectChangeListener {
        void onEffectChanged(EffectRegistry.EffectResource effect);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    public final Context context;
    /**
     * May be null; getItemCount then reports 0, so no cell is bound.
     */
    public final List<EffectRegistry.EffectResource> effects;
    /**
     * -1 means none chosen, since no position equals it.
     */
    public int selectedPosition = -1;
    public OnEffectChangeListener listener;

    public EffectAdapter(Context context, List<EffectRegistry.EffectResource> effects) {
        this.context = context;
        this.effects = effects;
    }

    public void setOnEffectChangeListener(OnEffectChangeListener listener) {
        this.listener = listener;
    }

    /** No cell shows as chosen. */
    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Does the same as clearSelection.
     */
    public void resetSelection() {
        clearSelection();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // 64 dp in pixels, for example 128 px at density 2.0.
        int size = Math.round(64 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(11);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(effects.get(position).name);
        view.setTextColor(position == selectedPosition ? Color.YELLOW : Color.WHITE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, since the one from binding can be stale. It is
                // negative when the holder no longer maps to an item, and the tap is then ignored.
                int at = holder.getAdapterPosition();
                if (at < 0) {
                    return;
                }
                selectedPosition = at;
                // Rebinds all cells, so only the new position draws yellow.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onEffectChanged(effects.get(at));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty grid.
        return effects == null ? 0 : effects.size();
    }
}
