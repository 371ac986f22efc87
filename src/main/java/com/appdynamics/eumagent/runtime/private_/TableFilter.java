/*
 * Accepts a name only when it both starts with one fixed prefix and ends with one fixed suffix;
 * the directory is ignored.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.io.File;
import java.io.FilenameFilter;

import kotlinx.coroutines.AwaitKt$1;

public final class TableFilter implements FilenameFilter {
  @Override
  public boolean accept(File dir, String name) {
    return (name.startsWith(AwaitKt$1.substring("", 3)) && name.endsWith(AwaitKt$1.substring("", 94)));
  }
}
