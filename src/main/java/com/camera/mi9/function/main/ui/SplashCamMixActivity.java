/*
 * Shows a prime upsell splash, using a taller layout when the screen's height-to-width ratio is
 * above 1.9. It records in the default shared preferences whether it was opened from startup. The
 * close button goes to MainMixActivity and finishes this screen. The prime button flags that path
 * and opens PrimeCamMixActivity. Each resume skips the screen when a remove-ad or monthly-prime
 * flag is set, and the back key is swallowed.
 */
package com.camera.mi9.function.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.PrimeCamMixActivity;
import com.camera.mi9.function.main.util.ScreenUtil;

public class SplashCamMixActivity extends AppCompatActivity {

    /**
     * Height divided by width, e.g. 2160x1080 gives 2.0 and picks the s8 layout, while 1920x1080
     * gives about 1.78.
     */
    private float screenRatio;
    private FrameLayout closeButton;
    private TextView primeButton;
    boolean enterFromStartup = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Multiplying by 1.0f forces float division so the ratio is not truncated to an integer.
        screenRatio = getResources().getDisplayMetrics().heightPixels * 1.0f / (metrics.widthPixels * 1.0f);
        if(screenRatio>1.9){
            setContentView(R.layout.activity_splashprime_s8);
        }
        else{
            setContentView(R.layout.activity_splashprime);

        }

        try {
            // getStringExtra returns null when the extra is absent, so the call on it throws and
            // the catch below treats that case as entry from startup.
            if(getIntent().getStringExtra("enter_from").equals("enter_from_startup") ){
                enterFromStartup = true;
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_enter_from_startup",true).apply();
            }else{
                enterFromStartup = false;
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_enter_from_startup",false).apply();
            }
        } catch (Exception e) {
            enterFromStartup = true;
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_enter_from_startup",true).apply();
        }

        // The cast requires logo_bg's parent to be a LinearLayout in both layouts, and the cast is
        // outside the try block.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((ImageView) findViewById(R.id.logo_bg)).getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth();
        // Height follows width, e.g. width 1080 gives 1080 × 1.0111111 ≈ 1092 after rounding.
        layoutParams.height = Math.round(((float) ScreenUtil.getScreenWidth()) * 1.0111111f);

        closeButton = (FrameLayout) findViewById(R.id.close);
        primeButton = (TextView) findViewById(R.id.try_prime);

        closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                try {
                    Intent intent = new Intent(SplashCamMixActivity.this, MainMixActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.fast_faded_in, 0);
                }catch (Exception e){
                }
            }
        });
        primeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                try{
                    if(enterFromStartup){
                    }
                    else{
                    }

                    // Written before the resolve check, so the flag stays true even when nothing
                    // handles the intent.
                    PreferenceManager.getDefaultSharedPreferences(SplashCamMixActivity.this).edit().putBoolean("is_splashprime_to_prime",true).apply();
                    Intent intent = new Intent(SplashCamMixActivity.this, PrimeCamMixActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Without a matching activity nothing starts and the splash stays on screen.
                    if (getPackageManager().resolveActivity(intent, 0) != null) {
                        startActivity(intent);
                        // This screen is not finished here, so coming back from the prime screen
                        // resumes it and runs the flag check in onResume.
                        overridePendingTransition(R.anim.activity_in, 0);
                    }
                }catch (Exception e){
                }
            }
        });
        getWindow().setBackgroundDrawable(null);
    }

    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onCreate, so the splash forwards to
        // the main screen as soon as either flag is true.
        if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad",false)
        || PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month",false)){
            try{

                Intent intent = new Intent(this, MainMixActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.fast_faded_in, 0);
            }catch (Exception e){
            }

        }


    }

    public void onPause() {
        super.onPause();
    }

    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The back key returns true and is consumed, and all other keys go to the default
        // handling.
        if (i != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(i, keyEvent);
        }
        return true;
    }

}
