/*
 * Handles the action of the force-upgrade dialog. When onStart runs, it clears the session through
 * the shared handler. It then sends a broadcast limited to this package, guarded by a permission
 * built from the package name. Next it starts an activity for a URI made of a fixed prefix plus
 * the package name. Finally it finishes the hosting screen if that screen is one of three known
 * activity classes.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.LoginActivity;

/**
 * Built by McsActionResponseHandler.showForceUpgradeDialog, which passes itself and the dialog's
 * context.
 */
class ForceUpgradeListener extends NoOpListener
{
    final McsActionResponseHandler handler;
    final Context context;

    ForceUpgradeListener(McsActionResponseHandler handler, Context context)
    {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onStart()
    {
        this.handler.clearSession(this.context);

        Intent intent = new Intent(StringDecryptor.decrypt(34,""));

        intent.setPackage(this.context.getPackageName());
        // setPackage keeps the broadcast inside this app, and the second argument requires
        // receivers to hold a permission named by the package name plus a fixed suffix.
        this.context.sendBroadcast(intent, this.context.getPackageName() + StringDecryptor.decrypt(5,""));

        Context applicationContext = this.context.getApplicationContext();
        String packageName = applicationContext.getPackageName();
        Intent playStoreTransactionIntent = new Intent(StringDecryptor.decrypt(5,""));
        playStoreTransactionIntent.setData(Uri.parse(StringDecryptor.decrypt(273,"") + packageName));

        this.context.startActivity(playStoreTransactionIntent);

        // Exact class comparison, so subclasses of these activities are not finished, and a
        // context that is not one of them stays open.
        if (context.getClass().equals(LoginActivity.class))
        {
            ((LoginActivity) this.context).finish();
        }

        if (this.context.getClass().equals(LandingScreenActivity.class))
        {
            ((LandingScreenActivity) this.context).finish();
        } else if (this.context.getClass().equals(CardDetailFragmentActivity.class))
        {
            ((CardDetailFragmentActivity) this.context).finish();
        }
    }
}
