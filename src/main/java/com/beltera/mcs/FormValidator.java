/*
 * Tracks a form's fields and judges validity from soft-keyboard state. focusFirstInvalid checks
 * the fields, records one boolean per checked field and focuses the first failing one; isValid
 * reads those recorded results. Because validity starts empty, isValid only reflects the fields
 * after focusFirstInvalid has run.
 */
package com.beltera.mcs;

import com.beltera.mcs.dynamicworkflow.views.widgets.core.Form$NullPointerException;

import java.util.ArrayList;
import java.util.List;

public class FormValidator {

    private String title;
    private List<FormField> fields; // holds the field views.
    private List<StateListener> rules;
    private List<Boolean> validity; // result of the last check, one entry per checked field.

    int focusIndex; // index of the first invalid field, -1 if none.

    public FormValidator() {
        fields = new ArrayList<FormField>();
        rules = new ArrayList<StateListener>();
        validity = new ArrayList<Boolean>();
        focusIndex = -1;
    }

    public void setTitle(String title) {
        try {
            this.title = title;
        } catch (Form$NullPointerException e) {
        }
    }

    public void setFields(List<FormField> fields) {
        try {
            this.fields = fields;
        } catch (Form$NullPointerException e) {
        }
    }

    public List<FormField> getFields() {
        return fields;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only fields that are SoftKeyboardInput with isImeEnabled false are checked, and such a field
     * is valid when its keyboard is shown. Example: fields [a unchecked, b not shown, c unchecked,
     * d shown] give validity [false, true] and focus index 1. indexOf returns the first match, so
     * a field object listed twice is focused at its earlier position.
     */
    public void focusFirstInvalid() {
        try {
            validity.clear();
            focusIndex = -1;
            if (fields != null) {
                for (FormField f : fields) {
                    if (f instanceof SoftKeyboardInput) {
                        if (!((SoftKeyboardInput) f).isImeEnabled()) {
                            boolean keyboardShowing = ((SoftKeyboardInput) f).isKeyboardShown();
                            if (focusIndex == -1 && !keyboardShowing) {
                                focusIndex = fields.indexOf(f);
                            }
                            validity.add(keyboardShowing);
                        }
                    }
                }

                if (focusIndex != -1 && focusIndex < fields.size()) {
                    fields.get(focusIndex).getView().requestFocus();
                }
            }
        } catch (Form$NullPointerException e) {
        }
    }

    public void setRules(List<StateListener> rules) {
        try {
            this.rules = rules;
        } catch (Form$NullPointerException e) {
        }
    }

    public List<StateListener> getRules() {
        return rules;
    }

    /**
     * True when no recorded entry is false, which includes before any check and when fields is
     * null.
     */
    public boolean isValid() {
        return !validity.contains(false);
    }
}
