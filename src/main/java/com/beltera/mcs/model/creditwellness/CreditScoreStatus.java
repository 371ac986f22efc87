/*
 * Carries one read-only enrolment flag, which is false by default.
 */
package com.beltera.mcs.model.creditwellness;

public class CreditScoreStatus {

    private boolean userEnrolled;

    public boolean isUserEnrolled() {
        return userEnrolled;
    }
}
