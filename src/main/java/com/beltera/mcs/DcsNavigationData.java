package com.beltera.mcs;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps a journey takes, as the issuance server names them, with the application forms and the agreements to
 * sign that its steps show.
 */
public interface DcsNavigationData {
    List<String> getJourneySteps();

    ArrayList<Integer> getFormIds();

    ArrayList<Integer> getSignatureIds();
}
