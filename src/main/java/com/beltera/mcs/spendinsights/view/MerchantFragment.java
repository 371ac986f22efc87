/*
 * Builds the Where tab's groups for one month in two passes. When insights change, it picks a
 * month (the current calendar month if listed, else the last one) and passes it to the callback.
 * The transactions that come back for that month in onResult are grouped by place, online ones go
 * into a group of their own, and one centroid request per place goes out. onClusterResult then
 * keeps in each place group only the transactions whose ids the centroid answer holds, merging the
 * rest into one others group. Each pass swaps the groups map as a whole and hands it to the
 * adapter.
 */
package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.beltera.mcs.ClusterListener;
import com.beltera.mcs.MySpendExpandableListAdapter;
import com.beltera.mcs.R;
import com.beltera.mcs.SpendInsightUtils;
import com.beltera.mcs.SpendInsightsCallback;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.LocationCluster;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Where tab of My Spend: the selected month's transactions grouped by the place they were
 * made in (online ones apart). The places are sent for their centroids; transactions the answer
 * places nowhere move to the others group.
 */
public class MerchantFragment extends BaseSpendFragment implements ClusterListener {

    /**
     * Receives the chosen month and the centroid requests; while it is null, neither is sent
     * anywhere.
     */
    private SpendInsightsCallback callback;
    private MonthlyInsight selectedInsight;
    private String cardId;
    /**
     * Insertion order decides the order of groups on screen; each pass builds a new map instead of
     * editing this one.
     */
    private Map<MySpendTransactionHeader, List<OndotTransaction>> groups = new LinkedHashMap<>();

    /**
     * Returns this so creation and setup can be chained; until it is called, the chosen month and
     * the centroid requests are not passed on.
     */
    public MerchantFragment configure(SpendInsightsCallback callback) {
        this.callback = callback;
        return this;
    }

    public MonthlyInsight getSelectedInsight() {
        return selectedInsight;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers only with a MySpendActivity host; under any other activity no insights,
        // transactions or cluster answers reach this fragment.
        if (getActivity() instanceof MySpendActivity) {
            MySpendActivity activity = (MySpendActivity) getActivity();
            activity.setTab2Listener(this);
            activity.setTab2Callback(this);
            activity.setClusterListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spend_merchant, container, false);
        noLatestTransactionLabel = view.findViewById(R.id.no_latest_transaction_lb);
        listView = view.findViewById(R.id.category_transaction_list);
        listView.setOnChildClickListener(this);
        listView.setOnGroupClickListener(this);
        // The adapter starts on the current, possibly empty, map; later passes give it new maps
        // through updateTransactions.
        adapter = new MySpendExpandableListAdapter(getActivity(), groups, false, true);
        listView.setAdapter(adapter);
        initListView();
        // Stays empty until a group header is tapped.
        transactionIds = new ArrayList<>();
        return view;
    }

    @Override
    public void onInsightsChanged(boolean allCards, OndotCard card, List<OndotCard> cards,
                                  List<PerCardInsight> perCardInsights, AggregatedInsights aggregatedInsights) {
        List<MonthlyInsight> months = null;
        // All-cards mode, or no card at all, reads the aggregated months; the card's id is still
        // kept when a card is given.
        if (allCards || card == null) {
            months = aggregatedInsights == null ? null : aggregatedInsights.getMonthlyInsights();
            cardId = card == null ? null : card.getcardId();
        } else {
            cardId = card.getcardId();
            if (perCardInsights != null) {
                for (PerCardInsight insight : perCardInsights) {
                    // The card id is a string and the reference id an int, so the id is parsed;
                    // the loop does not stop, so with duplicate entries the last match wins.
                    if (insight.getCardReferenceId() == SpendInsightUtils.parseIntOrDefault(cardId)) {
                        months = insight.getMonthlyInsights();
                    }
                }
            }
        }
        // Cleared first so a change with no months leaves no stale month behind; onResult and
        // onClusterResult then ignore every answer.
        selectedInsight = null;
        if (months != null && !months.isEmpty()) {
            // Calendar.MONTH counts from 0, so 1 is added to match monthNumber: in March get
            // returns 2, giving 3.
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            // Defaults to the last month listed; a later match on the current month number
            // replaces it. If several months share that number, the last one wins whatever its
            // year.
            selectedInsight = months.get(months.size() - 1);
            for (MonthlyInsight month : months) {
                if (month.getMonthNumber() == currentMonth) {
                    selectedInsight = month;
                }
            }
        }
        if (callback != null && selectedInsight != null) {
            callback.onMonthlyInsightLoaded(true, selectedInsight);
        }
    }

    @Override
    public void onResult(List<OndotTransaction> transactions, int month, String cardId) {
        // Drops results for any month but the selected one: with March selected, a late February
        // result (month 2) is ignored.
        if (selectedInsight == null || selectedInsight.getMonthNumber() != month || transactions == null) {
            return;
        }
        // Keyed by place text in first-seen order, so transactions with the same place text share
        // one group.
        Map<String, List<OndotTransaction>> byPlace = new LinkedHashMap<>();
        List<OndotTransaction> online = new ArrayList<>();
        for (OndotTransaction transaction : transactions) {
            String place = place(transaction);
            if (place == null) {
                online.add(transaction);
            } else {
                if (!byPlace.containsKey(place)) {
                    byPlace.put(place, new ArrayList<>());
                }
                byPlace.get(place).add(transaction);
            }
        }
        // Rebuilt from scratch, so groups from an earlier month or an earlier cluster pass are
        // dropped.
        groups = new LinkedHashMap<>();
        List<CentroidRequest> requests = new ArrayList<>();
        for (Map.Entry<String, List<OndotTransaction>> entry : byPlace.entrySet()) {
            OndotTransaction first = entry.getValue().get(0);
            // The request id is the list size before the add, so ids run "0", "1", "2" in place
            // order. City, state, postal code and country come from the group's first transaction,
            // and the ids of the whole group go with the request.
            requests.add(new CentroidRequest(String.valueOf(requests.size()), first.getCity(), first.getState(),
                    first.getMerchantPostalCode(), first.getCountry(), ids(entry.getValue())));
            // Flagged as a cluster so the cluster pass re-sorts this group later.
            groups.put(header(entry.getKey(), true, false, entry.getValue()), entry.getValue());
        }
        // Online transactions form one group with no region and no cluster flag, so they are never
        // sent for centroids and pass through the cluster pass untouched.
        if (!online.isEmpty()) {
            groups.put(header(null, false, false, online), online);
        }
        // The groups show at once, before any centroids come back; the cluster answer re-sorts
        // them later.
        adapter.updateTransactions(groups, false);
        refreshList();
        if (callback != null) {
            // Sent even when empty, for example for a month of only online transactions.
            callback.onCentroidsLoaded(true, requests, month);
        }
    }

    @Override
    public void onClusterResult(LocationCluster cluster, int month, String cardId) {
        // Ignores a missing answer and any answer for a month other than the selected one, the
        // same guard onResult uses.
        if (cluster == null || cluster.getCentroids() == null || selectedInsight == null
                || selectedInsight.getMonthNumber() != month) {
            return;
        }
        Map<MySpendTransactionHeader, List<OndotTransaction>> placed = new LinkedHashMap<>();
        List<OndotTransaction> others = new ArrayList<>();
        // Walks the groups in their shown order, so surviving groups keep their relative places
        // and the others group comes last.
        for (Map.Entry<MySpendTransactionHeader, List<OndotTransaction>> group : groups.entrySet()) {
            // Groups without the cluster flag, such as the online group, are copied through with
            // their old headers.
            if (!group.getKey().isLocationCluster()) {
                placed.put(group.getKey(), group.getValue());
                continue;
            }
            List<OndotTransaction> kept = new ArrayList<>();
            // The centroid map is keyed by transaction id; a transaction whose id is absent moves
            // to others, and the rest stay with their place.
            for (OndotTransaction transaction : group.getValue()) {
                (cluster.getCentroids().containsKey(transaction.getTransactionId()) ? kept : others).add(transaction);
            }
            // A place whose transactions all moved disappears. Otherwise it gets a new header
            // whose total and count cover only the kept transactions: of amounts 10, 20 and 30
            // with the 30 unplaced, it shows 30.0 and "2 transactions".
            if (!kept.isEmpty()) {
                placed.put(header(group.getKey().getRegion(), true, false, kept), kept);
            }
        }
        // Unplaced transactions from every place merge into this one group, flagged as others and
        // with no region.
        if (!others.isEmpty()) {
            placed.put(header(null, false, true, others), others);
        }
        groups = placed;
        adapter.updateTransactions(groups, false);
        refreshList();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // The header is read from the tapped row's tag; with no tag, the ids of the previous group
        // are kept.
        MySpendTransactionHeader header = (MySpendTransactionHeader) v.getTag();
        if (header != null) {
            transactionIds = header.getTransactionIds();
        }
        // Returning false leaves expanding and collapsing the group to the list as usual.
        return false;
    }

    /** The place of a transaction: its city and state, else its country; null when made online. */
    private static String place(OndotTransaction transaction) {
        // "Austin" with state "TX" gives "Austin, TX" and a city with no state gives the city
        // alone. With no city the country is used, and with none of these null is returned and
        // onResult files the transaction as online.
        if (!TextUtils.isEmpty(transaction.getCity())) {
            return TextUtils.isEmpty(transaction.getState())
                    ? transaction.getCity() : transaction.getCity() + ", " + transaction.getState();
        }
        return TextUtils.isEmpty(transaction.getCountry()) ? null : transaction.getCountry();
    }

    private static Set<String> ids(List<OndotTransaction> transactions) {
        // A set, so a repeated transaction id goes into the request only once.
        Set<String> ids = new HashSet<>();
        for (OndotTransaction transaction : transactions) {
            ids.add(transaction.getTransactionId());
        }
        return ids;
    }

    private MySpendTransactionHeader header(String region, boolean cluster, boolean others,
                                            List<OndotTransaction> transactions) {
        // Reads selectedInsight without a null check; both callers confirm it is set before
        // calling.
        MySpendTransactionHeader header = new MySpendTransactionHeader(false, selectedInsight.getMonth());
        header.setRegion(region);
        header.setLocationCluster(cluster);
        header.setIsOthers(others);
        header.setMonth(selectedInsight.getMonthNumber());
        header.setYear(selectedInsight.getYear());
        // Each amount is a Double, so += adds in double and narrows the sum back to float at every
        // step.
        float total = 0;
        for (OndotTransaction transaction : transactions) {
            header.getTransactionIds().add(transaction.getTransactionId());
            Double amount = OnDotAppUtils.parseAmount(transaction.gettransAmount());
            // Amounts that parseAmount returns as null add nothing, but the transaction still
            // counts and keeps its id.
            total += amount == null ? 0 : amount;
        }
        header.setTotalSpend(total);
        // Picks the singular string only for exactly one, giving "1 transaction" or "4
        // transactions"; getString needs the fragment attached to a context.
        header.setNumberOfTransaction(transactions.size() + " " + getString(transactions.size() == 1
                ? R.string.transaction : R.string.transactions));
        return header;
    }
}
