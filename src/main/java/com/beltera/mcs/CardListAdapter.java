/*
 * Binds a list of cards to rows of the spend-card layout. updateCards swaps the list and redraws
 * every row, and each bind wires the row's tap to the listener with that row's card. Before any
 * update the list is empty, so no rows are shown.
 */
package com.beltera.mcs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.model.OndotCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The card picker of My Spend: one row per card (the first may stand for all cards), showing the
 * card's number; a tapped row is handed to the listener.
 */
public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardHolder> {

    public interface CardSelectionListener {
        void selectCard(OndotCard card);
    }

    private final Context context;
    private final CardSelectionListener listener;
    private List<OndotCard> cards = new ArrayList<>();

    public CardListAdapter(Context context, CardSelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void updateCards(List<OndotCard> cards) {
        // The given list is kept as it is, not copied, so a null list makes getItemCount throw.
        this.cards = cards;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies the layout parameters.
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.row_spend_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        OndotCard card = cards.get(position);
        holder.cardNumber.setText(card.getCrdNo());
        // The tap handler is set anew on each bind, so a recycled row reports the card it now
        // shows, not the one it showed before.
        InstrumentationCallbacks.setOnClickListenerCalled(holder.itemView, v -> listener.selectCard(card));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView cardNumber;

        CardHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder, so binds don't search the view tree.
            cardNumber = itemView.findViewById(R.id.txt_spend_card_number);
        }
    }
}
