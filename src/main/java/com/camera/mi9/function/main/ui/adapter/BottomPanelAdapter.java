/*
 * Turns a list of state strings into centred text cells built in code: each cell shows the
 * string's label from CameraPermissionChecker.getLabel and takes its colour and enabled state from
 * the string's suffix. Taps go to one listener, which can be replaced, as the cell's current
 * adapter position. The list is kept as passed, so the item count and the bindings follow that
 * same list.
 */
package com.camera.mi9.function.main.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.function.main.util.CameraPermissionChecker;

import java.util.List;

/**
 * The camera screen's settings grid: one cell per entry of the screen's setting states
 * ("setting", "hdr_off", "timer_3s" ...), showing its state; a tap tells the listener the cell's
 * index. A setting that is on is marked; one marked "useless" cannot be tapped.
 */
public class BottomPanelAdapter extends RecyclerView.Adapter<BottomPanelAdapter.Holder> {
    public interface MenuItemListener {
        void onMenuItemClick(int index);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    private final Context context;
    private final List<String> states;
    /**
     * May stay null, and then taps do nothing; onClick reads this field at tap time, so setting it
     * later also covers cells already bound.
     */
    private MenuItemListener listener;

    public BottomPanelAdapter(Context context, List<String> states) {
        this.context = context;
        this.states = states;
    }

    public void setOnItemClickListener(MenuItemListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // 8 dp in pixels: at density 2.0 this gives 16 px of padding on every side.
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        String state = states.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(CameraPermissionChecker.getLabel(state));
        // "_useless" is checked first, so it wins over "_on": "hdr_useless" is grey and disabled,
        // "timer_on" is yellow, and any other state is white.
        boolean useless = state.endsWith("_useless");
        view.setEnabled(!useless);
        view.setTextColor(useless ? Color.GRAY : state.endsWith("_on") ? Color.YELLOW : Color.WHITE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the position at tap time instead of capturing it at bind time, so a
                    // moved cell reports its new index; during a layout change this can be
                    // RecyclerView.NO_POSITION (-1), which is passed on unchanged.
                    listener.onMenuItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return states.size();
    }
}
