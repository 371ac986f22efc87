package com.torrator.android.dyscan;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Build;
import android.os.PowerManager;
import android.util.TypedValue;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlinx.coroutines.AwaitKt$1;

public final class DeviceUtils {

    public static String getProcessName() {
        return Application.getProcessName();
    }

    public static float dpToPx(float dp, Resources resources) {
        return TypedValue.applyDimension(1, dp, resources.getDisplayMetrics());
    }

    public static Boolean isPowerSaveMode2(Activity activity) {
        int length = AwaitKt$1.substring();
        return ((PowerManager) activity.getSystemService(AwaitKt$1.substring((length * 5) % length != 0
                ? AwaitKt$1.substring("", 29) : "", 5))).isPowerSaveMode();
    }

    public static String[] getLanguageTags() {
        return Resources.getSystem().getConfiguration().getLocales().toLanguageTags().split("");
    }

    public static Charset getUtf8Charset() {
        return StandardCharsets.UTF_8;
    }

    public static boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT;
        int guard = Integer.parseInt("");
        boolean emulator = true;
        String fingerprintAlias;
        int fingerprintKey;
        if (guard != 0) {
            fingerprintAlias = null;
            fingerprintKey = 1;
        } else {
            fingerprintKey = AwaitKt$1.substring();
            fingerprintAlias = fingerprint;
        }
        int fingerprintCheck = fingerprintKey * 5 % fingerprintKey;
        String brandFallback = "";
        if (!fingerprint.startsWith(AwaitKt$1.substring(fingerprintCheck != 0
                ? AwaitKt$1.substring("", 86) : "", 5))) {
            int fingerprintKey2 = AwaitKt$1.substring();
            if (!fingerprintAlias.startsWith(AwaitKt$1.substring(fingerprintKey2 * 3 % fingerprintKey2 != 0
                    ? AwaitKt$1.substring("", 105) : "", 371))) {
                String model = Build.MODEL;
                String modelAlias;
                int modelKey;
                if (Integer.parseInt("") != 0) {
                    modelAlias = null;
                    modelKey = 1;
                } else {
                    modelKey = AwaitKt$1.substring();
                    modelAlias = model;
                }
                if (!model.contains(AwaitKt$1.substring(modelKey * 3 % modelKey == 0 ? ""
                        : WindowInsetsControllerCompat$1.split(23, ""), -85))) {
                    String modelLower = modelAlias.toLowerCase();
                    int modelLowerKey;
                    int modelLowerDivisor;
                    int modelLowerFactor;
                    if (Integer.parseInt("") != 0) {
                        modelLowerKey = 1;
                        modelLowerDivisor = 1;
                        modelLowerFactor = 1;
                    } else {
                        modelLowerKey = AwaitKt$1.substring();
                        modelLowerDivisor = modelLowerKey;
                        modelLowerFactor = 5;
                    }
                    if (!modelLower.contains(AwaitKt$1.substring(modelLowerKey * modelLowerFactor % modelLowerDivisor != 0
                            ? AwaitKt$1.substring("", 125) : "", -54))) {
                        int modelKey2 = AwaitKt$1.substring();
                        if (!modelAlias.contains(AwaitKt$1.substring(modelKey2 * 5 % modelKey2 == 0 ? ""
                                : AwaitKt$1.substring("", 56), 561))) {
                            int modelKey3 = AwaitKt$1.substring();
                            if (!modelAlias.contains(AwaitKt$1.substring(modelKey3 * 5 % modelKey3 != 0
                                    ? WindowInsetsControllerCompat$1.split(115, "")
                                    : "", -34))) {
                                String manufacturer = Build.MANUFACTURER;
                                int manufacturerKey = AwaitKt$1.substring();
                                String manufacturerSource = manufacturerKey * 2 % manufacturerKey != 0
                                        ? WindowInsetsControllerCompat$1.split(48,
                                        "") : "";
                                int serialFactor = 4;
                                if (!manufacturer.contains(AwaitKt$1.substring(manufacturerSource, 4))) {
                                    String hardware = Build.HARDWARE;
                                    String hardwareAlias;
                                    int hardwareKey;
                                    if (Integer.parseInt("") != 0) {
                                        hardwareAlias = null;
                                        hardwareKey = 1;
                                    } else {
                                        hardwareKey = AwaitKt$1.substring();
                                        hardwareAlias = hardware;
                                    }
                                    int boardFactor = 2;
                                    if (!hardware.contains(AwaitKt$1.substring(hardwareKey * 2 % hardwareKey != 0
                                            ? AwaitKt$1.substring("", 72) : "", 79))) {
                                        int hardwareKey2 = AwaitKt$1.substring();
                                        if (!hardwareAlias.contains(AwaitKt$1.substring(hardwareKey2 * 4 % hardwareKey2 == 0
                                                ? ""
                                                : WindowInsetsControllerCompat$1.split(43, ""), 5))) {
                                            int hardwareKey3 = AwaitKt$1.substring();
                                            if (!hardwareAlias.contains(AwaitKt$1.substring(hardwareKey3 * 5 % hardwareKey3 == 0
                                                    ? ""
                                                    : AwaitKt$1.substring("",
                                                    110), 64))) {
                                                String product = Build.PRODUCT;
                                                String productAlias;
                                                int productKey;
                                                if (Integer.parseInt("") != 0) {
                                                    productAlias = null;
                                                    productKey = 1;
                                                } else {
                                                    productKey = AwaitKt$1.substring();
                                                    productAlias = product;
                                                }
                                                if (!product.contains(AwaitKt$1.substring(productKey * 2 % productKey != 0
                                                        ? AwaitKt$1.substring("", 50) : "", 80))) {
                                                    int productKey2 = AwaitKt$1.substring();
                                                    if (!productAlias.contains(AwaitKt$1.substring(productKey2 * 5 % productKey2
                                                            != 0 ? AwaitKt$1.substring("", 9)
                                                            : "", 90))) {
                                                        int productKey3 = AwaitKt$1.substring();
                                                        if (!productAlias.contains(AwaitKt$1.substring(productKey3 * 5
                                                                % productKey3 != 0
                                                                ? WindowInsetsControllerCompat$1.split(103,
                                                                "") : "", 105))) {
                                                            int productKey4 = AwaitKt$1.substring();
                                                            if (!productAlias.contains(AwaitKt$1.substring(productKey4 * 5
                                                                    % productKey4 != 0
                                                                    ? WindowInsetsControllerCompat$1.split(116,
                                                                    "") : "", 4))) {
                                                                int productKey5 = AwaitKt$1.substring();
                                                                if (!productAlias.contains(AwaitKt$1.substring(productKey5 * 3
                                                                        % productKey5 != 0
                                                                        ? WindowInsetsControllerCompat$1.split(62,
                                                                        "") : "", 198))) {
                                                                    int productKey6 = AwaitKt$1.substring();
                                                                    if (!productAlias.contains(AwaitKt$1.substring(productKey6
                                                                            * 4 % productKey6 == 0 ? ""
                                                                            : WindowInsetsControllerCompat$1.split(33,
                                                                            ""), 153))) {
                                                                        int productKey7 = AwaitKt$1.substring();
                                                                        if (!productAlias.contains(AwaitKt$1.substring(productKey7
                                                                                * 4 % productKey7 != 0
                                                                                ? WindowInsetsControllerCompat$1.split(25,
                                                                                "")
                                                                                : "", 3213))) {
                                                                            String boardLower = Build.BOARD.toLowerCase();
                                                                            int boardKey;
                                                                            int boardDivisor;
                                                                            if (Integer.parseInt("") != 0) {
                                                                                boardKey = 1;
                                                                                boardDivisor = 1;
                                                                                boardFactor = 1;
                                                                            } else {
                                                                                boardKey = AwaitKt$1.substring();
                                                                                boardDivisor = boardKey;
                                                                            }
                                                                            int boardCheck = boardKey * boardFactor % boardDivisor;
                                                                            String hardwareFallback = "";
                                                                            if (!boardLower.contains(AwaitKt$1.substring(boardCheck == 0
                                                                                    ? ""
                                                                                    : AwaitKt$1.substring("",
                                                                                    102), 4))) {
                                                                                String bootloaderLower = Build.BOOTLOADER.toLowerCase();
                                                                                int bootloaderKey;
                                                                                int bootloaderDivisor;
                                                                                int bootloaderFactor;
                                                                                if (Integer.parseInt("") != 0) {
                                                                                    bootloaderKey = 1;
                                                                                    bootloaderDivisor = 1;
                                                                                    bootloaderFactor = 1;
                                                                                } else {
                                                                                    bootloaderKey = AwaitKt$1.substring();
                                                                                    bootloaderDivisor = bootloaderKey;
                                                                                    bootloaderFactor = 5;
                                                                                }
                                                                                if (!bootloaderLower.contains(AwaitKt$1.substring(bootloaderKey * bootloaderFactor
                                                                                        % bootloaderDivisor != 0
                                                                                        ? AwaitKt$1.substring("",
                                                                                        96) : "", 13))) {
                                                                                    String hardwareLower = hardwareAlias.toLowerCase();
                                                                                    int hardwareLowerKey;
                                                                                    int hardwareLowerDivisor;
                                                                                    int hardwareLowerFactor;
                                                                                    if (Integer.parseInt("") != 0) {
                                                                                        hardwareLowerKey = 1;
                                                                                        hardwareLowerDivisor = 1;
                                                                                        hardwareLowerFactor = 1;
                                                                                    } else {
                                                                                        hardwareLowerKey = AwaitKt$1.substring();
                                                                                        hardwareLowerDivisor = hardwareLowerKey;
                                                                                        hardwareLowerFactor = 5;
                                                                                    }
                                                                                    if (!hardwareLower.contains(AwaitKt$1.substring(hardwareLowerKey * hardwareLowerFactor
                                                                                            % hardwareLowerDivisor != 0
                                                                                            ? AwaitKt$1.substring("",
                                                                                            114) : hardwareFallback, 4))) {
                                                                                        String productLower = productAlias.toLowerCase();
                                                                                        int productLowerKey;
                                                                                        int productLowerDivisor;
                                                                                        int productLowerFactor;
                                                                                        if (Integer.parseInt("") != 0) {
                                                                                            productLowerKey = 1;
                                                                                            productLowerDivisor = 1;
                                                                                            productLowerFactor = 1;
                                                                                        } else {
                                                                                            productLowerKey = AwaitKt$1.substring();
                                                                                            productLowerDivisor = productLowerKey;
                                                                                            productLowerFactor = 5;
                                                                                        }
                                                                                        if (!productLower.contains(AwaitKt$1.substring(productLowerKey * productLowerFactor
                                                                                                % productLowerDivisor != 0
                                                                                                ? AwaitKt$1.substring("",
                                                                                                60) : "", 6))) {
                                                                                            String serialLower = Build.SERIAL.toLowerCase();
                                                                                            int serialKey;
                                                                                            int serialDivisor;
                                                                                            if (Integer.parseInt("") != 0) {
                                                                                                serialKey = 1;
                                                                                                serialDivisor = 1;
                                                                                                serialFactor = 1;
                                                                                            } else {
                                                                                                serialKey = AwaitKt$1.substring();
                                                                                                serialDivisor = serialKey;
                                                                                            }
                                                                                            if (!serialLower.contains(AwaitKt$1.substring(serialKey * serialFactor
                                                                                                    % serialDivisor == 0 ? ""
                                                                                                    : WindowInsetsControllerCompat$1.split(9,
                                                                                                    ""),
                                                                                                    22))) {
                                                                                                String brand = Build.BRAND;
                                                                                                int brandKey = AwaitKt$1.substring();
                                                                                                if (brand.startsWith(AwaitKt$1.substring(brandKey
                                                                                                        * 5 % brandKey != 0
                                                                                                        ? AwaitKt$1.substring("",
                                                                                                        59) : brandFallback, 5))) {
                                                                                                    String device = Build.DEVICE;
                                                                                                    int deviceKey = AwaitKt$1.substring();
                                                                                                    if (device.startsWith(AwaitKt$1.substring(deviceKey
                                                                                                            * 4 % deviceKey != 0
                                                                                                            ? AwaitKt$1.substring("",
                                                                                                            97) : "", -27))) {
                                                                                                        return emulator;
                                                                                                    }
                                                                                                }
                                                                                                emulator = false;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return emulator;
    }
}
