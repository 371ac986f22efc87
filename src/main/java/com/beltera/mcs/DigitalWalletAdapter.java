/*
 * Supplies list rows for DigitalWalletModel cards, inflating one row per item. Each row shows a
 * wallet logo and the card type with its number. Cards that can still be added show the add title
 * and an arrow; the others show the already-added title with the arrow hidden. The adapter holds
 * the item list and a selected index, both replaced through setters, and getView does not use the
 * selected index.
 */
package com.beltera.mcs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltera.mcs.spendinsights.adapter.DigitalWalletListAdapter$ParseException;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;

import java.util.ArrayList;
import java.util.List;

public class DigitalWalletAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until setItems is called.
     */
    private List<DigitalWalletModel> items = new ArrayList();
    private LayoutInflater inflater;
    private int selectedIndex;
    private Context context;

    public DigitalWalletAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(StringDecryptor.decrypt(3, ""));
    }

    public int getCount() {
        try {
            return items.size();
        } catch (DigitalWalletListAdapter$ParseException e) {
            return 0;
        }
    }

    public Object getItem(int position) {
        try {
            return items.get(position);
        } catch (DigitalWalletListAdapter$ParseException e) {
            return null;
        }
    }

    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        DigitalWalletModel item = this.items.get(position);
        // convertView is ignored, so a new row is inflated on every call, without attaching it to
        // a parent.
        View view = inflater.inflate(R.layout.row_transaction_digital_list, null);
        view.setTag(context.getString(R.string.PARAM_4));
        ((ImageView) view.findViewById(R.id.merchant_icon)).setImageResource(R.drawable.card_google_pay_logo);
        ImageView arrowView = (ImageView) view.findViewById(R.id.arrow_right_list_row);
        TextView titleView = (TextView) view.findViewById(R.id.txtTitle);
        // This title is set again in the branch below, which decides the final text.
        titleView.setText(context.getString(R.string.push_provisioning_google_pay));
        TextView cardTypeView = (TextView) view.findViewById(R.id.txtTxnType);
        cardTypeView.setText(item.getCrdTypeWithNo());
        cardTypeView.setVisibility(View.VISIBLE);
        // The arrow is shown only for cards that can still be added, which marks them as
        // actionable rows.
        if (item.isCardCanAddToPush()) {
            titleView.setText(context.getString(R.string.push_provisioning_google_pay));
            arrowView.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(context.getString(R.string.push_provisioning_added));
            arrowView.setVisibility(View.GONE);
        }
        return view;
    }


    public List<DigitalWalletModel> getItems() {
        // Returns the held list itself, so changes made through it change what getView shows.
        return this.items;
    }

    public void setItems(List<DigitalWalletModel> items) {
        try {
            // The list is kept by reference, and this setter does not call notifyDataSetChanged.
            this.items = items;
        } catch (DigitalWalletListAdapter$ParseException parseException) {
        }
    }

    public void setSelectedIndex(int index) {
        try {
            this.selectedIndex = index;
        } catch (DigitalWalletListAdapter$ParseException parseException) {
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
