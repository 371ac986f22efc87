/*
 * Inflates one row layout per name and checks only the row at the stored selected position. A tap
 * stores that row's position, tells the listener and redraws every row, so the previously checked
 * row is cleared.
 */
package com.beltera.mcs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The names the applicant picks their own from, one radio row each; the row picked is reported by its position.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> {

    public interface UserSelectionListener {
        void onUserSelected(int selectIndex);
    }

    private final List<String> users;
    private final UserSelectionListener listener;
    /**
     * -1 means nothing is picked, so no row is checked until the first tap.
     */
    private int selected = -1;

    public UserListAdapter(List<String> users, UserSelectionListener listener) {
        this.users = users;
        this.listener = listener;
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        final RadioButton option;

        UserViewHolder(View view) {
            super(view);
            option = view.findViewById(R.id.option_selection);
        }
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tenure_channel_list, parent, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        holder.option.setText(users.get(position));
        holder.option.setChecked(position == selected);
        holder.option.setOnClickListener(v -> {
            // Reads the holder's current position rather than the one it was bound with, since the
            // holder may have been rebound to another row by the time of the tap.
            selected = holder.getAdapterPosition();
            // The listener must not be null; it is called without a check.
            listener.onUserSelected(selected);
            notifyDataSetChanged();
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
