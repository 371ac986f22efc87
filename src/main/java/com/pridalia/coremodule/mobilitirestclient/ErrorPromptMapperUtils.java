/*
 * Lazily created, process-wide holder for one ErrorPromptMapperImpl. Callers install it with
 * setErrorPromptMapper and read it through getInstance(); the getter returns null until a mapper
 * is set.
 */
package com.pridalia.coremodule.mobilitirestclient;

public class ErrorPromptMapperUtils {

    private static ErrorPromptMapperUtils INSTANCE;

    private ErrorPromptMapperImpl mErrorPromptMapper;

    private ErrorPromptMapperUtils() {
    }

    public void setErrorPromptMapper(ErrorPromptMapperImpl errorPromptMapper) {
        this.mErrorPromptMapper = errorPromptMapper;
    }

    public ErrorPromptMapperImpl getErrorPromptMapperImpl() {
        return this.mErrorPromptMapper;
    }

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized ErrorPromptMapperUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ErrorPromptMapperUtils();
        }
        return INSTANCE;
    }

}
