package com.beltera.mcs.dcs.cardissuance.data.model;

public class ProductListResponse extends BaseDcsResponse {

    /** A card product offered: its name and the image of its front, in Base64. */
    public static class Card {
        private String name;
        private String encodedImage;

        public String getName() {
            return name;
        }

        public String getEncodedImage() {
            return encodedImage;
        }
    }
}
