package app.editor.ids;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One image item of the doodle screen's image list.
 */
public class SCImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public SCImageViewHolder(ImageView itemView) {
        super(itemView);
        this.imageView = itemView;
    }
}
