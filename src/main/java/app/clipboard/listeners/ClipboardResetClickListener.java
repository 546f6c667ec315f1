/*
 * Returns the clipboard editor to its add-photo state. A click first confirms whichever panel is
 * showing by clicking its confirm button. It then drops the scale, background and frame panel
 * references, hides all four panel layouts, and asks for a new image: through the system picker
 * for the art, photo-picker and poster flavors, or through a local broadcast otherwise. Last, it
 * resets the tab bar so only the add tab is highlighted.
 */
package app.clipboard.listeners;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bramerel.clipboard.CameraMi14UltraClipboardActivity;

public class ClipboardResetClickListener implements View.OnClickListener {

    public final CameraMi14UltraClipboardActivity activity;

    public ClipboardResetClickListener(CameraMi14UltraClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Everything runs in one try, so an exception at any step ends the click silently and
        // leaves the steps after it undone.
        try {
            // Only the first visible layout, checked in the order scale, background, border,
            // frame, gets its panel confirmed. This must happen before the layouts are hidden
            // below, since visibility is what selects the panel.
            if (activity.scaleLayout.getVisibility() == View.VISIBLE) {
                if (activity.scalePanel.confirmButton != null) {
                    activity.scalePanel.confirmButton.performClick();
                }
            } else if (activity.backgroundLayout.getVisibility() == View.VISIBLE) {
                if (activity.backgroundPanel.confirmButton != null) {
                    activity.backgroundPanel.confirmButton.performClick();
                }
            } else if (activity.borderLayout.getVisibility() == View.VISIBLE) {
                if (activity.borderPanel.confirmButton != null) {
                    activity.borderPanel.confirmButton.performClick();
                }
            } else if (activity.frameLayout.getVisibility() == View.VISIBLE) {
                if (activity.framePanel.confirmButton != null) {
                    activity.framePanel.confirmButton.performClick();
                }
            }
            activity.scalePanel = null;
            activity.backgroundPanel = null;
            activity.framePanel = null;

            activity.scaleLayout.setVisibility(View.GONE);
            activity.backgroundLayout.setVisibility(View.GONE);
            activity.borderLayout.setVisibility(View.GONE);
            activity.frameLayout.setVisibility(View.GONE);

            if (core.util.AppUtils.isArt(activity.getPackageName()) || core.util.AppUtils.isPhotoPicker(activity.getPackageName()) || core.util.AppUtils.isPosterVariant(activity.getPackageName())) {
                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setAction("android.intent.action.PICK");
                photoPickerIntent.setType("image/*");
                activity.startActivityForResult(photoPickerIntent, 18);
            } else {
                // Other flavors leave the image request to whatever local receiver listens for
                // clipboard_add_photo.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("clipboard_add_photo"));
            }

            // Reset the tab states and highlight the "add" tab
            activity.scaleSelected = false;
            activity.backgroundSelected = false;
            activity.borderSelected = false;
            activity.frameSelected = false;

            // Only the add icon differs by flavor; the other four tabs get the same unselected
            // icons and white labels in every flavor.
            if (core.util.AppUtils.isArt(activity.getPackageName())) {
                activity.addIcon.setImageResource(DrawableRes.art_ic_clipboard_add_select);
            } else if(core.util.AppUtils.isPosterVariant(activity.getPackageName())) {
                activity.addIcon.setImageResource(DrawableRes.poster_ic_clipboard_add_select);
            } else {
                activity.addIcon.setImageResource(DrawableRes.ic_clipboard_add_select);
            }
            activity.addLabel.setTextColor(activity.getResources().getColor(ColorRes.accent_color));

            activity.scaleIcon.setImageResource(DrawableRes.ic_clipboard_scale);
            activity.scaleLabel.setTextColor(activity.getResources().getColor(ColorRes.white_text_color));

            activity.backgroundIcon.setImageResource(DrawableRes.ic_clipboard_background);
            activity.backgroundLabel.setTextColor(activity.getResources().getColor(ColorRes.white_text_color));

            activity.borderIcon.setImageResource(DrawableRes.ic_clipboard_border);
            activity.borderLabel.setTextColor(activity.getResources().getColor(ColorRes.white_text_color));

            activity.frameIcon.setImageResource(DrawableRes.ic_clipboard_frame);
            activity.frameLabel.setTextColor(activity.getResources().getColor(ColorRes.white_text_color));
        } catch (Exception e) {}
    }
}
