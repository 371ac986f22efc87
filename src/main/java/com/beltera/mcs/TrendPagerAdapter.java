/*
 * Supplies three spend-insight tabs, for category, trend and merchant, to a pager through
 * FragmentStatePagerAdapter. Each tab fragment is created lazily on its first getItem call and
 * kept in a field, so later calls return the same instance. With useAltTabs set, tabs 1 and 2 get
 * empty placeholder fragments. instantiateItem and destroyItem keep fragmentCache in step with the
 * pages the pager holds, and getCachedFragment reads that cache.
 */
package com.beltera.mcs;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.beltera.mcs.spendinsights.adapter.MySpendInsightsPagerAdapter$NullPointerException;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.spendinsights.view.MerchantFragment;
import com.beltera.mcs.spendinsights.view.SpendCategoryFragment;
import com.beltera.mcs.spendinsights.view.SpendTrendFragment;

public class TrendPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentActivity activity;
    private final TrendGraphData trendGraphData;
    private final RefreshListener tabDataSource;
    private final SpendInsightsListener insightsModel;

    /**
     * Lazily built tab fragments; each stays null until getItem first asks for its position.
     */
    private SpendCategoryFragment whatFragment = null;
    private SpendTrendFragment whenFragment = null;
    private MerchantFragment whereFragment = null;
    private Fragment placeholderFragment = null;
    private Fragment wherePlaceholderFragment = null;
    /**
     * Maps each position to the fragment the pager now has instantiated. Entries are added in
     * instantiateItem and removed in destroyItem, so the cache may hold fewer than three.
     */
    SparseArray<Fragment> fragmentCache = new SparseArray<>();

    private final boolean useAltTabs;
    private String periodId;
    private boolean placeholderVisible;
    private SpendInsightsCallback summaryModel;

    public TrendPagerAdapter(FragmentActivity activity, TrendGraphData trendGraphData,
                             RefreshListener tabDataSource,
                             SpendInsightsCallback summaryModel,
                             SpendInsightsListener insightsModel,
                             boolean useAltTabs,
                             String periodId) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches
        // RESUMED; the other pages stay at STARTED.
        super(activity.getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        this.trendGraphData = trendGraphData;
        this.tabDataSource = tabDataSource;
        this.insightsModel = insightsModel;
        this.summaryModel = summaryModel;
        this.useAltTabs = useAltTabs;
        this.periodId = periodId;
    }

    /**
     * Takes effect only if called before whatFragment is first built, because the flag is passed
     * to configure just once, in getItem(0).
     */
    public void setPlaceholderVisible(boolean visible) {
        try {
            this.placeholderVisible = visible;
        } catch (MySpendInsightsPagerAdapter$NullPointerException e) {
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Drops the cached entry so getCachedFragment returns null for a page the pager has
        // destroyed.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Position 0 always yields the category fragment. Position 1 yields the trend fragment, or a
     * blank placeholder when useAltTabs is set. Any other position, including a negative one, is
     * treated as the merchant tab. For example, getItem(2) with useAltTabs true returns
     * wherePlaceholderFragment.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == 0) {
            if (whatFragment == null) {
                whatFragment = new SpendCategoryFragment()
                        .configure(useAltTabs, periodId, insightsModel, placeholderVisible);
            }
            fragment = whatFragment;
        } else if (position == 1) {
            if (useAltTabs) {
                if (placeholderFragment == null) {
                    placeholderFragment = new Fragment();
                }
                fragment = placeholderFragment;
            } else {
                if (whenFragment == null) {
                    whenFragment = new SpendTrendFragment()
                            .configure(trendGraphData, tabDataSource, useAltTabs);
                }

                fragment = whenFragment;
            }
        } else {
            if (useAltTabs) {
                if (wherePlaceholderFragment == null) {
                    wherePlaceholderFragment = new Fragment();
                }
                fragment = wherePlaceholderFragment;
            } else {
                if (whereFragment == null) {
                    whereFragment = new MerchantFragment()
                            .configure(summaryModel);
                }
                fragment = whereFragment;
            }
        }
        return fragment;
    }

    /**
     * Follows the same position split as getItem; every position other than 0 and 1 gets the
     * "where" title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return activity.getString(R.string.tab_spend_what);
        } else if (position == 1) {
            return activity.getString(R.string.tab_spend_when);
        } else {
            return activity.getString(R.string.tab_spend_where);
        }
    }

    @Override
    public int getCount() {
        // Fixed at three, matching the three branches in getItem and getPageTitle.
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment already held for this position, or builds one through
        // getItem; either way the result is recorded in the cache.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    /**
     * Returns null for a position that has not been instantiated or has already been destroyed.
     */
    public Fragment getCachedFragment(int position) {
        try {
            return fragmentCache.get(position);
        } catch (MySpendInsightsPagerAdapter$NullPointerException e) {
        }
        return null;
    }

}
