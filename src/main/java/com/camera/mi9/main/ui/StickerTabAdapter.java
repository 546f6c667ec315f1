package com.camera.mi9.main.ui;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.R;

/**
 * The tabs over the camera screen's effect and sticker grids: the downloaded effects (0), the
 * bundled and online effects (1), new, summer, glasses, scene and frame effects (2 to 6), the
 * watermark stickers (7) and the sticker folders "wave", "emojis" and "other" (8 to 10). A tap
 * marks the tab and tells the listener; the marked tab is kept for the next start
 * ("sticker_tab_click_index") when the screen pauses.
 */
public class StickerTabAdapter extends RecyclerView.Adapter<StickerTabAdapter.Holder> {
    public interface OnTabClickListener {
        void onTabClick(int tab);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    public final Context context;
    public final String[] titles;
    public int tabIndex;
    public OnTabClickListener listener;

    public StickerTabAdapter(Context context) {
        this.context = context;
        titles = context.getResources().getStringArray(R.array.sticker_tabs);
        tabIndex = PreferenceManager.getDefaultSharedPreferences(context).getInt("sticker_tab_click_index", 1);
    }

    public void setOnItemClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /** Keeps the marked tab for the next start. */
    public void pause() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("sticker_tab_click_index", tabIndex).apply();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setGravity(Gravity.CENTER);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(titles[position]);
        view.setTextColor(position == tabIndex ? Color.YELLOW : Color.WHITE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tab = holder.getAdapterPosition();
                if (tab < 0) {
                    return;
                }
                tabIndex = tab;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onTabClick(tab);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }
}
