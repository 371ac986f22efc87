/*
 * Registers a JCA provider named AndroidKeyStore that serves a KeyStore and an AES KeyGenerator,
 * both backed by one static map from alias to key. The generator learns its alias from a
 * KeyGenParameterSpec, makes a real 256-bit AES key through SunJCE and stores it under that alias.
 * The KeyStore then looks keys up in that same map. Because the map is static, keys outlive any
 * one store or generator instance and carry over between tests in the same JVM.
 */
package com.lanteza;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The device's "AndroidKeyStore", which Robolectric's host lacks: AES keys generated for an alias and
 * kept in memory, so that KeyStoreEncrypter runs here as on a device.
 */
public final class HostKeyStore extends Provider {

    /**
     * Shared by Generator and Store so that a key generated through one is found through the
     * other. A ConcurrentHashMap rejects null keys, so generating before an alias was set makes
     * put throw, and the catch below turns that into IllegalStateException.
     */
    static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    private HostKeyStore() {
        super("AndroidKeyStore", "1.0", "in-memory key store of the test host");
        // Services are registered by class name, so the JCA framework builds Generator and Store
        // reflectively; both must stay public static classes with public no-argument constructors.
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null));
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null));
    }

    /**
     * Synchronized and checked by name, so tests that each call install add the provider only
     * once; a provider already registered under that name is left in place.
     */
    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new HostKeyStore());
        }
    }

    /**
     * Only the spec-based init records an alias; the other two inits leave mAlias unchanged, which
     * is null on a fresh generator.
     */
    public static final class Generator extends KeyGeneratorSpi {
        private String mAlias;

        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // The cast means any parameter spec other than a KeyGenParameterSpec throws
            // ClassCastException here.
            mAlias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // The key material comes from the host JDK's SunJCE provider, so the result is an
                // ordinary software key whose encoded bytes can be read.
                KeyGenerator generator = KeyGenerator.getInstance("AES", "SunJCE");
                generator.init(256);
                SecretKey key = generator.generateKey();
                // Storing under the alias is what lets engineGetKey find the key later; generating
                // again for the same alias replaces the earlier key.
                KEYS.put(mAlias, key);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored, and an unknown alias yields null.
            return KEYS.get(alias);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        /**
         * Loading reads nothing from the stream, since the contents live only in KEYS.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // No certificates are kept, so every certificate lookup answers null, or false for
            // engineIsCertificateEntry.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Only secret keys can be stored; any other Key type fails the cast with
            // ClassCastException.
            KEYS.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            // Removing an alias that is not present changes nothing.
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // The enumeration runs over the live key set of the concurrent map, so entries changed
            // while iterating do not cause an exception.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * Storing writes nothing, so the keys exist only in memory for the life of the JVM.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }
    }
}
