/*
 * Handles a pick in the ISO picker. It saves the item under preference_iso, logs the raw value,
 * and shows its label in the ISO label and the hint. Then it restarts the ISO timer and has the
 * camera controller apply its settings again.
 */
package com.camera.mi9.function.main.ui;

import android.content.SharedPreferences;

import com.camera.mi9.function.main.ui.adapter.IsoPicker;
import com.camera.mi9.function.main.util.ActivePopupHelper;
import com.camera.mi9.function.main.util.CameraPermissionChecker;

final class IsoSelectListener implements IsoPicker.Listener {
    final MainMixActivity owner;
    final SharedPreferences.Editor editor;

    IsoSelectListener(MainMixActivity main, SharedPreferences.Editor editor) {
        this.editor = editor;
        this.owner = main;
    }

    @Override
    public final void onSelected(int position) {
        String iso = (String) this.owner.isoItems.get(position);
        this.editor.putString("preference_iso", iso);
        this.editor.apply();
        ActivePopupHelper.logEvent(this.owner, "pro_click_iso_para", iso);
        iso = CameraPermissionChecker.getLabel(iso);
        this.owner.isoLabel.setText(iso);
        this.owner.hintText2.setText(iso);
        this.owner.startCollageTimer(this.owner.new IsoEffect((byte) 0));
        // This comes after apply(), which updates the in-memory preferences at once, so a read of
        // preference_iso here sees the new value.
        this.owner.glController.cameraController.applySettings();
    }
}
