/*
 * Gson model of the registration reply. It holds the user and token from the JSON body, plus a
 * message string with its own accessors.
 */
package com.obdenor.obdenor.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthRegisterResponse {

    @Expose
    @SerializedName("user")
    private AuthUser user;

    @Expose
    @SerializedName("token")
    private AuthToken token;


   private String message;

    public String getMessage() {
        return message;
    }

    public AuthToken getToken() {
        return token;
    }

    public AuthUser getUser() {
        return user;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToken(AuthToken token) {
        this.token = token;
    }

    public void setUser(AuthUser user) {
        this.user = user;
    }

    /**
     * Prints user and token through their own toString methods.
     */
    @Override
    public String toString() {
        return "AuthRegisterResponse{" +
                "message='" + message + '\'' +
                ", user=" + user +
                ", token=" + token +
                '}';
    }




}
