package com.beltera.mcs.spendinsights.view;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.CarouselController;
import com.beltera.mcs.CreditScoreListener;
import com.beltera.mcs.DigitalWalletAdapter;
import com.beltera.mcs.GooglePayTokenManager;
import com.beltera.mcs.ItemListAdapter;
import com.beltera.mcs.ItemListAdapter.ListItem;
import com.beltera.mcs.OperationCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.RefreshListener;
import com.beltera.mcs.ResultCallback2;
import com.beltera.mcs.SpendInsightUtils;
import com.beltera.mcs.SpendInsightsCallback;
import com.beltera.mcs.SpendInsightsListener;
import com.beltera.mcs.TitleHeaderItem;
import com.beltera.mcs.WorkflowCallback;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.AccountCardRow;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.WalletToken;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;
import com.beltera.mcs.spendinsights.model.Insights;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LandingScreenActivity extends BaseActivity2 implements View.OnClickListener, OperationCallback, ResultCallback2, AdapterView.OnItemClickListener, RefreshListener, SpendInsightsCallback, SpendInsightsListener, CreditScoreListener, WorkflowCallback, ClickToCallManager.ClickToCallListener {

    private TextView cardsEmptyLabel;

    private TabLayout tabLayout;
    private FrameLayout container2;

    private CardView card4;

    private GooglePayTokenManager networkUtils;

    private ListView walletListView;

    private long lastActivityTime = 0;

    ArrayList<OndotCard> cards;

    List<ClickToCallModel> clickToCallModels;

    ArrayList<OndotAccount> accounts;

    ArrayList<ListItem> cardItems;
    ArrayList<ListItem> accountItems;

    ListAdapter cardAdapter;

    ListAdapter accountAdapter;

    private DigitalWalletAdapter walletAdapter;

    private boolean refreshPending;
    private boolean flag1;
    private boolean flag3;
    private boolean firstLaunchFlag;
    private boolean flag7;
    //retry counter
    private int provisionRetryCount;

    private ListView cardListView;

    private ListView accountListView;

    private TextView label3;

    private TextView label6;
    private TextView label7;

    private CardView card2;

    private CardView accountSection;

    private TextView accountsHeaderText;
    private String pendingName;

    private void bindInsight(MonthlyInsight monthlyInsight) {
        if (monthlyInsight != null) {
            if (monthlyInsight.getInsights() != null) {
                label7.setText(SpendInsightUtils.formatAmountText(OnDotAppUtils.formatCurrency(this, (double) monthlyInsight.getInsights().getTotalSpend(), getDisplayCurrency())));
                // Content is dimmed to 0.3 when total spend is zero or less, and also when no
                // insight exists.
                if (monthlyInsight.getInsights().getTotalSpend() > 0.0) {
                    setContentAlpha(1.0f);
                } else {
                    setContentAlpha(0.3f);
                }
            }
            // The month label is set even when the insight has no totals.
            label6.setText(new StringBuilder().append(monthlyInsight.getMonth()).append(" ").append(monthlyInsight.getYear()).toString());
        } else {
            // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 (January is 1) for the
            // current month label.
            label6.setText(new StringBuilder().append(SpendInsightUtils.getMonthName(Calendar.getInstance().get(Calendar.MONTH) + 1)).append(" ").append(Calendar.getInstance().get(Calendar.YEAR)).toString());
            setContentAlpha(0.3f);
        }
    }

    public void showErrorMessages(List<String> errorMessages, String error_message_type) {
        try {
            for (int i = 0; i < errorMessages.size(); i++) {
                // Each message gets its own dialog and a listener that carries its index and the
                // message type.
                ErrorDialogListener listener = new ErrorDialogListener(this, errorMessages, i, error_message_type);
                OnDotDialogUtils.showAlertDialog(this, this.getString(R.string.app_appName_value), errorMessages.get(i), listener);
            }
        } catch (ArrayOutOfBoundsException e) {
        }
    }

    private void updateWalletTokens(boolean isCallSucceeded, Exception error, List<WalletToken> tokens, List<DigitalWalletModel> digitalWalletModels) {
        boolean cardCanAddToPush;
        if(isCallSucceeded && tokens != null && digitalWalletModels != null) {
            for (int i = 0; i < digitalWalletModels.size(); i++) {
                DigitalWalletModel popModel = digitalWalletModels.get(i);
                String cardId = popModel.getCrdNo();

                String lastFourDigits = GooglePayTokenManager.lastFourDigits(cardId);
                // Models are matched to tokens by the last four digits of the card number.
                WalletToken walletToken = GooglePayTokenManager.removeTokenByLastFour(tokens, lastFourDigits);

                // A card with no matching token stays addable.
                cardCanAddToPush = true;
                if (walletToken != null) {


                    // Only token state 1 keeps the card addable. Any other state marks it as
                    // already provisioned.
                    if (walletToken.getTokenState() == 1) {
                        cardCanAddToPush = true;
                    } else {
                        cardCanAddToPush = false;
                    }

                    if (!cardCanAddToPush) {
                        if (!walletToken.isDefaultToken()) {
                            // The pending token is selected once, and only if it is non-default
                            // and its issuer token id equals pendingName. Clearing pendingName
                            // then prevents a repeat selection.
                            if(TextUtils.equals(pendingName, walletToken.getIssuerTokenId())) {
                                networkUtils.selectToken(pendingName, walletToken.getTokenServiceProvider(), this);
                                pendingName = null;
                            }
                        }
                    }
                }
                popModel.setCardCanAddToPush(cardCanAddToPush);
                CarouselController.getInstance().updateCardProvisioning(cardCanAddToPush, cardId);
            }
            walletAdapter.setItems(digitalWalletModels);
        }
            // The wallet section is rebound when there are no models, when it is hidden, or when
            // the adapter's selected index differs from the model count. Otherwise the adapter is
            // only notified. The selected index records the size of the last bound list, and this
            // step runs even when the call failed.
            if (digitalWalletModels == null || card4.getVisibility() != View.VISIBLE || walletAdapter.getSelectedIndex() != digitalWalletModels.size()) {
                card4.setVisibility(View.VISIBLE);
                bindListWithLabel(walletListView, label3);

                if (digitalWalletModels != null) {
                    walletAdapter.setSelectedIndex(digitalWalletModels.size());
                }
            } else {
                walletAdapter.notifyDataSetChanged();
            }
    }

    /**
     * The parameter order is accounts first, then cards. Each flag rebuilds only its own list.
     */
    private void refreshLists(boolean accounts, boolean cards) {
        // While paused the call does nothing and is not remembered, and refreshPending stays
        // unchanged.
        if (!isPaused) {
            if (cards || accounts) {
                this.refreshPending = true;
            }
            if (cards) {
                if (this.cardItems == null) {
                    this.cardItems = new ArrayList();
                }
                this.cardItems.clear();
                if (this.cards != null && !this.cards.isEmpty()) {
                    ArrayList cardAccountIds = new ArrayList();
                    Iterator it = this.cards.iterator();
                    while(it.hasNext()){
                        OndotCard card = (OndotCard)it.next();
                        cardAccountIds.add(card.getcardId());
                        AccountCardRow accountCardRow = new AccountCardRow(this, true, clickToCallModels, this);
                        accountCardRow.setCard(card);
                        this.cardItems.add(accountCardRow);
                    }
                    // Adapter and visibility updates are posted to the main looper. They read
                    // cardItems, which has already been filled on the calling thread.
                    new Handler(getMainLooper()).post(() -> {
                        card2.setVisibility(View.VISIBLE);
                        ((ItemListAdapter) cardAdapter).setItems(cardItems);
                        ((ItemListAdapter) cardAdapter).notifyDataSetChanged();
                        bindListWithLabel(cardListView, cardsEmptyLabel);
                    });
                } else {
                    this.card2.setVisibility(View.GONE);
                }
            }
            if (accounts) {
                if (this.accountItems == null) {
                    this.accountItems = new ArrayList();
                }
                this.accountItems.clear();

                // The accounts section appears only for a non-empty list with the feature flag
                // enabled. Its title header row comes before the account rows.
                if (this.accounts != null && !this.accounts.isEmpty() && FeatureFlagStore.getInstance(this).isFeatureEnabled(
                        XorStringDecoder.decodeString("WmipD`d`iiOls~g}`f", -11 - (-47)))) {
                    TitleHeaderItem accountsHeader = new TitleHeaderItem(getString(R.string.app_global_accountsTitle_text), this);
                    this.accountItems.add(accountsHeader);
                    for(OndotAccount account : this.accounts){
                        AccountCardRow accountCardRow = new AccountCardRow(this, false, clickToCallModels, this);
                        accountCardRow.setAccount(account);
                        this.accountItems.add(accountCardRow);
                    }

                    new Handler(getMainLooper()).post(() -> {
                        accountSection.setVisibility(View.VISIBLE);
                        ((ItemListAdapter) accountAdapter).setItems(accountItems);
                        ((ItemListAdapter) accountAdapter).notifyDataSetChanged();
                        bindListWithLabel(accountListView, accountsHeaderText);
                    });
                } else {
                    accountSection.setVisibility(View.GONE);
                }
            }

            // A slow-provisioning retry runs only when no card rows were built on first launch,
            // flag1 and refreshPending are set, and the retry count has not passed the configured
            // limit.
            if(cardItems.isEmpty() && firstLaunchFlag &&
                    provisionRetryCount <= getResources().getInteger(R.integer.app_global_retryCounterOnProvisionFail_value)
                    && flag1 && refreshPending)
            {
                if (getResources().getBoolean(R.bool.app_portfolio_handleSlowProvisioning_enabled)) {
                    ++provisionRetryCount;
                    (new Handler(Looper.getMainLooper())).postDelayed(()-> {
                        // Once the count reaches the limit, clearing firstLaunchFlag stops further
                        // retries. With a limit of 3, retries are scheduled at counts 1, 2 and 3,
                        // and none after that.
                        if (provisionRetryCount >= getResources().getInteger(R.integer.app_global_retryCounterOnProvisionFail_value)) {
                            firstLaunchFlag = false;
                        }
                        // Both flags are cleared, so another retry needs a later refresh to set
                        // them again.
                        flag1 = false;
                        refreshPending = false;
                        // Cards may have arrived during the delay, so the layout is rebuilt only
                        // if the list is still empty.
                        if(cardItems.isEmpty()) {
                            setupLayout();
                        }

                    }, getResources().getInteger(R.integer.app_global_requestDelayOnProvisionFail_value));
                }
            }
        }
    }

    private void onPaymentProfileLoaded(Object response) {
        // The response must be a HashMap. It is parsed into the shared PaymentProfileModel
        // instance before the portfolio opens.
        HashMap responseData = (HashMap)response;
        PaymentProfileModel paymentProfileModel = PaymentProfileModel.getInstance();
        paymentProfileModel.parseResponseDataList(responseData);
        openPaymentPortfolio();
    }

    private void loadMerchantTransactions(MonthlyInsight insight) {
        try {
            if (insight != null && insight.getInsights() != null) {
                ArrayList<Long> merchantTransactionsIds = new ArrayList<>();
                // Transaction ids from every merchant-type insight are gathered, and null entries
                // are skipped. Transactions are loaded even when no ids were found.
                if (insight.getMerchantTypeInsights() != null && !insight.getMerchantTypeInsights().isEmpty()){
                    for (MerchantTypeInsight merchanTypeInsight : insight.getMerchantTypeInsights()){
                        if (merchanTypeInsight != null && merchanTypeInsight.getInsights() != null){
                            for (Long transactionId : merchanTypeInsight.getInsights().getTransactionIds()){
                                merchantTransactionsIds.add(transactionId);
                            }
                        }
                    }
                }
                loadInsightTransactions(insight, merchantTransactionsIds);
            }
        }catch (ArrayOutOfBoundsException e){
        }
    }

}
