/*
 * Opens WebViewActivity with the terms and conditions when the span on the login screen is tapped.
 * It fetches the catalog entry map for the default group. When the map holds a given key, the URL
 * is the base URL joined to an entry value; otherwise it is a configured value under a different
 * extra name. The title comes from the terms string resource. The whole click runs inside a
 * NullPointerException catch, so a null anywhere ends the click silently.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;

import java.util.Map;

class TermsClickableSpan extends ClickableSpan
{
    /**
     * The owning LoginActivity, which supplies the context, base URL, config values and title, and
     * which starts the web view.
     */
    final LoginActivity sessionValidationTimer;

    TermsClickableSpan(LoginActivity activity)
    {
        this.sessionValidationTimer = activity;
    }

    @Override
    public void onClick(View view)
    {
        try {
            Intent intent = new Intent(this.sessionValidationTimer.getApplicationContext(), WebViewActivity.class);
            Context context;

            if (Integer.parseInt("") != 0) {
                intent = null;
                context = null;
            } else {
                context = this.sessionValidationTimer.getApplicationContext();
            }

            String groupId = context.getString(R.string.app_default_group_id);

            MessageCatalog catalog = (Integer.parseInt("") != 0) ?
                    null : MessageCatalog.getInstance();

            Context applicationContext = (Integer.parseInt("") != 0) ?
                    null : this.sessionValidationTimer.getApplicationContext();

            // The lookup uses the application context and the default group id read above.
            Map entries = catalog.getEntryMap(applicationContext, XorStringDecoder.decodeString("", Integer.parseInt("") != 0 ? 1 : 27), groupId);

            String extraName;
            String url;

            // The presence check picks both the extra name and the source of the URL.
            if (entries != null && entries.containsKey(XorStringDecoder.decodeString("", 1 + 16 * 32))) {
                extraName = XorStringDecoder.decodeString("", 3 * 21);
                url = this.sessionValidationTimer.getBaseUrl() + entries.get(XorStringDecoder.decodeString("", -61)).toString();
            } else {
                extraName = XorStringDecoder.decodeString("", -19);
                url = this.sessionValidationTimer.getConfigValue(XorStringDecoder.decodeString("", 8 * 34 + 1));
            }

            intent.putExtra(extraName, url);
            intent.putExtra(XorStringDecoder.decodeString("", 1881), this.sessionValidationTimer.getString(R.string.app_terms_termsAndConditionTitle_text));
            this.sessionValidationTimer.startActivity(intent);
        } catch (NullPointerException ignored) {

        }
    }

    @Override
    public void updateDrawState(TextPaint paint)
    {
        try {
            // Removes the default link underline and turns font hinting off; a
            // NullPointerException here is caught and dropped.
            paint.setUnderlineText(false);
            paint.setHinting(0);
        } catch (NullPointerException ignored) {

        }
    }
}
