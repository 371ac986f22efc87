/*
 * Keeps a one-shot battery reading. register attaches a receiver, and its first broadcast stores
 * the level as a percentage and a charging flag, logs the state, unregisters itself and sets
 * received. One shared instance is made in a static block. Callers should check isReceived before
 * trusting the values, which keep their defaults until then.
 */
package com.beltera.mcs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.beltera.mcs.utils.BatteryInfo;

public class BatteryMonitor {
    private static BatteryMonitor instance;

    private boolean charging;
    private float batteryLevel;
    private boolean received;
    private final BroadcastReceiver receiver;
    private final ErrorLogger store;

    static {
        try {
            instance = new BatteryMonitor();
        } catch (BatteryInfo.IOException e) {
        }
    }

    public BatteryMonitor() {
        this.store = new ErrorLogger();
        this.receiver = new BroadcastReceiver() {

            @Override // android.content.BroadcastReceiver
            public void onReceive(Context context, Intent intent) {
                float level = (float) intent.getIntExtra(StringDecryptor.decrypt(56, ""), -1);
                float scale = (float) intent.getIntExtra(StringDecryptor.decrypt(159, ""), -1);
                // Scales the level to a percentage, e.g. level 45 with scale 50 gives 90.0. If
                // both extras are missing, both are -1, which also gives 100.0. A scale of 0 gives
                // infinity or NaN under float division.
                BatteryMonitor.this.batteryLevel = ((level * 100.0f) / scale);
                int status = intent.getIntExtra(StringDecryptor.decrypt(88, ""), -1);
                // both 2 and 5 count as charging
                BatteryMonitor.this.charging = status == 2 || status == 5;
                BatteryMonitor.this.store.log(StringDecryptor.decrypt(-17, ""), StringDecryptor.decrypt(84, "") + BatteryMonitor.instance.toString());
                // Unregistering here limits each register call to one handled broadcast. received
                // is set only after the values are written.
                BatteryMonitor.this.unregister(context);
                BatteryMonitor.this.received = true;
            }
        };
    }

    public static BatteryMonitor getInstance() {
        return instance;
    }

    public float getBatteryLevel() {
        return this.batteryLevel;
    }

    public boolean isCharging() {
        return this.charging;
    }

    public boolean isReceived() {
        return this.received;
    }

    @Override // java.lang.Object
    public String toString() {
        return XorStringDecoder.decodeString("", 989) + this.batteryLevel + XorStringDecoder.decodeString("", 23) + this.charging + XorStringDecoder.decodeString("", 1769) + this.received + '}';
    }

    /**
     * Must follow register on the same context. Android throws IllegalArgumentException when the
     * receiver is not registered, which includes after onReceive has already unregistered it.
     */
    public void unregister(Context context) {
        context.unregisterReceiver(this.receiver);
        this.store.log(StringDecryptor.decrypt(36, ""), StringDecryptor.decrypt(97, ""));
    }


    public void register(Context context) {
        this.store.log(XorStringDecoder.decodeString("", 4), XorStringDecoder.decodeString("", 48));
        // Each call registers the same receiver object, so a reading needs a fresh register call.
        context.registerReceiver(this.receiver, new IntentFilter(XorStringDecoder.decodeString("", -43)));
    }

}
