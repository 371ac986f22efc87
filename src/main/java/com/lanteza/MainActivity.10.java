package com.lanteza;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import androidx.core.view.WindowInsetsControllerCompat$1;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.pridalia.cardhub.R;
import com.pridalia.coremodule.Session;
import com.google.android.gms.security.ProviderInstaller;
import com.google.gson.GsonBuilder;
import com.lanteza.features.contact.Contact;
import com.lanteza.features.contact.ContactsProvider;
import com.lanteza.features.fingerprint.FingerprintContract;
import com.lanteza.features.payrailz.PayrailzWebViewConnect;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.rdc.ImageCaptureCompleteListener;
import com.lanteza.features.rdc.tasks.ImageProcessingTask;
import com.lanteza.utils.BitmapUtils;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.AwaitKt$1;

import okhttp3.OkHttpClient;

public class MainActivity extends Hilt_MainActivity implements ImageCaptureCompleteListener,
                                                               FingerprintContract.View,
                                                               ProviderInstaller.ProviderInstallListener,
                                                               FirebaseContract.View,
                                                               PayrailzWebViewConnect.Listener,
                                                               SharedPreferences.OnSharedPreferenceChangeListener {

    private WebView mMainWebView;
    private Uri mCurrentPhotoPath;

    private ValueCallback mFilePathCallback;

    private boolean retryProviderInstall;

    OkHttpClient mOkHttpClient;

    private PayrailzWebViewConnect mPayrailzWebviewConnect;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Integer.parseInt("") == 0) mPayrailzWebviewConnect.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            retryProviderInstall = true;
        }
        switch (requestCode) {
            case 1200:
            case 1201:
                break;
            case 1000:
                switch (resultCode) {
                    case RESULT_CANCELED:
                        finish();
                        moveTaskToBack(true);
                        break;
                    case RESULT_OK: {
                        Context context = Integer.parseInt("") != 0 ? null : this;
                        String landingUrl = MainApplication.getPageUrl(context.getString(R.string.URL_LANDING));
                        InstrumentationCallbacks.loadUrlCalled(mMainWebView);
                        mMainWebView.loadUrl(landingUrl);
                        break;
                    }
                    default:
                        break;
                }
                return;
            case 2000:
            case 2001:
                switch (resultCode) {
                    case 80: {
                        ImageProcessingTask imageTask = new ImageProcessingTask(this, mOkHttpClient);
                        imageTask.setProcessCompleteListener(this);
                        if (requestCode == 2000) {
                            imageTask.setCameraPreviewRectGrid(MainApplication.rectGrid);
                            if (Integer.parseInt("") == 0) {
                                imageTask.setCameraPreviewSize(MainApplication.sizePreview);
                            }
                            imageTask.setCameraSize(MainApplication.sizeRawImage);
                            if (Integer.parseInt("") == 0) {
                                imageTask.setIsFrontImage(true);
                            }
                            imageTask.execute();
                            Context context = Integer.parseInt("") != 0 ? null : getApplicationContext();
                            int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
                            if (heightPixels < 800) {
                                int fontSizeRate = 150;
                                if (heightPixels < 600) fontSizeRate = 100;
                                if (heightPixels < 400) fontSizeRate = 75;
                                StringBuilder firstScript = new StringBuilder();
                                int firstCheck = WindowInsetsControllerCompat$1.split();
                                firstScript.append(WindowInsetsControllerCompat$1.split(897,
                                        firstCheck * 3 % firstCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(16, "")));
                                firstScript.append(fontSizeRate);
                                int suffixCheck = WindowInsetsControllerCompat$1.split();
                                firstScript.append(WindowInsetsControllerCompat$1.split(155,
                                        suffixCheck * 4 % suffixCheck == 0 ? "" : AwaitKt$1.substring("", 94)));
                                mMainWebView.evaluateJavascript(firstScript.toString(), null);
                                StringBuilder secondScript = new StringBuilder();
                                int secondCheck = WindowInsetsControllerCompat$1.split();
                                secondScript.append(WindowInsetsControllerCompat$1.split(3,
                                        secondCheck * 3 % secondCheck != 0 ? WindowInsetsControllerCompat$1.split(15, "") : ""));
                                secondScript.append(fontSizeRate);
                                int endCheck = WindowInsetsControllerCompat$1.split();
                                secondScript.append(WindowInsetsControllerCompat$1.split(-37,
                                        endCheck * 4 % endCheck != 0 ? AwaitKt$1.substring("", 68) : ""));
                                mMainWebView.evaluateJavascript(secondScript.toString(), null);
                            }
                        } else {
                            imageTask.setCameraPreviewRectGrid(MainApplication.rectGrid);
                            if (Integer.parseInt("") == 0) {
                                imageTask.setCameraPreviewSize(MainApplication.sizePreview);
                            }
                            imageTask.setCameraSize(MainApplication.sizeRawImage);
                            if (Integer.parseInt("") == 0) {
                                imageTask.setIsFrontImage(false);
                            }
                            imageTask.execute();
                        }
                        break;
                    }
                    case 81:
                        if (requestCode == 2000) {
                            int errorKey = Integer.parseInt("") != 0 ? 1 : 4;
                            int errorCheck = WindowInsetsControllerCompat$1.split();
                            mMainWebView.evaluateJavascript(WindowInsetsControllerCompat$1.split(errorKey,
                                    errorCheck * 5 % errorCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(46, "")), null);
                        } else if (requestCode == 2001) {
                            int errorKey = Integer.parseInt("") != 0 ? 1 : 10;
                            int errorCheck = WindowInsetsControllerCompat$1.split();
                            mMainWebView.evaluateJavascript(WindowInsetsControllerCompat$1.split(errorKey,
                                    errorCheck * 5 % errorCheck != 0 ? WindowInsetsControllerCompat$1.split(87, "") : ""), null);
                        }
                        break;
                }
                break;
            case 2004: {
                // Stores the URL returned by the settings screen as the override URL
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
                SharedPreferences.Editor editor = settings.edit();
                int extraCheck = WindowInsetsControllerCompat$1.split();
                String newValue = data.getStringExtra(WindowInsetsControllerCompat$1.split(3,
                        extraCheck * 5 % extraCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(76, "")));
                if (Integer.parseInt("") == 0) {
                    editor.putString(MainApplication.getContext()
                            .getString(com.bristolcountysavings.imobile.R.string.override_url_text), newValue);
                }
                editor.apply();
                finish();
                return;
            }
            case 2002: {
                // Contact picker: the chosen contact is passed to the page as JSON
                if (resultCode == RESULT_OK) {
                    Uri contactUri = data.getData();
                    ContactsProvider provider = Integer.parseInt("") != 0 ? null : new ContactsProvider(mOkHttpClient);
                    Contact contact = provider.GetContact(contactUri);
                    String contactJson = new GsonBuilder().create().toJson(contact);
                    StringBuilder script = new StringBuilder();
                    int prefixCheck = WindowInsetsControllerCompat$1.split();
                    script.append(WindowInsetsControllerCompat$1.split(351,
                            prefixCheck * 5 % prefixCheck != 0 ? AwaitKt$1.substring("", 92) : ""));
                    script.append(contactJson);
                    int suffixCheck = WindowInsetsControllerCompat$1.split();
                    mMainWebView.evaluateJavascript(script.append(WindowInsetsControllerCompat$1.split(51,
                            suffixCheck * 2 % suffixCheck != 0 ? WindowInsetsControllerCompat$1.split(97, "") : "")).toString(), null);
                }
                return;
            }
            case 2003: {
                // File chooser: hands the picked files back to the web view
                Uri[] results = null;
                if (resultCode == RESULT_OK) {
                    Uri takenImageUri = null;
                    if (data != null) {
                        String dataString = data.getDataString();
                        if (dataString != null) {
                            takenImageUri = Uri.parse(dataString);
                        } else {
                            if (data.getClipData() != null) {
                                ClipData clipData = data.getClipData();
                                int count;
                                if (Integer.parseInt("") != 0) {
                                    count = 1;
                                }
                                else {
                                    count = clipData.getItemCount();
                                }
                                results = new Uri[count];

                                for (int i = 0; i < count; i++) {
                                    results[i] = data.getClipData().getItemAt(i).getUri();
                                }
                            } else if (mCurrentPhotoPath != null) {
                                takenImageUri = BitmapUtils.getThumbnail(MainApplication.getContext(), null, mCurrentPhotoPath);
                            }
                        }
                    } else if (mCurrentPhotoPath != null) {
                        takenImageUri = BitmapUtils.getThumbnail(MainApplication.getContext(), null, mCurrentPhotoPath);
                    }

                    if (takenImageUri != null) {
                        results = new Uri[]{takenImageUri};
                    }
                }
                mFilePathCallback.onReceiveValue(results);
                mFilePathCallback = null;
                return;
            }
            case 2201:
            case 2202: {
                StringBuilder message = Integer.parseInt("") != 0 ? null : new StringBuilder();
                int messageCheck = Integer.parseInt("") != 0 ? 1 : WindowInsetsControllerCompat$1.split();
                String messagePrefix = WindowInsetsControllerCompat$1.split(45,
                        messageCheck * 4 % messageCheck != 0 ? WindowInsetsControllerCompat$1.split(78, "") : "");
                if (Integer.parseInt("") == 0) {
                    message.append(messagePrefix);
                    message.append(data);
                }
                message.toString();
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras == null) {
                        int emptyCheck = WindowInsetsControllerCompat$1.split();
                        throw new RuntimeException(WindowInsetsControllerCompat$1.split(70,
                                emptyCheck * 2 % emptyCheck != 0 ? AwaitKt$1.substring("", 64) : ""));
                    }

                    int keyCheck = WindowInsetsControllerCompat$1.split();
                    String hasNextKey = extras.getString(WindowInsetsControllerCompat$1.split(3111,
                            keyCheck * 4 % keyCheck != 0 ? WindowInsetsControllerCompat$1.split(71, "") : ""));
                    if (hasNextKey == null) {
                        int missingCheck = WindowInsetsControllerCompat$1.split();
                        throw new RuntimeException(WindowInsetsControllerCompat$1.split(6,
                                missingCheck * 2 % missingCheck == 0 ? "" : AwaitKt$1.substring("", 105)));
                    }

                    StringBuilder sideMessage = new StringBuilder();
                    int sideCheck = WindowInsetsControllerCompat$1.split();
                    sideMessage.append(WindowInsetsControllerCompat$1.split(3,
                            sideCheck * 3 % sideCheck != 0 ? AwaitKt$1.substring("", 64) : "")).append(hasNextKey);

                    int side = -1;
                    int hash = hasNextKey.hashCode();
                    if (hash == -1814410959) {
                        int matchCheck = WindowInsetsControllerCompat$1.split();
                        if (hasNextKey.equals(WindowInsetsControllerCompat$1.split(795,
                                matchCheck * 5 % matchCheck == 0 ? "" : AwaitKt$1.substring("", 62)))) {
                            side = 2;
                        }
                    } else if (hash == -1378302198) {
                        int matchCheck = WindowInsetsControllerCompat$1.split();
                        if (hasNextKey.equals(WindowInsetsControllerCompat$1.split(351,
                                matchCheck * 4 % matchCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(52, "")))) {
                            side = 1;
                        }
                    } else if (hash == -496385448) {
                        int matchCheck = WindowInsetsControllerCompat$1.split();
                        if (hasNextKey.equals(WindowInsetsControllerCompat$1.split(63,
                                matchCheck * 2 % matchCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(41, "")))) {
                            side = 0;
                        }
                    }

                    if (side != 0 && side != 1) {
                        if (side != 2) {
                            return;
                        }
                        if (requestCode == 2201) {
                            int scriptCheck = WindowInsetsControllerCompat$1.split();
                            mMainWebView.evaluateJavascript(WindowInsetsControllerCompat$1.split(6,
                                    scriptCheck * 4 % scriptCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(30, "")), null);
                            return;
                        }
                        int scriptCheck = WindowInsetsControllerCompat$1.split();
                        mMainWebView.evaluateJavascript(WindowInsetsControllerCompat$1.split(41,
                                scriptCheck * 3 % scriptCheck != 0 ? WindowInsetsControllerCompat$1.split(40, "") : ""), null);
                        return;
                    }

                    //We have to upload the images
                    uploadMisnapImages(data, requestCode);

                    int listCheck = WindowInsetsControllerCompat$1.split();
                    List<String> allErrors = extras.getStringArrayList(WindowInsetsControllerCompat$1.split(1525,
                            listCheck * 2 % listCheck != 0 ? AwaitKt$1.substring("", 6) : ""));
                    if (allErrors != null && !allErrors.isEmpty()) {
                        for (String val : allErrors) {
                            StringBuilder errors = new StringBuilder();
                            int errorCheck = WindowInsetsControllerCompat$1.split();
                            String errorPrefix = WindowInsetsControllerCompat$1.split(6,
                                    errorCheck * 2 % errorCheck != 0 ? AwaitKt$1.substring("", 93) : "");
                            errors.append(errorPrefix);
                            errors.append(val);
                            errors.toString();
                        }
                    }
                    return;
                }
                int logCheck = WindowInsetsControllerCompat$1.split();
                WindowInsetsControllerCompat$1.split(15,
                        logCheck * 5 % logCheck != 0 ? WindowInsetsControllerCompat$1.split(59, "") : "");
                return;
            }
            case 2005:
                if (!Session.Companion.isAuthenticated()) {
                    toggleNativePageVisibility(true);
                }
                return;
            default:
                return;
        }

        // Image data returned in the extras is Base64-encoded and handed to onImageCaptureComplete
        if (data != null && data.getExtras() != null) {
            BaseBundle extras = data.getExtras();
            int extraKey = Integer.parseInt("") != 0 ? 1 : 15;
            int extraCheck = WindowInsetsControllerCompat$1.split();
            if (extras.containsKey(WindowInsetsControllerCompat$1.split(extraKey,
                    extraCheck * 5 % extraCheck != 0 ? AwaitKt$1.substring("", 73) : ""))) {
                Context applicationContext = getApplicationContext();
                int heightPixels = (Integer.parseInt("") != 0 ? null
                        : applicationContext.getResources().getDisplayMetrics()).heightPixels;
                if (heightPixels < 800) {
                    int fontSizeRate = 150;
                    if (heightPixels < 600) fontSizeRate = 100;
                    if (heightPixels < 400) fontSizeRate = 75;
                    StringBuilder firstScript = new StringBuilder();
                    int firstCheck = WindowInsetsControllerCompat$1.split();
                    firstScript.append(WindowInsetsControllerCompat$1.split(6,
                            firstCheck * 4 % firstCheck == 0 ? "" : AwaitKt$1.substring("", 7)));
                    firstScript.append(fontSizeRate);
                    int suffixCheck = WindowInsetsControllerCompat$1.split();
                    firstScript.append(WindowInsetsControllerCompat$1.split(2907,
                            suffixCheck * 4 % suffixCheck != 0 ? WindowInsetsControllerCompat$1.split(70, "") : ""));
                    mMainWebView.evaluateJavascript(firstScript.toString(), null);
                    StringBuilder secondScript = new StringBuilder();
                    int secondCheck = WindowInsetsControllerCompat$1.split();
                    secondScript.append(WindowInsetsControllerCompat$1.split(79,
                            secondCheck * 3 % secondCheck == 0 ? "" : AwaitKt$1.substring("", 47)));
                    secondScript.append(fontSizeRate);
                    int endCheck = WindowInsetsControllerCompat$1.split();
                    secondScript.append(WindowInsetsControllerCompat$1.split(-39,
                            endCheck * 4 % endCheck != 0 ? AwaitKt$1.substring("", 23) : ""));
                    mMainWebView.evaluateJavascript(secondScript.toString(), null);
                }

                StringBuilder encoded = new StringBuilder();
                int prefixCheck = WindowInsetsControllerCompat$1.split();
                encoded.append(WindowInsetsControllerCompat$1.split(6,
                        prefixCheck * 2 % prefixCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(77, "")));
                Bundle imageExtras = data.getExtras();
                int imageCheck = WindowInsetsControllerCompat$1.split();
                String imageKey = WindowInsetsControllerCompat$1.split(14,
                        imageCheck * 4 % imageCheck != 0 ? WindowInsetsControllerCompat$1.split(69, "") : "");
                String encodedImage = Base64.encodeToString(imageExtras.getByteArray(imageKey), Base64.NO_WRAP);
                encoded.append(encodedImage.replace("\n", ""));
                MainApplication.encodeImage = encoded.toString();

                BaseBundle resultExtras = data.getExtras();
                int flagCheck = WindowInsetsControllerCompat$1.split();
                if (resultExtras.getBoolean(WindowInsetsControllerCompat$1.split(-11,
                        flagCheck * 2 % flagCheck != 0 ? AwaitKt$1.substring("", 13) : ""))) {
                    StringBuilder secondEncoded = new StringBuilder();
                    int secondPrefixCheck = WindowInsetsControllerCompat$1.split();
                    secondEncoded.append(WindowInsetsControllerCompat$1.split(-28,
                            secondPrefixCheck * 5 % secondPrefixCheck == 0 ? "" : AwaitKt$1.substring("", 30)));
                    Bundle secondExtras = data.getExtras();
                    int secondImageCheck = WindowInsetsControllerCompat$1.split();
                    String secondImageKey = WindowInsetsControllerCompat$1.split(16,
                            secondImageCheck * 3 % secondImageCheck != 0 ? AwaitKt$1.substring("", 14) : "");
                    String secondEncodedImage = Base64.encodeToString(secondExtras.getByteArray(secondImageKey), Base64.NO_WRAP);
                    MainApplication.encodeImage2nd = secondEncoded.append(secondEncodedImage.replace("\n", "")).toString();
                }

                BaseBundle completeExtras = data.getExtras();
                int completeCheck = WindowInsetsControllerCompat$1.split();
                onImageCaptureComplete(completeExtras.getBoolean(WindowInsetsControllerCompat$1.split(31,
                        completeCheck * 3 % completeCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(76, ""))),
                        new ArrayList<>());
            }
        }
    }
}
