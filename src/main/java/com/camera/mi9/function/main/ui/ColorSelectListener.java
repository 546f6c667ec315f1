/*
 * Handles a pick in the color picker. It saves the chosen item under preference_color, logs it,
 * and shows its label in the color label and the hint text. Then it restarts the color timer and
 * has the camera controller apply its settings again.
 */
package com.camera.mi9.function.main.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.camera.mi9.function.main.ui.adapter.ModePicker;
import com.camera.mi9.function.main.util.ActivePopupHelper;
import com.camera.mi9.function.main.util.CameraPermissionChecker;

final class ColorSelectListener implements ModePicker.Listener {
    final MainMixActivity owner;
    final SharedPreferences.Editor editor;

    ColorSelectListener(MainMixActivity main, SharedPreferences.Editor editor) {
        this.editor = editor;
        this.owner = main;
    }

    @Override
    public final void onSelected(int position) {
        String color = (String) this.owner.colorItems.get(position);
        this.editor.putString("preference_color", color);
        this.editor.apply();
        // The saved value stays "none"; only the logged and displayed text uses "standard".
        if (color.equals("none")) color = "standard";
        ActivePopupHelper.logEvent(this.owner, "pro_click_color_para", color);
        color = CameraPermissionChecker.getLabel(color);
        this.owner.colorLabel.setText(color);
        this.owner.hintText2.setVisibility(View.INVISIBLE);
        this.owner.hintText2.setText(color);
        this.owner.startCollageTimer(this.owner.new ColorEffect((byte) 0));
        // This comes after apply(), which updates the in-memory preferences at once, so any read
        // of preference_color made here sees the new color.
        this.owner.glController.cameraController.applySettings();
    }
}
