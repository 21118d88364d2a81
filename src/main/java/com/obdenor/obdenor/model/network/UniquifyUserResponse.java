/*
 * Gson target for a reply carrying a success flag, an auth token, a subscription end string and a
 * message; a key missing from the reply leaves its field initial value.
 */
package com.obdenor.obdenor.model.network;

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
