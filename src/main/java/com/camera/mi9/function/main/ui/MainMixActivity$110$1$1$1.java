package com.camera.mi9.function.main.ui;

import android.view.View;

    /**
     * The positive button's own listener must dismiss the dialog itself.
     */
    final class MainMixActivity$110$1$1$1 implements View.OnClickListener {
        final MainMixActivity$110$1$1 this$0;

        MainMixActivity$110$1$1$1(MainMixActivity$110$1$1 listener) {
            this.this$0 = listener;
        }

        @Override
        public final void onClick(View view) {
            this.this$0.val$dialog.dismiss();
        }
    }
