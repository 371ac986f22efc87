package com.beltera.mcs.dcs.cardissuance.views.activity.signature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.CustomRuntimeAlert;
import com.beltera.mcs.DcsFlowListener;
import com.beltera.mcs.R;
import com.beltera.mcs.SignatureCallback;
import com.beltera.mcs.SignaturePresenter;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.TextDecoder;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureData;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureItem;
import com.beltera.mcs.dcs.cardissuance.manager.DcsFlowManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * This SignatureActivity is used to display the signature agreement(s)
 *
 *
 */
public class SignatureActivity extends DcsBaseActivity implements SignatureCallback, View.OnClickListener, DcsFlowListener {

    private SignaturePresenter signaturePresenter;
    private TextView signDescriptionText, termsLinksText, agreementText;
    private Button nextButton, declineButton;
    private View termsSeparator;
    private LinearLayout termsCheckboxLayout;
    private OndotBrandedCheckBox termsCheckbox;
    private ArrayList<Integer> signatureIds;
    private ArrayList<SignatureItem> signatureItems;
    private byte[] signatureBytes;
    private boolean signatureAccepted = false, signatureCaptured = false;
    private String signatureMethod = null;
    private String signedName = null;

    @Override
    public void setupContent() {
        //1. Initialize communicator
        this.signaturePresenter = new SignaturePresenter(this, this);

        //2. Initialize & Inflate the layout for this activity
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(StringDecoder.decode(1127, ""));
        View sourceView = inflater.inflate(R.layout.activity_signature, null);
        this.setContentLayout(sourceView);

        //3. Set up the toolbar
        this.setupToolbar(true, false, "", null, null);
        this.setBackButtonVisible(true);

        //4. Find UI components
        this.findViews();

        //5. Retrieve the list of signature IDs
        this.readSignatureIds();

        //6. Get signature agreement content based on the signature IDs in the list
        this.loadSignatureContent();

    }

    @Override
    public void onClick(View v) {
        try {
            //Handle button clicked according to ID
            if (v == this.nextButton) { //Next

                if (!this.isTermsAccepted()) {
                    CustomRuntimeAlert.show(this, this.getString(R.string.app_appName_value), this.getString(R.string.dcs_accept_terms_to_proceed_text));
                } else if (this.signatureAccepted) {
                    this.saveSignature();
                } else {
                    this.openSignatureDialog();
                }
            } else if (v == this.declineButton) { //Decline
                this.showDeclinePopup(this);
            } else if (v == this.agreementText) {
                this.termsCheckbox.setChecked(!this.termsCheckbox.isChecked());
                //TalkBack
                this.updateCheckboxContentDescription();
            }

        } catch (final NullPointerException e) {
            // ignored
        }
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            //Reset SignatureData singleton class
            SignatureData.getInstance().clearData();
        } catch (final NullPointerException e) {
            // ignored
        }
    }

    /**
     * Method to handle the activity result
     */
    @Override
    public void onReceiveActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        //1. Handle intent (if any)
        super.onReceiveActivityResult(requestCode, resultCode, intent);

        //2. If the result is OK, then get the signature to be saved
        if (resultCode == Activity.RESULT_OK && this.getIntent() != null) {

            //2.1 Retrieving the result passed back from SignatureDialogActivity.
            SignatureData sigData = SignatureData.getInstance();
            signatureBytes = sigData.getSignatureByteArray();
            signatureMethod = SignatureData.getInstance().getSignatureMethod();
            signedName = SignatureData.getInstance().getSignedName();

            //2.2 Check if signature was returned
            if (signatureBytes != null){
                signatureCaptured = true;
                updateSignatureState();

                //3. Submit the signature
                saveSignature();
            }
        }
    }

    /**
     * Method to mark the signature as accepted once the terms checkbox is checked
     */
    private void updateSignatureState() {
        if(this.isTermsAccepted()){
            this.signatureAccepted = this.signatureCaptured;
        }
    }

    /**
     * Method to read the list of signature IDs from the intent
     */
    @SuppressWarnings("unchecked")
    private void readSignatureIds(){

        //Receive the list of signature IDs
        if (this.getIntent() != null) {
            this.signatureIds = (ArrayList<Integer>) this.getIntent().getSerializableExtra(StringDecoder.decode(80, ""));
        }
    }

    /**
     * Check if the checkbox is checked or not
     */
    private boolean isTermsAccepted(){

        try {
            return this.termsCheckbox.isChecked();
        } catch (final NullPointerException e) {
            return false;
        }
    }

    /**
     * Method to retrieve signature details based on the list of signature IDs that are passed in
     */
    private void loadSignatureContent(){

        //1. Check if there is any signature items to retrieve
        if(this.signatureIds != null && !this.signatureIds.isEmpty()){

            //2. Get signature agreement content
            this.signaturePresenter.fetchSignatureContent(this.signatureIds.get(0));

        } else {

            //3. Display error message
            OnDotDialogUtils.showDialog((Context) this, this.getString(R.string.dcs_error_dialog_title), this.getString(R.string.dcs_content_list_is_empty));
        }
    }

    /**
     * Method to save the signature
     */
    private void saveSignature(){

        if(signatureBytes != null && signatureBytes.length > 0){

            //1. Collect all the signature ID
            ArrayList<Integer> sigIds = new ArrayList<>();

            for (SignatureItem signatureItem : signatureItems) {
                sigIds.add(signatureItem.getId());
            }

            this.signaturePresenter.submitSignature(sigIds, signatureMethod, signedName, signatureBytes);

        } else {

            OnDotDialogUtils.showDialog((Context) this, this.getString(R.string.dcs_error_dialog_title), this.getString(R.string.dcs_signature_image_not_found));
        }
    }

    /**
     * Method to open the dialog that captures the signature
     */
    private void openSignatureDialog() {
        try {
            Intent intent = new Intent(this.getApplicationContext(), SignatureDialogActivity.class);
            this.getActivityLauncher().launch(intent, 0, this);
        } catch (final NullPointerException e) {
            // ignored
        }
    }

    @Override
    public void onFailure(final String s) {

    }

    @Override
    public void onSignatureContentLoaded(final String fileName, final String latestUplinkTime, final ArrayList<SignatureItem> dcsSignatureList) {
        //1. Show the message in a discard popup, if one was given
        if (fileName != null) {
            this.showDiscardPopup(fileName, DCS_DISCARD_POPUP.ERROR);
        }

        if (latestUplinkTime != null) {
            this.signDescriptionText.setText(latestUplinkTime);
            this.termsSeparator.setVisibility(View.VISIBLE);
        }

        if (dcsSignatureList != null) {
            //2. Keep the signature list so that its IDs can be submitted in #saveSignature
            this.signatureItems = dcsSignatureList;

            //3. Track the checked state of each signature
            List<Boolean> isCheckedSignatureList = new ArrayList<>();
            for (int i = 0; i < dcsSignatureList.size(); i++) {
                isCheckedSignatureList.add(Boolean.FALSE);
            }

            //4. Show the terms checkbox
            if (!isCheckedSignatureList.isEmpty()) {

                this.termsCheckboxLayout.setVisibility(View.VISIBLE);
                //TalkBack
                this.updateCheckboxContentDescription();
            }

            this.displaySignatureTerms();
        }
    }

    @Override
    public void onExitFlow() {
        try {
            DcsFlowManager.getInstance().exitFlow(this, this);
        } catch (NullPointerException e){
            // ignored
        }
    }

    @Override
    public void hideLoading() {
        dismissDcsLoadingView();
    }

    /**
     * find UI components
     */
    private void findViews(){

        this.signDescriptionText = (TextView) this.findViewById(R.id.text_signature_sign_description);
        this.termsSeparator =  this.findViewById(R.id.terms_separator);
        this.nextButton = (Button) this.findViewById(R.id.button_signature_next);
        this.declineButton = (Button) this.findViewById(R.id.button_terms_conditions_decline);
        this.termsLinksText = (TextView) this.findViewById(R.id.terms_links);
        this.termsCheckboxLayout = (LinearLayout) this.findViewById(R.id.terms_checkbox_layout);
        this.termsCheckbox = (OndotBrandedCheckBox) this.findViewById(R.id.terms_checkbox);
        this.agreementText = (TextView) this.findViewById(R.id.checkbox_agreement_text);

        InstrumentationCallbacks.setOnClickListenerCalled(this.nextButton, this);

        InstrumentationCallbacks.setOnClickListenerCalled(this.declineButton, this);

        InstrumentationCallbacks.setOnClickListenerCalled(this.agreementText, this);
    }

    /**
     * method to prepare the content for the signature agreement
     *
     * @param i index of the signature
     * @param sb Stringbuilder to organize the signature texts
     */
    private void appendTermContent(final int i, final StringBuilder sb) {
        boolean numToTen, nonNumToNine;

        if (i == 0) {
            numToTen = true;
        } else {
            numToTen = false;
        }

        if (numToTen) {
            sb.append(StringDecoder.decode(129, "") + this.signatureItems.get(i).getContent());
        } else {
            sb.append(this.signatureItems.get(i).getContent());
        }

        if (i >= this.signatureItems.size() - 1) {
            nonNumToNine = true;
        } else {
            nonNumToNine = false;
        }

        if (!nonNumToNine) {

            if (i == this.signatureItems.size() - 2) {
                sb.append(StringDecoder.decode(4, ""));
            } else {
                sb.append(StringDecoder.decode(5, ""));
            }
        }
    }

    /**
     * Method to turn each signature agreement in the terms text into a clickable link
     */
    private void setupTermsLinks() {

        String s = this.termsLinksText.getText().toString();
        SpannableString spannableString = new SpannableString(s);

        for (final SignatureItem term : this.signatureItems) {
            if (term != null && !TextUtils.isEmpty(term.getContent())) {
                final ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(final View widget) {

                        Intent intent = new Intent(widget.getContext(), SignatureAgreementDetailsActivity.class);

                        intent.putExtra(StringDecoder.decode(150, ""), term.getTermsId());

                        intent.putExtra(StringDecoder.decode(71, ""), term.getContent());

                        SignatureActivity.this.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(final TextPaint ds) {
                        super.updateDrawState(ds);

                        ds.setUnderlineText(false);

                        ds.setColor(SignatureActivity.this.getAttrColor(R.attr.color_attr_app_hyperlink));
                    }
                };

                spannableString.setSpan(clickableSpan, s.indexOf(term.getContent()), s.indexOf(term.getContent()) + term.getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                this.termsLinksText.setText(spannableString);

                // The following lines of code will make sure that the text link will be clickable
                this.termsLinksText.setMovementMethod(LinkMovementMethod.getInstance());
                this.termsLinksText.setHighlightColor(0);
                InstrumentationCallbacks.setOnClickListenerCalled(this.termsLinksText, v -> {
                });

            }
        }
    }

    /**
     * Method to display the signature agreement
     */
    private void displaySignatureTerms() {

        //1. Build the signature agreement text item by item
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.signatureItems.size(); i++) {
            final SignatureItem termItem = this.signatureItems.get(i);

            //2. Retrieve the content & append it one by one
            if (termItem != null && !TextUtils.isEmpty(termItem.getContent())) {
                this.appendTermContent(i, sb);
            }
        }

        this.termsLinksText.setText(sb);

        this.setupTermsLinks();
    }

    /**
     * Method to update the accessibility description of the terms checkbox based on its checked state
     */
    private void updateCheckboxContentDescription() {
        String s = TextDecoder.decode("", 71);

        if (!this.termsCheckbox.isChecked()) {
            s = TextDecoder.decode("", 158);
        }

        StringBuilder description = new StringBuilder();
        description.append(this.getString(R.string.dcs_accept_terms_esignature));

        this.termsCheckboxLayout.setContentDescription(description
                .append(TextDecoder.decode("", 6))
                .append(s)
                .toString());
    }
}
