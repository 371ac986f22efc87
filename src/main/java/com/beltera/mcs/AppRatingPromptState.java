package com.beltera.mcs;

import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * One rating-prompt rule: whether it is on, whether it starts over when the app is updated, the period in days and
 * the limit within it, the dates it occurred on (date to count), and for the app-wide rule the prompts shown in the
 * current period and the period's first day.
 */
public class AppRatingPromptState {
    private final AppRatingPromptEvent event;
    private boolean enabled;
    private boolean resetOnUpdate;
    private int periodDays;
    private int limit;
    private Map<String, Integer> occurrences;
    private int promptCount;
    private String periodStart;

    public AppRatingPromptState(AppRatingPromptEvent event, boolean enabled, boolean resetOnUpdate, int periodDays,
                                int limit, Map<String, Integer> occurrences) {
        this.event = event;
        this.enabled = enabled;
        this.resetOnUpdate = resetOnUpdate;
        this.periodDays = periodDays;
        this.limit = limit;
        this.occurrences = occurrences;
    }

    /** Counts one more occurrence on the given day. */
    public void addOccurrence(String date) {
        if (occurrences == null) {
            occurrences = new HashMap<>();
        }
        Integer count = occurrences.get(date);
        occurrences.put(date, count == null ? 1 : count + 1);
    }

    public AppRatingPromptEvent getEvent() {
        return event;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isResetOnUpdate() {
        return resetOnUpdate;
    }

    public void setResetOnUpdate(boolean resetOnUpdate) {
        this.resetOnUpdate = resetOnUpdate;
    }

    public int getPeriodDays() {
        return periodDays;
    }

    public void setPeriodDays(int periodDays) {
        this.periodDays = periodDays;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public Map<String, Integer> getOccurrences() {
        return occurrences;
    }

    public void setOccurrences(Map<String, Integer> occurrences) {
        this.occurrences = occurrences;
    }

    public int getPromptCount() {
        return promptCount;
    }

    public void setPromptCount(int promptCount) {
        this.promptCount = promptCount;
    }

    public String getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(String periodStart) {
        this.periodStart = periodStart;
    }
}
