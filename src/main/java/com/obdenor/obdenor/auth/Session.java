package com.obdenor.obdenor.auth;

/**
 * Oturum bilgisi için statik sınıf
 */
public class Session {
    /**
     * Shared mutable static. It is null until assigned and is not persisted.
     */
    public static String subscriptionEnd;
}
