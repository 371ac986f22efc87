/*
 * Keeps one process-wide journey. navigateTo fills the step list, either from the server's step
 * names or with every Step in declared order when none are given, and publishes the names to
 * DcsManager. Each proceed call moves a cursor one step on and either opens a screen or hands the
 * step to a CardIssuanceFlow that is built once per journey. The listener stored by continueFlow
 * is the only link back to the calling screen: hideLoader fires it once and then clears it. Past
 * the last step, the journey hides the loader and resets itself, which also clears DcsManager's
 * journey data.
 */
package com.beltera.mcs.dcs.cardissuance.manager;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.beltera.mcs.ActivityCallbacks;
import com.beltera.mcs.CardIssuanceFlow;
import com.beltera.mcs.CardIssuanceNavigator;
import com.beltera.mcs.DcsNavigationData;
import com.beltera.mcs.DcsNavigator;
import com.beltera.mcs.OnFinishedListener;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.dynamicform.DynamicFormActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.IssuanceProcessingActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.signature.SignatureActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.useridentification.UserIdentificationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the card-issuance journey: its steps, as the issuance server names them, one after the other. A step is a
 * screen or a call of the issuance flow (CardIssuanceFlow); when a screen or call is done, the journey proceeds to
 * the next step, and the screen that asked is told (OnFinishedListener) once the step it started has taken over.
 */
public class CardIssuanceManager implements ActivityCallbacks, DcsNavigator {

    /** The steps of a journey; a new application takes them all in this order. */
    public enum Step {
        DYNAMIC_FORM, LOCATION_VALIDATION, RISK_ASSESSMENT, DUPLICATE_CARD_CHECK, USER_IDENTIFICATION, VERIFICATION,
        CREDIT_CHECK, CREDIT_DECISION, PRODUCT_DETAILS, SIGNATURE, ADD_CARD, INSTANT_ISSUANCE
    }

    /**
     * Created lazily by getInstance; the method is synchronized so two threads cannot each build
     * an instance.
     */
    private static CardIssuanceManager instance;

    private final List<Step> steps = new ArrayList<>();
    /**
     * Cursor into steps. The value -1 means no step has started, so the first proceed lands on
     * index 0.
     */
    private int current = -1;
    /**
     * Built on the first proceed with this manager in both callback roles, and reused until reset
     * drops it.
     */
    private CardIssuanceFlow flow;
    /**
     * Set only by continueFlow; hideLoader consumes it and sets it back to null.
     */
    private OnFinishedListener listener;
    /**
     * Taken from the navigation data and passed as extras to the form and signature screens.
     * Neither reset nor a journey without server steps changes them, so such a journey keeps the
     * previous values.
     */
    private ArrayList<Integer> formIds;
    private ArrayList<Integer> signatureIds;

    public static synchronized CardIssuanceManager getInstance() {
        if (instance == null) {
            instance = new CardIssuanceManager();
        }
        return instance;
    }

    /** The screen's step is done: the journey goes on with the next one. */
    public void continueFlow(Activity activity, OnFinishedListener listener) {
        // The listener must be stored before proceed, because the step that proceed starts can
        // release it at once, as open does synchronously.
        this.listener = listener;
        proceed(activity, null);
    }

    /** The step that was started is done or failed: the screen that started it takes its loading view down. */
    public void hideLoader() {
        OnFinishedListener finished = listener;
        // The field is cleared before onFinished runs, so a re-entrant call from the listener
        // finds null and the listener is not notified twice.
        listener = null;
        if (finished != null) {
            finished.onFinished();
        }
    }

    public void reset() {
        steps.clear();
        current = -1;
        flow = null;
        listener = null;
        DcsManager.getInstance().setIssuanceData(null);
        // Clearing the started flag also drops DcsManager's request id, so the next journey gets a
        // fresh one.
        DcsManager.getInstance().setFlowStarted(false);
    }

    @Override
    public void navigateTo(Activity activity, DcsNavigationData data) {
        // Each call starts a new journey: the old list is dropped and the cursor rewound. For
        // example, the steps ["USER_IDENTIFICATION","SIGNATURE"] give two steps, and proceed moves
        // current from -1 to 0 and opens UserIdentificationActivity.
        steps.clear();
        List<String> names = new ArrayList<>();
        if (data != null && data.getJourneySteps() != null) {
            for (String name : data.getJourneySteps()) {
                // Step.valueOf is case-sensitive. It throws IllegalArgumentException on a name
                // that matches no constant and NullPointerException on a null entry, so one bad
                // name stops navigation before any step runs.
                steps.add(Step.valueOf(name));
                names.add(name);
            }
            formIds = data.getFormIds();
            signatureIds = data.getSignatureIds();
        } else {
            // Without server steps, every Step runs in declaration order, from DYNAMIC_FORM to
            // INSTANT_ISSUANCE.
            for (Step step : Step.values()) {
                steps.add(step);
                names.add(step.name());
            }
        }
        current = -1;
        // Published before the first step starts, so screens can read the step names of the
        // running journey from DcsManager.
        DcsManager.getInstance().setIssuanceData(names);
        proceed(activity, data);
    }

    @Override
    public void proceed(Activity activity, DcsNavigationData data) {
        // The cursor is incremented first, so it always points at the step that is now running.
        current++;
        // For example, with 2 steps the third call sees current 2 >= 2 and ends the journey.
        // hideLoader must run before reset, because reset sets the listener to null.
        if (current >= steps.size()) {
            hideLoader();
            reset();
            return;
        }
        if (flow == null) {
            // Built with whichever activity makes the first proceed call; later steps pass their
            // own activity to each flow call instead.
            flow = new CardIssuanceFlow(activity, this, this);
        }
        switch (steps.get(current)) {
            case DYNAMIC_FORM:
                Intent form = new Intent(activity, DynamicFormActivity.class);
                // The extra key is produced at run time by StringDecryptor and has to be the key
                // that DynamicFormActivity reads.
                form.putExtra(StringDecryptor.decode("eyvqeZehf}oexRgkO}{``", 32), formIds);
                open(activity, form);
                break;
            case LOCATION_VALIDATION:
                flow.validateCustomerAddress(activity);
                break;
            case RISK_ASSESSMENT:
                flow.refreshCardProducts(activity);
                break;
            case DUPLICATE_CARD_CHECK:
                flow.loadCreditCheck(activity);
                break;
            case USER_IDENTIFICATION:
                open(activity, new Intent(activity, UserIdentificationActivity.class));
                break;
            case VERIFICATION:
                flow.loadVerificationMethods(activity);
                break;
            case CREDIT_CHECK:
                flow.loadCustomerDetails(activity);
                break;
            case CREDIT_DECISION:
                flow.loadProductStatus(activity);
                break;
            case PRODUCT_DETAILS:
                flow.loadRiskAssessment(activity);
                break;
            case SIGNATURE:
                Intent signature = new Intent(activity, SignatureActivity.class);
                signature.putExtra(StringDecoder.decode(80, ""), signatureIds);
                open(activity, signature);
                break;
            case ADD_CARD:
                flow.loadTenureChannels(activity);
                break;
            // Besides INSTANT_ISSUANCE, the last Step constant, this branch would take any Step
            // added without a case of its own.
            default:
                open(activity, new Intent(activity, IssuanceProcessingActivity.class));
                break;
        }
    }

    /**
     * For screen steps: start the next screen, apply the navigator's transition, then release the
     * caller's loader at once, because a screen step has nothing to wait for.
     */
    private void open(Activity activity, Intent intent) {
        activity.startActivity(intent);
        CardIssuanceNavigator.navigateNext(activity);
        hideLoader();
    }

    @Override
    public void dismissProgress(Activity activity) {
        // Every progress-ending hook ends in hideLoader, so the stored listener is notified
        // whichever one the flow calls.
        hideLoader();
    }

    @Override
    public void showDcsLoadingView(Activity activity) {
        // Only DcsBaseActivity screens have the loading view; any other activity is left as it is.
        if (activity instanceof DcsBaseActivity) {
            ((DcsBaseActivity) activity).showDcsLoadingView(activity);
        }
    }

    @Override
    public void dismissDcsLoadingView() {
        hideLoader();
    }

    /** The error is shown on the screen; where it ends the journey, closing it closes the screen. */
    @Override
    public void showDcsError(Activity activity, ErrorType errorType, String message, boolean finishOnDismiss) {
        // The loader is released before the dialog opens. When finishOnDismiss is false, OK only
        // closes the dialog and the screen stays open.
        hideLoader();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dcs_error_dialog_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (finishOnDismiss) {
                        activity.finish();
                    }
                })
                .show();
    }

    @Override
    public void showDcsToast(Activity activity, String message, boolean longDuration) {
        Toast.makeText(activity, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
