/*
 * Exercises the card-on-file merchant lists. CardOnFileMerchantAdapter binds rows from
 * CofMerchantInfo parsed with Gson, COFMerchantActivity's pager pages are restored after
 * recreation and given a loader result, and MerchantListFragment orders MerchantItem entries. The
 * cases centre on merchants or child merchants with no lastTransactionDetails: their time text
 * must be empty rather than fail, and a merchant in that state must sort after one with a
 * transaction. Tests that bind rows register PicassoProvider first.
 */
package com.beltera.mcs.views.cardonfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.CofMerchantInfo;
import com.beltera.mcs.MerchantItem;
import com.beltera.mcs.R;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MerchantListsTest {

    /** A group merchant whose second child has no last transaction yet, and a merchant with one such child. */
    @Test
    public void aChildWithoutALastTransactionIsShownWithoutATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Robolectric.setupContentProvider(PicassoProvider.class); // as the app's merged manifest starts it: the logos load through it
        Gson gson = new Gson();
        // Gson's fromJson reads the single-quoted JSON leniently. Child c2 has no
        // lastTransactionDetails key, and the transaction date is a string of epoch milliseconds.
        CofMerchantInfo group = gson.fromJson("{'cofMerchantId':'m1','merchantLogo':'file:///logo.png','recurringMerchants':[{'recurringMerchantId':'c1',"
                + "'recurringMerchantName':'Music','lastTransactionDetails':{'transactionDate':'1700000000000','transactionAmount':'-9.99'}},"
                + "{'recurringMerchantId':'c2','recurringMerchantName':'Video'}]}", CofMerchantInfo.class);
        // The second merchant has a single child with neither a name nor a transaction.
        CofMerchantInfo single = gson.fromJson("{'cofMerchantId':'m2','merchantLogo':'file:///logo.png','recurringMerchants':[{'recurringMerchantId':'c3'}]}", CofMerchantInfo.class);
        CardOnFileMerchantAdapter adapter = new CardOnFileMerchantAdapter(new RecyclerView(activity), "card");
        adapter.setMerchants(Arrays.asList(group, single));

        // View type 0 is passed directly; the row is created and bound by hand rather than laid
        // out by the RecyclerView.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        CardOnFileMerchantAdapter.MerchantViewHolder holder = (CardOnFileMerchantAdapter.MerchantViewHolder) row;
        // Index 1 of itemsLayout is expected to be child c2, "Video", and its time text must stay
        // empty.
        assertEquals("Video", ((TextView) holder.itemsLayout.getChildAt(1).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("", ((TextView) holder.itemsLayout.getChildAt(1).findViewById(R.id.txtTxnTime)).getText().toString());

        // The same holder is rebound at position 1 for the single-child merchant, so its time view
        // must be blank even after the group was shown in it.
        adapter.onBindViewHolder(row, 1);
        assertEquals("", holder.timeView.getText().toString());
    }

    /** A merchant without children whose last transaction has not come yet (the row's icon allows for it). */
    @Test
    public void aMerchantWithoutChildrenOrALastTransactionIsShownWithoutATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The JSON has no recurringMerchants key at all, which is the childless case.
        CofMerchantInfo alone = new Gson().fromJson("{'cofMerchantId':'m3','merchantLogo':'file:///logo.png'}", CofMerchantInfo.class);
        CardOnFileMerchantAdapter adapter = new CardOnFileMerchantAdapter(new RecyclerView(activity), "card");
        adapter.setMerchants(Arrays.asList(alone));

        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        CardOnFileMerchantAdapter.MerchantViewHolder holder = (CardOnFileMerchantAdapter.MerchantViewHolder) row;
        // The parent view is tagged with the merchant id, so "m3" shows the row was bound to this
        // merchant.
        assertEquals("m3", holder.parentView.getTag());
        assertEquals("", holder.timeView.getText().toString());
    }

    /** Turned, the screen's pages are restored by the fragment manager; they still get the merchant store's answer. */
    @Test
    public void theListsRestoredAfterTheScreenIsRecreatedGetTheLoadedMerchants() {
        ActivityController<COFMerchantActivity> screen = Robolectric.buildActivity(COFMerchantActivity.class).setup();
        screen.recreate();
        // Idling after recreate lets the restored pages create their views before the loader
        // answer is delivered to the new pager adapter.
        shadowOf(Looper.getMainLooper()).idle();
        COFMerchantActivity activity = screen.get();
        CardOnFilePagerAdapter adapter = (CardOnFilePagerAdapter) ((ViewPager) activity.findViewById(R.id.transaction_pager)).getAdapter();

        // the store's answer comes in: no merchants, so each list says it has none
        adapter.onLoadFinished(new Loader<>(activity), null);
        shadowOf(Looper.getMainLooper()).idle();
        // The count is checked first so the loop below is known to cover both pages.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            TextView empty = page.getView().findViewById(R.id.no_merchant_available);
            // A non-empty no_merchant_available text is taken as the sign that each page received
            // the loader answer.
            assertFalse(empty.getText().toString().isEmpty());
        }
    }

    /** Two group merchants, the first one's first child without a last transaction yet: the list is sorted, newest first. */
    @Test
    public void aGroupWithoutALastTransactionIsSortedLast() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Robolectric.setupContentProvider(PicassoProvider.class);
        MerchantListFragment page = MerchantListFragment.newInstance(1, "card");
        // commitNow makes the fragment's view exist synchronously, which setMerchants and the
        // findViewById below rely on.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Gson gson = new Gson();
        // MerchantItem takes logoUrl where CofMerchantInfo takes merchantLogo. The only child of
        // m1 has no transaction, while the child of m2 has one.
        MerchantItem waiting = gson.fromJson("{'cofMerchantId':'m1','logoUrl':'file:///logo.png','recurringMerchants':[{'recurringMerchantId':'c1'}]}", MerchantItem.class);
        MerchantItem paid = gson.fromJson("{'cofMerchantId':'m2','logoUrl':'file:///logo.png','recurringMerchants':[{'recurringMerchantId':'c2',"
                + "'lastTransactionDetails':{'transactionDate':'1700000000000','transactionAmount':'-9.99'}}]}", MerchantItem.class);

        // The merchant without a transaction is passed first, and the second argument is null.
        page.setMerchants(Arrays.asList(waiting, paid), null);

        RecyclerView list = page.getView().findViewById(R.id.merchant_recyclerView);
        RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(new FrameLayout(activity), 0);
        list.getAdapter().onBindViewHolder(row, 0);
        // Although m1 came first in the input, position 0 must be m2; the title view's tag carries
        // the merchant id.
        assertEquals("m2", ((CardOnFileMerchantAdapter.MerchantViewHolder) row).titleView.getTag());
    }
}
