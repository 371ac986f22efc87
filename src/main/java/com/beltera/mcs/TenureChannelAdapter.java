/*
 * RecyclerView adapter that shows TenureChannel values as single-choice radio buttons and reports
 * the chosen one to an OnChannelSelectedListener. selectedPosition is the shared selection state:
 * a click or notifySelectedChannel sets it, the listener gets the channel at that position, and
 * the whole list is rebound so bindViewHolder checks only the matching row. Each row's content
 * description replaces the visible value with a spoken form built by maskEmail for values
 * containing '@' and by maskPhoneNumber otherwise.
 */
package com.beltera.mcs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannel;
import com.beltera.mcs.dcs.cardissuance.views.adapter.TenureChannelListAdapter$ArrayOutOfBoundsException;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.List;

public class TenureChannelAdapter extends RecyclerView.Adapter {
    private List<TenureChannel> channels;
    private OnChannelSelectedListener listener;
    /**
     * Starts at NO_POSITION, so no row is checked until a click or notifySelectedChannel sets it.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {
        AppCompatRadioButton radioButton;

        public ChannelViewHolder(View v) {
            super(v);
            radioButton = v.findViewById(R.id.option_selection);

            Drawable[] drawableArrEnd = radioButton.getCompoundDrawables();
            // Index 2 of getCompoundDrawables is the end (right) drawable; the row layout must
            // define one, otherwise drawableEnd is null.
            Drawable drawableEnd = drawableArrEnd[2];

            int dynamicIconColor = ContextCompat.getColor(radioButton.getContext(), R.color.color_app_icon_image);
            drawableEnd.setTint(dynamicIconColor);

            OnDotAppUtils.hideOptionValueFromAutofillManager(radioButton);

            InstrumentationCallbacks.setOnClickListenerCalled(radioButton, view -> {
                onItemClicked();
            });
        }

        private void onItemClicked(){
            // getLayoutPosition gives the row's position in the latest layout pass, and that value
            // both picks the channel and marks the checked row.
            selectedPosition = getLayoutPosition();
            listener.onChannelSelected(Integer.parseInt("0") != 0 ? null : channels.get(selectedPosition));
            // Rebinding every row clears the previous check, since bindViewHolder checks only the
            // row equal to selectedPosition.
            TenureChannelAdapter.this.notifyDataSetChanged();
        }
    }

    public TenureChannelAdapter(List<TenureChannel> channels, OnChannelSelectedListener listener){
        this.channels = channels;
        this.listener = listener;
    }

    /**
     * Receives the channel at the selected position after a click or after notifySelectedChannel.
     */
    public interface OnChannelSelectedListener {
        void onChannelSelected(TenureChannel channel);
    }

    @Override
    public int getItemCount() {
        try {
            return channels.size();
        } catch (TenureChannelListAdapter$ArrayOutOfBoundsException unused) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            bindViewHolder((ChannelViewHolder) viewHolder, position);
        } catch (TenureChannelListAdapter$ArrayOutOfBoundsException unused) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        try {
            return inflateViewHolder(viewGroup, position);
        } catch (TenureChannelListAdapter$ArrayOutOfBoundsException unused) {
            return null;
        }
    }

    // Accessibility description announcing the last four digits of a phone channel
    private String maskPhoneNumber(Context context, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(Integer.parseInt("0") != 0 ? null : context.getString(R.string.phone_number_masked_accessibility));
        sb.append(" ");
        // The value needs at least four characters; for "5551234567" the description ends with
        // "4567", and a shorter value makes substring throw.
        sb.append(str.substring(str.length() - 4));
        return sb.toString();
    }

    public ChannelViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = Integer.parseInt("0") != 0 ? null : LayoutInflater.from(context).inflate(R.layout.item_tenure_channel_list, parent, false);
        return new ChannelViewHolder(view);
    }

    public void bindViewHolder(ChannelViewHolder viewHolder, int position) {
        // A null list binds nothing and leaves the row as inflated.
        if (channels != null) {
            TenureChannel tenureChannel;
            if (Integer.parseInt("0") != 0) {
                tenureChannel = null;
            } else {
                tenureChannel = channels.get(position);
            }
            // A value containing '@' gets the e-mail description and anything else the phone
            // description.
            String maskPhoneNumber = tenureChannel.getChannel().contains("@") ? maskEmail(viewHolder.radioButton.getContext(), tenureChannel.getChannel()) : maskPhoneNumber(viewHolder.radioButton.getContext(), tenureChannel.getChannel());
            if (Integer.parseInt("0") == 0) {
                viewHolder.radioButton.setText(tenureChannel.getChannel());
            }
            if (Integer.parseInt("0") == 0) {
                viewHolder.radioButton.setContentDescription(maskPhoneNumber);
            }
            // Evaluated on every bind, so a recycled row never keeps a stale check.
            viewHolder.radioButton.setChecked(selectedPosition == position);
        }
    }

    // Accessibility description for an e-mail channel, spelling out the first letter
    // and the letter before the '@'
    private String maskEmail(Context context, String str) {
        String str2 = " ";
        // 64 is the character code of '@'; with no '@' indexOf is -1 and the later substring calls
        // throw.
        int indexOf = str.indexOf(64);
        StringBuilder sb = new StringBuilder();
        String str3;
        if (Integer.parseInt("0") != 0) {
            str3 = null;
            indexOf = 1;
        } else {
            str3 = context.getString(R.string.email_id_begin_desc);
        }
        sb.append(str3 + str2);
        sb.append(str.substring(0, 1).toUpperCase());
        sb.append(StringDecryptor.decrypt(Integer.parseInt("0") != 0 ? 1 : 135, ")("));
        String str4 = " ";
        if (Integer.parseInt("0") == 0) {
            str2 = context.getString(R.string.email_id_end_desc);
        }
        sb.append(str2 + str4);
        sb.append(str.substring(indexOf - 1, indexOf).toUpperCase());
        sb.append(StringDecryptor.decrypt(Integer.parseInt("0") != 0 ? 1 : 4, "*%"));
        // Appends everything from '@' to the end, e.g. "@mail.com".
        sb.append(str.substring(indexOf));
        return sb.toString();
    }

    /**
     * Preselects the first channel by setting selectedPosition to 0, telling the listener and
     * rebinding; a null or empty list leaves everything unchanged.
     */
    public void notifySelectedChannel() {
        if (channels != null && !channels.isEmpty()) {
            OnChannelSelectedListener onChannelSelectedListener;
            TenureChannelAdapter tenureChannelAdapter;
            if (Integer.parseInt("0") != 0) {
                onChannelSelectedListener = null;
            } else {
                selectedPosition = 0;
                onChannelSelectedListener = listener;
            }
            if (Integer.parseInt("0") != 0) {
                tenureChannelAdapter = null;
            } else {
                tenureChannelAdapter = this;
            }
            onChannelSelectedListener.onChannelSelected(tenureChannelAdapter.channels.get(selectedPosition));
            notifyDataSetChanged();
        }
    }
}
