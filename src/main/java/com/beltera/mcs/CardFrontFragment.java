/*
 * Shows the front of one card from the shared card list held by CardBase64Image, chosen by the
 * index given to newInstance. newInstance puts the index into the fragment arguments. onCreate
 * reads it, records the list size and decodes that card's Base64 image into imageData.
 * onCreateView then draws the image at card size, fills fixed placeholder details, and builds an
 * accessibility description from the card name, its 1-based position and the count. Each lifecycle
 * override reports to InstrumentationCallbacks before the framework handling runs.
 */
package com.beltera.mcs;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.dcs.cardissuance.data.model.CardBase64Image;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductListResponse;

import java.util.List;

public class CardFrontFragment extends Fragment {

    /**
     * cardIndex is the zero-based position in the shared card list. cardCount is that list's size,
     * and it stays 0 when onCreate finds no list or no card at the index.
     */
    private int cardIndex, cardCount;
    /**
     * Raw image bytes decoded from the card's Base64 text. It stays null when the card or its
     * encoded image is missing or empty, and onCreateView then skips both the card image and the
     * issuer logo.
     */
    private byte[] imageData;

    public static CardFrontFragment newInstance(int cardIndex) {
        CardFrontFragment fragment = new CardFrontFragment();
        Bundle args = null;
        if (Integer.parseInt("0") != 0) {
            args = null;
        } else {
            // Integer.parseInt("0") is 0, so this branch runs and args is always a new Bundle.
            args = new Bundle();
        }
        // The key here comes from StringLookup.decodeString, while onCreate reads with a key from
        // StringDecoder.decrypt. Both must yield the same key; if they don't, getInt falls back to
        // 0, the first card.
        args.putInt(
                StringLookup.decodeString("<!3&\u0013+6/3!&$", 95),
                cardIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The arguments bundle is read without a null check, so the fragment must be created
        // through newInstance.
        cardIndex = args.getInt(StringDecoder.decrypt(106, ")*>)\u001e #8&:;;"));
        // The list and its entry at cardIndex must both be present before the count and the image
        // are read.
        if (CardBase64Image.getInstance().getCard() != null && CardBase64Image.getInstance().getCard().get(cardIndex) != null) {
            cardCount = CardBase64Image.getInstance().getCard().size();
            List<ProductListResponse.Card> cards = CardBase64Image.getInstance().getCard();
            String encodedImage = cards.get(cardIndex).getEncodedImage();
            if (!TextUtils.isEmpty(encodedImage)) {
                // Flag 0 is Base64.DEFAULT. Malformed Base64 text makes decode throw
                // IllegalArgumentException.
                imageData = Base64.decode(encodedImage, 0);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.item_dcs_card_front_layout, container, false);
        RelativeLayout cardLayout = (RelativeLayout) inflate.findViewById(R.id.card_layout);
        ImageView cardImage = (ImageView) inflate.findViewById(R.id.card_image);
        ImageView issuerLogo = (ImageView) inflate.findViewById(R.id.card_issuer_logo);
        TextView cardHolder = (TextView) inflate.findViewById(R.id.card_holder_name);
        TextView expiryLabel = (TextView) inflate.findViewById(R.id.expiry_view);
        TextView expiryValue = (TextView) inflate.findViewById(R.id.expiry_value);
        TextView cvvLabel = (TextView) inflate.findViewById(R.id.cvv_view);
        TextView cvvValue = (TextView) inflate.findViewById(R.id.cvv_value);
        TextView cardNumberView = (TextView) inflate.findViewById(R.id.card_number_view);
        // The decoded bytes are scaled to the card_width and card_height dimension resources,
        // which getDimension returns in pixels. The issuer logo is loaded only when there is a
        // card image.
        if (imageData != null) {
            cardImage.setImageBitmap(BitmapScaler.scale(
                    imageData,
                    getResources().getDimension(R.dimen.card_width),
                    getResources().getDimension(R.dimen.card_height)
            ));
            CardLogoLoader.loadCardLogo(getActivity(), issuerLogo);
        }
        // Placeholder card details shown on the card front
        cardNumberView.setText(getString(R.string.dcs_dummy_card_number_text));
        expiryLabel.setText(getString(R.string.dcs_exp_date_text));
        expiryValue.setText(getString(R.string.dcs_dummy_exp_date));
        cvvLabel.setText(getString(R.string.dcs_cvv_text));
        cvvValue.setText(getString(R.string.dcs_dummy_cvv));
        cardHolder.setText(getString(R.string.dcs_dummy_card_holder_name));
        // As in onCreate, the description is set only while the shared list and its card are there.
        List<ProductListResponse.Card> cards = CardBase64Image.getInstance().getCard();
        if (cards != null && cards.get(cardIndex) != null) {
            // Example: cardIndex 1 in a list of 3 cards yields the card name, the first decoded
            // separator, 2, the second separator, then 3.
            cardLayout.setContentDescription(cards.get(cardIndex).getName()
                    + StringDecoder.decrypt(123, "{\u001f<,; ") + (cardIndex + 1)
                    + StringDecoder.decrypt(27, ";s{>") + cardCount);
        }
        // The same shadow font is applied to all six text views after their text is set.
        TextStyles.applyShadowFont(getActivity(), cardHolder);
        TextStyles.applyShadowFont(getActivity(), expiryLabel);
        TextStyles.applyShadowFont(getActivity(), expiryValue);
        TextStyles.applyShadowFont(getActivity(), cvvLabel);
        TextStyles.applyShadowFont(getActivity(), cvvValue);
        TextStyles.applyShadowFont(getActivity(), cardNumberView);
        return inflate;
    }

    @Override
    public void onPause() {
        // In this method and in onResume, onStart and onStop, the instrumentation call comes
        // before the superclass method.
        InstrumentationCallbacks.onPauseCalled(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        InstrumentationCallbacks.onResumeCalled(this);
        super.onResume();
    }

    @Override
    public void onStart() {
        InstrumentationCallbacks.onStartCalled(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        InstrumentationCallbacks.onStopCalled(this);
        super.onStop();
    }
}
