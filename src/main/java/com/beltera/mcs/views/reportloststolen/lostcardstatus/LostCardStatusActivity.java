package com.beltera.mcs.views.reportloststolen.lostcardstatus;

import android.widget.TextView;

import com.beltera.mcs.CardActionHandler;
import com.beltera.mcs.LostCardDetails;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.views.BaseActivity2;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * The lost or stolen card's claim status screen: opened for a flagged card with its reference id
 * (CardLinkHandler, PushNotificationRouter) and as the claim workflow's target screen. It asks for the claim
 * through its request presenter (CardActionHandler) and shows the claim's details from the answer.
 */
public class LostCardStatusActivity extends BaseActivity2 {

    private TextView summaryView;

    @Override
    public void setupLayout() {
        summaryView = new TextView(this);
        setContentView(summaryView);
        new CardActionHandler(this, this).handleRequest(StringDecryptor.decrypt(1829, ""), new HashMap<String, Object>());
    }

    @Override
    public void onData(Map<String, Object> data) {
        Gson gson = new Gson();
        LostCardDetails details = gson.fromJson(gson.toJson(extractNestedMap(data)), LostCardDetails.class);
        summaryView.setText(details.formatSummary());
    }
}
