/*
 * Once the dialog is on screen, recolours its positive button and gives it a click handler that
 * only dismisses the dialog.
 */
package com.camera.mi9.function.main.ui;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.Button;

final class HdrDialogShowListener implements DialogInterface.OnShowListener {
    final MainMixActivity activity;
    final AlertDialog dialog;

    HdrDialogShowListener(MainMixActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog =alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Buttons exist only after the dialog is shown, which is why this work waits for onShow;
        // -1 is BUTTON_POSITIVE.
        Button okButton = this.dialog.getButton(-1);
        okButton.setTextColor(-542923);
        // Replaces the button's default handler, so whatever positive listener the dialog was
        // built with does not run on this click.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                HdrDialogShowListener.this.dialog.dismiss();
            }
        });
    }
}
