package com.beltera.mcs.dcs.cardissuance.views.model;

import java.util.Map;

/**
 * One page of the application form: its name and the values entered on it.
 */
public class ApplicationForm {

    private final String pageName;
    private final Map<String, String> fields;

    public ApplicationForm(String pageName, Map<String, String> fields) {
        this.pageName = pageName;
        this.fields = fields;
    }
}
