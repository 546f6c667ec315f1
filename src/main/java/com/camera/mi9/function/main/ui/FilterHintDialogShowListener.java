/*
 * Gives the positive button of the first-open filter hint dialog its text color and a click
 * listener that dismisses the dialog.
 */
package com.camera.mi9.function.main.ui;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.widget.Button;

    final class FilterHintDialogShowListener implements DialogInterface.OnShowListener {
        final FilterPanelOpenRunnable task;
        final AlertDialog dialog;

        FilterHintDialogShowListener(FilterPanelOpenRunnable task, AlertDialog dialog) {
            this.task = task;
            this.dialog = dialog;
        }

        @Override
        public final void onShow(DialogInterface dialogInterface) {
            // -1 is DialogInterface.BUTTON_POSITIVE; dialog buttons only exist once the dialog is
            // built, which is why this runs in onShow.
            Button button = this.dialog.getButton(-1);
            button.setTextColor(-542923);
            // The button was created with a null listener, so this one dismisses the dialog
            // explicitly.
            button.setOnClickListener(new FilterHintDismissClickListener(this));
        }
    }
