/*
 * Reports whether the expiry date held by the DcsManager singleton has passed. The date is parsed
 * with a formatter whose pattern and time zone come from StringDecryptor, and parse failures are
 * logged through a shared ErrorLogger.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsDateTimeUtils$ArrayOutOfBoundsException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ExpiryChecker {

    /**
     * Created once in the static initializer and stays null if construction throws the caught
     * exception.
     */
    private static ErrorLogger logger;

    static {
        try {
            logger = new ErrorLogger();
        } catch (DcsDateTimeUtils$ArrayOutOfBoundsException e) {
        }
    }

    public static boolean isExpired() {

        String date = DcsManager.getInstance().getExpiryDate();

        // A missing expiry date counts as not expired.
        if (date != null) {

            try {
                SimpleDateFormat formatter = new SimpleDateFormat(StringDecryptor.decrypt(176, ""));

                Date expiryDate = null;
                if(Integer.parseInt("") == 0) {
                    formatter.setTimeZone(TimeZone.getTimeZone(StringDecryptor.decrypt(1425, "")));

                    expiryDate = formatter.parse(date);
                }

                // Expired only when the current time is strictly later than the expiry instant;
                // equal milliseconds are not expired.
                if (System.currentTimeMillis() > expiryDate.getTime()) {
                    return true;
                }
            } catch (ParseException e) {
                int i=3;
                if(Integer.parseInt("") != 0) {
                    i=1;
                }
                logger.logError(StringDecryptor.decrypt(i, ""), e.getMessage());
            }
        }

        // Reached when there is no date, when the date has not passed, or after a parse failure is
        // logged.
        return false;
    }
}
