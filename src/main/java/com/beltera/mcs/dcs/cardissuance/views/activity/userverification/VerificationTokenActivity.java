/*
 * Builds a page in code with a numeric code field, a continue button and a resend button. Continue
 * sends the typed text to the presenter's channel update request, and resend asks the presenter
 * for the tenure channels again. When the presenter reports success, the issuance manager
 * continues the flow with this activity as its finish listener, and onFinished then dismisses the
 * loading view.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.userverification;

import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.beltera.mcs.ActionCallback;
import com.beltera.mcs.OnFinishedListener;
import com.beltera.mcs.R;
import com.beltera.mcs.VerificationPresenter;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;

/**
 * The verification code the server sent to the applicant's channel: the code entered is checked by the server; a
 * right code moves the journey on, a new code can be asked for.
 */
public class VerificationTokenActivity extends DcsBaseActivity implements ActionCallback, OnFinishedListener {

    private VerificationPresenter presenter;

    @Override
    public void setupContent() {
        presenter = new VerificationPresenter(this, this);
        setupToolbar(getString(R.string.dcs_confirm_identity_title), DCS_DISCARD_POPUP.SHOW);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        EditText code = new EditText(this);
        // Only the keypad type is set; the field has no length limit, and any text, empty
        // included, reaches the presenter.
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        page.addView(code);
        Button next = new Button(this);
        next.setText(R.string.dcs_continue);
        // The text is read at each tap, so every press sends what the field holds then.
        next.setOnClickListener(v -> presenter.requestChannelUpdate(code.getText().toString()));
        page.addView(next);
        Button resend = new Button(this);
        resend.setText(R.string.dcs_resend_code);
        resend.setOnClickListener(v -> presenter.requestTenureChannels());
        page.addView(resend);
        setContentLayout(page);
    }

    @Override
    public void onComplete() {
        // Passing this as the listener is what later brings onFinished and the loading view
        // dismissal.
        CardIssuanceManager.getInstance().continueFlow(this, this);
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        // A null server message is replaced by the generic unknown error string.
        onMessage(msg != null ? msg : getString(R.string.unknown_error));
    }

    @Override
    public void onRetry2() {
    }

    @Override
    public void onFinished() {
        dismissDcsLoadingView();
    }
}
