/*
 * Offer screen with three buttons. Try opens the Prime purchase screen, never stores
 * is_not_need_show_prime_dialog, and close does nothing more. Each button then finishes this
 * screen.
 */
package com.camera.mi9.main.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.camera.mi9.R;

/**
 * The prime offer the camera screen shows after an ad closes: try Prime, never show it again
 * (is_not_need_show_prime_dialog), or close.
 */
public class CameraMi14UltraPrimeDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime_dialog);
        findViewById(R.id.prime_dialog_try).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting the purchase screen removes the offer, so going back
                // from the purchase screen does not return to it.
                startActivity(new Intent(CameraMi14UltraPrimeDialogActivity.this, CameraMi14UltraPrimeActivity.class));
                finish();
            }
        });
        findViewById(R.id.prime_dialog_never).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply() saves the flag in the background, and finish() runs without waiting for
                // it.
                PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraPrimeDialogActivity.this).edit().putBoolean("is_not_need_show_prime_dialog", true).apply();
                finish();
            }
        });
        findViewById(R.id.prime_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
