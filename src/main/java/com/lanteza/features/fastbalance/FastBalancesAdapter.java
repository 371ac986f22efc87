/*
 * Feeds a list view with one display-only row per account. Each row shows the name, the balances,
 * the account number joined with the type, and an optional profile name. Rows are inflated once
 * and reused through a ViewHolder kept in the view tag, so getView only rebinds text.
 * setAccessibilityUtils must be called before rows are drawn, because getView uses it for content
 * descriptions without a null check.
 */
package com.lanteza.features.fastbalance;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bristolcountysavings.imobile.R;
import com.lanteza.features.accounts.services.models.Account;
import com.lanteza.utils.AccessibilityUtils;

import java.util.List;

import kotlinx.coroutines.AwaitKt$1;

public class FastBalancesAdapter extends BaseAdapter {

    private final Context mContext;

    private final LayoutInflater mInflater;

    /**
     * Not final and not set by the constructor; set it through setAccessibilityUtils after
     * construction.
     */
    private AccessibilityUtils mAccessibilityUtils;

    private final List<Account> mAccounts;

    public FastBalancesAdapter(Context context, List<Account> accounts,
            LayoutInflater layoutInflater) {
        mContext = context;
        mAccounts = accounts;
        mInflater = layoutInflater;
    }

    public void setAccessibilityUtils(AccessibilityUtils accessibilityUtils) {
        mAccessibilityUtils = accessibilityUtils;
    }

    @Override
    public int getCount() {
        // Requires a non-null account list.
        return mAccounts.size();
    }

    @Override
    public Account getItem(int position) {
        // Returns null for positions at or past the end instead of throwing.
        if ((mAccounts != null) && (mAccounts.size() > position)) {
            return mAccounts.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if the list changes.
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Together with isEnabled, this makes every row non-clickable; the list only displays
        // data.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View accountItemView;
        // Reuses a recycled row when the list view offers one; its ViewHolder is already stored in
        // the tag.
        if (convertView == null) {
            accountItemView = createAccountItem(parent);
        } else {
            accountItemView = convertView;
        }

        // Positions from the list view are below getCount, so getItem finds an entry in range.
        final Account accountItem = getItem(position);
        // Rows reused here were built by createAccountItem, so the tag holds a ViewHolder.
        ViewHolder holder = (ViewHolder) accountItemView.getTag();

        /* ACCOUNT NAME */
        holder.accountName.setText(accountItem.getNickname());

        /* AVAILABLE AND CURRENT BALANCE */
        if (accountItem.isLiability()) {
            // Liabilities show the ledger balance as the main figure, and currentBalance is
            // cleared on this branch.
            holder.currentBalance.setText("");
            // The description is also cleared, so a recycled row does not announce a stale current
            // balance.
            holder.currentBalance.setContentDescription(null);
            holder.availableBalance.setText(accountItem.getDisplayLedgerBalance());
            // Screen readers get the raw ledger amount through readAmount, while the visible text
            // uses the formatted display value.
            holder.availableBalance.setContentDescription(mAccessibilityUtils.readAmount(
                    accountItem.getLedgerBalance()));
        } else {
            // Non-liability accounts show the available balance as the main figure and the ledger
            // balance as a labelled second line.
            holder.availableBalance.setText(accountItem.getDisplayAvailableBalance());
            holder.availableBalance.setContentDescription(mAccessibilityUtils.readAmount(
                    accountItem.getAvailableBalance()));

            // The second line is the fastbalance_widget_fast_balance_current label, one space,
            // then the formatted ledger balance.
            holder.currentBalance.setText(mContext.getResources()
                    .getString(R.string.fastbalance_widget_fast_balance_current) + " "
                    + accountItem.getDisplayLedgerBalance());
            holder.currentBalance.setContentDescription(mAccessibilityUtils.readAmount(
                    accountItem.getLedgerBalance()));
        }

        // The account number and type are joined into one text, with the string returned by the
        // substring call between them.
        StringBuilder accountInfo = new StringBuilder();

        // Account Number
        accountInfo.append(accountItem.getAccountNumber());
        accountInfo.append(AwaitKt$1.substring("8e:", 24));

        // Account Type
        accountInfo.append(accountItem.getType());

        // The same joined string is passed to readAccountInfo to build the spoken description.
        holder.accountInfo.setText(accountInfo.toString());
        holder.accountInfo.setContentDescription(
                mAccessibilityUtils.readAccountInfo(accountInfo.toString()));

        // A null or empty profile name hides the line with GONE so it takes no space. VISIBLE is
        // set explicitly because a recycled row may have been hidden.
        if (!TextUtils.isEmpty(accountItem.getProfileName())) {
            holder.accountNickname.setText(accountItem.getProfileName());
            holder.accountNickname.setVisibility(View.VISIBLE);
        } else {
            holder.accountNickname.setVisibility(View.GONE);
        }

        return accountItemView;
    }

    private View createAccountItem(ViewGroup parent) {
        // attachToRoot is false, so the parent's layout params apply but the list view adds the
        // row itself.
        View accountItemView = mInflater.inflate(R.layout.list_item_account, parent, false);

        ViewHolder holder = new ViewHolder();
        holder.accountName = (TextView) accountItemView.findViewById(R.id.tv_account_name);
        holder.accountInfo = (TextView) accountItemView.findViewById(R.id.tv_account_info);
        holder.availableBalance = (TextView) accountItemView.findViewById(R.id.tv_available_balance);
        holder.currentBalance = (TextView) accountItemView.findViewById(R.id.tv_current_balance);
        holder.accountNickname = (TextView) accountItemView.findViewById(R.id.tv_account_nickname);
        // The lookups run once per inflated row; the holder in the tag lets getView skip
        // findViewById when a row is reused.
        accountItemView.setTag(holder);

        return accountItemView;
    }

    /**
     * Caches the five text views of one row so a reused row skips the view lookups.
     */
    static class ViewHolder {

        TextView accountName;

        TextView accountInfo;

        TextView availableBalance;

        TextView currentBalance;

        TextView accountNickname;

    }

}
