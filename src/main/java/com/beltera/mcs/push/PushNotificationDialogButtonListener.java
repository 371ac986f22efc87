package com.beltera.mcs.push;

/**
 * The host's listener for the buttons of a push dialog; the card app hands it on to the dialog that it shows.
 */
public interface PushNotificationDialogButtonListener {
}
