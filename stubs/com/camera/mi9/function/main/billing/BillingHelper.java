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
 * once connected: the store holds none, so the app stays unpaid. A purchase ends with nothing
 * bought: it reports the same purchases again. Only a test adds a purchase to STORE_PURCHASES.
 */
public class BillingHelper {
    public interface BillingCallback {
        void onPurchasesUpdated(List<Purchase> purchases);
    }

    /** The purchases the store reports: none, unless a test puts one here. */
    public static final List<Purchase> STORE_PURCHASES = new ArrayList<>();

    private BillingCallback callback;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onPurchasesUpdated(new ArrayList<>(STORE_PURCHASES));
            }
        }
    };

    public BillingHelper(Activity activity, final BillingCallback callback) {
        this.callback = callback;
        new Handler(Looper.getMainLooper()).post(report);
    }

    /** No store to buy from: reports the store's purchases, unchanged. */
    public void purchase(String sku) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    public void release() {
        callback = null;
    }
}
