/*
 * When a permission check passes, stores one string built from camera sensor calibration data
 * under a single key. getCameraKey walks every camera ID and keeps only cameras reporting the FULL
 * or LEVEL_3 hardware level. For each kept camera whose calibration text differs from an excluded
 * value, it appends the camera's list index, a separator, the text of
 * SENSOR_CALIBRATION_TRANSFORM1 and an end marker. Any exception thrown during this is swallowed,
 * so the entry is then just absent.
 */
package com.welrovex.mobile.android.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import androidx.core.view.WindowInsetsControllerCompat$1;

import kotlinx.coroutines.AwaitKt$1;

public class CameraInfoCollector implements Collector {
    @Override
    public void collect(Context context,
                            DeviceInfo info) {
        int seed = AwaitKt$1.substring();
        String permission = AwaitKt$1.substring(seed * 2 % seed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(10, ""), 55);
        if (context.checkCallingOrSelfPermission(permission) ==
                PackageManager.PERMISSION_GRANTED) {
            try {
                seed = AwaitKt$1.substring();
                String cameraKey = AwaitKt$1.
                    substring(seed * 5 % seed == 0 ? ""
                            : WindowInsetsControllerCompat$1.split(42, ""), 7);
                // getCameraKey can throw CameraAccessException or fail while reading
                // characteristics; the catch below means no entry is put in that case.
                String cameraKeyValue = getCameraKey(context);
                info.values.put(cameraKey, cameraKeyValue);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public String getKey() {
        int seed;
        int code;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            code = 1;
        } else {
            seed = WindowInsetsControllerCompat$1.split();
            code = 77;
        }
        // Builds the identifier from code 77 and a seed-dependent string through
        // WindowInsetsControllerCompat$1.split.
        return WindowInsetsControllerCompat$1.split(code, seed *
                5 % seed != 0 ? AwaitKt$1.substring("", 119) : "");
    }

    @TargetApi(21)
    public final String getCameraKey(Context context) throws CameraAccessException {
        int seed = AwaitKt$1.substring();
        String service = AwaitKt$1.substring(seed * 2 % seed == 0 ? ""
                : AwaitKt$1.substring("", 26), 665);
        // The service name comes from AwaitKt$1.substring, and the result is cast to
        // CameraManager.
        Object systemService = context.getSystemService(service);
        CameraManager cameraManager =
            Integer.parseInt("") == 0 ? (CameraManager) systemService : null;

        String cameraKey = "";

        // getCameraIdList is called again for the bound and for each lookup; i is the position in
        // that list, not the camera ID string.
        for (int i = 0; i < cameraManager.getCameraIdList().length; i++) {
            CameraCharacteristics characteristics =
                cameraManager.getCameraCharacteristics(
                        cameraManager.getCameraIdList()[i]);

            Integer hardwareLevel = characteristics.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            // Only full and level 3 cameras contribute to the key
            if (hardwareLevel != null
                    && (hardwareLevel == CameraCharacteristics.
                        INFO_SUPPORTED_HARDWARE_LEVEL_FULL ||
                    hardwareLevel == CameraCharacteristics.
                        INFO_SUPPORTED_HARDWARE_LEVEL_3)) {
                Object calibration = characteristics.get(
                    CameraCharacteristics.SENSOR_CALIBRATION_TRANSFORM1);
                // String.valueOf turns a missing transform into the text "null" instead of
                // failing.
                String calibration1 = String.valueOf(calibration);
                seed = AwaitKt$1.substring();
                String excludedValue = AwaitKt$1.substring(seed * 3 % seed != 0
                        ? WindowInsetsControllerCompat$1.split(5, "") : "", -44);
                if (!calibration1.equals(excludedValue)) {
                    seed = AwaitKt$1.substring();
                    String separator = AwaitKt$1.substring(seed * 3 % seed != 0
                            ? WindowInsetsControllerCompat$1.split(59, "") : "", 2583);
                    seed = AwaitKt$1.substring();
                    String entryEnd = AwaitKt$1.substring(seed * 5 % seed == 0 ? ""
                            : AwaitKt$1.substring("", 52), 287);
                    // If cameras at indexes 0 and 2 qualify, the result is "0", separator,
                    // calibration of camera 0, end marker, then "2", separator, calibration of
                    // camera 2, end marker.
                    cameraKey += "" + i + separator + calibration1 + entryEnd;
                }
            }
        }

        // When no camera qualified, an empty string is returned; otherwise the built string is
        // returned with the same content.
        if (cameraKey.equals("")) {
            return "";
        }

        return cameraKey + "";
    }
}
