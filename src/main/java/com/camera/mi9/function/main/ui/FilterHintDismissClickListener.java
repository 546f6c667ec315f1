/*
 * Dismisses the filter hint dialog when its positive button is tapped, reaching the dialog through
 * the show listener that installed it.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

    final class FilterHintDismissClickListener implements View.OnClickListener {
        final FilterHintDialogShowListener listener;

        FilterHintDismissClickListener(FilterHintDialogShowListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onClick(View view) {
            this.listener.dialog.dismiss();
        }
    }
