/*
 * Runs the screen that moves a user from a card processor's app into this app. onCreate reads the
 * launch flag and group id, refreshData builds the page hidden, and setupLayout sends a status
 * request through the WorkflowActionHandler kept in activityLock. Replies come back through
 * onData. A status reply either ends the flow at once or reveals the page. After that, the next
 * button opens a login popup whose submitted credentials produce a result popup or a message page.
 * popupState records which popup fills popupContainer and gates which clicks act, and
 * finishMigration is the single exit toward location onboarding or home.
 */
package com.beltera.mcs.views.usermigration;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.WorkflowActionHandler;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.LocationOnBoardingFragmentActivity;
import com.beltera.mcs.views.BaseActivity2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class UserMigrationSetup extends BaseActivity2 implements View.OnClickListener {
    /**
     * Stays invisible until handleStatusResponse finds a card count other than exactly 1 (zero
     * included), then becomes visible.
     */
    RelativeLayout migrationLayout;
    TextView pageInfoText, processorNameText, pageDescriptionText, fiNameText;
    TextView skipTextView;
    Button nextButton;
    RelativeLayout popupLayout, popupContainer;
    View loginCloseView;
    TextView loginProcessorText, loginPopupInfoText;
    EditText loginUsernameField, loginPasswordField;
    TextInputLayout usernameInputLayout, passwordInputLayout;
    TextView forgotPasswordText, forgotPasswordSubtext, loginSkipText;
    Button loginContinueButton;
    View resultStatusView;
    ImageView resultArrowIcon;
    TextView resultProcessorNameText, resultFiNameText, resultDescriptionText, resultBottomDescText;
    Button resultContinueButton;
    SharedPreferences preferences;

    /**
     * Which popup is open: NONE lets the skip and next buttons act, LOGIN follows showLoginPopup,
     * and RESULT is the only state in which the result page's continue button finishes.
     */
    private static final int POPUP_STATE_NONE = 0;
    private static final int POPUP_STATE_LOGIN = 1;
    private static final int POPUP_STATE_RESULT = 2;

    private int popupState = POPUP_STATE_NONE;
    /**
     * Read from the launching intent in onCreate and false when the extra is absent; when true,
     * finishMigration goes straight home and never to location onboarding.
     */
    boolean launchedFromLogin = false;
    /**
     * Group id handed to MessageCatalog when a status message from the card response is formatted.
     */
    private String defaultGroupId;

    /**
     * Acts only when the callback name matches its own, compared without case, so it can run
     * beside handleCardResponse for every reply. Exactly one counted card ends the flow; any other
     * count saves the per-subscriber flag and shows the page. For example, a count of 3 keeps the
     * user here, while a count of 1 goes straight to finishMigration.
     */
    private void handleStatusResponse(String decodedCallback, Map<String, Object> params) {
        if (decodedCallback.equalsIgnoreCase(
                XorStringDecoder.decodeString("", 1395))) {
            dismissDcsDialog();
            List<Object> cards = (List<Object>) params.get(
                    XorStringDecoder.decodeString("", 84));
            if (countCards(cards) == 1) {
                finishMigration();
            } else {
                saveMigrationFlag();
                migrationLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the nested result map and its status as an int. A non-numeric status makes parseInt
     * throw, and a missing result map throws on access; both are caught in onData and handled
     * through onError.
     */
    private void handleCardResponse(String callback, Map<String, Object> params) {
        if (callback.equalsIgnoreCase(
                XorStringDecoder.decodeString("", 5))) {
            Map<String, Object> result = (Map<String, Object>) params.get(
                    XorStringDecoder.decodeString("", 3));
            int processStatus = Integer.parseInt(result.get(
                    XorStringDecoder.decodeString("", 121)).toString());
            // These defaults reach handleResultCode when the result carries neither message entry:
            // an empty message and zero successes.
            String statusMessage = "";
            int totalSuccess = 0;

            // In the main branch the message is localized through MessageCatalog with
            // defaultGroupId. It is filled from the details object only when it contains the
            // marker text, and only then is the success count parsed.
            if (result.containsKey(XorStringDecoder.decodeString("", 4)) &&
                    result.get(XorStringDecoder.decodeString("", 31)) != null) {
                statusMessage = result.get(XorStringDecoder.decodeString("", 1537)).toString();
                statusMessage = MessageCatalog.getInstance().getFormattedText(getApplicationContext(), statusMessage, defaultGroupId);

                if (result.containsKey(XorStringDecoder.decodeString("", 5))) {
                    if (statusMessage.contains(XorStringDecoder.decodeString("", 2961))) {
                        Object detailsObject = result.get(XorStringDecoder.decodeString("", 6));
                        statusMessage = MessageCatalog.fillTemplate(statusMessage, detailsObject);
                    }

                    totalSuccess = parseSuccessCount(result);
                }
            } else if (result.containsKey(XorStringDecoder.decodeString("", 255)) &&
                    result.get(XorStringDecoder.decodeString("", 1785)) != null) {
                statusMessage = result.get(XorStringDecoder.decodeString("", 53)).toString();
            }

            handleResultCode(processStatus, statusMessage, totalSuccess);
        }
    }

    /**
     * A null or empty list gives 0. Each element is cast to a Map, so a non-map element throws
     * ClassCastException, which reaches onData's catch.
     */
    private int countCards(List<Object> cards) {
        int total = 0;
        Iterator<Object> iterator;

        if (cards != null && !cards.isEmpty()) {
            for (iterator = cards.iterator(); iterator.hasNext(); ) {
                Object obj = iterator.next();
                Map<String, Object> map = (Map<String, Object>) obj;
                String key = StringDecryptor.decrypt(50, "");

                if (map.containsKey(key) && map.get(key) != null) {
                    Object innerObj = map.get(key);
                    Map<String, Object> innerMap = (Map<String, Object>) innerObj;

                    String innerKey = StringDecryptor.decrypt(6, "");

                    // The last entry that carries a count wins
                    if (innerMap.containsKey(innerKey) && innerMap.get(innerKey) != null) {
                        // A value whose text is not an integer throws NumberFormatException here,
                        // which onData turns into onError.
                        total = Integer.valueOf(innerMap.get(innerKey).toString());
                    }
                }
            }
        }

        return total;
    }

    /**
     * Resetting the state to NONE lets skip and next act again. The null checks cover a call made
     * before bindMainViews has bound the popup views.
     */
    private void hidePopup() {
        popupState = POPUP_STATE_NONE;
        if (popupLayout != null) {
            popupLayout.setVisibility(View.GONE);
        }
        if (popupContainer != null) {
            popupContainer.removeAllViews();
        }
    }

    /**
     * Returns 0 unless the nested entry is a Map holding an Integer. A value of Integer 4 gives 4,
     * but the string "4" gives 0 because the instanceof check fails.
     */
    private int parseSuccessCount(Map<String, Object> result) {
        int count = 0;
        if (result.get(StringDecryptor.decrypt(345, "")) instanceof Map) {
            Object mapObj = result.get(StringDecryptor.decrypt(3, ""));
            Map<String, Object> map = (Map<String, Object>) mapObj;
            String key = StringDecryptor.decrypt(4, "");
            if (map != null &&
                    map.containsKey(key) &&
                    map.get(key) != null &&
                    map.get(key) instanceof Integer) {
                count = Integer.valueOf(map.get(key).toString());
            }
        }
        return count;
    }

    /**
     * False for null params or when extractNestedMap finds nothing. onData extracts the same map
     * again right after this check.
     */
    private boolean hasResultData(Map<String, Object> params) {
        if (params == null) {
            return false;
        }
        boolean b = extractNestedMap(params) != null;
        return b;
    }

    @Override
    public void refreshData() {
        View pageView = ((LayoutInflater) getSystemService(
                StringDecryptor.decrypt(3, ""))).inflate(R.layout.layout_user_migration, null);
        setPageView(pageView);

        boolean hasGradeLayout = false;
        boolean hasFooterView = false;
        boolean addHeaderMargin = false;
        String controllerTag = "";
        configureTitleBar(hasGradeLayout, hasFooterView, addHeaderMargin, controllerTag);

        migrationLayout = (RelativeLayout) findViewById(R.id.user_migration_layout);
        // INVISIBLE rather than GONE keeps the layout measured while the status request is in
        // flight; handleStatusResponse reveals it.
        migrationLayout.setVisibility(View.INVISIBLE);

        bindMainViews();
    }

    @Override
    public void setupLayout() {
        activityLock = activityLock == null
                ? new WorkflowActionHandler(this, this)
                : activityLock;

        showLoadingDialog(this);

        sendMigrationRequest();
    }

    public void sendMigrationRequest() {
        showLoadingDialog(this);

        activityLock = activityLock == null
                ? new WorkflowActionHandler(this, this)
                : activityLock;

        Map<String, Object> params = new HashMap<String, Object>();
        // Flag indices 0, 1 and 11 are combined by OnDotApiUtils.bitmaskOf into the single value
        // the request carries.
        int[] intArr = new int[3];
        intArr[0] = 0;
        intArr[1] = 1;
        intArr[2] = 11;

        params.put(
                XorStringDecoder.decodeString("", 2),
                OnDotApiUtils.bitmaskOf(intArr));

        // The answer arrives asynchronously through onData or onError, and each of those paths
        // dismisses the loading dialog.
        activityLock.handleRequest(XorStringDecoder.decodeString("", -1), params);
    }

    /**
     * Close, login skip and login continue act in any state. Skip and next act only with no popup
     * open, and result continue acts only while the result popup is shown.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.skip_user_migration) {
            if (popupState == POPUP_STATE_NONE) {
                finishMigration();
            }
        } else if (v.getId() == R.id.button_next) {
            if (popupState == POPUP_STATE_NONE) {
                showLoginPopup();
            }
        } else if (v.getId() == R.id.layout_login_close) {
            hidePopup();
        } else if (v.getId() == R.id.skip_usermigration_login) {
            finishMigration();
        } else if (v.getId() == R.id.button_continue_usermigration_login) {
            submitLoginForm();
        } else if (v.getId() == R.id.button_continue_usermigration_result) {
            if (popupState == POPUP_STATE_RESULT) {
                finishMigration();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        launchedFromLogin = intent.getBooleanExtra(StringDecryptor.decrypt(12, ""), false);

        defaultGroupId = getString(R.string.app_default_group_id);
        popupState = POPUP_STATE_NONE;
    }

    @Override
    public void onData(Map<String, Object> params) {
        try {
            if (!hasResultData(params)) {
                return;
            }

            Map<String, Object> data = extractNestedMap(params);
            if (data == null) {
                return;
            }

            String decodedCallback = encodeParams(params);

            if (handleDeepLink(decodedCallback)) {
                return;
            }

            handleStatusResponse(decodedCallback, params);
            handleCardResponse(decodedCallback, params);

        } catch (Exception e) {
            // an answer this screen cannot read ends like a failed request
            onError();
        }
    }

    @Override
    public void onError() {
        dismissDcsDialog();
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Binds the main page's views and registers this activity as click listener for next and skip.
     * The popup host views are bound here too, because both popups are later inflated into them.
     */
    private void bindMainViews() {
        pageInfoText = (TextView) findViewById(R.id.page_info);
        pageDescriptionText = (TextView) findViewById(R.id.text_user_migration_page_description);
        processorNameText = (TextView) findViewById(R.id.txt_processor_name);
        fiNameText = (TextView) findViewById(R.id.txt_fi_name);
        nextButton = (Button) findViewById(R.id.button_next);
        InstrumentationCallbacks.setOnClickListenerCalled(nextButton, UserMigrationSetup.this);

        // When the processor name resource is empty, the layout's own default texts stay in place
        // for the title, description and button.
        if (!StringUtils.isEmpty(getStoredValue())) {
            pageInfoText.setText(String.format(getString(R.string.usermigration_wizard_title_text),
                    new Object[] { getStoredValue() }));
            processorNameText.setText(getStoredValue());
            pageDescriptionText.setText(String.format(getString(R.string.usermigration_page_info_text),
                    new Object[] { getStoredValue() }));

            nextButton.setText(String.format(getString(R.string.usermigration_proceed_button),
                    new Object[] { getStoredValue() }));
        }

        fiNameText.setText(getString(R.string.app_appName_value));

        skipTextView = (TextView) findViewById(R.id.skip_user_migration);
        InstrumentationCallbacks.setOnClickListenerCalled(skipTextView, UserMigrationSetup.this);
        popupLayout = (RelativeLayout) findViewById(R.id.layout_usermigration_popup);
        popupContainer = (RelativeLayout) findViewById(R.id.user_migration_popup_container);
    }

    /**
     * Inflates a fresh login page on every call after clearing the container. The fields therefore
     * start empty, and the view references below always point at the page currently shown.
     */
    private void showLoginPopup() {
        popupState = POPUP_STATE_LOGIN;
        popupLayout.setVisibility(View.VISIBLE);
        popupContainer.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getSystemService(
                StringDecryptor.decrypt(-86, ""));
        View loginPage = inflater.inflate(R.layout.layout_user_migration_login, null);

        loginCloseView = loginPage.findViewById(R.id.layout_login_close);
        InstrumentationCallbacks.setOnClickListenerCalled(loginCloseView, UserMigrationSetup.this);

        loginProcessorText = (TextView) loginPage.findViewById(R.id.text_processor_login);
        loginPopupInfoText = (TextView) loginPage.findViewById(R.id.text_user_migration_login_popup_info);
        loginUsernameField = (EditText) loginPage.findViewById(R.id.text_login_username);
        loginPasswordField = (EditText) loginPage.findViewById(R.id.text_login_password);
        usernameInputLayout = (TextInputLayout) loginPage.findViewById(R.id.text_input_username);
        passwordInputLayout = (TextInputLayout) loginPage.findViewById(R.id.text_input_password);
        forgotPasswordText = (TextView) loginPage.findViewById(R.id.forgot_password);
        forgotPasswordSubtext = (TextView) loginPage.findViewById(R.id.forgot_password_subtext);

        if (!StringUtils.isEmpty(getStoredValue())) {
            loginProcessorText.setText(getStoredValue());
            loginPopupInfoText.setText(String.format(
                    getString(R.string.usermigration_login_popup_pageinfo_text), getStoredValue()));
            usernameInputLayout.setHint(String.format(
                    getString(R.string.text_usermigration_login_hint), getStoredValue()));
            passwordInputLayout.setHint(String.format(
                    getString(R.string.text_usermigration_password_hint), new Object[] { getStoredValue() }));
            forgotPasswordSubtext.setText(String.format(
                    getString(R.string.usermigration_forgot_password_help_text), new Object[] { getStoredValue() }));
        }

        // Skipping from the login popup ends the migration directly, without first resetting
        // popupState.
        loginSkipText = (TextView) loginPage.findViewById(R.id.skip_usermigration_login);
        InstrumentationCallbacks.setOnClickListenerCalled(loginSkipText, UserMigrationSetup.this);

        loginContinueButton = (Button) loginPage.findViewById(R.id.button_continue_usermigration_login);
        loginContinueButton.setText(getString(R.string.usermigration_popup_contineu_button_text));
        InstrumentationCallbacks.setOnClickListenerCalled(loginContinueButton, UserMigrationSetup.this);

        popupContainer.addView(loginPage);
    }

    /**
     * Status 2 opens a page with the message, status 0 shows the success popup, and any other
     * value, such as 1 or -1, shows the failure popup.
     */
    private void handleResultCode(int status, String statusMessage, int totalSuccess) {
        // Status 2 shows the message page; otherwise 0 means success
        if (status == 2) {
            openPage(statusMessage, false);
        } else {
            boolean isSuccess = status == 0;
            showResultPopup(isSuccess, totalSuccess);
        }
    }

    /**
     * Replaces whatever popup is open, normally the login page, with a newly inflated result page
     * and sets the RESULT state that arms its continue button.
     */
    private void showResultPopup(boolean isSuccess, int totalSuccess) {
        popupState = POPUP_STATE_RESULT;
        popupLayout.setVisibility(View.VISIBLE);
        popupContainer.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getSystemService(
                StringDecryptor.decrypt(5, ""));
        View resultPage = inflater.inflate(R.layout.layout_user_migration_result_popup, null);

        resultStatusView = resultPage.findViewById(R.id.layout_user_migration_result_status);
        resultArrowIcon = (ImageView) resultPage.findViewById(R.id.icon_arrow);
        resultProcessorNameText = (TextView) resultPage.findViewById(R.id.txt_resultpage_processor_name);
        resultProcessorNameText.setText(getStoredValue());

        resultFiNameText = (TextView) resultPage.findViewById(R.id.txt_resultpage_fi_name);
        resultFiNameText.setText(getString(R.string.app_appName_value));

        resultDescriptionText = (TextView) resultPage.findViewById(R.id.user_migration_result_page_desc);
        resultBottomDescText = (TextView) resultPage.findViewById(R.id.user_migration_result_bottom_desc);
        resultBottomDescText.setText(String.format(
                getString(R.string.usermigration_result_page_uninstall_processor_app_text),
                new Object[] { getStoredValue() }
        ));

        if (isSuccess) {
            resultStatusView.setVisibility(View.VISIBLE);
            resultArrowIcon.setImageResource(R.drawable.ic_user_migration_arrow);

            String successNoCardText = getString(
                    R.string.usermigration_result_page_description_success_nocard);
            String successWithCardsText = getString(
                    R.string.usermigration_result_page_description_success_withcards);

            // With 3 successes the with-cards text is formatted with 3. With 0 the no-card text is
            // chosen, though 0 is still passed as its argument.
            String description = String.format(
                    totalSuccess > 0 ? successWithCardsText : successNoCardText,
                    new Object[] { totalSuccess }
            );

            resultDescriptionText.setText(description);
        } else {
            // INVISIBLE instead of GONE keeps the status area's space, so the broken arrow and
            // texts keep their layout positions.
            resultStatusView.setVisibility(View.INVISIBLE);
            resultArrowIcon.setImageResource(R.drawable.ic_user_migration_arrow_broken);

            String failureText = getString(
                    R.string.usermigration_result_page_description_failure);
            failureText = String.format(failureText, getStoredValue());

            resultDescriptionText.setText(failureText);
        }

        resultContinueButton = (Button) resultPage.findViewById(R.id.button_continue_usermigration_result);
        resultContinueButton.setText(getString(R.string.usermigration_popup_contineu_button_text));
        InstrumentationCallbacks.setOnClickListenerCalled(resultContinueButton, UserMigrationSetup.this);

        popupContainer.addView(resultPage);
    }

    /**
     * The username is checked before the password, so only one field shows an error at a time. The
     * error text is the field's hint, and focus moves to it. When both are filled, the credentials
     * are sent through the shared handler, and its reply is handled in onData.
     */
    private void submitLoginForm() {
        if (StringUtils.isEmpty(loginUsernameField.getText())) {
            loginUsernameField.requestFocus();
            loginUsernameField.setError(loginUsernameField.getHint());
        } else if (StringUtils.isEmpty(loginPasswordField.getText())) {
            loginPasswordField.requestFocus();
            loginPasswordField.setError(loginPasswordField.getHint());
        } else {
            activityLock = (activityLock == null)
                    ? new WorkflowActionHandler(UserMigrationSetup.this, UserMigrationSetup.this)
                    : activityLock;

            Map<String, Object> params = new HashMap<String, Object>();
            params.put(XorStringDecoder.decodeString("", 102),
                    loginUsernameField.getText().toString());
            params.put(XorStringDecoder.decodeString("", 63),
                    loginPasswordField.getText().toString());

            activityLock.handleRequest(XorStringDecoder.decodeString("", 58), params);
        }
    }

    /**
     * Location onboarding is shown only when the screen was not launched from login and
     * shouldShowLocationOnboarding agrees. Otherwise home opens with two boolean extras and
     * CLEAR_TOP, which removes activities above home from the stack. Both branches call finish so
     * this screen leaves the back stack.
     */
    private void finishMigration() {
        if ((!launchedFromLogin) && shouldShowLocationOnboarding()) {
            startActivity(new Intent(UserMigrationSetup.this, LocationOnBoardingFragmentActivity.class));
            finish();
        } else {
            Intent intent = OnDotAppUtils.getHomeIntent(UserMigrationSetup.this);
            intent.putExtra(XorStringDecoder.decodeString("", 697), true);
            intent.putExtra(XorStringDecoder.decodeString("", -83), true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            finish();
        }
    }

    /**
     * The key is a prefix joined with the subscriber's unique credentials, so the flag is kept
     * separately for each subscriber. apply writes it to disk asynchronously.
     */
    private void saveMigrationFlag() {
        preferences = getSharedPreferences(
                StringDecryptor.decrypt(3, ""),
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(new StringBuilder().append(
                StringDecryptor.decrypt(59, ""))
                .append(
                MCSUserModel.getSharedInstance(UserMigrationSetup.this).getUniqueSubscriberCredentials())
                .toString(), true).apply();
    }

    /** @return the name of the card processor's app the user moves from */
    private String getStoredValue() {
        // Read from a string resource on every call, so every text on the page and in both popups
        // shows the same configured name.
        return getString(R.string.usermigration_processor_name);
    }
}
