/*
 * Serializes a PendingReport into a binary record, writes it to an app-private file, and then
 * stores a path string in shared preferences. The constructor opens the preferences and takes the
 * SessionManager instance. saveEntry builds the whole record in memory first, then writes it to
 * the file in one block. The record holds the label, the score, the mode name, the bounds edges in
 * left/top/right/bottom order, and the type name, and each string is written as an int length
 * followed by its bytes.
 */
package com.torrator.android.dyscan;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlinx.coroutines.AwaitKt$1;

public final class CacheStore {
  public final Context context;
  public final SharedPreferences prefs;
  public final SessionManager storage;

  public CacheStore(Context context) {
    this.context = context;
    this.prefs = context.getSharedPreferences(AwaitKt$1.substring("", 1107), 0);
    // reset runs before getInstance, so storage holds the instance returned right after the reset.
    SessionManager.reset();
    this.storage = SessionManager.getInstance();
  }

  public final void saveEntry(PendingReport report, String filePath){

    try {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(outputStream);

        dataOut.writeInt(report.label.length());
        dataOut.write(report.label.getBytes());

        dataOut.writeFloat(report.score);

        // The mode int becomes text through SensorCodes.modeName, which throws for any value other
        // than 1, 2 or 3.
        dataOut.writeInt(SensorCodes.modeName(report.mode).length());
        dataOut.write(SensorCodes.modeName(report.mode).getBytes());

        dataOut.writeFloat(report.bounds.left);
        dataOut.writeFloat(report.bounds.top);
        dataOut.writeFloat(report.bounds.right);
        dataOut.writeFloat(report.bounds.bottom);

        dataOut.writeInt(report.type.name().length());
        dataOut.write(report.type.name().getBytes());

        byte[] raw01 = outputStream.toByteArray();

        // Mode 0 is Context.MODE_PRIVATE, so an existing file with this name is replaced. If
        // opening the file fails, the outer catch skips the preference write.
        FileOutputStream fileOutStream =
            context.openFileOutput(WindowInsetsControllerCompat$1.split(123, ""), 0);

        // An IOException while writing the file is caught here, so the preference update below
        // still runs.
        try {
            DataOutputStream dataOutSaveV = new DataOutputStream(fileOutStream);
            dataOutSaveV.write(raw01);
            dataOutSaveV.close();
        } catch (IOException ex) {}

        dataOut.close();

        SharedPreferences.Editor editor = prefs.edit();
        String saveIdKey = WindowInsetsControllerCompat$1.split(5, "");
        editor.putString(saveIdKey, filePath);
        // apply commits the edit asynchronously and does not report failure.
        editor.apply();

    } catch (IOException ex){}
  }
}
