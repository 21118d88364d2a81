package com.obdenor.obdenor.common.model.network;

/**
 * Codes are plain ints compared by value: 1000s cover user, email and phone cases, 2000s cover
 * subscriptions.
 */
public final class ApiErrorCodes {
    public static final ApiErrorCodes INSTANCE = new ApiErrorCodes();

    private ApiErrorCodes() {
    }

    /**
     * User detail not found.
     */
    public static final int USER_DETAIL_NOT_FOUND = 1016;

    /**
     * User email address exists in another account.
     */
    public static final int USER_MERGE_EMAIL_EXISTS = 1003;

    /**
     * Email not defined.
     */
    public static final int EMAIL_NOT_DEFINED = 1021;

    /**
     * Email address of the user is not verified.
     */
    public static final int EMAIL_NOT_VERIFIED = 1019;

    /**
     * Phone number is not verified.
     */
    public static final int PHONE_NOT_VERIFIED = 1020;

    /**
     * User phone number exists in another account.
     */
    public static final int USER_MERGE_PHONE_EXISTS = 1004;


    /**
     * Phone number verification consent request already exists.
     */
    public static final int PHONE_VERIFY_CONSENT_EXISTS = 1025;

    /**
     * Email merge consent already exists.
     */
    public static final int USER_MERGE_EMAIL_CONSENT_EXISTS = 1028;

    /**
     * phone number merge consent already exists.
     */
    public static final int USER_MERGE_PHONE_CONSENT_EXISTS = 1029;


    /**
     * User already has an active subscription.
     */
    public static final int USER_HAS_ACTIVE_SUBSCRIPTION = 2009;


    /**
     * Subscription maximum duration.
     */
    public static final int SUBSCRIPTION_MAX_DURATION = 2010;

    /**
     * Stands apart from both ranges; it has no group of its own.
     */
    public static final int TOKEN_REFRESH_NEEDED = 100;
}
