/*
 * A form definition reply: an array of pages, each with a title and a list of input fields, where
 * every field carries display and validation settings, optional list choices and a meta value.
 * Only that meta value can be changed through this class; the other values are read-only here.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

/**
 * The application form of a product: its pages, each with its input fields.
 */
public class DynamicFormResponse extends BaseDcsResponse {

    /**
     * This is an array, unlike the list used by sibling replies; it is null when unset, and its
     * length is the number of pages.
     */
    private Content[] responseDataList;

    public Content[] getResponseDataList() {
        return responseDataList;
    }

    /** One page of the form. */
    public static class Content {
        private String pageTitle;
        private List<InputField> inputFields;

        public String getPageTitle() {
            return pageTitle;
        }

        public List<InputField> getInputFields() {
            return inputFields;
        }
    }

    /** One field of a page; the value entered is kept as its meta value. */
    public static class InputField {
        /**
         * The primitive fields id, isRequired and isPrefillText read as 0 or false when the reply
         * leaves them out.
         */
        private int id;
        private String fieldName;
        private String fieldFormat;
        private String formatRule;
        private String inputKeyOption;
        private String textPresentationFormat;
        private boolean isRequired;
        private List<Option> options;
        private String placeholderText;
        private boolean isPrefillText;
        private String prefillText;
        /**
         * This is a boxed Boolean, unlike the other flags, so it can be null; unboxing a null
         * value to boolean throws NullPointerException.
         */
        private Boolean isViewOnly;
        /**
         * This is the one mutable field; setMetaValue writes the entered value back onto the same
         * field object.
         */
        private String metaValue;

        public int getId() {
            return id;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getFieldFormat() {
            return fieldFormat;
        }

        public String getFormatRule() {
            return formatRule;
        }

        public String getInputKeyOption() {
            return inputKeyOption;
        }

        public String getTextPresentationFormat() {
            return textPresentationFormat;
        }

        /**
         * The getter is named getIsRequired, after the field, rather than following the usual
         * isRequired form for booleans.
         */
        public boolean getIsRequired() {
            return isRequired;
        }

        public List<Option> getOptions() {
            return options;
        }

        public String getPlaceholderText() {
            return placeholderText;
        }

        public boolean getIsPrefillText() {
            return isPrefillText;
        }

        public String getPrefillText() {
            return prefillText;
        }

        public Boolean getIsViewOnly() {
            return isViewOnly;
        }

        public String getMetaValue() {
            return metaValue;
        }

        public void setMetaValue(String metaValue) {
            this.metaValue = metaValue;
        }
    }

    /** A choice of a list field. */
    public static class Option {
        /**
         * Each choice is a single string; there is no separate label or id.
         */
        private String value;

        public String getValue() {
            return value;
        }
    }
}
