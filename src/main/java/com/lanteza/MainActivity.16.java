package com.lanteza;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.fragment.app.FragmentTransaction;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.pridalia.cardhub.R;
import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.events.HideLoadingEvent;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.pridalia.coremodule.ui.PromptSubstitution;
import com.pridalia.coremodule.utils.DynatraceEventConstants;
import com.pridalia.dps.mobile.sdk.bridge.controller.Bridge;
import com.pridalia.dps.mobile.sdk.bridge.model.Zelle;
import com.pridalia.dps.mobile.sdk.bridge.view.BridgeView;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.lanteza.features.authentication.services.events.OnLogout;
import com.lanteza.features.fingerprint.FingerprintContract;
import com.lanteza.features.location.LocationController;
import com.lanteza.features.payrailz.PayrailzWebViewConnect;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.pushnotification.firebase.services.FirebaseService;
import com.lanteza.features.rdc.ImageCaptureCompleteListener;
import com.lanteza.utils.AppStoreUtils;
import com.lanteza.utils.DateFormatUtils;
import com.lanteza.utils.PrefsUtils;
import com.lanteza.utils.RuntimePermissionUtils;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlinx.coroutines.AwaitKt$1;

/**
 * Primary activity for portal app
 */
public class MainActivity extends Hilt_MainActivity implements ImageCaptureCompleteListener, FingerprintContract.View, ProviderInstaller.ProviderInstallListener, FirebaseContract.View, PayrailzWebViewConnect.Listener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Logger tag
     */
    static final String TAG;
    AlertDialogManager mAlertDialogManager;
    AppStoreUtils mAppStoreUtils;
    DateFormatUtils mDateFormatUtils;
    FirebaseContract.Presenter mFirebasePresenter;
    private String mLcURL;
    LocationController mLocationController;
    private WebView mMainWebView;
    PromptSubstitution mPromptSubstitution;
    RuntimePermissionUtils mRuntimePermissionUtils;

    private class PortalWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final Uri mLcURI = Uri.parse(url);
            mLcURL = url.toLowerCase(Locale.US);
            String param = mLcURI.isHierarchical() ? mLcURI.getQueryParameter(AwaitKt$1.substring("", -45)) : "";
            final String path = mLcURI.isHierarchical() ? mLcURI.getPath() : "";
            if (!TextUtils.isEmpty(param)) {
                if (param.equals(AwaitKt$1.substring("", -37))) {
                    openSsoUrl(url);
                    return true;
                }
                if (param.equals(AwaitKt$1.substring("", 123))) {
                    openExternalBrowser(mLcURI);
                    return true;
                }
            }

            if (mLcURL.contains(AwaitKt$1.substring("", 1435))) {
                onReceiveHideLoading(new HideLoadingEvent());
                openExternalBrowser(mLcURI);
                return true;
            }

            if (mLcURL.startsWith(AwaitKt$1.substring("", 107))) {
                try {
                    List<String> safelist = new ArrayList<>();
                    List<String> safelist_pdf = new ArrayList<>();
                    List<String> safelist_okhttp = new ArrayList<>();
                    String ssoliterator = url.replaceFirst(AwaitKt$1.substring("", 14), "");
                    String[] splitliterator = ssoliterator.split("");
                    String ssoUsername = null;
                    String ssoSession = null;
                    if (splitliterator.length < 2) {
                        safelist.addAll(Arrays.asList(url.split("")));
                    } else {
                        safelist.addAll(Arrays.asList(splitliterator[0].split("")));
                        for (int i = 1; i < splitliterator.length; i++) {
                            String[] parts = splitliterator[i].split("");
                            if (parts.length == 2) {
                                String key = parts[0];
                                String value = parts[1];
                                value = URLDecoder.decode(value, AwaitKt$1.substring("", 5));

                                if (key.equals(AwaitKt$1.substring("", 1575))) {
                                    safelist_pdf.addAll(Arrays.asList(url.split("")));
                                } else if (key.equals(AwaitKt$1.substring("", 22))) {
                                    safelist_okhttp.addAll(Arrays.asList(url.split("")));
                                } else if (key.equals(AwaitKt$1.substring("", -29))) {
                                    ssoUsername = value;
                                } else if (key.equals(AwaitKt$1.substring("", 3))) {
                                    ssoSession = value;
                                }
                            }
                        }
                    }
                    Intent intent = new Intent(AwaitKt$1.substring("", 177));
                    intent.setData(Uri.parse(AwaitKt$1.substring("", 134)));
                    intent.putExtra(AwaitKt$1.substring("", -36), safelist.toArray(new String[safelist.size()]));
                    if (safelist_pdf.size() > 0) {
                        intent.putExtra(AwaitKt$1.substring("", -52), safelist_pdf.toArray(new String[safelist_pdf.size()]));
                    }
                    if (safelist_okhttp.size() > 0) {
                        intent.putExtra(AwaitKt$1.substring("", -4), safelist_okhttp.toArray(new String[safelist_okhttp.size()]));
                    }
                    if (ssoUsername != null) {
                        intent.putExtra(AwaitKt$1.substring("", 3), ssoUsername);
                    }
                    if (ssoSession != null) {
                        intent.putExtra(AwaitKt$1.substring("", 171), ssoSession);
                    }
                    view.getContext().startActivity(intent);
                    return true;
                }
                catch (UnsupportedEncodingException uee) {
                    // Undecodable parameter: continue with the remaining URL handlers
                }
            }

            if (mLcURL.contains(AwaitKt$1.substring("", 65))) {
                if (mLcURL.contains(AwaitKt$1.substring("", 529))) {
                    mRuntimePermissionUtils.requestCameraPermission(MainActivity.this, () -> {
                        launchRDC(mLcURI.getQueryParameter(AwaitKt$1.substring("", 36)));
                    });

                    return true;
                }
            }

            if (mLcURL.contains(AwaitKt$1.substring("", 273))) {
                if (mLcURL.contains(AwaitKt$1.substring("", 21))) {
                    mRuntimePermissionUtils.requestLocationPermission(MainActivity.this, () -> mLocationController.startLocationUpdates(MainActivity.this));
                    return true;
                }
            }

            if (mLcURL.contains(AwaitKt$1.substring("", 5))) {
                String parameter = mLcURI.getQueryParameter(AwaitKt$1.substring("", 3));
                if (mLcURL.contains(AwaitKt$1.substring("", 265))) {
                    registerFastBalancesId(parameter);
                } else if (mLcURL.contains(AwaitKt$1.substring("", 741))) {
                    clearFastBalancesId(parameter);
                } else if (mLcURL.contains(AwaitKt$1.substring("", 131))
                        && !loginPageIsVisible()) {
                    getFastBalances(parameter, mMainWebView);
                }
                return true;
            }

            // phone call link type
            if (url.startsWith(AwaitKt$1.substring("", 4))) {
                mRuntimePermissionUtils.requestCallPhonePermission(MainActivity.this, url);
            } else if (mLcURL.contains(AwaitKt$1.substring("", 6))) {
                mRuntimePermissionUtils.requestReadContactsPermission(MainActivity.this);
            } else {
                if (url.startsWith(AwaitKt$1.substring("", 109))) {
                    Intent emailIntent;

                    String emailTo = mLcURI.getQueryParameter("");
                    String emailCC = mLcURI.getQueryParameter(AwaitKt$1.substring("", 232));
                    if (emailCC == null || emailCC.isEmpty()) {
                        emailCC = emailTo;
                    }

                    Intent intent = new Intent(AwaitKt$1.substring("", 101));
                    StringBuilder mailtoStr = new StringBuilder();
                    mailtoStr.append(AwaitKt$1.substring("", 725));
                    mailtoStr.append(emailTo);
                    mailtoStr.append(AwaitKt$1.substring("", 3));
                    mailtoStr.append(emailCC);
                    intent.setData(Uri.parse(mailtoStr.toString()));
                    emailIntent = intent.resolveActivity(getPackageManager()) == null
                            ? new Intent(AwaitKt$1.substring("", 11), mLcURI)
                            : intent;
                    startActivity(emailIntent);

                } else {
                    if (!TextUtils.isEmpty(path) && path.endsWith(AwaitKt$1.substring("", 6))) {
                        Intent fileIntent = new Intent(AwaitKt$1.substring("", 99));
                        fileIntent.setDataAndType(mLcURI, AwaitKt$1.substring("", 4));
                        if (fileIntent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(fileIntent, 2005);
                        } else {
                            // No viewer installed: open the document through the main web view
                            String viewerUrl = AwaitKt$1.substring("", 6) + url;
                            InstrumentationCallbacks.loadUrlCalled(mMainWebView);
                            mMainWebView.loadUrl(viewerUrl);
                        }
                        return true;
                    }

                    if (mLcURL.contains(AwaitKt$1.substring("", 93))) {
                        if (mLcURL.contains(AwaitKt$1.substring("", 855))) {
                            openSsoUrl(url);
                            return true;
                        }
                        if (mLcURL.startsWith(AwaitKt$1.substring("", 4)) && !mLcURL.contains(MainApplication.getSessionUrl().toLowerCase(Locale.US))) {
                            openSsoUrl(url);
                            return true;
                        }
                    }

                    if (mLcURL.contains(AwaitKt$1.substring("", 243))) {
                        if (mLcURL.contains(AwaitKt$1.substring("", -14))
                                && Session.Companion.getShouldEnrollBiometrics()) {
                            enrollFingerprint(Boolean.TRUE);
                        }
                        if (mLcURL.contains(AwaitKt$1.substring("", 5))) {
                            enrollFingerprint(Boolean.FALSE);
                        } else if (mLcURL.contains(AwaitKt$1.substring("", 45))) {
                            storeToken(mLcURL, url);
                        } else if (mLcURL.contains(AwaitKt$1.substring("", 69))) {
                            unenrollFingerprint(mLcURL);
                        }
                        return true;
                    }

                    // feature unavailable: error alert-dialog
                    if (mLcURL.contains(getApplication().getString(R.string.URL_FEATURE_UNAVAILABLE).toLowerCase())
                            && mMainWebView.getVisibility() != View.VISIBLE) {
                        mAlertDialogManager.createDialogWithOneBtn(MainActivity.this, getString(R.string.shared_dialogGenericErrorTitle), mPromptSubstitution.getSubstitutedString(getString(R.string.shared_errSystemGeneral)), DynatraceEventConstants.URL_UNAVAILABLE);
                        onReceiveHideLoading(new HideLoadingEvent());
                    } else {
                        if ((mLcURL.contains(getApplication().getString(R.string.URL_LOG_OFF).toLowerCase())
                                || mLcURL.contains(AwaitKt$1.substring("", 77).toLowerCase()))
                                && mMainWebView.getVisibility() == View.VISIBLE) {
                            if (!isNetworkConnected()) {
                                displayNetworkLostDialog(MainActivity.this);
                            } else {
                                onLogoutComplete(new OnLogout());
                            }
                            return true;
                        }

                        // Zelle link
                        if (mLcURL.contains(getApplication().getString(R.string.URL_ZELLE))) {
                            final Uri destinationURL = Uri.parse(mLcURL);
                            final String ssoSession = destinationURL.getQueryParameter(getApplication().getString(R.string.URL_ZELLE_SSO));
                            final String ssoInstitutionID = destinationURL.getQueryParameter(getApplication().getString(R.string.URL_ZELLE_INST_ID));
                            if (ssoSession != null && ssoInstitutionID != null) {
                                final Map<String, String> contactPermission = new HashMap<>();
                                contactPermission.put(AwaitKt$1.substring("", -29), getApplication().getString(com.bristolcountysavings.imobile.R.string.pdcontact_title));
                                final Map<String, String> cameraPermission = new HashMap<>();
                                cameraPermission.put(AwaitKt$1.substring("", 156), getApplication().getString(com.bristolcountysavings.imobile.R.string.pdcamera_title));
                                final Map<String, Map<String, String>> permissionMessages = new HashMap<>();
                                contactPermission.put(AwaitKt$1.substring("", 5), getApplication().getString(com.bristolcountysavings.imobile.R.string.pdcontact_message));
                                cameraPermission.put(AwaitKt$1.substring("", 765), getApplication().getString(com.bristolcountysavings.imobile.R.string.pdcamera_message));
                                permissionMessages.put(AwaitKt$1.substring("", 45), contactPermission);
                                permissionMessages.put(AwaitKt$1.substring("", 5), cameraPermission);
                                final Zelle params = new Zelle(getString(R.string.app_name), getApplication().getString(R.string.url_zelle_base_url), ssoInstitutionID, AwaitKt$1.substring("", 3), ssoSession, false, null, permissionMessages, null);
                                BridgeView bridgeView = new Bridge(MainActivity.this, params).view();
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(com.bristolcountysavings.imobile.R.id.fragment,
                                        bridgeView, AwaitKt$1.substring("", 30)).commitAllowingStateLoss();
                            }
                            return true;
                        }

                        if (!mLcURL.contains(getApplication().getString(R.string.URL_IN_APP_RATINGS))) {
                            if (mLcURL.contains(getApplication().getString(R.string.URL_CARD_WALLET))) {
                                if (mLcURL.contains(AwaitKt$1.substring("", 181))) {
                                    ContentResolver contentResolver = getApplication().getContentResolver();
                                    String deviceString = Settings.Secure.getString(contentResolver, AwaitKt$1.substring("", 6));
                                    if (!deviceString.isEmpty()) {
                                        mMainWebView.evaluateJavascript(String.format(AwaitKt$1.substring("", -17), deviceString), null);
                                    }
                                } else {
                                    Intent launchWeb = getPackageManager().getLaunchIntentForPackage(getString(com.bristolcountysavings.imobile.R.string.cardvaletsso_packagename));
                                    if (isAppInstalled(getString(com.bristolcountysavings.imobile.R.string.cardvaletsso_packagename)) && launchWeb != null && url.indexOf(getApplication().getString(R.string.URL_CARD_WALLET_PAYLOAD)) > 0) {
                                        int urlPayLoadStart = url.indexOf(getApplication().getString(R.string.URL_CARD_WALLET_PAYLOAD))
                                                + getApplication().getString(R.string.URL_CARD_WALLET_PAYLOAD).length();
                                        launchWeb.putExtra(AwaitKt$1.substring("", 14), url.substring(urlPayLoadStart));
                                        launchWeb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(launchWeb);
                                    } else {
                                        mAlertDialogManager.createDialogWithTwoBtns(MainActivity.this,
                                                getString(com.bristolcountysavings.imobile.R.string.download_app_title),
                                                getString(com.bristolcountysavings.imobile.R.string.download_app_message),
                                                getString(com.bristolcountysavings.imobile.R.string.dialog_download_button),
                                                getString(com.bristolcountysavings.imobile.R.string.dialog_download_later_button),
                                                (dialog, which) -> {
                                                    dialog.dismiss();
                                                    mAppStoreUtils.openGooglePlayStore(getContext(), getString(com.bristolcountysavings.imobile.R.string.cardvaletsso_packagename));
                                                },
                                                (dialog, which) -> dialog.dismiss(),
                                                DynatraceEventConstants.CARD_VALET_DIALOG);
                                    }
                                }
                                return true;
                            }
                            if (mLcURL.contains(getApplication().getString(R.string.URL_PUSH_NOTIFICATION_BASE))) {
                                String firebaseToken = FirebaseService.getFirebaseToken(getApplication(), FirebaseService.tokenType.FIREBASE_REGISTERED);
                                String tokenRegistered = FirebaseService.getFirebaseToken(getApplication(), FirebaseService.tokenType.IBANKING_REGISTERED);
                                if (mLcURL.contains(getApplication().getString(R.string.URL_PUSH_NOTIFICATION_CHECK_REGISTRATION))) {
                                    if (tokenRegistered != null && tokenRegistered.equals(firebaseToken)) {
                                        mFirebasePresenter.firebaseRegistrationCheck(MainApplication.getDeclaredDeviceId());
                                    } else {
                                        showFirebaseRegistrationPrompt();
                                    }
                                    return true;
                                }

                                if (mLcURL.contains(getApplication().getString(R.string.URL_PUSH_NOTIFICATION_REGISTRATION))) {
                                    registerDeviceForPush();

                                } else if (mLcURL.contains(getApplication().getString(R.string.URL_PUSH_NOTIFICATION_UPDATE_ID))
                                        && MainApplication.RUN_TYPE == MainApplication.runType.NEW) {
                                    updatePushDeviceID();
                                }
                                return true;
                            }
                            return false;
                        }

                        if (mLcURL.contains(getApplication().getString(R.string.URL_REMIND_FREQUENCY))) {
                            String remindFrequency = url.substring(mLcURL.indexOf(getApplication().getString(R.string.URL_REMIND_FREQUENCY)) + getApplication().getString(R.string.URL_REMIND_FREQUENCY).length());
                            int frequency = Integer.parseInt(remindFrequency);
                            String preferenceDate = PrefsUtils.getPreferenceSetting(MainActivity.this, getString(com.bristolcountysavings.imobile.R.string.app_rate_cancel_date), "");
                            if (!TextUtils.isEmpty(preferenceDate)) {
                                Date previousDate = mDateFormatUtils.parse(preferenceDate, DateFormatUtils.FULL_DATE_FORMAT);
                                if (previousDate != null) {
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(previousDate);
                                    int year = calendar.get(Calendar.YEAR);
                                    int month = calendar.get(Calendar.MONTH);
                                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                                    // the reminder frequency is counted in months
                                    calendar.set(year, month + frequency, day);
                                    if (calendar.getTime().compareTo(new Date()) > 0) {
                                        return true;
                                    }
                                }
                            }
                        }
                        String appRatedVersion = PrefsUtils.getPreferenceSetting(MainActivity.this, getString(com.bristolcountysavings.imobile.R.string.app_rate_version_rated), "");
                        String currentVersion = getAppVersion();
                        if (!TextUtils.isEmpty(appRatedVersion) && currentVersion.equalsIgnoreCase(appRatedVersion)) {
                            return true;
                        }

                        ReviewManager manager = ReviewManagerFactory.create(MainActivity.this);
                        Task<ReviewInfo> request = manager.requestReviewFlow();
                        request.addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                ReviewInfo reviewInfo = task.getResult();
                                Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
                                flow.addOnCompleteListener(task2 -> {
                                });
                            }
                        });
                    }
                }
            }

            return true;
        }
    }
}
