/*
 * Shows a text label naming the current camera, fades it out over one second and then removes it
 * from the layout.
 */
package com.camera.mi9.function.main.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.camera.mi9.R;

final class FadeOutRunnable implements Runnable {

    final MainMixActivity mainActivity;
    final TextView textView;

    FadeOutRunnable(MainMixActivity mainmixactivity, TextView textview)
    {
        mainActivity = mainmixactivity;
        textView = textview;
    }

    public final void run()
    {
        // With no renderer the label keeps whatever text it already had. Otherwise the front
        // camera selects the selfie string and any other camera selects the auto string.
        if(mainActivity.glRender != null)
        {
            if(mainActivity.glRender.isFrontCamera)
            {
                textView.setText(mainActivity.getResources().getString(R.string.camera_selfie));
            } else
            {
                textView.setText(mainActivity.getResources().getString(R.string.camera_auto));
            }
        }
        textView.setVisibility(View.VISIBLE);
        // The fade always starts at alpha 1, so a label left faded by an earlier run is shown at
        // full opacity before it fades again.
        ObjectAnimator objectanimator = ObjectAnimator.ofFloat(textView, "alpha", new float[] {
            1.0F, 0.0F
        });
        objectanimator.setDuration(1000L);
        objectanimator.addListener(new android.animation.Animator.AnimatorListener() {

            public final void onAnimationCancel(Animator animator)
            {
            }

            public final void onAnimationEnd(Animator animator)
            {
                // Only the end callback hides the view; the cancel, repeat and start callbacks are
                // empty.
                textView.setVisibility(View.GONE);
            }

            public final void onAnimationRepeat(Animator animator)
            {
            }

            public final void onAnimationStart(Animator animator)
            {
            }

        });
        objectanimator.start();
    }
}
