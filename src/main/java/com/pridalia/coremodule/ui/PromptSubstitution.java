package com.pridalia.coremodule.ui;

import android.content.Context;

import com.pridalia.coremodule.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces each placeholder in a prompt (the pattern's first group names a string resource) by that string.
 */
public class PromptSubstitution {

    private final Context mContext;
    private final Pattern mPattern;

    public PromptSubstitution(Context context) {
        mContext = context;
        mPattern = Pattern.compile(context.getString(R.string.promptSubstitutionPattern));
    }

    /**
     * A placeholder whose string resource doesn't exist stays as it is.
     */
    public String getSubstitutedString(String prompt) {
        if (prompt == null) {
            return null;
        }
        Matcher matcher = mPattern.matcher(prompt);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            int id = mContext.getResources().getIdentifier(matcher.group(1), "string", mContext.getPackageName());
            matcher.appendReplacement(sb, Matcher.quoteReplacement(id == 0 ? matcher.group() : mContext.getString(id)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
