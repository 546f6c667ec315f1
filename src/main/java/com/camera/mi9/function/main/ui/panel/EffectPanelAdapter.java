package com.camera.mi9.function.main.ui.panel;

import androidx.recyclerview.widget.RecyclerView;

/** An effect panel's grid, redrawn when an effect is chosen in another panel. */
public abstract class EffectPanelAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
