package com.android.billingclient.api;

/** Stand-in for Google Play Billing's Purchase (Play Billing is not served): one bought product. */
public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
