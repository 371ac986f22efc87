/*
 * Wraps a JSONObject and adds typed put methods that catch JSONException instead of throwing it.
 * On a failure, putError writes the failing key and the error message into the same object.
 * putValue turns array values into JSONArray entries, widening float arrays to doubles first, and
 * toString renders the accumulated object.
 */
package com.torrator.android.dyscan;

import kotlinx.coroutines.AwaitKt$1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBuilder {
  public final JSONObject json;

  public JsonBuilder() {
    this(new JSONObject());
  }

  public JsonBuilder(JSONObject json) {
    this.json = json;
  }

  /**
   * Only array values can succeed here, because new JSONArray(Object) throws JSONException for
   * anything else, and putError then records that. A null value is passed to putObject as null,
   * and JSONObject.put with a null value removes the key.
   */
  public final void putValue(String name, Object value) {
    if (value != null) {
      // For example, new float[]{1.5f, 2f} becomes double[]{1.5, 2.0} before it is wrapped.
      if (value instanceof float[]) {
        float[] src = (float[]) value;
        double[] dst = new double[src.length];
        for (int i = 0; i < src.length; i++) dst[i] = src[i];
        value = dst;
      } else if (value instanceof Float[]) {
        Float[] src = (Float[]) value;
        Double[] dst = new Double[src.length];
        // A Float[] that holds a null element throws NullPointerException here, and the catch
        // below does not handle it.
        for (int i = 0; i < src.length; i++) dst[i] = src[i].doubleValue();
        value = dst;
      }
    }
    try {
      putObject(name, value != null ? toJsonArray(value) : null);
    } catch (JSONException ex) {
      putError(name, ex);
    }
  }

  public final void putInt(String name, int value) {
    try {
      json.put(name, value);
    } catch (JSONException ex) {
      putError(name, ex);
    }
  }

  public final void putString(String name, String value) {
    try {
      json.put(name, value);
    } catch (JSONException ex) {
      putError(name, ex);
    }
  }

  public final void putBoolean(String name, boolean value) {
    try {
      json.put(name, value);
    } catch (JSONException ex) {
      putError(name, ex);
    }
  }

  public final void putObject(String name, Object value) {
    try {
      json.put(name, value);
    } catch (JSONException ex) {
      putError(name, ex);
    }
  }

  @Override public final String toString() {
    return json.toString();
  }

  /**
   * The two keys are fixed, so a later error overwrites the one recorded before it.
   */
  public final void putError(String name, JSONException ex) {
    try {
      // Records the failing key and the error message under fixed keys.
      json.put(AwaitKt$1.substring("", -110), name);
      json.put(AwaitKt$1.substring("", 6), ex.getMessage());
    } catch (JSONException ex2) {
      AwaitKt$1.substring("", 29);
      AwaitKt$1.substring("", 4);
    }
  }

  public static JSONArray toJsonArray(Object object) throws JSONException {
    return new JSONArray(object);
  }
}
