/*
 * Shows the card-free cash welcome screen. newIntent packs the account, card, status and currency
 * into extras. refreshData inflates the page, reads the extras back through restoreState and wires
 * the two buttons. The how-it-works button starts enrollment through enrollLauncher, and this
 * screen closes when enrollment returns RESULT_OK; the later button just closes it. restoreState
 * reads a value only when its key is present, so the keys decoded there must equal those decoded
 * in newIntent.
 */
package com.beltera.mcs.views.cardfreecash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.cfc.CardFreeCashStatus;
import com.beltera.mcs.views.BaseActivity2;

public class CFCWelcomeActivity extends BaseActivity2 implements View.OnClickListener {
    private String accountId;
    private String currencyCode;
    private String cardId;
    private CardFreeCashStatus cardFreeCashStatus;

    private Button howItWorksButton;
    private Button laterButton;

    /**
     * Builds the launch intent for this screen. The status object is read back in restoreState
     * with getSerializable and a cast, so the extra written here must be retrievable that way.
     */
    public static Intent newIntent(Context context, String accountId, String cardId, CardFreeCashStatus cardFreeCashStatus, String currencyCode) {
        Intent intent = new Intent(context, CFCWelcomeActivity.class);
        intent.putExtra(StringDecryptor.decrypt(3, "ha|Ydi{nT~hhPyu"), accountId);
        intent.putExtra(StringDecryptor.decrypt(-79, "zwjKvwe|F}ishn@)%"), cardId);
        intent.putExtra(StringDecryptor.decrypt(567, "|}`Ex}oz@&3'&\u001b&'4 \u00169?-9;<"), cardFreeCashStatus);
        intent.putExtra(StringDecryptor.decrypt(4, "o`\u007fXkhxoSn{}bt|pmJenu{uw"), currencyCode);
        return intent;
    }

    /**
     * Registered in a field initializer so that registration happens before the activity starts,
     * as the Activity Result API requires. Any result other than RESULT_OK leaves this screen
     * open.
     */
    ActivityResultLauncher<Intent> enrollLauncher =
            registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        finish();
                    }
                }
            );

    /**
     * Left empty; all page setup happens in refreshData.
     */
    @Override
    public void setupLayout() {

    }

    @Override
    public void refreshData() {
        // Inflation and setPageView must come before initButtons, which finds the buttons with
        // findViewById.
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("/%<)2<\u0016#%*!/;5#", 2115));
        setPageView(inflater.inflate(R.layout.activity_cfc_welcome, null));

        Intent intent = getIntent();
        // getExtras can be null when the activity is started without newIntent; restoreState then
        // leaves every field null.
        restoreState(intent.getExtras());

        // Both null and "" count as empty here, and either is replaced by the default_currency
        // resource before enrollment can receive it.
        if (TextUtils.isEmpty(currencyCode)) {
            currencyCode = getString(R.string.default_currency);
        }

        initButtons();

        configureTitleBar(false, false, false, "");
    }

    /**
     * Copies each extra only when its key is present, so a missing key keeps the field's current
     * value instead of overwriting it with null.
     */
    private void restoreState(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey(StringDecryptor.decrypt(15, "duhMpugrHj||Duy"))) {
                accountId = bundle.getString(StringDecryptor.decrypt(6, "mbqVij~iQ}uwMzp"));
            }

            if (bundle.containsKey(StringDecryptor.decrypt(1333, "~snGz{ixB}j23'-'<\u001941$($ "))) {
                currencyCode = bundle.getString(StringDecryptor.decrypt(-63, "*':\u001b&'5,\u0016)>>?+!3(\r -8484"));
            }

            if (bundle.containsKey(StringDecryptor.decrypt(4, "o`\u007fXkhxoSj|`eaMzp"))) {
                cardId = bundle.getString(StringDecryptor.decrypt(129, "jgz[fgulVmycx~Pyu"));
            }

            if (bundle.containsKey(StringDecryptor.decrypt(143, "duhMpugrH~k\u007f~C~\u007flh^qweqst"))) {
                cardFreeCashStatus = (CardFreeCashStatus) bundle.getSerializable(StringDecryptor.decrypt(136, "clsTol|kOw`vqJuvkqEhh|jjs"));
            }
        }
    }

    private void initButtons() {
        howItWorksButton = findViewById(R.id.button_how_it_works);
        // Registers this activity as the listener through the instrumentation helper, so one
        // onClick serves both buttons.
        InstrumentationCallbacks.setOnClickListenerCalled(howItWorksButton, this);
        laterButton = findViewById(R.id.button_later);
        InstrumentationCallbacks.setOnClickListenerCalled(laterButton, this);
    }

    @Override
    public void onClick(View v) {
        try {
            // Views are compared by identity with the fields set in initButtons, so clicks are
            // handled only after refreshData has run; any other view is ignored.
            if (v == howItWorksButton) {
                openEnrollment();
            } else if (v == laterButton) {
                finish();
            }
        } catch (CFCWelcomeException e) {
        }
    }

    /**
     * Passes the four stored values on, with false as the last argument; the outcome comes back in
     * the enrollLauncher callback.
     */
    private void openEnrollment() {
        try {
            enrollLauncher.launch(CFCEnrollActivity.newIntent(this, accountId, cardId, cardFreeCashStatus, currencyCode, false));
        } catch (CFCWelcomeException e) {
        }
    }
}
