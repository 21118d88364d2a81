/*
 * Wraps a single success flag. Because it is a boxed Boolean, getSuccess returns null when the
 * reply lacks the key.
 */
package com.obdenor.obdenor.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateResponse {

    @Expose
    @SerializedName("success")
    Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
