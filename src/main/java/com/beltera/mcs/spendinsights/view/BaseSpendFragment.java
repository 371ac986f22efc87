package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.MySpendExpandableListAdapter;
import com.beltera.mcs.ResultCallback3;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.views.TransactionDetailActivity;

import java.util.List;

/**
 * Base of the My Spend tabs: the grouped transaction list, its adapter and empty label, the ids
 * of the transactions of the open group, and the opening of a tapped transaction.
 */
public abstract class BaseSpendFragment extends Fragment implements MySpendActivity.CardInsightsListener,
        ResultCallback3, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    protected MySpendExpandableListAdapter adapter;
    protected ExpandableListView listView;
    protected TextView noLatestTransactionLabel;
    protected List<String> transactionIds;
    protected final ErrorLogger errorLogger = new ErrorLogger();

    protected Context getHostContext() {
        return getActivity() != null ? getActivity() : getContext();
    }

    /** The adapter draws its own group arrows. */
    protected void initListView() {
        listView.setGroupIndicator(null);
    }

    /** Shows the list's current groups, or the empty label when there are none. */
    protected void refreshList() {
        adapter.notifyDataSetChanged();
        if (noLatestTransactionLabel != null) {
            noLatestTransactionLabel.setVisibility(adapter.getGroupCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        OndotTransaction transaction = (OndotTransaction) adapter.getChild(groupPosition, childPosition);
        if (transaction == null || transaction.getShimmerEnable() || transaction.isNoDataAvailable()) {
            return false;
        }
        Intent intent = new Intent(getActivity(), TransactionDetailActivity.class);
        intent.putExtra(XorStringDecoder.decodeString("", 441), transaction.getTransactionReferenceId());
        intent.putExtra(XorStringDecoder.decodeString("", 111), transaction.getTransDate());
        startActivity(intent);
        return true;
    }
}
