package com.beltera.mcs.dynamicworkflow.common.constant;

/**
 * The kind of widget that a workflow state parameter is drawn as.
 */
public enum StateParameterType {
    PAGE_DESCRIPTION, ICON, NAVIGATION_ROW_VIEW, HIDDEN, BOXED_TEXT, CARD_NUMBER, CARD_ENTRY, NUMERIC_TEXT, TEXT,
    PASSWORD, EXPIRY_DATE, READ_ONLY, MULTI_LINE_TEXT, SUBMIT_BUTTON, BUTTON, OPTION_LIST,
    FRAUD_TRANSACTION_CHECKBOX_LIST, FRAUD_TRANSACTION_LIST, RADIO, RADIO_BUTTON_LIST, TRAVEL_DESTINATION_CONTROL,
    HEADER, HYBRID_LINK, HYPERLINK, ADDRESS_VIEW, SPINNER, DATA_LABEL, INFO_LABEL, SECTION_LABEL,
    SECTION_FOOTER_LABEL, LABEL, BOLD_LABEL;

    public String getType() {
        return name();
    }

    /** @return the type with this name (any case), or null */
    public static StateParameterType get(String type) {
        for (StateParameterType value : values()) {
            if (value.name().equalsIgnoreCase(type)) {
                return value;
            }
        }
        return null;
    }
}
