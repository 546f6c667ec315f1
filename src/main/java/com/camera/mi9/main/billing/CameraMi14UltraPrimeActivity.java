/*
 * Screen for buying Prime or ad removal through CameraActionHost. A tap on either offer sets
 * purchasing and starts that product's purchase. Billing then reports owned records to
 * onPurchasesUpdated, which stores the two preference flags. The screen closes when either stored
 * flag is true. Otherwise, if the user had started a purchase, it shows a not-purchased toast.
 */
package com.camera.mi9.main.billing;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.base.billing.model.PurchaseRecord;
import com.camera.mi9.R;
import com.display.toolkit.toast.ToastHelper;
import com.feature.camera.home.billing.CameraActionHost;

import java.util.List;

/**
 * Offers Prime (monthly, "one_s_cam_monthly") and ad removal ("s23_galaxy_time_pay"). The flags
 * is_prime_month and is_remove_ad follow what billing says the user owns, and the screen closes
 * once either is set; a purchase that leaves the user without the product only shows a toast.
 */
public class CameraMi14UltraPrimeActivity extends Activity implements CameraActionHost.CameraActionListener {
    public CameraActionHost billingHost;
    /**
     * Marks that the user started a purchase from this screen. It ensures the not-purchased toast
     * appears only in answer to a tap, once per attempt.
     */
    public boolean purchasing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime);
        billingHost = new CameraActionHost(this, this);
        findViewById(R.id.prime_monthly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchasing = true;
                billingHost.purchase("one_s_cam_monthly");
            }
        });
        findViewById(R.id.prime_remove_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchasing = true;
                billingHost.purchase("s23_galaxy_time_pay");
            }
        });
        findViewById(R.id.prime_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the billing host created in onCreate, so it must stay non-null by then.
        billingHost.release();
    }

    @Override
    public void onBillingEvent() {
    }

    @Override
    public void onPurchasesUpdated(List<PurchaseRecord> purchaseRecords) {
        // Flags change only when billing reports something owned, as on the home page.
        if (purchaseRecords != null && purchaseRecords.size() > 0) {
            // is_prime_month is recomputed from each non-empty list. For example, records holding
            // only s23_galaxy_time_pay set is_remove_ad to true and is_prime_month to false.
            // is_remove_ad is only ever set to true here, never cleared.
            boolean isPrime = false;
            for (PurchaseRecord record : purchaseRecords) {
                // Uses contains rather than equals, so any product id that includes the string
                // counts.
                if (record.getProductId().contains("one_s_cam_monthly")) {
                    isPrime = true;
                } else if (record.getProductId().contains("s23_galaxy_time_pay")) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_remove_ad", true).apply();
                }
            }
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_prime_month", isPrime).apply();
        }
        // Reads the stored flags rather than this event's records. A flag saved earlier therefore
        // also closes the screen, even when this event's list is empty or null.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false)
                || PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false)) {
            finish();
        } else if (purchasing) {
            // Reset before the toast, so a later event with no new tap shows nothing.
            purchasing = false;
            ToastHelper.makeText(this, R.string.prime_not_purchased, Toast.LENGTH_SHORT).show();
        }
    }
}
