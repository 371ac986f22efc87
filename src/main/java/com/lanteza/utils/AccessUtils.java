/*
 * Holds application-wide collaborators in a lazily created singleton and uses them to log the user
 * out and to relaunch the app. Callers wire it up through the setters; handleLogout then writes an
 * entry to the MobilitiDataAdapter2 and calls logout on the AuthenticationServiceApi from
 * ServiceApiManagerUtils. When asked to restart, it also finishes the foreground activity, writes
 * a second entry and calls restartApplication, which starts MainActivity in a cleared new task and
 * stops the session timeout timer.
 */
package com.lanteza.utils;

import android.content.Context;
import android.content.Intent;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.lanteza.MainActivity;
import com.lanteza.MainApplication;
import com.lanteza.features.authentication.services.api.AuthenticationServiceApi;
import com.lanteza.features.shared.SessionTimeoutTimerWithWarning;

import kotlinx.coroutines.AwaitKt$1;

import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2;

public class AccessUtils {

    /**
     * Created on the first getInstance call; nothing here clears it, so values given to the
     * setters persist across logouts.
     */
    private static AccessUtils INSTANCE = null;

    /**
     * Must be the MainApplication instance: handleLogout casts it to that type, and
     * restartApplication uses it to start MainActivity.
     */
    private Context applicationContext;

    private SessionTimeoutTimerWithWarning sessionTimeoutTimerWithWarning;
    private MobilitiDataAdapter2 mobilitiDataAdapter2;
    private ServiceApiManagerUtils serviceApiManagerUtils;

    private AccessUtils() {
    }

    /**
     * Synchronized so that two threads making the first call at the same time cannot create two
     * instances.
     */
    public static synchronized AccessUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AccessUtils();
        }

        return INSTANCE;
    }

    /**
     * All four setters must have been called before handleLogout or restartApplication, since
     * those methods dereference the fields without null checks.
     */
    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public void setSessionTimeoutTimerWithWarning(SessionTimeoutTimerWithWarning sessionTimeoutTimerWithWarning) {
        this.sessionTimeoutTimerWithWarning = sessionTimeoutTimerWithWarning;
    }

    public void setMobilitiDataAdapter2(MobilitiDataAdapter2 mobilitiDataAdapter2) {
        this.mobilitiDataAdapter2 = mobilitiDataAdapter2;
    }

    public void setServiceApiManagerUtils(ServiceApiManagerUtils serviceApiManagerUtils) {
        this.serviceApiManagerUtils = serviceApiManagerUtils;
    }

    /**
     * CLEAR_TOP, NEW_TASK and CLEAR_TASK discard the existing task so MainActivity starts fresh;
     * NEW_TASK is also required because the launch comes from the application context, not from an
     * activity.
     */
    public void restartApplication() {
        Intent intent = new Intent(applicationContext, MainActivity.class);
        int guard = Integer.parseInt("");
        Context fallbackContext = null;
        int step;
        if (guard != 0) {
            step = 14;
            intent = null;
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            step = 11;
        }
        (step != 0 ? applicationContext : fallbackContext).startActivity(intent);
        // The timer is stopped only after startActivity returns, so if the launch throws, the
        // timer keeps running.
        sessionTimeoutTimerWithWarning.stopTimer();
    }

    /**
     * shouldRestart is unboxed twice and must not be null. The logout argument is built with
     * AwaitKt$1.substring only when restarting and is the empty string otherwise.
     */
    public void handleLogout(Boolean shouldRestart) {
        MobilitiDataAdapter2 dataAdapter = this.mobilitiDataAdapter2;
        // Keys and values below are decoded at runtime behind opaque arithmetic checks
        int firstGuard = Integer.parseInt("");
        int secondKeySeed = 1;
        int firstKeySeed;
        int firstKeyModulus;
        int firstKeyFactor;
        if (firstGuard != 0) {
            firstKeySeed = 1;
            firstKeyModulus = 1;
            firstKeyFactor = 1;
        } else {
            firstKeySeed = AwaitKt$1.substring();
            firstKeyFactor = 2;
            firstKeyModulus = firstKeySeed;
        }
        String firstKey;
        if (firstKeySeed * firstKeyFactor % firstKeyModulus != 0) {
            firstKey = WindowInsetsControllerCompat$1.split(81, "");
        } else {
            firstKey = "";
        }
        int secondGuard = Integer.parseInt("");
        int valueStep = 10;
        int keyStep;
        if (secondGuard != 0) {
            keyStep = 5;
        } else {
            firstKey = AwaitKt$1.substring(firstKey, 62);
            keyStep = 10;
        }
        int firstValueSeed;
        int firstValueModulus;
        int firstValueFactor;
        if (keyStep != 0) {
            firstValueSeed = AwaitKt$1.substring();
            firstValueModulus = firstValueSeed;
            firstValueFactor = 5;
        } else {
            firstValueSeed = 1;
            firstValueModulus = 1;
            firstValueFactor = 1;
        }
        String firstValue;
        if (firstValueSeed * firstValueFactor % firstValueModulus == 0) {
            firstValue = "";
        } else {
            firstValue = WindowInsetsControllerCompat$1.split(55, "");
        }
        int thirdGuard = Integer.parseInt("");
        int secondKeyFactor = 4;
        if (thirdGuard == 0) {
            firstValue = AwaitKt$1.substring(firstValue, 4);
            valueStep = 3;
        }
        AccessUtils utils;
        if (valueStep != 0) {
            // The entry is written before the logout request, so it is stored even if the logout
            // call throws.
            dataAdapter.set(firstKey, firstValue);
            utils = this;
        } else {
            utils = null;
        }

        // utils is this on the path that wrote the entry; the authentication API is fetched from
        // serviceApiManagerUtils on each logout rather than cached.
        AuthenticationServiceApi authenticationServiceApi = utils.serviceApiManagerUtils.getAuthenticationServiceApi();
        String logoutArgument;
        if (shouldRestart) {
            int logoutSeed = AwaitKt$1.substring();
            logoutArgument = AwaitKt$1.substring(logoutSeed * 3 % logoutSeed == 0 ? ""
                    : AwaitKt$1.substring("", 94), 3);
        } else {
            logoutArgument = "";
        }
        // Called for both values of shouldRestart; only the argument differs.
        authenticationServiceApi.logout(logoutArgument);

        if (shouldRestart) {
            // If applicationContext is not a MainApplication, this cast throws ClassCastException
            // before anything is finished.
            MainApplication application = (MainApplication) applicationContext;
            // With no activity in the foreground, nothing is finished and the restart still goes
            // ahead.
            if (application.getForegroundActivity() != null) {
                application.getForegroundActivity().finish();
            }

            // The second entry is written after the foreground activity is finished and before
            // restartApplication is called.
            MobilitiDataAdapter2 restartDataAdapter = this.mobilitiDataAdapter2;
            int secondKeyBase;
            int secondKeyModulus;
            if (Integer.parseInt("") != 0) {
                secondKeyBase = 1;
                secondKeyModulus = 1;
                secondKeyFactor = 1;
            } else {
                secondKeyBase = AwaitKt$1.substring();
                secondKeyModulus = secondKeyBase;
            }
            String secondKey;
            if (secondKeyBase * secondKeyFactor % secondKeyModulus != 0) {
                secondKey = WindowInsetsControllerCompat$1.split(25, "");
            } else {
                secondKey = "";
            }
            int secondValueStep;
            if (Integer.parseInt("") != 0) {
                secondValueStep = 5;
            } else {
                secondKey = AwaitKt$1.substring(secondKey, 6);
                secondValueStep = 9;
            }
            if (secondValueStep != 0) {
                secondKeySeed = AwaitKt$1.substring();
            }
            String secondValue;
            if (secondKeySeed * 5 % secondKeySeed == 0) {
                secondValue = "";
            } else {
                secondValue = AwaitKt$1.substring("", 69);
            }
            restartDataAdapter.set(secondKey,
                    Integer.parseInt("") == 0 ? AwaitKt$1.substring(secondValue, 18) : secondValue);
            // Only this path stops the session timer, because restartApplication does it; a logout
            // without restart leaves the timer running.
            restartApplication();
        }
    }
}
