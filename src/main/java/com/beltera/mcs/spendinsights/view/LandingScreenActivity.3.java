package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.TextViewCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.ActionDispatcher;
import com.beltera.mcs.BooleanCallback;
import com.beltera.mcs.CardDataStore;
import com.beltera.mcs.CardLoaderController;
import com.beltera.mcs.CarouselController;
import com.beltera.mcs.CreditScoreListener;
import com.beltera.mcs.ItemListAdapter;
import com.beltera.mcs.OperationCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.RefreshListener;
import com.beltera.mcs.ResultCallback2;
import com.beltera.mcs.SpendInsightsCallback;
import com.beltera.mcs.SpendInsightsListener;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.WorkflowCallback;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.spendinsights.database.InsightsFetchTask;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.SpendInsightResponse;
import com.beltera.mcs.spendinsights.model.SpendInsightsResponseDataList;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.paymentpayoff.PaymentPortfolioActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LandingScreenActivity extends BaseActivity2 implements View.OnClickListener, OperationCallback, ResultCallback2, AdapterView.OnItemClickListener, RefreshListener,
        SpendInsightsCallback, SpendInsightsListener, CreditScoreListener, WorkflowCallback, ClickToCallManager.ClickToCallListener {

    ArrayList<OndotCard> cards;
    ArrayList<OndotAccount> accounts;
    ArrayList<ItemListAdapter.ListItem> listItems;

    private boolean firstLoad = true;
    private List<OndotCard> ownedCards;
    private MySpendViewPager viewPager;
    private boolean cardsLoaded;
    private boolean insightsLoaded;
    private ShimmerFrameLayout loadingShimmer;
    private List<PerCardInsight> perCardInsights;
    private AggregatedInsights aggregatedInsights;
    private boolean isFirstLoad = true;
    private TabLayout tabLayout;
    private RelativeLayout container;
    private boolean spendLinkEnabled = false;
    private boolean cardCheckDone = false;
    protected boolean isRefreshing = false;
    private BooleanCallback insightsCallback;
    private MySpendActivity.InsightsUpdateListener primaryListener;
    private MySpendActivity.InsightsUpdateListener listener;
    private CardDataStore cardStore;
    private CardLoaderController cardController;
    private String cardAlias;
    private View emptyStateView;
    private View emptyStateView2;
    private TextView cardNameText;
    private FrameLayout container2;
    private TextView titleText;
    private TextView subtitleText;
    private boolean suppressNextOpen = false;
    private boolean awaitingCards = false;
    private boolean hasPendingRefresh = false;
    private boolean viewsInitialized = false;
    private boolean dataRequested = false;
    private boolean mySpendOption = false;
    private boolean mySpendDefaultOption = false;
    private final CarouselController appConfig = CarouselController.getInstance();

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
                return card1.getPaymentDueDate().compareTo(card2.getPaymentDueDate());
            } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {
                return 0;
            }
        }
    }

    private void refreshCardsIfNeeded() {
        if(awaitingCards && cards!=null && cards.isEmpty() && countCards()>0) {
            handleNoCards();
            return;
        }

        if(!FeatureFlagStore.getInstance(this).isFeatureEnabled(XorStringDecoder.decodeString("", -34 - 32))
                && FeatureFlagStore.getInstance(this).isFeatureEnabled(XorStringDecoder.decodeString("", 52 + 53))){
            openCardDetail(false);
            cardCheckDone = true;
            return;
        }

        if (cards != null && cards.isEmpty() && !cardCheckDone) {
            handleNoCards();
        }

        cardCheckDone = true;
    }

    private void openPaymentPortfolio() {
        Intent intent = new Intent(this, PaymentPortfolioActivity.class);

        OndotCard card = appConfig.getSelectedCard();
        intent.putExtra(XorStringDecoder.decodeString("", 67), card.getcardId());
        intent.putExtra(XorStringDecoder.decodeString("", -69), card.getCurrencySymbol());
        intent.putExtra(XorStringDecoder.decodeString("", 222), cardAlias);
        getMenuHelper().launch(intent, 11, this);
    }

    private void clearCachedData() {
        getApplicationContext().deleteDatabase(StringDecryptor.decrypt(4, ""));
        getApplicationContext().deleteDatabase(StringDecryptor.decrypt(5*33, ""));

        BaseActivity2.deleteRecursively(getApplicationContext().getCacheDir(), 31);
    }

    private void cancelPendingRequests() {
        if (cardStore != null)
            cardStore.destroyLoaders();

        if (cardController != null)
            cardController.destroyLoader(102, this);
    }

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

    private OndotCard findEarliestDueCard() {
        if (cards == null || cards.isEmpty()) return null;
        List<OndotCard> sortedCards = new ArrayList<>();
        for (OndotCard card : cards) {
            sortedCards.add(card);
        }
        Collections.sort(sortedCards, new DueDateComparator());
        return sortedCards.get(0);
    }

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

    private String getDisplayCurrency() {
        String defaultCurrency = getString(R.string.default_currency);
        if (ownedCards != null && !ownedCards.isEmpty()) {
            return ownedCards.get(0).getCurrencySymbol();
        }
        return defaultCurrency;
    }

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

    private void styleSpendLinkText() {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        ViewGroup tabContainer = (LinearLayout) tabStrip.getChildAt(0);
        TextView tabLabel = (TextView) tabContainer.getChildAt(1);
        TextViewCompat.setTextAppearance(tabLabel, R.style.text_my_spend_medium_bold);
    }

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

        selectFirstTab();
    }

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

    private boolean shouldShowSpendLink() {
        return FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(XorStringDecoder.decodeString("", -25 + 34));
    }

    private boolean isSpendLinkEligible() {
        return FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(StringDecryptor.decrypt(6, ""));
    }

    private void openCardDetail(boolean autoCollapse) {
        Intent intent = new Intent(this, CardDetailFragmentActivity.class);

        intent.putExtra(StringDecryptor.decrypt(1155, ""), autoCollapse);
        intent.putExtra(StringDecryptor.decrypt(168, ""), autoCollapse);
        intent.putExtra(StringDecryptor.decrypt(111, ""), getIntent().getBooleanExtra(StringDecryptor.decrypt(-28, ""), false));
        startActivity(intent);

        finish();
    }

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

        if (perCardInsights != null && !perCardInsights.isEmpty() && perCardInsights.size() <= 1) {
            PerCardInsight singleCard = perCardInsights.get(0);
            OndotCard resolvedCard = findCardById(singleCard.getCardReferenceId());

            if (resolvedCard == null) {
                resolvedCard = new OndotCard();
                resolvedCard.setcardId(String.valueOf(singleCard.getCardReferenceId()));
            }

            if (primaryListener != null)
                primaryListener.onInsightsChanged(false, resolvedCard, ownedCards, perCardInsights, aggregatedInsights);

            if (listener != null)
                listener.onInsightsChanged(false, resolvedCard, ownedCards, perCardInsights, aggregatedInsights);
        } else {
            if (primaryListener != null)
                primaryListener.onInsightsChanged(true, null, ownedCards, perCardInsights, aggregatedInsights);

            if (listener != null)
                listener.onInsightsChanged(true, null, ownedCards, perCardInsights, aggregatedInsights);
        }

        loadingShimmer.stopShimmer();
        loadingShimmer.setVisibility(View.GONE);
        isRefreshing = false;
        isFirstLoad = false;
    }

    private void startWalletSync() {
        if (activityLock == null)
            activityLock = new ActionDispatcher(this, this);

        activityLock.handleRequest(StringDecryptor.decrypt(87, ""), null);
    }
}
