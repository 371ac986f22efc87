package com.lanteza.web;

/**
 * Asks the portal's web view, through the bus, to run a script.
 */
public class EvaluateJavaScriptAction {

    private final String mScript;

    public EvaluateJavaScriptAction(String script) {
        mScript = script;
    }

    public String getScript() {
        return mScript;
    }
}
