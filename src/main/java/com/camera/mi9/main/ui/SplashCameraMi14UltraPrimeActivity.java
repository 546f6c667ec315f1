/*
 * Premium offer screen that picks a taller layout for tall displays and records in the default
 * preferences whether it was opened from startup. It sizes the logo to the screen width and hands
 * the close and try buttons to listeners that receive this activity. On each resume, users with
 * the is_remove_ad or is_prime_month flag are sent on to the main camera activity, and this screen
 * finishes.
 */
package com.camera.mi9.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.camera.mi9.R;
import com.camera.mi9.function.main.util.ScreenUtil;

public class SplashCameraMi14UltraPrimeActivity extends AppCompatActivity {

    public FrameLayout closeButton;
    public TextView tryPrimeButton;
    public boolean fromStartup = false;
    public float screenRatio;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float smallestWidth = dm.widthPixels * 1f;
        float largestHeight = dm.heightPixels * 1f;

        // Height over width: 1080 by 2280 gives about 2.11 and uses the tall layout, while 1080 by
        // 1920 gives about 1.78 and uses the regular one.
        screenRatio = largestHeight / smallestWidth;

        if (screenRatio > 1.9) {
            setContentView(R.layout.activity_splashprime_s8);
        } else {
            setContentView(R.layout.activity_splashprime);
        }

        try {
            // A missing extra makes getStringExtra return null and equals throw, so the catch
            // treats that case as a startup entry.
            if (getIntent().getStringExtra("enter_from").equals("enter_from_startup")) {
                fromStartup = true;
                PreferenceManager.getDefaultSharedPreferences(SplashCameraMi14UltraPrimeActivity.this).edit()
                        .putBoolean("is_enter_from_startup", true).apply();
            } else {
                fromStartup = false;
                PreferenceManager.getDefaultSharedPreferences(SplashCameraMi14UltraPrimeActivity.this).edit()
                        .putBoolean("is_enter_from_startup", false).apply();
            }
        } catch (Exception e) {
            fromStartup = true;
            PreferenceManager.getDefaultSharedPreferences(SplashCameraMi14UltraPrimeActivity.this).edit()
                    .putBoolean("is_enter_from_startup", true).apply();
        }

        LinearLayout.LayoutParams cameraControlParamsPortrait = (LinearLayout.LayoutParams) ((ImageView)
                findViewById(R.id.logo_bg)).getLayoutParams();
        // The logo spans the screen width and its height keeps the image ratio: a 1080 pixel width
        // gives a height of 1092.
        cameraControlParamsPortrait.width = ScreenUtil.getScreenWidth();
        // keep aspect ratio of image
        cameraControlParamsPortrait.height = Math.round(
                ScreenUtil.getScreenWidth() * 1.0111111F);

        closeButton = findViewById(R.id.close);
        tryPrimeButton = findViewById(R.id.try_prime);

        closeButton.setOnClickListener(new PrimeOfferCloseClickListener(this));

        tryPrimeButton.setOnClickListener(new PrimeOfferTryClickListener(this));

        // Removes the window background so only the layout draws behind the content.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and does nothing, leaving the on-screen buttons as the way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume rather than only in onCreate, so a flag set while another screen
        // was in front takes effect on return.
        if (PreferenceManager.getDefaultSharedPreferences(SplashCameraMi14UltraPrimeActivity.this).getBoolean("is_remove_ad", false)
                || PreferenceManager.getDefaultSharedPreferences(SplashCameraMi14UltraPrimeActivity.this).getBoolean("is_prime_month", false)) {
            try {
                Intent intent = new Intent().setClassName(SplashCameraMi14UltraPrimeActivity.this, "com.camera.mi9.main.ui.MainCameraMi14UltraActivity");
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.fast_faded_in, 0);
            } catch (Exception e) {
            }
        }
    }
}
