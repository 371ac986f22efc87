/*
 * Builds its page in code as a vertical list of channels followed by a continue button, then fills
 * the list from a channel list carried in the launching intent. A tap on a row only records the
 * channel; the continue button turns that record into the channel's position in the list and hands
 * it to the presenter. When the presenter reports back through showEmpty, the code screen is
 * opened with the chosen channel and the journey navigator moves on.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.userverification;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.ActionCallback;
import com.beltera.mcs.CardIssuanceNavigator;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.StringLookup;
import com.beltera.mcs.TenureChannelAdapter;
import com.beltera.mcs.TenureListView;
import com.beltera.mcs.VerificationPresenter;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannel;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;

import java.util.List;

/**
 * Where the verification code is sent, when the applicant has more than one channel (phone, e-mail): the channel
 * picked is sent to the server, which then sends the code there, and the code entry screen opens.
 */
public class VerificationChannelSelectionActivity extends DcsBaseActivity
        implements ActionCallback, TenureListView, TenureChannelAdapter.OnChannelSelectedListener {

    /**
     * Built with this activity in all three roles the presenter takes, so its replies come back to
     * the methods below.
     */
    private VerificationPresenter presenter;
    private List<TenureChannel> channels;
    /**
     * Stays null until a row is tapped; until then the continue button does nothing.
     */
    private TenureChannel selected;
    private RecyclerView list;

    @SuppressWarnings("unchecked")
    @Override
    public void setupContent() {
        presenter = new VerificationPresenter(this, this, this);
        setupToolbar(getString(R.string.dcs_confirm_identity_title), DCS_DISCARD_POPUP.SHOW);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        page.addView(list);
        Button next = new Button(this);
        next.setText(R.string.dcs_continue);
        next.setOnClickListener(v -> {
            if (selected != null) {
                // indexOf matches by equals and returns the first match, so the position sent is
                // where the chosen channel first appears in the list.
                presenter.requestVerification(channels.indexOf(selected));
            }
        });
        page.addView(next);
        setContentLayout(page);
        // Must run after the list view is created above, because showTenures sets the adapter on
        // it.
        showTenures((List<TenureChannel>) getIntent().getSerializableExtra(StringDecryptor.decrypt(16, "")));
    }

    @Override
    public void showTenures(List<TenureChannel> channels) {
        this.channels = channels;
        // A null list leaves the view with no adapter, so no rows can be tapped and selected stays
        // null.
        if (channels != null) {
            list.setAdapter(new TenureChannelAdapter(channels, this));
        }
    }

    @Override
    public void onChannelSelected(TenureChannel channel) {
        selected = channel;
    }

    /** The server sent the code to the channel picked. */
    @Override
    public void showEmpty() {
        Intent intent = new Intent(this, VerificationTokenActivity.class);
        intent.putExtra(StringLookup.decodeString("", 142), selected);
        startActivity(intent);
        // Runs after startActivity, so the code screen is already requested when the navigator
        // acts on this activity.
        CardIssuanceNavigator.navigateNext(this);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        onMessage(msg);
    }

    @Override
    public void onRetry2() {
    }
}
