package com.camera.mi9.function.main.billing;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.mi9.R;

/**
 * The older variant's prime offer: what prime gives (no ads, all effects) and a close button that
 * goes back.
 */
public class PrimeCamMixActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime_mix);
        findViewById(R.id.prime_mix_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
