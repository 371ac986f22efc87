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
import com.beltera.mcs.ApiCallback;
import com.beltera.mcs.ApiClient;
import com.beltera.mcs.AppConfig;
import com.beltera.mcs.AppIdentity;
import com.beltera.mcs.CardController;
import com.beltera.mcs.CardLabels;
import com.beltera.mcs.CardSelectionCallback;
import com.beltera.mcs.CardStore;
import com.beltera.mcs.ChartCallback;
import com.beltera.mcs.DefaultRequestManager;
import com.beltera.mcs.InsightsCallback;
import com.beltera.mcs.InsightsResult;
import com.beltera.mcs.ItemAdapter;
import com.beltera.mcs.LandingHelper;
import com.beltera.mcs.PreferenceStore;
import com.beltera.mcs.ServiceCallback;
import com.beltera.mcs.SpendSettings;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.TabCallback;
import com.beltera.mcs.TextDecoder;
import com.beltera.mcs.TimeUtils;
import com.beltera.mcs.TransactionAdapter;
import com.beltera.mcs.WalletAdapter;
import com.beltera.mcs.WalletCallback;
import com.beltera.mcs.WalletChecker;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener, ApiCallback, InsightsCallback,
        AdapterView.OnItemClickListener, ServiceCallback, WalletCallback, ChartCallback, TabCallback,
        CardSelectionCallback, ClickToCallManager.Callback {
    ArrayList<OndotCard> cards;
    List<ClickToCallModel> clickToCallItems;
    ArrayList<ItemAdapter.Item> cardItems;
    ArrayList<ItemAdapter.Item> accountItems;
    ListAdapter cardAdapter;
    private TextView headerText;
    ListAdapter accountAdapter;
    private List<PerCardInsight> perCardInsights;
    private AggregatedInsights aggregatedInsights;
    private ArrayList<OndotTransaction> transactions;
    private BroadcastReceiver clickToCallReceiver;
    private TransactionAdapter transactionAdapter;
    private CardStore cardStore;
    private WalletAdapter walletAdapter;
    private CardController cardController;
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
    private ArrayList<String> categories;
    private CardView cardSection;
    private boolean hasAccounts;
    private CardView accountSection;
    private boolean hasCards;
    private CardView transactionSection;
    private CardView walletSection;
    private ShimmerFrameLayout shimmerLayout;
    LandingHelper landingHelper;
    private MySpendViewPager viewPager;
    private TabLayout tabLayout;
    private RelativeLayout container;
    private View emptyStateView;
    private View emptyStateView2;
    private TextView emptyStateText;
    private FrameLayout frameContainer;
    private TextView titleText;
    private TextView subtitleText;
    private SpendSettings spendSettings;
    ApiClient apiClient;
    private WalletChecker walletChecker;
    private MySpendActivity.SpendFilter currentFilter;
    private MySpendActivity.SpendFilter previousFilter;
    private InsightsResult insightsResult;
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
    private boolean showShimmer = true;
    private String lastCardId = "";
    private boolean receiverRegistered = false;
    private boolean walletsEnabled = false;
    private String selectedCategory = "";
    private boolean dataRefreshed = false;
    protected boolean screenVisible = false;
    private boolean insightsRequested = false;
    private boolean transactionsRequested = false;
    private final AppConfig appConfig = AppConfig.getInstance();

    private void loadSpendData() {
        if (AppIdentity.getToken(this).equalsIgnoreCase("")) {
            return;
        }
        if (apiClient == null) {
            apiClient = new ApiClient(this, this);
        }
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decodeString("", 14), StringDecoder.decodeString("", 1053));
        params.put(StringDecoder.decodeString("", 703), 0);
        params.put(StringDecoder.decodeString("", 1081), 0);
        params.put(StringDecoder.decodeString("", 1161), 2);
        // stored preference value that sets the start of the requested period
        int days = PreferenceStore.getInt(this, StringDecoder.decodeString("", 5), StringDecoder.decodeString("", -56));
        params.put(StringDecoder.decodeString("", 3), TimeUtils.daysAgoMillis(days));
        params.put(StringDecoder.decodeString("", 2067), TimeUtils.currentMillis());
        apiClient.request(StringDecoder.decodeString("", 5 * 17), params);
    }

    private void refreshLanding() {
        try {
            setupSpendLink(true);
            updateSummaryVisibility();
        } catch (LandingScreenActivity$ArrayOutOfBoundsException ignored) {
        }
    }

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

    private void selectFirstTab() {
        tabLayout.setScrollPosition(0, 0.f, true);
        firstTabSelected = true;
        tabLayout.getTabAt(0).select();
    }

    private void requestWalletData(String deviceId) {
        if (activityLock == null) {
            activityLock = new DefaultRequestManager(this, this);
        }
        Map<String, Object> params = new HashMap<>();
        params.put(TextDecoder.decrypt(3, ""), deviceId);
        activityLock.send(TextDecoder.decrypt(5, ""), params);
        refreshFrom(this);
    }

    private void setTabContentDescriptions() {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        tabStrip.getChildAt(0).setContentDescription(getString(R.string.tab_land_spend_what_content_desc));
        tabStrip.getChildAt(1).setContentDescription(getString(R.string.tab_land_spend_when_content_desc));
        tabStrip.getChildAt(2).setContentDescription(getString(R.string.tab_land_spend_where_content_desc));
    }

    private void maybeLoadWallets() {
        try {
            if (cards != null && !cards.isEmpty() && WalletChecker.isGooglePayAvailable(this) && walletsEnabled) {
                buildDigitalWallets();
            }
        } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {
        }
    }

    private void buildDigitalWallets() {
        ArrayList<DigitalWalletModel> walletList = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            OndotCard card = cards.get(i);
            if (card.isEligibleWallet()) {
                DigitalWalletModel model = new DigitalWalletModel();
                if (card.getCrdNo() != null) {
                    String cardNumber = card.getCrdNo().replace(" ", "");
                    // keep only the last four digits of longer numbers
                    String lastFour = cardNumber;
                    if (cardNumber != null && cardNumber.length() > 5) {
                        lastFour = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                    }
                    StringBuilder label = new StringBuilder();
                    label.append(CardLabels.lookupText(getApplicationContext(), card.getcardType(), card.getCardGroupId()));
                    label.append(getString(R.string.app_card_number_prefix_text));
                    label.append(lastFour);
                    String displayLabel = label.toString();
                    model.setcardId(card.getcardId());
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
        walletAdapter.setItems(walletList);
        showWallets(walletAdapter.getItems());
    }
}
