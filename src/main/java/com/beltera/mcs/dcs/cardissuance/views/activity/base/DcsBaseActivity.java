package com.beltera.mcs.dcs.cardissuance.views.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.DcsFlowListener;
import com.beltera.mcs.DialogButtonListener;
import com.beltera.mcs.ErrorCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceManager;

/**
 * Base of the card-issuance screens: a title bar with a back button, the screen's own content below it and a
 * loading view over it. Back asks before the application is discarded where the screen asks for that. As the
 * ErrorCallback of its presenter, a screen shows its loading view while a request runs (dismissDialog) and takes it
 * down when the answer comes (onRetry).
 */
public abstract class DcsBaseActivity extends AppCompatActivity implements ErrorCallback {

    /** What Back does on a screen: just go back, or ask before the application is discarded. */
    public enum DCS_DISCARD_POPUP {
        DEFAULT, SHOW, INSTANT_ISSUANCE, ERROR
    }

    private TextView titleView;
    private View backButton;
    private FrameLayout contentContainer;
    private View loadingView;
    private DCS_DISCARD_POPUP discardPopup = DCS_DISCARD_POPUP.DEFAULT;
    private String discardReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dcs_activity_base);
        titleView = findViewById(R.id.dcs_toolbar_title);
        backButton = findViewById(R.id.dcs_toolbar_back);
        contentContainer = findViewById(R.id.dcs_content);
        loadingView = findViewById(R.id.dcs_loading);
        backButton.setOnClickListener(v -> onBackPressed());
        setupContent();
    }

    /** Builds the screen's content. */
    public abstract void setupContent();

    public void setContentLayout(View view) {
        contentContainer.removeAllViews();
        contentContainer.addView(view);
    }

    public void setupToolbar(String title, DCS_DISCARD_POPUP popup) {
        titleView.setText(title);
        discardPopup = popup;
    }

    /** Title bar with the title and back button shown or not; the close action goes where the listener says. */
    public void setupToolbar(boolean titleVisible, boolean backVisible, String title, String closeText,
                             View.OnClickListener closeListener) {
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        setBackButtonVisible(backVisible);
        if (closeListener != null) {
            backButton.setOnClickListener(closeListener);
        }
    }

    public void setBackButtonVisible(boolean visible) {
        backButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Back asks before the application with this reference is discarded. */
    public void setDiscardPopup(String reference, DCS_DISCARD_POPUP popup) {
        discardReference = reference;
        discardPopup = popup;
    }

    public void showDcsLoadingView(Activity activity) {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void dismissDcsLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    public void showDiscardPopup() {
        showDiscardPopup(null, discardPopup);
    }

    /** Asks whether to leave the application (with the message if one is given); yes closes the screen. */
    public void showDiscardPopup(String message, DCS_DISCARD_POPUP popup) {
        String text = !TextUtils.isEmpty(message) ? message : getString(R.string.dcs_discard_message);
        if (popup == DCS_DISCARD_POPUP.INSTANT_ISSUANCE && !TextUtils.isEmpty(discardReference)) {
            text = text + "\n" + discardReference;
        }
        new AlertDialog.Builder(this)
                .setMessage(text)
                .setPositiveButton(R.string.dcs_discard_yes, (dialog, which) -> finish())
                .setNegativeButton(R.string.dcs_discard_no, null)
                .show();
    }

    @Override
    public void onBackPressed() {
        if (discardPopup == DCS_DISCARD_POPUP.DEFAULT) {
            super.onBackPressed();
        } else {
            showDiscardPopup();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onReceiveActivityResult(requestCode, resultCode, data);
    }

    /** The result of a screen this one started. */
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setToolbarVisible(boolean visible) {
        findViewById(R.id.dcs_toolbar).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void dismissDialog(Activity activity) {
        showDcsLoadingView(activity);
    }

    @Override
    public void onRetry() {
        dismissDcsLoadingView();
    }

    @Override
    public void onMessage(String message) {
        CardIssuanceManager.getInstance().showDcsToast(this, message, true);
    }

    @Override
    public void showError(Activity activity, ErrorType errorType, String message, boolean retry) {
        CardIssuanceManager.getInstance().showDcsError(activity, errorType, message, retry);
    }

    /** Hook: the server sent nothing for the screen. */
    public void onEmptyCallback() {
    }

    /** Hook: what the screen showed was cleared. */
    public void onDataCleared() {
    }

    /** A question with up to three answers; an answer without a text is not offered. */
    public void showConfirmDialog(DialogButtonListener listener, String title, String message, String neutralText,
                                  String positiveText, String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(message);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (dialog, which) -> listener.onPositiveClick());
        }
        if (neutralText != null) {
            builder.setNeutralButton(neutralText, (dialog, which) -> listener.onNeutralClick());
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (dialog, which) -> listener.onNegativeClick());
        }
        builder.show();
    }

    /** Asks whether to decline the application; yes leaves the journey (the listener's onExitFlow). */
    public void showDeclinePopup(DcsFlowListener listener) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.dcs_discard_message)
                .setPositiveButton(R.string.dcs_discard_yes, (dialog, which) -> listener.onExitFlow())
                .setNegativeButton(R.string.dcs_discard_no, null)
                .show();
    }

    public int getAttrColor(int attr) {
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    /** Opens screens for a result, which comes back to onReceiveActivityResult. */
    public DcsBaseActivity getActivityLauncher() {
        return this;
    }

    public void launch(Intent intent, int requestCode, Activity caller) {
        caller.startActivityForResult(intent, requestCode);
    }
}
