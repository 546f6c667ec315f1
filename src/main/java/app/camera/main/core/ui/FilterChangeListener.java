package app.camera.main.core.ui;

import com.camera.mi9.R;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.main.ui.FilterAdapter;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/**
 * The filter grid's choice: position 0 opens the filter shop; a built-in filter goes on the
 * renderer by its type, an installed one by its file; the filter button shows whether a filter is on.
 */
public class FilterChangeListener implements FilterAdapter.OnFilterChangeListener {
    public final MainCameraMi14UltraActivity activity;

    public FilterChangeListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterChanged(int position) {
        if (position == 0) {
            MainCameraMi14UltraActivity.openFilterShop(activity);
            return;
        }
        FilterAdapter adapter = activity.filterAdapter;
        FilterType type = adapter.getFilterType(position);
        if (position < adapter.filterTypes.size()) {
            activity.glRender.setFilterType(type);
            activity.currentFilterName = null;
            activity.currentFilterType = null;
        } else {
            String name = adapter.getFilterName(position - adapter.filterTypes.size());
            activity.glRender.setFilter(name, type);
            activity.currentFilterName = name;
            activity.currentFilterType = type;
        }
        activity.faceDetectEnabled = type != FilterType.NONE;
        activity.filterButton.setImageResource(type == FilterType.NONE ? R.drawable.selector_filter : R.drawable.selector_filter_slt);
    }
}
