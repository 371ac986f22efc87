package com.beltera.mcs.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.ActionHandler;
import com.beltera.mcs.ApplicationCallbacks;
import com.beltera.mcs.CardControlsUiHelper;
import com.beltera.mcs.CardPagerAdapter;
import com.beltera.mcs.CardQueries;
import com.beltera.mcs.DynamicLinkCallback;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.R;
import com.beltera.mcs.ScopedViewModel;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.controlsalerts.ControlsAlertsActivity;
import com.beltera.mcs.views.primespot.PrimeSpotInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The card detail page: the subscriber's stored cards in a pager of card fronts, the selected card's on/off
 * toggle and its controls row (CardControlsUiHelper), which opens the controls hub. Turning a card on or off is confirmed in a dialog (CardToggleTask, CardUntilOffToggleTask) and then sent
 * to the card server.
 */
public class CardDetailFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, GooglePayFragment,
        com.beltera.mcs.ActivityLauncher.NavigationListener {
    private com.beltera.mcs.ActivityLauncher launcher;

    /** Hands the cards that the user looks at to the card data collection. */
    public interface CardDataCollector {
        void collect(Context context, List<OndotCard> cards);
    }

    final List<Integer> scrollStates = new ArrayList<>();
    boolean cardSwiped;
    List<OndotCard> cards = new ArrayList<>();
    CardDataCollector cardDataCollector;
    int selectedCardPosition;
    View cardToggleView;
    public DynamicLinkCallback dynamicLinkListener;
    /** The prime spot this page shows, or null (CardPrimeSpotCallback opens or closes it). */
    PrimeSpotInfo primeSpotInfo;

    private ViewPager viewPager;
    private CardPagerAdapter pagerAdapter;
    private CompoundButton cardToggle;
    private TextView statusView;
    private LinearLayout controlsRow;
    private LinearLayout controlsFeatureRow;
    private boolean ignoreToggleChange;

    static void trackPageSelected(int position) {
        Log.d("CardDetailFragment", "card page selected: " + position);
    }

    static void access$8400(CardDetailFragment fragment, OndotCard card) {
        fragment.displayCard(card);
    }

    static void access$8500(CardDetailFragment fragment, OndotCard card) {
        fragment.showCardStatus(card);
    }

    static void access$8600(CardDetailFragment fragment, boolean ignore) {
        fragment.ignoreToggleChange = ignore;
    }

    static void access$8700(CardDetailFragment fragment, boolean enabled) {
        fragment.cardToggle.setEnabled(enabled);
    }

    static void access$8800(CardDetailFragment fragment, int position) {
        fragment.selectedCardPosition = position;
    }

    static void access$8900(CardDetailFragment fragment, boolean visible, boolean cardChanged) {
        fragment.showToggle(visible, cardChanged);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_detail, container, false);
        viewPager = view.findViewById(R.id.card_detail_pager);
        cardToggleView = view.findViewById(R.id.card_toggle_view);
        cardToggle = view.findViewById(R.id.card_toggle);
        statusView = view.findViewById(R.id.card_detail_toggle_status);
        controlsRow = view.findViewById(R.id.card_controls_row);
        controlsFeatureRow = view.findViewById(R.id.card_controls_feature_row);
        controlsFeatureRow.setOnClickListener(v -> startActivity(new Intent(getActivity(), ControlsAlertsActivity.class)));
        CardControlsUiHelper.getInstance().bind(getActivity(), view);
        cardToggle.setOnCheckedChangeListener(this);
        viewPager.addOnPageChangeListener(new CardPageChangeListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScopedViewModel viewModel = new ViewModelProvider(this).get(ScopedViewModel.class);
        viewModel.getRepository().setCallback(this::refreshView);
        viewModel.setLoading(true);
        refreshView();
        viewModel.setLoading(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CardControlsUiHelper.getInstance().clear();
    }

    /** Reads the stored cards again and shows them from the selected one. */
    public void refreshView() {
        try (Cursor cursor = requireContext().getContentResolver().query(CardsProvider.CONTENT_URI, null, null, null, null)) {
            cards = cursor == null ? new ArrayList<>() : CardQueries.readCards(cursor, getActivity(), Locale.getDefault().getLanguage());
        }
        pagerAdapter = new CardPagerAdapter(getActivity(), cards);
        viewPager.setAdapter(pagerAdapter);
        if (cards.isEmpty()) {
            showToggle(false, false);
            return;
        }
        selectedCardPosition = Math.min(selectedCardPosition, cards.size() - 1);
        viewPager.setCurrentItem(selectedCardPosition);
        displayCard(cards.get(selectedCardPosition));
        showToggle(true, false);
    }

    /** The wallet's tokens changed: the cards' pages show them again. */
    @Override
    public void onGooglePayDataChanged() {
        refreshView();
    }

    @Override
    public com.beltera.mcs.ActivityLauncher getStartActivityForResultWrapper() {
        if (launcher == null) {
            launcher = new com.beltera.mcs.ActivityLauncher(requireActivity());
        }
        return launcher;
    }

    /** A card added from the add-card page: the list is read again. */
    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        refreshView();
    }

    public Context getApplicationContext() {
        return requireContext().getApplicationContext();
    }

    void selectCard(int position) {
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    boolean isCardDataCollectionEnabled() {
        return cardDataCollector != null;
    }

    void refreshCardDetails() {
        cardToggle.setEnabled(true);
        if (selectedCardPosition < cards.size()) {
            displayCard(cards.get(selectedCardPosition));
        }
    }

    /** @return whether the card is administratively active */
    public boolean isActiveCard(OndotCard card) {
        return card.getAdministrativeState();
    }

    /** @return whether the card is turned off, so that its transactions are declined */
    public boolean isBlockedCard(OndotCard card) {
        return !"1".equals(card.getisCardOn());
    }

    /** Shows the given card's page. */
    public void openCardDetail(OndotCard card) {
        int position = cards.indexOf(card);
        if (position >= 0) {
            viewPager.setCurrentItem(position);
        }
    }

    void onListEmpty(String text) {
        OnDotDialogUtils.showDialog(getActivity(), getString(R.string.app_appName_value), text);
    }

    /** Asks to confirm the change of the selected card's state; the dialog's tasks send it or undo the toggle. */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (ignoreToggleChange) {
            ignoreToggleChange = false;
            return;
        }
        OndotCard card = cards.get(selectedCardPosition);
        if (isChecked) {
            OnDotDialogUtils.showDialog(getActivity(), new CardToggleTask(this, button, true, card),
                    getString(R.string.app_appName_value), getString(R.string.toggle_button_checked),
                    getString(R.string.app_global_ok_text), getString(R.string.app_global_cancel_text), null);
        } else {
            OnDotDialogUtils.showDialog(getActivity(), new CardUntilOffToggleTask(this, button, false, card),
                    getString(R.string.app_appName_value), getString(R.string.app_cards_optionUntilITurnOff_text),
                    getString(R.string.app_global_ok_text), getString(R.string.app_global_cancel_text), null);
        }
    }

    /** Sends the card's new state, with the reason the user chose, to the card server. */
    void updateCardStatus(OndotCard card, boolean isOn, String reason) {
        Map<String, Object> request = new HashMap<>();
        request.put("cardId", card.getcardId());
        request.put("isCardOn", isOn ? "1" : "0");
        request.put("reason", reason);
        sendRequest("cardStatus", request);
    }

    /** Asks the card server for the subscriber's fraud alerts. */
    void requestFraudAlert() {
        sendRequest("fraudAlerts", null);
    }

    /** The secondary prime spot was picked: its page's address goes to the card server as the spot's action. */
    void handlePrimeSpotAction() {
        Map<String, Object> request = new HashMap<>();
        request.put("spotDetails", primeSpotInfo.getSpotDetails());
        sendRequest("primeSpotAction", request);
    }

    /** The prime spot was closed: this page shows it no longer. */
    void closePrimeSpot() {
        primeSpotInfo = null;
    }

    private void sendRequest(String action, Map<String, Object> request) {
        ApplicationCallbacks callbacks = getActivity() instanceof ApplicationCallbacks ? (ApplicationCallbacks) getActivity() : null;
        new ActionHandler(getActivity(), callbacks).handleRequest(action, request);
    }

    private void displayCard(OndotCard card) {
        boolean on = !isBlockedCard(card);
        if (cardToggle.isChecked() != on) {
            ignoreToggleChange = true;
            cardToggle.setChecked(on);
        }
        showCardStatus(card);
        // the capabilities as the controls hub reads them from the catalog
        CardControlsUiHelper.getInstance().updateControlPreference(card, controlsRow, controlsFeatureRow, MessageCatalog.getInstance()
                .getEntryList(requireContext(), XorStringDecoder.decode("", 3), XorStringDecoder.decode("", 53), card.getCardGroupId()));
    }

    private void showCardStatus(OndotCard card) {
        int status = isBlockedCard(card) ? R.string.toggle_button_unchecked : R.string.toggle_button_checked;
        statusView.setText(status);
        cardToggleView.setContentDescription(getString(status));
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private void showToggle(boolean visible, boolean cardChanged) {
        boolean shown = visible && !cards.isEmpty() && isActiveCard(cards.get(selectedCardPosition));
        cardToggleView.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown && cardChanged) {
            cardToggleView.announceForAccessibility(statusView.getText());
        }
    }
}
