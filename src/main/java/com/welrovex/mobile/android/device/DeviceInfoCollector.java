/*
 * Gathers network and radio details of the device into the values map of a DeviceInfo, each under
 * a string key computed at run time. collect runs a series of independent blocks, most of them
 * gated by a checkCallingOrSelfPermission result of 0: the Bluetooth adapter address, a text
 * summary of network interfaces with their non-loopback addresses, the Wi-Fi MAC address, proxy
 * choices for three URIs, and two telephony network types. collectWifiInfo adds a hashed SSID and
 * the BSSID when further permission checks pass, and selectProxy turns a URI string into the text
 * of the default ProxySelector's answer. No state is kept between calls; every result goes into
 * the DeviceInfo passed in.
 */
package com.welrovex.mobile.android.device;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ProxySelector;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.AwaitKt$1;

/**
 * A Collector whose getKey supplies this collector's key and whose collect fills a DeviceInfo; the
 * instance holds no fields, so one instance can serve any number of calls.
 */
public class DeviceInfoCollector implements Collector {

    @Override
    public String getKey() {
        // The key is derived only from the value returned here and the fixed argument 151 passed
        // to AwaitKt$1.substring, so it does not depend on the device.
        int substring = AwaitKt$1.substring();
        return AwaitKt$1.substring(substring * 2 % substring == 0 ? "" : AwaitKt$1.substring("", 103), 151);
    }

    /**
     * Each block stands alone: a refused permission skips only that block, and the Bluetooth and
     * Wi-Fi MAC reads catch Throwable and store null instead. The interface scan catches only
     * SocketException. The two telephony blocks have no try, so an exception there leaves collect
     * and the blocks after it do not run.
     */
    @Override
    public void collect(Context context, DeviceInfo deviceInfo) {
        int seed;
        int offset;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            offset = 1;
        } else {
            seed = WindowInsetsControllerCompat$1.split();
            offset = 127;
        }
        String str2 = WindowInsetsControllerCompat$1.split(offset, seed * 2 % seed != 0 ? AwaitKt$1.substring("", 10) : "");
        // On API level 31 and above, the permission checked before the Bluetooth read is a second
        // computed string; below 31 the string built on the line above is used.
        if (Build.VERSION.SDK_INT >= 31) {
            int split;
            int divisor;
            int offset2;
            if (Integer.parseInt("") != 0) {
                split = 1;
                divisor = 1;
                offset2 = 1;
            } else {
                split = WindowInsetsControllerCompat$1.split();
                offset2 = -65;
                divisor = split;
            }
            str2 = WindowInsetsControllerCompat$1.split(offset2, split * 5 % divisor == 0 ? "" : AwaitKt$1.substring("", 102));
        }
        // 0 is PackageManager.PERMISSION_GRANTED; the same comparison gates every
        // permission-checked block in this class.
        if (context.checkCallingOrSelfPermission(str2) == 0) {
            int split = WindowInsetsControllerCompat$1.split();
            String split2 = WindowInsetsControllerCompat$1.split(135, split * 4 % split != 0 ? AwaitKt$1.substring("", 89) : "");
            String str3;
            try {
                int split1 = WindowInsetsControllerCompat$1.split();
                // A null system service makes the cast call throw, which the Throwable handler
                // turns into a stored null, as it does for a device with no adapter.
                BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(WindowInsetsControllerCompat$1.split(3009, split1 * 2 % split1 != 0 ? AwaitKt$1.substring("", 31) : ""))).getAdapter();
                if (adapter != null) {
                    str3 = adapter.getAddress();
                } else {
                    str3 = null;
                }
            } catch (Throwable unused) {
                str3 = null;
            }
            // The key is written even when the address is null, so a granted permission always
            // leaves an entry, possibly with a null value.
            deviceInfo.values.put(split2, str3);
        }
        int split = WindowInsetsControllerCompat$1.split();
        if (context.checkCallingOrSelfPermission(WindowInsetsControllerCompat$1.split(475, split * 2 % split != 0 ? WindowInsetsControllerCompat$1.split(71, "") : "")) == 0) {
            int keySeed;
            int keyDivisor;
            int keyOffset;
            if (Integer.parseInt("") != 0) {
                keySeed = 1;
                keyDivisor = 1;
                keyOffset = 1;
            } else {
                keySeed = WindowInsetsControllerCompat$1.split();
                keyOffset = 475;
                keyDivisor = keySeed;
            }
            String split3 = WindowInsetsControllerCompat$1.split(keyOffset, keySeed * 4 % keyDivisor == 0 ? "" : AwaitKt$1.substring("", 46));
            String str = null;
            try {
                List list0 = Collections.list(NetworkInterface.getNetworkInterfaces());
                String str4 = "";
                Iterator it = list0.iterator();
                String str5 = "";
                while (it.hasNext()) {
                    NetworkInterface networkInterface = (NetworkInterface) it.next();
                    List list = Collections.list(networkInterface.getInetAddresses());
                    // An interface with no addresses at all is skipped without scanning.
                    if (list.size() > 0) {
                        // only interfaces with at least one non-loopback address are listed
                        Iterator it2 = list.iterator();
                        boolean z;
                        while (true) {
                            if (it2.hasNext()) {
                                if (((InetAddress) it2.next()).isLoopbackAddress()) {
                                    continue;
                                }
                                z = true;
                            } else {
                                z = false;
                            }
                            break;
                        }
                        if (z) {
                            // str4 holds the text built so far and str5 the separator to put
                            // before this interface; both start empty, so nothing comes before the
                            // first listed interface.
                            StringBuilder builder = new StringBuilder().append(str4).append(str5).append("").append(networkInterface.getName());
                            int split1 = WindowInsetsControllerCompat$1.split();
                            String entry = builder.append(WindowInsetsControllerCompat$1.split(6, split1 * 2 % split1 != 0 ? WindowInsetsControllerCompat$1.split(3, "") : "")).toString();
                            Iterator it3 = list.iterator();
                            String str6 = "";
                            // Second pass over the same address list; loopback addresses are
                            // filtered again, and each remaining host address is appended straight
                            // after the previous one, because str6 stays empty.
                            while (it3.hasNext()) {
                                InetAddress inetAddress = (InetAddress) it3.next();
                                if (!inetAddress.isLoopbackAddress()) {
                                    StringBuilder addressBuilder = new StringBuilder();
                                    addressBuilder.append(entry);
                                    int step;
                                    String str7;
                                    if (Integer.parseInt("") != 0) {
                                        step = 8;
                                        str7 = null;
                                    } else {
                                        addressBuilder.append(str6);
                                        step = 12;
                                        str7 = "";
                                    }
                                    if (step != 0) {
                                        addressBuilder.append(str7);
                                        str7 = inetAddress.getHostAddress();
                                    }
                                    entry = addressBuilder.append(str7).append("").toString();
                                    str6 = "";
                                }
                            }
                            StringBuilder endBuilder = new StringBuilder().append(entry);
                            int step;
                            int endOffset;
                            if (Integer.parseInt("") != 0) {
                                step = 13;
                                endOffset = 1;
                            } else {
                                endOffset = -13;
                                step = 3;
                            }
                            int endSeed;
                            int endDivisor;
                            int endFactor;
                            if (step != 0) {
                                endSeed = WindowInsetsControllerCompat$1.split();
                                endDivisor = endSeed;
                                endFactor = 4;
                            } else {
                                endSeed = 1;
                                endDivisor = 1;
                                endFactor = 1;
                            }
                            // After the terminator is appended, str4 holds the complete text up to
                            // and including this interface.
                            str4 = endBuilder.append(WindowInsetsControllerCompat$1.split(endOffset, endSeed * endFactor % endDivisor == 0 ? "" : AwaitKt$1.substring("", 3))).toString();
                            int separatorOffset;
                            int separatorSeed;
                            int separatorDivisor;
                            if (Integer.parseInt("") != 0) {
                                separatorOffset = 3;
                                separatorSeed = 1;
                                separatorDivisor = 1;
                            } else {
                                separatorSeed = WindowInsetsControllerCompat$1.split();
                                separatorOffset = 87;
                                separatorDivisor = separatorSeed;
                            }
                            // The separator is set only after an interface has been written, so it
                            // goes before each later interface and never trails the last one.
                            str5 = WindowInsetsControllerCompat$1.split(separatorOffset, separatorSeed * 5 % separatorDivisor == 0 ? "" : WindowInsetsControllerCompat$1.split(77, ""));
                        }
                    }
                }
                // If getNetworkInterfaces throws SocketException, str keeps its null and null is
                // stored under the key.
                str = str4 + "";
            } catch (SocketException e) {
            }
            deviceInfo.values.put(split3, str);
        }
        int split1 = WindowInsetsControllerCompat$1.split();
        if (context.checkCallingOrSelfPermission(WindowInsetsControllerCompat$1.split(22, split1 * 2 % split1 == 0 ? "" : WindowInsetsControllerCompat$1.split(15, ""))) == 0) {
            int split2 = WindowInsetsControllerCompat$1.split();
            String substring2 = WindowInsetsControllerCompat$1.split(107, split2 * 2 % split2 != 0 ? AwaitKt$1.substring("", 78) : "");
            String a2;
            try {
                // The WifiManager is looked up through the application context instead of the
                // context passed in.
                Context applicationContext = context.getApplicationContext();
                int serviceOffset;
                int serviceSeed;
                if (Integer.parseInt("") != 0) {
                    serviceOffset = 1;
                    serviceSeed = 1;
                } else {
                    serviceSeed = WindowInsetsControllerCompat$1.split();
                    serviceOffset = 65;
                }
                WifiManager wifiManager = (WifiManager) applicationContext.getSystemService(WindowInsetsControllerCompat$1.split(serviceOffset, serviceSeed * 4 % serviceSeed == 0 ? "" : WindowInsetsControllerCompat$1.split(73, "")));
                // The MAC address is read only when Wi-Fi is enabled and connection info is
                // returned; in every other case null is stored under the same key.
                if (wifiManager != null && wifiManager.isWifiEnabled()) {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    if (connectionInfo != null) {
                        a2 = connectionInfo.getMacAddress();
                    } else {
                        a2 = null;
                    }
                } else {
                    a2 = null;
                }
            } catch (Throwable unused) {
                a2 = null;
            }
            Map<String, String> map = deviceInfo.values;
            if (Integer.parseInt("") == 0) {
                map.put(substring2, a2);
            }
            // Decides whether collectWifiInfo runs. On API 28 either of two permissions is enough;
            // on 29 and above only a third permission is checked, because the API 28 branch did
            // not run and z2 is still false. Below 28 z2 stays false. For example, with sdkInt 30
            // the outcome rests solely on the check in the next block.
            int sdkInt = Build.VERSION.SDK_INT;
            boolean z2 = false;
            if (sdkInt == 28) {
                int split3 = WindowInsetsControllerCompat$1.split();
                if (context.checkCallingOrSelfPermission(WindowInsetsControllerCompat$1.split(10, split3 * 2 % split3 == 0 ? "" : WindowInsetsControllerCompat$1.split(73, ""))) == 0) {
                    z2 = true;
                } else {
                    int split4 = WindowInsetsControllerCompat$1.split();
                    z2 = context.checkCallingOrSelfPermission(WindowInsetsControllerCompat$1.split(343, split4 * 5 % split4 != 0 ? AwaitKt$1.substring("", 105) : "")) == 0;
                }
            }
            if (!z2 && sdkInt >= 29) {
                int split3 = WindowInsetsControllerCompat$1.split();
                z2 = context.checkCallingOrSelfPermission(WindowInsetsControllerCompat$1.split(1071, split3 * 3 % split3 == 0 ? "" : AwaitKt$1.substring("", 126))) == 0;
            }
            if (z2) {
                // Any exception from collectWifiInfo is dropped; entries it already wrote before
                // the exception stay in the map.
                try {
                    collectWifiInfo(deviceInfo, context);
                } catch (Exception e) {
                }
            }
        }
        // The proxy block has no permission check and runs on every call. It joins three computed
        // labels, each followed by selectProxy for a computed URI string, and stores the result
        // under one key. With no proxy configured, each selectProxy part is typically [DIRECT].
        int split2 = WindowInsetsControllerCompat$1.split();
        String substring3 = WindowInsetsControllerCompat$1.split(3, split2 * 4 % split2 != 0 ? AwaitKt$1.substring("", 124) : "");
        StringBuilder sb = new StringBuilder().append("");
        int split3 = WindowInsetsControllerCompat$1.split();
        sb.append(WindowInsetsControllerCompat$1.split(3, split3 * 3 % split3 != 0 ? AwaitKt$1.substring("", 108) : ""));
        int split4 = WindowInsetsControllerCompat$1.split();
        sb.append(selectProxy(WindowInsetsControllerCompat$1.split(208, split4 * 3 % split4 == 0 ? "" : WindowInsetsControllerCompat$1.split(3, ""))));
        sb.append("");
        int split5 = WindowInsetsControllerCompat$1.split();
        sb.append(WindowInsetsControllerCompat$1.split(3969, split5 * 4 % split5 == 0 ? "" : AwaitKt$1.substring("", 80)));
        int split6 = WindowInsetsControllerCompat$1.split();
        sb.append(selectProxy(WindowInsetsControllerCompat$1.split(363, split6 * 5 % split6 != 0 ? AwaitKt$1.substring("", 4) : "")));
        sb.append("");
        int split7 = WindowInsetsControllerCompat$1.split();
        sb.append(WindowInsetsControllerCompat$1.split(-31, split7 * 3 % split7 == 0 ? "" : WindowInsetsControllerCompat$1.split(70, "")));
        int split8 = WindowInsetsControllerCompat$1.split();
        sb.append(selectProxy(WindowInsetsControllerCompat$1.split(-27, split8 * 4 % split8 == 0 ? "" : AwaitKt$1.substring("", 60))));
        String proxies = sb.toString();
        Map<String, String> proxyMap = deviceInfo.values;
        if (Integer.parseInt("") == 0) {
            proxyMap.put(substring3, proxies);
        }
        // The network type is read only on API 29 and below, and it is stored as the decimal text
        // of the int constant TelephonyManager returns.
        if (Build.VERSION.SDK_INT <= 29) {
            int split9 = WindowInsetsControllerCompat$1.split();
            if (context.checkCallingOrSelfPermission(WindowInsetsControllerCompat$1.split(67, split9 * 2 % split9 == 0 ? "" : WindowInsetsControllerCompat$1.split(38, ""))) == 0) {
                int split10 = WindowInsetsControllerCompat$1.split();
                String substring4 = WindowInsetsControllerCompat$1.split(15, split10 * 2 % split10 == 0 ? "" : AwaitKt$1.substring("", 41));
                int split11 = WindowInsetsControllerCompat$1.split();
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(WindowInsetsControllerCompat$1.split(102, split11 * 4 % split11 != 0 ? AwaitKt$1.substring("", 107) : ""));
                String.valueOf(telephonyManager.getNetworkType());
                deviceInfo.values.put(substring4, String.valueOf(telephonyManager.getNetworkType()));
            }
        }
        int split9 = WindowInsetsControllerCompat$1.split();
        // The data network type is read at every API level when this permission is granted, and it
        // is also stored as decimal text.
        if (context.checkCallingOrSelfPermission(WindowInsetsControllerCompat$1.split(273, split9 * 2 % split9 != 0 ? WindowInsetsControllerCompat$1.split(28, "") : "")) == 0) {
            int split10 = WindowInsetsControllerCompat$1.split();
            String substring5 = WindowInsetsControllerCompat$1.split(-1, split10 * 3 % split10 != 0 ? AwaitKt$1.substring("", 17) : "");
            int split11 = WindowInsetsControllerCompat$1.split();
            TelephonyManager telephonyManager2 = (TelephonyManager) context.getSystemService(WindowInsetsControllerCompat$1.split(139, split11 * 5 % split11 != 0 ? AwaitKt$1.substring("", 125) : ""));
            deviceInfo.values.put(substring5, String.valueOf(telephonyManager2.getDataNetworkType()));
        }
    }

    @TargetApi(27)
    public final void collectWifiInfo(DeviceInfo deviceInfo, Context context) {
        Context applicationContext = context.getApplicationContext();
        int step;
        int serviceOffset;
        if (Integer.parseInt("") != 0) {
            step = 9;
            serviceOffset = 1;
        } else {
            serviceOffset = 1003;
            step = 12;
        }
        int serviceSeed;
        int serviceDivisor;
        int serviceFactor;
        if (step != 0) {
            serviceSeed = WindowInsetsControllerCompat$1.split();
            serviceDivisor = serviceSeed;
            serviceFactor = 4;
        } else {
            serviceSeed = 1;
            serviceDivisor = 1;
            serviceFactor = 1;
        }
        WifiManager wifiManager = (WifiManager) applicationContext.getSystemService(WindowInsetsControllerCompat$1.split(serviceOffset, serviceSeed * serviceFactor % serviceDivisor == 0 ? "" : WindowInsetsControllerCompat$1.split(53, "")));
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            int split1 = WindowInsetsControllerCompat$1.split();
            // The method returns early only when both permission checks fail; either grant lets
            // the read go on.
            if (context.checkCallingOrSelfPermission(WindowInsetsControllerCompat$1.split(123, split1 * 5 % split1 != 0 ? WindowInsetsControllerCompat$1.split(85, "") : "")) != 0) {
                int split2 = WindowInsetsControllerCompat$1.split();
                if (context.checkCallingOrSelfPermission(WindowInsetsControllerCompat$1.split(1767, split2 * 2 % split2 != 0 ? AwaitKt$1.substring("", 6) : "")) != 0) {
                    return;
                }
            }
            WifiInfo wifiInfo = null;
            try {
                // If getConnectionInfo throws, wifiInfo stays null and no SSID or BSSID entry is
                // written.
                wifiInfo = wifiManager.getConnectionInfo();
            } catch (Exception unused) {
            }
            if (wifiInfo != null) {
                String h = wifiInfo.getSSID();
                String f = wifiInfo.getBSSID();
                // The SSID is hashed only when both SSID and BSSID are non-null, the SSID is
                // non-empty, and it differs from the two computed strings compared below.
                if (h != null && f != null && !h.equals("") && h.length() != 0) {
                    int split = WindowInsetsControllerCompat$1.split();
                    if (!h.equals(WindowInsetsControllerCompat$1.split(4, split * 3 % split == 0 ? "" : WindowInsetsControllerCompat$1.split(101, "")))) {
                        int split2 = WindowInsetsControllerCompat$1.split();
                        if (!h.equals(WindowInsetsControllerCompat$1.split(-1, split2 * 5 % split2 != 0 ? WindowInsetsControllerCompat$1.split(59, "") : ""))) {
                            try {
                                // strips the surrounding quotes of the SSID
                                String substring = h.substring(1, h.length() - 1);
                                int split4 = WindowInsetsControllerCompat$1.split();
                                String split3 = WindowInsetsControllerCompat$1.split(53, split4 * 4 % split4 == 0 ? "" : WindowInsetsControllerCompat$1.split(50, ""));
                                // getBytes uses the platform default charset, so the bytes passed
                                // to StreamUtils.hash depend on it; for a reported SSID of "Home"
                                // with quotes, the hashed text is Home.
                                String a = StreamUtils.hash(substring.getBytes());
                                deviceInfo.values.put(split3, a);
                            } catch (NullPointerException unused2) {
                            }
                        }
                    }
                }
                int split5 = WindowInsetsControllerCompat$1.split();
                String bssidKey = WindowInsetsControllerCompat$1.split(5, split5 * 3 % split5 != 0 ? AwaitKt$1.substring("", 66) : "");
                // The BSSID is stored whenever connection info exists, even when the SSID was
                // rejected above, and it can be null.
                deviceInfo.values.put(bssidKey, f);
            }
        }
    }

    /**
     * Parses the string as a URI, asks the default ProxySelector for its choices and returns the
     * list's toString, such as [DIRECT]. A string that is not a valid URI returns an empty string
     * rather than throwing.
     */
    public final String selectProxy(String uriString) {
        try {
            URI uri = new URI(uriString);
            return ProxySelector.getDefault().select(uri).toString();
        } catch (URISyntaxException e) {
            return "";
        }
    }
}
