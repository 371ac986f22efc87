/*
 * Bridges a ClosingPageLoader and a ClosingPageListener view for one activity. loadClosingPage
 * starts the load and passes this presenter as the callback, and the loader's response or error is
 * then handed on to the view. Each step catches ClosingPageViewController$Exception and goes no
 * further, so the view is not told when a call throws that type.
 */
package com.beltera.mcs;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.controller.ClosingPageViewController$Exception;
import com.beltera.mcs.dcs.cardissuance.data.model.ClosingPageResponse;

public class ClosingPagePresenter extends ActivityHolder implements ClosingPageCallback {

    private ClosingPageListener view;
    /**
     * Created once in the constructor, so every load from this presenter goes through the same
     * loader.
     */
    private ClosingPageLoader controller;

    public ClosingPagePresenter(Activity activity, ClosingPageListener view) {
        super(activity);
        this.view = view;
        controller = new ClosingPageLoader();
    }

    /**
     * The activity comes from the ActivityHolder superclass, and pageID is passed on unchanged.
     * The result comes back through onClosingPageResponse or onErrorReceived.
     */
    public void loadClosingPage(final int pageID) {
        try{
            controller.loadClosingPage(activity, pageID, this);
        } catch (ClosingPageViewController$Exception e) {
            //ignore
        }
    }

    @Override
    public void onErrorReceived(ErrorType errorType, String userFriendlyErrorMessage) {
        try{
            // The trailing false is passed through to showError as is; what it selects is up to
            // the view.
            view.showError(activity, errorType, userFriendlyErrorMessage, false);
        } catch (ClosingPageViewController$Exception e) {
            //ignore
        }
    }

    @Override
    public void onClosingPageResponse(ClosingPageResponse response) {
        try{
            view.onClosingPageLoaded(response);
        } catch (ClosingPageViewController$Exception e) {
            //ignore
        }
    }
}
