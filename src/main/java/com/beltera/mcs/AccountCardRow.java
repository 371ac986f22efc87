/*
 * Wraps one card or one account for a list adapter and builds its row from the spend-card row
 * layout on demand. The row shows a card's number or an account's type and number. The card flag
 * is fixed at construction and decides only hasDetail, and the card or account must be set before
 * its view is asked for.
 */
package com.beltera.mcs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;

import java.util.List;

/** A row of the home screen's card list (a card) or account list (an account). */
public class AccountCardRow implements ItemListAdapter.ListItem {

    private final Context context;
    private final boolean isCard;
    private OndotCard card;
    private OndotAccount account;

    public AccountCardRow(Context context, boolean isCard, List<ClickToCallModel> clickToCallModels,
                          ClickToCallManager.ClickToCallListener listener) {
        this.context = context;
        this.isCard = isCard;
    }

    public void setCard(OndotCard card) { this.card = card; }

    public OndotCard getCard() { return card; }

    public void setAccount(OndotAccount account) { this.account = account; }

    public OndotAccount getAccount() { return account; }

    public View getCardView() { return row(card.getCrdNo()); }

    /**
     * With type "SAV" and number "0042" the row text is "SAV 0042"; calling this before setAccount
     * throws a NullPointerException.
     */
    public View getAccountView() { return row(account.getactType() + " " + account.getactNumber()); }

    private View row(String text) {
        // Each call inflates a fresh view, and with no parent given, the root's XML layout
        // parameters are not applied.
        View v = LayoutInflater.from(context).inflate(R.layout.row_spend_card, null);
        ((TextView) v.findViewById(R.id.txt_spend_card_number)).setText(text);
        return v;
    }

    @Override
    public boolean isInteractive() { return false; }

    @Override
    public boolean isPlain() { return false; }

    @Override
    public boolean hasDetail() { return isCard; }
}
