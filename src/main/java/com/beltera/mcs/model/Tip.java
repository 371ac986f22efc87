/*
 * Immutable pair of a title and a description, both set once in the constructor and never changed
 * afterwards.
 */
package com.beltera.mcs.model;

public class Tip {

    private final String title;
    private final String description;

    public Tip(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
