package com.beltera.mcs.spendinsights.view;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.CardTileHelper;
import com.beltera.mcs.SpendInsightsCallback;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.SpendInsightUtils;
import com.beltera.mcs.ResultCallback2;
import com.beltera.mcs.JsonUtils;
import com.beltera.mcs.CarouselController;
import com.beltera.mcs.RefreshListener;
import com.beltera.mcs.SpendInsightsListener;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.model.creditwellness.CreditScoreStatus;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.WorkflowCallback;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.SupportedFeatureCache;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.TransactionListAdapter;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.viewcreditscore.ViewCreditScoreActivity;
import com.beltera.mcs.CreditScoreListener;
import com.beltera.mcs.BooleanCallback;
import com.beltera.mcs.OperationCallback;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class LandingScreenActivity extends BaseActivity2 implements View.OnClickListener, OperationCallback, ResultCallback2, AdapterView.OnItemClickListener, RefreshListener, SpendInsightsCallback, SpendInsightsListener, CreditScoreListener, WorkflowCallback, ClickToCallManager.ClickToCallListener {

    ListAdapter cardAdapter;
    private ListView listView3;
    private FrameLayout container2;
    ArrayList<OndotCard> cards;
    ArrayList<OndotAccount> accounts;

    private TextView headerText;
    private TextView label1;
    private TextView cardNameText;
    private boolean isLoading = false;
    private boolean isLoaded = false;
    private boolean isFirstLoad = true;
    private boolean cardFilterReady = false;
    private boolean firstLoad = true;
    private boolean useCardFilter = false;
    List<ClickToCallModel> clickToCallModels;
    private final CarouselController appConfig = CarouselController.getInstance();
    private TransactionListAdapter transactionAdapter;
    private BooleanCallback insightsCallback;
    private MySpendActivity.CardInsightsListener listener;
    private MySpendActivity.CardInsightsListener primaryListener;
    private String currentSelection = "";
    private ArrayList<String> categories;
    private ArrayList<OndotTransaction> transactions;
    private List<OndotCard> ownedCards;

    private void updateListAndEmptyState(ListView listView, TextView noDataLabel) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // Adapter is not set yet, we don't need to update anything here
            return;
        }

        noDataLabel.setVisibility(View.GONE);

        if (listAdapter.getCount() == 0) {
            listView.setVisibility(View.GONE);

            if (listView.equals(this.listView3)) {
                MessageCatalog messageCatalog = MessageCatalog.getInstance();
                String messageKey = StringDecryptor.decrypt(39 * 39, "");
                String defaultMessage = getString(R.string.app_global_something_went_wrong_text);
                String formattedMessage = messageCatalog.getFormattedText(MCSApplicationInstance.getContext().getApplicationContext(), messageKey, (String) null);

                if (!TextUtils.isEmpty(formattedMessage) && !defaultMessage.equalsIgnoreCase(formattedMessage)) {
                    noDataLabel.setText(OnDotApiUtils.htmlToSpanned(formattedMessage));
                }

                noDataLabel.setVisibility(View.VISIBLE);
            }
        } else {
            listView.setVisibility(View.VISIBLE);
        }

        int listViewWidth = listView.getWidth();
        ViewGroup.LayoutParams params = null;
        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listViewWidth, View.MeasureSpec.AT_MOST);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0)
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }
        params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    @Override
    public void onResult(int callbackId, Object result) {
        if (isCancelable)
            return;


        if (callbackId == 1) {
            // get cards
            ArrayList<OndotCard> liCards = (ArrayList<OndotCard>) result;
            cards = liCards;

            // app feature data
            OndotCard topicCard = findEarliestDueCard();
            appConfig.setTopicCard(topicCard);
            if (topicCard != null && topicCard.getSupportedFeature() != null) {
                Map<String, Object> listsupportFeatures = null;
                try {
                    listsupportFeatures = JsonUtils.parseJsonToMap(topicCard.getSupportedFeature());
                } catch (IOException e) {
                    // the feature map stays null when parsing fails
                }

                List<Object> supportedFeatures = SupportedFeatureCache.toObjectList(listsupportFeatures);
                SupportedFeatureCache.getInstance(this).saveFeatures(supportedFeatures);
            }

            appConfig.loadCards(this, cards);
            refreshLists(false, true);
            maybeLoadWallets();
            SupportedFeatureCache supportedFeatureCache = SupportedFeatureCache.getInstance(this);
            if (supportedFeatureCache.isFeatureSupported(XorStringDecoder.decode("", 832 / 170)))
            {
                // payment tile; a non-empty third label switches to the past-due icon
                String[] tileSettings = CardTileHelper.getTileLabels(this, appConfig.getSelectedCardNames());

                int icon = R.drawable.tile_payment_payoff;
                if (tileSettings != null) {
                    String tile1Label = tileSettings.length > 0 ? tileSettings[0] : null;
                    String tile2Label = tileSettings.length > 1 ? tileSettings[1] : null;
                    if (tileSettings.length > 2 && !TextUtils.isEmpty(tileSettings[2])) {
                        icon = R.drawable.tile_payment_past_due;
                    }
                    appConfig.updateTile(XorStringDecoder.decode("", 36 - (-6)), icon, tile1Label, tile2Label);
                }
            }

            List<OndotCard> cr = new ArrayList<>();
            ArrayList<Integer> li = new ArrayList<>();
            ownedCards = cr;
            OndotCard lcard = null;
            for (Object c : cards) {
                lcard = (OndotCard) c;
                li.add(SpendInsightUtils.parseIntOrDefault(lcard.getcardId()));
                ownedCards.add(lcard);
            }
            if(li.isEmpty()){
                if (cards != null && !cards.isEmpty() && !isDestroyed()){
                    publishInsightsToListeners();
                }
            } else if(useCardFilter && cardFilterReady) {
                loadInsightsForCards(li);
            } else {
               loadSpendInsights();
            }
            if (firstLoad) {
                if(!currentSelection.isEmpty() && FeatureFlagStore.getInstance(this).isFeatureEnabled(XorStringDecoder.decode("", 975 / 179)))
                {
                    handleCardCheck(currentSelection);
                }
            }
        } else if (callbackId == 0) {
            accounts = (ArrayList<OndotAccount>) result;
            refreshLists(true, false);
        }else if (callbackId == 3) {

                clickToCallModels = (List<ClickToCallModel>) result ;

        }
        if (cards != null && cards.size() <= 1) cardNameText.setText(R.string.spend_on_card);
        else cardNameText.setText(R.string.spend_on_cards);
    }
    public void setInsightsCallback(BooleanCallback cb) {
        try {
            this.insightsCallback = cb;
        } catch (ArrayOutOfBoundsException e) {

        }
    }
    public void setTab0Listener(MySpendActivity.CardInsightsListener l) {
        try {
            this.listener = l;
        } catch (ArrayOutOfBoundsException e) {

        }
    }
    public void setTab2Listener(MySpendActivity.CardInsightsListener l) {

    }
    @Override
    public void onStart2() {
        try {
            showLoadingDialog(this);
        } catch (ArrayOutOfBoundsException e) {

        }
    }

    @Override
    public void onFinish2() {
        dismissDcsDialog();
    }
    @Override
    public void onInsightSelected(boolean d, MonthlyInsight mi) {
        bindInsight(mi);
        if (d) loadMerchantTransactions(mi);
    }
    @Override
    public void onStatusReceived(int callbackId, Object result, int httpCode, String resourceName) {
        if (callbackId == 102) {
            transactions = (ArrayList<OndotTransaction>) result;

            if (transactions != null && !transactions.isEmpty()) {
                headerText.setVisibility(View.VISIBLE);
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (OndotTransaction tx : transactions) {
                        setTransactionCardLabel(tx);
                        categories.add(tx.getTransactionId());
                    }
                    transactionAdapter.setTransactions(transactions);
                    InstrumentationCallbacks.setOnItemClickListenerCalled(listView3, LandingScreenActivity.this);
                    updateListAndEmptyState(listView3, label1);
                });
            } else headerText.setVisibility(View.GONE);
        }
    }

    private void setTransactionCardLabel(OndotTransaction transaction) {
        String cardRefId = transaction.getCardReferenceId();
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(CardsProvider.CARDS_CONTENT_URI).append("").append(cardRefId);
        Uri uri = Uri.parse(urlBuilder.toString());
        String[] projection = new String[2];
        projection[0] = StringDecryptor.decrypt(1543 / 230, "");
        projection[1] = StringDecryptor.decrypt(105 + (-8), "");
        String unknownGroupLabel = getApplicationContext().getString(R.string.app_default_group_id);
        String groupId = null;
        ContentResolver contentResolver = getContentResolver();
        Cursor cards = contentResolver.query(uri, projection, null, null, null);
        if (cards != null) {
            while (cards.moveToNext()) {
                int index = cards.getColumnIndex(StringDecryptor.decrypt(4, ""));
                groupId = cards.getString(index);
                index = cards.getColumnIndex(StringDecryptor.decrypt(6, ""));
                unknownGroupLabel = cards.getString(index);
            }
            if (!cards.isClosed()) {
                cards.close();
            }
        }
        String cardNumber = transaction.getCrdNoMask().substring(transaction.getCrdNoMask().length() - 4, transaction.getCrdNoMask().length());
        transaction.setCardTypeLabel(MessageCatalog.lookupText(getApplicationContext(), groupId, unknownGroupLabel) + getString(R.string.app_card_number_prefix_text) + cardNumber);
    }


    @Override
    public void onMonthlyInsightLoaded(boolean hasMore, MonthlyInsight insight) {

    }


    @Override
    public void onRefreshRequested() {

    }


    @Override
    public void progressedToNextState(String serviceId) {

    }


    @Override
    public void onCentroidsLoaded(boolean hasMore, List<CentroidRequest> data, int id) {

    }


    @Override
    public void onMerchantInsight(MerchantTypeInsight mti) {

    }

    @Override
    public void onStatusLoaded(CreditScoreStatus status) {
        try {
            Intent i = ViewCreditScoreActivity.createIntent(LandingScreenActivity.this, status);
            startActivity(i);
        } catch (ArrayOutOfBoundsException e) {

        }
    }

    public class DueDateComparator implements Comparator {

        @Override
        public int compare(Object object1, Object object2) {
            try {
                return compareDueDates((OndotCard) object1, (OndotCard) object2);
            } catch (ArrayOutOfBoundsException e) {

            }
            return 0;
        }

        public int compareDueDates(OndotCard c1, OndotCard c2) {
            try {
                if (c1.getPaymentDueDate() != null && c2.getPaymentDueDate() != null) {
                    return c1.getPaymentDueDate().compareTo(c2.getPaymentDueDate());
                }
            } catch (ArrayOutOfBoundsException e) {

            }
            return 0;
        }
    }
}
