/*
 * Runs after the load timeout and, if no page response has arrived yet, reports a timeout error
 * through that load's callback.
 */
package com.beltera.mcs.views.dynamiclink;

import android.content.Context;

import com.beltera.mcs.R;

class TimeoutRunnable implements Runnable {

    final DynamicLinkLoader2 outer;
    final DynamicLinkLoader2.LoadCallback callback;
    final Context context;

    TimeoutRunnable(DynamicLinkLoader2 dl, DynamicLinkLoader2.LoadCallback callback, Context context) {
        this.outer  = dl;
        this.callback   = callback;
        this.context     = context;
    }

        /**
         * Setting timedOut makes onDataReceived ignore any later page response for this load.
         */
        @Override
        public void run() {
            if (!outer.loaded) {
                outer.timedOut = true;
                callback.setLoading(false);
                callback.onError( context.getString(R.string.app_dynamic_link_webapp_loading_timeout_text));
            }
        }
    }
