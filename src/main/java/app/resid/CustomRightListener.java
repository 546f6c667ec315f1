package app.resid;

import android.view.View;

import color.picker.widget.ViewController;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

/**
 * Opens the colour picker for the right (end) colour of the custom gradient.
 */
public class CustomRightListener implements View.OnClickListener {
    public final CameraMi14UltraSolidColorArtActivity activity;

    public CustomRightListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ColorPickerListener sends the picked colour to the side whose flag is set.
        activity.isShapeLocked = true;
        activity.isGradientLocked = false;
        activity.editorOverlay = new ViewController(activity, activity.defaultFillColor);
        activity.editorOverlay.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        activity.editorOverlay.setOnColorChangedListener(activity.colorListener);
        activity.editorOverlay.setSliderVisible(true);
        activity.editorOverlay.show();
    }
}
