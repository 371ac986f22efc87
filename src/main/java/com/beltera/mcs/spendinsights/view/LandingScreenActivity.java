/*
 * Drives the signed-in landing screen: card, account, latest-transaction, credit-score and
 * digital-wallet sections, a carousel of tiles, and a spend-insights strip whose three tabs open
 * MySpendActivity. refreshData inflates the layout and reads launch-intent flags, then calls
 * populateViews and bindViews, so the view fields are set only after that sequence. Local data
 * comes back through onResult (callback 0 accounts, 1 cards, 3 click-to-call models) and
 * onStatusReceived (102 transactions), while server replies arrive in onData and onResponse from
 * the request handler kept in activityLock. Boolean fields such as cardsLoaded, insightsLoaded,
 * isFirstLoad and suppressNextOpen carry state between these callbacks, and several methods finish
 * the activity right after starting another screen.
 */
package com.beltera.mcs.spendinsights.view;
import android.content.BroadcastReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.AppIdentity;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.TextDecoder;
import com.beltera.mcs.WalletCallback;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import com.beltera.mcs.CreditScoreController;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.StringParser;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.TransactionActivity;
import android.widget.LinearLayout;
import androidx.core.widget.TextViewCompat;
import com.beltera.mcs.ActionDispatcher;
import com.beltera.mcs.SessionPresenter;
import com.beltera.mcs.BooleanCallback;
import com.beltera.mcs.CarouselController;
import com.beltera.mcs.CreditScoreListener;
import com.beltera.mcs.ItemListAdapter;
import com.beltera.mcs.OperationCallback;
import com.beltera.mcs.RefreshListener;
import com.beltera.mcs.ResultCallback2;
import com.beltera.mcs.SpendInsightsCallback;
import com.beltera.mcs.SpendInsightsListener;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.WorkflowCallback;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.spendinsights.database.InsightsFetchTask;
import com.beltera.mcs.spendinsights.model.SpendInsightResponse;
import com.beltera.mcs.spendinsights.model.SpendInsightsResponseDataList;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.paymentpayoff.PaymentPortfolioActivity;
import java.util.Collections;
import java.util.Comparator;
import android.content.IntentFilter;
import android.os.Bundle;
import com.beltera.mcs.SubscriberParamsKt;
import com.beltera.mcs.DcsFlowPresenter;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceManager;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.RequestHandler;
import com.beltera.mcs.PaymentPayOffPresenter;
import com.beltera.mcs.RequestParamsBuilder;
import com.beltera.mcs.RequestParamsFactory;
import com.beltera.mcs.SessionManager;
import com.beltera.mcs.StringCipher;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.PushActionHandler;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.cards.UnmanagedCardsInfoActivity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.ResultCallback;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Adapter;
import androidx.core.app.ActivityCompat;
import com.beltera.mcs.AccountCardRow;
import com.beltera.mcs.AppRatingPromptHandler;
import com.beltera.mcs.GooglePayTokenManager;
import com.beltera.mcs.ItemListAdapter.ListItem;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.MessagesActivity;
import com.beltera.mcs.views.AccountDetailActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.DeepLinkRouter;
import com.beltera.mcs.TransactionLoaderCallbacks;
import com.beltera.mcs.views.PasscodeActivity;
import com.beltera.mcs.DigitalWalletAdapter;
import com.beltera.mcs.sdk.internal.CardAppTracker;
import androidx.fragment.app.Fragment;
import com.beltera.mcs.AccountCardLoaderCallbacks;
import com.beltera.mcs.TrendPagerAdapter;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.carousel.tiles.CarouselTiles;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import androidx.appcompat.app.AppCompatActivity;
import com.beltera.mcs.ActivityLauncher;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.views.GooglePayActivity;
import com.beltera.mcs.views.UserRegistrationActivity;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.TransactionListAdapter;
import com.beltera.mcs.SpendInsightUtils;
import com.beltera.mcs.TitleHeaderItem;
import com.beltera.mcs.model.WalletToken;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.spendinsights.model.Insights;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import java.util.Calendar;
import java.util.Iterator;
import android.content.ContentResolver;
import com.beltera.mcs.CardTileHelper;
import com.beltera.mcs.JsonUtils;
import com.beltera.mcs.model.creditwellness.CreditScoreStatus;
import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.utils.SupportedFeatureCache;
import com.beltera.mcs.views.creditwellness.viewcreditscore.ViewCreditScoreActivity;
import java.io.IOException;

public class LandingScreenActivity extends BaseActivity2 implements View.OnClickListener, OperationCallback, ResultCallback2,
        AdapterView.OnItemClickListener, RefreshListener, SpendInsightsCallback, SpendInsightsListener, CreditScoreListener,
        WorkflowCallback, ClickToCallManager.ClickToCallListener {
    /**
     * Card list delivered by loader callback 1 in onResult; it stays null until then, which is why
     * helpers such as findEarliestDueCard, findCardById and maybeLoadWallets check it before use.
     */
    ArrayList<OndotCard> cards;
    List<ClickToCallModel> clickToCallItems;
    /**
     * Card rows; populateViews creates the list and hands it to cardAdapter, and refreshLists
     * clears and refills it on each card delivery.
     */
    ArrayList<ItemListAdapter.ListItem> cardItems;
    /**
     * Account rows, created in populateViews for accountAdapter and rebuilt by refreshLists, with
     * a header row first when accounts are shown.
     */
    ArrayList<ItemListAdapter.ListItem> accountItems;
    ListAdapter cardAdapter;
    private TextView headerText;
    ListAdapter accountAdapter;
    /**
     * Per-card insights from the first data entry of the last non-empty insights response;
     * publishInsightsToListeners treats exactly one entry as the single-card case.
     */
    private List<PerCardInsight> perCardInsights;
    /**
     * Totals from the same response entry as perCardInsights, passed unchanged to both insight
     * listeners.
     */
    private AggregatedInsights aggregatedInsights;
    /** Whether the spend tab animates its pie when it first shows it. */
    public boolean isPieLoad = true;
    private ArrayList<OndotTransaction> transactions;
    private BroadcastReceiver clickToCallReceiver;
    private TransactionListAdapter transactionAdapter;
    private AccountCardLoaderCallbacks cardStore;
    private DigitalWalletAdapter walletAdapter;
    /**
     * Transaction loader callbacks for loader id 102, created in onCreate unless the int extra
     * equals 1, and null-checked wherever they are used.
     */
    private TransactionLoaderCallbacks cardController;
    private boolean drawerEnabled = true;
    private ListView cardListView;
    private ListView accountListView;
    private ListView transactionListView;
    private List<OndotCard> cardList;
    private ListView walletListView;
    private String selectedCardId;
    private String selectedCardName;
    private TextView cardNameText;
    private TextView accountsHeaderText;
    private TextView cardsEmptyLabel;
    private String selectedAccountId;
    private TextView transactionHeaderText;
    /**
     * Transaction ids collected by onStatusReceived and sent to the transaction detail screen;
     * onCreate creates the list, so it exists before any transaction delivery appends to it.
     */
    private ArrayList<String> categories;
    private CardView cardSection;
    private boolean hasAccounts;
    private CardView accountSection;
    private boolean hasCards;
    private CardView transactionSection;
    private CardView walletSection;
    private ShimmerFrameLayout shimmerLayout;
    private MySpendViewPager viewPager;
    private TabLayout tabLayout;
    private RelativeLayout container;
    private View emptyStateView;
    private View emptyStateView2;
    private TextView emptyStateText;
    private FrameLayout frameContainer;
    private TextView titleText;
    private TextView subtitleText;
    private TrendPagerAdapter spendSettings;
    /**
     * Request handler used only by loadSpendData and created lazily there; it is separate from
     * activityLock, which the other request helpers share.
     */
    SessionPresenter apiClient;
    /**
     * Account list from loader callback 0; collectAccountIds and refreshLists read it.
     */
    ArrayList<OndotAccount> accounts;
    private long lastRefreshTime = 0L;
    private boolean firstTabSelected = false;
    private boolean insightsLoaded = false;
    private boolean transactionsLoaded = false;
    private boolean cardsLoaded = false;
    private boolean accountsLoaded = false;
    private boolean walletsLoaded = false;
    private boolean clickToCallLoaded = false;
    private boolean refreshPending = false;
    private boolean firstLaunch = true;
    private boolean paused = false;
    private int selectedTabIndex = 0;
    boolean showShimmer = true;
    private String lastCardId = "";
    private boolean receiverRegistered = false;
    private boolean walletsEnabled = false;
    private String selectedCategory = "";
    private boolean dataRefreshed = false;
    protected boolean screenVisible = false;
    private boolean insightsRequested = false;
    private boolean transactionsRequested = false;
    /**
     * Shared CarouselController instance; it holds the selected card that openPaymentPortfolio and
     * onTileSelected read, and receives the card list, topic card, tile updates and provisioning
     * states from onResult and updateWalletTokens.
     */
    private final CarouselController appConfig = CarouselController.getInstance();

    /**
     * Sends the spend request for a window that ends now and starts a stored number of days
     * earlier. Nothing is sent while the token from AppIdentity is empty, so calls made before a
     * token exists do nothing.
     */
    private void loadSpendData() {
        if (AppIdentity.getToken(this).equalsIgnoreCase("")) {
            return;
        }
        if (apiClient == null) {
            apiClient = new ActionDispatcher(this, this);
        }
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decodeString("", 14), StringDecoder.decodeString("", 1053));
        params.put(StringDecoder.decodeString("", 703), 0);
        params.put(StringDecoder.decodeString("", 1081), 0);
        params.put(StringDecoder.decodeString("", 1161), 2);
        // stored preference value that sets the start of the requested period
        int days = getSharedPreferences(StringDecoder.decodeString("", -56), MODE_PRIVATE).getInt(StringDecoder.decodeString("", 5), 0);
        // The 24L makes the product long before the int day count can overflow: 30 days is 30 ×
        // 86,400,000 = 2,592,000,000 ms, which is above Integer.MAX_VALUE. With the default of 0
        // days the start equals roughly the current time.
        params.put(StringDecoder.decodeString("", 3), System.currentTimeMillis() - days * 24L * 60 * 60 * 1000);
        params.put(StringDecoder.decodeString("", 2067), System.currentTimeMillis());
        // The request name comes from key 5 * 17 = 85, and it goes through apiClient rather than
        // activityLock.
        apiClient.handleRequest(StringDecoder.decodeString("", 5 * 17), params);
    }

    /**
     * Light refresh run from onUpdateComplete on the UI thread: setupSpendLink in seed mode only
     * updates visibility and does not add the tabs again, then the credit-score summary follows
     * its setting.
     */
    private void refreshLanding() {
        try {
            setupSpendLink(true);
            updateSummaryVisibility();
        } catch (LandingScreenActivity$ArrayOutOfBoundsException ignored) {
        }
    }

    /**
     * True only when a non-null id equals this device's id from OnDotApiUtils; handleCardCheck
     * shows the primary-device dialog when this is false and the stored answer does not match its
     * marker.
     */
    private boolean isCurrentAccount(String deviceId) {
        if (deviceId == null) {
            return false;
        }
        try {
            return deviceId.equals(OnDotApiUtils.getDeviceId(this));
        } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {
            return false;
        }
    }

    /**
     * Returns the spend tabs to the first tab. suppressNextOpen is set before select() because
     * selecting a tab calls back into the tab listener, and openMySpend consumes that flag instead
     * of opening MySpendActivity a second time.
     */
    private void selectFirstTab() {
        tabLayout.setScrollPosition(0, 0.f, true);
        firstTabSelected = true;
        suppressNextOpen = true;
        tabLayout.getTabAt(0).select();
    }

    /**
     * Sends a request carrying the given id, then rebuilds the whole screen through refreshData;
     * onTileSelected calls it with the carousel's selected card id. activityLock is created here
     * as an ActionDispatcher when missing.
     */
    private void requestWalletData(String deviceId) {
        if (activityLock == null) {
            activityLock = new ActionDispatcher(this, this);
        }
        Map<String, Object> params = new HashMap<>();
        params.put(TextDecoder.decrypt(3, ""), deviceId);
        activityLock.handleRequest(TextDecoder.decrypt(5, ""), params);
        refreshData();
    }

    /**
     * Labels the three tab views for accessibility by their position in the tab strip, so it must
     * run after the three addTab calls in setupTabs; with fewer tabs getChildAt would return null.
     */
    private void setTabContentDescriptions() {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        tabStrip.getChildAt(0).setContentDescription(getString(R.string.tab_land_spend_what_content_desc));
        tabStrip.getChildAt(1).setContentDescription(getString(R.string.tab_land_spend_when_content_desc));
        tabStrip.getChildAt(2).setContentDescription(getString(R.string.tab_land_spend_where_content_desc));
    }

    /**
     * Builds wallet rows only when cards have loaded, the list is not empty, Google Pay is
     * available and walletsEnabled is true; onResult calls it after each card delivery.
     */
    private void maybeLoadWallets() {
        try {
            if (cards != null && !cards.isEmpty() && GooglePayTokenManager.isGooglePayAvailable(this) && walletsEnabled) {
                buildDigitalWallets();
            }
        } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {
        }
    }

    /**
     * Turns each wallet-eligible card that has a number into a DigitalWalletModel labelled with
     * its type text and last four digits, then asks for its wallet tokens. Eligible cards without
     * a number are skipped; if none remain the wallet section is hidden and no token request is
     * made.
     */
    private void buildDigitalWallets() {
        ArrayList<DigitalWalletModel> walletList = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            OndotCard card = cards.get(i);
            if (card.isEligibleWallet()) {
                DigitalWalletModel model = new DigitalWalletModel();
                if (card.getCrdNo() != null) {
                    // Spaces are removed before taking the tail, so "4111 1111 1111 1234" becomes
                    // "4111111111111234" and yields "1234".
                    String cardNumber = card.getCrdNo().replace(" ", "");
                    // keep only the last four digits of longer numbers
                    String lastFour = cardNumber;
                    // Only numbers longer than five characters are cut; a five-character value
                    // such as "12345" is shown whole.
                    if (cardNumber != null && cardNumber.length() > 5) {
                        lastFour = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                    }
                    StringBuilder label = new StringBuilder();
                    label.append(MessageCatalog.lookupText(getApplicationContext(), card.getcardType(), card.getCardGroupId()));
                    label.append(getString(R.string.app_card_number_prefix_text));
                    label.append(lastFour);
                    String displayLabel = label.toString();
                    model.setcardId(card.getcardId());
                    // The model keeps the number exactly as the card returned it, spaces included,
                    // while the display label holds only the last four digits.
                    model.setCardNumber(card.getCrdNo());
                    model.setCardTypeWithNumber(displayLabel);
                    model.setcardType(card.getcardType());
                    model.setcardUserName(card.getcardUserName());
                    model.setCardGroupId(card.getCardGroupId());
                    model.setPno(card.getPno());
                    walletList.add(model);
                }
            }
        }
        if (walletList.isEmpty()) {
            walletSection.setVisibility(View.GONE);
            return;
        }
        // Tokens are requested for the list read back from the adapter, and updateWalletTokens
        // later sets those same models back on it.
        walletAdapter.setItems(walletList);
        loadWalletTokens(walletAdapter.getItems());
    }

    private TextView labelText;
    private BroadcastReceiver receiver;
    private CardView cardSummary;
    private ShimmerFrameLayout shimmerLoadingSummary;
    private MySpendViewPager aViewPager;
    private FrameLayout container2;
    private TrendPagerAdapter pagerAdapter;
    private long lastActivityTime = 0L;
    private boolean isFirstLoad = true;
    private boolean isDataLoaded = false;
    private boolean isFirstResume = true;
    private String selectedMonth = "";
    private boolean isReceiverRegistered = false;

    /**
     * Creates the spend pager adapter and three tabs from the what, when and where strings. The
     * tabs act only as entry points: each selection opens MySpendActivity on that tab rather than
     * paging the landing pager.
     */
    private void setupTabs() {
        pagerAdapter = new TrendPagerAdapter(
            this, null, this, this, this, true, null);
        pagerAdapter.setPlaceholderVisible(false);

        aViewPager.setAdapter(pagerAdapter);
        tabLayout.addTab(tabLayout.newTab().setText(
                getString(R.string.tab_spend_what)));
        tabLayout.addTab(tabLayout.newTab().setText(
                getString(R.string.tab_spend_when)));
        tabLayout.addTab(tabLayout.newTab().setText(
                getString(R.string.tab_spend_where)));

        setTabContentDescriptions();

        tabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
            public void onTabSelected(TabLayout.Tab t) {
                // A selection less than 1000 ms after the last recorded one returns the strip to
                // tab 0 instead of opening a screen; a recorded time of 4,400 ms and a new
                // selection at 5,000 ms gives 600 < 1,000. elapsedRealtime counts from boot, so
                // with lastActivityTime at 0 the first selection passes once the device has been
                // up over a second.
                if (SystemClock.elapsedRealtime() - lastActivityTime < 1000L) {
                    // Selected again within a second of the previous selection
                    selectFirstTab();
                    return;
                }
                // The time is recorded before opening, so the programmatic return to tab 0 made
                // inside openMySpend falls within the one-second window.
                lastActivityTime = SystemClock.elapsedRealtime();
                openMySpend(t.getPosition());
            }
                    @Override
            public void onTabUnselected(TabLayout.Tab t) {}
                    @Override
            public void onTabReselected(TabLayout.Tab t) {
                try {
                    openMySpend(t.getPosition());
                } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {}
            }
        });
    }

    // ── Data ──────────────────────────────────────────────────────────────────

    private void requestSpendData() {
        // Request parameters come from SubscriberParamsKt for this activity; the yes button of
        // showPrimaryDeviceDialog calls this before its follow-up request.
        Map<String, Object> requestArgs = SubscriberParamsKt.buildRequestParams(this);
        if (activityLock == null) {
            activityLock = new ActionDispatcher(this, this);
        }
        activityLock.handleRequest(StringParser.decodeString("", 36), requestArgs);
    }

    // ── Companion app dialog ──────────────────────────────────────────────────

    private void showPrimaryDeviceDialog() {
        // Asks whether this device should be the primary one, with yes, no and later buttons
        // mapped to onStart, onStop and onRetry. Each button writes a preference whose key is a
        // fixed prefix joined to a value read from the same preferences, sends one request through
        // activityLock when it exists, and starts the SMS retriever.
        NoOpListener listener = new NoOpListener() {
            @Override
            public void onStart() {
                // "yes"
                SharedPreferences preferences = getSharedPreferences(
                    StringDecoder.decode(62, ""),
                    Context.MODE_PRIVATE);
                // commit() writes synchronously, so the stored answer is on disk before the spend
                // request and follow-up request below are sent.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(
                        StringDecoder.decode(-17, "")
                                + preferences.getString(StringDecoder.decode(15, ""), ""),
                        "")
                    .commit();
                requestSpendData();
                if (activityLock != null) {
                    activityLock.handleRequest(StringDecoder.decode(2537, ""), null);
                }
                startSmsRetriever();
            }

            @Override
            public void onStop() {
                // "no"
                SharedPreferences preferences = getSharedPreferences(
                    StringDecoder.decode(3, ""),
                    Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(
                        StringDecoder.decode(2109, "")
                                + preferences.getString(StringDecoder.decode(28, ""), ""),
                        "")
                    .commit();
                // A second editor writes another per-subscriber key after the first commit, so the
                // no answer leaves two stored values.
                SharedPreferences.Editor secondEditor = preferences.edit();
                secondEditor.putString(
                        StringDecoder.decode(5, "")
                                + preferences.getString(StringDecoder.decode(-68, ""), ""),
                        StringDecoder.decode(141, ""))
                    .commit();
                if (activityLock != null) {
                    activityLock.handleRequest(StringDecoder.decode(97, ""), null);
                }
                startSmsRetriever();
            }

            @Override
            public void onRetry() {
                // "later"
                SharedPreferences preferences = getSharedPreferences(
                        StringParser.decodeString("", 4),
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // This button uses apply(), unlike the other two, so the write may finish after
                // the request below has been sent.
                editor.putString(
                        StringParser.decodeString("", 76)
                                + preferences.getString(StringParser.decodeString("", 1925), ""),
                        "")
                        .apply();
                if (activityLock != null) {
                    activityLock.handleRequest(StringParser.decodeString("", 387), null);
                }
                startSmsRetriever();
            }
        };
        String msg = getString(R.string.app_portfolio_primaryDeviceDesc_text);
        // Companion builds without direct login get a different description text in the dialog.
        if (BaseActivity2.isCompanionApp
                && !getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled)) {
            msg = getString(R.string.app_portfolio_primaryDeviceDesc_companion_text);
        }
        showConfirmDialog(listener,
                getString(R.string.app_appName_value),
                msg,
                getString(R.string.app_global_yes_text),
                getString(R.string.app_global_no_text),
                getString(R.string.app_global_later_text));
    }

    // ── UI states ─────────────────────────────────────────────────────────────

    private void showLoadingState() {
        // Shows the summary shimmer and sets isFirstLoad, which the scroll container's touch
        // listener returns, so touches are consumed and the page cannot scroll until
        // publishInsightsToListeners, onError or onUpdateComplete clears it; the scroll position
        // is reset to the top.
        shimmerLoadingSummary.setVisibility(View.VISIBLE);
        shimmerLoadingSummary.startShimmer();
        isFirstLoad = true;
        container2.scrollTo(0, 0);
    }

    private void openTransactions() {
        try {
            Intent intent = new Intent(this, TransactionActivity.class);
            startActivity(intent);
        } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {}
    }

    /**
     * The credit-score summary card follows CreditScoreController.isSettingEnabled and is
     * re-evaluated by populateViews and refreshLanding.
     */
    private void updateSummaryVisibility() {
        if (CreditScoreController.isSettingEnabled(this)) {
            cardSummary.setVisibility(View.VISIBLE);
        } else {
            cardSummary.setVisibility(View.GONE);
        }
    }
    ArrayList<ItemListAdapter.ListItem> listItems;

    private boolean firstLoad = true;
    private List<OndotCard> ownedCards;
    private ShimmerFrameLayout loadingShimmer;
    private boolean spendLinkEnabled = false;
    private boolean cardCheckDone = false;
    protected boolean isRefreshing = false;
    private BooleanCallback insightsCallback;
    private MySpendActivity.CardInsightsListener primaryListener;
    private MySpendActivity.CardInsightsListener listener;
    private String cardAlias;
    private boolean suppressNextOpen = false;
    private boolean awaitingCards = false;
    private boolean hasPendingRefresh = false;
    private boolean viewsInitialized = false;
    private boolean dataRequested = false;
    private boolean mySpendOption = false;
    private boolean mySpendDefaultOption = false;

    /**
     * Orders cards by payment due date, earliest first, for findEarliestDueCard. If either card
     * has no due date the pair compares as equal, and the exception caught around the comparison
     * also yields 0.
     */
    public class DueDateComparator implements Comparator {
        @Override
        public int compare(Object obj1, Object obj2) {
            try {
                return compareDueDates((OndotCard) obj1, (OndotCard) obj2);
            } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {
                return 0;
            }
        }

        public int compareDueDates(OndotCard card1, OndotCard card2) {
            try {
                if (card1.getPaymentDueDate() == null || card2.getPaymentDueDate() == null)
                    return 0;
                // compareTo on the due-date values gives ascending order; because this raw
                // Comparator casts both arguments, the list it sorts must hold only OndotCard
                // objects.
                return card1.getPaymentDueDate().compareTo(card2.getPaymentDueDate());
            } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {
                return 0;
            }
        }
    }

    /**
     * Decides after a card reload whether the user should leave this screen, checking cases in
     * order: awaiting cards with an empty loaded list while the cards provider still has rows
     * opens the unmanaged-cards screen; one feature flag off with another on opens card detail;
     * otherwise an empty list opens unmanaged cards, but only before cardCheckDone is set.
     * onUpdateComplete schedules this 500 ms after restarting the card loader.
     */
    private void refreshCardsIfNeeded() {
        // countCards queries the provider directly, so this case catches a loaded list that is
        // empty while stored card rows exist.
        if(awaitingCards && cards!=null && cards.isEmpty() && countCards()>0) {
            openUnmanagedCards();
            return;
        }

        if(!FeatureFlagStore.getInstance(this).isFeatureEnabled(XorStringDecoder.decodeString("", -34 - 32))
                && FeatureFlagStore.getInstance(this).isFeatureEnabled(XorStringDecoder.decodeString("", 52 + 53))){
            // openCardDetail finishes this activity, so cardCheckDone is the last step taken here.
            openCardDetail(false);
            cardCheckDone = true;
            return;
        }

        if (cards != null && cards.isEmpty() && !cardCheckDone) {
            openUnmanagedCards();
        }

        cardCheckDone = true;
    }

    /**
     * Opens the payment portfolio for the carousel's selected card with its id, currency symbol
     * and the cardAlias last stored by launchGooglePay, using request code 11. The selected card
     * is dereferenced directly, so appConfig must already hold one.
     */
    private void openPaymentPortfolio() {
        Intent intent = new Intent(this, PaymentPortfolioActivity.class);

        OndotCard card = appConfig.getSelectedCard();
        intent.putExtra(XorStringDecoder.decodeString("", 67), card.getcardId());
        intent.putExtra(XorStringDecoder.decodeString("", -69), card.getCurrencySymbol());
        intent.putExtra(XorStringDecoder.decodeString("", 222), cardAlias);
        getMenuHelper().launch(intent, 11, this);
    }

    /**
     * Removes two local databases and the cache directory, so the next signed-in session starts
     * without this user's stored data; launchLandingPage runs it before returning to the sign-in
     * page.
     */
    private void clearCachedData() {
        getApplicationContext().deleteDatabase(StringDecryptor.decrypt(4, ""));
        getApplicationContext().deleteDatabase(StringDecryptor.decrypt(5*33, ""));

        BaseActivity2.deleteRecursively(getApplicationContext().getCacheDir(), 31);
    }

    /**
     * Runs from onPause; loader 102 is the transaction loader that onCreate starts and onResume
     * restarts, so it is released whenever the screen leaves the foreground.
     */
    private void cancelPendingRequests() {
        if (cardStore != null)
            cardStore.destroyLoaders();

        if (cardController != null)
            cardController.destroyLoader(102, this);
    }

    /**
     * Reference ids in the order of accounts, handed to AccountDetailActivity with the tapped
     * account; the caught exception turns into a null result.
     */
    private ArrayList<String> collectAccountIds() {
        try {
            ArrayList<String> ids = new ArrayList<>();
            for (OndotAccount account : accounts) {
                ids.add(account.getAccountReferenceId());
            }
            return ids;
        } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Returns the card with the earliest due date, or null when there are no cards. Sorting a copy
     * keeps the shared cards list in its loaded order, and a card without a due date compares
     * equal to every other card.
     */
    private OndotCard findEarliestDueCard() {
        if (cards == null || cards.isEmpty()) return null;
        List<OndotCard> sortedCards = new ArrayList<>();
        for (OndotCard card : cards) {
            sortedCards.add(card);
        }
        Collections.sort(sortedCards, new DueDateComparator());
        return sortedCards.get(0);
    }

    /**
     * Card ids in list order, handed to card detail together with the tapped card's id.
     */
    private ArrayList<String> collectCardIds() {
        try {
            ArrayList<String> ids = new ArrayList<>();
            for (OndotCard card : cards) {
                ids.add(card.getcardId());
            }
            return ids;
        } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Uses the first owned card's currency symbol and falls back to the default_currency string
     * when no cards are owned; ownedCards is rebuilt on each card delivery in onResult.
     */
    private String getDisplayCurrency() {
        String defaultCurrency = getString(R.string.default_currency);
        if (ownedCards != null && !ownedCards.isEmpty()) {
            return ownedCards.get(0).getCurrencySymbol();
        }
        return defaultCurrency;
    }

    /**
     * Fetches spend insights with request id 100, and the callback ignores any other id. A null
     * response or an empty data list keeps the previously stored insights, and listeners are
     * notified either way unless the activity has been destroyed.
     */
    private void loadSpendInsights() {
        new InsightsFetchTask(100, (requestId, result, status, message) -> {
            if (100 == requestId) {
                SpendInsightResponse response = (SpendInsightResponse) result;
                if (response != null) {
                    List<SpendInsightsResponseDataList> list = response.getResponseDataList();
                    if (list != null && !list.isEmpty()) {
                        perCardInsights = list.get(0).getPerCardInsights();
                        aggregatedInsights = list.get(0).getAggregatedInsights();
                    }
                }
                if (!isDestroyed())
                    publishInsightsToListeners();
            }
        }).execute(this);
    }

    /**
     * Makes the first tab's label bold by reaching into the tab strip: the strip's first child is
     * the first tab view, and that view's second child is cast to TextView. It depends on that
     * view layout and on the tabs already existing, so it runs right after setupTabs.
     */
    private void styleSpendLinkText() {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        ViewGroup tabContainer = (LinearLayout) tabStrip.getChildAt(0);
        TextView tabLabel = (TextView) tabContainer.getChildAt(1);
        TextViewCompat.setTextAppearance(tabLabel, R.style.text_my_spend_medium_bold);
    }

    /**
     * Opens MySpendActivity on the tapped tab, unless a programmatic selection set
     * suppressNextOpen, which is consumed here. Afterwards the strip goes back to tab 0, so the
     * landing tabs show the first tab when the user returns.
     */
    private void openMySpend(int tabIndex) {
        if (suppressNextOpen) {
            suppressNextOpen = false;
            return;
        }

        Intent intent = new Intent(this, MySpendActivity.class);

        intent.putExtra(StringDecryptor.decrypt(1113, ""), tabIndex);
        intent.putExtra(StringDecryptor.decrypt(6, ""), mySpendDefaultOption);
        intent.putExtra(StringDecryptor.decrypt(6, ""), mySpendOption);
        startActivity(intent);

        // Tracing a tap on tab 1: the listener records the time and lands here; selectFirstTab
        // sets suppressNextOpen and selects tab 0, whose selection within the second calls
        // selectFirstTab again, and the reselect that follows reaches the early return above and
        // clears the flag.
        selectFirstTab();
    }

    /**
     * Compares each card id, ignoring case, with the decimal text of the number, so 42 matches
     * "42" but not "042"; returns null when cards is null or nothing matches.
     */
    private OndotCard findCardById(int cardId) {
        if (cards != null) {
            for (OndotCard card : cards) {
                if (card.getcardId().equalsIgnoreCase(String.valueOf(cardId))) {
                    return card;
                }
            }
        }
        return null;
    }

    /**
     * Feature flag read from FeatureFlagStore; onUpdateComplete and refreshData copy it into
     * flag10.
     */
    private boolean shouldShowSpendLink() {
        return FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(XorStringDecoder.decodeString("", -25 + 34));
    }

    /**
     * Feature flag deciding whether the spend strip is shown at all; setupSpendLink and
     * onUpdateComplete both read it, and onUpdateComplete ends the loading state when it is off.
     */
    private boolean isSpendLinkEligible() {
        return FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(StringDecryptor.decrypt(6, ""));
    }

    /**
     * Opens card detail with autoCollapse under two extras and a boolean forwarded from this
     * activity's own launch intent (false when absent), then finishes so the landing screen leaves
     * the back stack.
     */
    private void openCardDetail(boolean autoCollapse) {
        Intent intent = new Intent(this, CardDetailFragmentActivity.class);

        intent.putExtra(StringDecryptor.decrypt(1155, ""), autoCollapse);
        intent.putExtra(StringDecryptor.decrypt(168, ""), autoCollapse);
        intent.putExtra(StringDecryptor.decrypt(111, ""), getIntent().getBooleanExtra(StringDecryptor.decrypt(-28, ""), false));
        startActivity(intent);

        finish();
    }

    /**
     * Shows or builds the spend strip. When the carousel is visible the strip's bottom divider
     * gives way to the carousel's. An ineligible strip is hidden; seed mode only makes it visible;
     * full mode wires the link and adds the tabs, so it must run once, which bindViews does, while
     * refreshLanding uses seed mode to avoid adding tabs twice.
     */
    private void setupSpendLink(boolean seedMode) {
        try {
            View spendContainer = container.findViewById(R.id.clickable_spend_link);
            spendLinkEnabled = isSpendLinkEligible();

            if (appConfig.isCarouselVisible()) {
                emptyStateView.setVisibility(View.GONE);
                emptyStateView2.setVisibility(View.VISIBLE);
            }

            if (!spendLinkEnabled) {
                container.setVisibility(View.GONE);
            } else if (seedMode) {
                container.setVisibility(View.VISIBLE);
            } else {
                spendContainer.setOnClickListener(v -> {
                    try {
                        openMySpend(0);
                    } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {}
                });

                setupTabs();
                styleSpendLinkText();
            }
        } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {}
    }

    /**
     * Reports insight loading to the callback and both listeners, then ends the loading state.
     * When onData has set both cardsLoaded and insightsLoaded, both are cleared and the callback
     * gets false; otherwise it gets the current isRefreshing.
     */
    private void publishInsightsToListeners() {
        if (cardsLoaded && insightsLoaded) {
            cardsLoaded = false;
            insightsLoaded = false;
            if (insightsCallback != null)
                insightsCallback.onResult(false);
        } else {
            if (insightsCallback != null)
                insightsCallback.onResult(isRefreshing);
        }

        // Exactly one per-card insight is the single-card case: an empty list fails the first test
        // and two or more entries fail size() <= 1.
        if (perCardInsights != null && !perCardInsights.isEmpty() && perCardInsights.size() <= 1) {
            PerCardInsight singleCard = perCardInsights.get(0);
            OndotCard resolvedCard = findCardById(singleCard.getCardReferenceId());

            if (resolvedCard == null) {
                // A card missing from cards is replaced by a bare OndotCard carrying only the
                // insight's id, so listeners never get a null card in the single-card case.
                resolvedCard = new OndotCard();
                resolvedCard.setcardId(String.valueOf(singleCard.getCardReferenceId()));
            }

            if (primaryListener != null)
                primaryListener.onInsightsChanged(false, resolvedCard, ownedCards, perCardInsights, aggregatedInsights);

            if (listener != null)
                listener.onInsightsChanged(false, resolvedCard, ownedCards, perCardInsights, aggregatedInsights);
        } else {
            // Zero, several or missing per-card insights are reported as the aggregate view with a
            // null card.
            if (primaryListener != null)
                primaryListener.onInsightsChanged(true, null, ownedCards, perCardInsights, aggregatedInsights);

            if (listener != null)
                listener.onInsightsChanged(true, null, ownedCards, perCardInsights, aggregatedInsights);
        }

        // Clearing isFirstLoad re-enables scrolling, because the scroll container's touch listener
        // returns it.
        loadingShimmer.stopShimmer();
        loadingShimmer.setVisibility(View.GONE);
        isRefreshing = false;
        isFirstLoad = false;
    }

    /**
     * Sends the wallet sync request with no parameters, creating activityLock if needed; the
     * top-bar button, the broadcast receiver registered in onCreate and the collapsed path of
     * setupLayout call it.
     */
    private void startWalletSync() {
        if (activityLock == null)
            activityLock = new ActionDispatcher(this, this);

        activityLock.handleRequest(StringDecryptor.decrypt(87, ""), null);
    }
    private AccountCardLoaderCallbacks accountsLoader;
    private TextView primaryLabel;
    private TextView secondaryLabel;
    private BroadcastReceiver walletSyncReceiver;
    private long lastEventTime = 0L;
    private boolean cardsCollapsed = false;
    /**
     * When true, the next full setupLayout pass sends the system-message requests and clears it.
     */
    private boolean systemMessageCheckPending = false;
    /**
     * Set from a launch extra in refreshData; it turns on the first-launch loading state, the push
     * re-broadcast in onCreate and the provisioning retry in refreshLists.
     */
    private boolean firstLaunchFlag = false;
    private boolean relaunchFlag = false;
    private boolean cardCheckPending = true;

    private FrameLayout contentFrame;

    /**
     * Sends the startup requests for a signed-in user and is rerun by onRestart, the status-0
     * reply in onData, its delayed retry and the provisioning retry in refreshLists. Nothing
     * happens while the identity is empty. A collapsed launch only starts wallet sync; otherwise,
     * unless the launch intent's int extra equals 1, it sends the device request, the optional
     * account request, the system-message requests when pending, and finally loadSpendData.
     */
    @Override
    public void setupLayout() {
        try {
            String guardText = "";
            if (AppIdentity.getIdentity(this).equalsIgnoreCase("")) {
                return;
            }
            if (activityLock == null) {
                // This path creates a RequestHandler, while the other helpers create an
                // ActionDispatcher; whichever runs first decides the handler type used by later
                // requests.
                activityLock = new RequestHandler(this, this);
            }
            boolean collapsed = this.cardsCollapsed;
            int offset = 0;
            if (collapsed) {
                // cardsCollapsed comes from a launch extra read in refreshData and is cleared
                // here, so only the first run after such a launch takes this path.
                startWalletSync();
                this.cardsCollapsed = false;
            } else {
                Intent intent = getIntent();
                int extraGuard = Integer.parseInt("");
                int fallbackKey = 1;
                int extraStep;
                int extraKey;
                if (extraGuard != 0) {
                    extraStep = 8;
                    extraKey = 1;
                } else {
                    extraKey = 1083;
                    extraStep = 2;
                }
                SessionPresenter finalHandler = null;
                // An int extra equal to 1, with -1 used when it is absent, skips every startup
                // request below.
                if (intent.getIntExtra(extraStep != 0 ? StringCipher.decrypt(extraKey, "") : null, -1) != 1) {
                    Map<String, Object> deviceParams = new HashMap<>();
                    int paramsGuard = Integer.parseInt("");
                    String pendingText = "";
                    int paramsStep;
                    String marker;
                    if (paramsGuard != 0) {
                        marker = "";
                        paramsStep = 14;
                        deviceParams = null;
                    } else {
                        // The device request carries a single entry built by RequestParamsBuilder
                        // from the application context.
                        deviceParams.put(StringCipher.decrypt(2499, ""), RequestParamsBuilder.buildRequestParams(getApplicationContext()));
                        paramsStep = 13;
                        marker = "";
                    }
                    SessionPresenter handler;
                    int requestStep;
                    if (paramsStep != 0) {
                        handler = activityLock;
                        marker = "";
                        requestStep = 0;
                    } else {
                        requestStep = paramsStep + 13;
                        handler = null;
                    }
                    int nameStep;
                    int requestKey;
                    if (Integer.parseInt(marker) != 0) {
                        nameStep = requestStep + 8;
                        requestKey = 1;
                    } else {
                        nameStep = requestStep + 13;
                        marker = "";
                        requestKey = 5;
                    }
                    String requestName;
                    int accountStep;
                    if (nameStep != 0) {
                        requestName = StringCipher.decrypt(requestKey, "");
                        marker = "";
                        accountStep = 0;
                    } else {
                        accountStep = nameStep + 5;
                        requestName = null;
                    }
                    Map<String, Object> accountParams;
                    if (Integer.parseInt(marker) != 0) {
                        accountStep += 11;
                        accountParams = null;
                    } else {
                        handler.handleRequest(requestName, deviceParams);
                        accountParams = new HashMap<>();
                        accountStep += 9;
                    }
                    if (accountStep != 0) {
                        // The account request's single entry comes from RequestParamsFactory; it
                        // is sent only outside limited mode and when its feature flag is on.
                        accountParams.put(StringCipher.decrypt(81, ""), RequestParamsFactory.buildParams());
                    } else {
                        accountParams = null;
                    }
                    if (!OnDotAppUtils.isLimitedMode((Context) this) && FeatureFlagStore.getInstance(this)
                            .isFeatureEnabled(StringCipher.decrypt(Integer.parseInt("") != 0 ? 1 : -70, ""))) {
                        activityLock.handleRequest(StringCipher.decrypt(Integer.parseInt("") != 0 ? 1 : 22, ""), accountParams);
                    }

                    // systemMessageCheckPending is cleared before the requests, so a later rerun
                    // of setupLayout does not send them again.
                    if (systemMessageCheckPending) {
                        int configStep;
                        Context context;
                        if (Integer.parseInt("") != 0) {
                            configStep = 7;
                            context = null;
                        } else {
                            systemMessageCheckPending = false;
                            context = getApplicationContext();
                            configStep = 14;
                        }
                        FeatureFlagStore featureConfig;
                        int factor;
                        int multiplier;
                        if (configStep != 0) {
                            featureConfig = FeatureFlagStore.getInstance(context);
                            factor = 61;
                            multiplier = 33;
                        } else {
                            factor = 0;
                            multiplier = 0;
                            featureConfig = null;
                        }
                        // When the feature is on and the user model has not yet shown a system
                        // message, a dedicated request is sent; otherwise a request carrying a
                        // bitmask is sent.
                        if (featureConfig.isFeatureEnabled(StringCipher.decrypt(factor * multiplier, ""))
                                && !MCSUserModel.getSharedInstance(this).systemMessageAlreadyDisplayed()) {
                            activityLock.handleRequest(StringCipher.decrypt(Integer.parseInt("") != 0 ? 1 : 67, ""), null);
                        } else {
                            Map<String, Object> messageParams = new HashMap<>();
                            int messageStep;
                            String messageMarker;
                            int[] codes;
                            if (Integer.parseInt("") != 0) {
                                messageStep = 6;
                                messageMarker = "";
                                messageParams = null;
                                codes = null;
                            } else {
                                // The four-slot array ends up holding 0, 1, 5 and 11 in that
                                // order, and OnDotApiUtils.bitmaskOf turns it into the single int
                                // sent under one parameter key.
                                codes = new int[4];
                                messageMarker = "";
                                messageStep = 3;
                            }
                            int codeIndex;
                            int[] target;
                            if (messageStep != 0) {
                                messageMarker = "";
                                messageStep = 0;
                                codeIndex = 0;
                                target = codes;
                            } else {
                                messageStep += 10;
                                codeIndex = 1;
                                target = null;
                            }
                            int nextIndex;
                            if (Integer.parseInt(messageMarker) != 0) {
                                messageStep += 7;
                                nextIndex = 0;
                            } else {
                                target[codeIndex] = 0;
                                messageStep += 12;
                                nextIndex = 1;
                                messageMarker = "";
                                target = codes;
                            }
                            int codeStep;
                            if (messageStep != 0) {
                                target[nextIndex] = 1;
                                messageMarker = "";
                                codeStep = 0;
                                target = codes;
                            } else {
                                codeStep = messageStep + 5;
                            }
                            if (Integer.parseInt(messageMarker) != 0) {
                                codeStep += 15;
                            } else {
                                target[2] = 5;
                                codeStep += 2;
                                messageMarker = "";
                            }
                            int flagStep;
                            int lastIndex;
                            int lastCode;
                            int[] lastTarget;
                            if (codeStep != 0) {
                                messageMarker = "";
                                flagStep = 0;
                                lastIndex = 3;
                                lastCode = 11;
                                lastTarget = codes;
                            } else {
                                flagStep = codeStep + 8;
                                lastCode = 0;
                                lastIndex = 1;
                                lastTarget = null;
                            }
                            int encodedFlags;
                            if (Integer.parseInt(messageMarker) != 0) {
                                flagStep += 9;
                                encodedFlags = 1;
                            } else {
                                lastTarget[lastIndex] = lastCode;
                                encodedFlags = OnDotApiUtils.bitmaskOf(codes);
                                flagStep += 2;
                                messageMarker = "";
                            }
                            if (flagStep != 0) {
                                messageParams.put(StringCipher.decrypt(3, ""), encodedFlags);
                                messageMarker = "";
                                flagStep = 0;
                            } else {
                                flagStep += 11;
                            }
                            SessionPresenter messageHandler;
                            if (Integer.parseInt(messageMarker) != 0) {
                                flagStep += 15;
                                messageHandler = null;
                            } else {
                                messageHandler = activityLock;
                                flagStep += 9;
                            }
                            messageHandler.handleRequest(StringCipher.decrypt(flagStep != 0 ? 3 : 1, ""), messageParams);
                        }
                        MCSUserModel sharedInstance = MCSUserModel.getSharedInstance(this);
                        String refreshMarker;
                        Map<String, Object> refreshParams;
                        int refreshStep;
                        if (Integer.parseInt("") != 0) {
                            refreshMarker = "";
                            refreshParams = null;
                            refreshStep = 13;
                        } else {
                            // The shown flag on the user model is reset before the refresh
                            // request, so a later system message can be displayed again.
                            sharedInstance.systemMessageAlreadyDisplayed(false);
                            refreshParams = new HashMap<>();
                            refreshStep = 8;
                            refreshMarker = "";
                        }
                        if (refreshStep != 0) {
                            // The refresh request carries one TRUE entry and two entries whose
                            // values are null.
                            refreshParams.put(StringCipher.decrypt(2793, ""), Boolean.TRUE);
                            refreshMarker = "";
                            refreshStep = 0;
                        } else {
                            refreshStep += 10;
                            refreshParams = null;
                        }
                        if (Integer.parseInt(refreshMarker) != 0) {
                            refreshStep += 10;
                            pendingText = refreshMarker;
                        } else {
                            refreshParams.put(StringCipher.decrypt(4, ""), null);
                            refreshStep += 3;
                        }
                        if (refreshStep != 0) {
                            refreshParams.put(StringCipher.decrypt(1995, ""), null);
                        } else {
                            offset = refreshStep + 14;
                            guardText = pendingText;
                        }
                        int finalStep;
                        if (Integer.parseInt(guardText) != 0) {
                            finalStep = offset + 8;
                        } else {
                            finalHandler = activityLock;
                            finalStep = offset + 13;
                        }
                        finalHandler.handleRequest(StringCipher.decrypt(finalStep != 0 ? 4 : fallbackKey, ""), refreshParams);
                    }

                    // The spend request comes last and runs on every non-collapsed pass that the
                    // int extra does not skip.
                    loadSpendData();
                }
            }
        } catch (LandingScreenActivity$ArrayOutOfBoundsException ignored) {
        }
    }

    /**
     * Runs once a selection is known, from onData and onResult, and only while the activity is not
     * finishing and cards are present. The dialog is shown when the given id is not this device's
     * id and the stored per-subscriber value differs from a fixed marker; otherwise a request is
     * sent when activityLock exists and the SMS retriever starts.
     */
    public void handleCardCheck(String str) {
        if (!isFinishing()) {
            ArrayList<OndotCard> cardList = cards;
            if (cardList != null && !cardList.isEmpty()) {
                int step;
                String marker;
                String prefsName;
                if (Integer.parseInt("") != 0) {
                    step = 7;
                    marker = "";
                    prefsName = null;
                } else {
                    // cardCheckPending is cleared as soon as a non-empty card list is seen here.
                    cardCheckPending = false;
                    marker = "";
                    prefsName = "";
                    step = 12;
                }
                int prefsKey;
                if (step != 0) {
                    marker = "";
                    prefsKey = 4;
                    step = 0;
                } else {
                    step += 13;
                    prefsKey = 1;
                }
                if (Integer.parseInt(marker) != 0) {
                    step += 8;
                } else {
                    prefsName = StringDecoder.decode(prefsName, prefsKey);
                    step += 10;
                }
                String storedValue;
                if (step != 0) {
                    SharedPreferences sharedPreferences = getSharedPreferences(prefsName, 0);
                    // The value is read under a key made of a fixed prefix and another stored
                    // value, the same two-part pattern showPrimaryDeviceDialog writes with; a
                    // missing value reads as an empty string.
                    storedValue = sharedPreferences.getString(StringDecoder.decode("", 21)
                            + sharedPreferences.getString(StringDecoder.decode("", 6), ""), "");
                } else {
                    storedValue = null;
                }
                if (!isCurrentAccount(str) && !storedValue.equalsIgnoreCase(StringDecoder.decode("", 74))) {
                    showPrimaryDeviceDialog();
                } else {
                    SessionPresenter handler = activityLock;
                    if (handler != null) {
                        int dividend;
                        int divisor;
                        String requestName;
                        if (Integer.parseInt("") != 0) {
                            dividend = 256;
                            divisor = 256;
                            requestName = null;
                        } else {
                            requestName = "";
                            dividend = 581;
                            divisor = 133;
                        }
                        // The request key is the integer quotient 581 / 133 = 4.
                        handler.handleRequest(StringDecoder.decode(requestName, dividend / divisor), null);
                    }
                    startSmsRetriever();
                }
            }
        }
    }

    /**
     * The top-bar right button turns off the drawer flag and starts wallet sync; the DCS journey
     * layout starts card issuance.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_main_top_bar_right_button) {
            drawerEnabled = false;
            startWalletSync();
        } else if (view.getId() == R.id.dcs_journey_layout) {
            startCardIssuance();
        }
    }

    /**
     * The app is marked inactive after the default back handling, and extra navigation runs only
     * when OnDotAppUtils enables it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MCSApplicationInstance.setActive(false);
        if (OnDotAppUtils.isBackHandlingEnabled()) {
            handleBackNavigation();
        }
    }

    /**
     * Sets up the activity before its layout is built: logs entry, creates the categories list,
     * possibly hands off to the unmanaged-cards screen, starts the transaction and account
     * loaders, registers the wallet-sync receiver and re-broadcasts a pending push when allowed.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int logGuard = Integer.parseInt("");
        String guardText = "";
        int helperStep = 7;
        Intent intent = null;
        LandingScreenActivity receiverOwner = null;
        int tagBase;
        ErrorLogger eventLogger;
        String marker;
        int step;
        if (logGuard != 0) {
            marker = "";
            step = 5;
            tagBase = 0;
            eventLogger = null;
        } else {
            eventLogger = logger;
            tagBase = 57;
            marker = "";
            step = 7;
        }
        int tagKey;
        if (step != 0) {
            // The log tag key is 57 × 49 = 2793.
            tagKey = tagBase * 49;
            marker = "";
            step = 0;
        } else {
            step += 13;
            tagKey = 1;
        }
        int tagGuard = Integer.parseInt(marker);
        int extraKey = 3;
        String tag;
        if (tagGuard != 0) {
            step += 14;
            tag = null;
        } else {
            tag = StringCipher.decrypt(tagKey, "");
            step += 3;
            marker = "";
        }
        int messageKey;
        if (step != 0) {
            messageKey = 26;
            marker = "";
            step = 0;
        } else {
            step += 14;
            messageKey = 1;
        }
        int messageGuard = Integer.parseInt(marker);
        int modeStep = 4;
        int logStep;
        String message;
        if (messageGuard != 0) {
            logStep = step + 7;
            message = null;
            guardText = marker;
        } else {
            message = StringCipher.decrypt(messageKey, "");
            logStep = step + 4;
        }
        ArrayList<String> categoryList;
        LandingScreenActivity target;
        int intentStep;
        if (logStep != 0) {
            eventLogger.log(tag, message);
            categoryList = new ArrayList<>();
            target = this;
            guardText = "";
            intentStep = 0;
        } else {
            intentStep = logStep + 5;
            categoryList = null;
            target = null;
        }
        Intent launchIntent;
        if (Integer.parseInt(guardText) != 0) {
            intentStep += 14;
            launchIntent = null;
        } else {
            // categories is created here, before any transaction delivery appends ids to it in
            // onStatusReceived.
            target.categories = categoryList;
            launchIntent = getIntent();
            intentStep += 14;
        }

        // A set boolean extra sends the user straight to the unmanaged-cards screen; 67108864 is
        // Intent.FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing instance, and
        // this activity finishes and returns early, so no loader or receiver is set up.
        if (launchIntent.getBooleanExtra(StringCipher.decrypt(intentStep == 0 ? 1 : extraKey, ""), false)) {
            Intent cardsIntent = UnmanagedCardsInfoActivity.createIntent(this);
            if (Integer.parseInt("") == 0) {
                cardsIntent.addFlags(67108864);
                intent = cardsIntent;
            }
            startActivity(intent);
            finish();
            return;
        }

        Intent modeIntent = getIntent();
        int modeKey;
        if (Integer.parseInt("") != 0) {
            modeStep = 11;
            modeKey = 1;
        } else {
            modeKey = 6;
        }
        // An int extra equal to 1 skips both loaders, leaving cardController and accountsLoader
        // null.
        if (modeIntent.getIntExtra(modeStep != 0 ? StringCipher.decrypt(modeKey, "") : null, -1) != 1) {
            cardController = new TransactionLoaderCallbacks();
            if (Integer.parseInt("") != 0) {
                helperStep = 11;
            } else {
                // Loader id 102 is the transaction loader; its results arrive in onStatusReceived,
                // onResume restarts it and onPause destroys it.
                cardController.initLoader(102, this, this);
            }
            AccountCardLoaderCallbacks loader;
            LandingScreenActivity loaderOwner;
            if (helperStep != 0) {
                loader = new AccountCardLoaderCallbacks();
                loaderOwner = this;
            } else {
                loader = null;
                loaderOwner = null;
            }
            loaderOwner.accountsLoader = loader;
            // The account and card loader callbacks are created and attached to this activity.
            accountsLoader.attach(this);
        }

        // The receiver is created and registered once per instance, and any broadcast on its
        // action starts wallet sync.
        if (walletSyncReceiver == null) {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        LandingScreenActivity.this.startWalletSync();
                    } catch (LandingScreenActivity$ArrayOutOfBoundsException ignored) {
                    }
                }
            };
            if (Integer.parseInt("") == 0) {
                walletSyncReceiver = receiver;
                receiverOwner = this;
            }
            registerReceiver(receiverOwner.walletSyncReceiver, new IntentFilter(StringCipher.decrypt(137, "")));
        }

        // A pending push navigation is re-broadcast only when the first-launch or relaunch flag is
        // set.
        if (PushActionHandler.getSharedInstance().isNavigatingViaPush() && (firstLaunchFlag || relaunchFlag)) {
            PushActionHandler.getSharedInstance().sendBroadCast(this);
        }
    }

	private boolean pendingFlag = false;

	private String currentSelection = "";
	private boolean secondaryFlag = false;

	/**
	 * Handles each server reply delivered as a map. It dismisses the DCS dialog, ignores null or
	 * empty maps, logs the whole map, reads the action name and branches on it: card refresh,
	 * payment profiles, a recurring bitmask request, per-response preference updates, a status
	 * check with a delayed retry, a partial-success notice, fraud alerts, and a generic error path
	 * that opens a page for messages.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onData(Map<String, Object> data)
	{
		dismissDcsDialog();

		if (data == null || data.size() == 0)
			return;

		ErrorLogger errorLogger = logger;
		String checkText = "";
		int firstGuard = Integer.parseInt("");
		int keyOffset = 0;
		Runnable retryRunnable = null;
		String keySeed = null;
		int tagFactor;
		int tagMultiplier;
		String tagSeed;
		if (firstGuard != 0)
		{
			tagFactor = 0;
			tagMultiplier = 0;
			tagSeed = null;
		}
		else
		{
			tagSeed = "";
			tagFactor = 59;
			tagMultiplier = 53;
		}
		String tag = XorStringDecoder.decodeString(tagSeed, tagFactor * tagMultiplier);
		int secondGuard = Integer.parseInt("");
		String spareText = "";
		StringBuilder builder;
		String guardText;
		int state;
		if (secondGuard != 0)
		{
			guardText = "";
			builder = null;
			state = 10;
		}
		else
		{
			builder = new StringBuilder();
			guardText = "";
			state = 9;
		}
		String prefix;
		int prefixKey;
		int prefixDelta;
		if (state != 0)
		{
			prefix = "";
			guardText = "";
			prefixKey = 70;
			prefixDelta = -10;
			state = 0;
		}
		else
		{
			state += 7;
			prefixKey = 0;
			prefixDelta = 0;
			prefix = null;
		}
		int thirdGuard = Integer.parseInt(guardText);
		int catalogState = 5;
		if (thirdGuard != 0)
		{
			state += 12;
		}
		else
		{
			prefix = XorStringDecoder.decodeString(prefix, prefixKey + prefixDelta);
			state += 5;
			guardText = "";
		}
		int logState;
		if (state != 0)
		{
			// The logged text is a fixed prefix followed by the map's toString().
			builder.append(prefix);
			builder.append(data);
			guardText = "";
			logState = 0;
		}
		else
		{
			logState = state + 13;
		}
		int fourthGuard = Integer.parseInt(guardText);
		int codeState = 8;
		BaseActivity activity;
		if (fourthGuard != 0)
		{
			logState += 14;
			activity = null;
		}
		else
		{
			// Log the raw response before dispatching on its action
			errorLogger.debug(tag, builder.toString());
			logState += 8;
			activity = this;
		}
		String action;
		if (logState != 0)
		{
			// extractAction supplies the name that every branch below compares against.
			action = activity.extractAction(data);
		}
		else
		{
			action = null;
		}
		int flagIndex = 3;
		if (action.equals(XorStringDecoder.decodeString("", 3)))
		{
			if (Integer.parseInt("") == 0)
			{
				// This action refreshes only the card rows, then runs onUpdateComplete with no
				// error code and updates application info.
				refreshLists(false, true);
			}
			onUpdateComplete(null);
			updateApplicationInfo();
		}
		else if (data.containsKey(XorStringDecoder.decodeString("", 693)) && (Integer.parseInt("") == 0
				? XorStringDecoder.decodeString("", 3) : "")
				.equalsIgnoreCase((String) data.get(XorStringDecoder.decodeString("", 4))))
		{
			// Each non-null entry of the payment list goes to onPaymentProfileLoaded, which parses
			// it into the shared model and opens the payment portfolio for that entry.
			for (Object payment : (ArrayList) data.get(XorStringDecoder.decodeString("", 1677)))
			{
				if (payment != null)
				{
					onPaymentProfileLoaded(payment);
				}
			}
		}
		else
		{
			// The recurring branch sends a request whose bitmask is built from 0, 1, 11 and 5;
			// flagIndex stays 3 on this path, so the last value lands in the fourth slot.
			boolean isRecurringCheck = action.equals(XorStringDecoder.decodeString("", 172));
			int logTagState = 11;
			int flagValue = 1;
			if (isRecurringCheck)
			{
				Map<String, Object> params = new HashMap<>();
				String branchText;
				int[] values;
				int branchState;
				if (Integer.parseInt("") != 0)
				{
					branchText = "";
					params = null;
					values = null;
					branchState = 12;
				}
				else
				{
					values = new int[4];
					branchText = "";
					branchState = 5;
				}
				int[] target;
				int index;
				if (branchState != 0)
				{
					target = values;
					branchText = "";
					branchState = 0;
					index = 0;
				}
				else
				{
					branchState += 7;
					index = 1;
					target = null;
				}
				int nextIndex;
				if (Integer.parseInt(branchText) != 0)
				{
					branchState += 7;
					nextIndex = 0;
				}
				else
				{
					target[index] = 0;
					branchState += 7;
					target = values;
					nextIndex = 1;
					branchText = "";
				}
				int stepState;
				if (branchState != 0)
				{
					target[nextIndex] = 1;
					target = values;
					branchText = "";
					stepState = 0;
				}
				else
				{
					stepState = branchState + 10;
				}
				if (Integer.parseInt(branchText) != 0)
				{
					stepState += 12;
				}
				else
				{
					target[2] = 11;
					stepState += 6;
					branchText = "";
				}
				int[] lastTarget;
				int lastValue;
				if (stepState != 0)
				{
					lastTarget = values;
					branchText = "";
					stepState = 0;
					lastValue = 5;
				}
				else
				{
					stepState += 15;
					flagIndex = 1;
					lastValue = 1;
					lastTarget = null;
				}
				if (Integer.parseInt(branchText) != 0)
				{
					stepState += 5;
					spareText = branchText;
				}
				else
				{
					lastTarget[flagIndex] = lastValue;
					flagValue = OnDotApiUtils.bitmaskOf(values);
					stepState += 11;
				}
				int requestState;
				if (stepState != 0)
				{
					// The bitmask goes under one parameter key, and the request key is 39 + 126 =
					// 165.
					params.put(XorStringDecoder.decodeString("", 1197), flagValue);
					requestState = 0;
				}
				else
				{
					requestState = stepState + 13;
					checkText = spareText;
				}
				SessionPresenter lock;
				if (Integer.parseInt(checkText) != 0)
				{
					requestState += 10;
					lock = null;
				}
				else
				{
					lock = activityLock;
					requestState += 7;
				}
				int keyDelta;
				if (requestState != 0)
				{
					keySeed = "";
					keyOffset = 39;
					keyDelta = 126;
				}
				else
				{
					keyDelta = 0;
				}
				lock.handleRequest(XorStringDecoder.decodeString(keySeed, keyOffset + keyDelta), params);
			}
			else if (action.equals(XorStringDecoder.decodeString("", 202)))
			{
				// Each response map can carry a stored flag, a response-code map with a selection,
				// or both, and the two parts are checked independently.
				List responses = (List) data.get(XorStringDecoder.decodeString("", 135));
				if (responses != null && !responses.isEmpty())
				{
					for (Map next : (List<Map>) responses)
					{
						if (next != null && next.containsKey(XorStringDecoder.decodeString("", 79))
								&& next.get(XorStringDecoder.decodeString("", 3)) != null)
						{
							int prefsKey;
							String prefsText;
							int prefsState;
							if (Integer.parseInt("") != 0)
							{
								prefsText = "";
								prefsKey = 1;
								prefsState = 14;
							}
							else
							{
								prefsKey = 27;
								prefsText = "";
								prefsState = 12;
							}
							String prefsName = "";
							if (prefsState != 0)
							{
								prefsName = XorStringDecoder.decodeString("", prefsKey);
								prefsText = "";
								prefsState = 0;
							}
							else
							{
								prefsState += 6;
							}
							SharedPreferences.Editor editor;
							if (Integer.parseInt(prefsText) != 0)
							{
								prefsState += 7;
								editor = null;
							}
							else
							{
								// The boolean from the response is written straight into
								// preferences with apply().
								editor = getSharedPreferences(prefsName, 0).edit();
								prefsState += 13;
								prefsText = "";
							}
							String flagKey;
							int flagKeyBase;
							int flagKeyDelta;
							if (prefsState != 0)
							{
								flagKey = "";
								flagKeyBase = 78;
								flagKeyDelta = 95;
								prefsText = "";
								prefsState = 0;
							}
							else
							{
								prefsState += 7;
								flagKeyBase = 0;
								flagKeyDelta = 0;
								flagKey = null;
							}
							if (Integer.parseInt(prefsText) != 0)
							{
								prefsState += 6;
							}
							else
							{
								flagKey = XorStringDecoder.decodeString(flagKey, flagKeyBase + flagKeyDelta);
								prefsState += 3;
							}
							editor.putBoolean(flagKey,
									(Boolean) (prefsState != 0 ? next.get(XorStringDecoder.decodeString("", 97)) : null)).apply();
						}

						if (next != null && next.containsKey(XorStringDecoder.decodeString("", 6))
								&& next.get(XorStringDecoder.decodeString("", 201)) != null)
						{
							Map respCode = (Map) next.get(XorStringDecoder.decodeString("", 54));
							if (respCode != null && respCode.containsKey(XorStringDecoder.decodeString("", 4))
									&& respCode.get(XorStringDecoder.decodeString("", -66)) != null)
							{
								if (!TextUtils.isEmpty(respCode.get(XorStringDecoder.decodeString("", 90)).toString()))
								{
									// Remember the returned selection and persist it
									Object selection = respCode.get(XorStringDecoder.decodeString("", 2091));
									int selectionState;
									String selectionText;
									if (Integer.parseInt("") != 0)
									{
										selectionText = "";
										selectionState = 11;
									}
									else
									{
										// The selection text is kept in currentSelection, where
										// the first-load check in onResult can reuse it, and is
										// also persisted with apply().
										currentSelection = selection.toString();
										selectionText = "";
										selectionState = 6;
									}
									String prefsName;
									int prefsKey;
									int prefsDelta;
									if (selectionState != 0)
									{
										prefsName = "";
										prefsKey = 16;
										selectionState = 0;
										prefsDelta = -4;
										selectionText = "";
									}
									else
									{
										selectionState += 7;
										prefsKey = 0;
										prefsDelta = 0;
										prefsName = null;
									}
									if (Integer.parseInt(selectionText) != 0)
									{
										selectionState += 8;
									}
									else
									{
										prefsName = XorStringDecoder.decodeString(prefsName, prefsKey - prefsDelta);
										selectionState += 10;
										selectionText = "";
									}
									SharedPreferences settings;
									if (selectionState != 0)
									{
										settings = getSharedPreferences(prefsName, 0);
										selectionText = "";
										selectionState = 0;
									}
									else
									{
										selectionState += 4;
										settings = null;
									}
									SharedPreferences.Editor editor;
									String selectionKey;
									if (Integer.parseInt(selectionText) != 0)
									{
										selectionState += 7;
										editor = null;
										selectionKey = null;
									}
									else
									{
										editor = settings.edit();
										selectionState += 13;
										selectionKey = "";
									}
									editor.putString(XorStringDecoder.decodeString(selectionKey, selectionState != 0 ? 1705 : 1),
											currentSelection).apply();
								}

								// When FeatureFlagStore reports feature names, each one is shown
								// in its own dialog and the card check is skipped for this
								// response; only when none are reported does handleCardCheck run
								// with the selection.
								List<String> featureNames = FeatureFlagStore.getInstance(getApplicationContext()).getFeatureNames();
								if (featureNames != null && !featureNames.isEmpty())
								{
									showErrorMessages(Integer.parseInt("") != 0 ? null
											: FeatureFlagStore.getInstance(getApplicationContext()).getFeatureNames(), currentSelection);
									continue;
								}
								handleCardCheck(currentSelection);
							}
						}
					}
				}
			}
			else
			{
				boolean isStatusCheck = action.equals(XorStringDecoder.decodeString("", 13));
				String message = "";
				int missingCode = -1;
				if (isStatusCheck)
				{
					// The status branch reads a numeric result, -1 when the field is absent, and a
					// message either from the message catalog, with a template filled from another
					// field when the text contains a marker string, or straight from a text field.
					Map readData = extractNestedMap(data);

					if (readData == null) return;

					int result = -1;
					try
					{
						if (readData.containsKey(XorStringDecoder.decodeString("", 151)))
						{
							result = -1;
							result = Integer.parseInt(readData.get(XorStringDecoder.decodeString("", -115)).toString());
						}
						else
						{
							result = -1;
						}

						if (readData.containsKey(XorStringDecoder.decodeString("", 2107))
								&& readData.get(XorStringDecoder.decodeString("", 5)) != null)
						{
							Object errorKey = readData.get(XorStringDecoder.decodeString("", 5));
							String errorKeyText;
							MessageCatalog catalog;
							if (Integer.parseInt("") != 0)
							{
								errorKeyText = null;
								catalog = null;
							}
							else
							{
								errorKeyText = errorKey.toString();
								catalog = MessageCatalog.getInstance();
								catalogState = 13;
							}
							if (catalogState != 0)
							{
								message = catalog.getFormattedText(getApplicationContext(), errorKeyText, null);
							}
							else
							{
								message = null;
							}

							if (readData.containsKey(XorStringDecoder.decodeString("", 203))
									&& message.contains(XorStringDecoder.decodeString("", 53)))
							{
								message = MessageCatalog.fillTemplate(message, readData.get(XorStringDecoder.decodeString("", 9)));
							}
						}
						else if (readData.containsKey(XorStringDecoder.decodeString("", -44))
								&& readData.get(XorStringDecoder.decodeString("", 6)) != null)
						{
							message = readData.get(XorStringDecoder.decodeString("", 84)).toString();
						}
					}
					catch (ClassCastException e)
					{
						// A ClassCastException while reading the fields is logged, leaving result
						// and message with whatever was read before it.
						Throwable error = e;
						int tagKey;
						ErrorLogger catchLogger;
						String tagText;
						int catchState;
						if (Integer.parseInt("") != 0)
						{
							tagKey = 0;
							catchLogger = null;
							tagText = null;
							catchState = 10;
						}
						else
						{
							catchLogger = logger;
							tagText = "";
							tagKey = 31;
							catchState = 9;
						}
						catchLogger.error(catchState != 0 ? XorStringDecoder.decodeString(tagText, tagKey * 17) : tagText,
								error.getMessage());
					}

					// Result 0 starts a reload; results -1 and 2 open the message page when a
					// message was found; any other result does nothing. For example result 2 with
					// a non-empty message calls openPage, while result 3 is ignored.
					if (result != -1 && result != 2)
					{
						if (result == 0)
						{
							int lockState;
							if (Integer.parseInt("") != 0)
							{
								spareText = "";
								lockState = 9;
							}
							else
							{
								// cardsLoaded is set before setupLayout, so
								// publishInsightsToListeners reports completion once the retry
								// below also sets insightsLoaded.
								cardsLoaded = true;
								setupLayout();
								lockState = 14;
							}
							Handler uiHandler;
							if (lockState != 0)
							{
								uiHandler = new Handler(Looper.getMainLooper());
							}
							else
							{
								uiHandler = null;
								checkText = spareText;
							}
							BaseActivity owner;
							if (Integer.parseInt(checkText) != 0)
							{
								owner = null;
							}
							else
							{
								// Retry after the configured delay unless the delay is disabled
								retryRunnable = () -> {
									// postDelayed uses the same integer resource as its delay, so
									// a value of 0 runs this at once and the check skips the
									// second setupLayout; any other value reruns it after that
									// many milliseconds and marks insightsLoaded.
									if (getResources()
											.getInteger(R.integer.app_global_retryRequestTimePasscodeUnlock_value)
											!= 0)
									{
										setupLayout();
										insightsLoaded = true;
									}
								};
								owner = this;
							}
							uiHandler.postDelayed(retryRunnable,
									owner.getResources()
											.getInteger(R.integer.app_global_retryRequestTimePasscodeUnlock_value));
						}
					}
					else if (message.length() > 0)
					{
						openPage(message, false);
					}
				}
				else if (action.equals(XorStringDecoder.decodeString("", 3)))
				{
					Map<String, Object> pData = new HashMap<>();
					String branchText;
					int[] userAccess;
					int branchState;
					if (Integer.parseInt("") != 0)
					{
						branchText = "";
						pData = null;
						userAccess = null;
						branchState = 11;
					}
					else
					{
						userAccess = new int[3];
						branchText = "";
						branchState = 12;
					}
					int[] target;
					int index;
					if (branchState != 0)
					{
						target = userAccess;
						branchText = "";
						branchState = 0;
						index = 0;
					}
					else
					{
						branchState += 12;
						index = 1;
						target = null;
					}
					int nextIndex;
					if (Integer.parseInt(branchText) != 0)
					{
						branchState += 7;
						nextIndex = 0;
					}
					else
					{
						target[index] = 0;
						branchState += 13;
						target = userAccess;
						nextIndex = 1;
						branchText = "";
					}
					if (branchState != 0)
					{
						target[nextIndex] = 1;
						target = userAccess;
						branchText = "";
						branchState = 0;
					}
					else
					{
						branchState += 11;
					}
					if (Integer.parseInt(branchText) != 0)
					{
						branchState += 14;
						spareText = branchText;
					}
					else
					{
						target[2] = 11;
						branchState += 8;
					}
					if (branchState != 0)
					{
						int requestCode = OnDotApiUtils.bitmaskOf(userAccess);
						pData.put(XorStringDecoder.decodeString("", 19), requestCode);
					}
					else
					{
						keyOffset = branchState + 5;
						checkText = spareText;
					}
					SessionPresenter lock;
					if (Integer.parseInt(checkText) != 0)
					{
						keyOffset += 8;
						lock = null;
					}
					else
					{
						lock = activityLock;
						keyOffset += 2;
					}
					int keyDividend;
					int keyDivisor;
					if (keyOffset != 0)
					{
						keySeed = "";
						keyDividend = 1456;
						keyDivisor = 236;
					}
					else
					{
						keyDividend = 256;
						keyDivisor = 256;
					}
					lock.handleRequest(XorStringDecoder.decodeString(keySeed, keyDividend / keyDivisor), pData);
				}
				else if (action.equals(XorStringDecoder.decodeString("", 13)))
				{
					requestStartupCheck(false);
				}
				else if (action.equals(XorStringDecoder.decodeString("", 6)))
				{
					// A result of 4 in the nested map shows the partial card-list success notice;
					// a missing field counts as -1 and shows nothing.
					Map data2 = extractNestedMap(data);

					if (data2 == null) return;

					if ((data2.containsKey(XorStringDecoder.decodeString("", 5))
							? Integer.parseInt(data2.get(XorStringDecoder.decodeString("", 22)).toString()) : missingCode) == 4)
					{
						showMessage(getApplicationContext().getString(R.string.app_partial_success_cardlist), true);
					}
				}
				else if (action.equals(XorStringDecoder.decodeString("", -57)))
				{
					handleFraudAlerts(data, this);
				}
				else
				{
					// Any other action treats a nonzero result as an error and builds a message
					// from a direct text field or from the message catalog with the default group
					// id, filling its template when needed.
					Map data2 = extractNestedMap(data);
					Object codeValue;
					if (Integer.parseInt("") != 0)
					{
						data2 = null;
						codeValue = null;
						codeState = 11;
					}
					else
					{
						codeValue = data2.get(XorStringDecoder.decodeString("", 5));
					}
					int resultCode;
					if (codeState != 0)
					{
						resultCode = Integer.parseInt(codeValue.toString());
					}
					else
					{
						resultCode = 1;
					}
					if (resultCode != 0 && data2 != null)
					{
						try
						{
							if (data2.containsKey(XorStringDecoder.decodeString("", 22))
									&& data2.get(XorStringDecoder.decodeString("", 4)) != null
									&& data2.get(XorStringDecoder.decodeString("", -119)).toString().length() > 0)
							{
								message = data2.get(XorStringDecoder.decodeString("", -10)).toString();
							}
							else if (data2.containsKey(XorStringDecoder.decodeString("", 196))
									&& data2.get(XorStringDecoder.decodeString("", 27)) != null)
							{
								Object msgId = data2.get(XorStringDecoder.decodeString("", 987));
								String msgKey;
								MessageCatalog catalog;
								if (Integer.parseInt("") != 0)
								{
									msgKey = null;
									catalog = null;
								}
								else
								{
									msgKey = msgId.toString();
									catalog = MessageCatalog.getInstance();
								}
								message = catalog.getFormattedText(getApplicationContext(), msgKey,
										getApplicationContext().getString(R.string.app_default_group_id));
								if (data2.containsKey(XorStringDecoder.decodeString("", 4))
										&& message.contains(XorStringDecoder.decodeString("", 5)))
								{
									message = MessageCatalog.fillTemplate(message, data2.get(XorStringDecoder.decodeString("", 60)));
								}
							}
						}
						catch (ClassCastException e)
						{
							int tagKey;
							ErrorLogger catchLogger;
							if (Integer.parseInt("") != 0)
							{
								tagKey = 0;
								catchLogger = null;
								logTagState = 6;
							}
							else
							{
								catchLogger = logger;
								tagKey = 107;
								keySeed = "";
							}
							if (logTagState != 0)
							{
								tagKey -= 2;
								keySeed = XorStringDecoder.decodeString(keySeed, tagKey);
							}
							catchLogger.error(keySeed, e.getMessage());
						}

						// Result 1 never opens a page even with a message: result 7 with text
						// opens it, result 1 with text stays silent, and result 0 never reaches
						// this block.
						if (message.length() > 0 && resultCode != 1)
						{
							openPage(message, false);
						}
					}
				}
			}
		}
	}
    /**
     * Card number stored by launchGooglePay and read by onReceiveActivityResult for the
     * default-card message.
     */
    private String cardNumber = "";
    /**
     * Google Pay token manager created in populateViews; onResume registers its listener, onPause
     * unregisters it, and loadWalletTokens lists tokens through it.
     */
    private GooglePayTokenManager networkUtils;
    private BroadcastReceiver refreshReceiver;
    private boolean hasLoaded = false;
    private String cardId;
    /**
     * Token id returned by the Google Pay screen, matched against issuer token ids in
     * updateWalletTokens and cleared once that token is selected.
     */
    private String pendingName;
    private boolean isScreenActive = false;


    /**
     * After activityLock is cleared, helpers that test it for null skip their requests while the
     * others create a new one; refreshReceiver is unregistered only if it was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityLock = null;
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Ends the loading state after a failed request: the shimmer stops and isFirstLoad is cleared,
     * which lets the page scroll again. Both onError overloads below delegate here.
     */
    @Override
    public void onError() {
        super.onError();
        loadingShimmer.stopShimmer();
        loadingShimmer.setVisibility(View.GONE);
        isFirstLoad = false;
        isRefreshing = false;
    }

    /**
     * Routes taps from the card, account, transaction and wallet lists by the tapped row's tag.
     * Transaction rows open transaction detail, wallet rows start Google Pay when the card can
     * still be added, and other rows are read as card or account rows.
     */
    @Override
    public void onItemClick(AdapterView<?> adapter, View item, int pos, long id) {
        if(item != null)  logger.log(XorStringDecoder.decode("", 9), XorStringDecoder.decode("", 3) + item.getTag());

        // Transaction rows open the transaction detail screen
        if (item != null && item.getTag() != null && item.getTag().equals(getString(R.string.PARAM_2))) {
            Intent transnDetailIntent = new Intent(LandingScreenActivity.this, TransactionDetailActivity.class);
            Adapter listAdapter = adapter.getAdapter();
            OndotTransaction ondotTransaction = (OndotTransaction) listAdapter.getItem(pos);
            // The detail screen gets every collected transaction id plus this row's id and date,
            // two boolean flags set true and a fixed source value.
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
            // A wallet row starts Google Pay only when updateWalletTokens marked its card as
            // addable.
            if (model.isCardCanAddToPush()) launchGooglePay(model);
            return;
        }

        // Card and account rows
        ListItem listItem = null;
        // Card and account rows come from ItemListAdapter; a null row or one whose isInteractive()
        // is true is ignored.
        if (cardItems != null) {
            listItem = (ListItem) adapter.getAdapter().getItem(pos);
        }
        if (listItem == null || listItem.isInteractive()) {
            return;
        }

        // Rows with hasDetail() are read as card rows and open card detail with all card ids, a
        // feature flag and this card's id under request code 1001; the rest open account detail
        // with this account's id and all account ids.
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

    /**
     * Leaving the foreground stops wallet listening, clears the refresh and active flags, and
     * releases the loaders that onCreate and onResume set up.
     */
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

    /**
     * One second after resume, on a new single-thread scheduled executor, users with accessibility
     * on get focus moved to titleText2 along with a focus event for the screen reader.
     */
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

    /**
     * Request code 200 is the Google Pay screen started by launchGooglePay and stores the returned
     * token id in pendingName for updateWalletTokens. Code 102 reports setting a default card:
     * success shows the card text and last four digits, failure a fixed message, and confirming a
     * success dialog triggers the app-rating prompt. Other codes only check notification
     * permission when a refresh is pending, clearing that flag first.
     */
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
                // cardId and cardNumber are the values launchGooglePay stored for the card being
                // added, and the last four characters of the number fill the message.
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

    /**
     * Request code 1 is the one askForPermission uses. With no result or a denial,
     * shouldShowRequestPermissionRationale returning false is treated as a permanent denial and
     * true as a case for showing the rationale.
     */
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
    private boolean walletsInitialized = false;

    /**
     * Handles response maps: one response type reruns the startup check, two types need nothing,
     * and any other with a nonzero status opens a page built from a direct text field or from a
     * catalog message with its template filled. A ClassCastException while reading is logged and
     * leaves the text empty, so no page opens.
     */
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

    /**
     * Coming back from another activity turns the drawer flag back on and reruns the startup
     * requests for a signed-in user.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        drawerEnabled = true;
        logger.log(XorStringDecoder.decodeString("", 1), XorStringDecoder.decodeString("", 66));
        if (!AppIdentity.getIdentity(LandingScreenActivity.this).equalsIgnoreCase("")) {
            setupLayout();
        }
    }

    /**
     * Restarts the idle transaction loader, refreshes wallet tokens when wallets were set up, then
     * routes by the launch intent: a relaunch extra, a push extra with value 500, a pending deep
     * link, or a logout during push navigation. Every path ends by asking the carousel to load
     * cards, and the first two return early.
     */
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
                loadWalletTokens(walletAdapter.getItems());
            }
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null && getIntent().getExtras().containsKey(XorStringDecoder.decodeString("", 27))) {
            if (getIntent().getIntExtra(XorStringDecoder.decodeString("", 2537), -1) == 1) {
                // flagAbsent is true when the boolean extra is missing or false, and
                // launchLandingPage then sends the logout request.
                boolean flagAbsent = !getIntent().getBooleanExtra(XorStringDecoder.decodeString("", 41), false);
                if (OnDotAppUtils.isCardListEnabled()) {
                    // With the card list enabled the screen refreshes its cards in place;
                    // otherwise it signs out to the landing page with the intent's login-only
                    // flag, message and token.
                    CardAppTracker.getInstance().refresh();
                    refreshLists(false, true);
                } else {

                    launchLandingPage(getIntent().getBooleanExtra(XorStringDecoder.decodeString("", 4), false), flagAbsent,
                            getIntent().getStringExtra(XorStringDecoder.decodeString("", 92)), getIntent().getStringExtra(XorStringDecoder.decodeString("", 5)));
                }

            }
            CarouselController.getInstance().loadCards(this, null);
            return;
        }

        if (getIntent().hasExtra(XorStringDecoder.decodeString("", 83))) {
            // 500 marks a push launch: push navigation state is reset and the key and id are
            // stored only when their extras are non-empty strings; a stored passcode screen is
            // then reordered to the front with request code 1007.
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

        // A pending deep link is handled and then cleared, so it runs only once.
        if (SessionManager.getInstance().hasPending()) {
            DeepLinkRouter.handleDeepLink(this, SessionManager.getInstance().getPending());
            SessionManager.getInstance().clearPending(this);
        } else if (PushNavHander.getSharedInstance(this).isLogoutWhileNavigating()) {
            PushNavHander.getSharedInstance(LandingScreenActivity.this).logoutWhileNavigating(false);
            PushNavHander.getSharedInstance(this).showPushPendingActivity(this);
            PushNavHander.getSharedInstance(this).resetValues();
        }

        CarouselController.getInstance().loadCards(this, null);
    }

    /**
     * Requests the single permission with code 1, which onRequestPermissionsResult answers.
     */
    @Override
    public void askForPermission() {
        //ask for permission
        ActivityCompat.requestPermissions(this, new String[]{StringDecryptor.decrypt(6, "")}, 1);
    }

    /**
     * After the base class loads its data, token states are refreshed for the current wallet rows.
     */
    @Override
    public void onDataLoaded() {
        try {
            super.onDataLoaded();
            loadWalletTokens(walletAdapter.getItems());

        } catch (ArrayOutOfBoundsException ex) {

        }
    }

    List<ClickToCallModel> clickToCallModels;

    private boolean flag7 = false;
    private boolean flag9 = false;
    private boolean flag10 = false;
    protected boolean flag12 = false;
    private boolean flag13 = false;
    private boolean flag14 = false;
    private TextView label6;
    private TextView label7;
    private MySpendActivity.CardInsightsListener secondaryListener;

    /**
     * Asks GooglePayTokenManager for wallet tokens of the given models, sending each card's number
     * and Pno as a pair. Nothing is requested once the activity is finishing or destroyed, and a
     * null list counts as empty. The callback receives the same list, so results are applied to
     * the models whose numbers were sent.
     */
    private void loadWalletTokens(List<com.beltera.mcs.spendinsights.model.DigitalWalletModel> _cardList) {
        if (isDestroyed() || isFinishing())
            return;
        List<com.beltera.mcs.spendinsights.model.DigitalWalletModel> safeLocal = _cardList != null ? _cardList : new java.util.ArrayList<>();
        java.util.List<String[]> safeCards = new java.util.ArrayList<>();
        for (int idx = 0; idx < safeLocal.size(); idx++) {
            DigitalWalletModel card = safeLocal.get(idx);
            safeCards.add(new String[]{card.getCrdNo(), card.getPno()});
        }
        final List<com.beltera.mcs.spendinsights.model.DigitalWalletModel> capturedCards = safeLocal;
        networkUtils.listWalletTokens(
                safeCards,
                (success, errMsg, payloadArray) -> {
                    try {
                        updateWalletTokens(success, errMsg, payloadArray, capturedCards);
                    } catch (ArrayOutOfBoundsException exception) {
                    }

                }
        );
    }





    /**
     * Binds the spend strip views inside the spend container and shows the current month before
     * any insight arrives. It must follow populateViews, as refreshData orders them, and its
     * setupSpendLink(false) call is the one that adds the tabs.
     */
    private void bindViews() {
        container = (RelativeLayout) findViewById(R.id.spend_insight_what_when);
        emptyStateView = container.findViewById(R.id.bottom_divider_spend_link);
        emptyStateView2 = findViewById(R.id.bottom_divider_carousel);
        View parent = container;
        this.cardNameText = parent.findViewById(R.id.txt_spend_on_cards);
        this.viewPager = parent.findViewById(R.id.myspend_viewpager);
        this.tabLayout = parent.findViewById(R.id.tabLayout);
        tabLayout.setSelectedTabIndicatorColor(getColor(R.color.color_hyperlinks_text));
        tabLayout.setClickable(true);
        this.label6 = container.findViewById(R.id.txt_date);
        this.label7 = container.findViewById(R.id.total_spend_lb);

        LinearLayout walletContainer = (LinearLayout) container.findViewById(R.id.ll_allcards_container);
        // Tapping the all-cards area opens the transaction list.
        walletContainer.setOnClickListener(v -> openTransactions());

        bindInsight((MonthlyInsight) null);
        setupSpendLink(false);
    }


    /**
     * Shows an alert with the app name and an OK button; cancelable decides whether the dialog can
     * be cancelled without pressing OK.
     */
    private void showMessage(String message, boolean cancelable) {
        OnDotDialogUtils.showAlertDialog(this, getString(R.string.app_appName_value), message,
                getString(android.R.string.ok)).setCancelable(cancelable);
    }

    /** The fraud alerts the server answered with are listed on the messages screen. */
    private void handleFraudAlerts(Map<String, Object> data, Activity activity) {
        activity.startActivity(new Intent(activity, MessagesActivity.class));
    }

    /**
     * Starts the card issuance flow, passing the shared CardIssuanceManager in both of the
     * presenter's manager roles.
     */
    private void startCardIssuance() {
        CardIssuanceManager journey = CardIssuanceManager.getInstance();
        new DcsFlowPresenter(this, journey, journey).startFlow(this, true);
    }

    /**
     * awaitingCards is cleared so refreshCardsIfNeeded cannot redirect again, then this activity
     * finishes.
     */
    private void openUnmanagedCards() {
        awaitingCards = false;
        startActivity(UnmanagedCardsInfoActivity.createIntent(this));
        finish();
    }


    /**
     * Listener told of each insights result by publishInsightsToListeners, alongside the tab-0
     * listener.
     */
    public void setPrimaryListener(MySpendActivity.CardInsightsListener callback) {
        this.primaryListener = callback;
    }





    /**
     * Runs after a data update with an error code or null. It shows the refresh banner, rereads
     * the two spend-link flags and, when the strip is not eligible, ends the loading state at
     * once. A null code returns before the code-specific steps and before refreshLanding.
     */
    @Override
    public void onUpdateComplete(String error) {
        showProgressBanner(0, 4, R.drawable.refresh_icon, StringDecryptor.decrypt(4, ""));
        this.flag9 = isSpendLinkEligible();
        this.flag10 = shouldShowSpendLink();
        if (spendSettings != null) {
            Fragment firstFragment = spendSettings.getCachedFragment(0);
            if (viewPager.getCurrentItem() == 0 && firstFragment != null) {
                ((SpendCategoryFragment) firstFragment).setShowLoading(flag13);
            }
        }
        if (!flag9) {
            loadingShimmer.stopShimmer();
            loadingShimmer.setVisibility(View.GONE);
            this.flag12 = false;
            isFirstLoad = false;
        }
        backgroundImage.setOnClickListener(this);
        if (error == null)
            return;
        try {
            if (error.equalsIgnoreCase(StringDecryptor.decrypt(-67, ""))) {
                // onResult treats callback 0 as accounts and 1 as cards; this code restarts loader
                // 0.
                cardStore.restartLoader(0);
            } else if (error.equalsIgnoreCase(StringDecryptor.decrypt(2, ""))) {
                cardStore.restartLoader(1);
                this.flag7 = true;
                final Handler handler = new Handler(Looper.getMainLooper());
                // The card check waits 500 ms after restarting loader 1 and setting flag7.
                handler.postDelayed(this::refreshCardsIfNeeded, 500);
            } else if (StringDecryptor.decrypt(-55, "").equalsIgnoreCase(error)) {
                flag7 = false;
                // This code shows loading on the first spend fragment when it is on screen, and
                // reloads insights when the strip is eligible.
                flag14 = true;
                TrendPagerAdapter adapter = spendSettings;
                Fragment frag = adapter.getCachedFragment(0);
                if (viewPager.getCurrentItem() == 0 && frag != null) {
                    ((SpendCategoryFragment) frag).setShowLoading(true);
                }
                if (flag9) {
                    loadSpendInsights();
                }
            }
        } catch (NullPointerException e) {
            // A NullPointerException in these steps is logged under tag key 1112 / 191 = 5, and
            // refreshLanding still runs afterwards.
            logger.logError(StringDecryptor.decrypt(1112 / 191, ""), e.getMessage());
        }
        runOnUiThread(this::refreshLanding);
    }

    /**
     * Signs the user out of this screen: an optional logout request when an identity exists and
     * shouldLogout is set, then the user model is reset, cached data removed and
     * LandingPageActivity opened with the companion flag, a fixed 404 code, the login-only flag
     * and the message and token when given, before this activity finishes. The logout request key
     * is 11 × 31 = 341.
     */
    public void launchLandingPage(boolean showLoginOnly, boolean shouldLogout, String message, String token) {
        if (activityLock == null) {
            activityLock = new ActionDispatcher(this, this);
        }
        boolean isEmpty = AppIdentity.getIdentity(LandingScreenActivity.this).equalsIgnoreCase("");
        if (!isEmpty) {
            if (shouldLogout)
                activityLock.handleRequest(StringDecryptor.decrypt(11 * 31, ""), null);
        }
        MCSUserModel.getSharedInstance(LandingScreenActivity.this).resetValues();
        clearCachedData();
        Intent intent = new Intent(LandingScreenActivity.this, LandingPageActivity.class);
        intent.putExtra(StringDecryptor.decrypt(-48, ""), BaseActivity2.isCompanionApp);
        intent.putExtra(StringDecryptor.decrypt(165, ""), 404);
        intent.putExtra(StringDecryptor.decrypt(1323, ""), showLoginOnly);
        if (message != null)
            intent.putExtra(StringDecryptor.decrypt(-3, ""), message);
        if (token != null)
            intent.putExtra(StringDecryptor.decrypt(253, ""), token);

        startActivity(intent);
        finish();
    }

    /**
     * Shows each delivered month's total and date in the spend strip.
     */
    @Override
    public void onMonthlyInsight(boolean success, MonthlyInsight monthlyInsight) {
        try {
            bindInsight(monthlyInsight);
        } catch (ArrayOutOfBoundsException exception) {
        }
    }

    /**
     * 1.0 means full opacity; bindInsight passes 0.3 to dim the link when there is no spend.
     */
    private void setSpendLinkAlpha(float alpha) {
        try {
            container.findViewById(R.id.my_spend_link).setAlpha(alpha);
        } catch (ArrayOutOfBoundsException exception) {
        }
    }

    // Handles a tap on a carousel tile, dispatching on the tile's name.
    private void onTileSelected(View selectedView, CarouselTiles selectedTile, int selectedOffset) {
        // Tile names are compared without case: one starts card issuance, another requests wallet
        // data for the carousel's selected card, and any other tile does nothing.
        if (selectedTile.getName().equalsIgnoreCase(XorStringDecoder.decodeString("", 133))) {
            startCardIssuance();
        } else if (selectedTile.getName().equalsIgnoreCase(XorStringDecoder.decodeString("", 4))) {
            requestWalletData(appConfig.getSelectedCard().getcardId());
        }
    }
    private boolean flag3 = false;
    private boolean flag6 = false;

    // Counts the rows returned by the cards provider.
    private int countCards() {
        // Queries the cards provider's base URI with a one-column projection and returns the row
        // count, or 0 when the query gives no cursor; the cursor is closed after counting.
        // refreshCardsIfNeeded compares this with the loaded list.
        int columnKey = 1;
        String[] projection = new String[1];
        String queryGuard = "";
        int parseInt = Integer.parseInt("");
        String queryGuardSource = "";
        int count = 0;
        Cursor cursor = null;
        int state;
        int index;
        String guard;
        String columnSource;
        String[] columns;
        if (parseInt != 0) {
            state = 6;
            index = 1;
            guard = "";
            columnSource = null;
            columns = null;
        } else {
            columns = projection;
            guard = "";
            index = 0;
            columnSource = "";
            state = 7;
        }
        if (state != 0) {
            columnKey = 19;
            guard = "";
            state = 0;
        } else {
            state += 14;
        }
        if (Integer.parseInt(guard) != 0) {
            state += 11;
        } else {
            columns[index] = XorStringDecoder.decodeString(columnSource, columnKey);
            state += 12;
            guard = "";
        }
        StringBuilder builder;
        if (state != 0) {
            builder = new StringBuilder();
            guard = "";
            state = 0;
        } else {
            state += 5;
            builder = null;
            projection = null;
        }
        String uriSuffix;
        if (Integer.parseInt(guard) != 0) {
            state += 4;
            uriSuffix = null;
            queryGuardSource = guard;
        } else {
            // The URI is BASE_URI followed by an empty suffix.
            builder.append(CardsProvider.BASE_URI);
            state += 11;
            uriSuffix = "";
        }
        String uriString;
        if (state != 0) {
            uriString = builder.append(uriSuffix).toString();
            state = 0;
        } else {
            state += 12;
            queryGuard = queryGuardSource;
            uriString = null;
        }
        Context context;
        Uri uri;
        if (Integer.parseInt(queryGuard) != 0) {
            state += 5;
            context = null;
            uri = null;
        } else {
            uri = Uri.parse(uriString);
            state += 13;
            context = this;
        }
        if (state != 0) {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
        }
        if (cursor != null && !cursor.isClosed()) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    @Override
    public void onError(McsApiResponse<?> mcsApiResponse) {
        onError();
    }

    @Override
    public void onError(int i, String str) {
        onError();
    }

    // Stores the selected card's details and starts the Google Pay flow for it.
    private void launchGooglePay(DigitalWalletModel model) {
        // Stores the card type in cardId, the group id in cardAlias and the number in cardNumber,
        // which onReceiveActivityResult later uses for the default-card message. GooglePayActivity
        // gets the registration state INITIAL and the card's id, number, type, user name, group id
        // and Pno, and a log line follows.
        String value = model.getcardType();
        String tailGuard = "";
        int parseInt = Integer.parseInt("");
        String tailGuardSource = "";
        int state;
        String guard;
        if (parseInt != 0) {
            guard = "";
            state = 10;
        } else {
            cardId = value;
            value = model.getCardGroupId();
            state = 12;
            guard = "";
        }
        int tailState = 0;
        int step;
        if (state != 0) {
            cardAlias = value;
            value = model.getCrdNo();
            guard = "";
            step = 0;
        } else {
            step = state + 12;
        }
        int parseInt1 = Integer.parseInt(guard);
        String part = null;
        Intent intent;
        if (parseInt1 != 0) {
            step += 12;
            intent = null;
        } else {
            cardNumber = value;
            intent = new Intent(this, GooglePayActivity.class);
            step += 9;
            guard = "";
        }
        int extraStep;
        if (step != 0) {
            intent.putExtra(StringDecryptor.decrypt(73, ""), UserRegistrationActivity.RegistrationState.INITIAL);
            guard = "";
            extraStep = 0;
        } else {
            extraStep = step + 10;
            intent = null;
        }
        if (Integer.parseInt(guard) != 0) {
            extraStep += 9;
        } else {
            intent.putExtra(StringDecryptor.decrypt(2565, ""), model.getcardId());
            extraStep += 8;
            guard = "";
        }
        if (extraStep != 0) {
            intent.putExtra(StringDecryptor.decrypt(2501, ""), cardNumber);
            guard = "";
            extraStep = 0;
        } else {
            extraStep += 6;
        }
        if (Integer.parseInt(guard) != 0) {
            extraStep += 10;
        } else {
            intent.putExtra(StringDecryptor.decrypt(121, ""), cardId);
            extraStep += 7;
            guard = "";
        }
        if (extraStep != 0) {
            intent.putExtra(StringDecryptor.decrypt(37, ""), model.getcardUserName());
            guard = "";
            extraStep = 0;
        } else {
            extraStep += 6;
        }
        if (Integer.parseInt(guard) != 0) {
            extraStep += 11;
        } else {
            intent.putExtra(StringDecryptor.decrypt(120, ""), cardAlias);
            extraStep += 12;
            guard = "";
        }
        if (extraStep != 0) {
            intent.putExtra(StringDecryptor.decrypt(899, ""), model.getPno());
            guard = "";
            extraStep = 0;
        } else {
            extraStep += 7;
        }
        ActivityLauncher launcher;
        if (Integer.parseInt(guard) != 0) {
            extraStep += 4;
            launcher = null;
        } else {
            launcher = getActivityLauncher();
            extraStep += 3;
            guard = "";
        }
        if (extraStep != 0) {
            // Request code 200 ties the result to onReceiveActivityResult, which stores the
            // returned token id in pendingName.
            launcher.startForResult(intent, 200, this);
            guard = "";
            extraStep = 0;
        } else {
            extraStep += 14;
        }
        ErrorLogger logger;
        int tagKey;
        if (Integer.parseInt(guard) != 0) {
            extraStep += 15;
            tagKey = 0;
            logger = null;
        } else {
            logger = this.logger;
            extraStep += 11;
            tagKey = 40;
            guard = "";
        }
        int prefixKey = 1;
        String tagSource;
        int logStep;
        if (extraStep != 0) {
            tagKey -= 49;
            tagSource = "";
            guard = "";
            logStep = 0;
        } else {
            logStep = extraStep + 10;
            tagSource = null;
            tagKey = 1;
        }
        String tag;
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            logStep += 12;
            tag = null;
            builder = null;
        } else {
            tag = StringDecryptor.decrypt(tagKey, tagSource);
            builder = new StringBuilder();
            logStep += 3;
            guard = "";
        }
        int appendStep;
        if (logStep != 0) {
            prefixKey = 25;
            guard = "";
            appendStep = 0;
        } else {
            appendStep = logStep + 10;
        }
        if (Integer.parseInt(guard) != 0) {
            appendStep += 12;
        } else {
            part = StringDecryptor.decrypt(prefixKey, "");
            appendStep += 5;
            guard = "";
        }
        if (appendStep != 0) {
            builder.append(part);
            part = model.getcardId();
            guard = "";
            appendStep = 0;
        } else {
            appendStep += 14;
        }
        int parseInt2 = Integer.parseInt(guard);
        String tail = "";
        if (parseInt2 != 0) {
            appendStep += 9;
        } else {
            builder.append(part);
            appendStep += 7;
            guard = "";
            part = " ";
        }
        if (appendStep != 0) {
            builder.append(part);
            part = "";
            guard = "";
            appendStep = 0;
        } else {
            appendStep += 11;
        }
        if (Integer.parseInt(guard) != 0) {
            appendStep += 12;
        } else {
            builder.append(part);
            appendStep += 14;
            guard = "";
            part = " ";
        }
        if (appendStep != 0) {
            builder.append(part);
            part = model.getcardType();
            guard = "";
            appendStep = 0;
        } else {
            appendStep += 9;
        }
        if (Integer.parseInt(guard) != 0) {
            appendStep += 9;
            tailGuardSource = guard;
        } else {
            builder.append(part);
            appendStep += 3;
            part = " ";
        }
        if (appendStep != 0) {
            builder.append(part);
            part = "";
        } else {
            tailState = appendStep + 8;
            tailGuard = tailGuardSource;
        }
        if (Integer.parseInt(tailGuard) != 0) {
            tailState += 6;
            tail = part;
        } else {
            builder.append(part);
            tailState += 10;
        }
        if (tailState != 0) {
            builder.append(tail);
            tail = model.getCardGroupId();
        }
        // The logged text is a fixed prefix, the card id, two spaces, the card type, one space and
        // the group id.
        logger.log(tag, builder.append(tail).toString());
    }

    // Builds the landing screen and applies the flags passed in the launch intent.
    @Override
    public void refreshData() {
        // refreshData is also called by requestWalletData to rebuild the page. It inflates the
        // landing layout, reads the launch flags, finds the scroll frame and shimmer, sets the
        // title bar, then calls populateViews and bindViews.
        String titleGuard = "";
        int parseInt = Integer.parseInt("");
        String titleGuardSource = "";
        String inflaterGuard;
        int inflaterState;
        int serviceKey;
        if (parseInt != 0) {
            inflaterGuard = "";
            inflaterState = 11;
            serviceKey = 1;
        } else {
            serviceKey = 45;
            inflaterState = 7;
            inflaterGuard = "";
        }
        Object systemService;
        if (inflaterState != 0) {
            // The system service is cast to LayoutInflater to inflate the landing layout with no
            // parent, and setPageView installs the result.
            systemService = getSystemService(XorStringDecoder.decodeString("", serviceKey));
            inflaterGuard = "";
        } else {
            systemService = null;
        }
        setPageView(Integer.parseInt(inflaterGuard) != 0 ? null
                : ((LayoutInflater) systemService).inflate(R.layout.activity_landing_screen, null));
        Intent intent = getIntent();
        int scrollState = 5;
        int titleState = 0;
        if (intent != null && getIntent().getExtras() != null) {
            int keyState;
            BaseBundle bundle;
            String keySource;
            if (Integer.parseInt("") != 0) {
                keyState = 5;
                bundle = null;
                keySource = null;
            } else {
                bundle = getIntent().getExtras();
                keySource = "";
                keyState = 11;
            }
            // A collapsed launch makes the next setupLayout only start wallet sync.
            cardsCollapsed = bundle.getBoolean(XorStringDecoder.decodeString(keySource, keyState != 0 ? -21 : 1), false);
        }
        Intent drawerIntent = getIntent();
        String drawerKeySource;
        int dividend;
        int divisor;
        if (Integer.parseInt("") != 0) {
            drawerKeySource = null;
            dividend = 256;
            divisor = 256;
        } else {
            drawerKeySource = "";
            dividend = 816;
            divisor = 160;
        }
        // A boolean extra opens the drawer straight away.
        if (drawerIntent.getBooleanExtra(XorStringDecoder.decodeString(drawerKeySource, dividend / divisor), false)) {
            openDrawer();
        }
        String scrollGuard;
        FrameLayout scrollLayout;
        if (Integer.parseInt("") != 0) {
            scrollGuard = "";
            scrollLayout = null;
        } else {
            scrollLayout = (FrameLayout) findViewById(R.id.landing_screen_nested_scroll);
            scrollGuard = "";
            scrollState = 12;
        }
        Intent cardsIntent;
        if (scrollState != 0) {
            this.container2 = scrollLayout;
            cardsIntent = getIntent();
            scrollGuard = "";
        } else {
            cardsIntent = null;
        }
        int cardsKeyBase;
        int cardsKeyOffset;
        String cardsKeySource;
        if (Integer.parseInt(scrollGuard) != 0) {
            cardsKeyBase = 1;
            cardsKeyOffset = 0;
            cardsKeySource = null;
        } else {
            cardsKeySource = "";
            cardsKeyOffset = -29;
            cardsKeyBase = 4;
        }
        // This extra sets flag3 and awaitingCards, so refreshCardsIfNeeded opens the
        // unmanaged-cards screen when cards load empty while the provider still has rows.
        if (cardsIntent.getBooleanExtra(XorStringDecoder.decodeString(cardsKeySource, cardsKeyBase - cardsKeyOffset), false)) {
            flag3 = true;
            awaitingCards = true;
        }
        Intent launchIntent = getIntent();
        int parseInt1 = Integer.parseInt("");
        int launchState = 14;
        int launchKeyFactor;
        int launchKeyBase;
        String launchKeySource;
        int launchKeyState;
        if (parseInt1 != 0) {
            launchKeyFactor = 0;
            launchKeyBase = 0;
            launchKeySource = null;
            launchKeyState = 14;
        } else {
            launchKeySource = "";
            launchKeyFactor = 13;
            launchKeyBase = 51;
            launchKeyState = 12;
        }
        // A first-launch extra sets firstLaunchFlag and bumps a per-subscriber launch counter: the
        // value read defaults to 0 and the count plus one is written with apply(), so 0 becomes 1
        // and 3 becomes 4.
        if (launchIntent.getBooleanExtra(launchKeyState != 0 ? XorStringDecoder.decodeString(launchKeySource, launchKeyBase * launchKeyFactor) : launchKeySource, false)) {
            String prefsName;
            String prefsGuard;
            if (Integer.parseInt("") != 0) {
                prefsGuard = "";
                prefsName = null;
            } else {
                firstLaunchFlag = true;
                prefsName = "";
                prefsGuard = "";
                launchState = 2;
            }
            int prefsState;
            int prefsKey;
            if (launchState != 0) {
                prefsGuard = "";
                prefsState = 0;
                prefsKey = 4;
            } else {
                prefsState = launchState + 8;
                prefsKey = 1;
            }
            int readState;
            if (Integer.parseInt(prefsGuard) != 0) {
                readState = prefsState + 4;
            } else {
                prefsName = XorStringDecoder.decodeString(prefsName, prefsKey);
                readState = prefsState + 8;
                prefsGuard = "";
            }
            SharedPreferences sharedPreferences;
            int launchCount;
            int editState;
            if (readState != 0) {
                sharedPreferences = getSharedPreferences(prefsName, 0);
                launchCount = sharedPreferences.getInt(XorStringDecoder.decodeString("", -42)
                        + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), 0);
                prefsGuard = "";
                editState = 0;
            } else {
                editState = readState + 4;
                launchCount = 1;
                sharedPreferences = null;
            }
            SharedPreferences.Editor editor;
            if (Integer.parseInt(prefsGuard) != 0) {
                editState += 8;
                launchCount = 1;
                editor = null;
            } else {
                editor = sharedPreferences.edit();
                editState += 6;
                prefsGuard = "";
            }
            StringBuilder builder;
            int keyState;
            if (editState != 0) {
                builder = new StringBuilder();
                prefsGuard = "";
                keyState = 0;
            } else {
                keyState = editState + 12;
                builder = null;
            }
            int keyDivisor;
            int keyDividend;
            String keySource;
            if (Integer.parseInt(prefsGuard) != 0) {
                keyState += 10;
                keyDivisor = 256;
                keyDividend = 256;
                keySource = null;
            } else {
                keyState += 2;
                keySource = "";
                keyDividend = 1224;
                keyDivisor = 189;
                prefsGuard = "";
            }
            if (keyState != 0) {
                keySource = XorStringDecoder.decodeString(keySource, keyDividend / keyDivisor);
                prefsGuard = "";
                keyState = 0;
            } else {
                keyState += 15;
            }
            int putState;
            MCSUserModel model;
            if (Integer.parseInt(prefsGuard) != 0) {
                putState = keyState + 7;
                model = null;
            } else {
                builder.append(keySource);
                model = MCSUserModel.getSharedInstance(this);
                putState = keyState + 2;
            }
            editor.putInt(putState != 0 ? builder.append(model.getUniqueSubscriberCredentials()).toString() : null, launchCount + 1)
                    .apply();
        }
        Intent lastIntent = getIntent();
        int lastKeyBase;
        int lastKeyFactor;
        String lastKeySource;
        if (Integer.parseInt("") != 0) {
            lastKeyBase = 0;
            lastKeyFactor = 0;
            lastKeySource = null;
        } else {
            lastKeySource = "";
            lastKeyBase = 23;
            lastKeyFactor = 53;
        }
        if (lastIntent.getBooleanExtra(XorStringDecoder.decodeString(lastKeySource, lastKeyBase * lastKeyFactor), false)) {
            flag6 = true;
        }
        View scrollView = this.container2;
        int touchState;
        String shimmerGuard;
        if (Integer.parseInt("") != 0) {
            shimmerGuard = "";
            touchState = 11;
        } else {
            // While isFirstLoad is true the touch listener returns true and consumes every touch,
            // so the page does not scroll during the first load.
            scrollView.setOnTouchListener((view, event) -> isFirstLoad);
            shimmerGuard = "";
            touchState = 4;
        }
        int shimmerContainerId;
        LandingScreenActivity activity;
        AppCompatActivity viewSource;
        int shimmerState;
        if (touchState != 0) {
            shimmerContainerId = R.id.spend_insight_shimmer_container;
            activity = this;
            viewSource = activity;
            shimmerGuard = "";
            shimmerState = 0;
        } else {
            activity = null;
            viewSource = null;
            shimmerState = touchState + 4;
            shimmerContainerId = 1;
        }
        int titleStep;
        if (Integer.parseInt(shimmerGuard) != 0) {
            titleStep = shimmerState + 7;
        } else {
            activity.loadingShimmer = (ShimmerFrameLayout) viewSource.findViewById(shimmerContainerId);
            titleStep = shimmerState + 11;
            shimmerGuard = "";
        }
        LandingScreenActivity titleActivity;
        boolean showTitle;
        if (titleStep != 0) {
            titleActivity = this;
            shimmerGuard = "";
            showTitle = true;
        } else {
            showTitle = false;
            titleState = titleStep + 4;
            titleActivity = null;
        }
        int titleRes;
        Context context;
        if (Integer.parseInt(shimmerGuard) != 0) {
            titleState += 12;
            showTitle = true;
            titleRes = 1;
            titleGuardSource = shimmerGuard;
            context = null;
        } else {
            titleRes = R.string.app_appName_value;
            titleState += 3;
            context = this;
        }
        if (titleState != 0) {
            // The title bar shows the app name.
            titleActivity.configureTitleBar(true, showTitle, true, context.getString(titleRes));
            titleActivity = this;
        } else {
            titleGuard = titleGuardSource;
        }
        if (Integer.parseInt(titleGuard) == 0) {
            titleActivity.flag10 = shouldShowSpendLink();
        }
        // populateViews builds the list sections before the first-launch loading state and
        // bindViews run.
        populateViews();
        // On first launch both loading flags are set and the loading shimmer covers the summary.
        if (firstLaunchFlag) {
            flag12 = true;
            flag13 = true;
            showLoadingState();
        }
        bindViews();
        // flag9 is assigned only in onUpdateComplete, so on the first build it is false and the
        // graph shimmer is hidden.
        if (!flag9) {
            loadingShimmer.findViewById(R.id.spend_graph_shimmer_container).setVisibility(View.GONE);
        }
    }
	private ListView listView3;
	private CardView card4;
	private CardView card3;
	private CardView card2;
	private TextView label3;
	private TextView label1;

	CreditScoreController ficoController;

	/**
	 * Finds each section and attaches its adapter and click handling: cards, accounts, latest
	 * transactions with a view-all link, the credit-score card, the hidden wallet section and the
	 * carousel. Each list is marked not important for accessibility, and the carousel gets the
	 * earliest-due card and the current cards, which may still be null on the first build.
	 */
	private void populateViews() {
		card2 = ((CardView) findViewById(R.id.landing_card_list_section));
		cardListView = ((ListView) card2
				.findViewById(R.id.landing_screen_common_list_view));

		final TextView cardsTitleTextView = (TextView)card2.findViewById(R.id.landing_screen_section_title);
		cardsTitleTextView.setText(R.string.app_global_cardsTitle_text);

		this.cardsEmptyLabel = (TextView) card2.findViewById(R.id.no_data_lb);
		cardItems = new ArrayList<>();
		cardAdapter = new ItemListAdapter(cardItems);
		cardListView.setAdapter(cardAdapter);
		// The item listener is set through AppDynamics' InstrumentationCallbacks, and taps reach
		// onItemClick.
		InstrumentationCallbacks.setOnItemClickListenerCalled(cardListView, this);
		cardListView
				.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

		accountSection = ((CardView) findViewById(R.id.landing_account_list_section));
		accountListView = ((ListView) accountSection
				.findViewById(R.id.landing_screen_common_list_view));

		accountsHeaderText = (TextView) accountSection.findViewById(R.id.landing_screen_section_title);
		accountsHeaderText.setText(R.string.app_global_accountsTitle_text);
		accountSection.setVisibility(View.VISIBLE);
		accountItems = new ArrayList<>();
		accountAdapter = new ItemListAdapter(accountItems);
		accountListView.setAdapter(accountAdapter);
		InstrumentationCallbacks.setOnItemClickListenerCalled(accountListView, this);
		accountListView
				.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		
		CardView sectionTransaction = (CardView) findViewById(R.id.landing_transaction_section);
		listView3 = (ListView) sectionTransaction
				.findViewById(R.id.landing_screen_common_list_view);
		final TextView latestTransactionsTextView = (TextView)sectionTransaction.findViewById(R.id.landing_screen_section_title);
		latestTransactionsTextView.setText(R.string.latest_transactions);
		
		headerText = (TextView) sectionTransaction
				.findViewById(R.id.transaction_list_view_all_lb);
		label1 = (TextView) sectionTransaction
				.findViewById(R.id.no_data_lb);
		InstrumentationCallbacks.setOnClickListenerCalled(headerText, view -> openTransactions());
		transactions = new ArrayList<>();

		transactionAdapter = new TransactionListAdapter(this, transactions);

		listView3.setAdapter(transactionAdapter);
		InstrumentationCallbacks.setOnItemClickListenerCalled(listView3, this);
		// The empty transaction list is sized at once, hiding the list and showing its empty label
		// until transactions arrive.
		updateListAndEmptyState(listView3, label1);

		card3 = (CardView) findViewById(R.id.landing_fico_score_section);
		if (ficoController == null) {
			ficoController = new CreditScoreController(this, this);
		}

		InstrumentationCallbacks.setOnClickListenerCalled(card3, view -> {
			try {
				// Tapping the credit-score card starts the request whose status arrives in
				// onStatusLoaded.
				ficoController.startRequest();
			} catch (ArrayOutOfBoundsException exception) {}
		});
		updateSummaryVisibility();

		card4 = (CardView) findViewById(R.id.landing_digital_wallet_section);
		label3 = (TextView) card4.findViewById(R.id.no_data_lb);
		label3.setText(LandingScreenActivity.this
				.getString(R.string.landing_page_digital_wallet_no_cards_to_add));
		walletListView = ((ListView) card4
				.findViewById(R.id.landing_screen_common_list_view));
		networkUtils = new GooglePayTokenManager(this);
		walletAdapter = new DigitalWalletAdapter(this);

		walletListView.setAdapter(walletAdapter);

		InstrumentationCallbacks.setOnItemClickListenerCalled(walletListView, this);

		// The wallet section stays hidden until updateWalletTokens shows it.
		card4.setVisibility(View.GONE);

		TextView sectionTitle = ((TextView) card4
				.findViewById(R.id.landing_screen_section_title));
		TextView subTitle = ((TextView) card4
				.findViewById(R.id.landing_screen_section_sub_title));
		subTitle.setVisibility(View.VISIBLE);
		sectionTitle.setText(R.string.landing_page_digital_wallet_title);
		
		appConfig.attachToView(false,
				getApplicationContext(), findViewById(R.id.id_carousel_view));

		// Carousel tile clicks are handed to onTileSelected with the tile view, the tiles and
		// the position.
		appConfig.setTileClickListener(
				(tileView, carouselTiles, position) -> LandingScreenActivity.this
						.onTileSelected(tileView, carouselTiles, position));

		// findEarliestDueCard returns null while cards have not loaded.
		appConfig.displayCard(findEarliestDueCard());

		appConfig.loadCards(getApplicationContext(),
				LandingScreenActivity.this.cards);

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.dynamic_link_section);
	}
    private boolean flag1;
    //retry counter
    private int provisionRetryCount;

    /**
     * Shows a month's total spend in the display currency with its month and year. A total above 0
     * shows the link at full opacity and 0 dims it to 0.3; a month whose insights are null keeps
     * the previous total text. With no insight the label shows the current month and year and the
     * link is dimmed.
     */
    private void bindInsight(MonthlyInsight monthlyInsight) {
        if (monthlyInsight != null) {
            if (monthlyInsight.getInsights() != null) {
                label7.setText(OnDotAppUtils.formatCurrency(this, (double) monthlyInsight.getInsights().getTotalSpend(), getDisplayCurrency()));
                if (monthlyInsight.getInsights().getTotalSpend() > 0.0) {
                    setSpendLinkAlpha(1.0f);
                } else {
                    setSpendLinkAlpha(0.3f);
                }
            }
            label6.setText(new StringBuilder().append(monthlyInsight.getMonth()).append(" ").append(monthlyInsight.getYear()).toString());
        } else {
            // Calendar.MONTH is zero-based, so in March it gives 2 and getMonthName receives 3.
            label6.setText(new StringBuilder().append(SpendInsightUtils.getMonthName(Calendar.getInstance().get(Calendar.MONTH) + 1)).append(" ").append(Calendar.getInstance().get(Calendar.YEAR)).toString());
            setSpendLinkAlpha(0.3f);
        }
    }

    /**
     * Shows one alert per message, in list order.
     */
    public void showErrorMessages(List<String> errorMessages, String error_message_type) {
        try {
            for (int i = 0; i < errorMessages.size(); i++) {
                OnDotDialogUtils.showAlertDialog(this, this.getString(R.string.app_appName_value), errorMessages.get(i),
                        getString(android.R.string.ok));
            }
        } catch (ArrayOutOfBoundsException e) {
        }
    }

    /**
     * Applies the token list to each wallet model. A card with no matching token, or a token in
     * state 1, can be added to Google Pay; any other state cannot. A non-default, non-addable
     * token whose issuer token id equals pendingName is selected and pendingName cleared, so that
     * happens once per returned id. The carousel gets each card's state, and the section is then
     * shown or refreshed.
     */
    private void updateWalletTokens(boolean isCallSucceeded, Exception error, List<WalletToken> tokens, List<DigitalWalletModel> digitalWalletModels) {
        boolean cardCanAddToPush;
        if(isCallSucceeded && tokens != null && digitalWalletModels != null) {
            for (int i = 0; i < digitalWalletModels.size(); i++) {
                DigitalWalletModel popModel = digitalWalletModels.get(i);
                String cardId = popModel.getCrdNo();

                String lastFourDigits = GooglePayTokenManager.lastFourDigits(cardId);
                // Tokens are matched to the card by the last four digits of its number through
                // GooglePayTokenManager.
                WalletToken walletToken = GooglePayTokenManager.removeTokenByLastFour(tokens, lastFourDigits);

                cardCanAddToPush = true;
                if (walletToken != null) {


                    if (walletToken.getTokenState() == 1) {
                        cardCanAddToPush = true;
                    } else {
                        cardCanAddToPush = false;
                    }

                    if (!cardCanAddToPush) {
                        if (!walletToken.isDefaultToken()) {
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
            // The adapter's selected index records the model count last laid out: a hidden
            // section, a null list or a different count shows the section and re-measures the
            // list, while the same count with the section visible only notifies the adapter. With
            // index 3, three models just notify; a fourth model re-measures.
            if (digitalWalletModels == null || card4.getVisibility() != View.VISIBLE || walletAdapter.getSelectedIndex() != digitalWalletModels.size()) {
                card4.setVisibility(View.VISIBLE);
                updateListAndEmptyState(walletListView, label3);

                if (digitalWalletModels != null) {
                    walletAdapter.setSelectedIndex(digitalWalletModels.size());
                }
            } else {
                walletAdapter.notifyDataSetChanged();
            }
    }

    /**
     * Rebuilds card rows, account rows or both, posting the adapter updates to the main thread.
     * Then, on a first launch with no card rows, it may schedule a delayed setupLayout retry while
     * slow provisioning handling is on.
     */
    private void refreshLists(boolean accounts, boolean cards) {
        if (!paused) {
            if (cards || accounts) {
                // refreshPending marks that a list refresh ran; the delayed retry clears it.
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
                        // Each row gets the click-to-call models held at that moment; models
                        // delivered later reach only rows built afterwards.
                        AccountCardRow accountCardRow = new AccountCardRow(this, true, clickToCallModels, this);
                        accountCardRow.setCard(card);
                        this.cardItems.add(accountCardRow);
                    }
                    new Handler(getMainLooper()).post(() -> {
                        card2.setVisibility(View.VISIBLE);
                        ((ItemListAdapter) cardAdapter).setItems(cardItems);
                        ((ItemListAdapter) cardAdapter).notifyDataSetChanged();
                        updateListAndEmptyState(cardListView, cardsEmptyLabel);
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

                // Account rows need a non-empty list and a feature flag; a header row is added
                // first, so the adapter holds one more item than there are accounts.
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
                        updateListAndEmptyState(accountListView, accountsHeaderText);
                    });
                } else {
                    accountSection.setVisibility(View.GONE);
                }
            }

            // The count is checked with <= before it is increased, and the delayed task ends
            // first-launch mode once the count reaches the limit; with a limit of 2, a count of 1
            // becomes 2 and the task clears firstLaunchFlag.
            if(cardItems.isEmpty() && firstLaunchFlag &&
                    provisionRetryCount <= getResources().getInteger(R.integer.app_global_retryCounterOnProvisionFail_value)
                    && flag1 && refreshPending)
            {
                if (getResources().getBoolean(R.bool.app_portfolio_handleSlowProvisioning_enabled)) {
                    ++provisionRetryCount;
                    (new Handler(Looper.getMainLooper())).postDelayed(()-> {
                        if (provisionRetryCount >= getResources().getInteger(R.integer.app_global_retryCounterOnProvisionFail_value)) {
                            firstLaunchFlag = false;
                        }
                        flag1 = false;
                        refreshPending = false;
                        if(cardItems.isEmpty()) {
                            // setupLayout reruns only if the card rows are still empty when the
                            // delay ends.
                            setupLayout();
                        }

                    }, getResources().getInteger(R.integer.app_global_requestDelayOnProvisionFail_value));
                }
            }
        }
    }

    /**
     * The reply entry is parsed into the shared PaymentProfileModel before the portfolio screen
     * opens.
     */
    private void onPaymentProfileLoaded(Object response) {
        HashMap responseData = (HashMap)response;
        PaymentProfileModel paymentProfileModel = PaymentProfileModel.getInstance();
        paymentProfileModel.parseResponseDataList(responseData);
        openPaymentPortfolio();
    }

    /**
     * Collects the transaction ids of every merchant type in the month, keeping their order and
     * any repeats, and loads those transactions; null merchant entries or insights are skipped,
     * and nothing loads when the month has no insights.
     */
    private void loadMerchantTransactions(MonthlyInsight insight) {
        try {
            if (insight != null && insight.getInsights() != null) {
                ArrayList<Long> merchantTransactionsIds = new ArrayList<>();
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
    private boolean isLoading = false;
    private boolean isLoaded = false;
    private boolean cardFilterReady = false;
    private boolean useCardFilter = false;

    /**
     * Loads the transactions through loader 102 for the month number; results come back in
     * onStatusReceived under the same id.
     */
    private void loadInsightTransactions(MonthlyInsight insight, ArrayList<Long> transactionIds) {
        if (cardController != null) {
            cardController.loadTransactions(102, transactionIds, insight.getMonthNumber(), null, this);
        }
    }

    /** The insights task fetches every card's insights; the card filter flags are never set on this screen. */
    private void loadInsightsForCards(ArrayList<Integer> cardIds) {
        loadSpendInsights();
    }

    /**
     * Sizes a list that sits inside the scrolling page to the full height of its rows, and handles
     * empty lists. An empty list is hidden; for the transaction list only, its label is shown,
     * with the catalog message when that differs from the generic error text and otherwise with
     * its existing text. Other lists keep their label hidden.
     */
    private void updateListAndEmptyState(ListView listView, TextView noDataLabel) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // Adapter is not set yet, we don't need to update anything here
            return;
        }

        noDataLabel.setVisibility(View.GONE);

        if (listAdapter.getCount() == 0) {
            listView.setVisibility(View.GONE);

            if (listView.equals(this.listView3)) {
                MessageCatalog messageCatalog = MessageCatalog.getInstance();
                String messageKey = StringDecryptor.decrypt(39 * 39, "");
                String defaultMessage = getString(R.string.app_global_something_went_wrong_text);
                String formattedMessage = messageCatalog.getFormattedText(MCSApplicationInstance.getAppContext().getApplicationContext(), messageKey, (String) null);

                if (!TextUtils.isEmpty(formattedMessage) && !defaultMessage.equalsIgnoreCase(formattedMessage)) {
                    noDataLabel.setText(OnDotApiUtils.htmlToSpanned(formattedMessage));
                }

                noDataLabel.setVisibility(View.VISIBLE);
            }
        } else {
            listView.setVisibility(View.VISIBLE);
        }

        int listViewWidth = listView.getWidth();
        ViewGroup.LayoutParams params = null;
        int totalHeight = 0;
        // Each row is measured at most at the list's width with unlimited height, reusing one view
        // for every row.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listViewWidth, View.MeasureSpec.AT_MOST);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0)
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }
        params = listView.getLayoutParams();
        // Row heights plus the dividers between rows: three rows of 120 px and a 2 px divider give
        // 360 + 2 × 2 = 364 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Receives loader results, ignored while isCancelable is set. Callback 1 brings cards and
     * drives most of the screen: topic card, supported features, carousel, card rows, wallets,
     * payment tile, owned cards and spend insights. Callback 0 brings accounts and rebuilds their
     * rows, and callback 3 stores click-to-call models. The spend title then uses the singular
     * text for one card or none.
     */
    @Override
    public void onResult(int callbackId, Object result) {
        if (isCancelable)
            return;


        if (callbackId == 1) {
            // get cards
            ArrayList<OndotCard> liCards = (ArrayList<OndotCard>) result;
            cards = liCards;

            // app feature data
            OndotCard topicCard = findEarliestDueCard();
            // The earliest-due card becomes the carousel's topic card, and its supported-feature
            // JSON is parsed and cached; a parse failure leaves the map null before it is
            // converted and saved.
            appConfig.setTopicCard(topicCard);
            if (topicCard != null && topicCard.getSupportedFeature() != null) {
                Map<String, Object> listsupportFeatures = null;
                try {
                    listsupportFeatures = JsonUtils.parseJsonToMap(topicCard.getSupportedFeature());
                } catch (IOException e) {
                    // the feature map stays null when parsing fails
                }

                List<Object> supportedFeatures = SupportedFeatureCache.toObjectList(listsupportFeatures);
                SupportedFeatureCache.getInstance(this).saveFeatures(supportedFeatures);
            }

            appConfig.loadCards(this, cards);
            refreshLists(false, true);
            maybeLoadWallets();
            SupportedFeatureCache supportedFeatureCache = SupportedFeatureCache.getInstance(this);
            if (supportedFeatureCache.isFeatureSupported(XorStringDecoder.decode("", 832 / 170)))
            {
                // With payment payoff supported, the payoff data is loaded for the cards and the
                // payment tile is updated from the tile labels; shorter label arrays pass null for
                // the missing labels.
                new PaymentPayOffPresenter().loadPaymentPayOff(cards, this);
                // payment tile; a non-empty third label switches to the past-due icon
                String[] tileSettings = CardTileHelper.getTileLabels(this, appConfig.getSelectedCardNames());

                int icon = R.drawable.tile_payment_payoff;
                if (tileSettings != null) {
                    String tile1Label = tileSettings.length > 0 ? tileSettings[0] : null;
                    String tile2Label = tileSettings.length > 1 ? tileSettings[1] : null;
                    if (tileSettings.length > 2 && !TextUtils.isEmpty(tileSettings[2])) {
                        icon = R.drawable.tile_payment_past_due;
                    }
                    appConfig.updateTile(XorStringDecoder.decode("", 36 - (-6)), icon, tile1Label, tile2Label);
                }
            }

            List<OndotCard> cr = new ArrayList<>();
            ArrayList<Integer> li = new ArrayList<>();
            // ownedCards is replaced by a fresh list on each delivery, and each card id is parsed
            // to an int with SpendInsightUtils.parseIntOrDefault.
            ownedCards = cr;
            OndotCard lcard = null;
            for (Object c : cards) {
                lcard = (OndotCard) c;
                li.add(SpendInsightUtils.parseIntOrDefault(lcard.getcardId()));
                ownedCards.add(lcard);
            }
            if(li.isEmpty()){
                if (cards != null && !cards.isEmpty() && !isDestroyed()){
                    publishInsightsToListeners();
                }
            } else if(useCardFilter && cardFilterReady) {
                loadInsightsForCards(li);
            } else {
               loadSpendInsights();
            }
            // On first load with a stored selection and the feature enabled, the card check from
            // onData runs with that selection.
            if (firstLoad) {
                if(!currentSelection.isEmpty() && FeatureFlagStore.getInstance(this).isFeatureEnabled(XorStringDecoder.decode("", 975 / 179)))
                {
                    handleCardCheck(currentSelection);
                }
            }
        } else if (callbackId == 0) {
            accounts = (ArrayList<OndotAccount>) result;
            refreshLists(true, false);
        }else if (callbackId == 3) {

                // Stored for the rows that refreshLists builds later.
                clickToCallModels = (List<ClickToCallModel>) result ;

        }
        if (cards != null && cards.size() <= 1) cardNameText.setText(R.string.spend_on_card);
        else cardNameText.setText(R.string.spend_on_cards);
    }
    /**
     * Callback told by publishInsightsToListeners whether loading is still in progress.
     */
    public void setInsightsCallback(BooleanCallback cb) {
        try {
            this.insightsCallback = cb;
        } catch (ArrayOutOfBoundsException e) {

        }
    }
    /**
     * The tab-0 listener is the second listener that publishInsightsToListeners notifies.
     */
    public void setTab0Listener(MySpendActivity.CardInsightsListener l) {
        try {
            this.listener = l;
        } catch (ArrayOutOfBoundsException e) {

        }
    }
    public void setTab2Listener(MySpendActivity.CardInsightsListener l) {

    }
    /**
     * Shows a loading dialog when a flow starts; onFinish dismisses the DCS dialog.
     */
    @Override
    public void onStart2() {
        try {
            showLoadingDialog(this);
        } catch (ArrayOutOfBoundsException e) {

        }
    }

    @Override
    public void onFinish() {
        dismissDcsDialog();
    }
    /**
     * Binds the chosen month, and when the flag is true also loads its merchant transactions.
     */
    @Override
    public void onMonthlyInsightSelected(boolean d, MonthlyInsight mi) {
        bindInsight(mi);
        if (d) loadMerchantTransactions(mi);
    }
    /**
     * Handles transaction loader 102. A non-empty list shows the view-all link and, on the main
     * thread, labels each transaction with its card, appends its id to categories, hands the list
     * to the adapter and re-measures; an empty or null result hides the link and leaves the
     * adapter as it was. Ids from earlier deliveries stay in categories.
     */
    @Override
    public void onStatusReceived(int callbackId, Object result, int httpCode, String resourceName) {
        if (callbackId == 102) {
            transactions = (ArrayList<OndotTransaction>) result;

            if (transactions != null && !transactions.isEmpty()) {
                headerText.setVisibility(View.VISIBLE);
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (OndotTransaction tx : transactions) {
                        setTransactionCardLabel(tx);
                        categories.add(tx.getTransactionId());
                    }
                    transactionAdapter.setTransactions(transactions);
                    InstrumentationCallbacks.setOnItemClickListenerCalled(listView3, LandingScreenActivity.this);
                    updateListAndEmptyState(listView3, label1);
                });
            } else headerText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a transaction's card label from the cards provider row for its card reference id: two
     * columns are read, the last row wins, and with no row the default group id string serves as
     * the label. The label is the catalog text, the card prefix string and the last four of the
     * masked number, so "XXXX XXXX XXXX 1234" gives "1234".
     */
    private void setTransactionCardLabel(OndotTransaction transaction) {
        String cardRefId = transaction.getCardReferenceId();
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(CardsProvider.CARDS_CONTENT_URI).append("").append(cardRefId);
        Uri uri = Uri.parse(urlBuilder.toString());
        String[] projection = new String[2];
        projection[0] = StringDecryptor.decrypt(1543 / 230, "");
        projection[1] = StringDecryptor.decrypt(105 + (-8), "");
        String unknownGroupLabel = getApplicationContext().getString(R.string.app_default_group_id);
        String groupId = null;
        ContentResolver contentResolver = getContentResolver();
        Cursor cards = contentResolver.query(uri, projection, null, null, null);
        if (cards != null) {
            while (cards.moveToNext()) {
                int index = cards.getColumnIndex(StringDecryptor.decrypt(4, ""));
                groupId = cards.getString(index);
                index = cards.getColumnIndex(StringDecryptor.decrypt(6, ""));
                unknownGroupLabel = cards.getString(index);
            }
            if (!cards.isClosed()) {
                cards.close();
            }
        }
        String cardNumber = transaction.getCrdNoMask().substring(transaction.getCrdNoMask().length() - 4, transaction.getCrdNoMask().length());
        transaction.setCardTypeLabel(MessageCatalog.lookupText(getApplicationContext(), groupId, unknownGroupLabel) + getString(R.string.app_card_number_prefix_text) + cardNumber);
    }


    @Override
    public void onMonthlyInsightLoaded(boolean hasMore, MonthlyInsight insight) {

    }


    public void onRefreshRequested() {

    }


    @Override
    public void progressedToNextState(String serviceId) {

    }


    @Override
    public void onCentroidsLoaded(boolean hasMore, List<CentroidRequest> data, int id) {

    }


    @Override
    public void onMerchantInsight(MerchantTypeInsight mti) {

    }

    /**
     * Opens the credit-score screen for the loaded status.
     */
    @Override
    public void onStatusLoaded(CreditScoreStatus status) {
        try {
            Intent i = ViewCreditScoreActivity.createIntent(LandingScreenActivity.this, status);
            startActivity(i);
        } catch (ArrayOutOfBoundsException e) {

        }
    }}
