/*
 * Reads the single selected option from a PossibleValuesAdapter, where an option may ask for a
 * typed amount instead of a fixed value. For the first selected row, getValue returns its value
 * with a pattern removed, or, for a user-input row, the amount parsed from that row's edit text. A
 * missing or invalid amount puts an error on the row, redraws the adapter and sets valid to false.
 * When a selected row has no value, its key is saved as the optional value on the
 * StateParameterModel held in the tag. isKeyboardShown runs getValue for its effect on valid and
 * returns that flag.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.PossibleValuesAdapter;
import com.beltera.mcs.R;
import com.beltera.mcs.SoftKeyboardInput;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.widgets.CustomEditText;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserInputRecyclerView extends RecyclerView implements SoftKeyboardInput {
    /**
     * Result of the latest getValue; it starts true and is reset at the start of each getValue
     * call.
     */
    private boolean valid=true;

    public UserInputRecyclerView(Context context) {
        super(context);
    }

    public UserInputRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserInputRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object getValue() {
        // Every branch returns at the first selected row; with no row selected, or no adapter, the
        // result is null.
        PossibleValuesAdapter adapter = (PossibleValuesAdapter) getAdapter();
        valid=true;
        String value=null;
        if (adapter != null) {
            List<ValueItem> list=adapter.getItems();
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).isSelected()){
                    if(list.get(i).isUserInputAllowed()){
                        // A user-input row without a fixed value records its key on the model
                        // before its text is read.
                        if(list.get(i).getValue()==null)
                            saveOptionalValue(list.get(i).getKey());
                        // a header row shifts the adapter positions by one
                        int index=i;
                        if(!TextUtils.isEmpty(adapter.getHeaderText()))
                            index+=1;
                        // A row scrolled out of the list has no laid-out view: its entry counts as missing.
                        ViewHolder holder=findViewHolderForAdapterPosition(index);
                        // The edit text is looked up by the text_input1 id inside the row's view.
                        CustomEditText editText=holder==null ? null : holder.itemView.findViewById(R.id.text_input1);
                        // A missing view, empty text or a failed isValidAmount check each leads to
                        // the error path.
                        if(editText==null || TextUtils.isEmpty(editText.getText()) || !isValidAmount(editText)){
                            ValueItem valueItem=list.get(i);
                            // Non-empty text that parses to zero keeps the typed text and gets the
                            // valid-amount message; every other failure clears the text and gets
                            // the mandatory-field message.
                            if(editText!=null && !TextUtils.isEmpty(editText.getText()) && Double.valueOf(0).equals(OnDotAppUtils.parseAmount(editText.getText().toString())))
                            {
                                valueItem.setOptionalValue(editText.getText().toString());
                                valueItem.setInputError(getContext().getString(R.string.app_text_valid_amount));
                            }else{
                                valueItem.setOptionalValue(null);
                                valueItem.setInputError(getContext().getString(R.string.message_mendetory_fields));
                            }


                            // The edited row is written back and the whole list is redrawn so the
                            // error appears at its input.
                            list.set(i,valueItem);
                            adapter.setItems(list);
                            adapter.notifyDataSetChanged();
                            valid=false;
                            return null;
                        }
                        else
                            return OnDotAppUtils.parseAmount(editText.getText().toString()).toString();
                    }
                    else
                        if(list.get(i).getValue()!=null)
                            return list.get(i).getValue().replaceAll(StringDecryptor.
                                    decrypt(4,"_[+[&9;9?9;9\')+N"),"");
                        else {
                            // A selected row with no value saves its key on the model and returns
                            // null.
                            saveOptionalValue(list.get(i).getKey());
                            return value;
                        }
                }
            }
            return value;
        }
        return value;
    }

    /**
     * The tag must hold a StateParameterModel; the key is stored on it and the model is set back
     * as the tag.
     */
    private void saveOptionalValue(String key) {
        try{
            StateParameterModel stateParameterModel=(StateParameterModel)getTag();
            stateParameterModel.setOptionalValue(key);
            setTag(stateParameterModel);
        }catch (UserInputRecyclerView$NullPointerException e){}
    }

    /**
     * Both checks must pass: the text must contain a match for the pattern returned by
     * StringDecryptor.decrypt, and it must parse to an amount above zero.
     */
    public static boolean isValidAmount(CustomEditText inputView) {
        Pattern pattern = Pattern.compile(StringDecryptor.decrypt(5,"Yb"));
        Matcher matcher = pattern.matcher(inputView.getText().toString());
        return (matcher.find() && OnDotAppUtils.parseAmount(inputView.getText().toString())>0);
    }


    /**
     * Empty; the value is read from the adapter's rows and is not stored here.
     */
    @Override
    public void setValue(Object value) {

    }

    @Override
    public void setSoftKeyboardImeOptions(int options) {

    }

    @Override
    public boolean isImeEnabled() {
        // Reports no IME handling, which matches setSoftKeyboardImeOptions ignoring its options.
        return false;
    }

    public void setFieldError(String message) {
    }

    @Override
    public boolean isKeyboardShown() {
        try{
            // Validates rather than checking the keyboard: the flag comes from this getValue call,
            // so row errors and the saved optional key are updated on each call.
            getValue();
            if(valid)
                setFieldError(null);
            else
                setFieldError(getContext().getString(R.string.message_mendetory_fields));
            return valid;
        }catch (UserInputRecyclerView$NullPointerException e){
        }
        return false;
    }

    @Override
    public View getView() {
        return this;
    }

}
