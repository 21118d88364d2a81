/*
 * Pairs a type string with nested purchase details under the data key, so Gson writes or reads
 * them as one JSON object.
 */
package com.obdenor.obdenor.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseValidation {

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Holds the ValidationData object nested under the data key.
     */
    @Expose
    @SerializedName(value = "data")
    private ValidationData data;

    public ValidationData getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(ValidationData data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
