/*
 * Handles a pick in the focus picker. It stores the chosen mode and pushes it to the GL controller
 * when allowed. Then it logs the mode and shows its label without the prefix, and restarts the
 * focus timer.
 */
package com.camera.mi9.function.main.ui;

import android.content.SharedPreferences;

import com.camera.mi9.function.main.glessential.GLController;
import com.camera.mi9.function.main.ui.adapter.ExposurePicker;
import com.camera.mi9.function.main.util.ActivePopupHelper;
import com.camera.mi9.function.main.util.CameraPermissionChecker;

final class FocusSelectListener implements ExposurePicker.Listener {
    final MainMixActivity owner;
    final SharedPreferences.Editor editor;

    FocusSelectListener(MainMixActivity main, SharedPreferences.Editor editor) {
        this.editor = editor;
        this.owner = main;
    }

    @Override
    public final void onSelected(int position) {
        String focus = (String) this.owner.focusItems.get(position);
        this.editor.putString("preference_focus_mode", focus);

        GLController controller = this.owner.glController;
        // The mode goes to the controller only when its state is not 2, but the preference is
        // stored in every case.
        if (controller.state != 2) {
            controller.applyFocus(focus, false, true);
        }

        // strip the "focus_mode_" prefix
        focus = focus.substring(11, focus.length());
        // The logged and displayed text use the name with the prefix removed, so "focus_mode_auto"
        // becomes "auto". Every item must be at least 11 characters long, or substring throws.
        ActivePopupHelper.logEvent(this.owner, "pro_click_focus_para", focus);

        focus = CameraPermissionChecker.getLabel(focus);
        this.owner.focusLabel.setText(focus);
        this.owner.hintText2.setText(focus);
        this.owner.startCollageTimer(this.owner.new FocusEffect((byte) 0));

        // The edit is applied only at the end. This means applyFocus above runs before the new
        // preference is written.
        this.editor.apply();
    }
}
