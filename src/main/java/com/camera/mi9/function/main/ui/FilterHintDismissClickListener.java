package com.camera.mi9.function.main.ui;

import android.view.View;

    /**
     * The positive button's own listener must dismiss the dialog itself.
     */
    final class FilterHintDismissClickListener implements View.OnClickListener {
        final FilterHintDialogShowListener this$0;

        FilterHintDismissClickListener(FilterHintDialogShowListener listener) {
            this.this$0 = listener;
        }

        @Override
        public final void onClick(View view) {
            this.this$0.val$dialog.dismiss();
        }
    }
