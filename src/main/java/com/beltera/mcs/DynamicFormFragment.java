package com.beltera.mcs;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.dcs.cardissuance.data.model.DynamicFormResponse;
import com.beltera.mcs.dcs.cardissuance.views.activity.dynamicform.DynamicFormActivity;
import com.beltera.mcs.dcs.cardissuance.views.fragment.dynamicform.DynamicFormFragment$Exception;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicFormFragment extends Fragment{
    private List<DynamicFormResponse.InputField> fields;
    private FormFieldListener listener;
    private HashMap<TextWatcher, EditText> watcherViews;
    private HashMap<TextWatcher, DynamicFormResponse.InputField> watcherFields;
    private HashMap<DynamicFormResponse.InputField, View> fieldViews;
    private String sectionTitle;
    private HashMap<View, Integer> viewIds;
    private ArrayList<View> focusableViews;

    private void setLastImeOptions() {
        if (focusableViews == null || focusableViews.isEmpty())
            return;

        View lastView = focusableViews.get(focusableViews.size() - 1);

        if (lastView instanceof EditText) {
            EditText lastEdit = (EditText) lastView;
            lastEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        watcherViews = new HashMap<>();
        watcherFields = new HashMap<>();
        focusableViews = new ArrayList<>();
        fieldViews = new HashMap<>();
        viewIds = new HashMap<>();

        View view = inflater.inflate(R.layout.fragment_dynamic_form, null);

        ScrollView container_wrapper = (ScrollView) view.findViewById(R.id.dynamicFormListView);
        LinearLayout container = new LinearLayout(getContext());

        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(0, 50, 0, 20);
        container.setId(R.id.dynamic_container_view);

        if (fields != null) {
            int index = 0;
            for (DynamicFormResponse.InputField f : fields) {

                String fieldFormat = f.getFieldFormat();
                if (fieldFormat.equals(StringLookup.decodeString("wa}r", 3))) {
                    addEditTextField(inflater, f, container, index);
                } else if (fieldFormat.equals(StringLookup.decodeString("}j|tqg", 14))) {
                    addSpinnerField(inflater, f, container, index);
                }

                index++;
            }
        }
        container_wrapper.addView(container);
        setLastImeOptions();

        if (focusableViews != null && !focusableViews.isEmpty()) {
            focusableViews.get(0).requestFocus();
        }

        Button btnNext = (Button) view.findViewById(R.id.nextButtonInDynamicForm);
        InstrumentationCallbacks.setOnClickListenerCalled(btnNext, view2 -> {
            try {
                ((DynamicFormActivity) getActivity()).goToNextPage();
            } catch (DynamicFormFragment$Exception ex) {
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        InstrumentationCallbacks.onPauseCalled(this);
        try {
            super.onPause();
            for (Map.Entry<TextWatcher, EditText> entry : watcherViews.entrySet()) {
                if (entry == null)
                    continue;

                if (entry.getKey() == null || entry.getValue() == null)
                    continue;
                EditText edit = entry.getValue();
                edit.removeTextChangedListener(entry.getKey());
            }
        }
        catch (DynamicFormFragment$Exception ex){}
    }

    @Override
    public void onResume()
    {
        InstrumentationCallbacks.onResumeCalled(this);
        try
        {
            super.onResume();
            for (Map.Entry<TextWatcher, EditText> entry : watcherViews.entrySet()) {
                if (entry == null)
                    continue;

                if (entry.getKey() == null || entry.getValue() == null)
                    continue;

                EditText edit = entry.getValue();
                TextWatcher watcher = entry.getKey();
                edit.addTextChangedListener(watcher);
                edit.setText(watcherFields.get(watcher).getMetaValue());
            }
        }
        catch (DynamicFormFragment$Exception ex){}
    }

    public void setFields(List<DynamicFormResponse.InputField> fields) {
        try
        {
            this.fields = fields;
        }
        catch (DynamicFormFragment$Exception ex){}
    }

    public void setListener(FormFieldListener listener) {
        try
        {
            this.listener = listener;
        }
        catch (DynamicFormFragment$Exception ex){}
    }

    @SuppressLint("ResourceType")
    private void addEditTextField(LayoutInflater inflater, final DynamicFormResponse.InputField f, LinearLayout container, int index) {
        View rowView = inflater.inflate(R.layout.layout_dynamic_form_edit_text, null);
        TextView label = rowView.findViewById(R.id.dynamicFormLabel);
        TextView errorMessage = rowView.findViewById(R.id.dynamicErrorMessage);
        if (f.getIsRequired()) {
            label.setText(f.getFieldName() + StringLookup.decodeString("5<", 53));
            errorMessage.setText(StringLookup.decodeString("Lhqieco,", 5) + f.getFieldName());
        } else {
            label.setText(f.getFieldName());
        }
        EditText editText = (EditText) rowView.findViewById(R.id.dynamicFormTextEdit);

        editText.setHint(f.getPlaceholderText());
        editText.setAccessibilityDelegate(new FieldHintDelegate(this, f));

        if (f.getMetaValue() == null && f.getIsPrefillText()) {
            String prefillValue = f.getPrefillText();
            if (!TextUtils.isEmpty(prefillValue)) {
                f.setMetaValue(prefillValue);
                listener.onFieldChanged(prefillValue, f);
            }
        }

        if (f.getIsViewOnly() != null && f.getIsViewOnly()) {
            label.setEnabled(false);
            editText.setEnabled(false);
            ColorStateList color = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_enabled},
                    },
                    new int[]{-1579030} //disabled
            );

            editText.setBackgroundTintList(color);
        }


        if (f.getInputKeyOption() != null) {
            String keyOption = f.getInputKeyOption();
            if (keyOption.equals(StringLookup.decodeString("VOGGO", 6))) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (keyOption.equals(StringLookup.decodeString("\u000bEYV", -1))) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            } else if (keyOption.equals(StringLookup.decodeString("\u000e\u0014\u000f\u0006\u0016\f\u0005", 192))) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);

                if (!TextUtils.isEmpty(f.getTextPresentationFormat())) {
                    String filter = f.getTextPresentationFormat();
                    filter = filter.replaceAll("X", "");
                    filter = filter.replaceAll(StringLookup.decodeString("X/", 4), "");
                    editText.setKeyListener(DigitsKeyListener.getInstance(StringLookup.decodeString(">\"\"&&\"\"..(", 943) + filter));
                }
            } else if (keyOption.equals(StringLookup.decodeString("DOBMI", 897))) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            }
        }

        TextWatcher watcher;
        if (!TextUtils.isEmpty(f.getTextPresentationFormat())) {
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(f.getTextPresentationFormat().length())
            });
            watcher = createFormattedWatcher(f, editText, errorMessage);
            editText.setTransformationMethod(new MaskingTransformationMethod(f.getTextPresentationFormat()));
        } else {
            watcher = createPlainWatcher(f, editText, errorMessage);
        }

        watcherViews.put(watcher, editText);
        watcherFields.put(watcher, f);

        editText.setId(focusableViews.size());
        focusableViews.add(editText);

        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (focusableViews.isEmpty() || focusableViews.size() - 1 <= v.getId()) {
                    return true;
                }
                StringLookup.decodeString("~\u007foUy", 185);
                StringBuilder message = new StringBuilder();
                message.append(StringLookup.decodeString(".-/wtfZp/", 45));
                message.append(v.getId());
                View nextView = focusableViews.get(v.getId() + 1);
                if (nextView instanceof EditText) {
                    nextView.requestFocus();
                } else {
                    v.clearFocus();
                    setKeyboardVisible(nextView, false);
                }
                return true;
            }
            return false;
        });

        fieldViews.put(f, rowView);
        viewIds.put(rowView, editText.getId());

        container.addView(rowView);
    }

    private TextWatcher createPlainWatcher(DynamicFormResponse.InputField f, EditText editText, TextView errorMessage) {
        try
        {
            TextWatcher watcher;
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable order_text) {
                    if (editText.length() == 0)
                        editText.setTypeface(null, Typeface.ITALIC);
                    else
                        editText.setTypeface(null, Typeface.NORMAL);

                }

                @Override
                public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                    if (editText.hasFocus()) {
                        listener.onFieldChanged(text.toString(), f);
                        if (f.getIsRequired()) {
                            if (!text.toString().isEmpty()) {
                                errorMessage.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            };
            return watcher;
        }
        catch (DynamicFormFragment$Exception ex){
            return null;
        }
    }

    private TextWatcher createFormattedWatcher(DynamicFormResponse.InputField f, EditText editText, TextView errorMessage) {
        try
        {
            TextWatcher watcher;
            watcher = new FormatTextWatcher(f.getTextPresentationFormat()) {
                @Override
                public void afterTextChanged(Editable order_text) {
                    try {
                        super.afterTextChanged(order_text);
                        if (editText.length() == 0)
                            editText.setTypeface(null, Typeface.ITALIC);
                        else
                            editText.setTypeface(null, Typeface.NORMAL);
                    }
                    catch (DynamicFormFragment$Exception ex2){

                    }
                }

                @Override
                public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                    if (editText.hasFocus()) {
                        listener.onFieldChanged(text.toString(), f);
                        if (f.getIsRequired()) {
                            if (!text.toString().isEmpty()) {
                                errorMessage.setVisibility(View.GONE);
                            }
                        }
                    }
                    super.onTextChanged(text, i, i1, i2);
                }
            };

            return watcher;
        }
        catch (DynamicFormFragment$Exception ex){
            return null;
        }
    }

    private void addSpinnerField(LayoutInflater inflater,
                                 DynamicFormResponse.InputField f, LinearLayout container,
                                 int index) {
        View rowView = inflater.inflate(R.layout.layout_dynamic_form_spinner, null);
        TextView label = rowView.findViewById(R.id.dynamicFormLabel);
        TextView errorMessage = rowView.findViewById(R.id.dynamicErrorMessage);

        if (f.getIsRequired()) {
            label.setText(f.getFieldName() + StringDecoder.decrypt(3, "#."));
            label.setContentDescription(f.getFieldName());
            errorMessage.setText(getString(R.string.dcs_spinner_place_holder) + " " + f.getFieldName());
        } else {
            label.setText(f.getFieldName());
        }

        List<String> fieldList = new ArrayList<>();
        String placeHolderText = f.getPlaceholderText() != null ? f.getPlaceholderText() : getString(R.string.dcs_spinner_place_holder);
        fieldList.add(placeHolderText);

        if (f.getOptions() != null) {
            for (DynamicFormResponse.Option op : f.getOptions()) {
                fieldList.add(op.getValue());
            }
        }

        Spinner spinner = (Spinner) rowView.findViewById(R.id.dynamicFormSpinner);
        final List<String> options = fieldList;

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, fieldList) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = new TextView(getContext());
                tv.setTextSize(16);
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                tv.setText(options.get(position));

                return tv;
            }


            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView tv = null;
                try {
                    tv = (TextView) super.getDropDownView(position, convertView, parent);

                    if (position == 0) {
                        tv.setTextColor(Color.GRAY);
                    } else {
                        tv.setTextColor(Color.BLACK);
                    }
                    return tv;
                } catch (DynamicFormFragment$Exception ex) {
                    return null;
                }
            }
        };

        spinner.setAdapter(adapter);
        spinner.setOnTouchListener((view, motionEvent) -> {
            View currentFocus = getActivity().getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.clearFocus();
            }
            return false;
        });

        AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String item = adapterView.getItemAtPosition(i).toString();
                if (i == 0) {
                    listener.onFieldValidated(null, f);
                } else {
                    listener.onFieldValidated(item, f);
                    errorMessage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        };

        if (f.getIsPrefillText()) {
            String prefillText = f.getPrefillText();
            int index_of_val = options.lastIndexOf(prefillText);

            if (!TextUtils.isEmpty(prefillText) && index_of_val > 0) {
                spinner.setSelection(index_of_val);
                f.setMetaValue(prefillText);
                listener.onFieldValidated(prefillText, f);
            }
        }

        spinner.setId(index);
        focusableViews.add(spinner);
        fieldViews.put(f, rowView);
        viewIds.put(rowView, index);

        container.addView(rowView);
        spinner.setOnItemSelectedListener(spinnerListener);
    }

    private void setKeyboardVisible(View nextView, boolean visible) {
        InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(
                StringDecoder.decrypt(243, "::%##\u00074?/42:"));
        if (!visible) {
            keyboard.hideSoftInputFromWindow(nextView.getWindowToken(), 0);
        } else {
            keyboard.showSoftInput(nextView, 0);
        }

    }

    public void setSectionTitle(String sectionTitle) {
        try
        {
            this.sectionTitle = sectionTitle;
        }
        catch (DynamicFormFragment$Exception ex) {}
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public boolean validateFields(Map<Integer, DynamicFormResponse.InputField> fMap) {
        boolean is_valid = true;

        for (DynamicFormResponse.InputField f : fields) {
            DynamicFormResponse.InputField val_map = fMap.get(f.getId());

            if (f.getIsRequired() && val_map == null) {
                View rowView = fieldViews.get(f);
                Integer editTextID = viewIds.get((View) rowView);
                if (f.getFieldFormat().equalsIgnoreCase(StringLookup.decodeString("ewk`", 35 * 59))) {
                    EditText editText = (EditText) rowView.findViewById(editTextID);
                    TextView errorMessage = (TextView) rowView.findViewById(R.id.dynamicErrorMessage);

                    if (editText == null || !editText.getText().toString().isEmpty()) {
                        errorMessage.setVisibility(View.GONE);
                    } else {
                        errorMessage.setText(getString(R.string.dcs_message_required));
                        errorMessage.setVisibility(View.VISIBLE);
                        is_valid = false;
                    }

                } else if (f.getFieldFormat().equalsIgnoreCase(StringLookup.decodeString("~kcurf", 35 * 15))) {
                    Spinner spinner = (Spinner) rowView.findViewById(editTextID);
                    TextView errorMessage = (TextView) rowView.findViewById(R.id.dynamicErrorMessage);

                    int selected = spinner.getSelectedItemPosition();
                    if (selected == 0) {
                        errorMessage.setVisibility(View.VISIBLE);
                        is_valid = false;
                    } else {
                        errorMessage.setVisibility(View.GONE);
                    }
                }
            }

            //match the regEx with the field value
            if (!TextUtils.isEmpty(f.getFormatRule()) && val_map != null && f.getFieldFormat().equalsIgnoreCase(StringLookup.decodeString("wa}r", 173 / 46))) {
                View rowView = fieldViews.get(f);
                Integer editTextID = viewIds.get((View) rowView);

                String regEx = f.getFormatRule();
                String text = val_map.getMetaValue();
                EditText editText = (EditText) rowView.findViewById(editTextID);
                TextView errorMessage = (TextView) rowView.findViewById(R.id.dynamicErrorMessage);

                if (editText != null && (text == null || !text.matches(regEx))) {
                    String fieldName = TextUtils.isEmpty(val_map.getFieldName()) ? StringLookup.decodeString("yidng", 31) : val_map.getFieldName();
                    errorMessage.setText(getString(R.string.dcs_message_invalid) + " " + fieldName);
                    errorMessage.setVisibility(View.VISIBLE);
                    is_valid = false;
                } else {
                    errorMessage.setVisibility(View.GONE);
                }

            }
        }
        return is_valid;
    }

    @Override
    public void onStart() {
        InstrumentationCallbacks.onStartCalled(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        InstrumentationCallbacks.onStopCalled(this);
        super.onStop();
    }
}
