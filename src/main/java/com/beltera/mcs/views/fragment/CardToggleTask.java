/*
 * Callback for a card on/off toggle. onStart writes the requested state into the card as "1" or
 * "0" and pushes it to the fragment and to updateCardStatus. onStop flips the button back to the
 * state it had before the toggle. It also resets the accessibility descriptions of the button and
 * the fragment's cardToggleView to match.
 */
package com.beltera.mcs.views.fragment;

import android.widget.CompoundButton;

import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.OndotCard;

class CardToggleTask extends NoOpListener {
    final CardDetailFragment outer;
    final CompoundButton button;
    final boolean isChecked;
    final OndotCard card;

    CardToggleTask(CardDetailFragment fragment, CompoundButton button, boolean isChecked, OndotCard card) {
        super();
        this.outer = fragment;
        this.button = button;
        this.isChecked = isChecked;
        this.card = card;
    }

    @Override
    public void onStart() {
        // The card model stores its on/off flag as the string "1" or "0", not a boolean.
        this.card.setIsCardOn(this.isChecked ? "1" : "0");
        CardDetailFragment.access$8500(this.outer, this.card);
        this.outer.updateCardStatus(this.card, this.isChecked, XorStringDecoder.decodeString("", -81));
    }

    @Override
    public void onStop() {
        CardDetailFragment.access$8600(this.outer, true);
        // Reverts the switch to the opposite of the requested state, i.e. what it showed before
        // the user tapped.
        this.button.setChecked(!this.isChecked);
        // isChecked true means the button is now unchecked, so both views get the unchecked
        // description.
        if(this.isChecked) {
            this.button.setContentDescription(this.outer.getString(R.string.toggle_button_unchecked));
            this.outer.cardToggleView.setContentDescription(this.outer.getString(R.string.toggle_button_unchecked));
        } else {
            this.button.setContentDescription(this.outer.getString(R.string.toggle_button_checked));
            this.outer.cardToggleView.setContentDescription(this.outer.getString(R.string.toggle_button_checked));
        }

    }
}
