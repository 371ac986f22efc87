/*
 * RecyclerView adapter that shows one row per StatementList, with the statement's title in the
 * statement_date view. onCreateViewHolder and onBindViewHolder hand off to createRow and bindRow,
 * which inflate the row layout and set its text from the list. A row click reports the clicked
 * statement to the listener given to setListener, if there is one. setStatements replaces the
 * backing list and redraws all rows.
 */
package com.beltera.mcs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.adapters.StatementListAdapter$NullPointerException;
import com.beltera.mcs.dynamicworkflow.data.model.StatementList;
import com.beltera.mcs.views.statements.StatementListActivity;

import java.util.List;

public class StatementAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Replaced whole by setStatements and read at click time, so a click after a swap resolves
     * against the new list.
     */
    private List<StatementList> statements;
    private StatementListActivity.StatementListListener listener;

    public StatementAdapter(Context context, List<StatementList> statements) {
        this.context = context;
        this.statements = statements;
    }

    @Override
    public int getItemCount() {

        // Returns 0 when size() throws the caught exception.
        try {
            int count = statements.size();
            return count;
        }
        catch (StatementListAdapter$NullPointerException ignore) {

        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindRow((StatementViewHolder) holder, position);
        }
        catch (StatementListAdapter$NullPointerException ignore) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            StatementViewHolder statementViewHolder = createRow(parent, viewType);
            return statementViewHolder;
        }
        catch (StatementListAdapter$NullPointerException ignore) {

        }
        return null;

    }

    public StatementViewHolder createRow(ViewGroup parent, int viewType) {
        try {
            // Inflated against the parent without attaching it, so the row gets the RecyclerView's
            // layout params and the RecyclerView attaches it itself.
            return new StatementViewHolder(LayoutInflater.from(context).inflate(R.layout.row_statement_list, parent, false));
        }
        catch (StatementListAdapter$NullPointerException ignore) {

        }
        return null;
    }

    public void bindRow(StatementViewHolder holder, int position) {
        try {
            holder.bind(position);
        }
        catch (StatementListAdapter$NullPointerException ignore) {

        }
    }

    protected class StatementViewHolder extends RecyclerView.ViewHolder {
        private final TextView dateView;

        public StatementViewHolder(final View view) {
            super(view);
            dateView = view.findViewById(R.id.statement_date);

            // The listener is set once per holder and looks up the current adapter position at
            // click time, so a recycled holder reports its present item; clicks at NO_POSITION,
            // such as after the item is removed, are ignored.
            InstrumentationCallbacks.setOnClickListenerCalled(view, new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onStatementListLoaded(statements.get(position));
                    }
                }
            });

        }

        public void bind(final int position) {

            dateView.setText(statements.get(position).getStatementTitle());
        }
    }

    public void setListener(final StatementListActivity.StatementListListener listener) {
        try {
            this.listener = listener;
        }
        catch (StatementListAdapter$NullPointerException ignore) {

        }
    }

    public void setStatements(final List<StatementList> statements) {
        try {
            this.statements = statements;
            // Redraws every row, since no finer change is reported.
            notifyDataSetChanged();
        }
        catch (StatementListAdapter$NullPointerException ignore) {

        }
    }

}
