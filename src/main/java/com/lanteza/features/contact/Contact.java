/*
 * Mutable contact record with a public name and photo, and package-private phone and email lists
 * that start empty. The constructor is package-private.
 */
package com.lanteza.features.contact;

import java.util.ArrayList;

public class Contact {

    public String name;

    public String photo;

    final ArrayList<ContactLabeledValue> phones = new ArrayList<ContactLabeledValue>();

    final ArrayList<ContactLabeledValue> emails = new ArrayList<ContactLabeledValue>();

    Contact() {

    }

}
