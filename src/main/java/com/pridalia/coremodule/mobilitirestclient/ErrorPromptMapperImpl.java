/*
 * Picks the message shown for a failed request and passes it through prompt substitution. The raw
 * errors resource is read and parsed on every call. If it cannot be read or parsed, it counts as
 * empty, so the lookup falls through to the server's message and then to the general system error
 * string.
 */
package com.pridalia.coremodule.mobilitirestclient;

import android.content.Context;

import com.pridalia.cardhub.R;
import com.pridalia.coremodule.mobilitirestclient.models.MobilitiError;
import com.pridalia.coremodule.ui.PromptSubstitution;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Finds the prompt for an error in a raw JSON resource: {errorKey: {code: message, "default": message}}.
 * Without an entry the server's message is used, and without that the general system error.
 */
public class ErrorPromptMapperImpl {

    static final String DEFAULT_ENTRY = "default";

    private final Context mContext;
    private final PromptSubstitution mPromptSubstitution;

    public ErrorPromptMapperImpl(Context context, PromptSubstitution promptSubstitution) {
        mContext = context;
        mPromptSubstitution = promptSubstitution;
    }

    public ErrorPrompt getErrorPrompt(int errorsResourceId, String errorKey, MobilitiError error) {
        String message = null;
        JSONObject entries = readErrors(errorsResourceId).optJSONObject(errorKey);
        if (entries != null) {
            // With no server error, the default entry is looked up directly. Otherwise the code's
            // entry is tried, then the default. Example: entries {"401": A, "default": B} give A
            // for code 401 and B for code 500.
            message = entries.optString(error == null ? DEFAULT_ENTRY : String.valueOf(error.getCode()), null);
            if (message == null) {
                message = entries.optString(DEFAULT_ENTRY, null);
            }
        }
        // Reached when the key, the code and the default all have no entry.
        if (message == null && error != null) {
            message = error.getMessage();
        }
        if (message == null) {
            message = mContext.getString(R.string.shared_errSystemGeneral);
        }
        return new ErrorPrompt(mPromptSubstitution.getSubstitutedString(message));
    }

    private JSONObject readErrors(int errorsResourceId) {
        try (InputStream in = mContext.getResources().openRawResource(errorsResourceId)) {
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes);
            return new JSONObject(new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }
}
