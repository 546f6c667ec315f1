/*
 * Builds each colour button in code as a plain round View and rebinds its swatch from the colour
 * list and a parallel list of selected flags. The selected colour gets a white ring. The first
 * colour starts selected; taps go to a ColorButtonClickListener made with the adapter and the
 * holder.
 */
package com.example.doodle;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.editor.ids.ColorBtnViewHolder;
import app.editor.ids.ColorButtonClickListener;

/**
 * The doodle screen's colour buttons: one round swatch per colour, the selected one ringed.
 */
public class RvColorBtnAdapter extends RecyclerView.Adapter<ColorBtnViewHolder> {
    /** Answers taps on a colour; the doodle screen gives its ColorClickCallback. */
    public interface OnColorClickListener {
    }

    public final Context context;
    public final List<Integer> colors;
    public final List<Boolean> selected = new ArrayList<>();
    public int selectedPosition;
    public OnColorClickListener listener;

    public RvColorBtnAdapter(Context context, List<Integer> colors) {
        this.context = context;
        this.colors = colors;
        for (int i = 0; i < colors.size(); i++) {
            // One flag per colour, only the first true; onBindViewHolder reads the flag at each
            // position.
            selected.add(i == 0);
        }
    }

    @Override
    public ColorBtnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 40dp converted to pixels: at density 2 that is 80, with 10-pixel margins from size / 8.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        View view = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        view.setLayoutParams(params);
        return new ColorBtnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorBtnViewHolder holder, int position) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(colors.get(position));
        // A 6-pixel white ring marks the selected colour; a width of 0 draws no ring.
        swatch.setStroke(selected.get(position) ? 6 : 0, 0xFFFFFFFF);
        holder.colorView.setBackground(swatch);
        holder.colorView.setOnClickListener(new ColorButtonClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
