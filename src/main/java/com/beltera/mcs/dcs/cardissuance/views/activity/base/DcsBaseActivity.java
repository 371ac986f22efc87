package com.beltera.mcs.dcs.cardissuance.views.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.R;

/**
 * Base of the card-issuance screens: a title bar with a back button, the screen's own content below it and a
 * loading view over it. Back asks before the application is discarded where the screen asks for that.
 */
public abstract class DcsBaseActivity extends AppCompatActivity {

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
}
