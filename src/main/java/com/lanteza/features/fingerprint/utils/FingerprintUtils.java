/*
 * Reports whether the Context yields a system service under a name computed at run time, treating
 * any non-null service object as available.
 */
package com.lanteza.features.fingerprint.utils;

import android.content.Context;

import kotlinx.coroutines.AwaitKt$1;

public class FingerprintUtils {

    private Context mContext;

    public FingerprintUtils(Context context) {
        mContext = context;
    }

    public boolean checkFingerprintService() {
        int seed = AwaitKt$1.substring();
        return mContext.getSystemService(
                AwaitKt$1.substring((seed * 5) % seed == 0 ? "{wq'$036,(3" : AwaitKt$1.substring(
                        "DT|}rTZM{Ld/\u007fHEfc[Ib\\_`cP\\t~oX%\u007f]d)(", 18), 189)) != null;
    }
}
