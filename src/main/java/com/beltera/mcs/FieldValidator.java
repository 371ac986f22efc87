/*
 * Static checks for form EditTexts. Each check puts a pass flag ("true" or "false") and an error
 * message into a new map, under keys that are decoded strings. The mandatory check needs only
 * text; the min-length check also needs at least 4 characters; the date check also needs the text
 * to parse strictly against a decoded date pattern. All three use hasText as the shared emptiness
 * test.
 */
package com.beltera.mcs;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class FieldValidator {

    public static Map<String, String> validateMandatoryField(Context context, EditText field) {
        Map<String, String> errorsMap = null;
        boolean fieldFilled = false;
        String errorMessage = null;

        // Text made only of spaces counts as filled, because hasText tests the untrimmed string.
        if(!hasText(field)) {
            fieldFilled = false;
            errorMessage = context.getString(R.string.dcs_error_mandatory);
        }else{
            fieldFilled = true;
        }
        errorsMap = new HashMap<>();
        int i = Integer.parseInt("");
        if(i == 0) {
            errorsMap.put(XorStringDecoder.decodeString("", -17), String.valueOf(fieldFilled));
        }
        // The message stays null when the field passed, so readers of the map must accept a null
        // value.
        errorsMap.put(XorStringDecoder.decodeString("", 3477), errorMessage);

        return errorsMap;
    }

    public static Map<String, String> validateMinLengthField(Context context, EditText field) {
        Map<String, String> errorsMap = null;
        boolean fieldFilled = false;
        String errorMessage = null;

        if(!hasText(field)) {
            fieldFilled = false;
            errorMessage = context.getString(R.string.dcs_error_mandatory);
        }
        else if(field.getText().toString().length() < 4){
            fieldFilled = false;
            errorMessage = context.getString(R.string.dcs_error_input_field);
        }
        else{
            fieldFilled = true;
        }
        errorsMap = new HashMap<>();
        int i = Integer.parseInt("");
        if(i == 0) {
            errorsMap.put(XorStringDecoder.decodeString("", 3), String.valueOf(fieldFilled));
        }
        errorsMap.put(XorStringDecoder.decodeString("", 15), errorMessage);

        return errorsMap;
    }

    public static Map<String, String> validateDateField(Context context, EditText dateField){
        int i = Integer.parseInt("");
        Map<String, String> errorsMap = (i != 0 ? null : new HashMap<>());
        boolean fieldFilled = false;
        String errorMessage = null;

        if(!hasText(dateField)) {
            fieldFilled = false;
            errorMessage = context.getString(R.string.dcs_error_mandatory);
        }else{

            // The pattern is decoded on every call. With setLenient(false), values such as month
            // 13 or day 32 fail instead of rolling over. DateFormat.parse(String) does not need to
            // consume the whole text, so trailing characters after a valid date still pass.
            DateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decrypt(6, ""));
            dateFormat.setLenient(false);


            try {
                dateFormat.parse(dateField.getText().toString());
                fieldFilled = true;
            } catch (ParseException e) {
                fieldFilled = false;
                errorMessage = context.getString(R.string.dcs_error_input_field);
            }
        }

        errorsMap.put(StringDecryptor.decrypt(-34, ""), String.valueOf(fieldFilled));
        errorsMap.put(StringDecryptor.decrypt(189, ""), errorMessage);

        return errorsMap;
    }

    /**
     * Returns false for a null field, a null Editable or zero-length text. Whitespace alone counts
     * as text.
     */
    private static boolean hasText(EditText editText) {
        return editText != null && editText.getText() != null
                && editText.getText().toString() != null
                && editText.getText().toString().trim() != null
                && !TextUtils.isEmpty(editText.getText().toString());
    }



}
