/*
 * Package-private pair of a value and its label, both public and mutable.
 */
package com.lanteza.features.contact;

class ContactLabeledValue {

    public String value;

    public String label;

    ContactLabeledValue(String value, String label) {
        this.value = value;
        this.label = label;
    }

}
