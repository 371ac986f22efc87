package com.beltera.mcs.dynamicworkflow.views.creator;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.beltera.mcs.ContactRecord;
import com.beltera.mcs.FraudAlertsAdapter;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview.FraudAlertsRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A workflow's fraud transaction list: one alert row per possible value. A selectable value gets a
 * checkbox, checked when the value comes selected; the form value is the checked rows' keys.
 */
public class FraudTransactionListCreator {

    private final Context context;

    public FraudTransactionListCreator(Context context) {
        this.context = context;
    }

    public FraudAlertsRecyclerView createView(StateParameterModel model) {
        FraudAlertsRecyclerView view = new FraudAlertsRecyclerView(context);
        view.setLayoutManager(new LinearLayoutManager(context));
        view.setTag(model);
        List<ContactRecord> records = new ArrayList<>();
        if (model.getValidPossibleValues() != null) {
            for (ValueItem item : model.getValidPossibleValues()) {
                records.add(toRecord(item));
            }
        }
        view.setAdapter(new FraudAlertsAdapter(records));
        return view;
    }

    /** The value as the alert row shows it: merchant, place, amount and icon, the key as its transaction id. */
    private static ContactRecord toRecord(ValueItem item) {
        ContactRecord record = new ContactRecord();
        record.setUserId(item.getKey());
        record.setZipCode(item.getDisplayLabel());
        record.setTitle(item.getSubTitle());
        record.setErrorMessage(item.getValue());
        record.setState(item.getSymbol());
        record.setEnabled(item.isSelectable());
        record.setActive(item.isSelected());
        return record;
    }
}
