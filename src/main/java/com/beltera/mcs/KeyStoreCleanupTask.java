/*
 * Background task that takes the storage helper from the ServiceLocator for the held context and
 * asks it to reset its keys. doInBackground ignores its arguments, calls deleteKeys and returns
 * null. The key-store exceptions caught in deleteKeys, and the exception caught in doInBackground,
 * end the work without reaching the caller.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.keystore.AsyncKeyGeneratorTask$ArrayOutOfBoundsException;
import com.beltera.mcs.utils.OnDotAsyncTask;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/**
 * Async task that runs the storage helper's key reset in the background
 */
public class KeyStoreCleanupTask extends OnDotAsyncTask {

    Context context;

    /**
     * constructor
     */
    public KeyStoreCleanupTask(Context context) {
        this.context= context;
    }

    /**
     * background execution of task
     */
    @Override
    protected Object doInBackground(Object[] strings) {
        try {
            deleteKeys();
        } catch (AsyncKeyGeneratorTask$ArrayOutOfBoundsException e) {
            //do nothing
        }
        return null;
    }

    /**
     * key reset implementation
     */
    private void deleteKeys() {
        try {
            // The helper is fetched once for the null check and again for the call; when no helper
            // is available the reset is skipped.
            if(ServiceLocator.getInstance().getStorageHelper(context)!=null)
            ServiceLocator.getInstance().getStorageHelper(context).resetKeys();
        } catch (KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            //do nothing
        }
    }


}
