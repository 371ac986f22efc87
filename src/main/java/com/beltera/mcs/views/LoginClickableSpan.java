package com.beltera.mcs.views;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The sign-in screen's help link: opens the forgot password / forgot username choices under the tapped text.
 */
class LoginClickableSpan extends ClickableSpan {
    final LoginActivity sessionValidationTimer;

    LoginClickableSpan(LoginActivity activity) {
        this.sessionValidationTimer = activity;
    }

    @Override
    public void onClick(View view) {
        sessionValidationTimer.showForgotPasswordPopup(sessionValidationTimer, view);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(false);
    }
}
