/*
 * Gson model of a profile update reply; message keeps its preset text when the key is absent.
 */
package com.obdenor.obdenor.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileUpdateResponse {

    @Expose
    @SerializedName("message")
    public String message = "Hata olu\u015ftu!";

}
