package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tapandpay.TapAndPay;
import com.google.android.gms.tapandpay.TapAndPayClient;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.PushProvisioningPresenter;
import com.beltera.mcs.PushProvisioningUtils;
import com.beltera.mcs.R;
import com.beltera.mcs.SessionManager;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.ViewCallback;
import com.beltera.mcs.WorkflowActionHandler;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.GooglePayTokenManager;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.model.pushprovisioning.OPCResponse;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotApiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles the in-app push provisioning flow by pushing a card to the Google Pay wallet
 * through the TapAndPay SDK and reporting the results to the workflow.
 */
public class InAppPushProvisioningActivity extends BaseActivity2 implements ViewCallback {

    private String opcValue = "";

    // Google TapAndPay SDK client for managing push provisioning operations
    private TapAndPayClient tapAndPayClient;


    private String cardDisplayName;
    private String lastFourDigits = "";
    private String paymentNetwork;
    private String cardReference;
    
    private String activeWalletId;
    private String hardwareId;
    private String pushResultData; // Stores the token data returned from a successful push operation
    private boolean remoteProvisioning;

    private PushProvisioningPresenter provisioningRequester;

    /**
     * Starts the TapAndPay wallet creation flow; the result arrives in onActivityResult with request code 110.
     */
    private void startWalletCreation() {
        logger.debug("", StringDecryptor.decrypt(195, ""));

        // Start the wallet creation flow
        tapAndPayClient.createWallet(this, 110);
    }

    /**
     * Fetches the active wallet ID from the Google Pay API and handles the result.
     */
    private void fetchActiveWalletId() {
        // Fetch active wallet ID from Google Pay API, and handle the result (fetchStableHardwareId will be invoked)
        tapAndPayClient.getActiveWalletId().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                activeWalletId = task.getResult();
                logger.debug("", XorStringDecoder.decodeString("", -12) + activeWalletId);
                // Fetch the stable hardware ID next
                fetchStableHardwareId();
            } else {
                Exception e = task.getException();

                logger.debug("", XorStringDecoder.decodeString("", -1) + ((ApiException) e).getStatusCode());
                if (((ApiException) e).getStatusCode() == 15002) {
                    // Wallet is missing - start the workflow to onboard a new wallet
                    logger.debug("", XorStringDecoder.decodeString("", 6));
                    startWalletCreation();

                }
                finish();
            }
        });
    }

    /**
     * Fetches the stable hardware ID from Google Pay API and handles the result (see postProvisioningEvent)
     */
    private void fetchStableHardwareId() {
        // Fetch hardware ID from Google Pay API, and handle the result (postProvisioningEvent will be invoked)
        tapAndPayClient.getStableHardwareId().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                hardwareId = task.getResult();
                logger.debug("", StringDecryptor.decrypt(6, "") + hardwareId);

                final String tokenServiceProvider = PushProvisioningUtils.normalizeCardNetwork(paymentNetwork);

                String postalCode = getIntent().getStringExtra(StringDecryptor.decrypt(120, ""));
                String provisioningData = PushProvisioningUtils.buildPushProvisioningPayload(activeWalletId, hardwareId, tokenServiceProvider, postalCode,
                        cardDisplayName);

                postProvisioningEvent(hardwareId, StringDecryptor.decrypt(1377, ""), activeWalletId, provisioningData);

            } else {
                Exception e = task.getException();

                logger.error("", StringDecryptor.decrypt(3, "") + ((ApiException) e).getStatusCode());
            }
        });
    }

    /**
     * Sends the push tokenize request to TapAndPay; the result arrives in onActivityResult with request code 101.
     */
    private void tokenizeCard() {
        final byte[] opaquePaymentCard = opcValue.getBytes();
        final int tokenServiceProvider;

        // Map the payment network to the TapAndPay network and token service provider code
        if (paymentNetwork.equals(StringDecryptor.decrypt(168, ""))) {
            tokenServiceProvider = 4;
        } else if (paymentNetwork.equals(StringDecryptor.decrypt(3, ""))) {
            tokenServiceProvider = 3;
        } else {
            tokenServiceProvider = 0;
        }

        // Build and send the PushTokenizeRequest
        final PushTokenizeRequest pushTokenizeRequest =
                new PushTokenizeRequest.Builder()
                        .setOpaquePaymentCard(opaquePaymentCard)
                        .setNetwork(tokenServiceProvider)
                        .setTokenServiceProvider(tokenServiceProvider)
                        .setDisplayName(cardDisplayName)
                        .setLastDigits(lastFourDigits)
                        .build();

        if (tapAndPayClient != null) {
            // Initiate the activity to push tokenize the card with Google Pay
            tapAndPayClient.pushTokenize(this, pushTokenizeRequest, 101);
        }

    }





    @Override
    public void showProgress() {
        finish();
    }
    @Override
    public void setupLayout() {
        // create the workflow manager
        if (activityLock == null) {
            activityLock = new WorkflowActionHandler(this, this);
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void refreshData() {
        provisioningRequester = new PushProvisioningPresenter(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent()!=null) {
            cardReference = getIntent().getStringExtra(StringDecryptor.decrypt(27, ""));
            final String bin = getIntent().getStringExtra(StringDecryptor.decrypt(29, ""));
            if( bin!=null && bin.length() >= 4) {
                lastFourDigits = bin.substring(bin.length() - 4);
            }
            String network = getIntent().getStringExtra(StringDecryptor.decrypt(3, ""));
            String cardType = getIntent().getStringExtra(StringDecryptor.decrypt(-30, ""));
            final String productSubType = MessageCatalog.lookupText(getApplicationContext(), network, cardType);
            cardDisplayName = productSubType +" " +lastFourDigits;

            paymentNetwork = getIntent().getStringExtra(StringDecryptor.decrypt(1, ""));
            remoteProvisioning = getIntent().getBooleanExtra(StringDecryptor.decrypt(125, ""), false);
        }
        // Instantiate the TapAndPayClient
        tapAndPayClient = TapAndPay.getClient(this);

        /*
        Fetch the active wallet ID from the Google Pay API.
        Upon success, fetchStableHardwareId fetches the hardware ID and posts the provisioning event.
         */
        fetchActiveWalletId();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onRetry();
    }

    /**
     * Handles the workflow responses: wallet credentials, the OPC for local push provisioning,
     * or the result of a remote push provisioning operation.
     **/
    @Override
    public void onData(Map<String,Object> data) {
        if (data == null) return;
        String workflowResult = "";
        if (data.containsKey(StringDecryptor.decrypt(1705, ""))) {
            workflowResult = (String) data.get(StringDecryptor.decrypt(1075, ""));
        }

        if (workflowResult.equalsIgnoreCase(StringDecryptor.decrypt(475, ""))) {
            requestStartupCheck(false);
            return;
        }
        if (!workflowResult.equals(StringDecryptor.decrypt(1767, "")) && !workflowResult.equalsIgnoreCase(StringDecryptor.decrypt(3, "")) && !workflowResult.equalsIgnoreCase(StringDecryptor.decrypt(22, ""))) {

            Map<String,Object> response=null;
            Object responseData = data.get(StringDecryptor.decrypt(1035, ""));
            if (responseData instanceof Map) {
                response = (Map<String,Object>) responseData;
            }
            if (response == null) return;
            int successCode = -1;
            String message = "";
            try {
                successCode = Integer.parseInt(response.get(StringDecryptor.decrypt(-27, "")).toString());
                if (response.containsKey(StringDecryptor.decrypt(89, ""))&& response.get(StringDecryptor.decrypt(57, "")) != null) {
                    // message (optional)
                    message = MessageCatalog.getInstance().getFormattedText(getApplicationContext(), response.get(StringDecryptor.decrypt(3, "")).toString(), null);
                    if (response.containsKey(StringDecryptor.decrypt(130, ""))
                            && message.contains(StringDecryptor.decrypt(3, "")) ) {
                        message = MessageCatalog.fillTemplate(message, response.get(StringDecryptor.decrypt(253, "")));
                    }
                } else if (response.containsKey(StringDecryptor.decrypt(651, ""))&& response.get(StringDecryptor.decrypt(1395, "")) != null) {
                        message = response.get(StringDecryptor.decrypt(357, "")).toString();
                    }
            }
            catch (ClassCastException e) {
                logger.error("", e.toString());
            }

            if(workflowResult.equals(StringDecryptor.decrypt(29, ""))) {
                List<HashMap<String,String>> walletList = (List<HashMap<String,String>>) data.get(StringDecryptor.decrypt(667, ""));

                HashMap<String,String> user=null;
                for (HashMap<String,String> anItem : walletList) {
                    user = anItem;
                }
                if (user != null) {
                    String walletToken="";
                    String walletId="";
                    String emailAddress="";
                    if (user.containsKey(StringDecryptor.decrypt(2, ""))) {
                        walletToken = user.get(StringDecryptor.decrypt(-39, ""));
                    }

                    if (user.containsKey(StringDecryptor.decrypt(6, ""))) {
                        walletId = user.get(StringDecryptor.decrypt(4, ""));
                    }

                    if (user.containsKey(StringDecryptor.decrypt(61, ""))) {
                        emailAddress = user.get(StringDecryptor.decrypt(59, ""));
                    }

                    // update the wallet credentials
                    SessionManager.getInstance().setCredentials(walletToken,walletId, emailAddress);
                }
                if (!remoteProvisioning) {
                    finish();
                }
                return;
            }

            boolean useLocalDevice = (successCode != -1 && successCode != 2);


            if (useLocalDevice) {
                if (successCode == 0 && workflowResult.equals(StringDecryptor.decrypt(156, ""))) {
                    // This is a local push provisioning operation - we can start the Google Pay UI now.

                    // Extract the OPC blob from the data payload
                    List<HashMap<String,String>> walletList = (List<HashMap<String,String>>)(data.get(StringDecryptor.decrypt(1083, "")));
                    HashMap<String,String> user=null;
                    for (HashMap<String,String> anItem : walletList) {
                        user = anItem;
                    }
                    if (user != null) {
                        final String payload = user.get(StringDecryptor.decrypt(-12, ""));
                        if (!TextUtils.isEmpty(payload)) {
                            final OPCResponse opcResponse = PushProvisioningUtils.parseWalletResponse(payload);
                            if(opcResponse != null) {
                                opcValue = opcResponse.getOpc();
                                // Only the length of the OPC is logged, never its content
                                logger.error("", StringDecryptor.decrypt(83, "") + (opcValue == null ? 0 : opcValue.length()));
                            }

                        } else {
                            if (paymentNetwork.equals(StringDecryptor.decrypt(199, ""))) {
                                if (user.containsKey(StringDecryptor.decrypt(1769, ""))) {
                                    opcValue = (String) user.get(StringDecryptor.decrypt(12, ""));
                                }
                            } else if (paymentNetwork.equals(StringDecryptor.decrypt(78, ""))) {
                                if (user.containsKey(StringDecryptor.decrypt(4, ""))) {

                                    opcValue = (String) user.get(StringDecryptor.decrypt(78, ""));
                                }
                            }
                        }

                        logger.error("", StringDecryptor.decrypt(1665, "") + (opcValue == null ? 0 : opcValue.length()));
                        if (!TextUtils.isEmpty(opcValue)) {
                            tokenizeCard();
                            return;
                        }
                    }
                    // The OPC blob was not available in the response payload.
                    openPage(StringDecryptor.decrypt(1085, ""), false);
                }
            }

            else {
                // Return the status message and the feature flag to the caller.
                boolean mobileNotificationFlow = FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(StringDecryptor.decrypt(-34, ""));
                Intent result = new Intent();
                result.putExtra(StringDecryptor.decrypt(-44, ""),message);
                result.putExtra(StringDecryptor.decrypt(-18, ""), mobileNotificationFlow);
                setResult(1017, result);
                finish();
            }
            return;
        }
        

    }

    @Override
    public void showMessage(String aMessage) {

    }

    @Override
    public void onMessage(String aMessage) {
        showMessage(aMessage);
    }

    @Override
    public void showError(Activity anActivity, ErrorType anErrorCode, String anErrorMessage, boolean aRequired) {

    }

    @Override
    public void dismissDialog(Activity anActivity) {

    }

    /**
     * Handles the results of the push tokenize (101), request code 100 and wallet creation (110)
     * flows, logs them and reports the status to the workflow.
     *
     * @param requestCode The integer request code originally supplied to startActivityForResult()
     * @param resultCode The integer result code returned by the child activity through its setResult()
     * @param data An Intent containing result data from the child activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dismissDcsDialog();

        // Handle the result from the Google Pay push tokenization flow
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_CANCELED) {

                logger.error("", XorStringDecoder.decodeString("", 30));

                reportStatus(Integer.toString(resultCode), XorStringDecoder.decodeString("", 2537), activeWalletId, null);

            } else if (resultCode == Activity.RESULT_OK) {

                // Retrieve the data from the intent
                pushResultData = data.getStringExtra(XorStringDecoder.decodeString("", 105));

                logger.debug("", XorStringDecoder.decodeString("", -16) + pushResultData);

                // Save the pushed token data
                GooglePayTokenManager.saveToken(getApplicationContext(), activeWalletId, lastFourDigits, pushResultData);


                // Add the push result data to the primary return intent
                final Intent returnIntent = new Intent();
                returnIntent.putExtra(XorStringDecoder.decodeString("", 40), pushResultData);
                setResult(Activity.RESULT_OK, returnIntent);

                reportStatus(XorStringDecoder.decodeString("", 19), XorStringDecoder.decodeString("", 23), activeWalletId, pushResultData);

            } else {
                // Unexpected result code
                logger.error("", XorStringDecoder.decodeString("", -5) + resultCode);


                reportStatus(Integer.toString(resultCode), XorStringDecoder.decodeString("", 261), activeWalletId, null);

            }
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_CANCELED) {

                logger.error("", XorStringDecoder.decodeString("", 1333));

                reportStatus(Integer.toString(resultCode), XorStringDecoder.decodeString("", 30), activeWalletId, null);

            } else if (resultCode == Activity.RESULT_OK) {

                // Retrieve the data from the intent
                final String stableHardwareId = data.getStringExtra(XorStringDecoder.decodeString("", 5));

                logger.debug("", XorStringDecoder.decodeString("", 115) + stableHardwareId);

                reportStatus(XorStringDecoder.decodeString("", 5), XorStringDecoder.decodeString("", 255), activeWalletId, pushResultData);

            }
        } else if (requestCode == 110) {
            if (resultCode == Activity.RESULT_CANCELED) {

                logger.error("", XorStringDecoder.decodeString("", 5));
                reportStatus(Integer.toString(resultCode), XorStringDecoder.decodeString("", 4), activeWalletId, null);

            } else if (resultCode == Activity.RESULT_OK) {

                logger.debug("", XorStringDecoder.decodeString("", 4));

            } else {
                // Unexpected result code
                logger.error("", XorStringDecoder.decodeString("", 2173) + resultCode);


                reportStatus(Integer.toString(resultCode), XorStringDecoder.decodeString("", 5), activeWalletId, null);

            }
            finish();
        }
    }


    protected void postProvisioningEvent(final String stableHardwareId, final String deviceFingerprint, final String walletId, final String provisioningData) {
        // create the workflow manager if it is not present
        if (activityLock == null) {
            activityLock = new WorkflowActionHandler(this, this);
        }

        Map<String,Object> data = new HashMap<>();

        data.put(XorStringDecoder.decodeString("", 1075), cardReference);
        data.put(XorStringDecoder.decodeString("", 8), XorStringDecoder.decodeString("", 209));
        data.put(XorStringDecoder.decodeString("", 138), XorStringDecoder.decodeString("", 255));


        Map<String,Object> nameValuePairs = new HashMap<>();
        nameValuePairs.put(XorStringDecoder.decodeString("", 6), getString(R.string.app_pushprovisioning_visa_appname));
        nameValuePairs.put(XorStringDecoder.decodeString("", 93), stableHardwareId);
        nameValuePairs.put(XorStringDecoder.decodeString("", -10), deviceFingerprint);
        nameValuePairs.put(XorStringDecoder.decodeString("", 4), walletId);
        nameValuePairs.put(XorStringDecoder.decodeString("", 4), provisioningData);
        data.put(XorStringDecoder.decodeString("", 1827), nameValuePairs);

        // handle the request
        activityLock.handleRequest(XorStringDecoder.decodeString("", 5), data);
    }

    private void reportStatus(String statusCode, String testmessage, String walletId, String seRessponsePayload) {
        if (activityLock == null) {
            activityLock = new WorkflowActionHandler(this, this);
        }

        final Map<String, Object> data = new HashMap<>();

        data.put(XorStringDecoder.decodeString("", 10), cardReference);
        data.put(XorStringDecoder.decodeString("", 69), XorStringDecoder.decodeString("", 69));
        data.put(XorStringDecoder.decodeString("", 2), XorStringDecoder.decodeString("", 1431));
        data.put(XorStringDecoder.decodeString("", 1007), OnDotApiUtils.getDeviceModel());
        data.put(XorStringDecoder.decodeString("", 3), statusCode);
        data.put(XorStringDecoder.decodeString("", 8), testmessage);
        data.put(XorStringDecoder.decodeString("", 5), walletId);
        if (seRessponsePayload != null) {
            data.put(XorStringDecoder.decodeString("", 5), seRessponsePayload);
        }

        // handle the request
        activityLock.handleRequest(XorStringDecoder.decodeString("", 221), data);

        // For remote provisioning the result is also sent through the provisioning presenter
        if (remoteProvisioning==true) {
            provisioningRequester.sendProvisioningResult(statusCode, testmessage, walletId, XorStringDecoder.decodeString("", 155), seRessponsePayload, paymentNetwork);
        }
    }

}
