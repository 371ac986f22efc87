package com.beltera.mcs.views;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

/**
 * The card app's first screen base: reads what a server answer is about.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Key of the answer's kind (the request's endpoint) in a server answer. */
    protected static final String KEY_ACTION = "endpoint";

    /** @return the kind of the server answer, or "" */
    public String extractAction(Map<String, Object> data) {
        Object action = data == null ? null : data.get(KEY_ACTION);
        return action == null ? "" : action.toString();
    }
}
