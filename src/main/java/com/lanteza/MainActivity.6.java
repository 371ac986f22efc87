package com.lanteza;
import android.content.SharedPreferences;
import android.util.Base64;
import android.webkit.WebView;
import androidx.core.view.WindowInsetsControllerCompat$1;
import com.pridalia.cardhub.R;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.pridalia.coremodule.ui.PromptSubstitution;
import com.pridalia.coremodule.utils.DynatraceEventConstants;
import com.google.android.gms.security.ProviderInstaller;
import com.lanteza.features.fingerprint.FingerprintContract;
import com.lanteza.features.payrailz.PayrailzWebViewConnect;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.rdc.ImageCaptureCompleteListener;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Enumeration;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import kotlinx.coroutines.AwaitKt$1;

public class MainActivity extends Hilt_MainActivity implements ImageCaptureCompleteListener,
        FingerprintContract.View, ProviderInstaller.ProviderInstallListener,
        FirebaseContract.View, PayrailzWebViewConnect.Listener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    AlertDialogManager mAlertDialogManager;

    PromptSubstitution mPromptSubstitution;

    private X509Certificate[] mCertificates;
    private PrivateKey mPrivateKey;

    private void loadCertificateAndPrivateKey() {
        try {

            Provider[] providers = Security.getProviders();
            Arrays.toString(providers);

            String mClientCertAlias = getString(com.bristolcountysavings.imobile.R.string.ClientCertAuth);
            String clientKey = getString(com.bristolcountysavings.imobile.R.string.key);
            String CLIENT_KEY_STORE_PASS = decrypt(mClientCertAlias, clientKey);
            int seed = WindowInsetsControllerCompat$1.split();
            String CLIENT_KEY_STORE_TYPE = WindowInsetsControllerCompat$1.split(475,
                    seed * 2 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(85, ""));
            KeyStore cstore;
            cstore = KeyStore.getInstance(CLIENT_KEY_STORE_TYPE);

            //Cargar certificado
            InputStream inClient = getContext().getResources().openRawResource(com.bristolcountysavings.imobile.R.raw.imobile240516_legacy);
            cstore.load(inClient, CLIENT_KEY_STORE_PASS.toCharArray());

            //Leemos llave privada
            String clientAlias = "";

            Enumeration<String> aliases = cstore.aliases();
            clientAlias = aliases.nextElement();

            Key keyvalue = cstore.getKey(clientAlias, CLIENT_KEY_STORE_PASS.toCharArray());

            if (keyvalue instanceof PrivateKey) {
                mPrivateKey = (PrivateKey) keyvalue;

                //Leemos certificado
                Certificate certificate = cstore.getCertificate(clientAlias);
                mCertificates = new X509Certificate[1];
                mCertificates[0] = (X509Certificate) certificate;

                seed = WindowInsetsControllerCompat$1.split();
                WindowInsetsControllerCompat$1.split(675,
                        seed * 4 % seed == 0 ? "" : AwaitKt$1.substring("", 87));

                // The certificate details are built but not used further
                StringBuilder certificateDetails = new StringBuilder();
                seed = WindowInsetsControllerCompat$1.split();
                certificateDetails.append(WindowInsetsControllerCompat$1.split(3,
                        seed * 2 % seed != 0 ? AwaitKt$1.substring("", 31) : ""))
                        .append(mCertificates[0].getIssuerDN().toString());
                seed = WindowInsetsControllerCompat$1.split();
                certificateDetails.append(WindowInsetsControllerCompat$1.split(94,
                        seed * 2 % seed != 0 ? WindowInsetsControllerCompat$1.split(69, "") : ""))
                        .append(mCertificates[0].getSubjectDN().toString());
                seed = WindowInsetsControllerCompat$1.split();
                certificateDetails.append(WindowInsetsControllerCompat$1.split(3,
                        seed * 5 % seed == 0 ? "" : AwaitKt$1.substring("", 92)))
                        .append(mCertificates[0].getNotBefore().toString());
                seed = WindowInsetsControllerCompat$1.split();
                certificateDetails.append(WindowInsetsControllerCompat$1.split(4,
                        seed * 2 % seed != 0 ? WindowInsetsControllerCompat$1.split(122, "") : ""))
                        .append(mCertificates[0].getNotAfter().toString());
            }
            inClient.close();

        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException |
                 IllegalBlockSizeException | BadPaddingException | InvalidKeyException | IOException |
                 KeyStoreException | CertificateException | UnrecoverableKeyException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Decrypts a Base64-encoded value with a Base64-encoded key.
     */
    public String decrypt(String encrypt, String key)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, InvalidKeySpecException {
        int seed = AwaitKt$1.substring();
        Cipher cipher = Cipher.getInstance(AwaitKt$1.substring(seed * 5 % seed != 0
                ? AwaitKt$1.substring("", 24) : "", 5));
        seed = AwaitKt$1.substring();
        SecretKeySpec secretKey = new SecretKeySpec(Base64.decode((key), Base64.DEFAULT),
                AwaitKt$1.substring(seed * 5 % seed != 0
                        ? WindowInsetsControllerCompat$1.split(28, "") : "", 3));
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] decrypt = cipher.doFinal(Base64.decode(encrypt, Base64.DEFAULT));
        return new String(decrypt, StandardCharsets.UTF_8);
    }

    private void handleSslPinningError(WebView view, String message){
        int seed = WindowInsetsControllerCompat$1.split();
        String jsScript = WindowInsetsControllerCompat$1.split(108,
                seed * 4 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(29, ""));
        view.evaluateJavascript(jsScript, null);
        if (message != null) {
            mAlertDialogManager.createDialogWithOneBtn(this, getString(R.string.shared_dialogGenericErrorTitle),
                    message,
                    getString(R.string.shared_btn_ok), (dialog, which) -> {
                        dialog.dismiss();                        // Close Dialog
                    }, DynatraceEventConstants.WEBVIEW_SSL_ERROR);
        } else {
            mAlertDialogManager.createDialogWithOneBtn(this, getString(R.string.shared_dialogGenericErrorTitle),
                    mPromptSubstitution.getSubstitutedString(getString(R.string.shared_errSystemGeneral)),
                    getString(R.string.shared_btn_ok), (dialog, which) -> {
                        dialog.dismiss();                        // Close Dialog
                    }, DynatraceEventConstants.WEBVIEW_SSL_ERROR);
        }
    }

}
