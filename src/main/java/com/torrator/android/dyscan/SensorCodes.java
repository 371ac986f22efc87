/*
 * Maps three sensor kind codes, 1 to 3, to and from text and to two boolean traits. parseKind
 * turns a string into a code. kindName and modeName turn a code into one of two separate sets of
 * names, and CacheStore uses modeName when it writes report modes. Every lookup by code throws for
 * values outside 1 to 3.
 */
package com.torrator.android.dyscan;

import androidx.core.view.WindowInsetsControllerCompat$1;

import kotlinx.coroutines.AwaitKt$1;

public final class SensorCodes {
  public static final int KIND_ACCEL = 1;
  public static final int KIND_MAG = 2;
  public static final int KIND_ORIENTATION = 3;

  public static int parseKind(String kind) {
    // A null kind throws NullPointerException. A string that matches none of the three names
    // throws IllegalArgumentException, and its message ends with the rejected text.
    if (kind == null) throw new NullPointerException(WindowInsetsControllerCompat$1.split(4, ""));
    if (kind.equals(WindowInsetsControllerCompat$1.split(891, ""))) return KIND_ACCEL;
    if (kind.equals(WindowInsetsControllerCompat$1.split(-81, ""))) return KIND_MAG;
    if (kind.equals(WindowInsetsControllerCompat$1.split(6, ""))) return KIND_ORIENTATION;
    throw new IllegalArgumentException(WindowInsetsControllerCompat$1.split(385, "").concat(kind));
  }

  public static String kindName(int kind) {
    switch (kind) {
      case KIND_ACCEL: return WindowInsetsControllerCompat$1.split(91, "");
      case KIND_MAG: return WindowInsetsControllerCompat$1.split(1323, "");
      case KIND_ORIENTATION: return WindowInsetsControllerCompat$1.split(23, "");
      // throw null raises a NullPointerException, so any code other than 1, 2 or 3 fails here, as
      // it does in the methods below.
      default: throw null;
    }
  }

  public static String modeName(int mode) {
    switch (mode) {
      case KIND_ACCEL: return AwaitKt$1.substring("", 6);
      case KIND_MAG: return AwaitKt$1.substring("", 1369);
      case KIND_ORIENTATION: return AwaitKt$1.substring("", 1475);
      default: throw null;
    }
  }

  /**
   * Only the accelerometer kind counts as passive.
   */
  public static boolean isPassive(int kind) {
    switch (kind) {
      case KIND_ACCEL: return true;
      case KIND_MAG: return false;
      case KIND_ORIENTATION: return false;
      default: throw null;
    }
  }

  /**
   * The accelerometer and magnetometer kinds are active. The orientation kind is neither active
   * nor passive.
   */
  public static boolean isActive(int kind) {
    switch (kind) {
      case KIND_ACCEL: return true;
      case KIND_MAG: return true;
      case KIND_ORIENTATION: return false;
      default: throw null;
    }
  }
}
