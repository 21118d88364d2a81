/*
 * Gson model of the profile reply. Its public fields are read straight from the first_name,
 * last_name, mail, phone, until, is_member and payment keys.
 */
package com.obdenor.obdenor.auth;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileResponse {

    @Expose
    @SerializedName("first_name")
    @Nullable
    public String firstName;

    @Expose
    @SerializedName("last_name")
    @Nullable
    public String lastName;

    @Expose
    @SerializedName("mail")
    @Nullable
    public String email;

    @Expose
    @SerializedName("phone")
    @Nullable
    public String phone;

    @Expose
    @SerializedName("until")
    @Nullable
    public String subscriptionIsValidUntil;

    /**
     * A primitive, so a missing is_member key reads as false rather than null.
     */
    @Expose
    @SerializedName("is_member")
    public boolean isMember;


    @Expose
    @SerializedName("payment")
    @Nullable
    public String paymentChannel;


}
