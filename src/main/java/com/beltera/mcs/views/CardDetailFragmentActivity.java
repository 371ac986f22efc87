package com.beltera.mcs.views;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.CardQueries;
import com.beltera.mcs.DynamicLinkCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.views.fragment.CardDetailFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The card detail screen: the subscriber's stored cards, one shown at a time, with its state. Workflows that end on
 * a card's page (StateMachineClient) and the card links open it; the card fronts ask it whether a card is active or
 * blocked and open a card's detail through it.
 */
public class CardDetailFragmentActivity extends AppCompatActivity {

    /** What the card fronts on this screen share: the listener of their dynamic links. */
    public static class DetailState {
        public DynamicLinkCallback dynamicLinkListener;
    }

    private final DetailState detailState = new DetailState();
    private List<OndotCard> cards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        try (Cursor cursor = getContentResolver().query(CardsProvider.CONTENT_URI, null, null, null, null)) {
            if (cursor != null) {
                cards = CardQueries.readCards(cursor, this, Locale.getDefault().getLanguage());
            }
        }
        if (!cards.isEmpty()) {
            openCardDetail(cards.get(0));
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.card_detail_container, new CardDetailFragment()).commitNow();
        }
    }

    /** The card page this screen hosts, which starts the add-card page for a result. */
    public CardDetailFragment getHost() {
        return (CardDetailFragment) getSupportFragmentManager().findFragmentById(R.id.card_detail_container);
    }

    public DetailState getDetailState() {
        return detailState;
    }

    /** @return whether the card is administratively active */
    public boolean isActiveCard(OndotCard card) {
        return card.getAdministrativeState();
    }

    /** @return whether the card is turned off, so that its transactions are declined */
    public boolean isBlockedCard(OndotCard card) {
        return !"1".equals(card.getisCardOn());
    }

    /** Shows the card's detail: its holder, its state and whether it is on. */
    public void openCardDetail(OndotCard card) {
        ((TextView) findViewById(R.id.card_detail_name)).setText(card.getcardUserName());
        ((TextView) findViewById(R.id.card_detail_state)).setText(card.getcardState());
        ((TextView) findViewById(R.id.card_detail_status)).setText(isBlockedCard(card)
                ? R.string.toggle_button_unchecked : R.string.toggle_button_checked);
    }
}
