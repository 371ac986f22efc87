package com.beltera.mcs.spendinsights.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.core.app.ActivityCompat;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.SpendInsightsCallback;
import com.beltera.mcs.AppIdentity;
import com.beltera.mcs.ResultCallback2;
import com.beltera.mcs.CarouselController;
import com.beltera.mcs.RefreshListener;
import com.beltera.mcs.SpendInsightsListener;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.DeepLinkRouter;
import com.beltera.mcs.SessionManager2;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.TransactionLoaderCallbacks;
import com.beltera.mcs.WorkflowCallback;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.PasscodeActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.GooglePayTokenManager;
import com.beltera.mcs.CreditScoreListener;
import com.beltera.mcs.DigitalWalletAdapter;
import com.beltera.mcs.OperationCallback;
import com.beltera.mcs.sdk.internal.CardAppTracker;
import java.util.Map;

public class LandingScreenActivity extends BaseActivity2 implements View.OnClickListener, OperationCallback, ResultCallback2, AdapterView.OnItemClickListener, RefreshListener, SpendInsightsCallback, SpendInsightsListener, CreditScoreListener, WorkflowCallback, ClickToCallManager.ClickToCallListener {


    private RelativeLayout container;
    private TransactionLoaderCallbacks cardController;
    private long lastActivityTime = 0;
    private boolean walletsInitialized = false;
    private GooglePayTokenManager networkUtils;

    private DigitalWalletAdapter walletAdapter;
    private ListView cardListView;

    @Override
    public void onResponse(Map<String, Object> responseObject) {

        dismissDcsDialog();
        Map<String, Object> data = extractNestedMap(responseObject);
        int statusCode = getIntValue(data);
        String navUrl = "";
        String responseType = encodeParams(responseObject);
        if (responseType.equalsIgnoreCase(XorStringDecoder.decodeString("", 65))) {

            requestStartupCheck(false);

        } else if (responseType.equalsIgnoreCase(XorStringDecoder.decodeString("", 6)) || responseType.equalsIgnoreCase(XorStringDecoder.decodeString("", -49))) {
            // these response types need no navigation
        } else if (data != null && statusCode != 0) {
            try {
                if (data.containsKey(XorStringDecoder.decodeString("", 5)) && data.get(XorStringDecoder.decodeString("", 495)) != null && data.get(XorStringDecoder.decodeString("", -1)).toString().length() > 0) {
                    navUrl = data.get(XorStringDecoder.decodeString("", 81)).toString();
                } else if (data.containsKey(XorStringDecoder.decodeString("", 112)) && data.get(XorStringDecoder.decodeString("", 77)) != null) {
                    navUrl = MessageCatalog.getInstance().getFormattedText(getApplicationContext(), data.get(XorStringDecoder.decodeString("", 59)).toString(), null);
                    if (data.containsKey(XorStringDecoder.decodeString("", -22))) {
                        if (navUrl.contains(XorStringDecoder.decodeString("", 22))) {
                            navUrl = MessageCatalog.fillTemplate(navUrl, data.get(XorStringDecoder.decodeString("", -29)));
                        }
                    }
                }
            } catch (ClassCastException ex) {
                logger.log(XorStringDecoder.decodeString("", 130), XorStringDecoder.decodeString("", 2079) + ex);
            }
            if (navUrl.length() > 0) {
                openPage(navUrl, false);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        drawerEnabled = true;
        logger.log(XorStringDecoder.decodeString("", 1), XorStringDecoder.decodeString("", 66));
        if (!AppIdentity.getId(LandingScreenActivity.this).equalsIgnoreCase("")) {
            setupLayout();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logger.log(XorStringDecoder.decodeString("", 68), XorStringDecoder.decodeString("", 5));
        if (cardController != null && !cardController.isLoading()) {
            cardController.restartLoader(102);
        }


        if (walletsInitialized) {
            if (networkUtils != null) {
                networkUtils.registerListener();
                displayWallets(walletAdapter.getItems());
            }
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null && getIntent().getExtras().containsKey(XorStringDecoder.decodeString("", 27))) {
            if (getIntent().getIntExtra(XorStringDecoder.decodeString("", 2537), -1) == 1) {
                boolean flagAbsent = !getIntent().getBooleanExtra(XorStringDecoder.decodeString("", 41), false);
                if (OnDotAppUtils.isCardListEnabled()) {
                    CardAppTracker.getInstance().refresh();
                    showCardList();
                } else {

                    showLanding(getIntent().getBooleanExtra(XorStringDecoder.decodeString("", 4), false), flagAbsent,
                            getIntent().getStringExtra(XorStringDecoder.decodeString("", 92)), getIntent().getStringExtra(XorStringDecoder.decodeString("", 5)));
                }

            }
            CarouselController.getInstance().loadCards(this, null);
            return;
        }

        if (getIntent().hasExtra(XorStringDecoder.decodeString("", 83))) {
            if (getIntent().getExtras().getInt(XorStringDecoder.decodeString("", 4)) == 500) {

                PushNavHander.getSharedInstance(LandingScreenActivity.this).resetValues();
                PushNavHander.getSharedInstance(LandingScreenActivity.this).setNavigatingViaPush(true);

                if (getIntent().hasExtra(XorStringDecoder.decodeString("", 5))) {
                    if (getIntent().getStringExtra(XorStringDecoder.decodeString("", 2021)).length() > 0) {
                        PushNavHander.getSharedInstance(LandingScreenActivity.this).setKey(getIntent().getStringExtra(XorStringDecoder.decodeString("", 171)));

                        if (getIntent().hasExtra(XorStringDecoder.decodeString("", 1239))) {
                            if (getIntent().getStringExtra(XorStringDecoder.decodeString("", 2451)).length() > 0) {
                                PushNavHander.getSharedInstance(LandingScreenActivity.this).setId(getIntent().getStringExtra(XorStringDecoder.decodeString("", 22)));
                            }
                        }
                    }
                }

                if (PushNavHander.getSharedInstance(LandingScreenActivity.this).isPasscodeScreenOpened()) {
                    Intent intent = new Intent(getApplicationContext(), PasscodeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra(XorStringDecoder.decodeString("", 1519), 0);
                    getMenuHelper().launch(intent, 1007, this);

                }

                CarouselController.getInstance().loadCards(this, null);
                return;
            }
        }

        if (SessionManager2.getInstance().hasPending()) {
            DeepLinkRouter.handleDeepLink(this, SessionManager2.getInstance().getPending());
            SessionManager2.getInstance().clearPending(this);
        } else if (PushNavHander.getSharedInstance(this).isLogoutWhileNavigating()) {
            PushNavHander.getSharedInstance(LandingScreenActivity.this).logoutWhileNavigating(false);
            PushNavHander.getSharedInstance(this).showPushPendingActivity(this);
            PushNavHander.getSharedInstance(this).resetValues();
        }

        CarouselController.getInstance().loadCards(this, null);
    }

    @Override
    public void askForPermission() {
        //ask for permission
        ActivityCompat.requestPermissions(this, new String[]{StringDecryptor.decrypt(6, "")}, 1);
    }

    @Override
    public void onDataLoaded() {
        try {
            super.onDataLoaded();
            displayWallets(walletAdapter.getItems());

        } catch (ArrayOutOfBoundsException ex) {

        }
    }

}
