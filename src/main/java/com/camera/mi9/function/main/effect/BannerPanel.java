/*
 * Binds each effect's name to a plain text cell. The cell's highlight follows state at bind time,
 * and a click moves state to that cell. Every change to state redraws the whole grid through
 * notifyDataSetChanged, so the old and new marked cells update together. The listener is optional;
 * with none set, clicks still move the mark.
 */
package com.camera.mi9.function.main.effect;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.function.main.effect.data.bean.EffectItem;
import com.camera.mi9.function.main.ui.panel.EffectPanelAdapter;

import java.util.List;

/**
 * The grid of the bundled (local) effects. A tap marks the cell and hands its effect on (a tap on
 * the marked one hands it on again: the screen then takes it off). state is the marked cell, -1
 * for none.
 */
public class BannerPanel extends EffectPanelAdapter<BannerPanel.Holder> {
    public interface OnEffectChangeListener {
        void onEffectChanged(EffectItem effect);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    private final Context context;
    private final List<EffectItem> effects;
    private OnEffectChangeListener listener;
    /**
     * Compared with each position in onBindViewHolder; -1 matches no cell, so nothing is
     * highlighted.
     */
    public int state = -1;

    public BannerPanel(Context context, List<EffectItem> effects) {
        this.context = context;
        this.effects = effects;
    }

    public void setOnEffectChangeListener(OnEffectChangeListener listener) {
        this.listener = listener;
    }

    public void clearSelection() {
        state = -1;
        notifyDataSetChanged();
    }

    public void selectNone() {
        clearSelection();
    }

    /** Takes the marked effect off: the listener hears null. */
    public void reload() {
        // The mark is cleared and the grid redrawn before the listener hears null.
        clearSelection();
        if (listener != null) {
            listener.onEffectChanged(null);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // The cell is 64 dp square in pixels: at a density of 3.0 that is 192 px.
        int size = Math.round(64 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(effects.get(position).name);
        // The marked cell gets a translucent yellow (alpha 96 of 255); every other cell is dark
        // grey.
        view.setBackgroundColor(position == state ? Color.argb(96, 255, 214, 0) : Color.DKGRAY);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because cells may have shifted since binding;
                // a negative value means the holder is no longer bound, so the click is dropped.
                int at = holder.getAdapterPosition();
                if (at < 0) {
                    return;
                }
                state = at;
                // The whole grid is redrawn so the previously marked cell loses its highlight as
                // well.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onEffectChanged(effects.get(at));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }
}
