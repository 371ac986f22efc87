package com.beltera.mcs.location;

import org.json.JSONObject;

/**
 * The places service's details of one place (its "result"): the name, the address (shown as the place's
 * description) and the phone number, when the answer has them.
 */
public class PlaceDetailResult {

    private final Detail detail;

    public PlaceDetailResult(JSONObject json) {
        JSONObject result = json.optJSONObject("result");
        detail = result == null ? null : new Detail(result);
    }

    public Detail getDetail() {
        return detail;
    }

    public static class Detail {

        public String formattedAddress;
        private final String name;
        private final String phone;

        Detail(JSONObject result) {
            name = result.optString("name", null);
            formattedAddress = result.optString("formatted_address", null);
            phone = result.optString("formatted_phone_number", null);
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return formattedAddress;
        }

        public String getPhone() {
            return phone;
        }
    }
}
