package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.view.View;

import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;

/**
 * Shows the note about negative spend (refunds and credits beyond purchases) under a My Spend
 * chart when the selected month has any: a merchant type below zero for the category pie, which
 * draws only spend above zero, or a month total below zero for the trend bars.
 */
public class NegativeSpendManager {

    public enum SpendType {CATEGORY, TREND}

    private final View infoView;

    public NegativeSpendManager(View infoView) {
        this.infoView = infoView;
    }

    public void update(Context context, SpendType type, MonthlyInsight insight, String cardId) {
        if (infoView == null) {
            return;
        }
        boolean negative = false;
        if (insight != null && insight.getInsights() != null) {
            if (type == SpendType.TREND) {
                negative = insight.getInsights().getTotalSpend() < 0;
            } else if (insight.getMerchantTypeInsights() != null) {
                for (MerchantTypeInsight merchant : insight.getMerchantTypeInsights()) {
                    if (merchant != null && merchant.getInsights() != null
                            && merchant.getInsights().getTotalSpend() < 0) {
                        negative = true;
                    }
                }
            }
        }
        infoView.setVisibility(negative ? View.VISIBLE : View.GONE);
    }
}
