package com.camera.mi9.main.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.filter.helper.FilterTypeHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.effect.resource.EffectPaths;

/**
 * The camera screen's filter grid: the built-in filters (position 0 the filter shop, 1 none, the
 * favourites from 2 on), then the filters installed from the shop (the online effects folder's
 * names, sorted). A tap marks the cell and tells the listener its position; a long tap keeps a
 * built-in filter among the favourites and has the screen save them to filter_table.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    public interface OnFilterChangeListener {
        void onFilterChanged(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    /** The favourite filters' names and their types' names, paired by index, and how many. */
    public static final ArrayList<String> favoriteNames = new ArrayList<>();
    public static final ArrayList<String> typeNames = new ArrayList<>();
    public static int favoriteCount;
    /** The built-in filters of the last grid made: the installed ones come after them. */
    public static List<FilterType> items = new ArrayList<>();

    public final Context context;
    public List<FilterType> filterTypes;
    public final ArrayList<String> installedFilters = new ArrayList<>();
    public int selectedPosition = 1;
    public OnFilterChangeListener listener;

    public FilterAdapter(Context context, List<FilterType> filterTypes) {
        this.context = context;
        this.filterTypes = filterTypes;
        items = filterTypes;
        reloadFilters();
    }

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    /** Reads the installed filters again (after downloads). */
    public void reloadFilters() {
        installedFilters.clear();
        for (File file : EffectPaths.getOnlineFilters()) {
            installedFilters.add(file.getName());
        }
    }

    /** The index of an installed filter among the installed ones (-1 if none has the name). */
    public int findPosition(String name) {
        return installedFilters.indexOf(name);
    }

    /** The file of the installed filter at the given index among the installed ones (its lookup picture). */
    public String getFilterName(int index) {
        return new File(EffectPaths.getOnlineEffectDir(), installedFilters.get(index)).getAbsolutePath();
    }

    /** A built-in position's filter; an installed filter is one of the shop's. */
    public FilterType getFilterType(int position) {
        return position < filterTypes.size() ? filterTypes.get(position) : FilterType.STORE;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int size = Math.round(64 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(11);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(position < filterTypes.size() ? FilterTypeHelper.getFilterName(filterTypes.get(position))
                : installedFilters.get(position - filterTypes.size()));
        view.setTextColor(position == selectedPosition ? Color.YELLOW : Color.WHITE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at < 0) {
                    return;
                }
                if (at != 0) {
                    selectedPosition = at;
                    notifyDataSetChanged();
                }
                if (listener != null) {
                    listener.onFilterChanged(at);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int at = holder.getAdapterPosition();
                if (at < 2 || at >= filterTypes.size()) {
                    return false;
                }
                FilterType type = filterTypes.get(at);
                if (!typeNames.contains(type.name())) {
                    favoriteNames.add(FilterTypeHelper.getFilterName(type));
                    typeNames.add(type.name());
                    favoriteCount = favoriteNames.size();
                    filterTypes.add(2, type);
                    if (selectedPosition >= 2) {
                        selectedPosition++;
                    }
                    notifyDataSetChanged();
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("set_favorite_filter_status"));
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterTypes.size() + installedFilters.size();
    }
}
