/*
 * Validates an HTTPS server's certificate chain against the platform's default trust store and
 * reports which of three expected public-key hashes appear in it. createTrustExtensions builds the
 * validator. checkPins passes it with the connection to getTrustedChain, then hashes each
 * certificate's encoded public key and compares the Base64 text to three fixed values. Failing to
 * build the validator or to validate the chain surfaces as TrustException, and the caller decides
 * what the returned flags mean.
 */
package com.torrator.android.dyscan;

import android.net.http.X509TrustManagerExtensions;
import android.util.Base64;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlinx.coroutines.AwaitKt$1;

public final class CertificatePinner {
    public static X509TrustManagerExtensions createTrustExtensions() throws TrustException {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            X509TrustManager x509TrustManager = null;
            // A null KeyStore makes the factory use the system default trust anchors.
            trustManagerFactory.init((KeyStore) null);
            // Takes the first X509 trust manager the factory offers; the loop stops at the first
            // match.
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
            return new X509TrustManagerExtensions(x509TrustManager);
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            // The helper results computed here are not used; after this block, control falls
            // through to the TrustException below.
            int seed = AwaitKt$1.substring();
            String prefix = seed * 5 % seed != 0 ? AwaitKt$1.substring("", 112) : "";
            AwaitKt$1.substring(prefix, 6);
            int detailSeed = AwaitKt$1.substring();
            String detail = detailSeed * 2 % detailSeed == 0 ? "" : AwaitKt$1.substring("", 71);
            AwaitKt$1.substring(detail, 555);
        }
        throw new TrustException();
    }

    // Marks which of the three pinned public-key hashes occur in the trusted chain
    public static boolean[] checkPins(X509TrustManagerExtensions extensions, HttpsURLConnection connection) throws TrustException {
        // Index i is set when the chain holds a key matching the i-th expected hash; flags start
        // false, so an empty chain leaves all three false.
        boolean[] passedPins = {false, false, false};
        try {
            int algorithmSeed = AwaitKt$1.substring();
            MessageDigest digest = MessageDigest.getInstance(AwaitKt$1.substring(algorithmSeed * 3 % algorithmSeed != 0
                    ? AwaitKt$1.substring("", 116) : "", 54));
            List chain = getTrustedChain(extensions, connection);
            Iterator it = chain.iterator();
            while (it.hasNext()) {
                X509Certificate certificate = (X509Certificate) it.next();
                // reset is needed because the same digest object is reused for every certificate
                // in the loop.
                digest.reset();
                byte[] publicKey = certificate.getPublicKey().getEncoded();
                digest.update(publicKey, 0, publicKey.length);
                // Flag 2 is Base64.NO_WRAP, so the text has no line breaks and can be compared
                // directly with equals.
                String fromBytes = Base64.encodeToString(digest.digest(), 2);
                int firstSeed = AwaitKt$1.substring();
                if (AwaitKt$1.substring(firstSeed * 2 % firstSeed != 0
                        ? AwaitKt$1.substring("", 41) : "", 56).equals(fromBytes)) {
                    passedPins[0] = true;
                    // Each certificate sets at most one flag, since continue skips the remaining
                    // comparisons after a match; the order of certificates in the chain does not
                    // matter.
                    continue;
                }
                int secondSeed = AwaitKt$1.substring();
                if (AwaitKt$1.substring(secondSeed * 5 % secondSeed == 0
                        ? "" : WindowInsetsControllerCompat$1.split(46, ""), 4).equals(fromBytes)) {
                    passedPins[1] = true;
                    continue;
                }
                int thirdSeed = AwaitKt$1.substring();
                if (AwaitKt$1.substring(thirdSeed * 5 % thirdSeed == 0
                        ? "" : WindowInsetsControllerCompat$1.split(60, ""), 759).equals(fromBytes)) {
                    passedPins[2] = true;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            // If the digest algorithm is unavailable, the failure happens before the loop, so the
            // method returns all three flags false.
            int seed = AwaitKt$1.substring();
            String prefix = seed * 2 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(36, "");
            AwaitKt$1.substring(prefix, -35);
            int detailSeed = AwaitKt$1.substring();
            AwaitKt$1.substring(detailSeed * 5 % detailSeed != 0 ? WindowInsetsControllerCompat$1.split(82, "")
                    : "", 67);
        }
        return passedPins;
    }

    /**
     * Returns the chain as validated against the trust store for the connection's host; the
     * connection must already be connected, because getServerCertificates fails on an unconnected
     * one.
     */
    public static List getTrustedChain(X509TrustManagerExtensions trustExtensions, HttpsURLConnection connection) throws TrustException {
        try {
            Certificate[] certificates = connection.getServerCertificates();
            // Copies into an X509Certificate array because checkServerTrusted takes that type; a
            // non-X509 element would make copyOf throw ArrayStoreException.
            X509Certificate[] x509Certificates = Arrays.copyOf(certificates, certificates.length, X509Certificate[].class);
            String host = connection.getURL().getHost();
            int seed = WindowInsetsControllerCompat$1.split();
            return trustExtensions.checkServerTrusted(x509Certificates, WindowInsetsControllerCompat$1.split(13,
                    seed * 2 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(23, "")), host);
        } catch (CertificateException | SSLPeerUnverifiedException e) {
            // A rejected certificate and an unverified peer both end in TrustException; the helper
            // results here are not used.
            int seed = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(150,
                    seed * 4 % seed != 0 ? AwaitKt$1.substring("", 11) : "");
            int detailSeed = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(3591,
                    detailSeed * 5 % detailSeed == 0 ? "" : AwaitKt$1.substring("", 122));
        }
        throw new TrustException();
    }

    /**
     * Carries no message or cause; it only signals that validation could not be set up or did not
     * pass.
     */
    public static final class TrustException extends Exception {
    }
}
