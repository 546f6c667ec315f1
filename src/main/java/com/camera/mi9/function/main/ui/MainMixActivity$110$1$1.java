package com.camera.mi9.function.main.ui;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.widget.Button;

    /**
     * Styles and wires the positive button (-1) once the dialog is shown, since the button is only
     * reachable from that point.
     */
    final class MainMixActivity$110$1$1 implements DialogInterface.OnShowListener {
        final MainMixActivity$110$1 this$0;
        final AlertDialog val$dialog;

        MainMixActivity$110$1$1(MainMixActivity$110$1 task, AlertDialog dialog) {
            this.this$0 = task;
            this.val$dialog = dialog;
        }

        @Override
        public final void onShow(DialogInterface dialogInterface) {
            Button button = this.val$dialog.getButton(-1);
            button.setTextColor(-542923);
            // Setting a click listener on the button replaces the dialog's default handling.
            button.setOnClickListener(new MainMixActivity$110$1$1$1(this));
        }
    }
