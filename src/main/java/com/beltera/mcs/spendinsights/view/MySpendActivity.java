/*
 * Runs the spend insights screen: a three-page pager with tabs, a card picker above it, and a
 * header that shows the month and total spend. onCreate starts the transaction loaders and reads
 * the launch extras, and refreshData inflates the layout and wires the pager, tabs and card list.
 * Registering the tab 0 listener starts loadCards, which reads the cards from the content provider
 * and then runs the insights task; that task's callback stores the insights, picks the starting
 * tab and notifies the tab listeners. Month, merchant and centroid requests from the pages become
 * transaction loads (codes 101, 104, 105) or cluster lookups (106), and onStatusReceived sends
 * each result to the callback for the tab now selected. shouldShowEmpty blocks tab and card
 * changes when there is no monthly data, and shows a dialog instead.
 */
package com.beltera.mcs.spendinsights.view;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.ActivityEventHandler3;
import com.beltera.mcs.AppRatingPromptHandler;
import com.beltera.mcs.CardListAdapter;
import com.beltera.mcs.CardNumberMasker;
import com.beltera.mcs.ClusterListener;
import com.beltera.mcs.CompletionListener;
import com.beltera.mcs.EncodedStrings;
import com.beltera.mcs.InsightsRepository;
import com.beltera.mcs.LocationClusterTask;
import com.beltera.mcs.OperationCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.RefreshListener;
import com.beltera.mcs.ResultCallback3;
import com.beltera.mcs.SpendInsightUtils;
import com.beltera.mcs.SpendInsightsCallback;
import com.beltera.mcs.SpendInsightsListener;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.TransactionLoaderCallbacks;
import com.beltera.mcs.TrendPagerAdapter;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.database.InsightsFetchTask;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.CentroidRequestRoot;
import com.beltera.mcs.spendinsights.model.LocationCluster;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.SpendInsightResponse;
import com.beltera.mcs.spendinsights.model.SpendInsightsResponseDataList;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MySpendActivity extends BaseActivity2
        implements View.OnClickListener,
                CardListAdapter.CardSelectionListener, TabLayout.OnTabSelectedListener,
                SpendInsightsListener, SpendInsightsCallback, OperationCallback,
                RefreshListener, ViewPager.OnPageChangeListener, View.OnTouchListener {

    /**
     * The pager holding the tab pages; setupTabs binds the tab layout to it.
     */
    private MySpendViewPager mViewPager;
    private TrendPagerAdapter mViewPagerAdapter;
    /**
     * Drop-down card list; onClick toggles it, and tab changes or an empty-data dialog hide it.
     */
    private RecyclerView mRecyclerViewCars;

    /**
     * Overlay shown together with the card list; tapping it closes both.
     */
    private LinearLayout mLinearLayoutOuterClick;
    /**
     * Card header; its tag holds the id of the card it shows, which selectCard compares to skip a
     * card that is already displayed.
     */
    private TextView mTextViewAllCards;

    private TextView mTextViewDate, mTextViewTotalSpend;

    private TabLayout mTabLayout;
    private LinearLayout mSpendOnCard;

    /**
     * Cards read from the provider; when there is more than one, index 0 becomes the combined
     * entry whose id is allCardsId.
     */
    private List<OndotCard> mCardList = new ArrayList<OndotCard>();
    /**
     * Insights taken from the first element of the fetch response; both stay null until a fetch
     * succeeds with data.
     */
    private List<PerCardInsight> mPerCardInsights;
    private AggregatedInsights mAggregatedInsights;
    private CardListAdapter mAdapter;

    /**
     * Loader ids: 101 feeds tab 0, 104 tab 1 and 105 tab 2; onDestroy tears down 101, 104, 105 and
     * 106.
     */
    private TransactionLoaderCallbacks mTransactionLoader;

    private TrendGraphData mTrendGraphData;
    /**
     * Listeners indexed by tab position; notifyTabListeners calls one of them, or all three when
     * given -1.
     */
    private CardInsightsListener mTab0Listener;

    private CardInsightsListener mTab1Listener;

    private CardInsightsListener mTab2Listener;

    /**
     * Per-tab receivers of the transaction lists that onStatusReceived routes.
     */
    private ResultCallback3 mTab0Callback;
    private ResultCallback3 mTab2Callback;

    private ResultCallback3 mTab1Callback;

    /**
     * Receives request code 106 results, whether from requestCluster or straight from
     * fetchCentroids.
     */
    private ClusterListener mClusterListener;

    /**
     * Completed from onData when the matching request returns a non-zero status.
     */
    private CompletionListener mRefreshListener;

    private ShimmerFrameLayout shimmerLayout;
    private ScrollView shimmerScroll;

    private OndotCard selectedCard;
    /**
     * Transaction cache keyed by keyIndex joined with keySuffix as a string; refreshData resets
     * it.
     */
    private Map<String, List<OndotTransaction>> transactionsByKey;

    protected String selectedCardId;
    /**
     * Id of the combined all-cards entry; it is also the header's starting tag.
     */
    private String allCardsId = XorStringDecoder.decodeString("", 5);

    /**
     * Kept so showEmptyDialog won't open a second dialog while one is showing.
     */
    private AlertDialog alertDialog;

    /**
     * Tab that shouldShowEmpty checks and onStatusReceived routes for; initialTab is the starting
     * tab from the launch extras.
     */
    private int selectedTab = 0;
    private int initialTab = 0;
    /**
     * When true, loadCards skips building the per-card request list.
     */
    private boolean fromLink = false;
    protected boolean showShimmer = false;
    /**
     * Set from the extras; it makes the data load preselect selectedCardId and lock the header.
     */
    private boolean hasSelectedCard = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            // Any configuration change rebuilds the activity so the layout is inflated again; a
            // NullPointerException here is swallowed.
            recreate();
        } catch (NullPointerException e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTransactionLoader = new TransactionLoaderCallbacks();
        // Loaders 101 and 104 start here with this activity as both context and callbacks; 105 and
        // 106 are only torn down in onDestroy.
        mTransactionLoader.initLoader(101, this, this);
        mTransactionLoader.initLoader(104, this, this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // Extras are read only when present, so initialTab stays 0 and both flags stay false
            // without them.
            initialTab =
                    getIntent().getExtras().getInt(XorStringDecoder.decodeString("", 96));
            fromLink =
                    getIntent()
                            .getExtras()
                            .getBoolean(XorStringDecoder.decodeString("", -36));

            // refreshData reads showShimmer again from the extras, and that later value is the one
            // used to show the placeholder.
            showShimmer =
                    getIntent()
                            .getExtras()
                            .getBoolean(XorStringDecoder.decodeString("", 179));
        }
    }

    @Override
    public void refreshData() {
        // requireNonNull turns a missing inflater into an immediate NullPointerException rather
        // than a later failure.
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decodeString("", 38));
        Objects.requireNonNull(inflater);
        setPageView(inflater.inflate(R.layout.activity_myspend, null));
        setTitle();
        // Every refresh starts with an empty transaction cache.
        transactionsByKey = new HashMap<>();

        if (getIntent() != null && getIntent().getExtras() != null) {
            // These are read before the pager adapter is built so the placeholder flag passed to
            // it matches the launch request.
            hasSelectedCard = getIntent().getExtras().getBoolean(XorStringDecoder.decodeString("", 5));

            selectedCardId = getIntent().getExtras().getString(XorStringDecoder.decodeString("", -52));
        }

        mViewPager = findViewById(R.id.myspend_viewpager);

        // The activity itself is passed in three listener roles, so page events come back to the
        // callbacks below.
        mViewPagerAdapter = new TrendPagerAdapter(this, mTrendGraphData, this, this, this, false,
                getIntent().getStringExtra(XorStringDecoder.decodeString("", 9 * 35)));
        mViewPagerAdapter.setPlaceholderVisible(hasSelectedCard);

        mViewPager.setAdapter(mViewPagerAdapter);

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mTabLayout.setSelectedTabIndicatorColor(getColor(R.color.color_hyperlinks_text));
        mRecyclerViewCars = (RecyclerView) findViewById(R.id.recyclerview_cards);
        mSpendOnCard = findViewById(R.id.ll_spent_on_card);
        mLinearLayoutOuterClick = (LinearLayout) findViewById(R.id.ll_outer_click);
        // Clicks on the overlay and the header both go to onClick, which tells them apart by view
        // id.
        InstrumentationCallbacks.setOnClickListenerCalled(mLinearLayoutOuterClick, this);

        mTextViewAllCards = (TextView) findViewById(R.id.txt_all_cards);
        // With the tag starting at allCardsId, selecting the combined card before any other
        // returns early in selectCard.
        mTextViewAllCards.setTag(allCardsId);
        InstrumentationCallbacks.setOnClickListenerCalled(mTextViewAllCards, this);

        mTextViewDate = (TextView) findViewById(R.id.txt_date);
        mTextViewTotalSpend = (TextView) findViewById(R.id.total_spend_lb);

         shimmerLayout = findViewById(R.id.shimmer_view_container);
         shimmerScroll = findViewById(R.id.shimmer_scroll);
         // Both placeholder containers start hidden and are shown only when the extra asks for
         // them.
         shimmerLayout.setVisibility(View.GONE);
         shimmerScroll.setVisibility(View.GONE);

         if (getIntent() != null && getIntent().getExtras() != null){
             showShimmer = getIntent().getExtras().getBoolean(XorStringDecoder.decodeString("", 94));
         }

         if (showShimmer) {
             showShimmer();
         }

        // With no insight picked yet, the header shows the current month and year.
        showMonth(null);

        // setupTabs needs the pager's adapter set above, and setupCardList creates mAdapter, which
        // updateCardSummary needs when there are several cards.
        setupTabs();

        setupCardList();

        mTabLayout.addOnTabSelectedListener(this);

        // Reports the screen opening to the app rating prompt.
        AppRatingPromptHandler.getInstance(this)
                .promptForEvent(AppRatingPromptEvent.SPEND_INSIGHTS_OPENED, true);
    }

    private void setupTabs() {
        // Each tab gets a custom TextView that copies the tab's text, and tab 0 is bolded as the
        // default.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {

                TextView tabTextView = new TextView(this);
                tab.setCustomView(tabTextView);
                tabTextView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabTextView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabTextView.setText(tab.getText());
                if (i == 0) {
                    tabTextView.setTypeface(null, Typeface.BOLD);
                }
            }
        }
        // Binding to the pager makes swipes and tab taps follow each other; this activity also
        // listens for page changes.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);

        // Child 0 of the TabLayout is the tab strip, and its children are the tab views in order.
        // Tabs 1 and 2 get integer tags and the touch listener so onTouch can refuse a switch; tab
        // 0 has neither.
        ViewGroup tabStrip = (ViewGroup) mTabLayout.getChildAt(0);
        tabStrip.getChildAt(0)
                .setContentDescription(getString(R.string.tab_spend_what_content_desc));
        tabStrip.getChildAt(1).setTag(1);
        tabStrip.getChildAt(1)
                .setContentDescription(getString(R.string.tab_spend_when_content_desc));
        tabStrip.getChildAt(1).setOnTouchListener(this);

        configureWhereTab();
        // The limit equals the page count, so every page stays alive and keeps its registered
        // listeners and callbacks.
        mViewPager.setOffscreenPageLimit(mViewPagerAdapter.getCount());
    }

    private void configureWhereTab() {
        ViewGroup tabStrip = (ViewGroup) mTabLayout.getChildAt(0);
        // The strip must have at least three tabs, or getChildAt(2) returns null and the next line
        // throws.
        View tabView = tabStrip.getChildAt(2);
        tabView.setTag(2);
        tabView.setContentDescription(getString(R.string.tab_spend_where_content_desc));
        tabView.setOnTouchListener(this);
    }

    /**
     * The vertical card list reports taps through the CardSelectionListener role, which is
     * selectCard.
     */
    private void setupCardList() {
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewCars.setLayoutManager(mLayoutManager);
        mAdapter = new CardListAdapter(getApplicationContext(), this);
        mRecyclerViewCars.setAdapter(mAdapter);
    }

    private void loadCards() {
        ContentResolver cr = getContentResolver();
        StringBuilder sb = new StringBuilder();
        // The query URI is the provider prefix, a decrypted suffix and the digit 4.
        sb.append(CardsProvider.CONTENT_URI_PREFIX);
        String suffix = StringDecryptor.decrypt(108 + 115, "");
        sb.append(suffix);
        sb.append(4);
        Uri uri = Uri.parse(sb.toString());
        Cursor cur =
                cr.query(uri, EncodedStrings.getPrimaryStrings(), null, null, null);

        // If the cursor is missing or yields no cards, the old mCardList stays and the summary is
        // not touched.
        if (cur != null) {
            List<OndotCard> cards = buildCardList(this, cur);
            if (cards != null && !cards.isEmpty()) {
                // mCardList is the same list updateCardSummary changes, so with several cards the
                // combined entry ends up at index 0 of mCardList too.
                this.mCardList = cards;
                updateCardSummary(cards);
            }
        }
        // Insights are fetched even when no cards came back.
        loadInsights();

        if (!fromLink) {
            ArrayList<Integer> cardIds = new ArrayList<>();
            if (this.mCardList != null && !this.mCardList.isEmpty()) {
                for (OndotCard card : this.mCardList) {
                    // Each card id is parsed with a fallback default, so a non-numeric id such as
                    // allCardsId does not throw.
                    cardIds.add(SpendInsightUtils.parseIntOrDefault(card.getcardId()));
                }
                loadInsightsForCards(cardIds);
            }
        }
    }

    /** The insights task reads every card's insights at once (loadInsights), so the cards' own request asks nothing more. */
    private void loadInsightsForCards(ArrayList<Integer> cardIds) {
    }

    /**
     * Wraps the centroid requests in the root object that Gson serializes in fetchCentroids; a
     * NullPointerException gives null.
     */
    private CentroidRequestRoot buildCentroidRequest(List<CentroidRequest> requests) {
        try {
            CentroidRequestRoot centroidRequestRoot = new CentroidRequestRoot();
            centroidRequestRoot.setCentroidRequest(requests);
            return centroidRequestRoot;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Currency comes from the selected real card, or from the first list entry when the combined
     * card is selected or nothing is selected. For example, with two cards and the combined card
     * selected, index 0 is the combined entry, which copied its symbol from the first real card.
     * With no cards, the dollar string is used.
     */
    private String getCurrencySymbol2() {
        try {
            String dollar = getString(R.string.default_currency);
            if (selectedCard != null) {
                if (allCardsId.equalsIgnoreCase(selectedCard.getcardId())) {
                    if (mCardList != null && !mCardList.isEmpty()) {
                        dollar = mCardList.get(0).getCurrencySymbol();
                    }
                } else {
                    dollar = selectedCard.getCurrencySymbol();
                }
            } else if (mCardList != null && !mCardList.isEmpty()) {
                dollar = mCardList.get(0).getCurrencySymbol();
            } else {
                dollar = getString(R.string.dollar);
            }
            return dollar;
        } catch (NullPointerException e) {
            return null;
        }
    }


    private void updateCardSummary(List<OndotCard> cards) {
        // Nothing can be updated before refreshData has found the header view.
        if (mTextViewAllCards == null) return;
        if (cards == null || cards.isEmpty()) {
            mTextViewAllCards.setVisibility(View.GONE);
            return;
        }
        // A single card is shown as the last six characters of its number without spaces, tagged
        // with its id and disabled so the list can't open; it also becomes the selection.
        if (cards.size() == 1) {
            mTextViewAllCards.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            String selectedCardText = SpendInsightUtils.getLastSixChars(
                            cards.get(0).getCrdNo())
                    .replace("", "");
            selectedCardText = selectedCardText.replace(" ", "");
            mTextViewAllCards.setText(selectedCardText);
            mTextViewAllCards.setTag(cards.get(0).getcardId());
            mTextViewAllCards.setEnabled(false);
            selectedCard = cards.get(0);
        } else {
            // Several cards get a combined entry whose monthly spend, recurring and deposit are
            // the sums over all cards, using the first card's currency. For example, spends of
            // 120.5 and 79.5 give 200.0.
            String currencySymbol = cards.get(0).getCurrencySymbol();
            mTextViewAllCards.setEnabled(true);
            OndotCard spendInsightsCards = new OndotCard();
            double monthlySpend = 0.0;
            double monthlyRecurring = 0.0;
            double monthlyDeposit = 0.0;
            for (OndotCard card : cards) {
                monthlySpend += card.getMonthlySpend();
                monthlyRecurring += card.getMonthlyRecurring();
                monthlyDeposit += card.getMonthlyDeposit();
            }
            spendInsightsCards.setcardId(allCardsId);
            spendInsightsCards.setCardNumber(XorStringDecoder.decodeString("", 429));
            spendInsightsCards.setCurrencySymbol(currencySymbol);
            spendInsightsCards.setMonthlySpend(monthlySpend);
            spendInsightsCards.setMonthlyRecurring(monthlyRecurring);
            spendInsightsCards.setMonthlyDeposit(monthlyDeposit);
            // The combined entry goes in front of the caller's list, which the adapter then shows,
            // and it becomes the selection.
            cards.add(0, spendInsightsCards);
            mAdapter.updateCards(cards);
            selectedCard = spendInsightsCards;
        }
        // The accessibility description joins a decoded prefix with the header text after a
        // replacement that uses the masked-number string.
        mTextViewAllCards.setContentDescription(new StringBuilder()
                .append(XorStringDecoder.decodeString("", 23 * 51))
                .append(mTextViewAllCards.getText().toString().replace("",
                        getString(R.string.card_number_masked_accessibility)
                                + XorStringDecoder.decodeString("", 35 * 11)))
                .toString());
    }

    private int getCurrentMonth() {
        try {
            // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, which matches
            // getMonthNumber; March gives 2 + 1 = 3.
            Calendar cal = Calendar.getInstance();
            return cal.get(Calendar.MONTH) + 1;
        } catch (NullPointerException e) {
            return 0;
        }
    }

    private void loadInsights() {
        // The task runs under code 100 and its callback only acts on status 100. An empty data
        // list keeps the insights from any earlier fetch.
        InsightsFetchTask insightsFetchTask = new InsightsFetchTask(100, (status, data, n, i) -> {
            if (100 == status) {
                SpendInsightResponse insightResponse = (SpendInsightResponse) data;
                if (insightResponse != null) {
                    List<SpendInsightsResponseDataList> dataList =
                            insightResponse.getResponseDataList();
                    if (dataList != null && !dataList.isEmpty()) {
                        mPerCardInsights = dataList.get(0).getPerCardInsights();
                        mAggregatedInsights = dataList.get(0).getAggregatedInsights();
                    }
                }
                // A launch request for tab 1 or 2 goes through applyTabState, which checks for
                // data first. Otherwise tab 0 is styled, a preselected card is looked up, the
                // current tab's listener gets the data and the header is locked if needed.
                if (initialTab == 1 || initialTab == 2) {
                    selectedTab = initialTab;
                    applyTabState();
                } else {
                    setTabTextAppearance(0, R.style.text_my_spend_medium_bold);
                    selectCardFromId();
                    notifyTabListeners(selectedTab);
                    updateCardHeader();
                }
                // The placeholder is hidden whichever branch ran, once status 100 arrives.
                hideShimmer();
            }
        });
        // The task runs on the shared thread pool and gets this activity as its argument.
        insightsFetchTask.executeOnExecutor(OnDotAsyncTask.THREAD_POOL_EXECUTOR, this);
    }

    /**
     * loadInsights has already set selectedTab to initialTab, so shouldShowEmpty checks the
     * requested tab. With no data it shows the dialog and falls back to tab 0, notifying that
     * tab's listener. For example, initialTab 2 with the combined card and no aggregated months
     * ends on tab 0.
     */
    private void applyTabState() {
        if (initialTab == 1) {
            if (!shouldShowEmpty(selectedCard)) {
                setTabTextAppearance(1, R.style.text_my_spend_medium_bold);
                mViewPager.setCurrentItem(1);
                selectedTab = 1;
            } else {
                selectedTab = 0;
                notifyTabListeners(0);
                setTabTextAppearance(0, R.style.text_my_spend_medium_bold);
            }
        } else if (initialTab == 2) {
            if (!shouldShowEmpty(selectedCard)) {
                setTabTextAppearance(2, R.style.text_my_spend_medium_bold);
                mViewPager.setCurrentItem(2);
                selectedTab = 2;
            } else {
                notifyTabListeners(0);
                setTabTextAppearance(0, R.style.text_my_spend_medium_bold);
                selectedTab = 0;
            }
        }
    }

    /**
     * Ids are matched ignoring case; if no card matches, the current selection stays.
     */
    private void selectCardFromId() {
        if (hasSelectedCard && selectedCardId != null) {
            OndotCard foundCard = null;
            for (OndotCard card : mCardList) {
                String cid = card.getcardId();
                if (cid.equalsIgnoreCase(selectedCardId)) {
                    foundCard = card;
                    break;
                }
            }
            if (foundCard != null) {
                selectedCard = foundCard;
            }
        }
    }

    private void setTitle() {
        int titleId = R.string.spend_insights_title;
        configureTitleBar(true, true, false, getString(titleId));
    }

    /**
     * A preselected card locks the header and goes through selectCard; the header is made visible
     * either way.
     */
    private void updateCardHeader() {
        if (hasSelectedCard && selectedCard != null) {
            mTextViewAllCards.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTextViewAllCards.setEnabled(false);
            selectCard(selectedCard);
        }
        mTextViewAllCards.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.txt_all_cards) {
            // The header toggles the list. On opening, accessibility focus events are sent around
            // moving focus to the list so screen readers land on it.
            if (mRecyclerViewCars.getVisibility() == View.VISIBLE) {
                mRecyclerViewCars.setVisibility(View.GONE);
                mLinearLayoutOuterClick.setVisibility(View.GONE);
            } else {
                mRecyclerViewCars.setVisibility(View.VISIBLE);
                mRecyclerViewCars.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                OnDotAppUtils.moveAccessibilityFocus(this, mRecyclerViewCars);
                mRecyclerViewCars.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                mLinearLayoutOuterClick.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.ll_outer_click) {
            mRecyclerViewCars.setVisibility(View.GONE);
            mLinearLayoutOuterClick.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPostResume() {
        try {
            super.onPostResume();
            // Accessibility focus is scheduled 1500 ms after resume.
            super.scheduleAccessibilityFocus(1500L);
        } catch (NullPointerException e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending tasks are cancelled before all four loader ids are destroyed; any failure is
        // logged, not thrown.
        try {
            mTransactionLoader.cancelTasks();
            mTransactionLoader.destroyLoader(101, this);
            mTransactionLoader.destroyLoader(104, this);
            mTransactionLoader.destroyLoader(105, this);
            mTransactionLoader.destroyLoader(106, this);
        } catch (Exception e) {
            logger.logError(XorStringDecoder.decodeString("", -31), e.getMessage());
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The new position is stored before notifying, so later results for this tab pass the
        // check in onStatusReceived.
        selectedTab = tab.getPosition();
        mRecyclerViewCars.setVisibility(View.GONE);
        setTabTextAppearance(tab.getPosition(), R.style.text_my_spend_medium_bold);
        notifyTabListeners(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        try {
            // The tab being left goes back to the regular weight.
            setTabTextAppearance(tab.getPosition(), R.style.text_my_spend_medium);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is checked. Returning true consumes the touch, so the tab does not
        // switch when shouldShowEmpty finds no data and shows its dialog.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Object tag = v.getTag();
            if (Integer.parseInt("") == 0) {
                selectedTab = (Integer) tag;
            }
            return shouldShowEmpty(selectedCard);
        }
        return false;
    }

    @Override
    public void onUpdateComplete(String chooser) {
        try {
            // Action bar icons are reset when an update completes; insights are fetched again only
            // when the chooser matches the decoded key.
            updateActionBarIcons(0, 8, 0, null);
            if ((XorStringDecoder.decodeString("", 831 / 183)).equalsIgnoreCase(chooser)) {
                loadInsights();
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (Integer.parseInt("") == 0) {
            selectedTab = position;
        }
        // Whichever page type is at the new position, a month already picked on that page is shown
        // in the header.
        if (mViewPagerAdapter.getItem(position) instanceof SpendTrendFragment) {
            if (((SpendTrendFragment) mViewPagerAdapter.getItem(position)).getSelectedInsight() != null) {
                showMonth(((SpendTrendFragment) mViewPagerAdapter.getItem(position)).getSelectedInsight());
            }
        } else if (mViewPagerAdapter.getItem(position) instanceof SpendCategoryFragment) {
            if (((SpendCategoryFragment) mViewPagerAdapter.getItem(position)).getSelectedInsight() != null) {
                showMonth(((SpendCategoryFragment) mViewPagerAdapter.getItem(position)).getSelectedInsight());
            }
        } else if (mViewPagerAdapter.getItem(position) instanceof MerchantFragment) {
            if (((MerchantFragment) mViewPagerAdapter.getItem(position)).getSelectedInsight() != null) {
                showMonth(((MerchantFragment) mViewPagerAdapter.getItem(position)).getSelectedInsight());
            }
        }
    }

    /**
     * Tab 0 never counts as empty. A null card shows the dialog for the current tab and returns
     * true. Any empty result also hides the card list and its overlay, and the dialog is shown as
     * a side effect.
     */
    private boolean shouldShowEmpty(OndotCard card) {
        if (card != null) {
            if (selectedTab == 1) {
                boolean shouldHideWhenPager;
                // The combined card is checked first, so the integer parsing below only sees real
                // card ids.
                if (card.getcardId().equals(allCardsId)) {
                    shouldHideWhenPager = SpendInsightUtils.buildTrendGraphData(
                                    mAggregatedInsights)
                            .isDefaultValue();
                    // The aggregate is empty when it has no months, or when its only month is not
                    // the current one; a single month 4 while the current month is 5 counts as
                    // empty.
                    if (mAggregatedInsights == null
                            || mAggregatedInsights.getMonthlyInsights() == null
                            || mAggregatedInsights.getMonthlyInsights().isEmpty()) {
                        shouldHideWhenPager = true;
                    } else if (mAggregatedInsights.getMonthlyInsights().size() == 1) {
                        if (mAggregatedInsights
                                        .getMonthlyInsights()
                                        .get(0)
                                        .getMonthNumber()
                                != Calendar.getInstance().get(Calendar.MONTH) + 1) {
                            shouldHideWhenPager = true;
                        }
                    }
                } else {
                    // For a real card, the trend data decides first; a matching insight with no
                    // months then forces empty, and having no per-card insights at all is empty.
                    if (mPerCardInsights != null && !mPerCardInsights.isEmpty()) {
                        shouldHideWhenPager =
                                SpendInsightUtils.buildCardTrendGraphData(
                                                Integer.parseInt(card.getcardId()), mPerCardInsights)
                                        .isDefaultValue();
                        for (PerCardInsight insight : mPerCardInsights) {
                            if (insight.getCardReferenceId()
                                    == Integer.parseInt(card.getcardId())) {
                                if (insight.getMonthlyInsights() == null
                                        || insight.getMonthlyInsights().isEmpty()) {
                                    shouldHideWhenPager = true;
                                }
                            }
                        }
                    } else {
                        shouldHideWhenPager = true;
                    }
                }
                if (shouldHideWhenPager) {
                    showEmptyDialog(1);
                    mRecyclerViewCars.setVisibility(View.GONE);
                    mLinearLayoutOuterClick.setVisibility(View.GONE);
                    return true;
                }
            } else if (selectedTab == 2) {
                boolean shouldHideLocationPager;
                // For the combined card the where tab is empty exactly when the aggregate has no
                // monthly insights.
                if (card.getcardId().equals(allCardsId)) {
                    shouldHideLocationPager = mAggregatedInsights == null
                            || mAggregatedInsights.getMonthlyInsights() == null
                            || mAggregatedInsights.getMonthlyInsights().isEmpty();
                } else if (mPerCardInsights != null
                        && !mPerCardInsights.isEmpty()) {
                    // the last insight matching the card decides; no match means no data
                    shouldHideLocationPager = true;
                    for (PerCardInsight insight : mPerCardInsights) {
                        if (insight != null && insight.getCardReferenceId()
                                == Integer.valueOf(card.getcardId())) {
                            shouldHideLocationPager = insight.getMonthlyInsights() == null
                                    || insight.getMonthlyInsights().isEmpty();
                        }
                    }
                } else {
                    shouldHideLocationPager = true;
                }
                if (shouldHideLocationPager) {
                    showEmptyDialog(2);
                    mRecyclerViewCars.setVisibility(View.GONE);
                    mLinearLayoutOuterClick.setVisibility(View.GONE);
                    return true;
                }
            }
            return false;
        }

        showEmptyDialog(selectedTab);
        mRecyclerViewCars.setVisibility(View.GONE);
        mLinearLayoutOuterClick.setVisibility(View.GONE);
        return true;
    }

    /**
     * Tab 2 shows the where logo and location message and tab 1 the when logo and message. Any
     * other value only hides the where logo and leaves the layout's message.
     */
    private void showEmptyDialog(int tab) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);

        LayoutInflater inflater = getLayoutInflater();
        View it = inflater.inflate(R.layout.layout_dialog_spendactivity, null);

        TextView message = it.findViewById(R.id.trend_dialog_detail);

        if (tab == 2) {
            it.findViewById(R.id.empty_popup_logo_when).setVisibility(View.GONE);
            it.findViewById(R.id.empty_popup_logo_where).setVisibility(View.VISIBLE);
            message.setText(getString(R.string.no_transaction_for_any_month_location_cluster));
        } else if (tab == 1) {
            it.findViewById(R.id.empty_popup_logo_where).setVisibility(View.GONE);
            it.findViewById(R.id.empty_popup_logo_when).setVisibility(View.VISIBLE);
            message.setText(getString(R.string.no_transaction_for_any_month_when_cluster));
        } else {
            it.findViewById(R.id.empty_popup_logo_where).setVisibility(View.GONE);
        }
        builder.setView(it);
        it.setTag(tab);

        // The view is inflated before this check, so a second request while a dialog is showing is
        // simply dropped.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }

        alertDialog = builder.create();
        TextView ok = (TextView) it.findViewById(R.id.trend_dialog_ok);
        // The OK button carries its dialog in its tag, so its click listener can dismiss it
        // without a field.
        ok.setTag(alertDialog);
        InstrumentationCallbacks.setOnClickListenerCalled(ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((AlertDialog) v.getTag()).dismiss();
                } catch (NullPointerException e) {
                }
            }
        });
        // Only OK closes the dialog; touches outside it are ignored. It is never shown while the
        // activity is finishing.
        alertDialog.setCanceledOnTouchOutside(false);

        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    private void showShimmer() {
        // Starts the placeholder animation and shows both containers.
        shimmerLayout.startShimmer();
        (Integer.parseInt("")==0?shimmerScroll:null).setVisibility(View.VISIBLE);
        shimmerLayout.setVisibility(View.VISIBLE);
    }

    private void hideShimmer() {
        // Clears the flag and stops the animation as well as hiding both containers, so later
        // refreshes don't bring the placeholder back.
        showShimmer = false;
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        shimmerScroll.setVisibility(View.GONE);
    }

    /**
     * The cluster is stored in the repository and given the saved centroid requests. It is then
     * sent on as request 106 with the month and card id that fetchCentroids saved.
     */
    private void requestCluster(LocationCluster cluster) {
        InsightsRepository.getInstance().setLocationCluster(cluster);
        cluster.setCentroidRequestList(InsightsRepository.getInstance().getCentroidRequestList());
        onStatusReceived(106, cluster, InsightsRepository.getInstance().getMonthNumber(),
                InsightsRepository.getInstance().getCardId());
    }

    @Override
    public void onData(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        // Responses without the nested map are ignored; the status comes from it and the request
        // identity from the top-level map.
        Map<String, Object> big = extractNestedMap(map);
        if (big == null) {
            return;
        }
        int status = getIntValue(big);
        String requestUrl = encodeParams(map);

        // A centroid response starts a LocationClusterTask over the saved requests, and its result
        // goes through requestCluster. The other matching response completes the refresh listener
        // only on a non-zero status.
        if (StringDecryptor.decrypt(14, "").equals(requestUrl)) {
            LocationClusterTask clusterTask = new LocationClusterTask(
                    InsightsRepository.getInstance().getCentroidRequestList(), map, cluster -> requestCluster(cluster));
            clusterTask.execute();
        } else if (StringDecryptor.decrypt(56, "").equals(requestUrl) && status != 0) {
            if (mRefreshListener != null) {
                mRefreshListener.onComplete();
            }
        }
        // The base class gets every map that passes the null checks above.
        super.onData(map);
    }

    @Override
    public void onError() {
        try {
            // On error the placeholder is hidden as well, so a failed fetch doesn't leave it
            // running.
            super.onError();
            hideShimmer();
        } catch (NullPointerException e) {
        }
    }

    /**
     * Tab 1 path: transactions load under code 104 with the month and the selected card id, or
     * null if none is selected. The ids are cached only when the list exists and the count is
     * non-zero.
     */
    public void requestMonthTransactions(MonthlyInsight selectedInsight) {
        if (selectedInsight != null && selectedInsight.getInsights() != null) {
            String cid = null;
            if (selectedCard != null) {
                cid = selectedCard.getcardId();
            }
            if (selectedInsight.getInsights().getTransactionIds() != null
                    && selectedInsight.getInsights().getNumberOfTransactions() != 0) {
                mTransactionLoader.loadTransactions(104, selectedInsight.getInsights().getTransactionIds(),
                        selectedInsight.getMonthNumber(), cid, this);
                cacheMonthTransactions(selectedInsight, selectedInsight.getInsights().getTransactionIds());
            } else {
                mTransactionLoader.loadTransactions(104, selectedInsight.getInsights().getTransactionIds(),
                        selectedInsight.getMonthNumber(), cid, this);
            }
        }
    }

    /**
     * Collects the ids of every merchant type in the month, skipping null types and insights; for
     * example [1, 2] and [3] give [1, 2, 3]. The load uses tabIndex as its request code, and a
     * non-empty list is also cached.
     */
    private void requestTransactions(MonthlyInsight selectedInsight, Integer tabIndex) {
        if (selectedInsight != null && selectedInsight.getInsights() != null) {
            List<Long> merchantTransactionIds = new ArrayList<>();
            if (selectedInsight.getMerchantTypeInsights() != null
                    && !selectedInsight.getMerchantTypeInsights().isEmpty()) {
                for (MerchantTypeInsight type : selectedInsight.getMerchantTypeInsights()) {
                    if (type != null && type.getInsights() != null) {
                        merchantTransactionIds.addAll(type.getInsights().getTransactionIds());
                    }
                }
            }
            String cardNo = null;
            if (selectedCard != null) {
                cardNo = selectedCard.getcardId();
            }
            if (merchantTransactionIds.isEmpty()) {
                mTransactionLoader.loadTransactions(tabIndex, merchantTransactionIds,
                        selectedInsight.getMonthNumber(), cardNo, this);
            } else {
                mTransactionLoader.loadTransactions(tabIndex, merchantTransactionIds,
                        selectedInsight.getMonthNumber(), cardNo, this);
                cacheMonthTransactions(selectedInsight, merchantTransactionIds);
            }
        }
    }

    /**
     * The month, card and requests are saved first so requestCluster can rebuild the context when
     * the response arrives.
     */
    private void fetchCentroids(int monthNumber, List<CentroidRequest> requests) {
        String cardId = null;
        if (selectedCard != null) {
            cardId = selectedCard.getcardId();
        }
        InsightsRepository.getInstance().saveCentroidRequests(monthNumber, cardId, requests);
        ActivityEventHandler3 callBack = new ActivityEventHandler3(this, this);
        Map<String, Object> map = new HashMap<>();
        // With no requests, the stored cluster is sent straight to the cluster listener as request
        // 106.
        if (requests == null || requests.isEmpty()) {
            onStatusReceived(106, InsightsRepository.getInstance().getLocationCluster(), monthNumber, cardId);
        } else {
            // The root is serialized and parsed back into a generic map, where Gson turns numbers
            // into Double. One entry, read under one decrypted key and stored under another, is
            // sent through ActivityEventHandler3, and the reply comes back through onData.
            Gson gson = new Gson();
            CentroidRequestRoot centroidRequestRoot = buildCentroidRequest(requests);
            String centroidRequestString = gson.toJson(centroidRequestRoot, CentroidRequestRoot.class);
            Gson gson1 = new Gson();
            Map<String, Object> postparam = gson1.fromJson(centroidRequestString,
                    new TypeToken<HashMap<String, Object>>() {}.getType());
            if (postparam != null && !postparam.isEmpty()) {
                map.put(StringDecryptor.decrypt(4, ""), postparam.get(StringDecryptor.decrypt(5, "")));
                callBack.sendEvent(map);
            } else {
                onStatusReceived(106, InsightsRepository.getInstance().getLocationCluster(), monthNumber, cardId);
            }
        }
    }

    /**
     * A null card is ignored. When the tab now selected has no data for the card, the dialog shows
     * and the selection does not change.
     */
    @Override
    public void selectCard(OndotCard card) {
        if (card == null) {
            return;
        }
        if (Integer.parseInt("")==0) {
            selectedTab = mTabLayout.getSelectedTabPosition();
        }
        if (shouldShowEmpty(card)) {
            return;
        }
        (!(Integer.parseInt("")==0)?null:mRecyclerViewCars).setVisibility(View.GONE);
        (!(Integer.parseInt("")==0)?null:mLinearLayoutOuterClick).setVisibility(View.GONE);
        if (Integer.parseInt("")==0) {
            selectedCard = card;
        }
        String cardNo = (Integer.parseInt("")==0?SpendInsightUtils.trimOrEmpty(card.getCrdNo()):null);
        if (Integer.parseInt("")==0) {
            cardNo = SpendInsightUtils.getLastSixChars(cardNo)
                    .replace("", "");
        }
        if (cardNo.contains("")) {
            cardNo = cardNo.replace(" ", "");
        }
        // If the header already shows this card, nothing is sent to the listeners.
        String currentTag = mTextViewAllCards.getTag().toString();
        if (currentTag.equalsIgnoreCase(card.getcardId())) {
            return;
        }
        // Only the current tab's listener is told about the new card; other pages get the data
        // when their tab is selected.
        notifyTabListeners(selectedTab);
        mTextViewAllCards.setText(cardNo);
        // One decoded card text gets a fixed description; any other gets the masked number between
        // decoded pieces.
        if (cardNo.equalsIgnoreCase(XorStringDecoder.decodeString("", 10))) {
            mTextViewAllCards.setContentDescription(XorStringDecoder.decodeString("", 248 / 73));
        } else {
            mTextViewAllCards.setContentDescription(new StringBuilder()
                    .append(XorStringDecoder.decodeString("", 59 * 27))
                    .append(getString(R.string.card_number_masked_accessibility))
                    .append(XorStringDecoder.decodeString("", 177))
                    .append(CardNumberMasker.mask(cardNo).replace("", ""))
                    .append(XorStringDecoder.decodeString("", 81))
                    .toString());
        }
        // The tag is updated last, so the next call compares against this card.
        mTextViewAllCards.setTag(card.getcardId());
    }

    /**
     * The header always follows the picked month; transactions load only on tab 1 and only when
     * the flag is true.
     */
    @Override
    public void onMonthlyInsightSelected(boolean empty, MonthlyInsight selectedInsight) {
        showMonth(selectedInsight);
        if (empty && selectedTab == 1) {
            requestMonthTransactions(selectedInsight);
        }
    }

    /**
     * When the flag is true, transactions load under requestCode. Otherwise the result is sent
     * right away with null data, which onStatusReceived turns into an empty list, and the card id
     * is an empty string when none is selected. A NullPointerException, such as from a null
     * insight, is swallowed.
     */
    private void requestInsightsForTab(int requestCode, boolean empty, MonthlyInsight selectedInsight) {
        try {
            showMonth(selectedInsight);
            if (empty) {
                requestTransactions(selectedInsight, requestCode);
            } else {
                int monthNumber = selectedInsight.getMonthNumber();
                onStatusReceived(requestCode, null, monthNumber,
                        selectedCard == null ? "" : selectedCard.getcardId());
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Only tab 0 loads transactions from here, under code 101; other tabs just update the header.
     */
    @Override
    public void onMonthlyInsight(boolean empty, MonthlyInsight selectedInsight) {
        if (selectedTab == 0) {
            requestInsightsForTab(101, empty, selectedInsight);
        } else {
            showMonth(selectedInsight);
        }
    }

    /**
     * The spent-on-card row is hidden first and shown again only when the insight's month number
     * equals the current month. Total spend is formatted with getCurrencySymbol2 and coloured by
     * applyAmountColor. With no insight, the current month name and year are shown.
     */
    private void showMonth(MonthlyInsight selectedInsight) {
        mSpendOnCard.setVisibility(View.GONE);
        int currentMonth = getCurrentMonth();
        if (selectedInsight != null) {
            if (selectedInsight.getInsights() != null) {
                mTextViewTotalSpend.setText(
                        SpendInsightUtils.toSpannable(
                                OnDotAppUtils.formatAmount(this,
                                        (double)
                                                selectedInsight
                                                        .getInsights()
                                                        .getTotalSpend(),
                                        getCurrencySymbol2())));
                SpendInsightUtils.applyAmountColor(mTextViewTotalSpend,
                        selectedInsight.getInsights().getTotalSpend(), R.color.color_app_text);
            }
            mTextViewDate.setText(
                    getString(
                            R.string.selected_date,
                            selectedInsight.getMonth(),
                            selectedInsight.getYear()));
            if (selectedInsight.getMonthNumber() == currentMonth) {
                mSpendOnCard.setVisibility(View.VISIBLE);
            }
        } else {
            String currentDate =
                    SpendInsightUtils.getMonthName(currentMonth);
            mTextViewDate.setText(
                    getString(
                            R.string.selected_date,
                            currentDate,
                            Calendar.getInstance().get(Calendar.YEAR)));
        }
    }

    /**
     * A null or closed cursor gives an empty list. Otherwise every row becomes a card and the
     * cursor is closed here, so callers must not reuse it. A NullPointerException returns null,
     * which loadCards checks for.
     */
    private List<OndotCard> buildCardList(Context context, Cursor cur) {
        try {
            if (cur == null || cur.isClosed()) return Collections.emptyList();
            final List<OndotCard> cards = new ArrayList<OndotCard>();
            while (!cur.isClosed() && cur.moveToNext()){
                OndotCard card = readCard(cur, context);
                cards.add(card);
            }
            if (!cur.isClosed()) {
                cur.close();
            }
            return cards;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Maps one cursor row to a card by column name, so the row must come from a query that
     * includes all these columns.
     */
    public static OndotCard readCard(Cursor cur, Context context) {
        String cardId = cur.getString(cur.getColumnIndex(StringDecryptor.decrypt(28, "")));
        String crdNo = cur.getString(cur.getColumnIndex(StringDecryptor.decrypt(2337, "")));
        String cardUserName = cur.getString(cur.getColumnIndex(StringDecryptor.decrypt(437, "")));
        String cardType = cur.getString(cur.getColumnIndex(StringDecryptor.decrypt(6, "")));
        String isCardOnStr = cur.getString(cur.getColumnIndex(StringDecryptor.decrypt(3, "")));
        // The on/off column is turned into one of two decrypted values depending on a
        // case-insensitive comparison.
        String isCardOn = isCardOnStr.equalsIgnoreCase("")
                ? StringDecryptor.decrypt(178, "")
                : StringDecryptor.decrypt(4, "");

        String cardGroupId = cur.getString(cur.getColumnIndex(StringDecryptor.decrypt(-59, "")));
        String country = cur.getString(cur.getColumnIndex(StringDecryptor.decrypt(5, "")));

        double monthlySpend = cur.getDouble(cur.getColumnIndex(StringDecryptor.decrypt(125, "")));
        double monthlyRecurring = cur.getDouble(cur.getColumnIndex(StringDecryptor.decrypt(142, "")));
        double monthlyDeposit = cur.getDouble(cur.getColumnIndex(StringDecryptor.decrypt(4, "")));

        // The currency symbol is derived from the country and card group instead of being read
        // from the row.
        String currencySymbol = OnDotAppUtils.getCurrencySymbol(context, country, cardGroupId);
        String homeCountryId = cur.getString(cur.getColumnIndex(StringDecryptor.decrypt(51, "")));
        int operationalStatus = cur.getInt(cur.getColumnIndex(StringDecryptor.decrypt(5, "")));
        OndotCard card = new OndotCard();
        card.init();
        card.setcardId(cardId);
        card.setCardNumber(crdNo);
        card.setcardType(cardType);
        card.setcardUserName(cardUserName);
        card.setIsCardOn(isCardOn);
        card.setOperationalStatus(operationalStatus);
        card.setCurrencySymbol(currencySymbol);
        card.setCardGroupId(cardGroupId);
        card.setMonthlySpend(monthlySpend);
        card.setMonthlyRecurring(monthlyRecurring);
        card.setMonthlyDeposit(monthlyDeposit);
        card.setHomeCountryId(homeCountryId);
        return card;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Registering the tab 0 listener starts loadCards, so card and insight loading waits until
     * this listener exists.
     */
    public void setTab0Listener(CardInsightsListener listener) {
        try {
            mTab0Listener = listener;
            loadCards();
        } catch (NullPointerException e) {
        }
    }

    public void setTab0Callback(ResultCallback3 callback) {
        try {
            mTab0Callback = callback;
        } catch (NullPointerException e) {
        }
    }

    public void setTab1Listener(CardInsightsListener listener) {
        try {
            mTab1Listener = listener;
        } catch (NullPointerException e) {
        }
    }

    public void setTab1Callback(ResultCallback3 callback) {
        try {
            mTab1Callback = callback;
        } catch (NullPointerException e) {
        }
    }

    public void setTab2Listener(CardInsightsListener listener) {
        try {
            mTab2Listener = listener;
        } catch (NullPointerException e) {
        }
    }

    public void setTab2Callback(ResultCallback3 callback) {
        try {
            mTab2Callback = callback;
        } catch (NullPointerException e) {
        }
    }

    public void setClusterListener(ClusterListener listener) {
        try {
            mClusterListener = listener;
        } catch (NullPointerException e) {
        }
    }

    public void setRefreshCallback(CompletionListener listener) {
        try {
            mRefreshListener = listener;
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Does nothing until the strip holds the index. Each tab view is assumed to be a LinearLayout
     * whose child 1 is the label.
     */
    private void setTabTextAppearance(int tabIndex, int styleResId) {
        if (mTabLayout != null && mTabLayout.getChildCount() > 0
                && mTabLayout.getChildAt(0) != null
                && ((ViewGroup) mTabLayout.getChildAt(0)).getChildCount() > tabIndex) {
            ViewGroup mSlidingTabStrip = (ViewGroup) mTabLayout.getChildAt(0);
            TextView textView =
                    (TextView) ((LinearLayout) mSlidingTabStrip.getChildAt(tabIndex)).getChildAt(1);
            TextViewCompat.setTextAppearance(textView, styleResId);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    private void notifyTabListeners(Integer tabIndex) {
        // The default flag is set when no card is selected or the card's number equals a decrypted
        // constant. Every listener notified gets the same snapshot of selection, cards and
        // insights.
        boolean isDefaultValue = selectedCard == null
                || StringDecryptor.decrypt(-113, "").equalsIgnoreCase(selectedCard.getCrdNo());
        if (mTab0Listener != null && (tabIndex == 0 || tabIndex == -1)) {
            mTab0Listener.onInsightsChanged(
                    isDefaultValue, selectedCard, mCardList, mPerCardInsights, mAggregatedInsights);
        }
        if (mTab1Listener != null && (tabIndex == 1 || tabIndex == -1)) {
            mTab1Listener.onInsightsChanged(
                    isDefaultValue, selectedCard, mCardList, mPerCardInsights, mAggregatedInsights);
        }
        if (mTab2Listener != null && (tabIndex == 2 || tabIndex == -1)) {
            mTab2Listener.onInsightsChanged(
                    isDefaultValue, selectedCard, mCardList, mPerCardInsights, mAggregatedInsights);
        }
    }

    /**
     * Tab 2 path: with the flag true, transactions load under code 105; otherwise only the header
     * changes.
     */
    @Override
    public void onMonthlyInsightLoaded(boolean empty, MonthlyInsight selectedInsight) {
        try {
            if (empty && selectedTab == 2) {
                requestInsightsForTab(105, true, selectedInsight);
            } else {
                showMonth(selectedInsight);
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Centroids are fetched only while tab 2 is selected and the flag is true.
     */
    @Override
    public void onCentroidsLoaded(boolean empty, List<CentroidRequest> centroidRequestList, int monthNumber) {
        try {
            if (empty && selectedTab == 2) {
                fetchCentroids(monthNumber, centroidRequestList);
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onMerchantInsight(MerchantTypeInsight selectedInsight) {
    }

    public void onRefreshRequested() {
    }

    @Override
    public void onStatusReceived(int requestCode, Object result, int monthNumber, String cid) {
        // Codes 101, 104 and 105 are delivered only while their own tab is selected, so a result
        // arriving after a tab switch is dropped. A null result becomes an empty list. Code 106
        // reaches the cluster listener whatever the tab.
        if (requestCode == 101 && selectedTab == 0) {
            List<OndotTransaction> transactions =
                    result != null
                            ? (List<OndotTransaction>) result
                            : new ArrayList<OndotTransaction>();
            if (mTab0Callback != null) {
                mTab0Callback.onResult(transactions, monthNumber, cid);
            }
        } else if (requestCode == 104 && selectedTab == 1) {
            List<OndotTransaction> transactions =
                    result != null
                            ? (List<OndotTransaction>) result
                            : new ArrayList<OndotTransaction>();
            if (mTab1Callback != null) {
                mTab1Callback.onResult(transactions, monthNumber, cid);
            }
        } else if (requestCode == 105 && selectedTab == 2) {
            List<OndotTransaction> transactions =
                    result != null
                            ? (List<OndotTransaction>) result
                            : new ArrayList<OndotTransaction>();
            if (mTab2Callback != null) {
                mTab2Callback.onResult(transactions, monthNumber, cid);
            }
        } else if (requestCode == 106) {
            LocationCluster cluster =
                    result != null ? (LocationCluster) result : null;
            if (mClusterListener != null) {
                mClusterListener.onClusterResult(cluster, monthNumber, cid);
            }
        }
    }

    /**
     * Pages implement this to get the selection, the card list and both insight sets whenever
     * notifyTabListeners runs for their tab.
     */
    public interface CardInsightsListener {
        void onInsightsChanged(
                boolean defaultState,
                OndotCard selectedCard,
                List<OndotCard> cards,
                List<PerCardInsight> perCardInsights,
                AggregatedInsights aggregatedInsights);
    }

    /**
     * Transaction ids are saved in the repository under the insight's month number.
     */
    private void cacheMonthTransactions(MonthlyInsight insight, List<Long> transactionIds) {
        InsightsRepository.getInstance().saveTransactionIds(insight.getMonthNumber(), transactionIds);
    }

    /**
     * The key joins the number and suffix as text; for example 101 and "3" give "1013". The map is
     * created on first use if missing.
     */
    protected void cacheTransactions(int keyIndex, String keySuffix, List<OndotTransaction> data) {
        if (transactionsByKey == null) {
            transactionsByKey = new HashMap<String, List<OndotTransaction>>();
        }
        transactionsByKey.put(keyIndex + keySuffix, data);
    }

    /**
     * Returns null when nothing has been cached or the key is absent.
     */
    protected List<OndotTransaction> getCachedTransactions(int keyIndex, String keySuffix) {
        if (transactionsByKey != null) {
            return transactionsByKey.get(keyIndex + keySuffix);
        }
        return null;
    }
}
