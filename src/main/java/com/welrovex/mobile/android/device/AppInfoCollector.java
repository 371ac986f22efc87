/*
 * Records facts about the host application in deviceInfo.values: its label, package name, signing
 * certificates, APK source path, a debuggable indicator and its version code. Each map key is
 * computed just before its put, by passing a shift number and a seed-dependent string to
 * WindowInsetsControllerCompat$1.split. The two package lookups are guarded separately. A failed
 * signature lookup stores null for the signature key, while a failed version lookup leaves the
 * version key absent. getKey produces the collector's own key string in the same way.
 */
package com.welrovex.mobile.android.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.util.Map;

import kotlinx.coroutines.AwaitKt$1;

public class AppInfoCollector implements Collector {

    @Override
    public void collect(Context context, DeviceInfo deviceInfo) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        int labelSeed = WindowInsetsControllerCompat$1.split();
        String labelKey = WindowInsetsControllerCompat$1.split(3,
                labelSeed * 2 % labelSeed != 0 ? AwaitKt$1.substring("", 117) : "");
        // getApplicationLabel returns a CharSequence, so it is converted to String before being
        // stored.
        deviceInfo.values.put(labelKey, context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
        int packageSeed = WindowInsetsControllerCompat$1.split();
        String packageKey = WindowInsetsControllerCompat$1.split(3,
                packageSeed * 2 % packageSeed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(67, ""));
        String packageName = appInfo.packageName;
        Map<String, String> values = deviceInfo.values;
        int state;
        String check;
        if (Integer.parseInt("") != 0) {
            state = 11;
            check = "";
        } else {
            values.put(packageKey, packageName);
            check = "";
            state = 8;
        }
        int left;
        int right;
        if (state != 0) {
            left = -5;
            right = 42;
            check = "";
        } else {
            left = 0;
            right = 0;
        }
        int parsed = Integer.parseInt(check);
        int signatureShift;
        int signatureSeed;
        if (parsed != 0) {
            signatureShift = 1;
            signatureSeed = 1;
        } else {
            // On the branch that sets left to -5 and right to 42, the shift passed for the
            // signature key is -5 - 42 = -47.
            signatureShift = left - right;
            signatureSeed = WindowInsetsControllerCompat$1.split();
        }
        String signatureKey = WindowInsetsControllerCompat$1.split(signatureShift,
                signatureSeed * 4 % signatureSeed == 0 ? ""
                : AwaitKt$1.substring("", 16));
        String appSig = null;
        try {
            // GET_SIGNING_CERTIFICATES fills signingInfo. When signingInfo is null, no signatures
            // are read and appSig ends up as the empty string rather than null.
            SigningInfo signingInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
            Signature[] sigArray = null;
            if (signingInfo != null) {
                // With several signers, the current APK signers are used. With one signer, the
                // certificate history is used instead, which can hold more than one certificate
                // after a key rotation.
                sigArray = signingInfo.hasMultipleSigners() ? signingInfo.getApkContentsSigners() : signingInfo.getSigningCertificateHistory();
            }
            appSig = "";
            if (sigArray != null) {
                String sigSep = "";
                for (Signature sig : sigArray) {
                    // Each certificate contributes its hashCode as decimal text, preceded by
                    // sigSep. sigSep is empty on the first pass, so two signatures give the first
                    // hash, then the separator, then the second hash.
                    StringBuilder builder = new StringBuilder().append(appSig).append(sigSep);
                    int hashCode = sig.hashCode();
                    String sigCheck;
                    int sigState;
                    if (Integer.parseInt("") != 0) {
                        sigCheck = "";
                        sigState = 8;
                        appSig = null;
                    } else {
                        appSig = builder.append(hashCode).toString();
                        sigState = 2;
                        sigCheck = "";
                    }
                    int separatorShift;
                    if (sigState != 0) {
                        separatorShift = 90;
                        sigCheck = "";
                    } else {
                        separatorShift = 1;
                    }
                    int separatorSeed;
                    int separatorDivisor;
                    int separatorFactor;
                    if (Integer.parseInt(sigCheck) != 0) {
                        separatorSeed = 1;
                        separatorDivisor = 1;
                        separatorFactor = 1;
                    } else {
                        separatorSeed = WindowInsetsControllerCompat$1.split();
                        separatorFactor = 2;
                        separatorDivisor = separatorSeed;
                    }
                    // The separator is recomputed at the end of each pass, so it only takes effect
                    // from the second signature on.
                    sigSep = WindowInsetsControllerCompat$1.split(separatorShift,
                            separatorSeed * separatorFactor % separatorDivisor == 0 ? "" : AwaitKt$1.substring("", 5));
                }
            }
        } catch (PackageManager.NameNotFoundException ignore) {
            // If the package cannot be found, null is stored for the signature key instead of a
            // string.
            appSig = null;
        }
        deviceInfo.values.put(signatureKey, appSig);
        int sourceDirSeed = WindowInsetsControllerCompat$1.split();
        String sourceDirKey = WindowInsetsControllerCompat$1.split(-38,
                sourceDirSeed * 4 % sourceDirSeed == 0 ? ""
                : AwaitKt$1.substring("", 95));
        deviceInfo.values.put(sourceDirKey, appInfo.sourceDir);
        // FLAG_DEBUGGABLE is tested as a bit in the flags mask, and any nonzero result means the
        // app is marked debuggable.
        boolean isDebuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        String debuggableKey;
        // The flag decides which key is written: shift 22 when the app is debuggable, 15
        // otherwise.
        if (isDebuggable) {
            int debuggableSeed = WindowInsetsControllerCompat$1.split();
            debuggableKey = WindowInsetsControllerCompat$1.split(22,
                    debuggableSeed * 5 % debuggableSeed == 0 ? "" : AwaitKt$1.substring("", 86));
        } else {
            int debuggableSeed = WindowInsetsControllerCompat$1.split();
            debuggableKey = WindowInsetsControllerCompat$1.split(15,
                    debuggableSeed * 5 % debuggableSeed == 0 ? "" : AwaitKt$1.substring("", 106));
        }
        deviceInfo.values.put(debuggableKey, isDebuggable ? "" : "");
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(appInfo.packageName, 0);
            // getLongVersionCode combines versionCode with versionCodeMajor into one long, which
            // is stored as decimal text.
            String version = Long.toString(packageInfo.getLongVersionCode());
            int versionSeed = WindowInsetsControllerCompat$1.split();
            String versionKey = WindowInsetsControllerCompat$1.split(171,
                    versionSeed * 4 % versionSeed == 0 ? "" : WindowInsetsControllerCompat$1.split(111, ""));
            deviceInfo.values.put(versionKey, version);
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore
        }
    }

    @Override
    public String getKey() {
        int seed;
        int divisor;
        int shift;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            shift = 1;
        } else {
            seed = WindowInsetsControllerCompat$1.split();
            shift = 102;
            divisor = seed;
        }
        return WindowInsetsControllerCompat$1.split(shift,
                seed * 3 % divisor != 0 ? AwaitKt$1.substring("", 97) : "");
    }
}
