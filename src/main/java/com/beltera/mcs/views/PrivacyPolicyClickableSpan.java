/*
 * A clickable span on the login screen that opens WebViewActivity with the privacy policy. On
 * click it fetches a catalog entry map for the app's default group. If the map holds a certain
 * key, the URL is the activity's base URL joined to an entry value. Otherwise it is a configured
 * value, and a different extra name carries it. The privacy policy title string goes along as a
 * second extra. The span is drawn without an underline.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;

import java.util.Map;

class PrivacyPolicyClickableSpan extends ClickableSpan {
    /**
     * The owning LoginActivity, which supplies the context, base URL, config values and title, and
     * which starts the web view.
     */
    final LoginActivity sessionValidationTimer;

    PrivacyPolicyClickableSpan(LoginActivity activity) {
        this.sessionValidationTimer = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.sessionValidationTimer.getApplicationContext(), WebViewActivity.class);
        Context context;

        if (Integer.parseInt("") != 0) {
            intent = null;
            context = null;
        } else {
            context = this.sessionValidationTimer.getApplicationContext();
        }

        // The catalog lookup is scoped to the app's default group id, read from resources.
        String groupId = context.getString(R.string.app_default_group_id);

        MessageCatalog catalog = (Integer.parseInt("") != 0) ?
                null : MessageCatalog.getInstance();

        String catalogKey = (Integer.parseInt("") != 0) ?
                StringDecryptor.decrypt(1, null) : StringDecryptor.decrypt(2, "");

        Map entries = catalog.getEntryMap(this.sessionValidationTimer.getApplicationContext(), catalogKey, groupId);

        String extraName;
        String url;

        // Both the key checked here and the key read below decide the URL; the branch taken also
        // picks which extra name the URL is stored under.
        if (entries != null && entries.containsKey(StringDecryptor.decrypt(40 * 2, ""))) {
            extraName = StringDecryptor.decrypt(6, "");
            url = this.sessionValidationTimer.getBaseUrl() + entries.get(StringDecryptor.decrypt(1827, "")).toString();
        } else {
            extraName = StringDecryptor.decrypt(3, "");
            url = this.sessionValidationTimer.getConfigValue(StringDecryptor.decrypt(-69, ""));
        }

        intent.putExtra(extraName, url);
        // The title extra is the same in both branches; only the URL and its extra name vary.
        intent.putExtra(StringDecryptor.decrypt(-20, ""), this.sessionValidationTimer.getString(R.string.app_privacypolicy_privacyPolicyTitle_text));
        this.sessionValidationTimer.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        try {
            // Removes the default link underline and turns font hinting off for the span's text; a
            // NullPointerException here is caught and dropped.
            paint.setUnderlineText(false);
            paint.setHinting(0);
        } catch (NullPointerException ignored) {

        }
    }
}
