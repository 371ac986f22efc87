/*
 * Shows one scrolling list of transaction or fee rows inside a paged screen and opens a detail
 * screen when a transaction row is tapped. onCreate reads the list type and card-label flag from
 * the arguments, and onCreateView builds the list, the empty-state panel and the inner adapter,
 * then attaches a TransactionListScrollListener that reports scrolling to the page listener. A
 * caller pushes rows through updateTransactions, which toggles the empty state and hands the list
 * to the adapter. The adapter takes header and separator views from their rows, builds a
 * TransactionView for fee and transaction rows, and tags each transaction row with its transaction
 * so onItemClick can read it back.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.dynamicworkflow.views.widgets.TransactionView;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.TransactionActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.transaction.TransactionsListsFragment$Exception;
import com.beltera.mcs.views.transaction.TransactionsListsFragment$TransactionListAdaptor$ParseException;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

/**
 * A fragment representing a list of Items.
 */
public class TransactionListFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Last row list given to updateTransactions; the adapter keeps its own reference, so changing
     * this field alone does not change what is displayed.
     */
    ArrayList<BaseActivity2.PanelState> transactions;
    ListView transactionListView;

    /**
     * Set once in onCreateView; updateTransactions reads the adapter back from the ListView
     * instead of using this field.
     */
    ListAdapter adapter;
    /**
     * Read directly by TransactionListScrollListener; while it is null, scroll events are ignored
     * and no further page is requested.
     */
    TransactionPagerAdapter.PageListener pageListener;

    /**
     * Type 1 is the transaction list: only it gets item clicks, clears the cached items and checks
     * the transaction filter, while any other value is treated as the fee list in showEmptyState.
     */
    private int listType;
    /**
     * When true, transaction rows show their card type label with an accessible reading of the
     * masked number.
     */
    private boolean showCardType = false;

    /**
     * Stays null until onCreateView runs, so showEmptyState does nothing before the view exists.
     */
    private View emptyStateView;
    private TextView pageTitleView, pageDescriptionView;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public TransactionListFragment() {
        // Default used when the fragment is created without arguments.
        listType = 1;
    }

    /**
     * Stores the type and flag in the argument bundle so they survive recreation by the fragment
     * manager; onCreate reads them back.
     */
    public static TransactionListFragment newInstance(int type, boolean showCardType) {
        TransactionListFragment fragment = new TransactionListFragment();
        Bundle args = new Bundle();
        args.putInt(StringDecryptor.decrypt(5,""), type);
        args.putBoolean(StringDecryptor.decrypt(-9,""), showCardType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, listType keeps its constructor value and showCardType stays false.
        if (getArguments() != null) {
            listType = getArguments().getInt(StringDecryptor.decrypt(39 * 5,""));
            this.showCardType = getArguments().getBoolean(StringDecryptor.decrypt(36,""), false);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The title and description views are looked up inside the empty-state panel, not the
        // whole layout.
        View view = inflater.inflate(R.layout.layout_transaction_list_items, container, false);
        emptyStateView = view.findViewById(R.id.layout_no_transaction_found);
        pageTitleView = emptyStateView.findViewById(R.id.text_page_title);
        pageDescriptionView = emptyStateView.findViewById(R.id.text_page_description);

        transactionListView = (ListView)view.findViewById(R.id.translistview);

        // Only the transaction list handles row clicks; fee rows are never tagged, so they could
        // not open a detail screen anyway.
        if(1 == this.getListType()){
            InstrumentationCallbacks.setOnItemClickListenerCalled(transactionListView, this);

            // The shared cached items are cleared each time the transaction list builds its view.
            ViewConstants.getCachedItems().clear();
        }
        //  hide the empty state while data is getting populated to list
        this.showEmptyState(false);

        // The list starts empty; real rows arrive later through updateTransactions.
        transactions = new ArrayList<>();
        adapter = new TransactionAdapter(this.getContext(), transactions);
        transactionListView.setAdapter(adapter);
        // The list itself is hidden from accessibility; each transaction row carries its own
        // content description built in getView.
        transactionListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // The listener holds the fragment so it can read pageListener and the list type on every
        // scroll event.
        transactionListView.setOnScrollListener(new TransactionListScrollListener(this));
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only transaction rows carry the PARAM_2 tag; header, separator and fee rows have none
        // and taps on them are ignored.
        if(view != null && view.getTag(R.string.PARAM_2) != null){
            Intent intent = new Intent(getActivity(), TransactionDetailActivity.class);
            OndotTransaction txn = (OndotTransaction)view.getTag(R.string.PARAM_2);
            // The detail screen receives the reference id and date of the tapped transaction plus
            // a fixed extra.
            intent.putExtra(XorStringDecoder.decodeString("", 441), txn.getTransactionReferenceId());
            intent.putExtra(XorStringDecoder.decodeString("", 111), txn.getTransDate());
            intent.putExtra(XorStringDecoder.decodeString("", 245), XorStringDecoder.decodeString("", 63));
            // Filter values are forwarded only from the transaction list and only while
            // transaction filtering is on.
            if(getListType() == 1 && TransactionsCurrentValue.getSharedInstance().isFilteringTransaction()){
                intent.putExtra(XorStringDecoder.decodeString("", 102), getFilterList());
                intent.putExtra(XorStringDecoder.decodeString("", 483), false);
            }
            startActivity(intent);
        }
    }

    /**
     * Copies the current filter values into a new ArrayList so the intent gets its own list;
     * returns null when no filter values are set.
     */
    private ArrayList<String> getFilterList(){
        ArrayList<String> filterList = null;
        if(ViewConstants.getFilterValues() != null) {
            filterList = new ArrayList<String>(ViewConstants.getFilterValues());
        }
        return filterList;
    }

    /**
     * Shows or hides the empty-state panel; when showing it, the title and description depend on
     * whether this list type is currently filtered.
     */
    public void showEmptyState(boolean shouldShow){
        if(emptyStateView == null){
            return;
        }
        if(shouldShow){
            emptyStateView.setVisibility(View.VISIBLE);
            // The transaction list checks the transaction filter flag; every other type checks the
            // fee filter flag.
            boolean filteredEnabled = false;
            if(getListType() == 1){
                filteredEnabled = TransactionsCurrentValue.getSharedInstance().isFilteringTransaction();
            }else{
                filteredEnabled = TransactionsCurrentValue.getSharedInstance().isFilteringFee();
            }
            String description = null;
            if(filteredEnabled){
                // The catalog message is preferred, but an empty result or one equal to the
                // generic error text, compared ignoring case, falls back to the bundled
                // description.
                description = MessageCatalog.getInstance().getFormattedText(MCSApplicationInstance.getAppContext(), StringDecryptor.decrypt(73,""), null);
                if(TextUtils.isEmpty(description) || this.getString(R.string.app_global_something_went_wrong_text).equalsIgnoreCase(description)){
                    description = this.getString(R.string.transaction_no_records_search_description);
                }
                pageTitleView.setText(R.string.transaction_no_records_search_title);
            }else{
                // Same fallback rule as the filtered case, with the unfiltered title and
                // description.
                description = MessageCatalog.getInstance().getFormattedText(MCSApplicationInstance.getAppContext(), StringDecryptor.decrypt(919/141,""), null);
                if(TextUtils.isEmpty(description) || this.getString(R.string.app_global_something_went_wrong_text).equalsIgnoreCase(description)){
                    description = this.getString(R.string.transaction_no_records_transaction_description);
                }
                pageTitleView.setText(R.string.transaction_no_records_transaction_title);
            }
            pageDescriptionView.setText(description);
        }else{
            emptyStateView.setVisibility(View.GONE);
        }
    }

    public int getListType() {
        return listType;
    }

    /**
     * The list must not be null, since isEmpty is called before the adapter sees it, and must be
     * an ArrayList because of the cast; an empty list shows the empty state.
     */
    public void updateTransactions(List<BaseActivity2.PanelState> items){
        try {
            transactions = (ArrayList<BaseActivity2.PanelState>)items;
            this.showEmptyState(items.isEmpty());
            ((TransactionAdapter) transactionListView.getAdapter()).updateItems(items);

        } catch (TransactionsListsFragment$Exception ex){
        }
    }
    /**
     * The scroll listener reads this field on every scroll callback, so it may be set or replaced
     * at any time after creation.
     */
    public void setPageListener(TransactionPagerAdapter.PageListener listener){
        try {
            this.pageListener = listener;
        } catch (TransactionsListsFragment$Exception ex){
        }
    }

    /**
     * Renders PanelState rows; since getItem and getItemId return fixed values, clicks rely on the
     * tag set on each transaction view.
     */
    public class TransactionAdapter extends BaseAdapter {

        Context context;
        List<BaseActivity2.PanelState> items;
        LayoutInflater inflater;

        /**
         * Holds the given list by reference; the inflater comes from the context's system service.
         */
        public TransactionAdapter(Context context, List<BaseActivity2.PanelState> items){
            this.context = context;
            this.items = items;
            inflater = (LayoutInflater)context.getSystemService(StringDecryptor.decrypt(206,""));
        }

        /**
         * A null list is replaced by an empty one so getCount returns 0; the new list is held by
         * reference and the view is refreshed at once.
         */
        public void updateItems(List<BaseActivity2.PanelState> items){
            if(items == null){
                this.items = new ArrayList<>();
            } else {
                this.items = items;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            try {
                return items.size();
            } catch (TransactionsListsFragment$Exception ex){
            }
            return 0;
        }

        /**
         * Returns null for every position, which is why onItemClick reads the transaction from the
         * row's tag.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * convertView is not reused: header and separator rows return views they already own, and
         * fee and transaction rows get a new TransactionView on every call.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            BaseActivity2.PanelState item = items.get(position);

            View view = null;
            // Header views have their click and long-click listeners removed and are made
            // non-clickable.
            if(item.isHeader()){

                TransactionActivity.HeaderRow row = (TransactionActivity.HeaderRow) item;
                view = row.getView();
                InstrumentationCallbacks.setOnClickListenerCalled(view, null);
                view.setOnLongClickListener(null);
                view.setClickable(false);
                view.setLongClickable(false);
                // The delegate resets clickable each time an accessibility event is populated, so
                // accessibility services do not present the header as actionable.
                ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat(){
                    @Override
                    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                        try {
                            host.setClickable(false);
                        } catch (TransactionsListsFragment$TransactionListAdaptor$ParseException ex){
                        }
                    }
                });
            } else if(!item.isSeparator()){
                // Covers fee rows, transaction rows and any other non-header, non-separator row;
                // the last kind gets a TransactionView with its layout defaults.
                TransactionView transaction = new TransactionView(context);
                view = transaction;
                // Padding is in pixels: 20 on the left, none elsewhere.
                transaction.setPadding(20, 0, 0, 0);
                ShimmerFrameLayout frame = transaction.findViewById(R.id.shimmer_icon_container);
                ImageView txnTypeIcon = transaction.findViewById(R.id.merchant_icon);

                TextView txtTitle = transaction.findViewById(R.id.txtTitle);
                TextView txtTxnType = transaction.findViewById(R.id.txtTxnType);
                TextView txtAmount = transaction.findViewById(R.id.txtAmount);
                ImageView arrowIcon = transaction.findViewById(R.id.arrow_group_indicator);
                // Default currency symbol, replaced later by the transaction's own currency when
                // it has one.
                String currencySymbol = getFragment().getResources().getString(R.string.default_currency);
                TextView txtAmountStatus = transaction.findViewById(R.id.txtAmountStatus);
                TextView txtTime = transaction.findViewById(R.id.txtTxnTime);
                // Stays empty for fee rows and for transactions without a status; it feeds the
                // status label and the content description.
                String txnStatus = "";
                // Fee rows show a two-line description and amount only; icon, card type and status
                // are removed, and the arrow is made INVISIBLE so it still takes up its space.
                if(item instanceof TransactionActivity.FeeRow){
                    TransactionActivity.FeeRow transItem = (TransactionActivity.FeeRow) item ;
                    TransactionTextFormatter.setAmountColored(MCSApplicationInstance.getAppContext(), txtAmount, ""+transItem.getFeesTransaction().getAmount(), currencySymbol);
                    txtTitle.setText(StringEscapeUtils.unescapeHtml4(transItem.getFeesTransaction().getTransactionDescription()));
                    txtTitle.setMaxLines(2);
                    txtTitle.setLines(2);
                    txtTitle.setSingleLine(false);
                    txtTxnType.setVisibility(View.GONE);
                    txtAmountStatus.setVisibility(View.GONE);
                    frame.setVisibility(View.GONE);
                    arrowIcon.setVisibility(View.INVISIBLE);
                    try {
                        // The date is reformatted from one pattern to another; any exception hides
                        // the time view instead of showing the raw date.
                        String rawDate = transItem.getFeesTransaction().getTransactionDate();
                        String timeString = DateUtils.reformatDate(rawDate, StringDecryptor.decrypt(27 * 17,""), StringDecryptor.decrypt(-52-18,""));
                        txtTime.setText(timeString);
                        txtTime.setVisibility(View.VISIBLE);
                    } catch (Exception ex){
                        txtTime.setVisibility(View.GONE);
                    }
                } else if(item instanceof TransactionActivity.TransactionRow){

                    TransactionActivity.TransactionRow transItem = (TransactionActivity.TransactionRow) item;
                    // The category icon comes from merchant type and transaction type; it is shown
                    // at once, reused as the placeholder for the logo download, and shimmers until
                    // that download ends.
                    Drawable logo = OnDotAppUtils.getMerchantTypeIcon(this.context, transItem.getTransaction().getMerchantType(), transItem.getTransaction().gettranType());
                    txnTypeIcon.setImageDrawable(logo);
                    frame.startShimmer();
                    // The title prefers the enriched merchant name, then the raw merchant text,
                    // both with HTML entities unescaped; with neither, the title keeps its layout
                    // text.
                    if(transItem.getTransaction().getEnrichmentData() != null && transItem.getTransaction().getEnrichmentData().getMerchant() != null && transItem.getTransaction().getEnrichmentData().getMerchant().getName() != null){
                        txtTitle.setText(StringEscapeUtils.unescapeHtml4(transItem.getTransaction().getEnrichmentData().getMerchant().getName()));
                    } else if(transItem.getTransaction().getTransMerchant() != null){
                        txtTitle.setText(StringEscapeUtils.unescapeHtml4(transItem.getTransaction().getTransMerchant()));
                    }

                    //Format Unix Date
                    String resultDate = DateUtils.formatDate(transItem.getTransaction().getTransDate(), StringDecryptor.decrypt(79 + 61,""));

                    //Set Txn Date on View
                    txtTime.setText(resultDate);
                    txtTime.setVisibility(View.VISIBLE);

                    // Shown only when the flag is on and the label is non-empty. The label is
                    // split at the first '*': "Visa *1234" gives "Visa *" and "1234"; with no '*',
                    // indexOf returns -1, so the first part is empty and the second is the whole
                    // label.
                    if(TransactionListFragment.this.showCardType && transItem.getTransaction().getCardTypeLabel() != null && !transItem.getTransaction().getCardTypeLabel().equalsIgnoreCase("")){
                        txtTxnType.setVisibility(View.VISIBLE);
                        txtTxnType.setText(transItem.getTransaction().getCardTypeLabel());

                        // Label part up to and including the first '*'
                        String desSting = transItem.getTransaction().getCardTypeLabel().substring(0, transItem.getTransaction().getCardTypeLabel().indexOf('*') + 1);
                        // Label part after the first '*'
                        String maskedNumber = transItem.getTransaction().getCardTypeLabel().substring(transItem.getTransaction().getCardTypeLabel().indexOf('*') + 1, transItem.getTransaction().getCardTypeLabel().length());

                        //Get card Number
                        String cardNumber = CardNumberMasker.toAccessibleDigits(maskedNumber);

                        ///Set Details for Acccessibility
                        txtTxnType.setContentDescription(desSting.replace("", this.context.getString(R.string.card_number_masked_accessibility))+ cardNumber+StringDecryptor.decrypt(108,""));
                    }else{
                        txtTxnType.setVisibility(View.GONE);
                    }

                    // A null status leaves txnStatus empty; otherwise getStatusText turns it into
                    // a display label.
                    if (transItem.getTransaction().gettransStatus() != null){
                        txnStatus = getStatusText(transItem.getTransaction().gettransStatus(),transItem.getTransaction().getTransactionGroupId());
                    }

                    // A non-disputable reason takes precedence over the status text unless it is
                    // empty or equals the N/A string; with neither, the status view is hidden.
                    if (!transItem.getTransaction().isDisputable() && !TextUtils.isEmpty(transItem.getTransaction().getDisputableInfo()) && !transItem.getTransaction().getDisputableInfo().equalsIgnoreCase(getString(R.string.app_text_na))) {
                        txtAmountStatus.setText(transItem.getTransaction().getDisputableInfo());
                        txtAmountStatus.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(txnStatus)) {
                        txtAmountStatus.setText(txnStatus);
                        txtAmountStatus.setVisibility(View.VISIBLE);
                    } else {
                        txtAmountStatus.setVisibility(View.GONE);
                    }

                    // An empty currency string keeps the default symbol.
                    if(transItem.getTransaction().gettranCurrency() != null && transItem.getTransaction().gettranCurrency().length() > 0){
                        currencySymbol = transItem.getTransaction().gettranCurrency();
                    }

                    TransactionTextFormatter.setAmountColored(MCSApplicationInstance.getAppContext(), txtAmount, transItem.getTransaction().gettransAmount(), currencySymbol);
                    // Reads title, status text, amount and the zero-based position out of the item
                    // count; the disputable reason is not part of it.
                    view.setContentDescription(txtTitle.getText()+StringDecryptor.decrypt(186,"")+txnStatus+StringDecryptor.decrypt(-22,"")+txtAmount.getText()+ StringDecryptor.decrypt(123,"") + position + StringDecryptor.decrypt(55,"")+items.size());
                    // onItemClick reads this tag back to open the detail screen.
                    view.setTag(R.string.PARAM_2, transItem.getTransaction());

                    String iconURL = null;
                    if(transItem.getTransaction().getEnrichmentData() != null && transItem.getTransaction().getEnrichmentData().getMerchant() != null && transItem.getTransaction().getEnrichmentData().getMerchant().getLogoURL() != null){
                        iconURL = transItem.getTransaction().getEnrichmentData().getMerchant().getLogoURL();
                    }

                    // Without a logo URL, the shimmer is stopped and the category drawable stays
                    // as the icon.
                    if(iconURL == null){
                        frame.stopShimmer();
                        frame.setShimmer(null);
                    } else {
                        // Picasso loads the logo asynchronously; success stops the shimmer only if
                        // it is still running, and failure stops it and paints a fixed background
                        // colour behind the icon.
                        Picasso.get()
                                .load(iconURL)
                                .placeholder(logo)
                                .into(txnTypeIcon, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        if(frame.isShimmerStarted()){
                                            frame.stopShimmer();
                                            frame.setShimmer(null);
                                        }
                                    }

                                    @Override
                                    public void onError(Exception e) {

                                        frame.stopShimmer();
                                        frame.setShimmer(null);
                                        frame.setBackgroundColor(Color.parseColor(XorStringDecoder.decodeString("", -91)));

                                    }
                                });
                    }
                }else if(frame.isShimmerVisible()){
                    // Rows that are neither fee nor transaction rows clear the shimmer instead of
                    // leaving it visible.
                    frame.setShimmer(null);
                }
            }
            else {
                // Separator rows supply their own view, as header rows do.
                TransactionActivity.SeparatorRow row = (TransactionActivity.SeparatorRow) item;
                view = row.getView();
            }
            return view;
        }

        /**
         * Returns an empty string for an empty status, for four excluded status values compared
         * ignoring case, and when the lookup finds nothing; otherwise the label found for the
         * status and transaction group id.
         */
        public String getStatusText(String status, String transactionGroupId){
            String statusText = "";
            if(!TextUtils.isEmpty(status)){
                if(!status.equalsIgnoreCase(XorStringDecoder.decodeString("", 867)) && !status.equalsIgnoreCase(XorStringDecoder.decodeString("", 101)) && !status.equalsIgnoreCase(XorStringDecoder.decodeString("", 90)) && !status.equalsIgnoreCase(XorStringDecoder.decodeString("", 777))){
                    statusText = OnDotAppUtils.lookup(TransactionListFragment.this.getActivity(), status, XorStringDecoder.decodeString("", 42), XorStringDecoder.decodeString("", 2475), transactionGroupId);

                    // Normalises a null lookup result to an empty string so callers can test it
                    // with TextUtils.isEmpty.
                    if(TextUtils.isEmpty(statusText)){
                        statusText = "";
                    }
                }
            }
            return statusText;
        }
        /**
         * Gives the adapter the outer fragment, used here to read resources.
         */
        private TransactionListFragment getFragment(){
            return TransactionListFragment.this;
        }
    }

    /**
     * Each lifecycle callback reports to the instrumentation helper before calling the superclass.
     */
    @Override
    public void onPause() {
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
