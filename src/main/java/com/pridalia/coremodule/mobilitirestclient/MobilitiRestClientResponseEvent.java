package com.pridalia.coremodule.mobilitirestclient;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pridalia.coremodule.mobilitirestclient.models.MobilitiError;
import com.pridalia.restclient.RestClientResponseEvent;

/**
 * A response event whose errors are mapped to prompts from the event's errors resource.
 */
public abstract class MobilitiRestClientResponseEvent<T> extends RestClientResponseEvent<T> {

    /** The key of this event's entry in the errors resource. */
    public abstract String getErrorKey();

    /** The raw JSON resource that holds the prompts. */
    public abstract int getErrorsResourceId();

    /**
     * The error that the server wrote in the body, or null.
     */
    public MobilitiError getMobilitiError() {
        try {
            return new Gson().fromJson(getErrorResponseBody(), MobilitiError.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public ErrorPrompt getErrorPrompt() {
        return ErrorPromptMapperUtils.getInstance().getErrorPromptMapperImpl()
                .getErrorPrompt(getErrorsResourceId(), getErrorKey(), getMobilitiError());
    }
}
