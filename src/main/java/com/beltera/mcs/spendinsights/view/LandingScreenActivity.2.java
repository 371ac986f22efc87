package com.beltera.mcs.spendinsights.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.AppRequestHandler;
import com.beltera.mcs.CategoryAdapter;
import com.beltera.mcs.CreditScoreController;
import com.beltera.mcs.InsightsListener;
import com.beltera.mcs.LandingController;
import com.beltera.mcs.LandingHelper;
import com.beltera.mcs.MonthlyInsightListener;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.PeriodSelectionListener;
import com.beltera.mcs.R;
import com.beltera.mcs.RequestListener;
import com.beltera.mcs.SpendItemListener;
import com.beltera.mcs.SpendPagerAdapter;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.StringParser;
import com.beltera.mcs.TransactionListener;
import com.beltera.mcs.WalletTokenListener;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.TransactionActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import java.util.ArrayList;
import java.util.Map;

public class LandingScreenActivity extends BaseActivity2 implements View.OnClickListener, RequestListener, WalletTokenListener, AdapterView.OnItemClickListener, MonthlyInsightListener, SpendItemListener,
        PeriodSelectionListener, TransactionListener, InsightsListener, ClickToCallManager.ClickToCallListener {

    ArrayList<CategoryAdapter.Item> primaryItems;
    ArrayList<CategoryAdapter.Item> secondaryItems;
    private TextView labelText;
    private BroadcastReceiver receiver;
    private LandingHelper landingHelper;
    private LandingController landingController;
    private CardView cardSummary;
    private ShimmerFrameLayout shimmerLoadingSummary;
    private MySpendViewPager aViewPager;
    private TabLayout tabLayout;
    private FrameLayout container2;
    private SpendPagerAdapter pagerAdapter;
    private long lastActivityTime = 0L;
    private boolean isFirstLoad = true;
    private boolean isDataLoaded = false;
    private boolean isFirstResume = true;
    private String selectedMonth = "";
    private boolean isReceiverRegistered = false;

    private void setupTabs() {
        pagerAdapter = new SpendPagerAdapter(
            this, null, this, this, this, true, null);
        pagerAdapter.setActive(false);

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
                if (SystemClock.elapsedRealtime() - lastActivityTime < 1000L) {
                    // Selected again within a second of the previous selection
                    selectFirstTab();
                    return;
                }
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
        Map<String, Object> requestArgs = buildRequestParams();
        if (activityLock == null) {
            activityLock = new AppRequestHandler(this, this);
        }
        activityLock.handleRequest(StringParser.decodeString("", 36), requestArgs);
    }

    // ── Companion app dialog ──────────────────────────────────────────────────

    private void showPrimaryDeviceDialog() {
        NoOpListener listener = new NoOpListener() {
            @Override
            public void onStart() {
                // "yes"
                SharedPreferences preferences = getSharedPreferences(
                    StringDecoder.decode(62, ""),
                    Context.MODE_PRIVATE);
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
                startSmsAuth();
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
                SharedPreferences.Editor secondEditor = preferences.edit();
                secondEditor.putString(
                        StringDecoder.decode(5, "")
                                + preferences.getString(StringDecoder.decode(-68, ""), ""),
                        StringDecoder.decode(141, ""))
                    .commit();
                if (activityLock != null) {
                    activityLock.handleRequest(StringDecoder.decode(97, ""), null);
                }
                startSmsAuth();
            }

            @Override
            public void onRetry() {
                // "later"
                SharedPreferences preferences = getSharedPreferences(
                        StringParser.decodeString("", 4),
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(
                        StringParser.decodeString("", 76)
                                + preferences.getString(StringParser.decodeString("", 1925), ""),
                        "")
                        .apply();
                if (activityLock != null) {
                    activityLock.handleRequest(StringParser.decodeString("", 387), null);
                }
                startSmsAuth();
            }
        };
        String msg = getString(R.string.app_portfolio_primaryDeviceDesc_text);
        if (BaseActivity2.isCompanionAppInstalled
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

    private void updateSummaryVisibility() {
        if (CreditScoreController.isSettingEnabled(this)) {
            cardSummary.setVisibility(View.VISIBLE);
        } else {
            cardSummary.setVisibility(View.GONE);
        }
    }

}
