/*
 * Provides a read-only text field whose value is a JSON array string of picked keys, built up one
 * pick at a time from a dialog. Each constructor calls initialize, which makes the field
 * unfocusable and sends taps and focus changes to onClick. onClick reads the valid possible values
 * from the StateParameterModel held in the view's tag and lists their labels in a dialog. A pick
 * appends its key to selectedValue and its label to displayValue and the shown text. validate
 * parses selectedValue back into a list and flags the field when that list is empty.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.destinationselector;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.DestinationPickerAdapter;
import com.beltera.mcs.JsonUtils;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class DestinationSelectField extends CustomTextInputEditText implements View.OnClickListener, View.OnFocusChangeListener {
    Context context;
    /**
     * selectedValue holds the JSON array text of picked keys and stays null until the first pick;
     * displayValue holds the comma-separated labels shown in the field.
     */
    String selectedValue=null,displayValue;

    private void initialize(Context context){
        this.context=context;

        setSingleLine();

        setOnFocusChangeListener(this);
        setOnClickListener(this);
        setOnEditorActionListener(null);

        // With focus turned off, typing cannot reach the field, so its text and value change
        // through the picker dialog.
        setFocusable(false);
        setFocusableInTouchMode(false);

        // The chevron drawable in the end slot marks the field as a picker.
        setCompoundDrawablesWithIntrinsicBounds(null,null, ContextCompat.getDrawable(context, R.drawable.ic_chevron_right_gray),null);

    }
    public DestinationSelectField(Context context) {
        super(context);
        initialize(context);
    }

    public DestinationSelectField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public DestinationSelectField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    @Override
    public Object getValue() {
        return selectedValue;
    }

    @Override
    public void setValue(Object value) {
        // A null value leaves the current selection in place; any other object is stored by its
        // toString, which for a JSONArray is its JSON text.
        if(value!=null)
            this.selectedValue=value.toString();
    }

    @Override
    public boolean validate() {
        // Clears any earlier error first so that a field which is now valid shows no error.
        setFieldError(null);
        boolean valid=true;
        int size=0;
        // For selectedValue ["a","b"] size becomes 2 and the field is valid; for null, an empty
        // string, [] or text that does not parse, size stays 0 and the mandatory-field error is
        // set.
        if(!StringUtils.isEmpty(selectedValue)){
            try{
                ArrayList<?> list=(ArrayList<?>) JsonUtils.toList(new JSONArray(selectedValue));
                if(list!=null)
                    size=list.size();
            }catch (Exception e){
                // an unparseable value counts as no selection
            }
        }
        if(size<=0){
            setFieldError(getContext().getString(R.string.message_mendetory_fields));
            valid=false;
        }
        return valid;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try{
            // Any focus change opens the same picker as a tap; the empty catch swallows only
            // DestinationSelectField$IOException.
            onClick(v);
        }catch (DestinationSelectField$IOException e){
        }
    }

    /**
     * Lists the model's possible values by name; a pick adds its key to the selection and its name
     * to the text.
     */
    @Override
    public void onClick(View v) {
        // The tag must hold a StateParameterModel. names is built in the same order as values, so
        // the dialog's which index selects the matching ValueItem.
        final List<ValueItem> values=((StateParameterModel) getTag()).getValidPossibleValues();
        List<String> names=new ArrayList<>();
        for(ValueItem item:values)
            names.add(item.getDisplayLabel());
        final DestinationPickerAdapter adapter=new DestinationPickerAdapter(context,names);
        // The dialog title is the field's hint, which setHintText sets.
        new AlertDialog.Builder(context).setTitle(getHint()).setAdapter(adapter,(dialog,which)->{
            try{
                // Picks accumulate: an empty selection starts a new array, and otherwise the
                // existing JSON text is parsed again. For example, ["k1"] plus a pick with key k2
                // gives ["k1","k2"], and picking an entry again appends its key again.
                JSONArray picked=StringUtils.isEmpty(selectedValue)?new JSONArray():new JSONArray(selectedValue);
                setValue(picked.put(values.get(which).getKey()));
                // The display text grows the same way: the first label stands alone and later ones
                // follow ", ", so Home and then Office gives "Home, Office".
                setDisplayValue(StringUtils.isEmpty(displayValue)?(String) adapter.getItem(which):displayValue+", "+adapter.getItem(which));
            }catch (JSONException e){
                // an unparseable selection takes no pick
            }
        }).show();
    }

    /**
     * Sets only the label text; selectedValue is untouched, so the value and the text stay in step
     * only when both are set.
     */
    public void setDisplayValue(String displayValue) {
        try{
            this.displayValue=displayValue;
            setText(displayValue);
        }catch (DestinationSelectField$IOException e){
        }
    }

    /**
     * Sets the hint, which onClick also uses as the dialog title.
     */
    public void setHintText(String hintText) {
        try{
            setHint(hintText);
        }catch (DestinationSelectField$IOException e){
        }
    }
}
