/*
 * Looks up a provider class's manifest authority through the package manager, and returns null
 * when no such provider is registered for this app.
 */
package com.beltera.mcs;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Finds the authority that the manifest gives a content provider.
 */
public class ProviderNameResolver {

    public static String getAuthority(Context context, Class<? extends ContentProvider> provider) {
        try {
            // The ComponentName pairs this app's package with the provider class; flags 0 asks for
            // no extra metadata.
            return context.getPackageManager().getProviderInfo(new ComponentName(context, provider), 0).authority;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
