/*
 * Shows one list of merchants in a RecyclerView: recurring merchants when listType is 1, the
 * default, and card-on-file merchants for any other value. newInstance stores the type in the
 * arguments and the filter in a static field. onCreateView builds the matching adapter, and
 * setMerchants filters and sorts the data, hands it to that adapter and toggles the empty text.
 * Data that arrives before the adapter exists is kept in the pending fields and replayed at the
 * end of onCreateView. Each lifecycle override reports to the instrumentation helper before
 * calling super.
 */
package com.beltera.mcs.views.cardonfile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.CofMerchantInfo;
import com.beltera.mcs.MerchantItem;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class MerchantListFragment extends Fragment {

    /**
     * A value of 1 selects the recurring list, and any other value selects the card-on-file list;
     * onCreate replaces it from the arguments.
     */
    private int listType = 1;
    /**
     * This field is static and shared by every instance, so each newInstance call replaces the
     * filter that any later onCreateView passes to its adapter.
     */
    private static String cardFilter;

    private TextView emptyView;

    /**
     * Only the adapter matching listType is ever assigned; the other stays null.
     */
    private RecyclerView.Adapter cardOnFileListAdapter;
    private RecyclerView.Adapter recurringListAdapter;

    /**
     * Set when setMerchants runs before onCreateView, and cleared together with the two fields
     * below once the stored call is replayed.
     */
    private boolean hasPendingMerchants;
    private List<MerchantItem> pendingMerchants;
    private COFMerchantActivity.MerchantCountListener pendingCountListener;

    /**
     * The type goes into the arguments bundle, which onCreate reads back under a key that must
     * decode to the same string.
     */
    public static MerchantListFragment newInstance(int listType, String cardFilter) {
        try {
            MerchantListFragment.cardFilter = cardFilter;
            MerchantListFragment fragment = new MerchantListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(XorStringDecoder.decode("d}znrssAq5, &6", 567), listType);
            fragment.setArguments(bundle);
            return fragment;
        } catch (MerchantListParseException unused) {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.listType = getArguments().getInt(XorStringDecoder.decode("`qvb~wwEuip|z2", 2867));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.item_cof_merchant_data, viewGroup, false);
        RecyclerView recyclerView = view.findViewById(R.id.merchant_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        this.emptyView = view.findViewById(R.id.no_merchant_available);
        // For listType 1, a CardOnFileMerchantAdapter is stored in recurringListAdapter, and
        // setMerchants casts it back to that class, so this pairing must be kept.
        if (this.listType == 1) {
            CardOnFileMerchantAdapter cardOnFileMerchantAdapter = new CardOnFileMerchantAdapter(recyclerView, cardFilter);
            this.recurringListAdapter = cardOnFileMerchantAdapter;
            recyclerView.setAdapter(cardOnFileMerchantAdapter);
        } else {
            CardOnFileAdapter cardOnFileAdapter = new CardOnFileAdapter(cardFilter);
            this.cardOnFileListAdapter = cardOnFileAdapter;
            recyclerView.setAdapter(cardOnFileAdapter);
        }
        recyclerView.setHasFixedSize(true);
        // The flag is cleared before the replay so that the replayed call, which now finds an
        // adapter, does not store itself again.
        if (this.hasPendingMerchants) {
            this.hasPendingMerchants = false;
            setMerchants(this.pendingMerchants, this.pendingCountListener);
            this.pendingMerchants = null;
            this.pendingCountListener = null;
        }
        return view;
    }

    /**
     * For listType 1, keeps merchants with at least one recurring entry; otherwise keeps those
     * with card-on-file details. It then sorts the kept items newest first and passes them to the
     * adapter. A null or empty list yields nothing to show.
     */
    public void setMerchants(List<MerchantItem> list, COFMerchantActivity.MerchantCountListener merchantCountListener) {
        // With no adapter yet, the arguments are saved for onCreateView, but the method still runs
        // on and ends in showEmptyState(false), which does nothing while emptyView is null.
        if ((this.listType == 1 ? this.recurringListAdapter : this.cardOnFileListAdapter) == null) {
            this.hasPendingMerchants = true;
            this.pendingMerchants = list;
            this.pendingCountListener = merchantCountListener;
        }
        ArrayList<CofMerchantInfo> recurringMerchants = new ArrayList<>();
        ArrayList<MerchantItem> cardOnFileMerchants = new ArrayList<>();
        if (!(list == null || list.isEmpty())) {
            Iterator<MerchantItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                MerchantItem next = iterator.next();
                if (this.listType == 1) {
                    if (!(next.getRecurringMerchants() == null || next.getRecurringMerchants().isEmpty())) {
                        // Sets the type string used for the recurring list before the item is
                        // added.
                        next.setMerchantType(XorStringDecoder.decode("0 6", -30));
                        recurringMerchants.add(next);
                    }
                } else if (next.getCofDetails() != null) {
                    // Every item with card-on-file details gets this type, even an item the next
                    // check leaves out.
                    next.setMerchantType(XorStringDecoder.decode("dgo", 7));
                    // skip only merchants whose both flags are known and false
                    if (!(next.isCofEnabled() != null && next.isRecurringEnabled() != null && !next.isCofEnabled().booleanValue() && !next.isRecurringEnabled().booleanValue())) {
                        cardOnFileMerchants.add(next);
                    }
                }
            }
            if (recurringMerchants.size() > 0) {
                // Newest first: comparing f2 to f sorts descending, so timestamps 5 and 9 come out
                // as 9, 5. A merchant whose first entry has no last transaction yet comes last.
                Collections.sort(recurringMerchants, Comparator.comparing((CofMerchantInfo f) -> f.getRecurringMerchants().get(0).getLastTransaction() == null ? null : f.getRecurringMerchants().get(0).getLastTransaction().getTransactionDate(), Comparator.nullsLast(Comparator.reverseOrder())));
            }
            if (cardOnFileMerchants.size() > 0) {
                // getCofDetails is non-null for every item here, since only such items were added;
                // later timestamps sort first.
                Collections.sort(cardOnFileMerchants, (f, f2) -> f2.getCofDetails().getTimestamp().compareTo(f.getCofDetails().getTimestamp()));
            }
        }
        if (this.listType == 1) {
            // The adapter is null until onCreateView has run, so an early update is kept and
            // applied once the view is created.
            if (this.recurringListAdapter != null) {
                // Emptiness is checked after filtering, so a non-empty input with no matching
                // items still shows the empty text.
                if (recurringMerchants.isEmpty()) {
                    showEmptyState(false);
                } else {
                    showEmptyState(true);
                    ((CardOnFileMerchantAdapter) this.recurringListAdapter).setMerchants(recurringMerchants);
                }
            } else {
                showEmptyState(false);
            }
        } else {
            if (this.cardOnFileListAdapter != null) {
                if (cardOnFileMerchants.isEmpty()) {
                    showEmptyState(false);
                } else {
                    showEmptyState(true);
                    ((CardOnFileAdapter) this.cardOnFileListAdapter).setItems(cardOnFileMerchants);
                    // The listener receives the checked count only on the card-on-file path and
                    // only when items remain, so an empty result sends no update.
                    int countCheckedItems = ((CardOnFileAdapter) this.cardOnFileListAdapter).countCheckedItems();
                    if (merchantCountListener != null) {
                        merchantCountListener.onCountUpdated(countCheckedItems);
                    }
                }
            } else {
                showEmptyState(false);
            }
        }
    }

    /**
     * Passing true hides the empty text, and passing false shows it with the message for the
     * current list type. The method returns early while emptyView is null, which is the case
     * before onCreateView.
     */
    public void showEmptyState(boolean hasMerchants) {
        if (this.emptyView == null) {
            return;
        }
        if (this.listType == 1) {
            if (hasMerchants) {
                this.emptyView.setVisibility(View.GONE);
            } else {
                this.emptyView.setVisibility(View.VISIBLE);
                this.emptyView.setText(R.string.app_text_no_recurring_merchant_available);
            }
        } else if (hasMerchants) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
            this.emptyView.setText(R.string.app_text_no_cof_merchant_available);
        }
    }

    @Override
    public void onPause() {
        // Each lifecycle override notifies the instrumentation helper first and then calls super.
        InstrumentationCallbacks.onPauseCalled(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        InstrumentationCallbacks.onResumeCalled(this);
        super.onResume();
    }

    @Override
    public void onStart() {
        InstrumentationCallbacks.onStartCalled(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        InstrumentationCallbacks.onStopCalled(this);
        super.onStop();
    }
}
