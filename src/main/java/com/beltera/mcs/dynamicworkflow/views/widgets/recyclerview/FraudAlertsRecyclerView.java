/*
 * Shows fraud alert records from a StateParameterModel and reports which ones the user checked.
 * setValue stores the model as the tag and wraps its valid possible values, taken as a raw list,
 * in a FraudAlertsAdapter. getValue walks the adapter's ContactRecord rows and collects the user
 * id of each active row. If the rows require a selection and none was made, it calls
 * showSelectionError, which opens a dialog.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.ContactRecord;
import com.beltera.mcs.FormWidget;
import com.beltera.mcs.FraudAlertsAdapter;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.utils.OnDotDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List of fraud alert records whose form value is the comma-separated transaction ids of the checked
 * records.
 */
public class FraudAlertsRecyclerView extends RecyclerView implements FormWidget {
    /**
     * Used to build the error dialog and to read its strings.
     */
    private final Context context;

    public FraudAlertsRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public FraudAlertsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FraudAlertsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    public View getView() {
        return this;
    }

    /**
     * Shows a one-button alert built from string resources; the listener's start, stop and retry
     * callbacks are empty.
     */
    public void showSelectionError() {
        try{
            OnDotDialogUtils.showDialog(context, new NoOpListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onStop() {

                }

                @Override
                public void onRetry() {

                }
            }, context.getString( R.string.app_fraud_alert_transaction_not_selected), context.getString(R.string.app_fraud_alert_select_at_least_one_transaction), null, context.getString(R.string.app_global_ok_text), null);
        }catch (FraudAlertsRecyclerView$ParseException e){}
    }
    @Override
    public Object getValue() {
        try{
            StringBuilder builder = new StringBuilder();
            // Stays false when no adapter is set or the list has no alert rows, and getValue then
            // returns null even if some rows are active.
            boolean status=false;
            FraudAlertsAdapter adapter = ((FraudAlertsAdapter) getAdapter());
            if (adapter != null) {
                List<ContactRecord> list = adapter.getAlerts();
                for (int i = 0; i < list.size(); i++) {
                    // Header and separator rows leave status alone. Each alert row overwrites it, so
                    // the last alert row decides whether a selection is required (its checkbox shows).
                    if(list.get(i).isVerified() || list.get(i).isVisible()){

                    }else{
                        status=list.get(i).isEnabled();
                    }
                    if (list.get(i).isActive()) {
                        builder.append(list.get(i).getUserId());
                        builder.append(",");
                    }
                }
                // A selection is required but no row is active: the user is prompted and null is
                // returned.
                if (status && builder.length() <= 0) {
                    showSelectionError();
                    return null;
                }
            }
            if (!status)
                return null;
            // Drops the trailing comma; active rows with ids 12 and 40 give "12,40".
            return builder.substring(0, builder.length() - 1);
        }catch(FraudAlertsRecyclerView$ParseException e){}
        return  null;
    }

    @Override
    public void setValue(Object value) {
        // Null is ignored and keeps the current adapter and tag.
        if(value==null)
            return;
        StateParameterModel model=(StateParameterModel) value;
        setTag(value);
        List list;
        // A null list becomes an empty one so the adapter always receives a list.
        if(model.getValidPossibleValues()==null)
            list=new ArrayList<>();
        else
            list=(List) model.getValidPossibleValues();
        // Each call attaches a new adapter over the model's list.
        setAdapter(new FraudAlertsAdapter(list));
    }
}
