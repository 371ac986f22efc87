package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.R;
import com.beltera.mcs.RequestTask;
import com.beltera.mcs.TagListAdapter;
import com.beltera.mcs.TransactionCache;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.transaction.controller.MapController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one cached transaction as ordered label/value rows. detailEntries is rebuilt by
 * buildDetails, and insertion order there is display order.
 */
public class TransactionDetailFragment extends Fragment implements MapController.MapReadyListener, View.OnClickListener, RequestTask.ResultListener, MapController.MapEventListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {


    private OndotTransaction transaction;
    protected MapController mapController;

    /**
     * LinkedHashMap keeps insertion order. Putting an existing key again replaces its value but
     * keeps its first position, so rows with equal labels merge.
     */
    LinkedHashMap<String, String> detailEntries = new LinkedHashMap<>();
    private RequestTask enricher;
    private ErrorLogger alertDisplayer;
    private EnrichmentData enrichmentData;
    private Activity activity;
    private PopupWindow itemPopup;
    private String currencyCode;
    private LinearLayout tagPanel;
    private TextView descriptionView;
    private TextView amountView4;
    private TextView cardNumberText;
    private LinearLayout cofLayout2;
    private ViewGroup bottomContainer;
    private ViewGroup topContainer;
    private Map<String, View> viewCache = new HashMap<>();
    private Map<String, String> valuesByKey = new HashMap<>();
    private LinearLayout contentView;
    private ProgressBar progressBar;
    private boolean hasStore = false;
    private LinearLayout addressContainer;
    private int transactionIndex = 0;

    private void addBalanceDetails() {
        if (transaction.getBalance1Attribute() != null || transaction.getBalance2Attribute() != null) {
            boolean isBalancePresent = false;

            if (transaction.getBalance1Attribute() != null && transaction.getBalance1Attribute().getValue() != null) {
                // Removing "-" shows the balance as a magnitude, e.g. "-125.50" becomes 125.5. A
                // value that is not numeric throws NumberFormatException.
                detailEntries.put(transaction.getBalance1Attribute().getDisplayLabel(), OnDotAppUtils.formatAmount(getActivity(), Double.parseDouble(transaction.getBalance1Attribute().getValue().toString().replace("-","")),""));

                isBalancePresent = true;
            }

            if (transaction.getBalance2Attribute() != null && transaction.getBalance2Attribute().getValue() != null) {
                detailEntries.put(transaction.getBalance2Attribute().getDisplayLabel(), OnDotAppUtils.formatAmount(getActivity(), Double.parseDouble(transaction.getBalance2Attribute().getValue().toString().replace("-","")),""));
                isBalancePresent = true;
            }

            // Section header entry for the balances
            if(isBalancePresent) {
                // Added after the balance rows, with an empty value, and only when at least one
                // balance row was added.
                detailEntries.put(XorStringDecoder.decode("=?12;=3g", 110), "");
            }
        }

    }

    /**
     * Loads the transaction at this index from the shared cache. The enricher and enrichment data
     * are replaced only when a transaction exists there.
     */
    public void selectTransaction(int tx) {
        this.transactionIndex = tx;

        TransactionCache cacheInst = TransactionCache.getInstance();
        transaction = cacheInst.getTransaction(transactionIndex);

        hasStore = TransactionCache.getInstance().getHasMore();

        if (transaction != null) {
            enricher = new RequestTask(transaction, this);
            enrichmentData = transaction.getEnrichmentData();
        }


    }

    /**
     * Capitalises the first letter of each space-separated word and lowercases the rest, e.g.
     * "sTAR cAFE" becomes "Star Cafe". Empty input or a leading space returns "".
     */
    private String toTitleCase(String input) {
        String[] words = input.split(" ");
        StringBuilder ret = new StringBuilder();

        if (words[0].length() > 0) {
            ret.append(Character.toUpperCase(words[0].charAt(0)) + words[0].subSequence(1, words[0].length()).toString().toLowerCase());
            for (int i = 1; i < words.length; i++) {
                ret.append(" ");
                ret.append(Character.toUpperCase(words[i].charAt(0)) + words[i].subSequence(1, words[i].length()).toString().toLowerCase());
            }
        }
        return ret.toString();
    }

    private void showTagPopup() {

        List<String> list = new ArrayList<String>(Arrays.asList(activity.getResources().getStringArray(R.array.array_item_tags)));
        // The first item of the tag array is never offered in the popup.
        list.remove(0);
        // "Remove tag" is offered only when the current tag parses to a positive number. A tag
        // that is not numeric throws here.
        if (transaction.gettag() != null && !transaction.gettag().isEmpty() && Integer.parseInt(transaction.gettag()) > 0) {
            list.add(activity.getResources().getString(R.string.remove_tag));
        }


        TagListAdapter adapter = new TagListAdapter(getActivity(), list, R.layout.layout_popup_window_tag);
        LayoutInflater inflater = getLayoutInflater();
        View popupView = inflater.inflate(R.layout.layout_popup_window_tag, null);
        ListView listView = (ListView) popupView.findViewById(R.id.popupWindowList);
        listView.setAdapter(adapter);

        // Width is half of cofLayout2, which is 0 until it has been laid out. Height gives every
        // item one row, e.g. 48 px × 5 items = 240 px.
        itemPopup = new PopupWindow(popupView, cofLayout2.getWidth() / 2,
                getResources().getDimensionPixelSize(R.dimen.transaction_popup_row_height) * list.size());


        itemPopup.setElevation(25);

        // Focusable plus outside-touchable lets a touch outside the popup or Back dismiss it.
        itemPopup.setFocusable(true);

        itemPopup.setOutsideTouchable(true);

        itemPopup.update();

        InstrumentationCallbacks.setOnItemClickListenerCalled(
                listView, this);
        // An x offset of the panel's own width places the popup's left edge at the panel's right
        // edge.
        itemPopup.showAsDropDown(tagPanel, tagPanel.getWidth(), 0);


    }

    /**
     * contentView and progressBar always get opposite visibility. Either may be null before the
     * views exist.
     */
    private void setLoadingVisible(boolean loading) {
        if (contentView != null) {
            contentView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Clears and rebuilds every row. The call order below fixes the on-screen order, and each
     * section header follows its rows.
     */
    private void buildDetails() {
        detailEntries.clear();

        StringBuilder detailKey = new StringBuilder();



        detailKey.append(buildAddress());


        detailKey.append("\n");
        detailKey.append(getString(R.string.app_transaction_as_on_statement));

        // Address and statement label share a single key with an empty value.
        detailEntries.put(detailKey.toString(), "");




        populateDetails();



        addBalanceDetails();

        populateMerchantEntries();

        // Both merchant fields are optional. The section header is added only if at least one of
        // them produced a row.
        if (enrichmentData != null && enrichmentData.getMerchant() != null) {
            boolean hasMerchantService = false;

            if (!TextUtils.isEmpty(enrichmentData.getMerchant().getPaymentServiceProvider())) {

                //Creating detail entry
                detailEntries.put(getString(R.string.title_payment_method), enrichmentData.getMerchant().getPaymentServiceProvider());
                hasMerchantService = true;
            }

            if (!TextUtils.isEmpty(enrichmentData.getMerchant().getPurchasedService())) {

                //Creating detail entry
                detailEntries.put(getString(R.string.title_purchase_type), enrichmentData.getMerchant().getPurchasedService());

                hasMerchantService = true;
            }

            // Section header entry for the merchant service
            if(hasMerchantService){
                detailEntries.put(XorStringDecoder.decode("04$%.&.~", 49 * 51), "");
            }

        }


        String rawDecision = buildStatusText();
        boolean hasDecision = false;
        // The decision row and its header appear only for non-empty status text, and the same
        // holds for the alert below.
        if (!TextUtils.isEmpty(rawDecision)) {
            detailEntries.put(getString(R.string.app_transactions_deniedCategory_text), rawDecision);
            hasDecision = true;
        }

        // Section header entry for the decision
        if(hasDecision){
            detailEntries.put(XorStringDecoder.decode("22\"',( }", 29 * 21), "");
        }

        String extendedResponse = buildAlertText();
        boolean hasAlert = false;
        if (!TextUtils.isEmpty(extendedResponse)) {
            detailEntries.put(getString(R.string.app_transactions_alertCategory_text), extendedResponse);
            hasAlert = true;
        }

        // Section header entry for the alert
        if(hasAlert){
            detailEntries.put(XorStringDecoder.decode("&&6;04<j", 7 + 78), "");
        }


    }




    private void updateCardNumber(boolean isFMarked) {
        if (transaction.getCrdNoMask() != null) {
            // Drops the mask letters and keeps the visible digits, e.g. "XXXX XXXX XXXX 1234"
            // becomes "1234".
            String crdNo = transaction.getCrdNoMask().replace("X", "").trim();

            if (transaction.getCardType() != null) {
                cardNumberText.setText(transaction.getCardType() + getString(R.string.app_card_number_prefix_text) + crdNo);

                StringBuilder cardInfo = new StringBuilder();

                cardInfo.append(StringDecryptor.decrypt(6, "Efzm*~\u007fhj!0"))
                        .append(transaction.getCardType())
                        .append(StringDecryptor.decrypt(-62 - 50, "0t|w}{q7qw:"));

                cardInfo.append(crdNo);
                // The content description is spoken text, built separately from the visible text.
                cardNumberText.setContentDescription(cardInfo.toString());
            } else {
                cardNumberText.setText(getString(R.string.app_card_number_prefix_text) + crdNo);
                cardNumberText.setContentDescription(StringDecryptor.decrypt(19, "Pugr7mj\u007f\u007f2={qdhld$lh'")
                        + crdNo);
            }
        }
    }

}
