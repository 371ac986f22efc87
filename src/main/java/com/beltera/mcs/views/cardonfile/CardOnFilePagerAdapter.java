/*
 * Supplies two MerchantListFragment pages, titled from resources, that all receive the same
 * merchant list. The list is loaded from MyMerchantProvider through a CursorLoader filtered by
 * cardFilter. Pages are collected in getItem, or in instantiateItem when the fragment manager
 * restores them. Once the second page is present, startLoader begins loading. onLoadFinished turns
 * the cursor into MerchantItem objects stamped with ownerKey, and updatePages hands that list and
 * the listener to every collected page. A listener set after the load finishes reaches the pages
 * only on the next delivery.
 */
package com.beltera.mcs.views.cardonfile;

import android.database.Cursor;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.MerchantItem;
import com.beltera.mcs.R;
import com.beltera.mcs.StringCodec;
import com.beltera.mcs.StringTable;
import com.beltera.mcs.database.MyMerchantProvider;

import java.util.ArrayList;

public class CardOnFilePagerAdapter extends FragmentPagerAdapter implements LoaderManager.LoaderCallbacks
{

    /**
     * Indexed by pager position; the two entries match getCount.
     */
    private static final int[] pageTitleResIds =
    {
        R.string.app_automatic_payment_option_text,
        R.string.app_other_payment_option_text
    };

    /**
     * Built once in the static initializer from StringTable and passed as the CursorLoader
     * projection.
     */
    static String[] projection;

    static
    {
        try
        {
            // Projection for the merchant query
            projection = new String[]
            {
                StringTable.get(26,""),
                StringTable.get(99,""),
                StringTable.get(189,""),
                StringTable.get(4,""),
                StringTable.get(44,""),
                StringTable.get(19,""),
                StringTable.get(1551,""),
                StringTable.get(1175,""),
                StringTable.get(23,""),
                StringTable.get(5,""),
                StringTable.get(85,""),
                StringTable.get(5,""),
                StringTable.get(24,""),
                StringTable.get(11,""),
                StringTable.get(697,"")
            };
        }
        catch (COFMerchantTypePagerAdapter$NullPointerException ignored)
        {
        }
    }

    private final FragmentActivity activity;

    /**
     * Filled by getItem and instantiateItem; the contains check keeps a fragment from being added
     * twice.
     */
    ArrayList<MerchantListFragment> pages = new ArrayList<>();

    COFMerchantActivity.MerchantCountListener listener;

    /**
     * The constructor always replaces this default.
     */
    private String cardFilter = StringTable.get(253,"");
    private ArrayList<MerchantItem> merchants = new ArrayList<>();
    /**
     * Stamped on each merchant read from the cursor.
     */
    private String ownerKey;

    CardOnFilePagerAdapter(FragmentActivity activity, String cardFilter, String ownerKey, FragmentManager fm)
    {
        // With this behavior only the current page reaches the resumed state.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        this.activity = activity;
        this.cardFilter = cardFilter;
        this.pages.clear();
        this.ownerKey = ownerKey;
    }

    private void updatePages()
    {
        try
        {
            // Every page gets the same list instance, which populateMerchants clears and refills
            // on each load.
            for (MerchantListFragment fragment : this.pages)
            {
                // Pass the loaded merchants and the listener to each page
                fragment.setMerchants(this.merchants, this.listener);
            }
        }
        catch (COFMerchantTypePagerAdapter$NullPointerException ignored)
        {
        }
    }

    public void setListener(COFMerchantActivity.MerchantCountListener listener)
    {
        try
        {
            this.listener = listener;
        }
        catch (COFMerchantTypePagerAdapter$NullPointerException ignored)
        {
        }
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        try
        {
            return this.activity.getResources().getString(pageTitleResIds[position]);
        }
        catch (COFMerchantTypePagerAdapter$NullPointerException ignored)
        {
            return null;
        }
    }

    @Override
    public Fragment getItem(int position)
    {
        // Pager positions 0 and 1 become 1 and 2, so fragments receive a 1-based position and the
        // check below fires on the second page.
        position++;

        // Pass position and card filter
        MerchantListFragment fragment = MerchantListFragment.newInstance(position, this.cardFilter);

        // Save the fragment instance for later
        this.pages.add(fragment);

        if (position >= 2)
        {
            // Every pages added
            this.startLoader();
        }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // super calls getItem for a fragment it has to create, so such pages are already in the
        // list and skipped below.
        Object page = super.instantiateItem(container, position);

        // A page the fragment manager restored (the activity was recreated) does not come through getItem
        if (!this.pages.contains(page))
        {
            this.pages.add((MerchantListFragment) page);

            // Here the position is still 0-based, so 1 means the second page, matching getItem's
            // check after its increment.
            if (position >= 1)
            {
                // Every pages added: the loader hands its merchants to the pages again
                this.startLoader();
            }
        }

        return page;
    }

    @Override
    public int getCount()
    {
        return 2;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args)
    {
        try
        {
            // Only loader id 0 is served, and any other id gets null.
            if (loaderId == 0)
            {
                // Query MyMerchantProvider for card on file merchants
                String selectionPrefix = StringCodec.decode("", 129);
                // The selection is a decoded prefix followed by cardFilter, with no selection
                // arguments and no sort order.
                return new CursorLoader(
                        this.activity,
                        MyMerchantProvider.CONTENT_URI,
                        projection,
                        selectionPrefix + this.cardFilter,
                        null,
                        null);
            }
            return null;
        }
        catch (COFMerchantTypePagerAdapter$NullPointerException ignored)
        {
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object o)
    {
        try
        {
            this.populateMerchants(loader, (Cursor) o);
        }
        catch (COFMerchantTypePagerAdapter$NullPointerException ignored)
        {
        }
    }

    @Override
    public void onLoaderReset(Loader loader)
    {

    }

    void startLoader()
    {
        // Initialize the loader
        LoaderManager.getInstance(this.activity).initLoader(0, null, this);
    }

    /**
     * Called from onLoadFinished. Loaders other than id 0 are ignored.
     */
    public void populateMerchants(Loader<Cursor> loader, Cursor data)
    {
        // Check loader type
        if (loader.getId() == 0)
        {
            // Card on file loader
            if (data != null)
            {
                // Clear existing data
                this.merchants.clear();

                if (!data.isClosed())
                {
                    // A cursor delivered again may already sit after its last row; moving to the
                    // first row and then back one puts it before the first row, so the loop reads
                    // every row.
                    if (data.isAfterLast())
                    {
                        // Bring the cursor to the first position then previous
                        data.moveToFirst();
                        data.moveToPrevious();
                    }
                }

                while (data.moveToNext())
                {
                    // readMerchant maps the current row, with the same cursor position as the
                    // loop.
                    MerchantItem merchant = COFMerchantDetailsActivity.readMerchant(data);
                    merchant.setOwnerKey(this.ownerKey);
                    this.merchants.add(merchant);
                }
            }

            // Update the pages whether data is null or not
            this.updatePages();
        }
    }
}
