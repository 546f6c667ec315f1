package com.camera.mi9.function.main.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the older variant's Google Play Billing wrapper (Play Billing is not served). On
 * start it reports the store's purchases to the callback on the main thread, as the wrapper does
 * once connected: the store holds none, so the app stays unpaid. Only a test adds a purchase to
 * STORE_PURCHASES.
 */
public class BillingHelper {
    public interface BillingCallback {
        void onPurchasesUpdated(List<Purchase> purchases);
    }

    /** The purchases the store reports: none, unless a test puts one here. */
    public static final List<Purchase> STORE_PURCHASES = new ArrayList<>();

    private BillingCallback callback;

    public BillingHelper(Activity activity, final BillingCallback callback) {
        this.callback = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (BillingHelper.this.callback != null) {
                    BillingHelper.this.callback.onPurchasesUpdated(new ArrayList<>(STORE_PURCHASES));
                }
            }
        });
    }

    public void release() {
        callback = null;
    }
}
