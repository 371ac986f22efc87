package com.beltera.mcs.spendinsights.view;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.AccountCardLoaderCallbacks;
import com.beltera.mcs.AppConfig;
import com.beltera.mcs.AppIdentity;
import com.beltera.mcs.ActionDispatcher;
import com.beltera.mcs.BooleanCallback;
import com.beltera.mcs.CreditScoreListener;
import com.beltera.mcs.GooglePayTokenManager;
import com.beltera.mcs.OperationCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.RefreshListener;
import com.beltera.mcs.ResultCallback2;
import com.beltera.mcs.SpendInsightsCallback;
import com.beltera.mcs.SpendInsightsListener;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.TransactionLoaderCallbacks;
import com.beltera.mcs.TrendPagerAdapter;
import com.beltera.mcs.WorkflowCallback;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.cards.UnmanagedCardsInfoActivity;
import com.beltera.mcs.views.carousel.tiles.CarouselTiles;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import java.util.ArrayList;
import java.util.List;

public class LandingScreenActivity extends BaseActivity2 implements View.OnClickListener, OperationCallback, ResultCallback2, AdapterView.OnItemClickListener, RefreshListener, SpendInsightsCallback ,SpendInsightsListener, CreditScoreListener, WorkflowCallback, ClickToCallManager.ClickToCallListener {

    List<ClickToCallModel> clickToCallModels;

    private boolean awaitingCards = false;
    private boolean isFirstLoad = true;

    private AccountCardLoaderCallbacks cardStore;
    private TransactionLoaderCallbacks cardController;

    private boolean flag7 = false;
    private boolean flag9 = false;
    private boolean flag10 = false;
    protected boolean flag12 = false;
    private boolean flag13 = false;
    private boolean flag14 = false;
    private final AppConfig appConfig = AppConfig.getInstance();


    private TextView headerText;
    private ShimmerFrameLayout loadingShimmer;
    private RelativeLayout container;
    private View emptyStateView;
    private View emptyStateView2;
    private TextView cardNameText;                //Spend on card
    private FrameLayout container2;
    private MySpendViewPager viewPager;
    private TabLayout tabLayout;
    private TextView label6;
    private TextView label7;
    private TrendPagerAdapter spendSettings;
    private GooglePayTokenManager networkUtils;
    private BooleanCallback insightsCallback;
    private MySpendActivity.CardInsightsListener secondaryListener;
    private MySpendActivity.CardInsightsListener primaryListener;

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
        walletContainer.setOnClickListener(v -> openTransactions());

        populateRecentTxnWidget((MonthlyInsight) null);
        setupSpendLink(false);
    }


    private void openUnmanagedCards() {
        awaitingCards = false;
        startActivity(UnmanagedCardsInfoActivity.createIntent(this));
        finish();
    }


    public void setPrimaryListener(MySpendActivity.CardInsightsListener callback) {
        this.primaryListener = callback;
    }





    @Override
    public void onUpdateComplete(String error) {
        showProgressBanner(0, 4, R.drawable.refresh_icon, StringDecryptor.decrypt(4, ""));
        this.flag9 = isSpendLinkEligible();
        this.flag10 = shouldShowSpendLink();
        if (spendSettings != null) {
            Fragment firstFragment = spendSettings.getCachedFragment(0);
            if (viewPager.getCurrentItem() == 0 && firstFragment != null) {
                ((SpendCategoryFragment) firstFragment).updateSpendState(flag13);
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
                cardStore.restartLoader(0);
            } else if (error.equalsIgnoreCase(StringDecryptor.decrypt(2, ""))) {
                cardStore.restartLoader(1);
                this.flag7 = true;
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(this::refreshCardsIfNeeded, 500);
            } else if (StringDecryptor.decrypt(-55, "").equalsIgnoreCase(error)) {
                flag7 = false;
                flag14 = true;
                TrendPagerAdapter adapter = spendSettings;
                Fragment frag = adapter.getCachedFragment(0);
                if (viewPager.getCurrentItem() == 0 && frag != null) {
                    ((SpendCategoryFragment) frag).updateReloadState(true);
                }
                if (flag9) {
                    loadSpendInsights();
                }
            }
        } catch (NullPointerException e) {
            logger.logError(StringDecryptor.decrypt(1112 / 191, ""), e.getMessage());
        }
        runOnUiThread(this::refreshLanding);
    }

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
        intent.putExtra(StringDecryptor.decrypt(-48, ""), BaseActivity2.companionApp);
        intent.putExtra(StringDecryptor.decrypt(165, ""), 404);
        intent.putExtra(StringDecryptor.decrypt(1323, ""), showLoginOnly);
        if (message != null)
            intent.putExtra(StringDecryptor.decrypt(-3, ""), message);
        if (token != null)
            intent.putExtra(StringDecryptor.decrypt(253, ""), token);

        startActivity(intent);
        finish();
    }

    @Override
    public void onMonthlyInsight(boolean success, MonthlyInsight monthlyInsight) {
        try {
            populateRecentTxnWidget(monthlyInsight);
        } catch (ArrayOutOfBoundsException exception) {
        }
    }

    private void setSpendLinkAlpha(float alpha) {
        try {
            container.findViewById(R.id.my_spend_link).setAlpha(alpha);
        } catch (ArrayOutOfBoundsException exception) {
        }
    }

    // Handles a tap on a carousel tile, dispatching on the tile's name.
    private void onTileSelected(View selectedView, CarouselTiles selectedTile, int selectedOffset) {
        if (selectedTile.getName().equalsIgnoreCase(XorStringDecoder.decodeString("", 133))) {
            startCardIssuance();
        } else if (selectedTile.getName().equalsIgnoreCase(XorStringDecoder.decodeString("", 4))) {
            requestWalletData(appConfig.getSelectedCard().getcardId());
        }
    }


}
