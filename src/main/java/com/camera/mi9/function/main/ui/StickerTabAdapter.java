package com.camera.mi9.function.main.ui;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.R;
import com.camera.mi9.function.main.effect.data.EffectPaths;

import java.io.File;

/**
 * The tabs over the effect and sticker grids: the downloaded effects (0), the local and online
 * effects (1), new, summer, glasses, scene and frame effects (2 to 6), the bundled stamps (7) and
 * the sticker folders "emojis" (8) and "other" (9). A tap marks the tab, keeps it for the next
 * start ("sticker_tab_click_index") and tells the listener the tab and, for a folder tab, its folder.
 */
public class StickerTabAdapter extends RecyclerView.Adapter<StickerTabAdapter.Holder> {
    public interface OnTabClickListener {
        void onTabClick(int tab, String folderPath);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    private static final String[] FOLDERS = {"emojis", "other"};
    private final Context context;
    private final String[] titles;
    private OnTabClickListener listener;
    private int selected = 1;
    /** Whether the marked tab is the emoji folder. */
    public boolean emojiTab;

    public StickerTabAdapter(Context context) {
        this.context = context;
        titles = context.getResources().getStringArray(R.array.sticker_tabs_mix);
    }

    public void setOnItemClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public void setSelected(int tab) {
        selected = tab;
        emojiTab = tab == 8;
        notifyDataSetChanged();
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
        view.setTextColor(position == selected ? Color.YELLOW : Color.WHITE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tab = holder.getAdapterPosition();
                if (tab < 0) {
                    return;
                }
                setSelected(tab);
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("sticker_tab_click_index", tab).apply();
                String folder = tab >= 8 ? new File(EffectPaths.getStickerDir(), FOLDERS[tab - 8]).getAbsolutePath() : null;
                if (listener != null) {
                    listener.onTabClick(tab, folder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }
}
