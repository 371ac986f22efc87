/*
 * Builds one request per category, in list order, from the category's position, flag and channel
 * bitmap. Two maps keyed by alert type code go with them: each type's enabled flag, and its
 * dynamic attribute value where one is set.
 */
package com.beltera.mcs;

import com.beltera.mcs.model.AlertCategory;
import com.beltera.mcs.model.AlertType;
import com.beltera.mcs.views.additionalalerts.model.AlertCategoryRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Turns the additional-alerts screen's categories into the requests its update sends. */
public class AlertCategoryMapper {

    public static List<AlertCategoryRequest> toRequestList(List<AlertCategory> categories) {
        List<AlertCategoryRequest> requests = new ArrayList<>();
        for (AlertCategory category : categories) {
            Map<String, Boolean> enabled = new HashMap<>();
            Map<String, Object> values = new HashMap<>();
            // A category with no type list still gets a request, with both maps empty.
            if (category.getAlertTypeList() != null) {
                for (AlertType type : category.getAlertTypeList()) {
                    // If two types share a code, the later type's flag and value overwrite the
                    // earlier ones.
                    enabled.put(type.getAlertTypeCode(), type.isEnabled());
                    if (type.getDynamicAttribute() != null && type.getDynamicAttribute().getValue() != null) {
                        values.put(type.getAlertTypeCode(), type.getDynamicAttribute().getValue());
                    }
                }
            }
            requests.add(new AlertCategoryRequest(category.getBitPosition(), category.isEnabled(), category.getChannelBitmap(), enabled, values));
        }
        return requests;
    }
}
