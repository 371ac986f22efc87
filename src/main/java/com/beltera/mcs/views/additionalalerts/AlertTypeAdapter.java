/*
 * Binds AlertType items to rows, each with a title, a description, a toggle and an optional value
 * line. Taps go to the AdditionalAlertsActivity listener as adapter positions. The adapter keeps
 * its own copy of the items, so changes to the caller's list show only after another setItems
 * call.
 */
package com.beltera.mcs.views.additionalalerts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.model.AlertType;

import java.util.ArrayList;
import java.util.List;

/** The additional alerts: each type with its switch and, when on and it takes one, its value. */
public class AlertTypeAdapter extends RecyclerView.Adapter<AlertTypeAdapter.Holder> {

    private final AdditionalAlertsActivity.AlertTypeAdapterListener listener;
    private List<AlertType> items = new ArrayList<>();

    public AlertTypeAdapter(AdditionalAlertsActivity.AlertTypeAdapterListener listener) {
        this.listener = listener;
    }

    public void setItems(List<AlertType> items) {
        // Copying means later changes to the caller's list are not seen here; notifyDataSetChanged
        // then rebinds every row.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_alert_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AlertType type = items.get(position);
        holder.title.setText(type.getDisplayLabel());
        holder.description.setText(type.getDescription());
        holder.toggle.setChecked(type.isEnabled());
        // A mandatory type shows its on/off state, but its toggle cannot be changed.
        holder.toggle.setEnabled(!type.isMandatory());
        // Listeners read the position when tapped, not at bind time, because a recycled holder's
        // bound position can be stale.
        holder.toggle.setOnClickListener(v -> listener.onToggle(holder.getAdapterPosition()));
        holder.title.setOnClickListener(v -> listener.onExpand(holder.getAdapterPosition()));
        // The value line needs all three conditions: expanded, switched on, and a dynamic
        // attribute. For example, an enabled, expanded type with no attribute never shows it.
        boolean showValue = type.isExpanded() && type.isEnabled() && type.getDynamicAttribute() != null;
        holder.value.setVisibility(showValue ? View.VISIBLE : View.GONE);
        // The value's click listener is set only while it is shown; a hidden value is GONE and
        // cannot be tapped.
        if (showValue) {
            holder.value.setText(type.getDynamicAttribute().getSelectedValue());
            holder.value.setOnClickListener(v -> listener.onValueClick(holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks each row view up once, when the holder is created, so binding only sets values.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;
        final ToggleButton toggle;
        final TextView value;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.alert_type_title);
            description = view.findViewById(R.id.alert_type_description);
            toggle = view.findViewById(R.id.alert_type_toggle);
            value = view.findViewById(R.id.alert_type_value);
        }
    }
}
