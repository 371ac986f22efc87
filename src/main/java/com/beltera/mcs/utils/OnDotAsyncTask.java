package com.beltera.mcs.utils;

import android.os.AsyncTask;

/**
 * The card app's background task: work in doInBackground, result on the main thread.
 */
public abstract class OnDotAsyncTask extends AsyncTask<Object, Object, Object> {
}
