/*
 * Turns a list of camera parameter values into a row of TextViews. Each bound row shows its
 * value's label, yellow for the selected position and white otherwise. A tap stores the holder's
 * current position as the selection, rebinds every row, then reports the position to the listener
 * if one is set. The constructor's knownValues only fill availableItems; binding takes labels
 * straight from items, so an item need not appear in that map. Subclasses fix the known values and
 * may wrap the listener.
 */
package com.camera.mi9.function.main.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.function.main.util.CameraPermissionChecker;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A pro-mode row of camera values (scene, white balance, colour, ISO, focus): one label for each
 * value of the list, the tapped one marked and told to the listener. availableItems holds the
 * values the picker knows, each with its label; the screen lists only those the camera offers.
 */
public class OptionPicker extends RecyclerView.Adapter<OptionPicker.Holder> {
    public interface Listener {
        void onSelected(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    public final Map<String, String> availableItems = new LinkedHashMap<>();
    private final Context context;
    private final List<String> items;
    private Listener listener;
    /**
     * -1 matches no row, so nothing is highlighted until the first tap.
     */
    private int selectedPosition = -1;

    public OptionPicker(Context context, List<String> items, String... knownValues) {
        this.context = context;
        this.items = items;
        for (String value : knownValues) {
            // The LinkedHashMap keeps knownValues in the order given; a repeated value keeps its
            // first place and gets the same label again.
            availableItems.put(value, label(value));
        }
    }

    static String label(String value) {
        // Focus values carry the 11-character prefix "focus_mode_", which is cut before labelling,
        // so "focus_mode_auto" gets the same label as "auto".
        return CameraPermissionChecker.getLabel(value.startsWith("focus_mode_") ? value.substring(11) : value);
    }

    public void setOnItemClickListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // 12 dp in pixels, rounded; the vertical padding is half of it, e.g. 24 px sideways and 12
        // px vertically at density 2.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(label(items.get(position)));
        view.setTextColor(position == selectedPosition ? Color.YELLOW : Color.WHITE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than taken from the bind,
                // because a row can move after it was bound.
                selectedPosition = holder.getAdapterPosition();
                // A full rebind is needed because the previously selected row also has to turn
                // back to white.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelected(selectedPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
