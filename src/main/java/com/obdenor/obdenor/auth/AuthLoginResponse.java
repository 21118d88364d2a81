/*
 * Gson model of the login reply. It holds the user, its token, a list of subscriptions and an
 * optional subscription end string, each read from the matching JSON key and reached through plain
 * getters and setters.
 */
package com.obdenor.obdenor.auth;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.obdenor.obdenor.common.model.Subscription;

import java.util.List;

public class AuthLoginResponse {

    /**
     * Public and initialised to null, so it stays null when the reply has no subs_end key. The
     * getter and setter use this same field.
     */
    @Expose
    @Nullable
    @SerializedName("subs_end")
    public String subscriptionEnd = null;

    @Expose
    @SerializedName("user")
    private AuthUser user;

    @Expose
    @SerializedName("token")
    private AuthToken token;

    /**
     * Null rather than an empty list when the key is missing.
     */
    @Expose
    @SerializedName("subscriptions")
    private List<Subscription> subscriptions;

    public String getSubscriptionEnd() {
        return subscriptionEnd;
    }

    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public AuthToken getToken() {
        return token;
    }

    public AuthUser getUser() {
        return user;
    }

    public void setSubscriptionEnd(String subscriptionEnd) {
        this.subscriptionEnd = subscriptionEnd;
    }

    public void setSubscriptions(List<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }
    public void setToken(AuthToken token) {
        this.token = token;
    }
    public void setUser(AuthUser user) {
        this.user = user;
    }
}
