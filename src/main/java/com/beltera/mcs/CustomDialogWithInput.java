/*
 * Builds a dialog with no window title, an optional title row, a scrollable message, a text input
 * and up to three buttons, sized to 88% of the screen width. The constructor inflates the layout
 * and caches every view, so the setters can be called in any order afterwards. Each setter changes
 * only the visibility and text of its own views. Callers fill the dialog with setTitle,
 * setMessage, setInputValues or showInputField and the button setters, then read the trimmed entry
 * with getInputText.
 */
package com.beltera.mcs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.widgets.DialogLookupException;

public class CustomDialogWithInput extends Dialog {

    private Context context;
    private TextView titleView, messageView;
    private EditText inputField;
    private ImageView iconView;
    private Button firstButton, secondButton, thirdButton;
    private LinearLayout titleLayout;
    /**
     * Counts the labels passed to the constructor that are non-null and non-empty; for example
     * ("OK", "", null) gives 1.
     */
    private int nonEmptyCount = 0;

    public CustomDialogWithInput(Context context, String... buttons) {
        super(context);
        this.context = context;
        initViews(buttons);
    }

    private void initViews(String... buttons) {
        // The no-title feature must be requested before setContentView, otherwise the window
        // rejects it; the layout supplies its own title row instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (buttons != null) {
            for (String button: buttons) {
                if (button != null && button.length() > 0) {
                    nonEmptyCount++;
                }
            }
        }

        // get custom content
        setContentView(R.layout.layout_custom_dialog_with_input);

        //set dialog width to 88% of the screen width
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes keeps the window's other settings, so only width and
        // height are replaced. Example: a 1080 px wide screen gives (int)(1080 * 0.88) = 950 px.
        layoutParams.copyFrom(getWindow().getAttributes());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        layoutParams.width = (int) (metrics.widthPixels * 0.88);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        titleLayout = findViewById(R.id.title_layout);
        // The title row and icon start hidden; setTitle reveals the row, and nothing in this class
        // reveals the icon.
        titleLayout.setVisibility(View.GONE);

        iconView = findViewById(R.id.icon);
        iconView.setVisibility(View.GONE);

        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        // Lets long messages scroll inside the text view instead of growing the dialog.
        messageView.setMovementMethod(new ScrollingMovementMethod());
        inputField = findViewById(R.id.edittext_1);

        EditText editText = inputField;
        // Every edit of the input goes through the app's text watcher, including text put there by
        // setInputValues.
        editText.addTextChangedListener(new OnDotAppUtils.EditTextWatcher(context, editText));

        firstButton = findViewById(R.id.button1);
        secondButton = findViewById(R.id.button2);
        thirdButton = findViewById(R.id.button3);
    }

    public void showInputField() {
        OnDotAppUtils.focusInput(context, inputField, true);
        inputField.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the third button with the given label and hands the listener to the instrumentation
     * runtime together with the button.
     */
    public void setThirdButton(CharSequence text, View.OnClickListener listener) {
        try {
            thirdButton.setVisibility(View.VISIBLE);
            thirdButton.setText(text);
            InstrumentationCallbacks.setOnClickListenerCalled(thirdButton, listener);
        } catch (DialogLookupException e) {

        }
    }

    @Override
    public void setTitle(CharSequence text) {
        try {
            // The title row becomes visible even for a null or empty title; in that case only the
            // title text view is hidden, so the row shows without text.
            titleLayout.setVisibility(View.VISIBLE);
            if (!(text == null || TextUtils.isEmpty(text))) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(text);
            } else {
                titleView.setVisibility(View.GONE);
            }
        } catch (DialogLookupException e) {

        }
    }

    /**
     * Follows the same pattern as the other button setters: make the button visible, set its
     * label, then pass the listener to the instrumentation runtime.
     */
    public void setSecondButton(CharSequence text, View.OnClickListener listener) {
        secondButton.setVisibility(View.VISIBLE);
        secondButton.setText(text);
        InstrumentationCallbacks.setOnClickListenerCalled(secondButton, listener);
    }

    public void setMessage(CharSequence text) {
        try {
            // An empty or null message hides the view. A later non-empty call sets the text but
            // does not make the view visible again.
            if (!TextUtils.isEmpty(text)) {
                messageView.setText(text);
            } else {
                messageView.setVisibility(View.GONE);
            }
        } catch (DialogLookupException e) {

        }
    }


    /**
     * The hint is always replaced, but an empty or null value leaves any existing text in place;
     * the field is shown in both cases.
     */
    public void setInputValues(String hintValue, String inputValue) {
        inputField.setHint(hintValue);
        if (!TextUtils.isEmpty(inputValue)) {
            inputField.setText(inputValue);
        }
        inputField.setVisibility(View.VISIBLE);
    }

    public String getInputText() {
        try {
            // Leading and trailing whitespace is removed, so an input of only spaces returns an
            // empty string.
            return inputField.getText().toString().trim();
        } catch (DialogLookupException e) {
            return null;
        }
    }


    public void setFirstButton(CharSequence text, View.OnClickListener listener) {
        firstButton.setVisibility(View.VISIBLE);
        firstButton.setText(text);
        InstrumentationCallbacks.setOnClickListenerCalled(firstButton, listener);
    }
}
