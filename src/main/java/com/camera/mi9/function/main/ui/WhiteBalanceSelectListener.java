/*
 * Handles a pick in the white balance picker. It saves the item under preference_white_balance,
 * logs the raw value, and shows its label in the white balance label and the hint. Then it
 * restarts the white balance timer and has the camera controller apply its settings again.
 */
package com.camera.mi9.function.main.ui;

import android.content.SharedPreferences;

import com.camera.mi9.function.main.ui.adapter.WhiteBalancePicker;
import com.camera.mi9.function.main.util.ActivePopupHelper;
import com.camera.mi9.function.main.util.CameraPermissionChecker;

final class WhiteBalanceSelectListener implements WhiteBalancePicker.OptionSelectListener {
    final MainMixActivity owner;
    final SharedPreferences.Editor editor;

    WhiteBalanceSelectListener(MainMixActivity main, SharedPreferences.Editor editor) {
        this.editor = editor;
        this.owner = main;
    }

    @Override
    public final void onSelected(int position) {
        String whiteBalance = (String) this.owner.whiteBalanceItems.get(position);
        this.editor.putString("preference_white_balance", whiteBalance);
        this.editor.apply();
        ActivePopupHelper.logEvent(this.owner, "pro_click_wb_para", whiteBalance);
        whiteBalance = CameraPermissionChecker.getLabel(whiteBalance);
        this.owner.whiteBalanceLabel.setText(whiteBalance);
        this.owner.hintText2.setText(whiteBalance);
        this.owner.startCollageTimer(this.owner.new WhiteBalanceEffect((byte) 0));
        // This comes after apply(), which updates the in-memory preferences at once, so a read of
        // preference_white_balance here sees the new value.
        this.owner.glController.cameraController.applySettings();
    }
}
