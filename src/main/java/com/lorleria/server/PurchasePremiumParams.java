/*
 * Carries four text values of one purchase (an id, a JSON string, a token and a time) through
 * getter and setter pairs that store and return each value unchanged, with none of them checked,
 * parsed or required.
 */
package com.lorleria.server;

public class PurchasePremiumParams {

    private String purchaseId;
    private String PurchaseJson;
    private String PurchaseToken;
    private String PurchaseTime;

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getPurchaseJson() {
        return PurchaseJson;
    }

    public void setPurchaseJson(String purchaseJson) {
        this.PurchaseJson = purchaseJson;
    }

    public String getPurchaseToken() {
        return PurchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.PurchaseToken = purchaseToken;
    }

    public String getPurchaseTime() {
        return PurchaseTime;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.PurchaseTime = purchaseTime;
    }
}
