/*
 * Shows a month's spending by merchant category as a pie chart with a row of month radio buttons
 * and, on the full spending screen, a list of that month's transactions grouped by category. The
 * host activity pushes card data into onInsightsChanged, which builds the month buttons. Checking
 * a button updates the chart, then either notifies the listener (landing or card mode) or fills
 * the list from a per-month cache, from the host's cache, or by asking the listener to load, with
 * the loaded result arriving in onResult. Chart slices and list groups are kept in step through
 * selectedInsight, cardId, groupedTransactions and several flags. configure must run before the
 * view is created, because onAttach and bindViews branch on isCardMode.
 */
package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ondot.graph.myspend.charts.PieChart;
import com.ondot.graph.myspend.listener.PieChartClick;
import com.beltera.mcs.BooleanCallback;
import com.beltera.mcs.Tooltip;
import com.beltera.mcs.MySpendExpandableListAdapter;
import com.beltera.mcs.PieChartController;
import com.beltera.mcs.R;
import com.beltera.mcs.ResultCallback3;
import com.beltera.mcs.SpendInsightUtils;
import com.beltera.mcs.SpendInsightsListener;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SpendCategoryFragment extends BaseSpendFragment implements SpendInsightsListener, BooleanCallback, PieChartClick, View.OnClickListener {

    private ShimmerFrameLayout shimmerLayout;
    private LinearLayout alphaDimView;
    private PieChart pieChart;
    private PieChartController pieChartController;
    private RadioGroup monthSelectionGroup;
    private HorizontalScrollView monthSelectionScroll;
    TextView totalSpendLabel;
    private TextView currencySymbolLabel, noTransactionErrorLabel, transactionLabel, graphSubLabel;
    private SpendInsightsListener listener;
    /**
     * animateChart is read by setupPieChart and updateInsightChart; groupClicked marks a selection
     * that came from tapping a list group, so onMerchantInsight does not expand that group a
     * second time.
     */
    private boolean isCardMode, animateChart = true, groupClicked = false;
    private MonthlyInsight selectedInsight;
    /**
     * Positive-spend merchant lists as last given to the chart, keyed by month number followed by
     * cardId as text (month 3 with card "12" gives "312"); onGroupClick and onMerchantInsight read
     * them back with the same key.
     */
    private HashMap<String, List<MerchantTypeInsight>> merchantInsightsByMonth;
    /**
     * Grouped transactions per month and card, using the same key format as
     * merchantInsightsByMonth; showInsightTransactions trusts an entry only when its transaction
     * count still matches the month's insight.
     */
    private LinkedHashMap<String, Map<MySpendTransactionHeader, List<OndotTransaction>>> transactionsCache;
    private ArrayList<RadioButton> monthButtons;
    /**
     * Starts as a seventh of the screen width in pixels; computeButtonWidth later overwrites it
     * with a width in dp.
     */
    private float buttonWidth;
    /**
     * Category code to highlight or to pass on: set by configure, replaced on each slice selection
     * in landing or card mode, and cleared after the delayed highlight on the full screen.
     */
    private String cardId, selectedSliceCode = null;
    private Map<MySpendTransactionHeader, List<OndotTransaction>> groupedTransactions;
    private MerchantTypeInsight selectedMerchantInsight = null;
    /**
     * Set by configure when a slice code is given and by any month button click; while set,
     * collapseGroups re-expands the group of the last selected merchant.
     */
    private boolean hasPendingSlice = false;

    private View negativeSpendInfo;
    private NegativeSpendManager negativeSpendManager;

    /**
     * expandTransactions and showLoading travel to MySpendActivity as intent extras; showLoading
     * also decides whether the shimmer appears; keepSelection makes chart animation follow
     * touched, which becomes true once any month button is touched.
     */
    private boolean expandTransactions = false,showLoading=false,keepSelection = false,touched=false;

    private void hideShimmer() {
        try {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
        }catch (MySpendCategoryFragment$IOException e){}
    }

    private boolean isLandingScreen() {
        try {
            return getActivity() instanceof LandingScreenActivity;
        } catch (MySpendCategoryFragment$IOException e) {
            return false;
        }
    }

    /**
     * groupedTransactions is still unset on the first call from bindViews. showLoading here is
     * whatever setShowLoading gave before the view was created, since onCreateView only sets it
     * after bindViews.
     */
    private void setupAdapter() {
        adapter = new MySpendExpandableListAdapter(getActivity(), groupedTransactions,false,false);
        listView.setAdapter(adapter);

        if(showLoading) showShimmer();
    }

    /**
     * Used when no month button was collected; the dim overlay and the error label are also click
     * targets that open the full screen in landing or card mode.
     */
    private void showNoSpend() {
        monthSelectionScroll.setVisibility(View.VISIBLE);
        alphaDimView.setVisibility(View.VISIBLE);
        noTransactionErrorLabel.setVisibility(View.VISIBLE);
        graphSubLabel.setText(R.string.no_spend);
    }

    private void showShimmer() {
        try{
            shimmerLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            shimmerLayout.startShimmer();
        }catch (MySpendCategoryFragment$IOException e){}
    }


    public MonthlyInsight getSelectedInsight() {
        return selectedInsight;
    }

    /**
     * Registers this fragment with its host: the landing screen also supplies the initial
     * animation flag and a boolean callback, while MySpendActivity gets a result callback and
     * always animates. isCardMode only counts here if configure ran before attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            if (isLandingScreen() || isCardMode) {
                if (getActivity() instanceof LandingScreenActivity) {
                    animateChart = ((LandingScreenActivity) getActivity()).isPieLoad;
                    ((LandingScreenActivity) getActivity()).setTab0Listener((MySpendActivity.CardInsightsListener) this);
                    ((LandingScreenActivity) getActivity()).setInsightsCallback((BooleanCallback) this);
                }
            } else {
                if (getActivity() instanceof MySpendActivity) {
                    ((MySpendActivity) getActivity()).setTab0Listener((MySpendActivity.CardInsightsListener) this);
                    animateChart = true;
                    ((MySpendActivity) getActivity()).setTab0Callback((ResultCallback3) this);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The three views only get this listener in landing or card mode, so a tap there always
        // opens the full screen without a preselected category.
        if (v.getId() == R.id.no_transaction_error_lb || v.getId() == R.id.ll_alpha_dim_view || v.getId() == R.id.graph_container)
            openMySpendActivity(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spend_category, container, false);

        // All caches and button lists start empty each time the view is created, so earlier
        // grouped transactions are not kept across view recreation.
        merchantInsightsByMonth = new HashMap<>();
        transactionIds = new ArrayList<>();
        this.buttonWidth = SpendInsightUtils.getScreenWidth(requireActivity()) / 7f;
        monthButtons = new ArrayList<>();
        transactionsCache = new LinkedHashMap<>();

        bindViews(view);

        // Set after bindViews, so the adapter setup above used the earlier value; setupPieChart
        // below then always starts with animation on.
        showLoading = true;
        animateChart = true;

        setupPieChart(view);
        return view;
    }

    private void bindViews(View view) {


        totalSpendLabel = view.findViewById(R.id.total_spend_amount_lb);
        currencySymbolLabel = view.findViewById(R.id.currency_symbol_lb);
        graphSubLabel = view.findViewById(R.id.graph_sub_lb);
        noLatestTransactionLabel = view.findViewById(R.id.no_latest_transaction_lb);
        monthSelectionGroup = view.findViewById(R.id.category_month_selection_container);
        monthSelectionScroll = view.findViewById(R.id.month_selection_scroll);
        noTransactionErrorLabel = view.findViewById(R.id.no_transaction_error_lb);
        alphaDimView = view.findViewById(R.id.ll_alpha_dim_view);

        shimmerLayout = view.findViewById(R.id.shimmer_view_spend_category);

        negativeSpendInfo = view.findViewById(R.id.id_negative_spend_what_info);
        negativeSpendManager = new NegativeSpendManager(negativeSpendInfo);

        shimmerLayout.setVisibility(View.GONE);

        transactionLabel = view.findViewById(R.id.transaction_label);
        transactionLabel.setTextColor(getContext().getColor(R.color.color_app_text));

        // Only the full screen shows and wires the transaction list; landing and card mode hide it
        // and instead route taps on the chart area to openMySpendActivity.
        if (!isLandingScreen() && !isCardMode) {
            view.findViewById(R.id.my_spend_transaction_container).setVisibility(View.VISIBLE);
            listView = view.findViewById(R.id.category_transaction_list);
            listView.setOnChildClickListener(this);
            listView.setOnGroupClickListener(this);
            listView.setScrollContainer(false);
            setupAdapter();
            initListView();

        } else {
            view.findViewById(R.id.my_spend_transaction_container).setVisibility(View.GONE);
            InstrumentationCallbacks.setOnClickListenerCalled(view.findViewById(R.id.graph_container), this);
            InstrumentationCallbacks.setOnClickListenerCalled(view.findViewById(R.id.ll_alpha_dim_view), this);
            InstrumentationCallbacks.setOnClickListenerCalled(view.findViewById(R.id.no_transaction_error_lb), this);
        }

        ImageView iv = view.findViewById(R.id.info_icon);
        // Each tap builds a new tooltip that stays until dismissed, anchored at the end of the
        // tapped icon.
        InstrumentationCallbacks.setOnClickListenerCalled(iv, v -> {
            Tooltip mt = new Tooltip(getContext());
            mt.setGravity(Gravity.END);
            mt.setText(getString(R.string.info_my_spend_what));
            mt.setAutoDismiss(false);
            mt.show(v);
        });

    }


    /**
     * The extra keys are decoded at runtime; a null category code opens the full screen with no
     * slice chosen.
     */
    private void openMySpendActivity(String categoryCode) {
        Intent intent = new Intent(getActivity(), MySpendActivity.class);
        intent.putExtra(StringDecoder.decode("",90), categoryCode);
        intent.putExtra(StringDecoder.decode("",6), expandTransactions);
        intent.putExtra(StringDecoder.decode("",-43), showLoading);
        startActivity(intent);
    }

    /**
     * Ties a list-group tap back to the chart: if the chart cannot highlight the group's merchant
     * code, the cached positive merchants for the selected month and card are searched and the
     * first match is applied through onMerchantInsight. Returning false leaves the default expand
     * or collapse to the list, which is why groupClicked is set first to stop onMerchantInsight
     * expanding it too.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        MySpendTransactionHeader mySpendTransactionHeader  = (MySpendTransactionHeader) v.getTag();
        groupClicked = true;
        if(mySpendTransactionHeader != null){
            if(!pieChartController.highlightByLabel(mySpendTransactionHeader.getMerchantCode())){

                if(!merchantInsightsByMonth.isEmpty()){
                    List<MerchantTypeInsight> positiveMerchants = merchantInsightsByMonth.get(getSelectedInsight().getMonthNumber()+""+cardId);

                    for(int i = 0; i < positiveMerchants.size(); i++){
                        if(positiveMerchants.get(i).getTypeCode() != null && positiveMerchants.get(i).getTypeCode().equals(mySpendTransactionHeader.getMerchantCode())){
                            onMerchantInsight(positiveMerchants.get(i));
                            break;
                        }
                    }
                }
            }
            // The tapped group's ids replace transactionIds only when the header carries a list.
            if(mySpendTransactionHeader.getTransactionIds() != null) transactionIds = mySpendTransactionHeader.getTransactionIds();
        }
        return false;
    }

    @Override
    public void onInnerCircleClick() {
        if (isLandingScreen() || isCardMode) openMySpendActivity(null);
    }

    @Override
    public void onOuterClick() {
        if (isLandingScreen() || isCardMode) openMySpendActivity(null);
    }

    @Override
    public void onSliceClick() {
        // selectedSliceCode was stored by onMerchantInsight when the slice was selected, so the
        // full screen opens on that category.
        if (isLandingScreen() || isCardMode) openMySpendActivity(selectedSliceCode);

    }

    private void showNegativeSpend(MonthlyInsight insight){

        try{
           negativeSpendManager.update(getContext(), NegativeSpendManager.SpendType.CATEGORY, insight,cardId);
        }catch (MySpendCategoryFragment$IOException e){}

    }

    /**
     * Returns this so it can be chained after construction; hasPendingSlice is only ever raised
     * here, never cleared.
     */
    public SpendCategoryFragment configure(boolean isCardMode, String selectedSliceCode, SpendInsightsListener listener, boolean keepSelection) {
        this.listener = listener;
        this.isCardMode = isCardMode;
        this.selectedSliceCode = selectedSliceCode;
        this.keepSelection = keepSelection;
        if (selectedSliceCode != null) {
            this.hasPendingSlice = true;

        }
        return this;
    }

    public void setExpandTransactions(boolean expand){
        try{
            expandTransactions = expand;
        }catch (MySpendCategoryFragment$IOException e){
        }

    }

    public void setShowLoading(boolean showLoading){
        try{
            this.showLoading = showLoading;
            // The same value also drives chart animation, so turning loading off also stops the
            // next chart refresh from animating.
            this.animateChart = showLoading;

        }catch (MySpendCategoryFragment$IOException e){
        }

    }

    /**
     * Collapses every group by position from 0 to size minus one, then, when a slice is pending
     * and the change did not come from a group tap, re-expands the group of the last selected
     * merchant so the list keeps matching the chart.
     */
    private void collapseGroups() {
        if (groupedTransactions != null) {
            for (int i = 0; i < groupedTransactions.size(); i++) {
                listView.collapseGroup(i);
            }
        }

        if ( !groupClicked && hasPendingSlice) {
            expandMerchantGroup(selectedMerchantInsight);
        }
    }


    private void setupPieChart(View view) {
        pieChart = view.findViewById(R.id.category_graph);
        pieChartController = new PieChartController(getActivity());
        pieChartController.setChart(pieChart);
        pieChartController.setSelectionListener(this);
        // The chart starts with no data; updateInsightChart supplies merchant insights once a
        // month is checked.
        pieChartController.setInsights(null);

        pieChartController.setAnimated(animateChart);
        pieChartController.setClickListener(this);
        pieChartController.setupChart();
        // The selection triangle is drawn everywhere except in card mode.
        pieChartController.setDrawTriangle(!isCardMode);
        pieChartController.refreshData();
    }

    /**
     * Intentionally left empty; month changes are sent out through notifyListener rather than
     * handled here.
     */
    @Override
    public void onMonthlyInsight(boolean shouldLoad, MonthlyInsight insight) {


    }

    /**
     * Feeds the chart only the merchants that SpendInsightUtils returns as positive, caching that
     * list for later group-tap and selection lookups. With accessibility on and loading shown,
     * animation is turned off; otherwise with keepSelection the chart animates only after a user
     * touch, so a reselection done in code redraws without animating.
     */
    private void updateInsightChart(MonthlyInsight monthlyInsight) {

        if (monthlyInsight == null) return;
        try{
            List<MerchantTypeInsight> positiveMerchants = SpendInsightUtils.getPositiveMerchantInsights(getActivity(), monthlyInsight);
            pieChartController.setInsights(positiveMerchants);
            merchantInsightsByMonth.put(monthlyInsight.getMonthNumber() + cardId, positiveMerchants);

            if(OnDotAppUtils.isAccessibilityEnabled() && showLoading){
                animateChart = false;
            }else if(keepSelection){
                animateChart = touched;
            }

            pieChartController.setAnimated(animateChart);
            pieChartController.refreshData();
        }catch (MySpendCategoryFragment$IOException e){}

    }

    /**
     * Rebuilds the month row from scratch: one radio button per monthly insight, whose view id is
     * the month number. Checking the button for the current month and year drives the first chart
     * and list update, and the row falls back to the no-spend state when the data is a default
     * value.
     */
    private void buildMonthButtons(TrendGraphData data) {
        if (data == null || monthSelectionGroup == null) return;
        monthSelectionGroup.removeAllViews();
        monthSelectionGroup.clearCheck();
        monthButtons.clear();

        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, so adding 1 matches the month numbers used as button ids
        // (the fourth month, index 3, becomes 4).
        int currentMonth = calendar.get(Calendar.MONTH) + 1;

        Calendar currentCalendar = Calendar.getInstance();
        int currentYear = currentCalendar.get(Calendar.YEAR);

        int panelCount = data.getMonthlyInsights().size();
        int item = 0;
        for (MonthlyInsight insightData : data.getMonthlyInsights()) {
            item++;
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View buttonView = inflater.inflate(R.layout.item_spend_category_graph_legend, null);

            Drawable buttonDrawable = buttonView.getBackground();
            buttonDrawable.setTint(ContextCompat.getColor(buttonView.getContext(), R.color.color_primary_button_text));

            RadioButton itemView = (RadioButton) buttonView;
            int buttonId = insightData.getMonthNumber();
            itemView.setId(buttonId);

            // Formatted month text for the accessibility delegate; the visible label is set on the
            // next line.
            String buttonText = SpendInsightUtils.formatMonth(buttonId, StringDecoder.decode("", 63 * 43));

            itemView.setText(SpendInsightUtils.getMonthName(buttonId));
            itemView.setTag(insightData);
            itemView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_primary_button_background));
            itemView.setAccessibilityDelegate(new MonthButtonDelegate(this, itemView, currentMonth, buttonText, data, insightData, panelCount, currentYear));
            RadioGroup.LayoutParams params;
            // Six months divide the free width evenly by 6; any other count uses 6.15. The int
            // cast drops the fraction, so 51.7 dp becomes 51 dp.
            if (panelCount == 6) {
                params = new RadioGroup.LayoutParams(SpendInsightUtils.dpToPx(getActivity(), (int) computeButtonWidth(true)), SpendInsightUtils.dpToPx(getActivity(), 42));
            } else {
                params = new RadioGroup.LayoutParams(SpendInsightUtils.dpToPx(getActivity(), (int) computeButtonWidth(false)), SpendInsightUtils.dpToPx(getActivity(), 42));
            }

            // All buttons get 4 dp above and below and 3 dp on each inner side; the first and last
            // get 6 dp on their outer edge instead.
            if (item == 1) {
                params.setMargins(SpendInsightUtils.dpToPx(getActivity(), 6), SpendInsightUtils.dpToPx(getActivity(), 4),
                        SpendInsightUtils.dpToPx(getActivity(), 3), SpendInsightUtils.dpToPx(getActivity(), 4));
            } else if (item == panelCount) {
                params.setMargins(SpendInsightUtils.dpToPx(getActivity(), 3), SpendInsightUtils.dpToPx(getActivity(), 4),
                        SpendInsightUtils.dpToPx(getActivity(), 6), SpendInsightUtils.dpToPx(getActivity(), 4));
            } else {
                params.setMargins(SpendInsightUtils.dpToPx(getActivity(), 3), SpendInsightUtils.dpToPx(getActivity(), 4), SpendInsightUtils.dpToPx(getActivity(), 3), SpendInsightUtils.dpToPx(getActivity(), 4));
            }

            itemView.setLayoutParams(params);
            InstrumentationCallbacks.setOnClickListenerCalled(itemView, v -> {
                try{
                    hasPendingSlice = true;
                }catch (MySpendCategoryFragment$IOException e){}

            });
            // Returning false leaves the event to the button, so the click and the check still
            // happen after touched is recorded.
            itemView.setOnTouchListener((view, motionEvent) -> {
                try{
                    touched = true;
                }catch (MySpendCategoryFragment$IOException e){}
                return false;
            });

            // Only real data adds buttons to this list; an empty list below leads to the no-spend
            // state even though buttons were still added to the group.
            if (!data.isDefaultValue()) {
                monthButtons.add(itemView);
            }

            // The checked button swaps its background and text colours; accessibility users moving
            // off the current month get no shimmer and an animated chart. The chart is updated
            // before the listener or list so that merchantInsightsByMonth is filled when selection
            // callbacks read it.
            itemView.setOnCheckedChangeListener((buttonView1, isChecked) -> {
                if (isChecked) {
                    MonthlyInsight selectedInsightData = (MonthlyInsight) buttonView1.getTag();
                    selectedInsight = selectedInsightData;
                    Drawable unwrappedDrawable = buttonView1.getBackground();
                    unwrappedDrawable.setTint(ContextCompat.getColor(itemView.getContext(), R.color.color_primary_button_background));
                    buttonView1.setTextColor(ContextCompat.getColor(buttonView1.getContext(), R.color.color_primary_button_text));
                    if(currentMonth != selectedInsightData.getMonthNumber() && OnDotAppUtils.isAccessibilityEnabled()){
                      showLoading = false;
                      animateChart = true;
                    }
                    updateInsightChart(selectedInsightData);
                    if (isCardMode || isLandingScreen()) {
                        notifyListener(true, selectedInsightData);
                    } else {
                        showInsightTransactions(selectedInsightData);
                    }
                    // Shows the latest-transactions title for the current or a later month of the
                    // current year, or any month of a later year; in the same year, month 3
                    // against current month 3 gives the latest title, month 2 gives the plain one.
                    if((selectedInsight != null ) && (selectedInsight.getMonthNumber() >= currentMonth) && selectedInsight.getYear() >= currentYear){
                        transactionLabel.setText(getResources().getString(R.string.latest_transactions));
                    }
                    else if((selectedInsight != null ) && (selectedInsight.getMonthNumber() < currentMonth) && selectedInsight.getYear() > currentYear){
                        transactionLabel.setText(getResources().getString(R.string.latest_transactions));
                    }else{
                        transactionLabel.setText(getResources().getString(R.string.transactions));
                    }
                    showNegativeSpend(selectedInsightData);
                } else {
                    Drawable unwrappedDrawable = buttonView1.getBackground();
                    unwrappedDrawable.setTint(ContextCompat.getColor(itemView.getContext(), R.color.color_primary_button_text));
                    buttonView1.setTextColor(ContextCompat.getColor(buttonView1.getContext(), R.color.color_primary_button_background));
                }
            });

            // The listener is attached before this call, so checking the current month here runs
            // the whole selection path at once.
            if (currentMonth == buttonId && currentYear == insightData.getYear()) {
                itemView.setChecked(true);
            }
            monthSelectionGroup.addView(itemView);
        }

        if (!monthButtons.isEmpty()) {
            monthSelectionScroll.setVisibility(View.VISIBLE);
            // Waits 100 ms so the new buttons are laid out before scrolling the row to its right
            // end.
            monthSelectionScroll.postDelayed(
                    () -> {
                        try{
                            monthSelectionScroll.fullScroll(View.FOCUS_RIGHT);
                        }catch (MySpendCategoryFragment$IOException e){}
                    },
                    100
            );
            noTransactionErrorLabel.setVisibility(View.GONE);
            alphaDimView.setVisibility(View.GONE);
        } else {
            showNoSpend();
        }
    }

    /**
     * Fills the list for a month with transactions, trying three sources in turn: this fragment's
     * cache, used only when its grouped count equals the insight's count (5 expected but 4 cached
     * forces a reload); then the host activity's cache, regrouped through storeTransactions;
     * otherwise the shimmer (if loading is shown) and a request to the listener with shouldLoad
     * true, whose data later comes back through onResult. A month with none clears the list.
     */
    private void showInsightTransactions(MonthlyInsight monthlyInsight) {
        if (monthlyInsight != null
                && monthlyInsight.getInsights() != null
                && monthlyInsight.getInsights().getNumberOfTransactions() > 0
                && !monthlyInsight.isDefaultValue()) {
            Map<MySpendTransactionHeader, List<OndotTransaction>> cachedTransactions = transactionsCache.get(monthlyInsight.getMonthNumber()+""+cardId);
            if (cachedTransactions != null && countTransactions(cachedTransactions) == monthlyInsight.getInsights().getNumberOfTransactions()) {
                notifyListener(false, monthlyInsight);
                groupedTransactions = cachedTransactions;
                adapter.updateTransactions(groupedTransactions,showLoading);
                refreshList();
                collapseGroups();
                hideShimmer();
                return;
            }
            if (getActivity() instanceof MySpendActivity) {
                List<OndotTransaction> transactions = ((MySpendActivity) getActivity()).getCachedTransactions(monthlyInsight.getMonthNumber(), cardId);
                if (transactions != null && !transactions.isEmpty()) {
                    storeTransactions(transactions, monthlyInsight.getMonthNumber(), cardId);
                    notifyListener(false, monthlyInsight);
                    return;
                } else {
                    if(showLoading) showShimmer();
                    notifyListener(true, monthlyInsight);
                    return;
                }
            }
            if(showLoading) showShimmer();
            notifyListener(true, monthlyInsight);
            return;
        }
        notifyListener(false, monthlyInsight);
        hideShimmer();
        groupedTransactions = new HashMap<>();
        adapter.updateTransactions(groupedTransactions,showLoading);
        refreshList();

    }

    private void notifyListener(boolean shouldLoad, MonthlyInsight monthlyInsight) {
        if (listener != null) listener.onMonthlyInsight(shouldLoad, monthlyInsight);
    }

    /**
     * Ignored while the fragment is detached. In card mode the month buttons come from aggregated
     * insights and cardId takes a fixed decrypted value, and the first card's currency symbol is
     * used if any card exists; otherwise the given card supplies its id, symbol and per-card trend
     * data.
     */
    @Override
    public void onInsightsChanged(boolean cardMode, OndotCard ondotCard, List<OndotCard> allCards, List<PerCardInsight> perCardInsights, AggregatedInsights aggregatedInsights) {
        if (getActivity() == null  || !this.isAdded()) {
            return;
        }
        String currencySymbol = getContext().getString(R.string.default_currency);
        if (cardMode) {
            if (allCards != null && !allCards.isEmpty()) {
                currencySymbol = allCards.get(0).getCurrencySymbol();
            }
            cardId =  StringDecryptor.decrypt(2183, "");
            buildMonthButtons(SpendInsightUtils.buildTrendGraphData(aggregatedInsights));
        } else {
            cardId = ondotCard.getcardId();
            currencySymbol = ondotCard.getCurrencySymbol();
            buildMonthButtons(SpendInsightUtils.buildCardTrendGraphData(SpendInsightUtils.parseIntOrDefault(ondotCard.getcardId()), perCardInsights));
        }

        // The symbol label stays hidden but its text is still read by every formatAmount call that
        // draws the total.
        currencySymbolLabel.setText(currencySymbol);
        currencySymbolLabel.setVisibility(View.GONE);
    }

    /**
     * Accepts a loaded result only for the selected month and this fragment's card, compared
     * without case; when ids differ the result is still taken if this fragment's id equals a fixed
     * decoded value. An empty result is dropped while the insight expects transactions, so the
     * shimmer keeps waiting. Accepted results go to the host's cache and then into the list.
     */
    @Override
    public void onResult(List<OndotTransaction> transactions, int month, String cardId) {
        if (cardId == null || getSelectedInsight() == null || this.cardId == null || getSelectedInsight().getMonthNumber() != month)
            return;
        if (!this.cardId.equalsIgnoreCase(cardId)) {

            if (!this.cardId.equals(StringDecoder.decode("",-14 - 44))) return;
        }
        if (getSelectedInsight().getInsights().getNumberOfTransactions() > 0 && (transactions == null || transactions.isEmpty()))
            return;
        if (getActivity() instanceof MySpendActivity) {
            ((MySpendActivity) getActivity()).cacheTransactions(month, cardId, transactions);
        }
        storeTransactions(transactions, month, cardId);
    }
    /**
     * Builds one header per merchant type with at least one transaction, holding that type's name,
     * month, count text and total spend. Each header collects all of the type's ids as strings
     * without duplicates and the matching transactions with their dates; with ids 7 and 9 and
     * loaded transactions "9" and "4", the header lists "7" and "9" but groups only transaction
     * "9". The comparison runs over every transaction times every id. The map passes through two
     * sort helpers, name or region first and total spend last.
     */
    private Map<MySpendTransactionHeader, List<OndotTransaction>> buildTransactionMap(List<OndotTransaction> transactions, MonthlyInsight monthlyInsight) {
        try{
            Map<MySpendTransactionHeader, List<OndotTransaction>> transactionMap = new HashMap<>();
            if (monthlyInsight == null || monthlyInsight.getMerchantTypeInsights() == null)
                return transactionMap;

            for (MerchantTypeInsight typeInsights : monthlyInsight.getMerchantTypeInsights()) {
                if (typeInsights == null
                        || typeInsights.getInsights() == null
                        || typeInsights.getInsights().getNumberOfTransactions() <= 0) continue;

                List<OndotTransaction> transactionsForHeader = new ArrayList<>();

                MySpendTransactionHeader header = new MySpendTransactionHeader(false, monthlyInsight.getMonth());
                header.setMerchantName(OnDotAppUtils.lookup(getContext(), typeInsights.getTypeCode(), StringDecoder.decode("", 279), StringDecoder.decode("", 925), getContext().getString(R.string.app_default_group_id)));
                header.setMonthName(monthlyInsight.getMonth());
                header.setMonth(monthlyInsight.getMonthNumber());
                header.setMerchantCode(typeInsights.getTypeCode());
                if (typeInsights.getInsights() != null) {
                    header.setNumberOfTransaction(SpendInsightUtils.getTransactionCountText(typeInsights.getInsights().getNumberOfTransactions(), getContext()));
                    header.setTotalSpend(typeInsights.getInsights().getTotalSpend());
                    header.setTransactionIds(new ArrayList<>());
                    header.setTransactionTime(new ArrayList<>());
                    // Without transactions the header's id list also stays empty, because ids are
                    // only added inside the transaction loop.
                    if (transactions != null) {
                        for (OndotTransaction transaction : transactions) {
                            for (Long merchantTransactionIds : typeInsights.getInsights().getTransactionIds()) {
                                if (!header.getTransactionIds().contains(String.valueOf(merchantTransactionIds)))
                                    header.getTransactionIds().add(String.valueOf(merchantTransactionIds));

                                if (String.valueOf(merchantTransactionIds).equals(transaction.getTransactionId())) {
                                    transactionsForHeader.add(transaction);
                                    List<Long> transactionTime = header.getTransactionTime();
                                    transactionTime.add(transaction.getTransDate());
                                }
                            }

                        }
                    }

                }
                transactionMap.put(header, transactionsForHeader);
            }

            return SpendInsightUtils.sortHeadersByTotalSpend(SpendInsightUtils.sortHeadersByNameOrRegion(true, transactionMap));

        }catch (MySpendCategoryFragment$IOException e){
            return null;
        }

    }

    /**
     * Groups against the currently selected insight, not the month argument, which together with
     * cardId only forms the cache key. The list is refreshed and collapsed before caching, and the
     * shimmer is hidden last.
     */
    private void storeTransactions(List<OndotTransaction> transactions, int month, String cardId) {
        Map<MySpendTransactionHeader, List<OndotTransaction>> transactionMap = buildTransactionMap(transactions, getSelectedInsight());
        groupedTransactions = transactionMap;
        adapter.updateTransactions(groupedTransactions,showLoading);
        refreshList();
        collapseGroups();
        transactionsCache.put(month+""+cardId, groupedTransactions);

        hideShimmer();
    }

    /**
     * Sums group sizes and skips null lists; an empty map counts 0.
     */
    private int countTransactions(Map<MySpendTransactionHeader, List<OndotTransaction>> transactions) {
        int count = 0;
        for (Map.Entry<MySpendTransactionHeader, List<OndotTransaction>> entry : transactions.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                count += entry.getValue().size();
            }
        }
        return count;
    }

    /**
     * Builds the chart's content description: in card mode from the given summary and the sub
     * label, otherwise from the selected month and year, or from the sub label alone when no month
     * is selected, with fixed decrypted text pieces around each value.
     */
    private void updateAccessibilityText(String summaryText) {
        if (isCardMode) {
            pieChart.setContentDescription(new StringBuilder()
                    .append("")
                    .append(summaryText)
                    .append(StringDecryptor.decrypt(-23 + 11, ""))
                    .append(graphSubLabel.getText())
                    .append(StringDecryptor.decrypt(38 + 26, ""))
                    .toString());
        } else {
            MonthlyInsight selectedInsight = getSelectedInsight();
            if (selectedInsight == null || selectedInsight.getMonth() == null) {
                pieChart.setContentDescription(new StringBuilder()
                        .append(StringDecryptor.decrypt(561, ""))
                        .append(graphSubLabel.getText())
                        .append(StringDecryptor.decrypt(50 + 50, ""))
                        .toString());

                return;
            }


            String month = new StringBuilder()
                    .append(StringDecryptor.decrypt(20, ""))
                    .append(getString(R.string.selected_date, selectedInsight.getMonth(), selectedInsight.getYear()))
                    .append(StringDecryptor.decrypt(43 + 42, ""))
                    .toString();
            pieChart.setContentDescription(month);
        }
    }

    /**
     * Updates the centre total and sub label for a chart selection and keeps the list in step. An
     * insight flagged as empty shows month or first-merchant figures when a cached merchant list
     * exists, or else a total of 0 or the month's total; a real merchant is remembered in
     * selectedMerchantInsight for collapseGroups. Card mode always shows the month total with its
     * date, the full screen shows the merchant's own total and name.
     */
    @Override
    public void onMerchantInsight(MerchantTypeInsight typeInsights) {
         if (typeInsights == null || typeInsights.getInsights() == null) return;

        if (typeInsights.getInsights().isEmptyValue()) {
            if (getSelectedInsight() != null && merchantInsightsByMonth != null && merchantInsightsByMonth.get(getSelectedInsight().getMonthNumber()+""+cardId) != null) {
                if (!merchantInsightsByMonth.get(getSelectedInsight().getMonthNumber()+""+cardId).isEmpty()) {
                        List<MerchantTypeInsight> typeInsightList = merchantInsightsByMonth.get(getSelectedInsight().getMonthNumber()+""+cardId);
                        if (isCardMode) {
                            if (getSelectedInsight().getInsights() != null) {
                                totalSpendLabel.setText(SpendInsightUtils.toSpannable(OnDotAppUtils.formatAmount(requireActivity(), (double) getSelectedInsight().getInsights().getTotalSpend(), currencySymbolLabel.getText().toString())));
                                SpendInsightUtils.applyAmountColor(totalSpendLabel, getSelectedInsight().getInsights().getTotalSpend(), R.color.spend_insight_common_label_color);
                                setMonthLabel(false, getString(R.string.selected_date, getSelectedInsight().getMonth(), getSelectedInsight().getYear()), true);
                            } else {
                                setMonthLabel(true, null, true);
                            }
                        } else {
                            setMonthLabel(false, typeInsightList.get(0).getMerchantName(), false);
                        }
                        updateAccessibilityText(new StringBuilder().append(totalSpendLabel.getText()).append(" ").toString());
                        // The text is sized to the first cached merchant's total, while the label
                        // itself keeps the month total set above.
                        autoSizeTotalText(18, SpendInsightUtils.toSpannable(OnDotAppUtils.formatAmount(requireActivity(), (double) typeInsightList.get(0).getInsights().getTotalSpend(), currencySymbolLabel.getText().toString())));

                        return;
                }
            }
            if (isCardMode) {
                if (getSelectedInsight() != null && getSelectedInsight().getInsights() != null) {
                    totalSpendLabel.setText(SpendInsightUtils.toSpannable(OnDotAppUtils.formatAmount(requireActivity(), (double) getSelectedInsight().getInsights().getTotalSpend(), currencySymbolLabel.getText().toString())));
                    SpendInsightUtils.applyAmountColor(totalSpendLabel, getSelectedInsight().getInsights().getTotalSpend(), R.color.spend_insight_common_label_color);

                } else {
                    totalSpendLabel.setText(SpendInsightUtils.toSpannable(OnDotAppUtils.formatAmount(requireActivity(), 0.0, currencySymbolLabel.getText().toString())));
                    SpendInsightUtils.applyAmountColor(totalSpendLabel, 0.0, R.color.spend_insight_common_label_color);
                }
                setMonthLabel(true, null, true);
            } else {
                totalSpendLabel.setText(SpendInsightUtils.toSpannable(OnDotAppUtils.formatAmount(requireActivity(), 0.0, currencySymbolLabel.getText().toString())));
                SpendInsightUtils.applyAmountColor(totalSpendLabel, 0.0, R.color.spend_insight_common_label_color);
                setMonthLabel(false, getString(R.string.no_spend), false);
            }
            updateAccessibilityText(new StringBuilder().append(totalSpendLabel.getText()).append(" ").toString());
            return;
        }
        selectedMerchantInsight = typeInsights;
        if (isCardMode) {
            if (getSelectedInsight() != null && getSelectedInsight().getInsights() != null) {
                totalSpendLabel.setText(SpendInsightUtils.toSpannable(OnDotAppUtils.formatAmount(requireActivity(), (double) getSelectedInsight().getInsights().getTotalSpend(), currencySymbolLabel.getText().toString())));
                SpendInsightUtils.applyAmountColor(totalSpendLabel, getSelectedInsight().getInsights().getTotalSpend(), R.color.spend_insight_common_label_color);
                setMonthLabel(false, getString(R.string.selected_date, getSelectedInsight().getMonth(), getSelectedInsight().getYear()), true);

            } else {
                setMonthLabel(true, null, true);
            }
        } else {
            totalSpendLabel.setText(SpendInsightUtils.toSpannable(OnDotAppUtils.formatAmount(requireActivity(), (double) typeInsights.getInsights().getTotalSpend(), currencySymbolLabel.getText().toString())));

            SpendInsightUtils.applyAmountColor(totalSpendLabel, typeInsights.getInsights().getTotalSpend(), R.color.spend_insight_common_label_color);

            setMonthLabel(false, typeInsights.getMerchantName(), false);
        }

        updateAccessibilityText(new StringBuilder().append(totalSpendLabel.getText()).append("").toString());
        autoSizeTotalText(18, SpendInsightUtils.toSpannable(OnDotAppUtils.formatAmount(requireActivity(), (double) typeInsights.getInsights().getTotalSpend(), currencySymbolLabel.getText().toString())));
        // Landing and card mode only remember the code for onSliceClick; the full screen
        // highlights a pending slice once and expands the merchant's group unless the tap came
        // from that group.
        if (isLandingScreen() || isCardMode) {
            selectedSliceCode = typeInsights.getTypeCode();
        } else {
            // Highlight the pending slice once, after a short delay
            if (selectedSliceCode != null) {
                // The 100 ms delay lets the chart finish its refresh before the highlight; the
                // code is cleared so later selections are not pulled back to it.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    pieChartController.highlightByLabel(selectedSliceCode);
                    selectedSliceCode = null;
                }, 100);
            }
            if( ! groupClicked) {
                expandMerchantGroup(typeInsights);
            }
            // Cleared after each selection so only the selection caused directly by a group tap
            // skips expansion.
            groupClicked =false;
        }
    }

    /**
     * Replaces transactionIds with the merchant's ids as strings, then expands the first group
     * whose merchant code equals the type code, ignoring case. The position is counted in
     * groupedTransactions' iteration order, so it relies on the adapter listing groups in that
     * same order; with no match nothing expands.
     */
    private void expandMerchantGroup(MerchantTypeInsight targetInsight) {
        if (targetInsight == null || groupedTransactions == null) return;
        transactionIds= new ArrayList<>();
        for(Long id: targetInsight.getInsights().getTransactionIds()){
            transactionIds.add(String.valueOf(id));
        }

        int index = 0;
        for (Map.Entry<MySpendTransactionHeader, List<OndotTransaction>> entry : groupedTransactions.entrySet()) {
            if (targetInsight.getTypeCode() != null &&
                    targetInsight.getTypeCode().equalsIgnoreCase(entry.getKey().getMerchantCode())) {
                listView.expandGroup(index);
                break;
            }
            index++;
        }
    }
    /**
     * A null merchant name falls back to the current month and year, as does needsCurrentMonth;
     * for example Calendar index 4 becomes month 5 for getMonthName.
     */
    private void setMonthLabel(boolean needsCurrentMonth, String merchantName, boolean useUpperCase) {
        try{
            if (needsCurrentMonth || merchantName == null) {
                Calendar calendar = Calendar.getInstance();
                int currentMonth = calendar.get(Calendar.MONTH) + 1;
                String monthText = SpendInsightUtils.getMonthName(currentMonth);
                graphSubLabel.setText(getString(R.string.selected_date, monthText, Calendar.getInstance().get(Calendar.YEAR)));
            } else {
                graphSubLabel.setText(merchantName);
            }

            graphSubLabel.setAllCaps(useUpperCase);

        }catch (MySpendCategoryFragment$IOException e){}
    }

    /**
     * Converts the screen width from pixels to dp, subtracts 42 dp for spacing and shares the rest
     * among the buttons. A 1080 px screen at density 3 gives 360 − 42 = 318 dp, which is 53 dp for
     * six buttons or about 51.7 dp otherwise. The value is also stored in buttonWidth; if anything
     * throws, the previous stored width is divided by 7 instead.
     */
    private float computeButtonWidth(boolean equalSpacing) {
        try {
            float density = getResources().getDisplayMetrics().density;
            buttonWidth = SpendInsightUtils.getScreenWidth(requireActivity()) / density;
            buttonWidth -= 42;
            if (equalSpacing) {
                buttonWidth = buttonWidth / 6;
            } else {
                buttonWidth = (float) (buttonWidth / 6.15);
            }
            return buttonWidth;
        } catch (Exception e) {
            return buttonWidth = buttonWidth / 7f;
        }
    }

    /**
     * Shrinks the total label one sp at a time while its text is wider than 65% of the chart's
     * measured width. Each step sets the current size and then measures again at the next smaller
     * one; the currency symbol follows at 65% (18 sp gives 11.7 sp). Sizes stop above 14, so 15 sp
     * is the smallest applied; an unmeasured chart of width 0 makes any non-empty text shrink to
     * 15 sp.
     */
    private void autoSizeTotalText(float sp, SpannableString text) {
        double chartWidth = (double) pieChart.getMeasuredWidth();
        double maxTextWidth = chartWidth * 0.65;

        float currentSize = sp;
        float textWidth = totalSpendLabel.getPaint().measureText(text.toString());

        if (textWidth > maxTextWidth && currentSize > 14) {
            totalSpendLabel.setTextSize(currentSize);
            currencySymbolLabel.setTextSize(currentSize * 0.65f);
            autoSizeTotalText(currentSize - 1, text);
        }
    }

    /**
     * Called by the landing screen to allow or block chart animation for the next refresh.
     */
    @Override
    public void onResult(boolean permit) {
        try{
            animateChart = permit;
        }catch (MySpendCategoryFragment$IOException e){}

    }

}
