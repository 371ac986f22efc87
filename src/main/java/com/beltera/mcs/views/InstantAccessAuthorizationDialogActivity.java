/*
 * Shows a dialog-style screen that asks for a passcode and checks it against a credential read
 * from a content provider. onCreate builds the full-screen layout, wires show/hide toggles for two
 * masked fields, and reads the credential once into a field. The authorize button then runs
 * verifyPasscode, which compares the typed text through CryptoHelper.matches and counts attempts
 * through static methods of InstantAccessActivity. A match returns RESULT_OK with a boolean extra.
 * Reaching the configured retry limit returns result code 201. Otherwise the field is cleared for
 * another try.
 */
package com.beltera.mcs.views;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.CryptoHelper;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.PasscodeProvider;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.widgets.CustomEditText;

public class InstantAccessAuthorizationDialogActivity extends FragmentActivity implements View.OnClickListener {

    protected ErrorLogger logger = new ErrorLogger();

    private CustomEditText passcodeEditText;
    private TextView authorizeButton, cancelButton;
    /**
     * Credential loaded in onCreate. It stays null when the query yields no rows or throws, and it
     * is passed unchanged to CryptoHelper.matches.
     */
    private String credentials;

	private TextView titleText;
    
    /**
     * Walks every row of the cursor and keeps the named column of the last row, so with several
     * rows only the final one counts. Returns null when the cursor is null or has no rows.
     */
    private String readCredentials() {
        Cursor c = queryCredentials();
        String cred = null;
        if (c != null) {
            while (c.moveToNext()) {
                cred = c.getString(c.getColumnIndex(StringDecryptor.decrypt(5, "ugt{jeoiRxn|dw")));
            }
        }
        // The cursor is closed here once reading ends, so the activity does not hold it open.
        if (c != null)
            c.close();
    	return cred;
    }
    
    /**
     * OnClickListener interface specific method for listening to click event
     */
    @Override
    public void onClick (View v) {
        // Buttons are matched by reference against the stored fields, and clicks from any other
        // view are ignored. Cancel finishes without calling setResult, so the caller receives
        // RESULT_CANCELED.
        if (v == authorizeButton)
            verifyPasscode();
        else if (v == cancelButton)
            finish();
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        InstrumentationCallbacks.onCreateCalled(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The theme is applied before the layout is inflated so that the views pick up the
        // accessibility style.
        if (OnDotAppUtils.isAccessibilityEnabled(this)) {
            setTheme(R.style.AlertDialogCustom_Accessibility);
        }

        setContentView(R.layout.layout_instant_access_authorization_dialog);
        // On API 30 and later the status bar is hidden through the insets controller; older
        // releases fall back to the fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController windowInsetsController = getWindow().getInsetsController();
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Touches outside the window do not close it. Together with the empty onBackPressed, this
        // leaves the buttons and a result as the only ways out.
        setFinishOnTouchOutside(false);

        titleText = (TextView) findViewById(R.id.text_instant_access_dialog_title);
        passcodeEditText = (CustomEditText) findViewById(R.id.edittext_instant_access_dialog_passcode);

        TextView showTextView = (TextView) findViewById(R.id.show_text);
        // Each press hides the keyboard and flips the passcode field between plain and masked
        // text, deciding from the current label of the toggle.
        InstrumentationCallbacks.setOnClickListenerCalled(showTextView, new OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(StringDecryptor.decrypt(2, "kmtprXel~cci"));
                inputMethodManager.hideSoftInputFromWindow(passcodeEditText.getWindowToken(), 0);

                String textState = showTextView.getText().toString();
                // The comparison ignores case. Any label other than the show string falls through
                // to the masking branch.
                if (textState.equalsIgnoreCase(getString(R.string.show))) {
                    showTextView.setText(R.string.hide);
                    showTextView.setContentDescription(getString(R.string.hide_button));
                    // A null transformation method shows the characters as typed.
                    passcodeEditText.setTransformationMethod(null);
                    // Moves the cursor to the end so that typing continues after the existing text
                    // once the display mode changes.
                    passcodeEditText.setSelection(passcodeEditText.getText().length());
                } else {
                    showTextView.setText(R.string.show);
                    showTextView.setContentDescription(getString(R.string.show_button));
                    passcodeEditText.setTransformationMethod(new PasswordTransformationMethod());
                    passcodeEditText.setSelection(passcodeEditText.getText().length());
                }
            }

        });

        // Works the same as the toggle above, but for the second masked field and its own
        // show/hide label.
        CustomEditText passwordEditText = (CustomEditText) findViewById(R.id.edittext_instant_access_dialog_password);
        TextView passwordShowTextView = (TextView) findViewById(R.id.instant_access_show_text);
        InstrumentationCallbacks.setOnClickListenerCalled(passwordShowTextView, new OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(StringDecryptor.decrypt(12, "ec~zdN\u007fv`}ys"));
                inputMethodManager.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);

                String textState = passwordShowTextView.getText().toString();
                if (textState.equalsIgnoreCase(getString(R.string.show))) {
                    passwordShowTextView.setText(R.string.hide);
                    passwordShowTextView.setContentDescription(getString(R.string.hide_button));
                    passwordEditText.setTransformationMethod(null);
                    passwordEditText.setSelection(passwordEditText.getText().length());
                } else {
                    passwordShowTextView.setText(R.string.show);
                    passwordShowTextView.setContentDescription(getString(R.string.show_button));
                    passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
                    passwordEditText.setSelection(passwordEditText.getText().length());
                }
            }

        });

        passcodeEditText.addTextChangedListener(new OnDotAppUtils.EditTextWatcher(this, passcodeEditText));
        
        authorizeButton = (TextView) findViewById(R.id.button_instant_access_dialog_authorize);
        // This activity is registered as the listener, so its onClick routes authorize and cancel
        // presses.
        InstrumentationCallbacks.setOnClickListenerCalled(authorizeButton, this);
        
        cancelButton = (TextView) findViewById(R.id.button_instant_access_dialog_cancel);
        InstrumentationCallbacks.setOnClickListenerCalled(cancelButton, this);
        
        // A failure while reading is logged and leaves credentials null, so the dialog still
        // opens.
        try {
        	this.credentials = readCredentials();
        }
        catch (Exception e) {
        	logger.error(StringDecryptor.decrypt(-92, "kkEumh~n"), e.getMessage(), e);
        }
    }
    
    // Lookup for user credentials
    protected Cursor queryCredentials() {
    	// Requests three columns from the passcode provider, at a URI built from CONTENT_URI plus
    	// the subscriber identifier. It returns the resolver's cursor as is, which readCredentials
    	// checks for null.
    	String[] projection = new String[3];
    	projection[0] = XorStringDecoder.decode("ugt{jeoiRxn|dw", 165);  
		projection[1] = XorStringDecoder.decode("vf{zidhhQ|dpffg", 6);
		projection[2] = XorStringDecoder.decode("tdutkfnnS\u007fk{bh", 4);		
		MCSUserModel mcsUserModel = MCSUserModel.getSharedInstance(this);
		String uid = mcsUserModel.getUniqueSubscriberCredentials();
		ContentResolver cr = getContentResolver();
		StringBuilder sb = new StringBuilder("");
		// For a uid of abc, the query URI is CONTENT_URI followed by /abc.
		sb.append(PasscodeProvider.CONTENT_URI).append("/").append(uid);
		return cr.query(Uri.parse(sb.toString()), projection, null, null, null);  	
    }
    
    // Verify passcode and finish activity
    private void verifyPasscode() {
        // Empty input only marks the field. No attempt is counted and the dialog stays open.
        if (passcodeEditText.getText().toString().length() <= 0) {
        	OnDotAppUtils.markFieldError(this, passcodeEditText, true);
        } else {
        	InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(StringDecryptor.decrypt(253, "40/uu]naqnhl"));
			inputMethodManager.hideSoftInputFromWindow(passcodeEditText.getWindowToken(), 0);
			
        	String password = passcodeEditText.getText().toString();
        	// The counter is raised before comparing, so a successful attempt also counts until
        	// the reset just below.
        	InstantAccessActivity.incrementPasscodeRetryCount();
            if (CryptoHelper.matches(InstantAccessAuthorizationDialogActivity.this, credentials, password)) {
            	InstantAccessActivity.resetPasscodeRetryCount();
            	Intent data = new Intent();
            	data.putExtra(StringDecryptor.decrypt(1593, "ltws~uz$"), true);
            	setResult(RESULT_OK, data);
            	finish();
            } else {
            	// With a limit of 3, three wrong entries raise the count to 1, 2 and then 3. The
            	// third meets the limit, so the count is reset and the dialog closes with code
            	// 201.
            	if (InstantAccessActivity.getPasscodeRetryCount() >= getResources().getInteger(R.integer.app_instant_access_maxAuthorizationRetry_value) ){
            		//Max retry reached
            		InstantAccessActivity.resetPasscodeRetryCount();
                	Intent data = new Intent();
                	// Code 201 lets the caller tell a lockout apart from RESULT_OK (-1) and
                	// RESULT_CANCELED (0).
                	setResult(201, data);
                	finish();
                } else {
                	// Wrong passcode, let the user try again
	            	OnDotAppUtils.showFieldError(this, passcodeEditText, getString(R.string.app_instant_view_enter_valid_passcode_text), true);
	            	// Clears the wrong entry so that the next try starts empty, and the title
	            	// switches to the failure message.
	            	passcodeEditText.setText("");
	            	titleText.setText(getString(R.string.app_instant_view_passcode_authorization_failed_text)); 
                }
            }    
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports each touch to the instrumentation callbacks before normal dispatch.
        InstrumentationCallbacks.dispatchTouchEventCalled(this, event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Disable the back button
     */
    @Override
    public void onBackPressed() {}

    /**
     * This override and the lifecycle overrides below each report to the instrumentation callbacks
     * first, then defer to the superclass.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        InstrumentationCallbacks.onConfigurationChangedCalled(this, configuration);
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onDestroy() {
        InstrumentationCallbacks.onDestroyCalled(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        InstrumentationCallbacks.onPauseCalled(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        InstrumentationCallbacks.onRestartCalled(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        InstrumentationCallbacks.onResumeCalled(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        InstrumentationCallbacks.onStartCalled(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        InstrumentationCallbacks.onStopCalled(this);
        super.onStop();
    }
}
