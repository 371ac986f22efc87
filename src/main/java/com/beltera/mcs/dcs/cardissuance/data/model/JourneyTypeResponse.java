/*
 * The journey reply: each entry says how the application may be resumed, whether an exit menu is
 * offered and with which options, and which steps, form ids and signature ids make up the journey.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.beltera.mcs.DcsNavigationData;

import java.util.ArrayList;
import java.util.List;

/**
 * The journey of an application: the steps the server has it take, and how long and in which way it may be resumed.
 */
public class JourneyTypeResponse extends BaseDcsResponse {

    private List<Content> responseDataList;

    public List<Content> getResponseDataList() {
        return responseDataList;
    }

    /**
     * This implements DcsNavigationData, so its step, form-id and signature-id getters serve any
     * code that takes that interface.
     */
    public static class Content implements DcsNavigationData {
        /**
         * The expiry is kept as the server's string; nothing here parses it into a time.
         */
        private String resumeExpiryTime;
        private boolean journeyExitMenuEnabled;
        private List<String> journeyExitMenuOptionList;
        private List<String> journeySteps;
        /**
         * These are declared as ArrayList to match the return types of the interface getters that
         * expose them.
         */
        private ArrayList<Integer> formIds;
        private ArrayList<Integer> signatureIds;

        public String getResumeExpiryTime() {
            return resumeExpiryTime;
        }

        public boolean isJourneyExitMenuEnabled() {
            return journeyExitMenuEnabled;
        }

        public List<String> getJourneyExitMenuOptionList() {
            return journeyExitMenuOptionList;
        }

        @Override
        public List<String> getJourneySteps() {
            return journeySteps;
        }

        @Override
        public ArrayList<Integer> getFormIds() {
            return formIds;
        }

        @Override
        public ArrayList<Integer> getSignatureIds() {
            return signatureIds;
        }
    }
}
