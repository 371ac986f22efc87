/*
 * Builds the add-card item view from a layout and tags it with its card. Its add area opens the
 * registration screen through whichever launcher the context offers. The constructor does all the
 * work and getItemView returns the result. The cards list decides the image padding and whether
 * the details block shows.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.UserRegistrationActivity;
import com.beltera.mcs.views.fragment.GooglePayFragment;

import java.util.List;

public final class AddCardView {
    View itemView;
    private View rootView;
    private List<OndotCard> cards;

    public AddCardView(final Context context, final OndotCard card, List<OndotCard> cards) {
        LayoutInflater inflater;

        // The service name is decoded at runtime and the result is cast to LayoutInflater, so it
        // must resolve to the inflater service or the cast throws.
        inflater = (LayoutInflater) context.getSystemService(XorStringDecoder.decodeString("", 138));
        itemView = inflater.inflate(R.layout.item_empty_add_card, null);
        itemView.setTag(card);
        // rootView must be set before updateDetailsLayout, which finds the details block through
        // it and does nothing while it is null.
        rootView = itemView;
        this.cards = cards;
        updateDetailsLayout();

        final RelativeLayout layoutAddCard = itemView.findViewById(R.id.add_card_layout);
        final ImageView imageCardFront = itemView.findViewById(R.id.img_card_front);
        final RelativeLayout layoutDetails = itemView.findViewById(R.id.details_items);
        final TextView textAddCard = itemView.findViewById(R.id.textAddCard);
        ResourcesCompat.getFont(context, R.font.roboto);
        ImageView mIssuerLogo = itemView.findViewById(R.id.issuer_logo);
        mIssuerLogo.setVisibility(View.GONE);

        // Launch order: a context that is not a BaseActivity2 uses the GooglePayFragment wrapper
        // when the app instance is one, and plain startActivity otherwise. A
        // CardDetailFragmentActivity with a host uses the host's wrapper. Any other BaseActivity2
        // uses its menu helper. Every wrapped launch uses request code 0.
        InstrumentationCallbacks.setOnClickListenerCalled(layoutAddCard, (View v) -> {//click event of the add the button
                if (v.getId() == R.id.add_card_layout) {
                    Intent intent = new Intent(context, UserRegistrationActivity.class);
                    intent.putExtra(XorStringDecoder.decodeString("", 3), XorStringDecoder.decodeString("", 2457));

                    if (!(context instanceof BaseActivity2)) {
                        if (MCSApplicationInstance.getInstance() instanceof GooglePayFragment) {
                            ((GooglePayFragment) MCSApplicationInstance.getInstance()).getStartActivityForResultWrapper().start(intent, 0, (ActivityLauncher.NavigationListener) MCSApplicationInstance.getInstance());
                            return;
                        }
                        context.startActivity(intent);
                        return;
                    }
                    if (context instanceof CardDetailFragmentActivity) {
                        CardDetailFragmentActivity fragmentActivity = (CardDetailFragmentActivity) context;
                        if (fragmentActivity.getHost() != null) {
                            fragmentActivity.getHost().getStartActivityForResultWrapper().start(intent, 0, fragmentActivity.getHost());
                            return;
                        }
                    }
                    ((BaseActivity2) context).getMenuHelper().start(intent, 0, (ActivityLauncher.NavigationListener) context);
                }
        });
        // Padding is cleared only for the last card, e.g. with three cards only index 2 matches.
        // On an empty list indexOf gives -1 and size minus one is also -1, so it matches too.
        if (imageCardFront != null && this.cards.indexOf(card) == this.cards.size() - 1) {
            imageCardFront.setPadding(0, 0, 0, 0);
        }
        // Zero or one card hides the details block and two or more show it. This overrides the
        // hide done earlier in updateDetailsLayout.
        if (this.cards.size() <= 1) {
            layoutDetails.setVisibility(View.GONE);
        } else {
            layoutDetails.setVisibility(View.VISIBLE);
        }
    }//end of AddCardViiew constructor

    public View getItemView() {
        return this.itemView;
    }

    /**
     * Hides the details block when both the root view and the block exist. The constructor sets
     * the final visibility afterwards.
     */
    private void updateDetailsLayout() {
        RelativeLayout layoutDetails;

        View view = this.rootView;
        if (view != null && (layoutDetails = (RelativeLayout) view.findViewById(R.id.details_items)) != null) {
            OnDotAppUtils.setViewVisible(false, layoutDetails);
        }
    }
}
