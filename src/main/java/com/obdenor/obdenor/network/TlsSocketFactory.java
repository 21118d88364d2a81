/*
 * Produces TLS client sockets whose certificate checks go through LenientTrustManager and whose
 * enabled protocols always include TLSv1.1 and TLSv1.2. Every createSocket overload asks a
 * delegate factory, built from a TLS SSLContext, for the socket. The result then passes through
 * enableTlsProtocols, which appends either version if it is missing. Cipher suite queries are
 * forwarded to the delegate unchanged.
 */
package com.obdenor.obdenor.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Set once in the constructor; all socket creation and cipher queries go through it.
     */
    private SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext instance = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is presented, and a null SecureRandom lets
        // the provider pick its default source.
        instance.init(null, new TrustManager[]{new LenientTrustManager()}, null);
        this.delegate = instance.getSocketFactory();
    }

    /**
     * Keeps every protocol already enabled, in order, and appends only the missing ones. For
     * example, [TLSv1, TLSv1.1] becomes [TLSv1, TLSv1.1, TLSv1.2], while a list holding both comes
     * back with the same entries.
     */
    private String[] withTlsProtocols(String[] protocols) {
        ArrayList protocolList = new ArrayList(Arrays.asList(protocols));
        int hasTls11 = 0;
        boolean hasTls12 = false;
        for (String protocol : protocols) {
            if (protocol.equals("TLSv1.1")) {
                hasTls11 = 1;
            }
            if (protocol.equals("TLSv1.2")) {
                hasTls12 = true;
            }
        }
        if (hasTls11 == 0) {
            protocolList.add("TLSv1.1");
        }
        if (!hasTls12) {
            protocolList.add("TLSv1.2");
        }
        return (String[]) protocolList.toArray(new String[protocolList.size()]);
    }

    /**
     * Sockets that are not SSLSockets come back untouched. setEnabledProtocols throws
     * IllegalArgumentException for any name the socket does not support.
     */
    private Socket enableTlsProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            sslSocket.setEnabledProtocols(withTlsProtocols(sslSocket.getEnabledProtocols()));
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over an existing connected socket; autoClose decides whether closing the TLS
     * socket also closes the underlying one.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return enableTlsProtocols(this.delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTlsProtocols(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTlsProtocols(this.delegate.createSocket(host, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        return enableTlsProtocols(this.delegate.createSocket(address, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTlsProtocols(this.delegate.createSocket(address, port, localAddress, localPort));
    }
}
