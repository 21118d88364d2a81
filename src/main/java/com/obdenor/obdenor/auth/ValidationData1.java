/*
 * Carries the same purchase fields and JSON keys as ValidationData, but without subscriptionId.
 * Gson maps the fields directly; the getters and setters serve Java callers.
 */
package com.obdenor.obdenor.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidationData1 {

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
     * Boxed Long, so an absent purchase_date stays null.
     */
    @Expose
    @SerializedName("purchase_date")
    private Long purchaseDate;

    @Expose
    @SerializedName("purchase_json")
    private String purchaseJson;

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

    /**
     * Returns a fixed package name, not the field. Gson still works from the field, which only
     * setPackageName fills.
     */
    public String getPackageName() {
        return "com.obdenor.obdenor";
    }
}
