package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ondot.graph.myspend.charts.BarChart;
import com.ondot.graph.myspend.renderer.LineChartRenderer;
import com.beltera.mcs.R;
import com.beltera.mcs.MySpendExpandableListAdapter;
import com.beltera.mcs.SpendInsightUtils;
import com.beltera.mcs.RefreshListener;
import com.beltera.mcs.MonthlySpendChartBuilder;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.StringDecryptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment showing the monthly spend trend chart and its transactions, aggregated for all cards or for a single card.
 * Extends {@link BaseSpendFragment} for the shared state (list view, adapter, transaction IDs) and
 * adds trend-specific chart setup, shimmer management, and the callbacks that the
 * parent activities use.
 */
public class SpendTrendFragment extends BaseSpendFragment implements RefreshListener {

    private BarChart barChart;
    private TrendGraphData trendData;
    private MonthlySpendChartBuilder chartBuilder;
    private RefreshListener listener;
    private String cardId;
    private boolean embedded = false;
    private MonthlyInsight selectedInsight;
    private boolean showSymbol = true;
    private TextView latestHeaderLabel;
    private boolean loading = false;
    private ShimmerFrameLayout shimmerView;
    private LinearLayout alphaDimView;
    private String currencySymbol;
    private TextView errorLabel;
    private View negativeSpendInfoView;
    private NegativeSpendManager negativeSpendManager;

    /**
     * Matches the selected insight month to the visible transaction header and expands only that group.
     */
    private void expandMonthGroup(final MonthlyInsight selected) {
        if (adapter.getTransactionsByHeader() == null){
          return;
        }
        if (selected == null) {
          return;
        }
        if (embedded || isInLandingScreen()) {
          return;
        }
        int index = 0;
        for (Map.Entry<MySpendTransactionHeader, List<OndotTransaction>> header : adapter.getTransactionsByHeader().entrySet()) {
          MySpendTransactionHeader MySpendTransactionHeader = header.getKey();
          String selectedMonth = SpendInsightUtils.formatMonth(selected.getMonthNumber(), XorStringDecoder.decode("YX[Z", 52));
          if (selectedMonth.equalsIgnoreCase(MySpendTransactionHeader.getMonthName())) {
            listView.expandGroup(index);
            setTransactionIds(MySpendTransactionHeader);
            return;
          }
          index++;
        }
    }

    /** Refreshes the negative-spend when-info label for the selected month. */
    private void refreshNegativeSpend(MonthlyInsight selected) {
        NegativeSpendManager.SpendType type = NegativeSpendManager.SpendType.TREND;
        negativeSpendManager.update(getContext(), type, selected, cardId);
    }

    /** Stores the transaction IDs of the given header. */
    private void setTransactionIds(final MySpendTransactionHeader header) {
        if (header == null || header.getTransactionIds() == null){
          return;
        }
        transactionIds = header.getTransactionIds();
    }

    /** Returns the cached transactions of the insight's month for the current {@code cardId}. */
    private List<OndotTransaction> getTransactionsForInsight(MonthlyInsight insight){
      try{
        return loadTransactionsForCard(insight,cardId);
      } catch (NullPointerException e) {
        return null;
      }
    }

    /** Stops and hides the shimmer overlay. */
    private void hideShimmer() {
      try {
        shimmerView.stopShimmer();
        shimmerView.setVisibility(View.GONE);
      } catch (NullPointerException e) {
      }
    }

    /** Sets the trend data, the listener and whether the embedded layout is used. */
    public SpendTrendFragment configure(TrendGraphData trendData, RefreshListener listener, boolean useEmbeddedLayout) {
      this.trendData = trendData;
      this.listener = listener;
      this.embedded = useEmbeddedLayout;
      return this;
    }

    public MonthlyInsight getSelectedInsight() {
      return selectedInsight;
    }

    @Override
    public void onMonthlyInsightSelected(boolean gotoDetails, MonthlyInsight monthlyInsight) {
      try {
        selectedInsight = monthlyInsight;
        updateTransactionsTitle(selectedInsight);
        if (listener != null) {
          if (gotoDetails) {
            notifyListener(monthlyInsight);
          } else {
            listener.onMonthlyInsightSelected(false, monthlyInsight);
          }
        }
        selectHeadersForMonth(selectedInsight);
        expandMonthGroup(monthlyInsight);
      } catch (NullPointerException e) {
      }
    }

    /**
     * Reads the initial shimmer flag from the host activity and registers this fragment with it.
     */
    @Override
    public void onAttach(Context context) {
      super.onAttach(context);
      if (getActivity() != null) {
        if (getActivity() instanceof MySpendActivity) {
          MySpendActivity tabActivity = (MySpendActivity) getActivity();
          loading = tabActivity.showShimmer;
          tabActivity.setTab1Listener(this);
          tabActivity.setTab1Callback(this);
        } else if (getActivity() instanceof LandingScreenActivity) {
          LandingScreenActivity tabActivity = ((LandingScreenActivity) getActivity());

          loading = tabActivity.showShimmer;
          tabActivity.setPrimaryListener(this);
        }
      }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_myspend_trend, container, false);
      LineChartRenderer.setSelectedXValue("");
      LineChartRenderer.setSelectedEntry(null);
      transactionIds = new ArrayList<>();
      currencySymbol = getString(R.string.default_currency);
      bindViews(view);
      setupChartBuilder();
      return view;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
      if (!parent.isGroupExpanded(groupPosition)) {
        MySpendTransactionHeader header = (MySpendTransactionHeader) v.getTag();
        // Sync the chart selection with the tapped month
        chartBuilder.selectEntryByLabel(header.getMonthName());
        try {
          barChart.moveViewToX(adapter.getGroupCount() - groupPosition - 2);
        } catch (Exception e) {
          errorLogger.log(StringDecryptor.decrypt(-50, "=?5?6::&?00-w,480\u007f43#-7$%3!&$k+?!: q1?=6=2<y"), e.getMessage());
        }
        String selectedMonth = header.getMonthName();
        selectedInsight = chartBuilder.getInsightForLabel(selectedMonth);
        updateTransactionsTitle(selectedInsight);
        notifyListener(selectedInsight);
        setTransactionIds(header);
      }
      return false;
    }

    /** Creates and configures the chart builder that drives bar-chart rendering and tap-callbacks. */
    private void setupChartBuilder() {
      chartBuilder = new MonthlySpendChartBuilder(getActivity())
      .setChart(barChart)
      .setGraphData(null)
      .setListener(this)
      .setCurrencyCode(currencySymbol)
      .setGradientColors(
              ContextCompat.getColor(requireActivity(), R.color.color_trend_graph_secondary),
              ContextCompat.getColor(requireActivity(), R.color.color_trend_graph_primary)
              )
      .setNegativeGradientColors(
              ContextCompat.getColor(requireActivity(), R.color.color_neg_trend_graph_secondary),
              ContextCompat.getColor(requireActivity(), R.color.color_neg_trend_graph_primary)
              )
              .setActiveBgColor(ContextCompat.getColor(requireActivity(), R.color.color_primary_button_background))
              .setActiveTextColor2(ContextCompat.getColor(requireActivity(), R.color.color_primary_button_text))
              .setInactiveBgColor(ContextCompat.getColor(requireActivity(), R.color.color_proceed_button_background))
              .setInactiveTextColor2(ContextCompat.getColor(requireActivity(), R.color.color_primary_button_text))
              .setAnimated(showSymbol)
              .applyChartStyle();
    }


    /** Sets the transaction IDs from every header whose month matches the given insight. */
    private void selectHeadersForMonth(MonthlyInsight monthlyInsight) {
      for (Map.Entry<MySpendTransactionHeader, List<OndotTransaction>> header : adapter.getTransactionsByHeader().entrySet()) {
        MySpendTransactionHeader MySpendTransactionHeader = header.getKey();
        if (MySpendTransactionHeader.getMonth() == monthlyInsight.getMonthNumber()) {
          setTransactionIds(header.getKey());
        }
      }
    }

    /**
     * Chooses "Latest Transactions" vs "Transactions" label based on whether the selected
     * month is the current or a future calendar month, then refreshes the negative-spend label.
     */
    private void updateTransactionsTitle(MonthlyInsight selected) {
      Calendar calendar = Calendar.getInstance();
      int currentMonth = calendar.get(Calendar.MONTH) + 1;
      int currentYear = Calendar.getInstance().get(Calendar.YEAR);
      if (selected != null && selected.getMonthNumber() >= currentMonth &&
              selected.getYear() >= currentYear) {
        latestHeaderLabel.setText(getHostContext().getResources().getString(R.string.latest_transactions));
      } else if (selected != null && selected.getMonthNumber() < currentMonth &&
              selected.getYear() > currentYear) {
        latestHeaderLabel.setText(getHostContext().getResources().getString(R.string.latest_transactions));
      } else {
        latestHeaderLabel.setText(getHostContext().getResources().getString(R.string.transactions));
      }
      refreshNegativeSpend(selected);
    }

    /** Whether the fragment is hosted by {@link LandingScreenActivity}. */
    private boolean isInLandingScreen() {
      try {
        return getActivity() instanceof LandingScreenActivity;
      } catch (NullPointerException ex) {
        return false;
      }
    }

    private void setupAdapter() {
      adapter = new MySpendExpandableListAdapter(
              getActivity(),
              new HashMap<MySpendTransactionHeader, List<OndotTransaction>>(),
              true,
              false);

      listView.setAdapter(adapter);
    }

    /**
     * Displays the placeholder empty-state overlay (alpha-dim view and error label) when no real
     * transaction data is available for the trend period.
     */
    private void showEmptyState() {
      alphaDimView.setVisibility(View.VISIBLE);
      errorLabel.setVisibility(View.VISIBLE);
    }

    private void bindViews(View view) {
      barChart = view.findViewById(R.id.bar_chart);
      noLatestTransactionLabel = view.findViewById(R.id.no_latest_transaction_lb);
      errorLabel = view.findViewById(R.id.no_transaction_error_lb);
      RelativeLayout chartContainer = null;
      listView = view.findViewById(R.id.category_transaction_list);
      listView.setOnChildClickListener(this);
      listView.setOnGroupClickListener(this);
      alphaDimView = view.findViewById(R.id.ll_alpha_dim_view);      // Initialize dim view
      shimmerView = view.findViewById(R.id.shimmer_view_spend_trend);
      chartContainer = view.findViewById(R.id.fragment_trend_rlyt_list_container);
      latestHeaderLabel = view.findViewById(R.id.latest_transaction_header_lb);
      listView.setScrollContainer(false);
      setupAdapter();
      initListView();
      if (isInLandingScreen() || embedded) {
        chartContainer.setVisibility(View.GONE);
        view.findViewById(R.id.latest_transaction_header_lb).setVisibility(View.GONE);
        // Graph container height in dp
        float dp = 240;
        ViewGroup.LayoutParams layoutParams = ((RelativeLayout) view.findViewById(R.id.graph_container)).getLayoutParams();
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
      } else {
        // Graph container height in dp
        float dp = 305;
        ViewGroup.LayoutParams layoutParams = ((RelativeLayout) view.findViewById(R.id.graph_container)).getLayoutParams();
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        chartContainer.setVisibility(View.VISIBLE);
        view.findViewById(R.id.latest_transaction_header_lb).setVisibility(View.VISIBLE);
      }

      negativeSpendInfoView = view.findViewById(R.id.id_negative_spend_when_info);
      negativeSpendManager = new NegativeSpendManager(negativeSpendInfoView);
    }

    /** Starts the shimmer loading animation on the chart area. */
    private void showShimmer() {
      try {
        shimmerView.setVisibility(View.VISIBLE);
        shimmerView.startShimmer();
      } catch (NullPointerException e) {
      }
    }

    /**
     * Feeds the supplied {@link TrendGraphData} into the chart builder, shows/hides the empty-state
     * overlay, and selects the current month (or the last one) as the initial selection.
     */
    private void bindTrendData(TrendGraphData trendData) {
      if (trendData == null) {
        return;
      }
      if (trendData.getMonthlyInsights() != null &&
              !trendData.getMonthlyInsights().isEmpty()) {
        boolean hasData = trendData.getMonthlyInsights().get(0).isDefaultValue();
        if (hasData) {
          showEmptyState();
        } else {
          errorLabel.setVisibility(View.GONE);
          alphaDimView.setVisibility(View.GONE);
        }
        chartBuilder.setGraphData(trendData)
                    .setCurrencyCode(currencySymbol)
                    .configureXAxis()
                    .configureYAxis()
                    .build();
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        selectedInsight = null;
        for (MonthlyInsight insight : trendData.getMonthlyInsights()) {
          if (insight.getMonthNumber() == currentMonth) {
            selectedInsight = insight;
          }
        }
        if (selectedInsight == null) {
          selectedInsight = trendData.getMonthlyInsights().get(trendData.getMonthlyInsights().size() - 1);
        }
        updateTransactionsTitle(selectedInsight);
        chartBuilder.selectEntryByLabel(selectedInsight.getMonth());
        if (selectedInsight.getMonth() == null || selectedInsight.getYear() == null) {
          barChart.setContentDescription(XorStringDecoder.decode("\f,d66\"&-9", 66));
        } else {
          String append = XorStringDecoder.decode("H\u007f'{yoeh-Mndtu|fl6Aq|m;{o\u007foh!dlv%", 5);
          StringBuilder contentDescription = new StringBuilder().append(append);
          contentDescription.append(selectedInsight.getMonth()).append(" ").append(selectedInsight.getYear());
          contentDescription.append(XorStringDecoder.decode("~\u001b%5#*( \"g*;/*'m* '?r1199 v", -34));
          barChart.setContentDescription(contentDescription.toString());
        }
      }
    }

    /**
     * Processes new data for all cards or a single card: re-binds chart data, rebuilds the transaction
     * headers, collapses all groups, then refreshes the list and hides the shimmer.
     */
    @Override
    public void onInsightsChanged(boolean isForAll, OndotCard card, List<OndotCard> allCards, List<PerCardInsight> perCardInsights, AggregatedInsights aggregatedInsights) {
      if (loading) {
        loading = false;
        showShimmer();
      }
      if (isForAll) {
        if (allCards != null && !allCards.isEmpty()) {
          currencySymbol = allCards.get(0).getCurrencySymbol();
        }
        cardId = StringDecryptor.decrypt(31, "^lmAbvau");
        trendData = SpendInsightUtils.buildTrendGraphData(aggregatedInsights);
        bindTrendData(trendData);
      } else {
        if (card != null) {
          cardId = card.getcardId();
          currencySymbol = card.getCurrencySymbol();
          trendData = SpendInsightUtils.buildCardTrendGraphData(
          SpendInsightUtils.parseIntOrDefault(card.getcardId()),
          perCardInsights);
          bindTrendData(trendData);
        }
      }
      adapter.updateTransactions(buildHeaderMap(card, trendData.getMonthlyInsights()), loading);
      // Collapse all groups
      for (int i = 0; i < adapter.getTransactionsByHeader().entrySet().size();i++) {
        listView.collapseGroup(i);
      }
      refreshList();
      hideShimmer();
    }

    /**
     * Builds the per-month header map from the monthly insights, filled with the cached transactions
     * or with shimmer placeholders.
     */
    private Map<MySpendTransactionHeader, List<OndotTransaction>> buildHeaderMap(OndotCard card, List<MonthlyInsight> monthlyInsights) {
      Map<MySpendTransactionHeader, List<OndotTransaction>> headerMap = new HashMap<>();
      if (monthlyInsights == null) {
        return headerMap;
      }
      int minMonth = Integer.MAX_VALUE;
      int minYear = Integer.MAX_VALUE;
      int maxYear = -1;
      for (MonthlyInsight monthlyInsight : monthlyInsights) {
        if (monthlyInsight == null || monthlyInsight.getInsights() == null ||
                monthlyInsight.getInsights().getNumberOfTransactions() <= 0 ||
                monthlyInsight.isFutureMonth()) {
          continue;
        }
        if (minMonth >= monthlyInsight.getMonthNumber()) {
          minMonth = monthlyInsight.getMonthNumber();
        }
        if (minYear >= monthlyInsight.getYear()) {
          minYear = monthlyInsight.getYear();
        }
        if (maxYear <= monthlyInsight.getYear()) {
          maxYear = monthlyInsight.getYear();
        }
        List<OndotTransaction> transactions = new ArrayList<>();
        MySpendTransactionHeader MySpendTransactionHeader = new MySpendTransactionHeader(true, monthlyInsight.getMonth());
        MySpendTransactionHeader.setMonthName(SpendInsightUtils.formatMonth(monthlyInsight.getMonthNumber(), StringDecryptor.decrypt(110, "\u0003\u0002\u001d\u001c")));
        MySpendTransactionHeader.setMonth(monthlyInsight.getMonthNumber());
        MySpendTransactionHeader.setYear(monthlyInsight.getYear());
        MySpendTransactionHeader.setTotalSpend(monthlyInsight.getInsights().getTotalSpend());
        for (Long transactionId : monthlyInsight.getInsights().getTransactionIds()) {
          if (!MySpendTransactionHeader.getTransactionIds().contains(String.valueOf(transactionId))) {
            MySpendTransactionHeader.getTransactionIds().add(String.valueOf(transactionId));
          }
        }
        MySpendTransactionHeader.setNumberOfTransaction(
        SpendInsightUtils.getTransactionCountText(
        monthlyInsight.getInsights().getNumberOfTransactions(), getContext()));
        if (MySpendTransactionHeader.getTransactionIds().isEmpty()) {
          transactions.add(adapter.createShimmerPlaceholder());
        } else {
          if (card == null) {
            List<OndotTransaction> ts = loadTransactionsForCard(monthlyInsight, StringDecryptor.decrypt(5, "DjkKhxo\u007f"));
            if (ts == null) {
              for (int index = 0; index < MySpendTransactionHeader.getTransactionIds().size(); index++) {
                transactions.add(adapter.createShimmerPlaceholder());
                if (index == 9) {
                  break;
                }
              }
            } else {
              transactions = loadTransactionsForCard(monthlyInsight, StringDecryptor.decrypt(4, "EijDi{nx"));
            }
          } else {
            List<OndotTransaction> ts = loadTransactionsForCard(monthlyInsight, card.getcardId());
            if (ts == null) {
              for (int index = 0; index < MySpendTransactionHeader.getTransactionIds().size(); index++) {
                transactions.add(adapter.createShimmerPlaceholder());
                if (index == 9) {
                  break;
                }
              }
            } else {
              transactions = loadTransactionsForCard(monthlyInsight, card.getcardId());
            }
          }
        }
        headerMap.put(MySpendTransactionHeader, transactions);
      }
      return headerMap;
    }

    /** Assigns the transactions loaded for the selected month to its header and caches them in the activity. */
    @Override
    public void onResult(List<OndotTransaction> transactions, int selectedMonth, String cardId) {
      if (getSelectedInsight() == null ||
          getSelectedInsight().getMonthNumber() != selectedMonth ||
          getSelectedInsight().getInsights().getNumberOfTransactions() == 0 ||
          transactions == null ||
          transactions.isEmpty()) {
        return;
      }
      List<OndotTransaction> existingTransactions = getTransactionsForInsight(getSelectedInsight());
      if (existingTransactions != null &&
              existingTransactions.size() ==
                      getSelectedInsight().getInsights().getNumberOfTransactions() &&
              transactions.size() != existingTransactions.size()) {
        return;
      }
      Map<MySpendTransactionHeader, List<OndotTransaction>> headerMap = new HashMap<>();
      if (transactions.isEmpty()) {
        if (selectedMonth > 0 && selectedMonth <= 12) {
          if (findHeaderByMonth(selectedMonth) != null) {
            headerMap.put(findHeaderByMonth(selectedMonth), new ArrayList<OndotTransaction>());
          }
        }
      } else if (findHeaderByMonth(selectedMonth) != null) {
        MySpendTransactionHeader MySpendHeader = findHeaderByMonth(selectedMonth);
        if (MySpendHeader != null &&
                MySpendHeader.getTransactionIds() != null &&
                !MySpendHeader.getTransactionIds().isEmpty()) {
          List<OndotTransaction> transactionForHeader = new ArrayList<>();
          for (String transactionId : MySpendHeader.getTransactionIds()) {
            for (OndotTransaction transaction : transactions) {
              if (transaction.getTransactionId().equals(transactionId)) {
                transactionForHeader.add(transaction);
              }
            }
            transactions.removeAll(transactionForHeader);
          }
          SpendInsightUtils.sortTransactions(transactionForHeader);
          headerMap.put(MySpendHeader, transactionForHeader);
        }
      }
      for (Map.Entry<MySpendTransactionHeader, List<OndotTransaction>> entry : headerMap.entrySet()) {
        if (getActivity() instanceof MySpendActivity) {
          ((MySpendActivity) getActivity()).cacheTransactions(entry.getKey().getMonth(), cardId, entry.getValue());
        }
      }
      adapter.addTransactions(headerMap);
      refreshList();
      hideShimmer();
    }

    /** Finds the header entry in the adapter that corresponds to the given month number. */
    private MySpendTransactionHeader findHeaderByMonth(int selectedMonth) {
      for (Map.Entry<MySpendTransactionHeader, List<OndotTransaction>> header : adapter.getTransactionsByHeader().entrySet()) {
        if (header.getKey().getMonth() == selectedMonth) {
          return header.getKey();
        }
      }
      return null;
    }

    /** Fires the listener callback and checks whether full transaction data needs to be loaded. */
    private void notifyListener(MonthlyInsight selectedInsight) {
      List<OndotTransaction> transactions = getTransactionsForInsight(selectedInsight);
      if (listener == null) {
        return;
      }
      if (transactions != null) {
        listener.onMonthlyInsightSelected(transactions.size() !=
                selectedInsight.getInsights()
                               .getTransactionIds()
                               .size(), selectedInsight);
      } else {
        listener.onMonthlyInsightSelected(
        selectedInsight != null && selectedInsight.getInsights() != null &&
                selectedInsight.getInsights().getTransactionIds() != null &&
                selectedInsight.getInsights().getNumberOfTransactions() > 0,
        selectedInsight);
      }
    }

    private List<OndotTransaction> loadTransactionsForCard(MonthlyInsight insight, String cardId) {
      if (getActivity() instanceof MySpendActivity && insight != null) {
        MySpendActivity activity = (MySpendActivity) getActivity();
        return activity.getCachedTransactions(insight.getMonthNumber(), cardId);
      } else {
        return null;
      }
    }
}
