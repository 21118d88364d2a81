/*
 * Checks server certificates by rejecting a null or empty chain outright and otherwise delegating
 * to the platform's default X509 trust manager. That manager is built fresh on every call from the
 * system trust store. A failure either to build it or to validate the chain surfaces as a
 * CertificateException, which aborts the TLS handshake using this manager.
 */
package com.obdenor.obdenor.network;

import android.annotation.SuppressLint;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

@SuppressLint("CustomX509TrustManager")
public final class PubKeyManager implements X509TrustManager {

    @SuppressLint("TrustAllX509TrustManager")
    public void checkClientTrusted(X509Certificate[] chain, String authType)
    {
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        // Null or empty chains throw IllegalArgumentException rather than CertificateException, so
        // callers catching only the latter will not see these cases.
        if (chain == null)
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");

        if (chain.length <= 0)
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");

        // Validate the chain against the platform's trusted CAs
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    public X509Certificate[] getAcceptedIssuers() {return new X509Certificate[0]; }

    private static X509TrustManager defaultTrustManager() throws CertificateException
    {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the platform's default trusted CA
            // store.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used; if none exists the loop ends and the final
            // throw runs.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager)
                    return (X509TrustManager) trustManager;
            }
        } catch (GeneralSecurityException e) {
            // Wraps algorithm and key store errors so callers see the single CertificateException
            // type.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }
}
