/*
 * Gson model of a token reply carrying the token, an optional subscription end and a message.
 */
package com.obdenor.obdenor.auth;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthTokenResponse {


    /**
     * Stays "Server Error" when the reply has no message key, because Gson leaves field
     * initialisers in place for absent keys.
     */
    @Expose
    @SerializedName("message")
    public String message = "Server Error";

    @Expose
    @Nullable
    @SerializedName("subs_end")
    public String subscriptionEnd = null;

    /**
     * Package-private, so code in this package can read it without the getter.
     */
    @Expose
    @SerializedName("token")
    AuthToken token;

    public String getSubscriptionEnd() {
        return subscriptionEnd;
    }

    public AuthToken getToken() {
        return token;
    }

    public void setSubscriptionEnd(String subscriptionEnd) {
        this.subscriptionEnd = subscriptionEnd;
    }

    public void setToken(AuthToken token) {
        this.token = token;
    }


    /**
     * Leaves out message and subscriptionEnd.
     */
    @Override
    public String toString() {
        return "AuthTokenResponse{" +
                "token=" + token +
                '}';
    }
}
