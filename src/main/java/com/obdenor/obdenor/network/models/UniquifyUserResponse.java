/*
 * Gson model for the JSON reply that maps "success", "token", "subs_end" and "message" into public
 * fields, where absent keys keep the defaults set here.
 */
package com.obdenor.obdenor.network.models;

import com.obdenor.obdenor.auth.AuthToken;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UniquifyUserResponse {
    @SerializedName("success")
    @Expose
    public Boolean success = false;
    @SerializedName("token")
    @Expose
    public AuthToken token = null;
    @SerializedName("subs_end")
    @Expose
    public String subscriptionEnd = null;
    @SerializedName("message")
    @Expose
    public String message = "";
}
