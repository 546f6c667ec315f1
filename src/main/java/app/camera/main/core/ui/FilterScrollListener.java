package app.camera.main.core.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** The shortcut back to the first filter shows while the filter list is scrolled away from it. */
public class FilterScrollListener extends RecyclerView.OnScrollListener {
    final MainCameraMi14UltraActivity activity;

    public FilterScrollListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (activity.gotoFilterFirstItemLayout != null) {
            activity.gotoFilterFirstItemLayout.setVisibility(recyclerView.canScrollHorizontally(-1) ? View.VISIBLE : View.GONE);
        }
    }
}
