/*
 * Builds int feature bitmasks through OnDotApiUtils.bitmaskOf. One method starts from a fixed list
 * of feature numbers, adds more depending on FeatureFlagStore flags and the calling Context, and
 * then converts the list with IntArrayConverter. The other method masks a fixed four-entry array.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.views.travelplan.TravelPlanActivity;

import java.util.ArrayList;
import java.util.List;

public class FeatureCodeCalculator {

    /**
     * Computes the feature bitmask, adding the optional features that are enabled in FeatureFlagStore.
     */
    public static int computeFeatureCode(Context context) {
        List<Integer> features = new ArrayList<>();
        features.add(0);
        features.add(1);
        features.add(2);
        features.add(3);
        features.add(5);
        features.add(6);
        features.add(4);
        features.add(16);
        // Feature 12 needs both the flag and a TravelPlanActivity context, so from any other
        // context it is left out even when the flag is enabled.
        if (FeatureFlagStore.getInstance(context).isFeatureEnabled(XorStringDecoder.decodeString("", 621)) && context instanceof TravelPlanActivity) {
            features.add(12);
        }
        if (FeatureFlagStore.getInstance(context).isFeatureEnabled(XorStringDecoder.decodeString("", 6))) {
            features.add(7);
        }
        return OnDotApiUtils.bitmaskOf(IntArrayConverter.toIntArray(features));
    }

    /**
     * Computes the feature bitmask for a fixed set of features.
     */
    public static int computeDefaultCode() {
        int[] features = new int[4];
        features[0] = 0;
        features[1] = 2;
        features[2] = 1;
        features[3] = 3;
        return OnDotApiUtils.bitmaskOf(features);
    }
}
