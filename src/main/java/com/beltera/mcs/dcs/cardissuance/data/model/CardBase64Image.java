package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of the product list whose fronts are shown (CardFrontFragment), each with its image in Base64.
 */
public class CardBase64Image {

    private static CardBase64Image instance;

    private final List<ProductListResponse.Card> card = new ArrayList<>();

    public static synchronized CardBase64Image getInstance() {
        if (instance == null) {
            instance = new CardBase64Image();
        }
        return instance;
    }

    public List<ProductListResponse.Card> getCard() {
        return card;
    }
}
