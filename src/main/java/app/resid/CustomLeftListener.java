package app.resid;

import android.view.View;

import color.picker.widget.ViewController;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

/**
 * Opens the colour picker for the left (start) colour of the custom gradient.
 */
public class CustomLeftListener implements View.OnClickListener {
    public final CameraMi14UltraSolidColorArtActivity activity;

    public CustomLeftListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ColorPickerListener sends the picked colour to the side whose flag is set.
        activity.isGradientLocked = true;
        activity.isShapeLocked = false;
        activity.editorOverlay = new ViewController(activity, activity.defaultStrokeColor);
        activity.editorOverlay.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        activity.editorOverlay.setOnColorChangedListener(activity.colorListener);
        activity.editorOverlay.setSliderVisible(true);
        activity.editorOverlay.show();
    }
}
