/*
 * Defers one dynamic-link run. The constructor captures every argument that the loader's
 * processLink needs, and onStart replays them unchanged. onRetry and onStop do nothing.
 */
package com.beltera.mcs.views.dynamiclink;

import android.content.Context;

import com.beltera.mcs.CardListener;
import com.beltera.mcs.ConfirmListener2;
import com.beltera.mcs.NoOpListener;

import java.util.Map;

class DynamicLinkTask extends NoOpListener {

    DynamicLinkTask(
            DynamicLinkLoader loader,
            Context context,
            CardListener cardListener,
            ConfirmListener2 confirmListener,
            DynamicLink link,
            String linkUrl,
            Map params,
            boolean flag) {

        this.loader = loader;
        this.context = context;
        this.cardListener = cardListener;
        this.confirmListener = confirmListener;
        this.link = link;
        this.linkUrl = linkUrl;
        this.params = params;
        this.flag = flag;
    }

    /**
     * Passes the captured arguments in constructor order. The fields are final, so every call
     * repeats the same processLink call with the same inputs.
     */
    @Override public void onStart() {
        loader.processLink(context, cardListener, confirmListener, link, linkUrl, params, flag);
    }

    /**
     * A retry triggers no new processLink call; only onStart does.
     */
    @Override public void onRetry() {
    }

    @Override public void onStop() {
    }

    final DynamicLinkLoader loader;
    final Context context;
    final CardListener cardListener;
    final ConfirmListener2 confirmListener;
    final DynamicLink link;
    final String linkUrl;
    final Map params;
    final boolean flag;
}
