package com.base.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.billing.model.PurchaseRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the billing library (billing is not served). There is no store: the user owns
 * nothing, and a purchase flow ends with nothing bought. Only a test's own call to
 * setPurchaseForTest makes a product owned.
 */
public class BillingClient {
    public interface PurchasesListener {
        void onConnected();

        void onPurchasesUpdated(List<PurchaseRecord> purchases);
    }

    private static final List<PurchaseRecord> OWNED = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PurchasesListener listener;

    public BillingClient(Context context, PurchasesListener listener) {
        this.listener = listener;
    }

    /** For tests only: makes the product owned in this process. */
    public static void setPurchaseForTest(String productId) {
        OWNED.add(new PurchaseRecord(productId));
    }

    /** For tests only: owns nothing again. */
    public static void clearPurchasesForTest() {
        OWNED.clear();
    }

    /** Connects on the main thread, then reports what the user owns. */
    public void startConnection() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConnected();
                    listener.onPurchasesUpdated(queryPurchases());
                }
            }
        });
    }

    public List<PurchaseRecord> queryPurchases() {
        return new ArrayList<>(OWNED);
    }

    /** No store to buy from: reports the unchanged owned list. */
    public void launchPurchase(Activity activity, String productId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPurchasesUpdated(queryPurchases());
                }
            }
        });
    }

    public void endConnection() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
