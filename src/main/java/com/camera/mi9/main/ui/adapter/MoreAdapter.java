package com.camera.mi9.main.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The "more" panel's settings: one cell per entry of the screen's setting values ("hdr_off",
 * "timer_3s", ...). An entry that is on shows in the accent colour, one that does not apply
 * ("..._useless") greyed out. A tap goes to the screen's item listener with the cell's position.
 */
public class MoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<String> items;
    private OnItemClickListener onItemClickListener;

    public MoreAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 24, 8, 24);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        String value = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(value.replace('_', ' '));
        if (value.endsWith("_useless")) {
            view.setTextColor(Color.GRAY);
        } else if (value.endsWith("_on") || value.startsWith("timer_") && !value.equals("timer_0s")) {
            view.setTextColor(Color.rgb(255, 109, 0));
        } else {
            view.setTextColor(Color.WHITE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
