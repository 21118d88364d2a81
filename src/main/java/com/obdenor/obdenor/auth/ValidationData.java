/*
 * Purchase details sent inside PurchaseValidation, with each field tied to a snake_case JSON key,
 * plus a subscriptionId field without @Expose. Gson reads and writes the fields directly, so the
 * getters shape only what Java callers see, not the JSON.
 */
package com.obdenor.obdenor.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidationData {

    @Expose
    @SerializedName("package_name")
    private String packageName;

    @Expose
    @SerializedName("product_id")
    private String productId;

    @Expose
    @SerializedName("purchase_token")
    private String purchaseToken;

    @Expose
    @SerializedName("provider")
    private String provider;

    /**
     * Boxed Long, so it can be null when unset.
     */
    @Expose
    @SerializedName("purchase_date")
    private Long purchaseDate;

    @Expose
    @SerializedName("purchase_json")
    private String purchaseJson;

    @SerializedName("subscriptionId")
    private String subscriptionId;



    public String getProductId() {
        return productId;
    }

    public String getProvider() {
        return provider;
    }

    public Long getPurchaseDate() {
        return purchaseDate;
    }
    public String getPurchaseJson() {
        return purchaseJson;
    }
    public String getPurchaseToken() {
        return purchaseToken;
    }


    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setPurchaseDate(Long purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setPurchaseJson(String purchaseJson) {
        this.purchaseJson = purchaseJson;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    /**
     * Returns a fixed package name and ignores the field, so callers get this value while Gson
     * uses whatever setPackageName stored.
     */
    public String getPackageName() {
        return "com.obdenor.obdenor";
    }
}
