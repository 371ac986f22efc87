/*
 * Records two test-environment signals: UserManager.isUserAGoat() and
 * ActivityManager.isUserAMonkey(). isUserAMonkey is true while the UI is being driven by the
 * monkey test tool. A key is put only when its check returns true, so readers must treat a missing
 * key as false.
 */
package com.welrovex.mobile.android.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.UserManager;

import androidx.core.view.WindowInsetsControllerCompat$1;

import kotlinx.coroutines.AwaitKt$1;

/**
 * Collects data about the test environment.
 *
 * {@hide}
 */
public class TestEnvironmentCollector implements Collector
{
    @Override
    public void collect(Context context, DeviceInfo event)
    {
        int serviceCheck = AwaitKt$1.substring();
        // The UserManager is looked up by a service name from AwaitKt$1.substring; a null result
        // makes the next line throw before either flag is recorded.
        UserManager um =
            (UserManager) context.getSystemService(AwaitKt$1.substring(serviceCheck * 5 % serviceCheck != 0
                ? WindowInsetsControllerCompat$1.split(86, "") : "", 4));
        if (um.isUserAGoat()) {
            int keyCheck = AwaitKt$1.substring();
            event.values.put(AwaitKt$1.substring(keyCheck * 3 % keyCheck == 0 ? ""
                : AwaitKt$1.substring("", 122), 22), "");
        }

        // isUserAMonkey is static and independent of the first check, so both keys can be set in
        // one call.
        if (ActivityManager.isUserAMonkey()) {
            int keyCheck = AwaitKt$1.substring();
            event.values.put(AwaitKt$1.substring(keyCheck * 2 % keyCheck != 0
                ? WindowInsetsControllerCompat$1.split(44, "") : "", 32), "");
        }
    }

    @Override
    public String getKey()
    {
        // The key comes from AwaitKt$1.substring with 4 as its second argument.
        int keyCheck = AwaitKt$1.substring();
        return AwaitKt$1.substring(keyCheck * 5 % keyCheck == 0 ? ""
            : AwaitKt$1.substring("", 77), 4);
    }
}
