package app.editor.ids;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One colour button of the doodle screen's colour list.
 */
public class ColorBtnViewHolder extends RecyclerView.ViewHolder {
    public final View colorView;

    public ColorBtnViewHolder(View itemView) {
        super(itemView);
        this.colorView = itemView;
    }
}
