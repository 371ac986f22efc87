package com.beltera.mcs.views.cardonfile;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.views.BaseActivity2;
import com.google.android.material.tabs.TabLayout;

/**
 * The merchants that keep a card: automatic payments and other merchants in two tabs, read from the card app's
 * merchant store (MyMerchantProvider); a merchant opens its details page.
 */
public class COFMerchantActivity extends BaseActivity2 {

    /** Hears how many merchants of a tab are ticked. */
    public interface MerchantCountListener {
        void onCountUpdated(int count);
    }

    @Override
    public void refreshData() {
        View page = LayoutInflater.from(this).inflate(R.layout.layout_transaction_tabs, null);
        setPageView(page);
        configureTitleBar(true, true, false, getString(R.string.app_automatic_payment_option_text));
        // the card's filter and its owner come with the intent under the card screens' own (hidden) extra keys
        String card = getIntent().getStringExtra("");
        CardOnFilePagerAdapter pagerAdapter = new CardOnFilePagerAdapter(this, card, card, getSupportFragmentManager());
        pagerAdapter.setListener(count -> fab.setVisibility(count > 0 ? View.VISIBLE : View.GONE));
        ViewPager pager = page.findViewById(R.id.transaction_pager);
        pager.setAdapter(pagerAdapter);
        ((TabLayout) page.findViewById(R.id.transaction_tabs)).setupWithViewPager(pager);
        pagerAdapter.startLoader();
    }
}
