/*
 * Builds Android form views from field-description maps, plus a few related helpers.
 * createFieldView reads a map's type and name entries and hands it to one builder: an icon row,
 * checkbox, text field, centered text, spinner or autocomplete, channel radio list, or a web view
 * keyed by buildRequestKey. Most builders tag their input view with the field or request id so
 * callers can find it later, and apply similar margins through the shared dp converter. Static
 * fields carry state between calls: the last context, the last text-field layout, spinner labels
 * and values that are filled once and reused, the web-view entry and view, and one loading dialog.
 * The other helpers style branded buttons, show and dismiss that dialog, and switch cursor
 * visibility across a view tree.
 */
package com.beltera.mcs.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.PasswordViewWithVisualAid;
import com.beltera.mcs.AppConfig;
import com.beltera.mcs.WebViewProvider;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.TenuredChannel;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.sdk.CardAppBrandingConfiguration;
import com.beltera.mcs.IntegrityChecker;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.views.CustomSpinner;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedButton;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedImageButton;
import com.beltera.mcs.widgets.CustomEditText;
import com.beltera.mcs.widgets.InstantAutoComplete;
import com.beltera.mcs.widgets.PasswordEditText;
import com.beltera.mcs.CardAppBrandingHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Every member is static or a nested type, so state held here is shared by all screens in the
 * process, and the last caller's values replace earlier ones.
 */
public class DeviceInfo {

    /**
     * Written by createFieldView and by the ChannelAdapter constructor, so it holds whichever
     * context was passed most recently.
     */
    static Context context;
    /**
     * Set when createEditTextField starts and replaced in its password branches, so it names the
     * layout that method last returned.
     */
    static ViewGroup currentLayout;
    /**
     * The one loading dialog shared by showLoadingDialog and dismissLoadingDialog; a new one
     * replaces it only when none is showing.
     */
    private static Dialog progressDialog;
    /**
     * Filled together with values by createSpinner and not cleared in this class, so later
     * spinners reuse the first list loaded.
     */
    private static List<String> labels = new ArrayList<>();
    /**
     * Backs every spinner adapter built by createSpinner; getValues hands out this same list, not
     * a copy.
     */
    private static List<String> values = new ArrayList<>();
    /**
     * Set only by the web-view branch of createFieldView; it stays null until that branch runs.
     */
    private static String currentValue = null;
    /**
     * The web view most recently returned by createFieldView, or null if that branch has not run.
     */
    private static WebView webView = null;

    /**
     * Records the activity in the static context, then checks the cases in order; the first match
     * wins and null comes back when none matches. The name check runs before any type check, so a
     * map with that name becomes an icon row whatever its type.
     */
    public static View createFieldView(Activity context,
                                       Map<String, Object> fieldDetails,
                                       String dataStoreId,
                                       String requestId,
                                       String value,
                                       List<TenuredChannel> channels) {
        DeviceInfo.context = context;
        // Both lookups call toString, so a map missing either entry throws a NullPointerException
        // before any view is built.
        String fieldType = fieldDetails.get(StringDecryptor.decrypt(3, "")).toString();
        String appFieldName = fieldDetails.get(StringDecryptor.decrypt(-52, "")).toString();

        if (appFieldName.equalsIgnoreCase(StringDecryptor.decrypt(119, ""))) {
            return createIconRow(context, fieldDetails, dataStoreId);
        } else if (StringDecryptor.decrypt(2709, "").equalsIgnoreCase(fieldType)) {
            // The type checks from here on ignore case up to the text-field group; the later
            // checks use equals, so they must match case exactly.
            return createCheckBox(context, fieldDetails, dataStoreId);
        } else if (StringDecryptor.decrypt(62, "").equalsIgnoreCase(fieldType)
                || StringDecryptor.decrypt(-62, "").equalsIgnoreCase(fieldType)
                || StringDecryptor.decrypt(48, "").equalsIgnoreCase(fieldType)
                || StringDecryptor.decrypt(53, "").equalsIgnoreCase(fieldType)
                || StringDecryptor.decrypt(55, "").equalsIgnoreCase(fieldType)
                || StringDecryptor.decrypt(97, "").equalsIgnoreCase(fieldType)
                || StringDecryptor.decrypt(92, "").equalsIgnoreCase(fieldType)
                || StringDecryptor.decrypt(31, "").equalsIgnoreCase(fieldType)
                || StringDecryptor.decrypt(-74, "").equalsIgnoreCase(fieldType)
                || StringDecryptor.decrypt(21, "").equalsIgnoreCase(fieldType)) {
            // Any of these types becomes a text field; requestId is passed as the value used to
            // prefill the field.
            return createEditTextField(context, fieldType, fieldDetails, dataStoreId, requestId);
        } else if (StringDecryptor.decrypt(62, "").equals(fieldType)) {
            return createCenteredText(context, fieldDetails, dataStoreId);
        } else if (StringDecryptor.decrypt(13, "").equals(fieldType)
                || StringDecryptor.decrypt(5, "").equals(fieldType)) {
            // These two types go to createDynamicField, with requestId as its cvt argument, which
            // can supply autocomplete entries.
            return createDynamicField(context, fieldType, fieldDetails, dataStoreId, requestId);
        } else if (StringDecryptor.decrypt(19, "").equals(fieldType)) {
            // Only this branch uses the channels list; an empty or null list gives a null view.
            return createChannelList(context, dataStoreId, channels);
        } else if (StringDecryptor.decrypt(265, "").equals(fieldType)) {
            // The map entry names the web content; it is stored before the key is built so
            // getCurrentValue reports it afterwards.
            currentValue = fieldDetails.get(StringDecryptor.decrypt(6, "")).toString();
            // The request key is built from the stored entry and from value, which buildRequestKey
            // treats as its taId.
            webView = WebViewProvider.getInstance().getWebView(context, currentValue, buildRequestKey(context, currentValue, value), false);
            return webView;
        }

        return null;
    }

    /**
     * Returns the live static list, so changes a caller makes are seen by spinners already built
     * on it.
     */
    public static List<String> getValues() {
        return values;
    }

    public static List<String> getLabels() {
        return labels;
    }

    public static String getCurrentValue() {
        return currentValue;
    }

    public static WebView getWebView() {
        return webView;
    }


 /**
  * Starts from the generic edit-text layout, then may swap in a password layout, sets the input
  * type by field type, and finally applies the tag, watcher, hint, length limit, prefill text,
  * tint and margins to whichever field ended up in use. value is the text to prefill, not a key.
  */
 public static View createEditTextField(Activity context, String appFieldType, Map<String, Object> appFieldDataMap,String fieldId,String value) {

        LayoutInflater layoutInflater = context.getLayoutInflater();
        // Inflated with no parent, so the layout has no params until the end of this method sets
        // them.
        RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.app_edit_text, null);
        currentLayout = layout;
        AppCompatEditText editText = (CustomEditText) layout.findViewById(R.id.text_input1);
        TextInputLayout textInputLayout = (TextInputLayout) currentLayout.findViewById(R.id.text_input_layout);

            // A three-way split: a masked numeric field when the map matches and the resource flag
            // is on; otherwise a chain by type when the type is neither of the two excluded types;
            // otherwise the map-driven branch further down.
            if (appFieldDataMap != null
                    && appFieldDataMap.get(XorStringDecoder.decode("", 129)).toString().equalsIgnoreCase(XorStringDecoder.decode("", 3))
                    && context.getResources().getBoolean(R.bool.app_registration_cardNumberMask_enabled)) {

                // The number class with the password variation gives a digit keypad while the
                // transformation shows dots.
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else if (!XorStringDecoder.decode("", 3).equalsIgnoreCase(appFieldType) && !XorStringDecoder.decode("", 4).equalsIgnoreCase(appFieldType)) {
                if (XorStringDecoder.decode("", 6).equalsIgnoreCase(appFieldType)) {
                    if (appFieldDataMap != null && appFieldDataMap.containsKey(XorStringDecoder.decode("", 3))) {
                        // Either of two map entries matching its decoded value marks the field as
                        // a password.
                        boolean isPasswordField = appFieldDataMap.get(XorStringDecoder.decode("", 96)).toString().equalsIgnoreCase(XorStringDecoder.decode("", 72))
                                || appFieldDataMap.get(XorStringDecoder.decode("", 5)).toString().equalsIgnoreCase(XorStringDecoder.decode("", 145));
                        // The visual-aid view is used only when the app utility reports the
                        // feature enabled; otherwise the plain password layout with a show/hide
                        // label is inflated.
                        if (isPasswordField && OnDotAppUtils.isPasswordVisualAidEnabled(context)) {
                            PasswordViewWithVisualAid passwordViewWithVisualAid = new PasswordViewWithVisualAid(context);
                            CustomTextInputEditText editTextv3Card = passwordViewWithVisualAid.getEditText();
                            editTextv3Card.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            editTextv3Card.setTransformationMethod(new PasswordTransformationMethod());
                            // Returning true consumes the long press, so the default long-press
                            // handling of the text does not run.
                            editTextv3Card.setOnLongClickListener(v -> true);
                            editTextv3Card.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            editTextv3Card = passwordViewWithVisualAid.getEditText();
                            editTextv3Card.setTag(fieldId);
                            Object maxLength = appFieldDataMap.get(XorStringDecoder.decode("", 133));
                            // The limit applies only when the entry exists and is not the decoded
                            // sentinel; the cast needs an Integer and throws ClassCastException
                            // for any other type.
                            if (maxLength != null && !maxLength.equals(XorStringDecoder.decode("", 59))) {
                                int intMaxLength = (int) maxLength;
                                InputFilter[] inputFilterArray = new InputFilter[1];
                                inputFilterArray[0] = new InputFilter.LengthFilter(intMaxLength);
                                passwordViewWithVisualAid.getEditText().setFilters(inputFilterArray);
                            }
                            passwordViewWithVisualAid.setPwdGuideLines(OnDotAppUtils.getPasswordGuidelines(context));
                            // Replacing currentLayout, textInputLayout and editText makes the
                            // shared code after the branches apply the hint, tag and filters to
                            // the visual-aid view.
                            currentLayout = passwordViewWithVisualAid;
                            textInputLayout = passwordViewWithVisualAid;
                            editText = editTextv3Card;
                        } else {
                            // A separate layout carries the show/hide label that sits next to the
                            // password field.
                            LayoutInflater layoutInflater1 = context.getLayoutInflater();
                            RelativeLayout layout1 = (RelativeLayout) layoutInflater1.inflate(R.layout.app_passwordedit_text, null);
                            textInputLayout = (TextInputLayout) layout1.findViewById(R.id.text_input_layout);
                            CustomEditText passwordEditText = (CustomEditText) layout1.findViewById(R.id.text_input1);
                            TextView showTextLabel = (TextView) layout1.findViewById(R.id.show_text);

                            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
                            passwordEditText.setOnLongClickListener(view -> true);
                            passwordEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            passwordEditText.setTag(fieldId);
                            InstrumentationCallbacks.setOnClickListenerCalled(showTextLabel, view -> {
                                // The keyboard is hidden before the toggle so the changed text is
                                // not covered by it.
                                InputMethodManager inputMethodManager2 = (InputMethodManager) context.getSystemService(StringDecryptor.decrypt(147, ""));
                                inputMethodManager2.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
                                String textViewText = showTextLabel.getText().toString();
                                if (textViewText.equalsIgnoreCase(context.getString(R.string.show))) {
                                    // If the TextView's text is "SHOW", change it to "HIDE"
                                    showTextLabel.setText(R.string.hide);
                                    showTextLabel.setContentDescription(context.getString(R.string.hide_button));
                                    //Below line is to show password
                                    passwordEditText.setTransformationMethod(null);
                                } else {
                                    // If the TextView's text is "HIDE", change it back to "SHOW"
                                    showTextLabel.setText(R.string.show);
                                    showTextLabel.setContentDescription(context.getString(R.string.show_button));
                                    //Below line is to hide password
                                    passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
                                }
                                // Changing the transformation method redraws the text, so the
                                // cursor is put back at the end; for 6 characters it goes to
                                // position 6.
                                passwordEditText.setSelection(passwordEditText.getText().length());
                            });
                            Object maxLength1 = appFieldDataMap.get(XorStringDecoder.decode("", 71));
                            if (maxLength1 != null && !maxLength1.equals(XorStringDecoder.decode("", 851))) {
                                int intMaxLength = (int) maxLength1;
                                InputFilter maxLengthFilter = new InputFilter.LengthFilter(intMaxLength);
                                passwordEditText.setFilters(new InputFilter[]{maxLengthFilter});
                            }
                            // The returned layout becomes the inflated password layout rather than
                            // the generic one built at the start.
                            currentLayout = layout1;
                            editText = passwordEditText;
                        }
                    }
                } else if (XorStringDecoder.decode("", -7).equalsIgnoreCase(appFieldType) || XorStringDecoder.decode("", -48).equalsIgnoreCase(appFieldType)) {
                    // Both of these types accept digits only.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (XorStringDecoder.decode("", 4).equalsIgnoreCase(appFieldType) || XorStringDecoder.decode("", -76).equalsIgnoreCase(appFieldType)) {
                    // The view is hidden but still returned and tagged, so it keeps its place in
                    // the form without being shown.
                    currentLayout.setVisibility(View.GONE);
                    editText.setVisibility(View.GONE);
                } else if (XorStringDecoder.decode("", 903).equalsIgnoreCase(appFieldType)) {
                    editText.setInputType(InputType.TYPE_CLASS_DATETIME);
                } else if (XorStringDecoder.decode("", 5).equals(appFieldType)) {
                    // Exact-case match; a single line keeps the field from growing as text is
                    // entered.
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    editText.setMaxLines(1);
                }
            } else {
                // Reached only for the two types excluded above; the map's entries then pick the
                // input style, and without the checked key the plain text type is used.
                if (appFieldDataMap != null && appFieldDataMap.containsKey(XorStringDecoder.decode("", 2793))) {
                    if (appFieldDataMap.get(XorStringDecoder.decode("", 1197)).toString().equalsIgnoreCase(XorStringDecoder.decode("", 31))) {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    } else if (appFieldDataMap.get(XorStringDecoder.decode("", 6)).toString().equalsIgnoreCase(XorStringDecoder.decode("", 168))) {
                        // setRawInputType changes the keyboard type without replacing the field's
                        // key listener, unlike setInputType.
                        editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    } else if (appFieldDataMap.get(XorStringDecoder.decode("", 2773)).toString().equalsIgnoreCase(XorStringDecoder.decode("", 51))) {
                        editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    } else if (appFieldDataMap.get(XorStringDecoder.decode("", 3)).toString().equalsIgnoreCase(XorStringDecoder.decode("", 3))) {
                        // Set OnFocusChangeListener to handle focus change event
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        // When focus leaves, the text is reformatted; it is replaced only when
                        // formatting changed it, so an unchanged value does not fire the text
                        // watchers again.
                        InstrumentationCallbacks.setOnFocusChangeListenerCalled(editText, (v, hasFocus) -> {
                            if (!hasFocus) {
                                EditText editTextInput = (EditText) v;
                                String text = editTextInput.getText().toString();
                                String formattedText = OnDotAppUtils.formatText(text);
                                // Replace the text with its formatted form
                                if (!text.equals(formattedText)) {
                                    editTextInput.setText(formattedText);
                                }
                            }
                        });
                    } else {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }

            }
        // From here on the code applies to whichever field the branches left in editText.
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editText.setTag(fieldId);
        // Attached after the input type is set, so the watcher sees only text the user enters or
        // the prefill below.
        editText.addTextChangedListener(new OnDotAppUtils.EditTextWatcher(context, editText));
        if (appFieldDataMap != null) {
            // The hint goes on the text input layout, which after a visual-aid swap is the
            // visual-aid view itself.
            textInputLayout.setHint(appFieldDataMap.get(XorStringDecoder.decode("", 1219)).toString());
        }

        // setFilters replaces the filter array, so for password fields this limit overrides one
        // set earlier; one type is skipped and keeps the filters it already had.
        Object maxLength = appFieldDataMap == null ? null : appFieldDataMap.get(XorStringDecoder.decode("", -8));
        if (maxLength != null && !maxLength.equals(XorStringDecoder.decode("", 110))) {
            // Like the earlier casts, this needs the map value to be an Integer.
            int intMaxLength = (int) maxLength;
            InputFilter maxLengthFilter = new InputFilter.LengthFilter(intMaxLength);
            InputFilter[] inputFilterArray = new InputFilter[]{maxLengthFilter};
            if (!appFieldType.equalsIgnoreCase(XorStringDecoder.decode("", -50))) {
                editText.setFilters(inputFilterArray);
            }
        }
        // An empty or null value leaves the field blank, and its hint shows.
        if (!TextUtils.isEmpty(value)) {
            editText.setText(value);
        }
            editText.setSupportBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_edittext_box)));
            OnDotAppUtils.applyTintColor(editText, ContextCompat.getColor(context, R.color.color_edittext_box));
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to content.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            // A 3 dp negative left margin moves the field slightly left of its parent's edge, with
            // 5 dp above and below.
            layoutParams.setMargins(OnDotAppUtils.dpToPx(-3, context), OnDotAppUtils.dpToPx(5, context), 0, OnDotAppUtils.dpToPx(5, context));
            currentLayout.setLayoutParams(layoutParams);
            return currentLayout;
    }

    /**
     * Reads the stored user name, falling back to the configured default, and adds the configured
     * suffix only when that suffix equals a decoded constant. For example, name "u1" with a
     * matching suffix "S" gives "u1S"; with any other suffix it gives "u1".
     */
    private static String buildUserKey(Context context) {
        StringBuilder buffer = new StringBuilder();
        
        SharedPreferences preferences = context.getSharedPreferences(StringDecryptor.decrypt(-127, ""), Context.MODE_PRIVATE);
        
        String user = preferences.getString(StringDecryptor.decrypt(223, ""), AppConfig.getInstance().getDefaultUserName());
        
        if (StringDecryptor.decrypt(-18, "").equalsIgnoreCase(AppConfig.getInstance().getUserSuffix())) {
            buffer.append(user);
            buffer.append(AppConfig.getInstance().getUserSuffix());
        } else {
            buffer.append(user);
        }
        return buffer.toString();
    }

    /**
     * The cast fails if the view with this ID is not a CustomEditText, and the result is null when
     * the view has no such child.
     */
    public static CustomEditText findEditText(View view){
        return (CustomEditText) view.findViewById(R.id.text_input1);
    }

    /**
     * The checkbox text comes from the map; a missing entry throws a NullPointerException when
     * toString is called on it.
     */
    public static CheckBox createCheckBox(Context context, Map<String, Object> appFieldDataMap,String taId) {
        CheckBox checkBox = new CheckBox(context);
        checkBox.setButtonDrawable(R.drawable.checkbox_selector);
        checkBox.setText(appFieldDataMap.get(XorStringDecoder.decode("", 105)).toString());
        checkBox.setTextColor(ContextCompat.getColor(context, R.color.color_app_text));

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int paddingLeftInDp = 16;

        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.3, 16 dp is 20.8,
        // which becomes 21.
        int paddingLeftInPixels = (int) (paddingLeftInDp * displayMetrics.density + 0.5f); // Convert dp to pixels
        int currentPaddingLeft = checkBox.getPaddingLeft();

        // The extra space is added to the padding the drawable already sets, so the label moves
        // right of the checkbox image instead of overlapping it.
        checkBox.setPadding(currentPaddingLeft + paddingLeftInPixels,
                checkBox.getPaddingTop(),
                checkBox.getPaddingRight(),
                checkBox.getPaddingBottom());

        // The tag is the id callers use to find this checkbox in the form.
        checkBox.setTag(taId);
        LinearLayout.LayoutParams listParm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        listParm.setMargins(0, OnDotAppUtils.dpToPx(10, context), 0, 0);
        checkBox.setLayoutParams(listParm);
        return checkBox;
    }

    public static Spinner createSpinner(Activity context, String fieldType, Map<String, Object> appFieldDataMap,String fieldId) {
        // The lists are loaded only while one of them is empty; once filled, every later spinner
        // shows the first field's options, whatever map it is given.
        if (labels.isEmpty() || values.isEmpty()) {
            List<String> list = new ArrayList<>();
            // Options are read only for this exact type; any other type leaves the lists empty and
            // the spinner has no entries.
            if (XorStringDecoder.decode("", 6).equals(fieldType)) {
                // The cast does not check the elements, so non-string entries fail only when they
                // are read as strings.
                list = asStringList(appFieldDataMap.get(XorStringDecoder.decode("", 29)));
            }
            if (list != null) {
                for (String str : list) {
                    // Each option is used as both its label and its value.
                    labels.add(str);
                    values.add(str);
                }
            }
        }
        LayoutInflater layoutInflater = context.getLayoutInflater();
        CustomSpinner customSpinner=(CustomSpinner)layoutInflater.inflate(R.layout.app_dropdown_field, null);

        // The adapter is built on the static values list itself, so later changes to that list
        // show after the adapter is notified.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.app_dropdown_text, values);

        dataAdapter.setDropDownViewResource(R.layout.app_dropdown_text);

        customSpinner.setAdapter(dataAdapter);
        // The prompt is set only when the map has the checked entry.
        if (appFieldDataMap.get(XorStringDecoder.decode("", 80)) != null) {
            customSpinner.setPrompt(appFieldDataMap.get(XorStringDecoder.decode("", 75)).toString());
        }
        customSpinner.setTag(fieldId);
        LinearLayout.LayoutParams listParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        listParam.setMargins(0, OnDotAppUtils.dpToPx(10, context), 0, 0);
        customSpinner.setLayoutParams(listParam);


        return customSpinner;

    }

    /**
     * Builds the key used to fetch web content. For two list names, a usable taId found in the
     * message catalog returns the user key plus one catalog field; otherwise the key becomes a
     * fixed decoded constant. Every other path returns the stored user name, a decoded suffix, the
     * FI token and the key, in that order.
     */
    public static String buildRequestKey(Activity context, String appValueListName, String taId) {
        String key = appValueListName;
        
        if (appValueListName.equalsIgnoreCase(XorStringDecoder.decode("", 3))) {
            // taId must be non-null, non-empty, and neither the default group id nor the decoded
            // constant before the catalog is searched.
            if (taId != null && !taId.isEmpty() && !taId.equalsIgnoreCase(context.getResources().getString(R.string.app_default_group_id)) && !taId.equalsIgnoreCase(XorStringDecoder.decode("", 2379))) {
                // Looks up the entry for taId under a decoded catalog section; a null result falls
                // through to the fixed key.
                Map<String, Object> ta = MessageCatalog.getInstance().getEntryMap(context.getApplicationContext(), XorStringDecoder.decode("", 165), taId);
                
                if (ta != null && ta.containsKey(XorStringDecoder.decode("", 4))) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // The early return uses buildUserKey, which may add the config suffix, and
                    // skips the FI token.
                    return stringBuilder.append(buildUserKey(context))
                            .append(ta.get(XorStringDecoder.decode("", 6)).toString())
                            .toString();
                }
            }
            // Any failed check above ends here, so these list names never reach the final key
            // under their own name.
            key = XorStringDecoder.decode("", 41);
        } else if (appValueListName.equalsIgnoreCase(XorStringDecoder.decode("", 43))) {
            if (taId != null && !taId.isEmpty() && !taId.equalsIgnoreCase(context.getResources().getString(R.string.app_default_group_id)) && !taId.equalsIgnoreCase(XorStringDecoder.decode("", 1617))) {
                Map<String, Object> ta = MessageCatalog.getInstance().getEntryMap(context.getApplicationContext(), XorStringDecoder.decode("", -47), taId);
                if (ta != null && ta.containsKey(XorStringDecoder.decode("", 99))) {
                    StringBuilder stringBuilder = new StringBuilder();
                    return stringBuilder.append(buildUserKey(context))
                            .append(ta.get(XorStringDecoder.decode("", 4)).toString())
                            .toString();
                }
            }
            key = XorStringDecoder.decode("", 97);
        }

        // The name read here is not put through buildUserKey, so the config suffix is not added on
        // this path.
        SharedPreferences preferences = context.getSharedPreferences(XorStringDecoder.decode("", 5), Context.MODE_PRIVATE);
        String defaultUserName = preferences.getString(XorStringDecoder.decode("", 125), AppConfig.getInstance().getDefaultUserName());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(defaultUserName);
        String saltSuffix = XorStringDecoder.decode("", -34);
        stringBuilder.append(saltSuffix);
        // The FI token from the shared user model goes between the decoded suffix and the list
        // key.
        stringBuilder.append(MCSUserModel.getSharedInstance(context).getFiToken());
        stringBuilder.append("");
        // For example, stored name "u1", suffix "S", token "T" and key "K" give "u1STK".
        stringBuilder.append(key);
        return stringBuilder.toString();
    }
    
    /**
     * Uses the branding colors when a branding config is present, and the bundled styles and
     * selectors otherwise. Color.parseColor throws IllegalArgumentException for a color string it
     * cannot parse.
     */
    public static void applyButtonStyle(Context context,boolean isPrimary,OndotBrandedButton button){
            if(CardAppBrandingHolder.getInstance()!=null&&CardAppBrandingHolder.getInstance().getBrandingConfig()!=null){
                CardAppBrandingConfiguration brandingConfiguration=CardAppBrandingHolder.getInstance().getBrandingConfig();

                // A primary button gets the branded text color on a solid branded background.
                if(isPrimary){
                    button.setTextColor(Color.parseColor(brandingConfiguration.getColorPrimaryButtonText()));
                    button.setBackgroundColor(Color.parseColor(brandingConfiguration.getColorPrimaryButtonBackground()));
                }else{
                    // A secondary button is drawn as an outlined shape instead of a solid fill.
                    GradientDrawable gradientDrawable = new GradientDrawable();

                    // In dark mode: a transparent fill with a 2 px brand-colored border; otherwise
                    // a 4 px shadow-colored border on the app background color.
                    if(IntegrityChecker.isDarkMode(context)){
                        gradientDrawable.setColor(context.getColor(R.color.Transparent));
                        gradientDrawable.setStroke(2, Color.parseColor(brandingConfiguration.getColorPrimaryButtonBackground()));
                    }else{
                        gradientDrawable.setStroke(4, context.getColor(R.color.color_secondary_button_shadow));
                        gradientDrawable.setColor(context.getColor(R.color.color_app_background));
                    }
                    // Secondary text takes the primary background color, so it matches the border
                    // in dark mode.
                    button.setTextColor(Color.parseColor(brandingConfiguration.getColorPrimaryButtonBackground()));
                    button.setBackground(gradientDrawable);
                }
            }else{
                // Without branding, the text style and the background selector come from app
                // resources.
                if (isPrimary) {
                    button.setTextAppearance(R.style.primary_button);
                    button.setBackgroundResource(R.drawable.primary_button_selector);
                } else {
                    button.setTextAppearance(R.style.secondary_button);
                    button.setBackgroundResource(R.drawable.secondary_button_selector);
                }
            }
    }
    /**
     * One type becomes a spinner, the other an autocomplete field; any other type gives null. The
     * autocomplete entries come from a list in the map, or else from cvt split on spaces; with no
     * entries the method falls back to a plain text field with cvt as its prefill.
     */
    public static View createDynamicField(Activity context, String i_fieldType, Map<String, Object> i_appFieldMap,
                                             String taId,String cvt) {
        if (XorStringDecoder.decode("", 81).equals(i_fieldType)) {
            return createSpinner(context, i_fieldType, i_appFieldMap, taId);
        }
        else if (XorStringDecoder.decode("", 73).equals(i_fieldType)) {
            List<String> list;
            if (i_appFieldMap.get(XorStringDecoder.decode("", -78)) != null) {
                list = parseMapList(i_appFieldMap.get(XorStringDecoder.decode("", 5)));
            } else {
                // cvt supplies the entries only when the map has no entry under the checked key.
                list = splitToList(cvt);
            }
            if (list == null || list.isEmpty()) {
                // An empty list gives a normal text field instead of an autocomplete with nothing
                // to suggest.
                return createEditTextField(context, i_fieldType, i_appFieldMap, taId, cvt);
            }

            LayoutInflater layoutInflater = context.getLayoutInflater();
            InstantAutoComplete instantAutoCompleteTextView = (InstantAutoComplete) layoutInflater.inflate(R.layout.app_autoedit_text, null);

            // Every autocomplete built here gets this same view ID.
            instantAutoCompleteTextView.setId(R.id.optional_user_name);
            final ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.app_dropdown_text, list);

            instantAutoCompleteTextView.setAdapter(dataAdapter);
            instantAutoCompleteTextView.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            instantAutoCompleteTextView.setTag(taId);
            // A threshold of 1 starts filtering once one character is typed.
            instantAutoCompleteTextView.setThreshold(1);
            // The hint comes from the map; a missing entry throws a NullPointerException.
            instantAutoCompleteTextView.setHint(i_appFieldMap.get(XorStringDecoder.decode("", 4)).toString());
            instantAutoCompleteTextView.setVisibility(View.VISIBLE);

            Object maxLength = i_appFieldMap.get(XorStringDecoder.decode("", 41));
            // Same sentinel rule and Integer cast as the text-field limit; the Next action is set
            // only when a limit applies.
            if (maxLength != null && !maxLength.equals(XorStringDecoder.decode("", 5))) {
                int intMaxLength = (int) maxLength;
                InputFilter maxLengthFilter = new InputFilter.LengthFilter(intMaxLength);
                InputFilter[] inputFilterArray = new InputFilter[]{maxLengthFilter};
                instantAutoCompleteTextView.setFilters(inputFilterArray);
                instantAutoCompleteTextView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }

            instantAutoCompleteTextView.setSingleLine(true);

            // The right-hand compound drawable is the dropdown icon that the touch listener below
            // watches.
            instantAutoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.dropdown_gray), null);
            LinearLayout.LayoutParams listParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            listParam.setMargins(0, OnDotAppUtils.dpToPx(10, context), 0, 0);
            instantAutoCompleteTextView.setLayoutParams(listParam);

            // Keeps the list closed at first, so it opens only on typing or on a tap on the icon.
            instantAutoCompleteTextView.dismissDropDown();
            // Tapping the right-hand dropdown icon opens the suggestion list
            instantAutoCompleteTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Compound drawables are ordered left, top, right, bottom, so index 2 is the
                    // right one.
                    final int DRAWABLE_RIGHT = 2;

                    Drawable[] compoundDrawables = instantAutoCompleteTextView.getCompoundDrawables();
                    // Only the release of a touch is checked, so a press alone does not open the
                    // list.
                    if (event.getAction() == MotionEvent.ACTION_UP && compoundDrawables != null && event.getAction() == MotionEvent.ACTION_UP) {
                        float x = event.getRawX();
                        // The raw touch x is compared with the view's right edge minus the icon
                        // width; with a right edge of 1000 and a 48 px icon, x of 952 or more
                        // opens the list.
                        float componentWidth = instantAutoCompleteTextView.getRight() - instantAutoCompleteTextView.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width();

                        if (x >= componentWidth) {
                            instantAutoCompleteTextView.showDropDown();
                            return true;
                        }
                    }

                    // Returning false lets the field handle the touch normally, placing the cursor
                    // or opening the keyboard.
                    return false;
                }
            });
            instantAutoCompleteTextView.setCursorVisible(true);
            return instantAutoCompleteTextView;
        } else {
            return null;
        }
    }

    /**
     * Returns null for a missing or empty channel list; otherwise a radio list in which the first
     * channel starts selected.
     */
    public static View createChannelList(Activity context, String fieldId,
                                         List<TenuredChannel> channelsArray) {
        if (channelsArray == null || channelsArray.isEmpty()) {
            return null;
        }
        LayoutInflater layoutInflater = context.getLayoutInflater();
        RecyclerView recycleView = (RecyclerView) layoutInflater.inflate(R.layout.item_tenured_channel_recyclerview, null);
        final ChannelAdapter channelAdapter = new ChannelAdapter(context, channelsArray,
                channelId -> {
                    String channel = StringDecryptor.decrypt(-127, "") + channelId;
                });
        recycleView.setAdapter(channelAdapter);
        recycleView.setLayoutManager(new LinearLayoutManager(context.getApplicationContext()));
        // With nested scrolling off, the list is meant to scroll inside its parent, and the fixed
        // height below shows every row.
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setTag(fieldId);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The cast applies to the dimension before the multiplication: a 56.7 px row truncates to
        // 56, and 3 channels give 168 px.
        layoutParams.height = (int) context.getResources().getDimension(R.dimen.bottom_navbar_height) * channelAdapter.getItemCount();
        recycleView.setLayoutParams(layoutParams);
        return recycleView;

    }

    /**
     * Callback that receives the value of the channel a user picks.
     */
    public interface OnValueSelectedListener {
        void onValueSelected(String value);
    }

    /**
     * Single-choice list adapter; selectedPosition starts at 0, so the first row binds as checked.
     */
    public static class ChannelAdapter extends RecyclerView.Adapter {

        private List<TenuredChannel> channels;
        private OnValueSelectedListener itemListener;
        private int selectedPosition = 0;

        public ChannelAdapter(Context context, List<TenuredChannel> channels, OnValueSelectedListener itemListener){
            // Writes the outer class's static context, replacing the one createFieldView stored.
            DeviceInfo.context = context;
            this.channels = channels;
            this.itemListener = itemListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateRow(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder returns only RowViewHolder.
            bindRow((RowViewHolder)holder, position);
        }

        public RowViewHolder inflateRow(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
            View view = layoutInflater.inflate(R.layout.row_radio_list, parent, false);

            return new RowViewHolder(view);
        }

        /**
         * Rows are bound only when the list is non-empty, so a null list leaves the holder
         * unchanged.
         */
        public void bindRow(RowViewHolder holder, int position) {
            if (channels != null && !channels.isEmpty()) {
                final TenuredChannel channel = channels.get(position);

                holder.labelView.setText(channel.getDisplayValue());
                // Checking by position on every bind keeps recycled rows from showing a stale
                // selection.
                holder.radioButton.setChecked(position == selectedPosition);
            }
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Inner, not static, so its click listener can update the adapter's selectedPosition and
         * notify it.
         */
        class RowViewHolder extends RecyclerView.ViewHolder {
            AppCompatRadioButton radioButton;
            TextView labelView;

            public RowViewHolder(View itemView){
                super(itemView);
                radioButton = (AppCompatRadioButton) itemView.findViewById(R.id.radiobutton_list_item);
                labelView = (TextView) itemView.findViewById(R.id.label_list_item);

                // Stores the clicked row, rebinds all rows so the old radio unchecks, then reports
                // that channel's value.
                View.OnClickListener listener = view -> {
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();

                    itemListener.onValueSelected(channels.get(selectedPosition).getValue());
                };

                // The same listener is on the radio button and the whole row, so a tap on either
                // selects the row.
                InstrumentationCallbacks.setOnClickListenerCalled(radioButton, listener);
                InstrumentationCallbacks.setOnClickListenerCalled(itemView, listener);
            }
        }
    }
    /**
     * Unchecked cast; a non-list argument throws ClassCastException, and a null argument returns
     * null.
     */
    public static List<String> asStringList(Object object) {
        return (List<String>) object;
    }

    /**
     * Null or blank input gives an empty mutable list; otherwise the text is split on single
     * spaces into a fixed-size list. Trimming is only for the blank check, so " a  b" gives "",
     * "a", "", "b".
     */
    private static List<String> splitToList(String cvt) {
        List<String> emptyList = new ArrayList<>();

        if (cvt == null || cvt.trim().length() <= 0) {
            return emptyList;
        }

        // Split the string using spaces as the delimiter
        String[] tokens = cvt.split(" ");
        
        // Convert the array to a List and return it
        return Arrays.asList(tokens);
    }

    /**
     * Lays out month and year fields side by side, each tagged with fieldId plus a decoded suffix
     * and limited to two digits. The month watcher gets the length 2 and the year field as its
     * next target, and the year field ends with a Done action.
     */
    public static View createExpiryDateField(Activity context, String mm, String fieldId,String yy){
        LinearLayout linearLayout= new LinearLayout(context);
        // A weight sum of 2 with weight 1 on each child splits the row evenly between month and
        // year.
        linearLayout.setWeightSum(2f);
        TextInputLayout monthLayout=(TextInputLayout) context.getLayoutInflater().inflate(R.layout.app_edit_text_expirydate, null);
        CustomEditText monthEditText=(CustomEditText) monthLayout.findViewById(R.id.text_input1);
        monthEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        monthEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The suffix on each tag lets callers tell the month field from the year field under one
        // field id.
        monthEditText.setTag(fieldId+ StringDecryptor.decrypt(5, ""));
        monthEditText.setHint(context.getResources().getString(R.string.app_registration_monthTitle_text));
        monthEditText.setText(mm);
        monthEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2)});
        monthEditText.setSupportBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_edittext_box)));
        OnDotAppUtils.applyTintColor(monthEditText, ContextCompat.getColor(context, R.color.color_edittext_box));
        LinearLayout.LayoutParams monthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
        monthParams.setMargins(OnDotAppUtils.dpToPx(0, context),OnDotAppUtils.dpToPx(0, context),OnDotAppUtils.dpToPx(0, context), 0);
        monthLayout.setLayoutParams(monthParams);
        linearLayout.addView(monthLayout);

        TextInputLayout yearLayout = (TextInputLayout) context.getLayoutInflater().inflate(R.layout.app_edit_text_expirydate, null);
        CustomEditText yearEditText=(CustomEditText) yearLayout.findViewById(R.id.text_input1);
        yearEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        yearEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        yearEditText.setTag(fieldId+ StringDecryptor.decrypt(2499, ""));
        yearEditText.setHint(context.getResources().getString(R.string.app_registration_yearTitle_text));
        yearEditText.setText(yy);
        yearEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2)});
        yearEditText.setSupportBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_edittext_box)));
        OnDotAppUtils.applyTintColor(yearEditText, ContextCompat.getColor(context, R.color.color_edittext_box));
        LinearLayout.LayoutParams yearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
        // A 10 dp left margin on the year field is the only gap between the two.
        yearParams.setMargins(OnDotAppUtils.dpToPx(10, context), OnDotAppUtils.dpToPx(0, context),OnDotAppUtils.dpToPx(0, context), 0);
        yearLayout.setLayoutParams(yearParams);
        linearLayout.addView(yearLayout);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llParams.setMargins(OnDotAppUtils.dpToPx(0, context), OnDotAppUtils.dpToPx(10, context),OnDotAppUtils.dpToPx(0, context), OnDotAppUtils.dpToPx(10, context));
        linearLayout.setLayoutParams(llParams);
        // Only the year field gets the general edit-text watcher; the month field gets the focus
        // watcher.
        monthEditText.addTextChangedListener(new OnDotAppUtils.FocusNextWatcher(context, 2, monthEditText, yearEditText));
        yearEditText.addTextChangedListener(new OnDotAppUtils.EditTextWatcher(context, yearEditText));

        return linearLayout;
    }
    

    /**
     * A row with a calendar image button and a text label that fills the rest of the width. Both
     * send clicks to the activity, so it must implement View.OnClickListener or the casts throw
     * ClassCastException.
     */
    static View createIconRow(Activity context, Map<String, Object> appFieldDataMap, String fieldId) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, OnDotAppUtils.dpToPx(10, context), 0, 0);
        row.setLayoutParams(layoutParams);
        row.setWeightSum(1f);
        final OndotBrandedImageButton imageButton = new OndotBrandedImageButton(context);
        imageButton.setResourceDrawableName(StringDecryptor.decrypt(75, ""));
        imageButton.setBackgroundResource(R.drawable.travel_event_calendar_icon);
        LinearLayout.LayoutParams imgsLParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dim_42dp),(int) context.getResources().getDimension(R.dimen.dim_44dp));
        imgsLParams.setMargins(0, 0, OnDotAppUtils.dpToPx(16, context), 0);
        // The button's tag is the plain field id, while the label's tag below is a Pair, so the
        // activity's handler can tell which view was clicked.
        imageButton.setTag(fieldId);
        InstrumentationCallbacks.setOnClickListenerCalled(imageButton, (View.OnClickListener) context);

        imageButton.setLayoutParams(imgsLParams);

        row.addView(imageButton);

        // Zero width with weight 1 makes the label take all the width the button leaves.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,  ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        final TextView tv = new TextView(context);
        TextViewCompat.setTextAppearance(tv, R.style.text_medium);
        // The label text is set only when the map has the checked entry; otherwise it starts
        // empty.
        if (appFieldDataMap.get(StringDecryptor.decrypt(-1, "")) != null) {
            tv.setText(appFieldDataMap.get(StringDecryptor.decrypt(173, "")).toString());
        }
        Pair<String,String> tag = Pair.create(fieldId, StringDecryptor.decrypt(4, ""));
        tv.setTag(tag);
        tv.setLayoutParams(lp);
        InstrumentationCallbacks.setOnClickListenerCalled(tv, (View.OnClickListener) context);
        row.addView(tv);
        return row;
    }


    /**
     * Null text returns a bare TextView with no style or layout params; otherwise it is styled,
     * left-aligned and given margins converted from dp.
     */
    public static TextView createTextView(Context context,String text, int textAppearanceStyleId, int topMarginDp,int endMarginDp){
        TextView textView=new TextView(context);
        if(text==null){
            return textView;
        }
        textView.setText(text);
        TextViewCompat.setTextAppearance(textView, textAppearanceStyleId);
        LinearLayout.LayoutParams listParm = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the top and end margins are used, both given in dp and converted here.
        listParm.setMargins(0, OnDotAppUtils.dpToPx(topMarginDp, context), OnDotAppUtils.dpToPx(endMarginDp,context), 0);
        textView.setGravity(Gravity.LEFT);
        textView.setLayoutParams(listParm);

        return textView;
    }
    
    
    /**
     * A vertical section headed by a styled TextView; callers add their own views below the
     * heading. The top margin is converted from dp, while the bottom margin is used as given, in
     * pixels.
     */
    public static LinearLayout createLabeledSection(Context context, String text,
                                                    int appFieldConstraintsTopMargin,
                                                    int appFieldConstraintsBottomMargin){
        LinearLayout section=new LinearLayout(context);
        LinearLayout.LayoutParams secParams=new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        secParams.setMargins(0, OnDotAppUtils.dpToPx(appFieldConstraintsTopMargin, context),0, appFieldConstraintsBottomMargin);
        section.setLayoutParams(secParams);
        section.setOrientation(LinearLayout.VERTICAL);
        TextView sectionHeading = new TextView(context);
        TextViewCompat.setTextAppearance(sectionHeading, R.style.text_medium);
        if(text!=null){
            sectionHeading.setText(text);
        }
        LinearLayout.LayoutParams listParm = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        listParm.setMargins(0,0,0, 0);
        sectionHeading.setLayoutParams(listParm);
        section.addView(sectionHeading);
        return section;
    }

    /**
     * Reads one decoded key from each map in the list; null input gives an empty list. The local
     * list hides the static values field of the same name.
     */
    private static List<String> parseMapList(Object object) {
        List<String> values = new ArrayList<>();
        if (object == null) {
            return values;
        }
        // The cast needs an ArrayList; entries without the key add null.
        for (Map<String, String> map: (ArrayList<Map<String, String>>) object) {
            values.add((String)map.get(StringDecryptor.decrypt(1037,"")));
        }
        return values;
    }

    /**
     * Shows a non-cancelable loading dialog unless one is already showing.
     * */
    public static void showLoadingDialog(Activity mContext) {
        // A null or finishing activity shows nothing, since a dialog cannot be shown on it.
        if(mContext!=null&&!mContext.isFinishing()){
            try{
                // If the existing dialog is still showing, the call returns and no second dialog
                // stacks on it; any error from that check is ignored and a new dialog is built.
                if((progressDialog!=null&&progressDialog.isShowing())){
                    return;
                }
            }catch (Exception ignored){}

            // Not cancelable, so back presses and outside taps leave it up until
            // dismissLoadingDialog runs.
            progressDialog = new AppCompatDialog(mContext);
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.dialog_loading);
            Window window = progressDialog.getWindow();
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            // The transparent window background leaves only the layout's own content visible.
            window.setBackgroundDrawable(colorDrawable);

            ProgressBar progressBar = progressDialog.findViewById(R.id.progress_bar);
            // The spinner is tinted with the primary button background color.
            progressBar.getIndeterminateDrawable().setTint(ContextCompat.getColor(mContext,R.color.color_primary_button_background));
            TextView progressText = progressDialog.findViewById(R.id.tv_progress_message);

            progressText.setText(mContext.getString(R.string.app_dialog_loading_processing));

            progressDialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists or it is not showing, so calling it more than once is
     * harmless.
     */
    public static void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A full-width centered label from the map, tagged with the field id; a missing text entry
     * throws a NullPointerException.
     */
    public static TextView createCenteredText(Context context, Map<String, Object> appFieldDataMap,String fieldId){
        TextView textView=new TextView(context);
        textView.setText(appFieldDataMap.get(StringDecryptor.decrypt(2703, "")).toString());
        textView.setTag(fieldId);
        TextViewCompat.setTextAppearance(textView, R.style.text_medium);
        LinearLayout.LayoutParams listParm = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        listParm.setMargins(0, OnDotAppUtils.dpToPx(10, context), 0, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(listParm);

        return textView;
    }

    // Re-enables the cursor of every edit field in the touched view's tree
    protected static View.OnTouchListener focusResetListener = (v, event) -> {
        // Starting from the root view re-enables cursors in the whole window, and returning false
        // lets the touch proceed as usual.
        applyFocusBehavior(v.getRootView(), true);

        return false;
    };

    /**
     * Walks the tree depth-first and sets cursor visibility only on visible, enabled edit fields.
     * When disabling, it attaches focusResetListener so the next touch on such a field turns the
     * cursors back on; autocomplete and password fields are skipped for that listener.
     */
    protected static void applyFocusBehavior(View v, boolean enabled) {
        if (v instanceof EditText) {
            EditText editOrTxtView = (EditText) v;
            if(editOrTxtView.getVisibility() == View.VISIBLE &&editOrTxtView.isEnabled()){
                editOrTxtView.setCursorVisible(enabled);
                if (!enabled && !(editOrTxtView instanceof InstantAutoComplete) && !(editOrTxtView instanceof PasswordEditText)) {
                    editOrTxtView.setOnTouchListener(focusResetListener);
                }
            }
        } else if (v instanceof ViewGroup) {
            // Each child is visited in index order; views that are neither edit fields nor groups
            // are ignored.
            for (int x = 0; x < ((ViewGroup) v).getChildCount(); x++) {
                View innerV = ((ViewGroup) v).getChildAt(x);
                applyFocusBehavior(innerV, enabled);
            }
        }
    }
}
