package com.base.billing.model;

/** Stand-in for the billing library's purchase record (billing is not served): the product bought. */
public class PurchaseRecord {
    private final String productId;

    public PurchaseRecord(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
