package com.beltera.mcs.spendinsights.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Adapter;
import android.widget.AdapterView;
import androidx.core.app.ActivityCompat;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.AccountCardRow;
import com.beltera.mcs.AppRatingPromptHandler;
import com.beltera.mcs.CreditScoreListener;
import com.beltera.mcs.GooglePayTokenManager;
import com.beltera.mcs.ItemListAdapter.ListItem;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.OperationCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.RefreshListener;
import com.beltera.mcs.ResultCallback2;
import com.beltera.mcs.SpendInsightsCallback;
import com.beltera.mcs.SpendInsightsListener;
import com.beltera.mcs.WorkflowCallback;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.AccountDetailActivity;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * This class represents the landing screen.
 */
public class LandingScreenActivity extends BaseActivity2 implements View.OnClickListener, OperationCallback, ResultCallback2,
        AdapterView.OnItemClickListener, RefreshListener, SpendInsightsCallback, SpendInsightsListener, CreditScoreListener,
        WorkflowCallback, ClickToCallManager.ClickToCallListener {
    ArrayList<ListItem> cardItems;
    private String cardNumber = "";
    private ArrayList<String> categories;
    private boolean isFirstLoad = true;
    private ShimmerFrameLayout loadingShimmer;
    private GooglePayTokenManager networkUtils;
    private BroadcastReceiver refreshReceiver;
    private View emptyStateView;
    private boolean hasLoaded = false;
    private View emptyStateView2;
    private String cardId;
    private String cardAlias;
    private boolean cardsCollapsed = false;
    private String pendingName;
    protected boolean isRefreshing = false;
    private boolean isScreenActive = false;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityLock = null;
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onError() {
        super.onError();
        loadingShimmer.stopShimmer();
        loadingShimmer.setVisibility(View.GONE);
        isFirstLoad = false;
        isRefreshing = false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View item, int pos, long id) {
        if(item != null)  logger.log(XorStringDecoder.decode("", 9), XorStringDecoder.decode("", 3) + item.getTag());

        // Transaction rows open the transaction detail screen
        if (item != null && item.getTag() != null && item.getTag().equals(getString(R.string.PARAM_2))) {
            Intent transnDetailIntent = new Intent(LandingScreenActivity.this, TransactionDetailActivity.class);
            Adapter listAdapter = adapter.getAdapter();
            OndotTransaction ondotTransaction = (OndotTransaction) listAdapter.getItem(pos);
            transnDetailIntent.putExtra(XorStringDecoder.decode("", 833), categories);
            transnDetailIntent.putExtra(XorStringDecoder.decode("", 44), true);
            transnDetailIntent.putExtra(XorStringDecoder.decode("", 1155), true);
            transnDetailIntent.putExtra(XorStringDecoder.decode("", 2501), ondotTransaction.getTransactionId());
            transnDetailIntent.putExtra(XorStringDecoder.decode("", 4), ondotTransaction.getTransDate());
            transnDetailIntent.putExtra(XorStringDecoder.decode("", 143), XorStringDecoder.decode("", 795));
            startActivity(transnDetailIntent);
            return;

        } else if (item != null && item.getTag() != null && item.getTag().toString().equals(getString(R.string.PARAM_4))) {
            logger.log(XorStringDecoder.decode("", -67), XorStringDecoder.decode("", -20) + item.getTag());
            DigitalWalletModel model = (DigitalWalletModel) adapter.getAdapter().getItem(pos);
            if (model.isCardCanAddToPush()) showCardDetails(model);
            return;
        }

        // Card and account rows
        ListItem listItem = null;
        if (cardItems != null) {
            listItem = (ListItem) adapter.getAdapter().getItem(pos);
        }
        if (listItem == null || listItem.isInteractive()) {
            return;
        }

        if (listItem.hasDetail()) {
            // Card row opens the card detail screen
            Intent cardIntent = null;
            OndotCard ondotCard = ((AccountCardRow) listItem).getCard();
            cardIntent = new Intent(getApplicationContext(), CardDetailFragmentActivity.class);
            cardIntent.putExtra(XorStringDecoder.decode("", 4), collectCardIds());
            cardIntent.putExtra(XorStringDecoder.decode("", 63),
                    FeatureFlagStore.getInstance(LandingScreenActivity.this).isFeatureEnabled(XorStringDecoder.decode("", 112)));
            cardIntent.putExtra(XorStringDecoder.decode("", 437), ondotCard.getcardId());
            getMenuHelper().launchForResult(cardIntent, 1001, this);
        } else {
            // Account row opens the account detail screen
            Intent accounttransnDetailIntent = null;
            OndotAccount account = ((AccountCardRow) listItem).getAccount();
            accounttransnDetailIntent = new Intent(getApplicationContext(), AccountDetailActivity.class);
            accounttransnDetailIntent.putExtra(XorStringDecoder.decode("", 23), account.getAccountReferenceId());
            accounttransnDetailIntent.putExtra(XorStringDecoder.decode("", 104), collectAccountIds());
            startActivity(accounttransnDetailIntent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (networkUtils != null) {
            networkUtils.unregisterListener();
        }
        isRefreshing = false;
        isScreenActive = false;
        cancelPendingRequests();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                if (OnDotAppUtils.isAccessibilityEnabled(getApplicationContext())) {
                    titleText2.requestFocus();
                    titleText2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
        };
        Executors.newSingleThreadScheduledExecutor().schedule(r, 1000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pendingName = data.getStringExtra(XorStringDecoder.decode("", -87));
            }
        } else if (requestCode == 102) {
            String title;
            String message;
            if (resultCode == Activity.RESULT_OK) {
                title = MessageCatalog.lookupText(getApplicationContext(), cardId, cardAlias);
                message = String.format(getResources().getString(
                        R.string.app_text_card__is_set_as_default),
                        title, cardNumber.substring(cardNumber.length() - 4));
            } else {
                message = getResources().getString(R.string.app_text_card__could_not_set_as_default);
            }
            OnDotDialogUtils.showDialog(LandingScreenActivity.this, new NoOpListener() {
                @Override
                public void onStart() {
                    if (resultCode == Activity.RESULT_OK) {
                        AppRatingPromptHandler.getInstance(LandingScreenActivity.this)
                                .promptForEvent(AppRatingPromptEvent.DEFAULT_CARD_SET, true);
                    }
                }
            }, getString(R.string.app_appName_value), message, getString(R.string.app_global_ok_text), null, null);
        } else if (OndotConstants.isRefreshNeeded()){
            OndotConstants.setRefreshNeeded(false);
            checkNotificationPermission(true, true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ClickToCallManager.getInstance().onGranted();
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        XorStringDecoder.decode("", 3))) {
                    ClickToCallManager.getInstance().onDenied();
                } else {
                    ClickToCallManager.getInstance().onRationale();
                }
            }
        }
    }

}
