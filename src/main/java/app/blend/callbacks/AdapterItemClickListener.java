/*
 * Handles a tap on one adapter row. It stores that row's fixed position as the adapter's selection
 * and redraws every row so the highlight moves. If the adapter has a listener, it then reports the
 * new selection to it.
 */
package app.blend.callbacks;

import android.view.View;

import com.example.blendexposure.MixedAdapter;

/**
 * 适配器中Item的点击事件
 */
public class AdapterItemClickListener implements View.OnClickListener {

    public final int position;
    public final MixedAdapter adapter;

    public AdapterItemClickListener(MixedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {

            this.adapter.selectedPosition = this.position;
            this.adapter.notifyDataSetChanged();
            if(this.adapter.listener != null) {
                this.adapter.listener.onItemSelected(this.adapter.selectedPosition);
            }
        } catch (Exception e) {
        }
    }
}
