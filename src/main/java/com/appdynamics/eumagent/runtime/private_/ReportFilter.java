/*
 * Accepts a name only when it starts with one fixed prefix and does not end with one fixed suffix;
 * the directory argument is ignored.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFilter implements FilenameFilter {
  @Override
  public boolean accept(File dir, String name) {
    return (name.startsWith(WindowInsetsControllerCompat$1.split(78, ""))
        && !name.endsWith(WindowInsetsControllerCompat$1.split(24, "")));
  }
}
