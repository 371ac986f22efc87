package com.beltera.mcs;

import android.view.View;

/**
 * A workflow page's screen, as DynamicWorkflowPresenter tells it how the state it submitted went; the screen also
 * takes its buttons' taps.
 */
public interface ActivityCallback extends View.OnClickListener {

    /** The state is on its way: the screen shows that it waits. */
    void showLoading();

    /** The server took the state: the workflow's next page opens. */
    void onPageReady();

    /** The state could not be sent or the server refused it: the screen loads its page again. */
    void onRetry();

    /** No workflow runs any more: the screen leaves. */
    void onBack();
}
