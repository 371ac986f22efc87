/*
 * Accepts only files whose names start with a fixed prefix, choosing which report-directory
 * entries ErrorFactory.processPendingReports reads.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.io.File;
import java.io.FilenameFilter;

import kotlinx.coroutines.AwaitKt$1;

final class PendingReportFilter implements FilenameFilter {
    PendingReportFilter() {
    }

    /**
     * Checks the name alone; dir is ignored and the match is case-sensitive.
     */
    @Override
    public final boolean accept(File dir, String name) {
        int splitValue = AwaitKt$1.substring();
        return name.startsWith(AwaitKt$1.substring(splitValue * 4 % splitValue == 0 ? ""
                : WindowInsetsControllerCompat$1.split(110, ""), 235));
    }
}
