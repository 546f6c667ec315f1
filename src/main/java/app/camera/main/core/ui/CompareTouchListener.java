package app.camera.main.core.ui;

import android.view.MotionEvent;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/**
 * Held down, the compare button shows the preview without its filter; let go, the chosen filter
 * comes back. The whole gesture is taken, so no click follows.
 */
public class CompareTouchListener implements View.OnTouchListener {
    final MainCameraMi14UltraActivity activity;

    public CompareTouchListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.glRender.setFilterType(FilterType.NONE);
                activity.compareButton.setImageResource(R.drawable.ic_compare_pressed);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                new FilterChangeListener(activity).onFilterChanged(activity.filterAdapter.selectedPosition);
                activity.compareButton.setImageResource(R.drawable.ic_compare);
                break;
        }
        return true;
    }
}
