package com.camera.mi9.function.main.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.function.main.filter.helper.FilterNames;
import com.camera.mi9.function.main.filter.helper.FilterType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.effect.resource.EffectPaths;

/**
 * The camera screen's filter strip: the built-in filter kinds (with the favourites, as many as
 * favoriteNames holds, that the screen puts in at position 2), then the downloaded filters, one per file of the online filters'
 * folder (the shop lists the same files). Downloaded filter i takes the i-th downloaded kind.
 * A tap selects the filter and tells the listener its position and kind.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.Holder> {
    /**
     * Favourite filters as filter_table keeps them: the names and, by the same index, the kinds.
     * They stand ahead of the downloaded filters.
     */
    public static ArrayList<String> favoriteNames = new ArrayList<>();
    public static ArrayList<String> typeNames = new ArrayList<>();
    public static int favoriteCount;
    /** Filters picked in a shop, cleared before its choice is applied. */
    public static ArrayList<String> selectedItems = new ArrayList<>();
    public static ArrayList<String> selectedNames = new ArrayList<>();
    public static int selectedCount;

    public interface OnFilterChangeListener {
        void onFilterChanged(int position, FilterType filterType);

        void onScrollTo(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    private final Context context;
    public List<FilterType> filterTypes;
    /** The downloaded filters' files, by name. */
    public final ArrayList<String> filterPaths = new ArrayList<>();
    public int selectedIndex = -1;
    /** The hint on the first cell, until the strip is scrolled. */
    public boolean showGuide = true;
    private OnFilterChangeListener listener;

    public DownloadAdapter(Context context, List<FilterType> filterTypes) {
        this.context = context;
        this.filterTypes = filterTypes;
        refresh();
    }

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    /** Reads the downloaded filters again. */
    public void refresh() {
        filterPaths.clear();
        for (File file : EffectPaths.getOnlineFilters()) {
            filterPaths.add(file.getAbsolutePath());
        }
    }

    /** The downloaded filter's file, or null when there is none at that index. */
    public String getFilterPath(int index) {
        return index >= 0 && index < filterPaths.size() ? filterPaths.get(index) : null;
    }

    public String getFilterName(int index) {
        return getFilterPath(index);
    }

    public FilterType getFilterType(int position) {
        if (position >= 0 && position < filterTypes.size()) {
            return filterTypes.get(position);
        }
        // downloaded filter i takes kind 95 + i, after the 95 built-in kinds
        int kind = 95 + position - filterTypes.size();
        FilterType[] values = FilterType.values();
        return position >= 0 && kind < values.length ? values[kind] : FilterType.NONE;
    }

    /** The position of the downloaded filter whose file is named name, or -1. */
    public int findPosition(String name) {
        for (int i = 0; i < filterPaths.size(); i++) {
            if (new File(filterPaths.get(i)).getName().equals(name)) {
                return filterTypes.size() + i;
            }
        }
        return -1;
    }

    public int indexOf(String name) {
        return findPosition(name);
    }

    public void reset() {
        selectedIndex = -1;
    }

    public void select(int position) {
        selectedIndex = position;
    }

    public void selectItem(int position) {
        select(position);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        String label = position < filterTypes.size()
                ? FilterNames.getName(filterTypes.get(position))
                : new File(filterPaths.get(position - filterTypes.size())).getName();
        if (showGuide && position == 0) {
            label = label + " \u2192";
        }
        view.setText(label);
        view.setTextColor(position == selectedIndex ? Color.YELLOW : Color.WHITE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                selectItem(clicked);
                if (listener != null) {
                    listener.onFilterChanged(clicked, getFilterType(clicked));
                    listener.onScrollTo(clicked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterTypes.size() + filterPaths.size();
    }
}
