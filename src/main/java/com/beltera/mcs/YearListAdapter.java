/*
 * Shows a list of year strings as buttons in a RecyclerView. Each row's button is styled as
 * selected when its year equals selectedYear, and tapping a row reports that row's year to the
 * registered listener. setYears and setSelectedYear only store the new value and do not notify the
 * RecyclerView, so rows already on screen keep their state until they are bound again.
 */
package com.beltera.mcs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.adapters.YearListAdapter$NullPointerException;
import com.beltera.mcs.utils.DeviceInfo;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedButton;
import com.beltera.mcs.views.statements.StatementListActivity;

import java.util.List;

public class YearListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> years;
    /**
     * bind compares with equals, so a null here matches no row and every button gets the
     * unselected style.
     */
    private String selectedYear;
    /**
     * May stay null, in which case clicks are ignored.
     */
    private StatementListActivity.YearSelectListener listener;

    public YearListAdapter (Context context, List<String> years) {
        this.context = context;
        this.years = years;
    }

    @Override
    public int getItemCount() {
        try{
            return years.size();
        } catch (YearListAdapter$NullPointerException e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try{
            // The cast holds because createYearViewHolder only ever returns YearViewHolder
            // instances (or null).
            bindYearViewHolder((YearViewHolder) holder, position);
        } catch (YearListAdapter$NullPointerException e) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try{
            // Every row inflates the same layout whatever viewType is.
            return createYearViewHolder(parent, viewType);
        } catch (YearListAdapter$NullPointerException e) {
            return null;
        }
    }
    /**
     * A non-static inner class, so holders read the adapter's years, selectedYear, listener and
     * context directly.
     */
    protected class YearViewHolder extends RecyclerView.ViewHolder {

        private Button mButton;

        public YearViewHolder(View itemView) {
            super(itemView);

            mButton = itemView.findViewById(R.id.button_year);

            // The listener is attached to the whole row view through InstrumentationCallbacks.
            InstrumentationCallbacks.setOnClickListenerCalled(itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows later inserts and removals. NO_POSITION, such as during a pending
                    // layout update, skips the callback.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onYearSelected(years.get(position));
                    }
                }
            });
        }

        public void bind(int position) {

            // For example, with years ["2023", "2024"] and selectedYear "2024", only the second
            // button gets the selected style.
            boolean selected = years.get(position).equals(selectedYear);

            // This cast requires button_year in row_year_list to be an OndotBrandedButton.
            DeviceInfo.applyButtonStyle(context, selected, (OndotBrandedButton) mButton);

            mButton.setText(years.get(position));
        }

    }

    /**
     * This can be set before or after rows exist, because click handlers read the field only when
     * a click happens.
     */
    public void setOnYearClickListener(StatementListActivity.YearSelectListener listener) {
        try{
            this.listener = listener;
        } catch (YearListAdapter$NullPointerException e) {

        }
    }

    public YearViewHolder createYearViewHolder(ViewGroup parent, int viewType) {
        try{
            return new YearViewHolder(LayoutInflater.from(context).inflate(R.layout.row_year_list, parent, false));
        } catch (YearListAdapter$NullPointerException e) {
            return null;
        }
    }

    public void bindYearViewHolder(YearViewHolder holder, int position) {
        try{
            holder.bind(position);
        } catch (YearListAdapter$NullPointerException e) {

        }
    }

    /**
     * From here on, getItemCount, bind and the click handler all index into the new list. A click
     * on a row bound from the old list therefore picks its year from the new one.
     */
    public void setYears(List<String> years) {
        try{
            this.years = years;
        } catch (YearListAdapter$NullPointerException e) {

        }
    }

    /**
     * Only rows bound after this call show the new selection.
     */
    public void setSelectedYear(String selectedYear) {
        try{
            this.selectedYear = selectedYear;
        } catch (YearListAdapter$NullPointerException e) {

        }
    }
}
