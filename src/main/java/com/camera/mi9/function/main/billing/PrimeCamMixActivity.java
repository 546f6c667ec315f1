package com.camera.mi9.function.main.billing;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.camera.mi9.R;
import com.display.toolkit.toast.ToastHelper;

import java.util.List;

/**
 * The older variant's prime offer: what prime gives (no ads, all effects), a button that buys
 * prime ("com.galaxyx.vip.yearly") through the billing helper, and a close button that goes back.
 * The flags is_prime_month and is_remove_ad follow what billing says the user owns, and the screen
 * closes once either is set; a purchase that leaves the user without prime only shows a toast.
 */
public class PrimeCamMixActivity extends AppCompatActivity implements BillingHelper.BillingCallback {
    private BillingHelper billingHelper;
    private boolean purchasing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime_mix);
        billingHelper = new BillingHelper(this, this);
        findViewById(R.id.prime_mix_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchasing = true;
                billingHelper.purchase("com.galaxyx.vip.yearly");
            }
        });
        findViewById(R.id.prime_mix_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        billingHelper.release();
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // Flags change only when billing reports something owned, as on the camera screen.
        if (purchases != null) {
            for (Purchase p : purchases) {
                if ("com.galaxyx.vip.yearly".equals(p.getSku())) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_prime_month", true).apply();
                } else if ("com.camera.mi9.payfinal".equals(p.getSku())) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_remove_ad", true).apply();
                }
            }
        }
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false)
                || PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false)) {
            finish();
        } else if (purchasing) {
            purchasing = false;
            ToastHelper.makeText(this, R.string.prime_not_purchased, Toast.LENGTH_SHORT).show();
        }
    }
}
