/*
 * Gson model of a code redemption reply. success is a boxed Boolean, so it is null, not false,
 * when missing.
 */
package com.obdenor.obdenor.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedeemCodeResponse {

    @Expose
    @SerializedName("success")
    public Boolean success;

    @Expose
    @SerializedName("subs_end")
    public String subs_end;

    @Expose
    @SerializedName("message")
    public String message;



}
