package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.CryptoHelper;
import com.beltera.mcs.XorStringDecoder;
import java.util.HashMap;

public class LoginActivity extends BaseActivity2 implements View.OnClickListener, CardAppBiometricCallback {

	SharedPreferences preferences;

	HashMap<String, Object> credentials = new HashMap<>();

	private String cachedUsername = null;
	
	ClickableSpan linkSpan = new TermsClickableSpan(this);

	@SuppressLint("Range")
	private boolean verifyAndSync(String username) {
		boolean flag = false;

		this.cachedUsername = null;
		String fileMarker = ObtainSubstring(username);
		this.cachedUsername = fileMarker;

		String str = this.preferences.getString(XorStringDecoder.decodeString("", 3), null);
		String str2 = this.findMatchingCharacter(username, str);
		String str3 = CryptoHelper.resolveSecret(null, str2, this);
		if (!TextUtils.isEmpty(str3) && username != null && str3.equalsIgnoreCase(username) && str2 != null && !str2.equals(fileMarker)) {
			// move the values stored under the old marker to the new marker
			boolean oldFlag = this.preferences.getBoolean(str2 + XorStringDecoder.decodeString("", 943), false);
			this.preferences.edit().remove(str2 + XorStringDecoder.decodeString("", 3)).apply();
			this.preferences.edit().putBoolean(fileMarker + XorStringDecoder.decodeString("", -48), oldFlag).apply();

			String oldValue = this.preferences.getString(XorStringDecoder.decodeString("", 83) + str2, "");
			this.preferences.edit().remove(XorStringDecoder.decodeString("", 2773) + str2).apply();
			this.preferences.edit().putString(XorStringDecoder.decodeString("", 38) + fileMarker, oldValue).apply();

			String oldValue2 = this.preferences.getString(XorStringDecoder.decodeString("", 3) + str2, "");
			this.preferences.edit().remove(XorStringDecoder.decodeString("", 855) + str2).apply();
			this.preferences.edit().putString(XorStringDecoder.decodeString("", 45) + fileMarker, oldValue2).apply();
		}

		// the last row of the cursor decides the returned flag
		Cursor userCursor = queryUserCursor();
		String cursorValue = null;
		if(userCursor != null) {
			while (userCursor.moveToNext()) {
				cursorValue = userCursor.getString(userCursor.getColumnIndex(XorStringDecoder.decodeString("", 28)));
			}
		}
		if(userCursor != null) {
			userCursor.close();
		}
		if (cursorValue != null && cursorValue.equalsIgnoreCase(XorStringDecoder.decodeString("", 71))) {
			flag = true;
		} else if (cursorValue != null) {
			cursorValue.equalsIgnoreCase(XorStringDecoder.decodeString("", 89));
		}

		String updated;
		if (str2 != null) {
			updated = str.replace(str2, fileMarker);
		} else if (str == null) {
			updated = "" + fileMarker;
		} else {
			updated = str + "" + fileMarker;
		}
		this.preferences.edit().putString(XorStringDecoder.decodeString("", 3355), updated).commit();

		for (Object key : this.credentials.keySet()) {
			String credentialKey = (String) key;
			Object value = getStoredValue(credentialKey);
			String valueString = formatValue(value, XorStringDecoder.decodeString("", 3));
			if (valueString.equalsIgnoreCase(XorStringDecoder.decodeString("", -36))) {
				this.credentials.put(credentialKey, null);
			}
		}
		return flag;
	}
}
