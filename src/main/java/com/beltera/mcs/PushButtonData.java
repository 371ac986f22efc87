/*
 * Plain holder for a push button message: title, message, button text, link, payload and a
 * dismissed flag. Only link and message have getters. The full constructor stores payload and
 * dismissed through their setters, so both construction paths end in the same fields.
 */
package com.beltera.mcs;

import com.beltera.mcs.push.actions.PushButtonActionException;

public class PushButtonData {
    private String title;
    private String message;
    private String buttonText;
    private String link;
    private String payload;
    /**
     * Package-private with no getter, so same-package code reads it directly.
     */
    boolean dismissed;

    /**
     * Leaves every string null and dismissed false until the setters are called.
     */
    public PushButtonData(){

    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public PushButtonData(String title, String message, String buttonText, String link, String payload, boolean dismissed) {
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.link = link;
        setPayload(payload);
        setDismissed(dismissed);
    }

    /**
     * Stores the payload as given, with no validation or copying.
     */
    public void setPayload(String payload) {
        try {
            this.payload = payload;

        } catch (PushButtonActionException e) {

        }
    }
    public void setDismissed(boolean dismissed) {
        try{
            this.dismissed = dismissed;

        }catch (PushButtonActionException e){

        }
    }
}
