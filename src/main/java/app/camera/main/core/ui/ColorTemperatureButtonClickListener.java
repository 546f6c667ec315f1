/*
 * The button's selected state is the toggle. When it is selected, a click hides the slider through
 * the activity. Otherwise the click selects the button and makes sb_color_temperature visible.
 */
package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Shows the colour-temperature bar, or hides it when it is shown. */
public class ColorTemperatureButtonClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public ColorTemperatureButtonClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.colorTemperatureButton.isSelected()) {
            activity.hideColorTemperatureSlider();
            return;
        }
        // The button is selected here so that the next click takes the hide branch above.
        activity.colorTemperatureButton.setSelected(true);
        activity.findViewById(R.id.sb_color_temperature).setVisibility(View.VISIBLE);
    }
}
