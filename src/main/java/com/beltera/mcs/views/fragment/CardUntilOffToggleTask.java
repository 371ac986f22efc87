package com.beltera.mcs.views.fragment;

import android.widget.CompoundButton;

import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.R;
import com.beltera.mcs.model.OndotCard;

class CardUntilOffToggleTask extends NoOpListener {
    final CardDetailFragment outer;
    final CompoundButton button;
    final boolean isChecked;
    final OndotCard card;

    CardUntilOffToggleTask(CardDetailFragment fragment, CompoundButton button, boolean isChecked, OndotCard card) {
        super();
        this.outer = fragment;
        this.button = button;
        this.isChecked = isChecked;
        this.card = card;
    }

    @Override
    public void onStart() {
        this.card.setIsCardOn(this.isChecked ? "1" : "0");
        CardDetailFragment.access$8500(this.outer, this.card);
        this.outer.updateCardStatus(this.card, this.isChecked, this.outer.getString(R.string.app_cards_optionUntilITurnOff_text));
    }

    @Override
    public void onStop() {
        // A CardDetailFragment$Exception from the revert is caught so the button state change is
        // skipped quietly.
        try {
            CardDetailFragment.access$8600(this.outer, true);
            this.button.setChecked(!this.isChecked);
        } catch (CardDetailFragment$Exception e) {
            ;
        }

    }
}
