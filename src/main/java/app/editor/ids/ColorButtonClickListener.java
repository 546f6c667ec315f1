/*
 * Handles a tap on one colour button in a colour list. It moves the adapter's single selection to
 * the tapped row, then pushes the chosen colour into the drawing view of the activity that hosts
 * the list. The adapter holds the selection flags and the listener, the holder gives the row
 * position, and the listener is cast to the activity's colour callback to reach the activity whose
 * state is changed.
 */
package app.editor.ids;

import android.view.View;

import com.example.doodle.CameraMi14UltraMappingActivity;
import com.example.doodle.RvColorBtnAdapter;

public class ColorButtonClickListener implements View.OnClickListener {
    public final RvColorBtnAdapter adapter;
    public final ColorBtnViewHolder holder;

    public ColorButtonClickListener( RvColorBtnAdapter adapter,  ColorBtnViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // With no listener set on the adapter, a tap does nothing, not even a selection change.
        if (adapter.listener != null) {
            // The position is read from the holder at click time, so it reflects the row's current
            // place in the layout.
            int position = holder.getLayoutPosition();
            // Every flag is cleared before the tapped one is set, so exactly one row ends up
            // selected.
            for (int i = 0; i < adapter.selected.size(); i++) {
                adapter.selected.set(i, false);
            }
            adapter.selected.set(position, true);
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();

            // The cast throws ClassCastException if the adapter's listener is any other type.
            CameraMi14UltraMappingActivity.ColorAdapterSetup.ColorClickCallback listener = (CameraMi14UltraMappingActivity.ColorAdapterSetup.ColorClickCallback) adapter.listener;
            CameraMi14UltraMappingActivity.resetBeforeColorChange(listener.parent.activity);
            // Picking a colour while in mode 2 switches the view back to mode 1
            if (listener.parent.activity.doodleView.mode == 2) {
                listener.parent.activity.doodleView.setMode(1);
                listener.parent.activity.modeOptionsLayout.setVisibility(View.GONE);
                listener.parent.activity.updateToolbarState();
                listener.parent.activity.colorOptionsLayout.setVisibility(View.VISIBLE);
            }

            // The same position indexes both the adapter's selected list and the activity's
            // colorList, so the two lists must be in the same order.
            listener.parent.activity.currentColor = listener.parent.activity.colorList.get(position);
            listener.parent.activity.doodleView.setPaintColor(listener.parent.activity.currentColor);
            // The stored brush size is applied again after the new colour is set.
            listener.parent.activity.doodleView.setBrushSize(listener.parent.activity.brushSize);
            listener.parent.activity.refreshButtons();
        }
    }
}
