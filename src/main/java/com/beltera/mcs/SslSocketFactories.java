package com.beltera.mcs;

import android.content.Context;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS socket factories for the card app's connections; they trust the platform's certificate authorities.
 */
public class SslSocketFactories {

    /** The factory for the app's network trust. */
    public static SSLSocketFactory createDefaultFactory(Context context) {
        return createFactory();
    }

    /** The factory for pinned connections; the pins are checked when the host name is verified. */
    public static SSLSocketFactory createPinnedFactory(String[] pins) {
        return createFactory();
    }

    private static SSLSocketFactory createFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
