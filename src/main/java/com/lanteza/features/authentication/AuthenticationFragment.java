/*
 * Runs the login screen. It wires the username and password fields, the remember-me and biometric
 * switches, the fast-balance drawer and the footer links, and passes user actions to the
 * authentication, fast-balance and fingerprint presenters. Those presenters call back through the
 * View methods here to show errors, dialogs, tutorials and challenge pages. The fingerprint
 * presenter is built by hand in onCreateView and exists only when the resource flag and the device
 * allow it, so each use of it is null-checked. Lifecycle callbacks start and stop the presenters
 * in pairs. Device info is generated asynchronously and its result goes back to the fingerprint or
 * the password presenter, chosen by the isBiometricUse flag.
 */
package com.lanteza.features.authentication;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.core.view.WindowInsetsControllerCompat$1;
import androidx.drawerlayout.widget.DrawerLayout;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bristolcountysavings.imobile.R;
import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.mobilitirestclient.ErrorPrompt;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback;
import com.pridalia.coremodule.utils.DynatraceEventConstants;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.lanteza.MainActivity;
import com.lanteza.features.accounts.services.models.Account;
import com.lanteza.features.authentication.services.TokenManager;
import com.lanteza.features.authentication.services.models.ApiPath;
import com.lanteza.features.challenge.services.GenerateDeviceInfoTask;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.ChallengeResponse;
import com.lanteza.features.challenge.services.models.KBAQuestion;
import com.lanteza.features.challenge.services.models.Question;
import com.lanteza.features.fastbalance.FastBalanceContract;
import com.lanteza.features.fastbalance.FastBalancesAdapter;
import com.lanteza.features.fingerprint.FingerprintAuthenticationDialog;
import com.lanteza.features.fingerprint.FingerprintContract;
import com.lanteza.features.fingerprint.FingerprintPresenter;
import com.lanteza.features.fingerprint.utils.FingerprintUtils;
import com.lanteza.features.preemptive.Preemptive;
import com.lanteza.features.preemptive.PreemptiveAction;
import com.lanteza.utils.AccessibilityUtils;
import com.lanteza.utils.AppStoreUtils;
import com.lanteza.utils.PrefsUtils;
import com.lanteza.utils.RuntimePermissionUtils;
import com.lanteza.utils.ServiceApiManagerUtils;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlinx.coroutines.AwaitKt$1;

import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2;

import okhttp3.OkHttpClient;

/**
 * Acts as the view for three presenters at once. It also listens for fingerprint dialog dismissal
 * and for device info results.
 */
public class AuthenticationFragment extends Hilt_AuthenticationFragment implements AuthenticationContract.View, FastBalanceContract.View,
        FingerprintContract.View, FingerprintAuthenticationDialog.OnFingerprintDialogDismissListener,
        GenerateDeviceInfoTask.OnDeviceInfoGeneratedListener {

    /**
     * Used as the fragment tag when the fingerprint dialog is shown.
     */
    static final String TAG = "";

    private View mView;
    private View mFingerprintButton;

    @Inject
    AuthenticationContract.Presenter mAuthenticationPresenter;
    @Inject
    FastBalanceContract.Presenter mFastBalancePresenter;
    /**
     * Not injected. onCreateView creates it, or leaves it null when fingerprint login is
     * unavailable, and null then means "no fingerprint feature" for the whole fragment.
     */
    FingerprintContract.Presenter mFingerprintPresenter;
    @Inject
    Session mSession;
    @Inject
    FingerprintUtils mFingerprintUtils;
    @Inject
    RuntimePermissionUtils mRuntimePermissionUtils;
    @Inject
    MobilitiDataAdapter2 sMobilitiDataAdapter;
    @Inject
    Preemptive mPreemptive;
    @Inject
    OkHttpClient mOkHttpClient;
    @Inject
    ServiceApiManagerUtils mServiceApiManagerUtils;
    @Inject
    TokenManager mTokenManager;
    @Inject
    AccessibilityUtils mAccessibilityUtils;
    @Inject
    MobilitiRestClientCallback mMobilitiRestClientCallback;

    @Inject
    NavigationMenuController mNavigationMenuController;
    /**
     * Non-null only between startFingerprintValidation and the next stop, pause or dismiss
     * callback. startFingerprintValidation treats null as "no dialog", so at most one dialog is
     * created at a time.
     */
    private FingerprintAuthenticationDialog mFingerprintDialog;
    private DrawerLayout mDrawerLayout;
    private TextView mFastBalancesInstruction;
    private View mFastBalancesInstructionContainer;
    /**
     * True for 30 seconds after a lockout is reported. While it is true, onResume does not reset
     * the dialog or restart listening.
     */
    private boolean mFingerprintLockedout;
    private ListView mFastBalancesList;
    private Button mLoginButton;
    private EditText mUsername;
    private EditText mPassword;
    Switch mFingerprintSwitch;
    private Switch mRememberMeSwitch;
    private TextInputLayout mUsernameLayout;
    private TextInputLayout mPasswordLayout;
    @Inject
    AppStoreUtils appStoreUtils;
    /**
     * Set true at the end of initFingerprintSwitch. The switch listener prompts for a fingerprint
     * only while it is true.
     */
    boolean mShowBiometricDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only when the fragment is recreated from saved state. A fresh creation relies on the
        // call in onCreateView.
        if (savedInstanceState != null) {
            mAuthenticationPresenter.preAuthenticate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_authentication, container, false);

        // Both the resource flag and the fingerprint service check must pass before a presenter is
        // even built.
        if (getResources().getBoolean(R.bool.fingerprintAuthenticationEnabled) && mFingerprintUtils.checkFingerprintService()) {
            mFingerprintPresenter = new FingerprintPresenter(this, mServiceApiManagerUtils.getFingerprintServiceApi(), mMobilitiRestClientCallback, mTokenManager, mServiceApiManagerUtils.getChallengeServiceApi(), mChallengePresenter, mSession, mNavigationMenuController, mPreemptive);

            // Discarding the presenter here makes every later null check treat the device as
            // having no fingerprint login.
            if (!mFingerprintPresenter.isDeviceSupported()) {
                mFingerprintPresenter = null;
            }
        }

        // The presenter gets this view before preAuthenticate, so any callback it makes has a view
        // to call.
        mAuthenticationPresenter.onCreate(this);
        mAuthenticationPresenter.preAuthenticate();

        return mView;
    }

    /**
     * Order matters. The login button must exist before the username and password watchers call
     * setEnabled on it. The remember-me switch and the fingerprint button must be found before the
     * credential and visibility helpers use them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initLogo();
        initLoginButton();
        initFingerprintSwitch();
        initFastBalances();
        initFingerprintLogin();
        initRememberMe();
        initLinks();
        initLocation();
        initPhoneCall();
        initRegisterNewUser();
        initUsername();
        initPassword();
        initVersion();
        initCopyright();
        initPrivacy();
        initFDIC();

        // The session is reset every time the login view is built.
        mSession.reset();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each presenter start here is matched by a stop in onStop.
        mAuthenticationPresenter.onStart();
        mFastBalancePresenter.onStart();

        if (mFingerprintPresenter != null) {
            mFingerprintPresenter.onStartSubscribe();
        }

        // The views exist by now because onViewCreated has run. The password is cleared, and the
        // username is kept when it is remembered.
        clearCredential(false);

        // The session-timeout notice is shown only when the first stored flag is false or missing
        // and the second is true. One stored value is written before the dialog opens.
        if (!sMobilitiDataAdapter.get(AwaitKt$1.substring("", -40), false)) {
            if (sMobilitiDataAdapter.get(AwaitKt$1.substring("", 4), false)) {
                sMobilitiDataAdapter.set(AwaitKt$1.substring("", -54), AwaitKt$1.substring("", 1645));

                // Displays a pop up when a user is logged out due to session timeout
                mAlertDialogManager.createDialogWithOneBtn(getActivity(),
                    getString(R.string.authentication_title_session_timeout),
                    getString(R.string.authentication_message_session_timeout),
                    getString(com.pridalia.cardhub.R.string.shared_btn_ok), (dialog, id) -> {
                        dialog.dismiss();

                        // Passes false so the check does not skip the prompt just because an alert
                        // dialog is registered while this dialog is closing.
                        if (shouldShowFingerprintPopup(false) && mFingerprintPresenter != null) {
                            mFingerprintPresenter.onFingerprintButtonClick();
                        }
                    }, DynatraceEventConstants.FORCED_LOGOUT);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies only when the dialog is still showing and no lockout is active. The dialog is
        // reset and the presenter starts listening again.
        if (!mFingerprintLockedout && mFingerprintDialog != null && mFingerprintDialog.getDialog() != null && mFingerprintDialog.getDialog().isShowing()) {
            mFingerprintDialog.resetFingerprintDialog();

            if (mFingerprintPresenter != null) {
                mFingerprintPresenter.onStart();
            }
        }
        // Dynamic links are checked only while the fragment is attached, because
        // handleDynamicLinks reads the activity's intent.
        if (getActivity() != null) {
            this.handleDynamicLinks();
        }
    }

    @Override
    public void handlePreAuthenticationSuccessful() {
        // Passes true, so the prompt is skipped when any alert dialog is already showing.
        if (shouldShowFingerprintPopup(true) && mFingerprintPresenter != null) {
            mFingerprintPresenter.onFingerprintButtonClick();
        }
    }

    /**
     * Requests the notification permission where the runtime requires it (API 33 and above).
     */
    @Override
    public void requestPostNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mRuntimePermissionUtils.requestNotificationPermission(this);
        }
    }

    /**
     * Shows the fast balances tutorial when the activity was opened through a matching dynamic link.
     */
    void handleDynamicLinks() {
        // The launching intent is passed to Firebase Dynamic Links. Both listeners are tied to the
        // activity, so they are dropped when that activity stops.
        Activity activity = getActivity();
        Intent intent = activity.getIntent();
        FirebaseDynamicLinks firebaseDynamicLinks = FirebaseDynamicLinks.getInstance();
        firebaseDynamicLinks.getDynamicLink(intent)
                .addOnSuccessListener(getActivity(), new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // A null result means the intent carried no dynamic link.
                        if (pendingDynamicLinkData == null) {
                            return;
                        }

                        Uri deepLink = pendingDynamicLinkData.getLink();
                        String deepLinkStringOriginal = deepLink.toString();
                        // The link is lower-cased with the US locale before the substring test, so
                        // the match ignores case.
                        String deepLinkString = deepLinkStringOriginal.toLowerCase(Locale.US);
                        // Clear the intent action once the link has been handled
                        if (deepLinkString.contains(WindowInsetsControllerCompat$1.split(200, ""))) {
                            showFastBalancesTutorial();
                            intent.setAction(null);
                        }
                    }
                }).addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Failures are ignored
                    }
                });
    }

    @Override
    public void showRememberedUser(String username) {
        // Making the field non-focusable marks the username as remembered. usernameIsRemembered
        // reads that mark back.
        mUsername.setText(username);
        mUsername.setFocusable(false);
        mRememberMeSwitch.setChecked(true);
    }

    @Override
    public boolean usernameIsRemembered() {
        // Focusability doubles as the remembered-user flag. clearCredential restores it when the
        // username is cleared.
        return !mUsername.isFocusable();
    }

    /**
     * Returns true only when the user is not authenticated, the host MainActivity reports the
     * login page visible, and the else-if chain reaches its last branch. Reaching it needs a
     * non-empty stored setting and a fingerprint presenter. For example, with autoPopup false,
     * neither stored flag set and a non-empty setting, the result is true. The cast requires the
     * host activity to be a MainActivity.
     */
    private boolean shouldShowFingerprintPopup(boolean autoPopup) {
        boolean shouldShow = false;
        String storedSetting = "";

        if (!Session.Companion.isAuthenticated() && ((MainActivity) getActivity()).loginPageIsVisible()) {
            storedSetting = PrefsUtils.getPreferenceSetting(mView.getContext(), WindowInsetsControllerCompat$1.split(19, ""), "");

            // The branches are tested in order and only the first match runs. The value write in
            // the third branch happens only when the first two did not match.
            if (autoPopup && mAlertDialogManager.hasAlertDialogs()) {
               // an alert dialog is already showing
            } else if (sMobilitiDataAdapter.get(WindowInsetsControllerCompat$1.split(61, ""), false)) {
                // flag set, no popup
            } else if (sMobilitiDataAdapter.get(WindowInsetsControllerCompat$1.split(6, ""), false)) {
                // flag set, no popup this time
                sMobilitiDataAdapter.set(WindowInsetsControllerCompat$1.split(27, ""), WindowInsetsControllerCompat$1.split(189, ""));
            } else if (!storedSetting.isEmpty() && mFingerprintPresenter != null) {
                shouldShow = true;
            }
        }



        return shouldShow;
    }

    @Override
    public void onPause() {
        // Listening stops before the dialog is dismissed. Clearing the reference lets the next
        // startFingerprintValidation build a fresh dialog.
        if (mFingerprintPresenter != null) {
            mFingerprintPresenter.onStop();
        }
        if (mFingerprintDialog != null) {
            mFingerprintDialog.dismiss();
            mFingerprintDialog = null;
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Matches the starts in onStart.
        mAuthenticationPresenter.onStop();
        mFastBalancePresenter.onStop();

        if (mFingerprintPresenter != null) {
            mFingerprintPresenter.onStopSubscribe();
        }
    }

    @Override
    public void showInvalidUsernameError() {
        mUsernameLayout.setError(getString(R.string.authentication_error_invalid_username));
    }

    @Override
    public void showInvalidPasswordError() {
        mPasswordLayout.setError(getString(R.string.authentication_error_invalid_password));
    }

    /**
     * Clears the password and field errors, keeps a remembered username, moves focus to the
     * username and resets the session. Failure dialogs call this first.
     */
    private void resetLoginState() {
        clearCredential(false);
        mUsername.requestFocus();
        mSession.reset();
    }

    @Override
    public void showLoginFailure(String title, String message) {
        resetLoginState();
        mAlertDialogManager.createDialogWithOneBtn(getActivity(), title, message, DynatraceEventConstants.LOGIN_FAILURE);
    }

    @Override
    public void showGeneralError() {
        // The generic message is passed through mPromptSubstitution, then routed through
        // showLoginFailure so the credentials are reset too.
        String errorMessage = mPromptSubstitution.getSubstitutedString(getString(com.pridalia.cardhub.R.string.shared_errSystemGeneral));
        String errorTitle = getString(com.pridalia.cardhub.R.string.shared_dialogGenericErrorTitle);
        showLoginFailure(errorTitle, errorMessage);
    }

    @Override
    public void showiBankingError() {
        // Unlike showLoginFailure, this leaves the entered credentials and the session as they
        // are.
        mAlertDialogManager.createDialogWithOneBtn(getActivity(), getString(com.pridalia.cardhub.R.string.shared_dialogGenericErrorTitle),
                getString(com.pridalia.cardhub.R.string.shared_erriBankingMaintenance), null, null, DynatraceEventConstants.IBANKING_MAINTENANCE_FAILURE);
    }

    @Override
    public void showMinSupportedOSError(String message) {
        resetLoginState();

        // The fingerprint dialog and any active alert are closed first, so this dialog is not
        // stacked on top of them.
        dismissFingerprintDialog();
        mAlertDialogManager.dismissActiveDialog();

        String title = getString(R.string.authentication_title_os_not_supported);
        // Builds string-replaced variants of the title and message. The call below passes them
        // alongside the originals.
        title = title.replace(WindowInsetsControllerCompat$1.split(53, ""), WindowInsetsControllerCompat$1.split(2703, ""));
        String message2 = message.replace(WindowInsetsControllerCompat$1.split(-50, ""),
            WindowInsetsControllerCompat$1.split(1147, ""));

        mAlertDialogManager.createDialogWithOneBtn(getActivity(), getString(R.string.authentication_title_os_not_supported),
                message, null, null, title, message2,
                DynatraceEventConstants.FORCE_UPGRADE_MIN_OS_ERROR);
    }

    /**
     * Otto delivers PreemptiveAction.Alert events here while this object is registered on the bus.
     */
    @Subscribe
    public void onPreemptiveAction(PreemptiveAction.Alert preemptiveResponse) {
        stopFingerprintValidation();
        dismissFingerprintDialog();
    }

    /**
     * Resets login state and closes the fingerprint dialog before offering the update.
     */
    @Override
    public void showMinSupportedAppError(String message) {
        resetLoginState();
        dismissFingerprintDialog();
        mAlertDialogManager.createDialogWithOneBtn(getActivity(),
                getString(R.string.authentication_title_new_version_available),
                message, getString(R.string.authentication_btn_update), null, DynatraceEventConstants.FORCE_UPGRADE_MIN_APP_ERROR);
        // The update button opens the Play Store listing for this app's own package name. It is
        // registered under the same event constant as the dialog.
        mAlertDialogManager.setPositiveButtonNoDismissClickListener(DynatraceEventConstants.FORCE_UPGRADE_MIN_APP_ERROR, view -> {
            appStoreUtils.openGooglePlayStore(getContext(), getActivity().getPackageName());
        });
    }

    /**
     * Returns false when the press was used here to close the drawer or the instruction overlay.
     * Returns true to let the caller handle it. The overlay counts as open when
     * CancelInstructionButton is visible.
     */
    @Override
    public boolean onBackPressed() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
            return false;
        } else if (mView.findViewById(R.id.CancelInstructionButton).getVisibility() == View.VISIBLE) {
            toggleInstructionVisibility(false);
            toggleFingerprintSettingVisibility(false);

            return false;
        } else {
            return true;
        }
    }

    @Override
    public void showFastBalancesTutorial() {
        // The drawer is locked closed so it cannot be swiped open over the tutorial.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ((TextView) mView.findViewById(R.id.InstructionTitle)).setText(R.string.fastbalance_title_fast_balance_instruction);
        // Fast Balances tutorial
        ((TextView) mView.findViewById(R.id.InstructionText)).setText(R.string.fastbalance_message_fast_balance_instruction);
        // Screen readers get the instruction text as reformatted by readInstruction.
        mView.findViewById(R.id.InstructionText).setContentDescription(
                mAccessibilityUtils.readInstruction(getString(R.string.fastbalance_message_fast_balance_instruction)));

        toggleInstructionVisibility(true);
    }

    @Override
    public void showFastBalancesList(List<Account> accounts) {
        // A new adapter is built on each call, so the list always shows the latest accounts.
        FastBalancesAdapter fastBalancesAdapter = new FastBalancesAdapter(getContext(), accounts, getLayoutInflater());
        fastBalancesAdapter.setAccessibilityUtils(mAccessibilityUtils);
        mFastBalancesList.setAdapter(fastBalancesAdapter);
        mFastBalancesList.setVisibility(View.VISIBLE);
        mFastBalancesInstructionContainer.setVisibility(View.GONE);
        // openDrawer still works in LOCK_MODE_LOCKED_CLOSED, because the lock only blocks user
        // gestures. That is why the three fast-balance results can open it.
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void showFastBalancesError(ErrorPrompt errorPrompt) {
        // A null prompt falls back to the substituted generic system error.
        mFastBalancesInstruction.setText(errorPrompt == null ? mPromptSubstitution.getSubstitutedString(getString(com.pridalia.cardhub.R.string.shared_errSystemGeneral)) : errorPrompt.getMessage());
        mFastBalancesInstructionContainer.setVisibility(View.VISIBLE);
        mFastBalancesList.setVisibility(View.GONE);
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void showNoChosenFastBalances() {
        mFastBalancesInstruction.setText(R.string.fastbalance_widget_fast_balance_default_instruction);
        mFastBalancesInstructionContainer.setVisibility(View.VISIBLE);
        mFastBalancesList.setVisibility(View.GONE);
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void showFingerprintEnrollmentTutorial() {
        ((TextView) mView.findViewById(R.id.InstructionTitle)).setText(R.string.fingerprint_title_instruction);
        ((TextView) mView.findViewById(R.id.InstructionText)).setText(R.string.fingerprint_message_instruction);
        mView.findViewById(R.id.InstructionText).setContentDescription(
                mAccessibilityUtils.readInstruction(getString(R.string.fingerprint_message_instruction)));

        toggleInstructionVisibility(true);
    }

    @Override
    public void startFingerprintValidation() {
        // Creates and shows a dialog only when none is held, so repeated calls do not stack
        // dialogs. It is shown through the activity's platform fragment manager.
        if (mFingerprintDialog == null) {
            mFingerprintDialog = new FingerprintAuthenticationDialog();
            mFingerprintDialog.setOnFingerprintDialogDismissListener(this);
            if (getActivity() != null) {
                mFingerprintDialog.show(getActivity().getFragmentManager(), TAG);
            }
        }
    }

    @Override
    public void stopFingerprintValidation() {
        // Dismisses and forgets the dialog, then stops the presenter from listening.
        if (mFingerprintDialog != null) {
            mFingerprintDialog.dismiss();
            mFingerprintDialog = null;
        }
        if (mFingerprintPresenter != null) {
            mFingerprintPresenter.onStop();
        }
    }

    @Override
    public void showSensorNotAvailableError() {
        // Shown with an empty title.
        mAlertDialogManager.createDialogWithOneBtn(getActivity(), "",
                getString(R.string.fingerprint_message_hardware_not_support),
                getString(com.pridalia.cardhub.R.string.shared_btn_ok), (dialog, id) -> {
                    dialog.dismiss();
                }, DynatraceEventConstants.FINGERPRINT_SENSOR_NOT_AVAILABLE);
    }

    @Override
    public void showNoEnrolledFingerprintError() {
        ((TextView) mView.findViewById(R.id.InstructionTitle)).setText(R.string.fingerprint_title_instruction);
        ((TextView) mView.findViewById(R.id.InstructionText)).setText(R.string.fingerprint_message_fingerprint_setting_instruction);

        // Shows the instruction overlay and swaps the login controls for the settings button.
        // onBackPressed reverses both.
        toggleInstructionVisibility(true);
        toggleFingerprintSettingVisibility(true);
    }

    @Override
    public void showFingerprintChangedError() {
        mAlertDialogManager.createDialogWithOneBtn(getActivity(),
                getString(com.pridalia.cardhub.R.string.shared_title_dialog_attention),
                getString(R.string.fingerprint_message_fingerprint_changed), getString(com.pridalia.cardhub.R.string.shared_btn_ok),
                (dialog, id) -> {
                    dialog.dismiss();
                }, DynatraceEventConstants.FINGERPRINT_CHANGED_ERROR);
    }

    @Override
    public void showUserNotAuthenticatedError(Intent intent) {
        // Request code 1003 is matched in onActivityResult.
        startActivityForResult(intent, 1003);
    }

    @Override
    public void showAuthenticationError(String errorString) {
        if (mFingerprintDialog != null) {
            mFingerprintDialog.showFingerprintError(errorString);
        }
    }

    @Override
    public void showAuthenticationFailure() {
        if (mFingerprintDialog != null) {
            mFingerprintDialog.showFingerprintError(getString(R.string.fingerprint_message_try_again));
        }
    }

    @Override
    public void showFingerprintLockedOutError(String fingerprintError, Intent enrollingIntent) {
        // Does nothing to the dialog if none is showing, but the lockout timer still starts.
        if (mFingerprintDialog != null) {
            mFingerprintDialog.showFingerprintError(getString(R.string.fingerprint_message_too_many_failed_attempts));
        }

        mFingerprintLockedout = true;
        // The no-argument Handler posts to this thread's looper. After 30000 ms, or 30 seconds,
        // onResume may reset the dialog again.
        new Handler().postDelayed(() -> mFingerprintLockedout = false, 30000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code for 1003 restarts fingerprint listening.
        switch (requestCode) {
            case 1003:
                if (mFingerprintPresenter != null) {
                    mFingerprintPresenter.onStart();
                }
                break;
        }
    }

    @Override
    public void onFingerprintDialogDismiss() {
        // The dialog is already gone, so only the reference is dropped and listening stopped.
        mFingerprintDialog = null;
        if (mFingerprintPresenter != null) {
            mFingerprintPresenter.onStop();
        }
    }

    // CHALLENGE PAGE VIA OVERRIDEN METHODS

    @Override
    public void clearCredential(boolean forceClear) {
        // Does nothing until initUsername and initPassword have found the views.
        if (mUsernameLayout != null && mPasswordLayout != null && mUsername != null && mPassword != null) {
            // With forceClear false and a remembered user, only the password and field errors are
            // cleared. With forceClear true, the username is wiped as well.
            if (forceClear || !usernameIsRemembered()) {
                mUsername.setText("");
                // Focusability is restored before the switch is unchecked. The remember-me
                // listener then sees the user as not remembered and does not open the switch-user
                // dialog.
                mUsername.setFocusableInTouchMode(true);
                mUsername.setFocusable(true);
                mRememberMeSwitch.setChecked(false);
            }

            mUsernameLayout.setError(null);
            mPasswordLayout.setError(null);

            mPassword.setText("");
        }
    }

    @Override
    public void generateDeviceInfo(boolean isBiometricUse) {
        // The task runs asynchronously and reports back through onDeviceInfoGenerated with the
        // same isBiometricUse flag.
        new GenerateDeviceInfoTask(this, requireActivity(), isBiometricUse).execute();
    }

    @Override
    public void onDeviceInfoGenerated(String deviceInfo, String useCase, boolean isBiometricUse) {
        // Empty or null device info is dropped without notifying either presenter.
        if (!TextUtils.isEmpty(deviceInfo)) {
            if (isBiometricUse) {
                if (mFingerprintPresenter != null) {
                    mFingerprintPresenter.onDeviceInfoGenerated(deviceInfo, useCase);
                }
            } else {
                mAuthenticationPresenter.onDeviceInfoGenerated(deviceInfo, useCase);
            }
        }
    }

    @Override
    public void terminateChallenge(String errorMessage) {
        // After the base handling, credentials are cleared and the session reset, as after a login
        // failure.
        super.terminateChallenge(errorMessage);
        clearCredential(false);
        mSession.reset();
    }

    @Override
    public void showChallengeSelectionPage(ChallengeResponse challengeResponse, ApiPath apiPath, boolean useCaseRemember) {
        // useCaseRemember is always forced to false here, whatever the caller passed.
        super.showChallengeSelectionPage(challengeResponse, apiPath, false);
    }

    @Override
    public void showKBAChallengePage(Challenge kbaGeneratedQuestion, KBAQuestion previousKbaQnAResponse, ApiPath apiPath, ChallengeResponse challengeResponse, boolean useCaseRemember) {
        // The incoming challengeResponse is replaced with null before delegating.
        super.showKBAChallengePage(kbaGeneratedQuestion, previousKbaQnAResponse, apiPath, null, useCaseRemember);
    }

    @Override
    public void showSCQChallengePage(Challenge challenge, Question previousScqResponse, ApiPath apiPath, ChallengeResponse challengeResponse, boolean useCaseRemember) {
        // The incoming challengeResponse is replaced with null before delegating.
        super.showSCQChallengePage(challenge, previousScqResponse, apiPath, null, useCaseRemember);
    }

    @Override
    public void showOTPChallengePage(Challenge challenge, ApiPath apiPath, ChallengeResponse challengeResponse) {
        // The incoming challengeResponse is replaced with null before delegating.
        super.showOTPChallengePage(challenge, apiPath, null);
    }

    @Override
    public boolean rememberMeIsSelected() {
        return mRememberMeSwitch.isChecked();
    }

    private void initLogo() {
        ImageView logo = mView.findViewById(R.id.BankLogo);
        // The accessibility label is the app name followed by a fixed suffix.
        String logoDescription = getString(com.pridalia.cardhub.R.string.app_name) + WindowInsetsControllerCompat$1.split(3, "");
        logo.setContentDescription(logoDescription);
    }

    private void initLoginButton() {
        mLoginButton = mView.findViewById(R.id.LoginButton);
        // Starts disabled. The username and password watchers enable it once both fields are
        // non-empty.
        mLoginButton.setEnabled(false);
        InstrumentationCallbacks.setOnClickListenerCalled(mLoginButton, v -> {
            // The presenter receives both values before the password field is cleared.
            mAuthenticationPresenter.onLoginButtonClicked(mUsername.getText().toString(), mPassword.getText().toString());

            try {
                // Clear password field
                mPassword.setText("");
            } catch (Exception e) {
                // Ignored
            }
        });
    }

    private void initFastBalances() {
        mFastBalancePresenter.onCreate(this);
        // Cancel routes through onBackPressed, which hides the instruction overlay when it is
        // visible.
        InstrumentationCallbacks.setOnClickListenerCalled(mView.findViewById(R.id.CancelInstructionButton), v -> onBackPressed());
        mFastBalancesList = mView.findViewById(R.id.FastBalanceList);
        mFastBalancesInstructionContainer = mView.findViewById(R.id.error_no_fast_balances);
        mFastBalancesInstruction = mView.findViewById(R.id.tv_no_fast_balances);
        mDrawerLayout = mView.findViewById(R.id.Drawer);
        // Locked closed, so the drawer opens only through the fast-balance result methods.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        View fastBalanceButton = mView.findViewById(R.id.FastBalanceButton);
        fastBalanceButton.setAccessibilityDelegate(mAccessibilityUtils.getButtonDelegate());
        InstrumentationCallbacks.setOnClickListenerCalled(fastBalanceButton, v -> mFastBalancePresenter.onFastBalancesButtonClicked());
    }

    private void toggleInstructionVisibility(boolean visible) {
        // The footer and the instruction views are always shown in opposite states.
        mView.findViewById(R.id.Footer).setVisibility(visible ? View.GONE : View.VISIBLE);
        mView.findViewById(R.id.CancelInstructionButton).setVisibility(visible ? View.VISIBLE : View.GONE);
        mView.findViewById(R.id.InstructionText).setVisibility(visible ? View.VISIBLE : View.GONE);
        mView.findViewById(R.id.InstructionTitle).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Swaps every login control for the fingerprint settings button. mFingerprintButton must
     * already be set by initFingerprintLogin.
     */
    private void toggleFingerprintSettingVisibility(boolean visible) {
        mFingerprintSwitch.setVisibility(visible ? View.GONE : View.VISIBLE);
        mRememberMeSwitch.setVisibility(visible ? View.GONE : View.VISIBLE);
        mLoginButton.setVisibility(visible ? View.GONE : View.VISIBLE);
        mUsernameLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        mPasswordLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        mFingerprintButton.setVisibility(visible ? View.GONE : View.VISIBLE);
        mView.findViewById(R.id.FingerprintSettingButton).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void initFingerprintLogin() {
        mFingerprintButton = mView.findViewById(R.id.ButtonFingerprint);
        // The fingerprint button is shown and clickable only when a presenter exists.
        if (mFingerprintPresenter != null) {
            mFingerprintButton.setAccessibilityDelegate(mAccessibilityUtils.getButtonDelegate());
            mFingerprintButton.setVisibility(View.VISIBLE);

            InstrumentationCallbacks.setOnClickListenerCalled(mFingerprintButton, v -> mFingerprintPresenter.onFingerprintButtonClick());
        } else {
            mFingerprintButton.setVisibility(View.GONE);
        }
        InstrumentationCallbacks.setOnClickListenerCalled(Integer.parseInt("") == 0 ? mView.findViewById(R.id.FingerprintSettingButton) : mView, v -> {
            // Opens the activity for a fixed intent action as a new task.
            Intent intent = new Intent(WindowInsetsControllerCompat$1.split(5, ""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    private void initRememberMe() {
        mRememberMeSwitch = mView.findViewById(R.id.RememberMeSwitch);
        // Unchecking the switch while a username is remembered asks whether to switch user.
        // Cancelling that dialog checks the switch again.
        mRememberMeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked && usernameIsRemembered()) {
                handleChangeUserAction();
            }
        });
    }

    private void initFingerprintSwitch() {
        mFingerprintSwitch = mView.findViewById(R.id.EnableBiometricLoginSwitch);
        if (mFingerprintPresenter != null) {
            mFingerprintSwitch.setVisibility(View.VISIBLE);
            // The switch is checked before the listener is attached, so restoring the state never
            // prompts for a fingerprint.
            if (hasBiometricRegistrationAuthToken()) {
                mFingerprintSwitch.setChecked(true);
            }
            mFingerprintSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked && mShowBiometricDialog && mFingerprintPresenter != null) {
                        mFingerprintPresenter.onFingerprintButtonClick();
                    }
                }
            });
            mShowBiometricDialog = true;
        }
    }

    /**
     * True only when the stored token is non-empty. A missing preference defaults to "" and gives
     * false.
     */
    final boolean hasBiometricRegistrationAuthToken() {
        String authToken = PrefsUtils.getPreferenceSetting(mView.getContext(), AwaitKt$1.substring("", 1425), "");
        return (authToken.length() > 0);
    }

    private void initLinks() {
        // Each of the four links is either hidden or wired to open its URL in MainActivity,
        // depending on a customizable boolean. The boolean is read through PrefsUtils with the
        // shared OkHttpClient.
        boolean hideForgotPassword = PrefsUtils.getCustomizableBoolean(mView.getContext(), mOkHttpClient, R.bool.hideForgotPassword);
        boolean hideForgotUserId = PrefsUtils.getCustomizableBoolean(mView.getContext(), mOkHttpClient, R.bool.hideForgotUserId);
        boolean hideEnrollPersonal = PrefsUtils.getCustomizableBoolean(mView.getContext(), mOkHttpClient, R.bool.hideEnrollPersonal);
        boolean hideEnrollBusiness = PrefsUtils.getCustomizableBoolean(mView.getContext(), mOkHttpClient, R.bool.hideEnrollBusiness);

        if (hideForgotPassword) {
            hideView(mView.findViewById(R.id.tv_forgot_password));
        } else {
            int id = Integer.parseInt("") == 0 ? R.id.tv_forgot_password : 1;
            View parent = Integer.parseInt("") == 0 ? mView : null;
            setupOnClickListenerForPage(parent.findViewById(id), getString(com.pridalia.cardhub.R.string.URL_FORGOT_PASSWORD));
        }

        if (hideForgotUserId) {
            hideView(mView.findViewById(R.id.tv_forgot_userid));
        } else {
            int id = Integer.parseInt("") == 0 ? R.id.tv_forgot_userid : 1;
            View parent = Integer.parseInt("") == 0 ? mView : null;
            setupOnClickListenerForPage(parent.findViewById(id), getString(com.pridalia.cardhub.R.string.URL_FORGOT_USERNAME));
        }

        if (hideEnrollPersonal) {
            hideView(mView.findViewById(R.id.tv_enroll_personal));
        } else {
            int id = Integer.parseInt("") == 0 ? R.id.tv_enroll_personal : 1;
            View parent = Integer.parseInt("") == 0 ? mView : null;
            setupOnClickListenerForPage(parent.findViewById(id), getString(com.pridalia.cardhub.R.string.URL_ENROLL_PERSONAL));
        }

        if (hideEnrollBusiness) {
            hideView(mView.findViewById(R.id.tv_enroll_business));
        } else {
            int id = Integer.parseInt("") == 0 ? R.id.tv_enroll_business : 1;
            View parent = Integer.parseInt("") == 0 ? mView : null;
            setupOnClickListenerForPage(parent.findViewById(id), getString(com.pridalia.cardhub.R.string.URL_ENROLL_BUSINESS));
        }
    }

    private void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * getActivity is checked at click time, because the fragment may have detached since the
     * listener was set.
     */
    private void setupOnClickListenerForPage(View view, String url) {
        InstrumentationCallbacks.setOnClickListenerCalled(view, clickView -> {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).loadWebPage(url);
            }
        });
    }

    private void initLocation() {
        // Opens the location URL in MainActivity's web page loader.
        View locationButton = Integer.parseInt("") == 0 ? mView.findViewById(R.id.ButtonAtmBranchSearch) : null;
        locationButton.setAccessibilityDelegate(mAccessibilityUtils.getButtonDelegate());
        InstrumentationCallbacks.setOnClickListenerCalled(locationButton, v -> {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).loadWebPage(Integer.parseInt("") == 0 ? mView.getContext().getString(com.pridalia.cardhub.R.string.URL_LOCATION) : null);
            }
        });
    }

    private void initPhoneCall() {
        // Opens the contact page in MainActivity's web page loader, not a dialer.
        InstrumentationCallbacks.setOnClickListenerCalled(Integer.parseInt("") == 0 ? mView.findViewById(R.id.ButtonContactUs) : mView, clickView -> {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).loadWebPage(getString(com.pridalia.cardhub.R.string.URL_CONTACT_US));
            }
        });
    }

    private void initRegisterNewUser() {
        // Opens the account-opening URL in MainActivity's web page loader.
        View registerButton = Integer.parseInt("") == 0 ? mView.findViewById(R.id.ButtonEnrol) : null;
        registerButton.setAccessibilityDelegate(mAccessibilityUtils.getButtonDelegate());
        InstrumentationCallbacks.setOnClickListenerCalled(registerButton, v -> {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).loadWebPage(getString(com.pridalia.cardhub.R.string.URL_OPEN_ACCOUNT));
            }
        });
    }

    private void initUsername() {
        mUsername = mView.findViewById(R.id.UsernameTextBox);
        mUsernameLayout =  mView.findViewById(R.id.UsernameLayout);

        // Focusing the field clears any earlier validation error.
        InstrumentationCallbacks.setOnFocusChangeListenerCalled(mUsername, (v, hasFocus) -> {
            if (hasFocus) {
                mUsernameLayout.setError(null);
            }
        });

        mUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers test the same condition, so editing either field updates the login
                // button.
                mLoginButton.setEnabled(!TextUtils.isEmpty(mUsername.getText()) && !TextUtils.isEmpty(mPassword.getText()));
            }
        });

        mUsername.setOnTouchListener((v, event) -> {
            // On a touch release over a remembered username, the event is consumed and the
            // switch-user dialog opens instead of editing.
            if (event.getAction() == MotionEvent.ACTION_UP && usernameIsRemembered()) {
                handleChangeUserAction();
                return true;
            }
            return false;
        });
    }

    private void initPassword() {
        mPassword = mView.findViewById(R.id.PasswordTextBox);
        mPasswordLayout = mView.findViewById(R.id.PasswordLayout);

        // Focusing the field clears any earlier validation error.
        InstrumentationCallbacks.setOnFocusChangeListenerCalled(mPassword, (v, hasFocus) -> {
            if (hasFocus) {
                mPasswordLayout.setError(null);
            }
            // The show password toggle is only enabled while the field has focus
            mPasswordLayout.setPasswordVisibilityToggleEnabled(hasFocus);
        });

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mLoginButton.setEnabled(!TextUtils.isEmpty(mUsername.getText()) && !TextUtils.isEmpty(mPassword.getText()));
            }
        });

        mPassword.setOnEditorActionListener((v, actionId, event) -> {
            // IME actions usually arrive with a null KeyEvent, so the null check keeps the
            // Enter-key test from failing on them.
            if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // Submits exactly as the login button does, but bypasses that button's enabled
                // state.
                mAuthenticationPresenter.onLoginButtonClicked(mUsername.getText().toString(), mPassword.getText().toString());

                return true;
            }
            return false;
        });
    }

    private void initVersion() {
        TextView tvVersion = mView.findViewById(R.id.tv_version);
        try {
            if (getActivity() != null) {
                PackageManager pm = Integer.parseInt("") == 0 ? getActivity().getPackageManager() : null;
                // Any lookup failure is caught below and the version label keeps its layout text.
                PackageInfo pi = pm.getPackageInfo(Integer.parseInt("") == 0 ? getActivity().getPackageName() : null, 0);
                String versionName = getString(R.string.authentication_label_version, pi.versionName);
                tvVersion.setText(versionName);
            }
        } catch (Exception e) {
            // The version label is left unchanged
        }
    }

    private void initCopyright() {
        TextView tvCopyright = mView.findViewById(R.id.tv_copyright);
        try {
            if (getActivity() != null) {
                SimpleDateFormat df = new SimpleDateFormat(AwaitKt$1.substring("", 98));
                String copyright = getString(R.string.authentication_copyright, getString(R.string.copyright_symbol),
                        df.format(new Date()).substring(0,4), getString(com.pridalia.cardhub.R.string.shared_FIName));
                tvCopyright.setText(copyright);
            }
        } catch (Exception e) {
            // The copyright label is left unchanged
        }
    }

    private void initPrivacy() {
        // Opens the privacy policy URL in MainActivity's web page loader.
        View tvPrivacy = Integer.parseInt("") == 0 ? mView.findViewById(R.id.tv_privacy) : mView;
        InstrumentationCallbacks.setOnClickListenerCalled(tvPrivacy, clickView -> {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).loadWebPage(getString(com.pridalia.cardhub.R.string.URL_PRIVACY_POLICY));
            }
        });
    }

    private void initFDIC() {
        // Hide the FDIC container unless it is enabled
        boolean showFDIC = PrefsUtils.getCustomizableBoolean(Integer.parseInt("") == 0 ? mView.getContext(): null, mOkHttpClient, R.bool.showFDIC);
        // The container stays as laid out when the flag is true.
        if (!showFDIC) {
            mView.findViewById(R.id.FDICContainer).setVisibility(View.GONE);
        }
    }

    // **************************************************
    //
    // ***        ALERT DIALOG BOX HANDLING         ***
    //
    // **************************************************

    /**
     * Asks the user whether to switch to another user.
     */
    private void handleChangeUserAction() {
        // Confirming clears the stored username token, force-clears the credentials and clears the
        // remember-me selection. Cancelling only checks the switch again.
        mAlertDialogManager.createDialogWithTwoBtns(getContext(), getString(R.string.authentication_title_switch_user), getString(R.string.authentication_message_switch_user), getString(R.string.authentication_btn_switch_user), getString(com.pridalia.cardhub.R.string.shared_btn_cancel), (dialog1, id1) -> {
            mAuthenticationPresenter.clearUsernameToken();
            // Because clearCredential restores focusability before unchecking the switch, this
            // path does not reopen the dialog.
            clearCredential(true);  // force clear since user clicked Change User and expects all credentials to be cleared
            mAuthenticationPresenter.clearRememberMeSelection();
        }, (dialog, id) -> {
            mRememberMeSwitch.setChecked(true);
        }, DynatraceEventConstants.REMEMBER_ME_CHANGE_USER);
    }

    /**
     * Dismisses the inner dialog but keeps the mFingerprintDialog reference, unlike
     * stopFingerprintValidation.
     */
    private void dismissFingerprintDialog() {
        if (mFingerprintDialog != null) {
            mFingerprintDialog.getDialog().dismiss();
        }
    }

}
