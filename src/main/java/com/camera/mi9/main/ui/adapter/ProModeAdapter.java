package com.camera.mi9.main.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A list of the pro mode, one value per row; the chosen one is highlighted. A tap stores the value
 * under the list's preference, where the screen reads the pick back (its label and the camera).
 */
public class ProModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Set by the screen on the adapter; told of a tap after the value is stored. */
    public interface OnItemClickListener {
        default void onItemClick(View view, int position) {
        }
    }

    private final Context context;
    private final ArrayList<String> items;
    private final String preferenceKey;
    public int selectedPosition;
    public OnItemClickListener onItemClickListener;

    public ProModeAdapter(Context context, ArrayList<String> items, String preferenceKey) {
        this.context = context;
        this.items = items;
        this.preferenceKey = preferenceKey;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 16, 24, 16);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(items.get(position));
        view.setTextColor(position == selectedPosition ? Color.rgb(255, 109, 0) : Color.WHITE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedPosition = position;
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString(preferenceKey, items.get(position)).apply();
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
