/*
 * Drives a check-deposit screen: it loads the user's accounts, lets the user pick one and enter an
 * amount, sends the user to a camera preview screen for the front and back images, then submits
 * the deposit and handles the server's replies. refreshData binds the views and listeners,
 * setupLayout sends the first request, and onData routes each reply by its request path either to
 * building the account spinner or to finishing a submission or handling its errors. The camera
 * buttons unlock step by step: front once an amount and a spinner item exist, back once the front
 * result returns OK. Capture state lives in view tags that later dialogs read, and the selected
 * account, the static account number and the responseCode field are shared between these steps.
 */
package com.beltera.mcs.views;

import android.view.accessibility.AccessibilityEvent;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.ActivityResponseHandler;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.widgets.CustomEditText;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepositCheckCaptureHome extends BaseActivity2 implements View.OnClickListener {
    /**
     * Filled by onData with one entry per loaded account plus one trailing extra entry, so its
     * size is one more than accountIds after a load; populateAccountSpinner relies on that
     * difference.
     */
    ArrayList<String> accountLabels;
    /**
     * Holds each account option's sort key in sorted order; its contents, not accountLabels,
     * become the spinner's items when there is more than one.
     */
    private ArrayList<String> accountIds;
    private ArrayList<AccountOption> accountOptions;
    private CustomSpinner accountSpinner;
    private ActivityResponseHandler apiClient;
    private RelativeLayout frontCameraLayout;
    private RelativeLayout backCameraLayout;
    private ImageView frontCameraImage;
    private ImageView backCameraImage;
    private CustomEditText amountInput;
    /**
     * Upper limit read from shared preferences in refreshData; 0 means no limit, because onClick
     * checks the maximum only when this is non-zero.
     */
    private double maxAmount;
    /**
     * Static, so every instance of this screen shares it; refreshData and onDestroy reset it to
     * empty, and submitDeposit and the follow-up request read it through getAccountNumber.
     */
    private static String accountNumber = "";
    /**
     * The amount filter appends this value minus one to its pattern, so the default of 7
     * contributes 6.
     */
    private int maxIntegerDigits = 7;
    private int maxDecimalDigits = 2;
    String selectedAccount = "";
    /**
     * Set by handleApiError from the first element of a reply body and kept between calls; the -1
     * start value does not take the branch that handleApiError runs for 0.
     */
    private int responseCode = -1;
    private String currencySymbol = "";
    ArrayAdapter<Object> accountAdapter;
    String accountBeforeCapture = "";
    /**
     * Starts as one blank entry, so the spinner adapter built in refreshData shows a single empty
     * item until populateAccountSpinner replaces the array.
     */
    String[] accountArray = {""};
    /**
     * Attached to the spinner in refreshData.
     */
    AdapterView.OnItemSelectedListener accountSelectedListener = new AccountSelectionListener(DepositCheckCaptureHome.this);
    // Rejects an edit when the resulting text does not match the amount pattern built from the digit limits
    InputFilter amountFilter = (source,start, end, dest, dstart, dend)->{
        // Builds the text the field would hold after the edit by splicing the source range into
        // the current text at dstart..dend; for example dest "12" with "3" inserted at 2..2 gives
        // "123".
        StringBuilder builder = new StringBuilder(dest);
        String newVal = builder.replace(dstart, dend, source.subSequence(start, end).toString()).toString();
        builder = new StringBuilder();
        // The pattern is assembled from a fixed prefix, the integer limit less one, a middle
        // piece, the decimal limit and a suffix, so changing either limit changes the pattern on
        // the next edit.
        builder.append(XorStringDecoder.decodeString("",191));
        builder.append(maxIntegerDigits -1);
        builder.append(XorStringDecoder.decodeString("",-1));
        builder.append(maxDecimalDigits);
        builder.append(XorStringDecoder.decodeString("",4));
        if (!newVal.matches(builder.toString()))
        {
            // On a rejected deletion the source is empty, and returning the removed part of dest
            // puts those characters back, so the deletion is cancelled instead of applied.
            if (source.length() == 0)
                return dest.subSequence(dstart, dend);
            // A rejected insertion is dropped by replacing it with nothing; returning null below
            // keeps the edit as typed.
            return "";
        }
        return null;
    };

    /**
     * Writes the static field, so the value is seen by any instance of this screen.
     */
    public static void setAccountNumber(String accountNum){
        DepositCheckCaptureHome.accountNumber = accountNum;
    }

    /**
     * Called after each amount change: with a non-empty amount, a selected spinner item and a
     * front image not yet tagged as captured, it unlocks the front camera and keeps the back one
     * locked. Without the amount or selection it locks both, and once the front is captured it
     * leaves both buttons unchanged. A null view makes it return silently.
     */
    final void updateFrontCameraState(){
        try {
            if (amountInput.getText().toString().length() > 0 && accountSpinner.getSelectedItem() != null &&
                    (frontCameraImage.getTag() == null || !frontCameraImage.getTag().toString().equals(OndotConstants.CAPTURED_TAG))) {
                enableFrontCamera();
            } else if (frontCameraImage.getTag() == null || !frontCameraImage.getTag().toString().equals(OndotConstants.CAPTURED_TAG)) {
                disableCameraButtons();
            }
        } catch (NullPointerException e) {}
    }

    /**
     * Locks the back button before the front one; a null view stops it quietly, possibly after the
     * first call.
     */
    private void disableCameraButtons(){
        try {
            setBackCameraEnabled(false);
            setFrontCameraEnabled(false);
        } catch (NullPointerException e) {}
    }

    /**
     * Unlocks the front capture and keeps the back one locked, the state before any image is
     * captured.
     */
    private void enableFrontCamera(){
        try {
            setFrontCameraEnabled(true);
            setBackCameraEnabled(false);
        } catch (NullPointerException e) {}
    }

    public static String getAccountNumber() {
        return DepositCheckCaptureHome.accountNumber;
    }

    /**
     * Restores the buttons after an error dialog: the front one unlocks, and the back one unlocks
     * only if the back layout carries the captured tag set in onReceiveActivityResult.
     */
    private void enableCapturedCameras(){
        setFrontCameraEnabled(true);
        if (backCameraLayout != null && backCameraLayout.getTag() != null && backCameraLayout.getTag().equals(OndotConstants.CAPTURED_TAG))
            setBackCameraEnabled(true);
    }

    /**
     * Sends the deposit request; the reply arrives through onData, whose second branch finishes
     * the screen or passes errors to handleApiError.
     */
    private void submitDeposit(){
        if (apiClient == null)
            apiClient = new ActivityResponseHandler(this, this);
        Map<String,Object> params = new HashMap<>();
        // The first parameter is a bitmask built from the single value 2; the follow-up request in
        // handleApiError uses 3 instead.
        params.put(StringDecryptor.decrypt(125,""), OnDotApiUtils.bitmaskOf(new int[]{2}));
        // Strips one substring from the typed text before parsing, so a formatted amount can still
        // be read.
        String depositAmount = amountInput.getText().toString().replace(StringDecryptor.decrypt(-31,""),"").trim();
        double deposit;
        try {
            deposit = OnDotAppUtils.parseAmount(depositAmount);
        } catch (Exception e) {
            // An amount that cannot be parsed shows an error on the field and sends no request.
            OnDotAppUtils.showFieldError(DepositCheckCaptureHome.this, amountInput, getString(R.string.message_enter_valid_amount), true);
            return;
        }
        params.put(StringDecryptor.decrypt(158,""),deposit);
        params.put(StringDecryptor.decrypt(171,""),selectedAccount);
        // Reads the static account number, which refreshData resets to empty unless
        // setAccountNumber is called later.
        params.put(StringDecryptor.decrypt(5,""), getAccountNumber());
        String path = StringDecryptor.decrypt(94,"");
        apiClient.handleRequest(path, params);
    }

    /**
     * Reads the status map from a deposit reply and picks a dialog by its code. Code 2 shows the
     * message with an OK button that restores the capture buttons. Code 3 reads an int from the
     * first element of the reply body into the responseCode field, and when that field is 0 shows
     * a two-button dialog whose onStop sends a second request; other values show the message with
     * an OK button. Replies without the required keys are ignored.
     */
    @SuppressWarnings("unchecked")
    private void handleApiError(Map<String,Object> jsonParams) {
        if (!jsonParams.containsKey(XorStringDecoder.decodeString("",-42))) return;

        Map<String,Object> result = (Map<String,Object>) jsonParams.get(XorStringDecoder.decodeString("",1));
        // This local shadows the field of the same name, so the branch below uses
        // this.responseCode for the field.
        int responseCode = getIntValue(result);
        if (responseCode == 2){

            if (!result.containsKey(XorStringDecoder.decodeString("",4)))
                return;

            String errorMessage = getResponseMessage(result, (String) null);
            if (errorMessage != null && errorMessage.length() > 0)
                OnDotDialogUtils.showDialog(this,
                        new NoOpListener() {
                            @Override
                            public void onStart() {
                                try {
                                    enableCapturedCameras();
                                } catch (NullPointerException e) {}
                            }
                        },
                        getString(R.string.app_appName_value),
                        errorMessage,
                        getString(R.string.app_global_ok_text),
                        null, null);
        }
        else if (responseCode == 3){

            if (!result.containsKey(XorStringDecoder.decodeString("",5)))
                return;

            String errorMessage = getResponseMessage(result, (String) null);
            try {
                // The body is re-parsed from its string form as a JSON array; a parse failure is
                // logged and leaves the field at its previous value.
                JSONArray body = new JSONArray(jsonParams.get(XorStringDecoder.decodeString("",1827)).toString());

                // When the body text equals a fixed string, the first element is not read and the
                // field keeps its previous value.
                if (!body.toString().trim().equalsIgnoreCase(XorStringDecoder.decodeString("",-12)))
                    this.responseCode = ((JSONObject)body.get(0)).optInt(XorStringDecoder.decodeString("",1891));
            }catch(JSONException e){
                logger.logError(XorStringDecoder.decodeString("",-6),e.getMessage());
            }

            // Tests the field, not the local code, so a value left by an earlier reply also counts
            // here.
            if (this.responseCode == 0) {
                if (errorMessage != null && errorMessage.length() > 0) {
                    OnDotDialogUtils.showDialog(DepositCheckCaptureHome.this,
                            new NoOpListener() {
                                @Override
                                public void onStart() {
                                    try{
                                        enableCapturedCameras();
                                    }catch(NullPointerException en){}
                                }
                                @Override
                                public void onStop(){
                                    if (apiClient == null)
                                        apiClient = new ActivityResponseHandler(DepositCheckCaptureHome.this, DepositCheckCaptureHome.this);
                                    // Builds a fresh parameter map for the follow-up request,
                                    // which uses bitmask 3 and the same account and account number
                                    // as the original submission.
                                    Map<String,Object> params = new HashMap<>();

                                    params.put(XorStringDecoder.decodeString("",3),OnDotApiUtils.bitmaskOf(new int[]{3}));
                                    params.put(XorStringDecoder.decodeString("",675),selectedAccount);

                                    double amount;
                                    try {
                                        // Here the amount is parsed with Double.parseDouble
                                        // instead of the helper used in submitDeposit; unreadable
                                        // text is logged and sent as 0.
                                        amount = Double.parseDouble((amountInput.getText().toString().replace(XorStringDecoder.decodeString("",75),"")).trim());
                                    }
                                    catch (Exception e){
                                        logger.logError(XorStringDecoder.decodeString("",1443),e.getMessage());
                                        amount = 0;
                                    }

                                    params.put(XorStringDecoder.decodeString("",3),amount);
                                    params.put(XorStringDecoder.decodeString("",1173),getAccountNumber());
                                    String path = XorStringDecoder.decodeString("",3);

                                    apiClient.handleRequest(path,params);
                                }
                            },
                            getString(R.string.app_appName_value),
                            errorMessage,
                            getString(R.string.app_global_cancel_text),
                            getString(R.string.confirm),
                            null);
                }
            }
            else {
                if (errorMessage != null && errorMessage.length() > 0)
                    OnDotDialogUtils.showDialog(DepositCheckCaptureHome.this,
                            new NoOpListener() {
                                @Override
                                public void onStart() {
                                    try {
                                        enableCapturedCameras();
                                    } catch (NullPointerException e) {
                                    }
                                }
                            },
                            getString(R.string.app_appName_value),
                            errorMessage,
                            getString(R.string.app_global_ok_text),
                            null, null);
            }
        }
    }

    /**
     * Shows the back capture button as usable or not by toggling its layout, swapping between the
     * normal and disabled camera icons and switching its label between two text styles.
     */
    private void setBackCameraEnabled(boolean enable){
        backCameraLayout.setEnabled(enable);
        TextView cameraEnable = findViewById(R.id.textView2);
        if (enable) {
            backCameraImage.setImageResource(R.drawable.checkdeposit_camera_icon);
            TextViewCompat.setTextAppearance(cameraEnable, R.style.text_medium);
        }
        else {
            backCameraImage.setImageResource(R.drawable.checkdeposit_camera_disable_icon);
            TextViewCompat.setTextAppearance(cameraEnable, R.style.text_medium_alpha58);
        }
    }

    /**
     * The same toggle as setBackCameraEnabled, applied to the front layout, image and label.
     */
    private void setFrontCameraEnabled(boolean enable){
        frontCameraLayout.setEnabled(enable);
        TextView cameraEnable = findViewById(R.id.textView1);
        if (enable) {
            frontCameraImage.setImageResource(R.drawable.checkdeposit_camera_icon);
            TextViewCompat.setTextAppearance(cameraEnable, R.style.text_medium);
        }
        else {
            frontCameraImage.setImageResource(R.drawable.checkdeposit_camera_disable_icon);
            TextViewCompat.setTextAppearance(cameraEnable, R.style.text_medium_alpha58);
        }
    }

    /**
     * When the field loses focus with text in it, rewrites the number in a fixed decimal pattern
     * and puts the cursor at the end; text that does not parse stays as typed.
     */
    private void formatAmountOnFocus(boolean hasFocus){
        if (!hasFocus && !TextUtils.isEmpty(amountInput.getText())) {
            try {
                double amount = Double.parseDouble(amountInput.getText().toString());
                NumberFormat formatter = new DecimalFormat(XorStringDecoder.decodeString("",123));
                amountInput.setText(formatter.format(amount));
                amountInput.setSelection(amountInput.getText().length());
            } catch (Exception e) {}
        }
    }

    /**
     * Sends the first request of the screen with no parameters; its reply arrives in onData.
     */
    @Override
    public void setupLayout() {
        if (apiClient == null)
            apiClient = new ActivityResponseHandler(this, this);
        apiClient.handleRequest(StringDecryptor.decrypt(75,""), null);
    }

    /**
     * Clears the user model and the session, then opens the landing page with an integer extra and
     * closes this screen so it is not left on the back stack; a null reference stops it silently
     * partway.
     */
    public void returnToLandingPage(){
        try{
            MCSUserModel userModel = MCSUserModel.getSharedInstance(DepositCheckCaptureHome.this);
            userModel.resetValues();
            apiClient.clearSession(this);
            Intent refreshIntent = new Intent(this, LandingPageActivity.class);
            refreshIntent.putExtra(XorStringDecoder.decodeString("",6),404);
            startActivity(refreshIntent);
            this.finish();
        }catch(NullPointerException e){}
    }

    /**
     * Fills the account spinner from the lists built in onData and does nothing before they exist.
     * With one loaded account, accountIds has 1 entry and accountLabels 2, so the first label is
     * selected without showing a spinner; with none, the sizes are 0 and 1 and nothing is
     * selected. With two or more, the spinner lists accountIds and replaces its placeholder.
     */
    protected void populateAccountSpinner() {
        if (accountLabels == null || accountIds == null) return;

        if (accountIds.size() <= 1){
            if (accountLabels.size() > 1) {
                selectedAccount = accountLabels.get(0);
                // The front button stays locked here even though an account is now chosen;
                // updateFrontCameraState unlocks it once an amount is entered.
                setFrontCameraEnabled(false);
                accountBeforeCapture = selectedAccount;
            }
        } else {
            // The array is sized first so toArray fills it in place; the adapter holds this array,
            // replacing the one-blank-entry array from refreshData.
            accountArray = new String[accountIds.size()];
            accountArray =  accountIds.toArray(accountArray);
            accountAdapter = new ArrayAdapter<>(this, R.layout.app_dropdown_text, accountArray);
            if (accountSpinner != null) {
                accountSpinner.setAdapter(accountAdapter);
                accountSpinner.setPrompt(appResources.getString(R.string.label_select_an_account));
                accountSpinner.setVisibility(View.VISIBLE);
                findViewById(R.id.spinner_accounts_placeholder).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles taps on the front capture layout, the back capture layout through handleCameraClick,
     * the action button and the spinner; one view can match more than one check, since these are
     * separate ifs.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layoutFrontView){
            // No image capture starts until an account is chosen; without one the user is sent to
            // the account-selection page instead.
            if (!selectedAccount.equalsIgnoreCase("")){
                accountBeforeCapture = selectedAccount;
                Intent frontCamera = new Intent(this, DepositCheckCameraPreview.class);
                frontCamera.putExtra(XorStringDecoder.decodeString("",6),selectedAccount);
                frontCamera.putExtra(XorStringDecoder.decodeString("",5),XorStringDecoder.decodeString("",-69));
                frontCamera.putExtra(XorStringDecoder.decodeString("",1323),getString(R.string.camera_front));
                // 1040: front image capture
                getMenuHelper().startForResult(frontCamera, 1040, DepositCheckCaptureHome.this);
            }
            else{
                openPage(getString(R.string.account_select), false);
            }
        }
        // Runs on every click; it acts only for the back capture layout and otherwise returns
        // accountBeforeCapture unchanged.
        accountBeforeCapture = handleCameraClick(view, selectedAccount, accountBeforeCapture);
        if (view.getId() == R.id.action_button){
            double amount = 0;
            try {
                // Text that does not parse leaves the amount at 0, which the next check reports as
                // invalid.
                amount = Double.parseDouble(amountInput.getText().toString());
            }catch (Exception ex) {}
            if (amount <= 0) {
                OnDotDialogUtils.showDialog(this,
                        null,
                        getString(R.string.app_appName_value),
                        getString(R.string.invalid_amount),
                        getString(R.string.app_global_ok_text),
                        null, null);
            } else if(maxAmount != 0 && amount > maxAmount) {
                OnDotDialogUtils.showDialog(this,
                        null, getString(R.string.app_appName_value),
                        new StringBuilder().
                                append(getResources().getString(R.string.invalid_amount_max_amount)).
                                        append("").append(currencySymbol).
                                append(formatAmount(maxAmount)).toString(),
                        getString(R.string.app_global_ok_text),
                        null, null);
            } else {
                // The keyboard is hidden before submitting so it does not cover the dialogs that
                // the reply may show.
                InputMethodManager imm = (InputMethodManager)getSystemService(XorStringDecoder.decodeString("",561));
                imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                submitDeposit();
            }
        }
        if (view.getId() == R.id.spinner_accounts){
            accountSpinner.performClick();
        }
    }

    /**
     * Receives every reply sent through apiClient. It unwraps the nested status map, rebuilds the
     * request path and lets deep-link handling take the reply first. The first path builds the
     * account list and fills the spinner; the second is the deposit reply, which either finishes
     * the screen with RESULT_OK or defers to handleApiError.
     */
    @Override
    @SuppressLint("RestrictedApi")
    @SuppressWarnings("unchecked")
    public void onData(Map<String,Object> data) {
        if (data == null) return;

        Map<String,Object> jsonData = extractNestedMap(data);
        String path = encodeParams(data);
        if (handleDeepLink(path)) return;
        if (jsonData == null) return;

        int httpResponseCode = getIntValue(jsonData);
        String errorMessage;
        errorMessage = getResponseMessage(jsonData, (String) null);

        if (path.equals(StringDecryptor.decrypt(969,""))){

            if (httpResponseCode == 0){
                // The options list is reused when it exists but always emptied, and both string
                // lists are replaced, so a repeated reply does not add duplicate accounts.
                accountOptions = null == accountOptions ? new ArrayList<>() : accountOptions;
                accountOptions.clear();
                accountLabels = new ArrayList<>();
                accountIds = new ArrayList<>();

                List<Object> jsonAccounts = (List<Object>) data.get(StringDecryptor.decrypt(-69,""));
                if (jsonAccounts == null || jsonAccounts.isEmpty()) {
                    // With no accounts and a message, the screen is closed from the dialog's
                    // onStart once it is shown.
                    if (errorMessage.length() > 0) {
                        setFrontCameraEnabled(false);
                        OnDotDialogUtils.showDialog(DepositCheckCaptureHome.this,
                                new NoOpListener() {
                                    @Override
                                    public void onStart() {
                                        try {
                                            DepositCheckCaptureHome.this.finish();
                                        }catch(NullPointerException ex){}
                                    }
                                },
                                getString(R.string.app_appName_value),
                                errorMessage,
                                getString(R.string.app_global_ok_text),
                                null, null);
                    }
                } else {
                    for (Object o : jsonAccounts) {
                        if (o != null) {
                            Map<String,Object> jsonAccount = (Map<String,Object>) o;
                            // Each option's label is the account id and its sort key is the
                            // looked-up name followed by the id; empty entries are skipped.
                            String accountId = jsonAccount.get(StringDecryptor.decrypt(83, "")).toString();
                            String accountName = lookupAccountName(accountId);
                            AccountOption option = new AccountOption(accountId, (new StringBuilder()).append(accountName).append("").append(accountId).toString());
                            accountOptions.add(option);
                        }
                    }
                }

                if (!accountOptions.isEmpty()) {
                    // Sorts ignoring case by the name-and-id text; a null key makes a pair compare
                    // as equal instead of stopping the sort.
                    Collections.sort(accountOptions, (o1, o2) -> {
                        try {
                            return o1.getSortKey().compareToIgnoreCase(o2.getSortKey());
                        } catch (NullPointerException ex) {
                            return 0;
                        }
                    });

                    // accountLabels receives each option's label and accountIds its sort key, in
                    // sorted order.
                    for (AccountOption option : accountOptions){
                        accountLabels.add(option.getLabel());
                        accountIds.add(option.getSortKey());
                    }
                }

                // The extra entry appended after the accounts is what makes accountLabels one
                // longer than accountIds, the size difference populateAccountSpinner tests.
                accountLabels.add(StringDecryptor.decrypt(1265,""));
                populateAccountSpinner();
            }
            else if (httpResponseCode == -1 || (httpResponseCode == 2 && errorMessage.length() > 0)){
                setFrontCameraEnabled(false);
                OnDotDialogUtils.showDialog(DepositCheckCaptureHome.this,
                        null,
                        getString(R.string.app_appName_value),
                        errorMessage,
                        getString(R.string.app_global_ok_text),
                        null, null);
            }
        }
        else if (path.equals(StringDecryptor.decrypt(-38,""))){
            try{
                // The submit button is shown again whatever the reply holds.
                fab.setVisibility(View.VISIBLE);
                // The cast fails if the code is missing or not an Integer; that exception is
                // caught below and only logged.
                int responseCode = (Integer) jsonData.get(StringDecryptor.decrypt(74, ""));

                if (responseCode == 0){
                    JSONArray body = new JSONArray(data.get(StringDecryptor.decrypt(147, "")).toString());

                    // The screen closes with RESULT_OK only when the body differs from a fixed
                    // string and its first element's int field is 0; a non-zero field goes to
                    // handleApiError, and a body matching the string does nothing.
                    if (!body.toString().trim().equalsIgnoreCase(StringDecryptor.decrypt(1711,"")))
                        if (((JSONObject) body.get(0)).optInt(StringDecryptor.decrypt(6,"")) == 0)
                        {
                            setResult(RESULT_OK);
                            finish();
                        }
                        else
                            handleApiError(data);
                }
                else if (responseCode == -1 || responseCode == 2 || responseCode == 3)
                    handleApiError(data);
            }catch(Exception e){
                logger.logError(StringDecryptor.decrypt(174,""),e.getMessage());
            }
        }
    }

    /**
     * Drops references and resets the shared static account number, so a later instance starts
     * without the previous selection.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        selectedAccount = null;
        DepositCheckCaptureHome.setAccountNumber("");
        accountSpinner = null;
        accountLabels = null;
        accountIds = null;
        apiClient = null;
    }

    /**
     * Called when a request cannot reach the server; both branches show the same message. After a
     * back image is captured, the dialog's onStart also makes the submit button visible again if
     * it was hidden.
     */
    @Override
    public void onError (){
        String error;
        String title;
        if (backCameraLayout.getTag() != null && backCameraLayout.getTag().equals(OndotConstants.CAPTURED_TAG)) {
            title = getString(R.string.app_appName_value);
            error = getString(R.string.app_global_serverUnreachable_text);
            OnDotDialogUtils.showDialog(DepositCheckCaptureHome.this,
                    new NoOpListener() {
                        @Override
                        @SuppressLint("RestrictedApi")
                        public void onStart() {
                            if (fab.getVisibility() == View.GONE) {
                                fab.setVisibility(View.VISIBLE);
                            }
                        }
                    },
                    title,
                    error,
                    getString(R.string.app_global_ok_text),
                    null, null);
        } else {
            title = getString(R.string.app_appName_value);
            error = getString(R.string.app_global_serverUnreachable_text);
            OnDotDialogUtils.showDialog(DepositCheckCaptureHome.this,
                    null,
                    title,
                    error,
                    getString(R.string.app_global_ok_text),
                    null, null);
        }
        super.onError();
    }

    /**
     * Asks the base class to move accessibility focus after a 500 ms delay; onResume also calls
     * this directly, so it runs again on each resume.
     */
    @Override
    protected void onPostResume () {
        try {
            super.onPostResume();
            super.scheduleAccessibilityFocus(500L);
        } catch (NullPointerException e) {}
    }

    /**
     * Updates the capture buttons from the camera preview result. On OK the front image gets a
     * check mark and unlocks the back capture, and a back image gets a check mark and shows the
     * submit button; on cancel the captured tag is replaced and the same capture unlocks again. A
     * cancel can also carry an account or a code with a message, shown in a dialog.
     */
    @Override
    public void onReceiveActivityResult (int requestCode,int resultCode,Intent data){
        super.onReceiveActivityResult(requestCode,resultCode,data);
        // 1040: front image capture, 1041: back image capture
        if (requestCode == 1040){
            if (resultCode == RESULT_OK){
                frontCameraImage.setImageResource(R.drawable.checkdeposit_check_mark_image);
                setBackCameraEnabled(true);
                // This tag is what updateFrontCameraState and enableCapturedCameras test to tell
                // that the front image exists.
                frontCameraImage.setTag(OndotConstants.CAPTURED_TAG);
            }
            else if (resultCode == RESULT_CANCELED){
                // Replacing the captured tag makes updateFrontCameraState treat the front image as
                // not taken again.
                frontCameraImage.setTag(StringDecryptor.decrypt(5, ""));
                setFrontCameraEnabled(true);
                if (data != null) {
                    if (data.getExtras() != null && data.getExtras().containsKey(StringDecryptor.decrypt(47,""))) {
                        // The preview screen may return the account the user chose there, which
                        // then replaces the current selection.
                        selectedAccount = data.getExtras().getString(StringDecryptor.decrypt(162,""));
                        setFrontCameraEnabled(true);
                    }
                    if (data.getExtras() != null && data.getExtras().containsKey(StringDecryptor.decrypt(-76,""))) {
                        int responseCode = data.getExtras().getInt(StringDecryptor.decrypt(67,""),-1);
                        String errorMessage = data.getExtras().getString(StringDecryptor.decrypt(-93,""));
                        // Code 3 shows the message only when there is one and puts back the plain
                        // camera icon; any other code shows a dialog, even with a null message,
                        // that restores the unlocked buttons.
                        if (responseCode == 3) {
                            if (errorMessage != null && errorMessage.length() > 0) {
                                OnDotDialogUtils.showDialog(DepositCheckCaptureHome.this,
                                        null,
                                        getString(R.string.app_appName_value),
                                        errorMessage,
                                        getString(R.string.app_global_ok_text),
                                        null, null);
                            }
                            frontCameraImage.setImageResource(R.drawable.checkdeposit_camera_icon);
                        }
                        else {
                            OnDotDialogUtils.showDialog(DepositCheckCaptureHome.this,
                                    new NoOpListener() {
                                        @Override
                                        public void onStart() {
                                            try{
                                                enableCapturedCameras();
                                            }catch(NullPointerException e){}
                                        }
                                    },
                                    getString(R.string.app_appName_value),
                                    errorMessage,
                                    getString(R.string.app_global_ok_text),
                                    null, null);
                        }
                    }
                }
            }
        }else if (requestCode == 1041){
            if (resultCode == RESULT_OK){
                backCameraImage.setImageResource(R.drawable.checkdeposit_check_mark_image);
                this.fab.setVisibility(View.VISIBLE);
                // The tag is set on the back layout rather than its image; enableCapturedCameras
                // and onError read it there.
                backCameraLayout.setTag(OndotConstants.CAPTURED_TAG);
            }
            else if (resultCode == RESULT_CANCELED){
                // Replacing the tag makes enableCapturedCameras and onError treat the back image
                // as not taken.
                backCameraLayout.setTag(StringDecryptor.decrypt(1053,""));
                setBackCameraEnabled(true);
                if (data != null && data.getExtras() != null && data.getExtras().containsKey(StringDecryptor.decrypt(29,""))) {
                    int responseCode = data.getExtras().getInt(StringDecryptor.decrypt(6,""),-1);
                    String errorMessage = data.getExtras().getString(StringDecryptor.decrypt(101,""));
                    if (responseCode == 3) {
                        if (errorMessage != null && errorMessage.length() > 0) {
                            OnDotDialogUtils.showDialog(DepositCheckCaptureHome.this,
                                    null,
                                    getString(R.string.app_appName_value),
                                    errorMessage,
                                    getString(R.string.app_global_ok_text),
                                    null, null);
                        }
                        backCameraImage.setImageResource(R.drawable.checkdeposit_camera_icon);
                    }
                    else {
                        OnDotDialogUtils.showDialog(DepositCheckCaptureHome.this,
                                new NoOpListener() {
                                    @Override
                                    public void onStart() {
                                        try{
                                            enableCapturedCameras();
                                        }catch(NullPointerException e){}
                                    }
                                },
                                getString(R.string.app_appName_value),
                                errorMessage,
                                getString(R.string.app_global_ok_text),
                                null, null);
                    }
                }
            }
        }
    }

    /**
     * Restores the selection and amount saved in onSaveInstanceState, falling back to a default
     * account value; the front capture unlocks unless the restored value equals a fixed string.
     */
    @Override  protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        selectedAccount  = state.getString(XorStringDecoder.decodeString("",3), XorStringDecoder.decodeString("",5));
        if (!selectedAccount.equalsIgnoreCase(XorStringDecoder.decodeString("",315))) setFrontCameraEnabled(true);
        // Setting the text runs the watcher added in refreshData, which re-checks the front camera
        // state.
        amountInput.setText(state.getString(XorStringDecoder.decodeString("",1075)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPostResume();
        // An integer extra of 1 on the launching intent sends the user straight back to the
        // landing page.
        if (getIntent().getIntExtra(StringDecryptor.decrypt(931,""),-1) == 1)
            returnToLandingPage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the selection and trimmed amount for onRestoreInstanceState.
        outState.putString(StringDecryptor.decrypt(1083,""), selectedAccount);
        outState.putString(StringDecryptor.decrypt(5,""),  amountInput.getText().toString().trim());
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the screen from its layout and wires every control; it must run before the other
     * methods, since they use the views and lists it assigns. Both capture buttons start locked,
     * the amount field gets the digit filter and listeners, and the spinner gets a one-blank-entry
     * adapter. It also sets the currency symbol from the intent or a default, reads the maximum
     * amount from shared preferences and moves accessibility focus to the title.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void refreshData(){
        LayoutInflater inflater;
        inflater= (LayoutInflater)getSystemService(StringDecryptor.decrypt(6,""));
        View contentView = inflater.inflate(R.layout.layout_add_deposit_check, null);
        setContentLayout(contentView);

        // Clears any account number a previous screen left in the shared static field.
        DepositCheckCaptureHome.setAccountNumber("");
        RelativeLayout layout =  findViewById(R.id.select_account);
        layout.setContentDescription(getResources().getString(R.string.select_account_text));

        frontCameraLayout = findViewById(R.id.layoutFrontView);
        InstrumentationCallbacks.setOnClickListenerCalled(frontCameraLayout, this);
        TextView cameraEnable = findViewById(R.id.textView1);
        // Each capture layout's spoken description is its label text followed by a link word.
        frontCameraLayout.setContentDescription(new StringBuilder().append(cameraEnable.getText().toString()).append("").append(getResources().getString(R.string.link)));
        backCameraLayout = findViewById(R.id.layoutBackView);
        InstrumentationCallbacks.setOnClickListenerCalled(backCameraLayout, this);
        TextView backcameraEnable = findViewById(R.id.textView2);
        backCameraLayout.setContentDescription(new StringBuilder().append(backcameraEnable.getText().toString()).append("").append(getResources().getString(R.string.link)));
        this.fab.setVisibility(View.VISIBLE);
        this.fab.setContentDescription(getResources().getString(R.string.app_global_submitButton_text));

        frontCameraImage = findViewById(R.id.imageCameraFront);
        backCameraImage = findViewById(R.id.imageCameraBack);
        // Both capture buttons start locked; the front one unlocks through updateFrontCameraState
        // once an amount and account are present.
        setFrontCameraEnabled(false);
        setBackCameraEnabled(false);
        amountInput  = findViewById(R.id.amount);
        ImageButton clearButton = findViewById(R.id.clear_text);

        amountInput.setEnabled(true);
        // Installing the filter limits every edit of the field to the digit pattern built in
        // amountFilter.
        amountInput.setFilters(new InputFilter[]{amountFilter});

        amountInput.addTextChangedListener(new TextWatcher() {
            DecimalFormat decimalFormat = new DecimalFormat(StringDecryptor.decrypt(5,""));

            public void afterTextChanged(Editable s) {
                try{
                    updateFrontCameraState();
                }catch(NullPointerException e){}
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the field has text.
                OnDotAppUtils.setViewVisible(!amountInput.getText().toString().isEmpty(), clearButton);
            }
        });

        InstrumentationCallbacks.setOnFocusChangeListenerCalled(amountInput, (v, hasFocus) -> {
            try{
                formatAmountOnFocus(hasFocus);
            }catch(NullPointerException e){}
        });

        // Clearing empties the field, hides the button and returns focus and accessibility focus
        // to the field; emptying the text also makes the watcher lock both capture buttons.
        InstrumentationCallbacks.setOnClickListenerCalled(clearButton, v -> {
            amountInput.setText("");
            clearButton.setVisibility(View.GONE);
            amountInput.requestFocus();
            amountInput.setFocusable(true);
            amountInput.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            amountInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        });

        accountSpinner  = findViewById(R.id.spinner_accounts);

        // Create an ArrayAdapter
        accountAdapter = new  ArrayAdapter<>(this, R.layout.app_dropdown_text, accountArray);
        accountSpinner.setAdapter(accountAdapter);

        accountSpinner.setPrompt(getString(R.string.label_select_an_account));
        accountSpinner.setOnItemSelectedListener(accountSelectedListener);
        // Fresh empty lists, replaced again when the account reply arrives in onData.
        accountLabels = new ArrayList<>();
        accountIds = new ArrayList<>();

        Intent intent = getIntent();
        // Uses the currency symbol from the intent extras when present, otherwise the default
        // string resource; it is shown beside the amount and quoted in the maximum-amount dialog.
        if (intent.getExtras() != null && intent.getExtras().containsKey(StringDecryptor.decrypt(5,""))) {
            currencySymbol = intent.getExtras().getString(StringDecryptor.decrypt(133,""));
        } else {
            currencySymbol = getString(R.string.dollar);
        }
        TextView amountTypeText  = findViewById(R.id.title_amount_type);
        amountTypeText.setText(currencySymbol);
        TextInputLayout amountTextLayout = findViewById(R.id.text_input1);

        InstrumentationCallbacks.setOnClickListenerCalled(this.fab, this);
        this.fab.setImageResource(R.drawable.transfer);
        amountTextLayout.setContentDescription(amountTextLayout.getHint() + StringDecryptor.decrypt(46,"") + amountTypeText.getText());

        setupTitleBar(true, true, false, getResources().getString(R.string.new_deposit_check_title));
        this.titleText2.setFocusable(true);
        this.titleText2.requestFocus();
        this.titleText2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        this.titleText2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        SharedPreferences prefs = getSharedPreferences(StringDecryptor.decrypt(3,""), MODE_PRIVATE);
        // With no stored limit, maxAmount keeps its current value; a stored value that does not
        // parse sets it to 0, which disables the maximum check in onClick.
        if (prefs.contains(StringDecryptor.decrypt(4,"")))
            try {
                maxAmount = Double.parseDouble(prefs.getString(StringDecryptor.decrypt(3339,""), ""));
            } catch (Exception e) {
                maxAmount = 0;
            }

        imageLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
    }

    /**
     * Looks up an account's display name through the account content provider, using a URI built
     * from its base URI and the id. Each row overwrites the result, so the last row wins, and no
     * rows yield an empty string.
     */
    private String lookupAccountName(String id) {
        String accountName = "";
        String[] projection = new String[]{
                XorStringDecoder.decodeString("",4),
                XorStringDecoder.decodeString("",4),
                XorStringDecoder.decodeString("",575),
                XorStringDecoder.decodeString("",10),
                XorStringDecoder.decodeString("",4)};
        Uri accountUri = Uri.parse(new StringBuilder().append(AccountProvider.CONTENT_URI).append("").append(id).toString());
        Cursor cur = getContentResolver().query(accountUri, projection, null, null, null);

        while (cur.moveToNext()) {
            String primaryValue = cur.getString(cur.getColumnIndex(XorStringDecoder.decodeString("",825)));
            String secondaryValue = cur.getString(cur.getColumnIndex(XorStringDecoder.decodeString("",5)));
            accountName = formatMessage(this.getApplicationContext(), primaryValue, XorStringDecoder.decodeString("",161), XorStringDecoder.decodeString("",507), secondaryValue);
        }

        if (!cur.isClosed()) {
            cur.close();
        }

        return accountName;
    }

    /**
     * Formats an amount for the maximum-amount dialog with a fixed decimal pattern, returning null
     * if formatting hits a null reference.
     */
    private String formatAmount(double amount){
        String formattedAmount = null;
        try {
            NumberFormat formatter = new DecimalFormat(XorStringDecoder.decodeString("",3481));
            return formatter.format(amount);
        } catch (NullPointerException e) {
        }

        return formattedAmount;
    }

    /**
     * Starts back-image capture when the back layout is tapped and an account is chosen, returning
     * that account as the new before-capture value; with no account it opens the account-selection
     * page and returns the old value, and other views return it unchanged.
     */
    private String handleCameraClick(View view, String account, String beforeCaptureAccount) {
        if (view.getId() == R.id.layoutBackView) {
            if (!account.equalsIgnoreCase("")) {
                Intent backCamera = new Intent(this, DepositCheckCameraPreview.class);
                backCamera.putExtra(StringDecryptor.decrypt(3,""), StringDecryptor.decrypt(5, ""));
                backCamera.putExtra(StringDecryptor.decrypt(162,""), StringDecryptor.decrypt(-30, ""));
                backCamera.putExtra(StringDecryptor.decrypt(1947,""), getString(R.string.camera_back));
                // 1041: back image capture
                getMenuHelper().startForResult(backCamera, 1041, DepositCheckCaptureHome.this);
                return account;
            }
            openPage(getString(R.string.account_select),false);
        }
        return beforeCaptureAccount;
    }

    /**
     * Pairs the text onData sorts by with the value it adds to accountLabels; the constructor
     * takes the label first and the sort key second.
     */
    private class AccountOption{
        private String label;
        private String sortKey;

        public AccountOption(String label, String sortKey){
            this.label = label;
            this.sortKey = sortKey;
        }

        public String getLabel() {
            return label;
        }

        public String getSortKey(){
            return sortKey;
        }
    }

    /**
     * Builds a display string through the account-label helper in OnDotAppUtils; a null reference
     * inside it yields null instead of an exception.
     */
    public static String formatMessage(Context as, String arg, String separator, String arr, String list) {
        String correctedMessage = null;
        try{
            correctedMessage =  OnDotAppUtils.formatAccountLabel(as, arg, separator, arr, list);
            return correctedMessage;
        }catch(NullPointerException e){}
        return correctedMessage;
    }
}
