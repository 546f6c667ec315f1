/*
 * Wraps a BillingClient for one activity and forwards its callbacks to a listener. The connection
 * starts as soon as the host is built. onConnected is passed on as onBillingEvent, and purchase
 * updates are passed on as they arrive. purchase starts a purchase for a product id in the held
 * activity, and release ends the connection.
 */
package com.feature.camera.home.billing;

import android.app.Activity;

import com.base.billing.BillingClient;
import com.base.billing.model.PurchaseRecord;

import java.util.List;

/**
 * Connects a screen to billing: tells it when billing is ready and what the user owns, and starts
 * a purchase. release() disconnects.
 */
public class CameraActionHost implements BillingClient.PurchasesListener {
    public interface CameraActionListener {
        void onBillingEvent();

        void onPurchasesUpdated(List<PurchaseRecord> purchaseRecords);
    }

    private final Activity activity;
    private final CameraActionListener listener;
    private final BillingClient billingClient;

    public CameraActionHost(Activity activity, CameraActionListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.billingClient = new BillingClient(activity, this);
        billingClient.startConnection();
    }

    public void purchase(String productId) {
        billingClient.launchPurchase(activity, productId);
    }

    public void release() {
        billingClient.endConnection();
    }

    @Override
    public void onConnected() {
        listener.onBillingEvent();
    }

    @Override
    public void onPurchasesUpdated(List<PurchaseRecord> purchases) {
        listener.onPurchasesUpdated(purchases);
    }
}
